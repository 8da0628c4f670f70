/*
 * Supplies the default image and the two cancel flags that QuitDialog reads once, when built.
 */
package com.service.promotion.ui.quitpromote;

public interface QuitDialogResourceAdapter {

	/**
	 * The image shown when there is no ad; 0 or less takes the SDK's default from appInit.
	 */
	int getDefaultAdResourceId();

	boolean outsidecancelable();

	boolean cancelable();
}
