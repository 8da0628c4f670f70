/*
 * Drives one MoPub banner and one interstitial for an activity, gated by MopubControler's stored
 * counters. The constructor stores the frequency limits. initInterstitial records a run and
 * creates the interstitial only when the limits allow it. The load methods then fetch the ad, and
 * a shown ad is counted either in showInterstitial or, with auto show, in onInterstitialLoaded.
 * destory releases both ads, and the builder methods return this for chaining.
 */
package com.mopub.mobileads.extra;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class DefaultMopubCenter implements MoPubInterstitial.InterstitialAdListener{
	private MoPubView mBannerAds;
	private MoPubInterstitial mInterstitial;
	private Activity mContext;
	private boolean mAutoShowInterstitial;
	private boolean isShowInterstitial;
	/**
	 * Both limits are written to preferences at once, replacing earlier values. A change of
	 * weekday since the last call resets the run and show counts.
	 */
	public DefaultMopubCenter(Activity context,int startAdCount,int startAdDelay){
		this.mContext = context;
		MopubControler.setAdsShowConfig(mContext, startAdCount, startAdDelay);
	}
	
	/**
	 * 置入banner view mopub推广
	 * @param banner
	 * @param banner_uid    mopub广告位id，请从mopub后台获取
	 * @return
	 */
	public DefaultMopubCenter initBannerAds(View banner,String banner_uid){
		// A view that is not a MoPubView is ignored, and the banner stays unset.
		if(banner == null || !(banner instanceof MoPubView)) return this;
		mBannerAds = (MoPubView)banner;
		mBannerAds.setAdUnitId(banner_uid);
		mBannerAds.loadAd();
		return this;
	}
	
	/**
	 * 初始化插屏广告
	 * @param interstitial_uid mopub广告位id，请从mopub后台获取
	 * @return
	 */
	public DefaultMopubCenter initInterstitial(String interstitial_uid,boolean auto_show){
		mAutoShowInterstitial = auto_show;
		// The check runs before apkRun adds this run. With interval 2, the first launch sees count
		// 0 and fails the runCount >= 1 test, and the second sees 1, where 1 % 2 is not 0. The
		// third sees 2 and passes if the cap allows.
		isShowInterstitial = MopubControler.isShowAds(mContext);
		MopubControler.apkRun(mContext);
		if(isShowInterstitial &&!TextUtils.isEmpty(interstitial_uid)){
			mInterstitial =  new MoPubInterstitial(mContext, interstitial_uid);
			mInterstitial.setInterstitialAdListener(this);
		}
		return this;
	}
	
	/**
	 * 插屏广告加载延迟时间，如果delay_time小于100，将立即加载
	 * delayLoadInterstitial应该在initInterstitial之后调用,取消loadInterstitial操作以免加载两次
	 * @param delay_time
	 * @return
	 */
	public DefaultMopubCenter delayLoadInterstitial(Handler handler,int delay_time){
		if(mInterstitial != null){
			if(delay_time < 100){
				mInterstitial.load();
			}else{
				if(handler != null){
					// The runnable reads the field again, so if destory runs during the delay, the
					// load is skipped.
					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							// 延迟期间可能已被销毁
							if(mInterstitial != null){
								mInterstitial.load();
							}
						}
					}, delay_time);
				}else{
					mInterstitial.load();
				}
			}
		}
		return this;
	}
	
	/**
	 * 加载插屏广告
	 * @return
	 */
	public DefaultMopubCenter loadInterstitial(){
		if(mInterstitial != null){
			mInterstitial.load();
		}
		return this;
	}
	
	/**
	 * 显示插屏广告 
	 * @return
	 */
	public boolean showInterstitial(){
		// Only a ready ad is shown and counted; false means nothing was shown.
		if(mInterstitial != null && mInterstitial.isReady()){
			mInterstitial.show();
			MopubControler.adsShow(mContext);
			return true;
		}
		return false;
	}
	/**
	 * 销毁广告
	 */
	public void destory(){
		if(mBannerAds != null){
			mBannerAds.destroy();
			mBannerAds = null;
		}
		if(mInterstitial != null){
			mInterstitial.destroy();
			mInterstitial = null;
		}
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		// With auto show, each ready load is shown and counted immediately, with no further call
		// needed.
		if(mAutoShowInterstitial){
			if(interstitial != null && interstitial.isReady()){
				interstitial.show();
				MopubControler.adsShow(mContext);
			}
		}
	}

	/**
	 * Failures and the other events are ignored, and no retry is made.
	 */
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode errorCode) {

	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {

	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {

	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {

	}

}
