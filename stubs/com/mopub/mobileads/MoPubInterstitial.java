/*
 * Stand-in for the MoPub interstitial. The ad service can't be had here: load() makes the ad ready
 * at once and show() only reports that it was shown.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private InterstitialAdListener mListener;
	private boolean mReady;

	/**
	 * Both arguments are ignored here, while MoPub's class keeps the activity and ad unit id for
	 * its requests.
	 */
	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void load() {
		mReady = true;
		if (mListener != null) {
			mListener.onInterstitialLoaded(this);
		}
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		mReady = false;
		if (mListener != null) {
			mListener.onInterstitialShown(this);
		}
	}

	public void destroy() {
		mReady = false;
		mListener = null;
	}
}
