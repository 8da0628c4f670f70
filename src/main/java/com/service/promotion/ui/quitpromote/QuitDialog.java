/*
 * Reads the stored quit ad once, in the constructor, so a dialog built before the service finishes
 * shows the default image even after an ad arrives. Cancel rules come from the resource adapter,
 * and clicks go through a QuitDialogActionProxy wrapping the host listener. fillView is protected
 * for subclasses that own the actual views.
 */
package com.service.promotion.ui.quitpromote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.service.promotion.model.quitpromote.QuitPromoteAdInfo;
import com.service.promotion.service.PSServicesHelper;
import com.service.promotion.view.gif.GifView;

/**
 * Base of the quit dialogs: takes the quit ad the promotion service kept, if any, and fills the ad
 * area with it or with the default image.
 */
public class QuitDialog extends Dialog {

	protected QuitPromoteAdInfo mAdInfo;
	protected QuitDialogActionProxy mActionProxy;
	/**
	 * Copied from the adapter for subclasses; this class does not apply it itself.
	 */
	protected boolean mOutsideCancelable;
	private final QuitDialogResourceAdapter mAdapter;

	public QuitDialog(Context context, int theme, QuitDialogResourceAdapter resourceAdapter,
			QuitDialogClickListener clickListener) {
		super(context, theme);
		mAdapter = resourceAdapter;
		mAdInfo = PSServicesHelper.getQuitAdInfo();
		mActionProxy = new QuitDialogActionProxy(clickListener);
		mOutsideCancelable = resourceAdapter.outsidecancelable();
		setCancelable(resourceAdapter.cancelable());
	}

	/**
	 * No ad: the default image. An ad: its GIF plays in the GifView, any other image is scaled to
	 * width x height when both are known. The view not used is gone.
	 */
	protected void fillView(QuitPromoteAdInfo adInfo, ImageView imageView, GifView gifView,
			int width, int height) {
		boolean gif = adInfo != null && adInfo.isGif();
		imageView.setVisibility(gif ? View.GONE : View.VISIBLE);
		gifView.setVisibility(gif ? View.VISIBLE : View.GONE);
		if (adInfo == null) {
			int resId = mAdapter.getDefaultAdResourceId();
			// An adapter id of 0 or less falls back to the SDK default, e.g. 0 gives appInit's id,
			// which is itself -1 if appInit never ran.
			imageView.setImageResource(resId > 0 ? resId : PSServicesHelper.getDefaultAdResId());
		} else if (gif) {
			gifView.setGifFile(adInfo.getImageFile());
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(adInfo.getImageFile());
			// Scaling needs a decoded bitmap and two positive sizes; otherwise the bitmap is shown
			// as decoded, and a failed decode sets null, leaving the view empty.
			if (bitmap != null && width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			imageView.setImageBitmap(bitmap);
		}
	}
}
