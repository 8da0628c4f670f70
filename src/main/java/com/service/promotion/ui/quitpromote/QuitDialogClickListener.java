/*
 * Four callbacks the action proxy calls directly; none receives the ad or a context.
 */
package com.service.promotion.ui.quitpromote;

/**
 * The host app's part of the quit dialogs: the clicks that no ad handles.
 */
public interface QuitDialogClickListener {

	void onCenterAdsReserveClick();

	void onLeftBtnClick();

	void onRightBtnClick();

	void onMiddleReserveClick();
}
