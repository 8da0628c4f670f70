/*
 * Maps each quit-dialog click to one of two outcomes: ad-area and middle-button clicks open the
 * ad's link in a viewer, while the reserve, left and right clicks call the matching listener
 * method. openLink reads the ad's link, so the ad clicks need a non-null ad, while the listener
 * clicks ignore it.
 */
package com.service.promotion.ui.quitpromote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.service.promotion.model.quitpromote.QuitPromoteAdInfo;

/**
 * Carries out the quit dialogs' clicks: an ad's clicks open its link, the others go to the host
 * app's listener.
 */
public class QuitDialogActionProxy {

	private final QuitDialogClickListener mListener;

	public QuitDialogActionProxy(QuitDialogClickListener listener) {
		mListener = listener;
	}

	public void onMiddleLayoutClick(Context context, QuitPromoteAdInfo adInfo) {
		openLink(context, adInfo);
	}

	public void onMiddleLayoutReserveClick(Context context, QuitPromoteAdInfo adInfo) {
		mListener.onCenterAdsReserveClick();
	}

	public void onMiddleButtonClick(Context context, QuitPromoteAdInfo adInfo) {
		openLink(context, adInfo);
	}

	public void onMiddleButtonReserveClick(Context context, QuitPromoteAdInfo adInfo) {
		mListener.onMiddleReserveClick();
	}

	public void onLeftButtonClick(Context context, QuitPromoteAdInfo adInfo) {
		mListener.onLeftBtnClick();
	}

	public void onRightButtonClick(Context context, QuitPromoteAdInfo adInfo) {
		mListener.onRightBtnClick();
	}

	/**
	 * Cancelling does nothing beyond the dialog's own dismissal.
	 */
	public void onCancel(Context context, QuitPromoteAdInfo adInfo) {
	}

	private void openLink(Context context, QuitPromoteAdInfo adInfo) {
		// No new-task flag is added, so context must be one that can start an activity directly.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getLink())));
	}
}
