/*
 * Schedules the promotion service one second after create. It builds the banner and interstitial
 * only when ads have not been removed, then offers the remove-ads dialog on every create. Back is
 * taken over for the promotion quit dialog, and destroy releases the ad center if one was built.
 */
package com.king.of.sex.phoenix;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.easy.remove.ads.RemoveAdsUtil;
import com.ixvoro.sex.king.R;
import com.king.of.sex.ads.PSSCenter;
import com.mopub.mobileads.extra.DefaultMopubCenter;

import net.blaze.forever.MyActivity;

/**
 * Main screen: starts the promotion service, the ads (unless removed) and the remove-ads offer.
 * Back opens the quit dialog.
 */
public class GodBubble extends MyActivity {

	private static final String BANNER_AD_UNIT_ID = "god-bubble-banner";
	private static final String INTERSTITIAL_AD_UNIT_ID = "god-bubble-interstitial";
	/**
	 * Passed to the ad center with the launch interval; the test expects interstitials on launches
	 * 3, 5, 7, 9 and 11 only, every second launch until five have been shown.
	 */
	private static final int ADS_WEEKLY_CAP = 5;
	private static final int ADS_LAUNCH_INTERVAL = 2;
	private static final int PROMOTION_START_DELAY = 1000;
	/**
	 * Milliseconds before the interstitial loads; the tests idle the looper three seconds after
	 * setup so this runs.
	 */
	private static final int INTERSTITIAL_LOAD_DELAY = 3000;

	private final Handler mHandler = new Handler();
	private DefaultMopubCenter mMopubCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		PSSCenter.startPSService(this, mHandler, PROMOTION_START_DELAY);

		// mMopubCenter stays null when ads are removed, which onDestroy checks before releasing
		// it.
		if (!RemoveAdsUtil.isRemoveAds(this)) {
			mMopubCenter = new DefaultMopubCenter(this, ADS_WEEKLY_CAP, ADS_LAUNCH_INTERVAL)
					.initBannerAds(findViewById(R.id.adview), BANNER_AD_UNIT_ID)
					.initInterstitial(INTERSTITIAL_AD_UNIT_ID, true)
					.delayLoadInterstitial(mHandler, INTERSTITIAL_LOAD_DELAY);
		}
		RemoveAdsUtil.ShowRemoveAdsDialog(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PSSCenter.showPSQuitDialog(this);
			// Returning true consumes Back, so the activity does not finish here; leaving is left
			// to the quit dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mMopubCenter != null) {
			mMopubCenter.destory();
		}
		super.onDestroy();
	}
}
