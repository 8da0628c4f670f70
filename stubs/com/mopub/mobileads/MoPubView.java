/*
 * Stand-in for the MoPub banner view. The ad service can't be had here: the view shows nothing and
 * only keeps its ad unit id.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

	private String mAdUnitId;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	/**
	 * Empty here; MoPub's loadAd requests a banner.
	 */
	public void loadAd() {
	}

	public void destroy() {
		mAdUnitId = null;
	}
}
