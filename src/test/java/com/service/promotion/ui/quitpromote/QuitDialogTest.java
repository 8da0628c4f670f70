/*
 * Checks both quit dialogs on a MyActivity made fresh for each test: the normal one, shown through
 * PSSCenter.showPSQuitDialog, and a GameQuitDialog built directly. keepAd copies the server
 * folder's PNG into the files directory and registers it through PSServicesHelper as the kept quit
 * ad, which the dialog shows in place of its default image. Every show and click is followed by
 * idling the main looper so views and started activities exist before assertions read them.
 */
package com.service.promotion.ui.quitpromote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.of.sex.ads.PSSCenter;
import com.service.promotion.R;
import com.service.promotion.model.quitpromote.QuitPromoteAdInfo;
import com.service.promotion.service.PSServicesHelper;

import net.blaze.forever.MyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

	private final MyActivity activity = Robolectric.setupActivity(MyActivity.class);

	@After
	public void tearDown() {
		// The kept ad is held statically across tests, so it is cleared to keep one test's ad out
		// of the next.
		PSServicesHelper.setQuitAdInfo(null);
	}

	private Dialog showNormal() {
		PSSCenter.showPSQuitDialog(activity);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private QuitPromoteAdInfo keepAd(String fileName) throws Exception {
		File image = new File(activity.getFilesDir(), fileName);
		// Both tests copy the same PNG bytes; only the name differs. REPLACE_EXISTING stops a
		// second copy to the same name from failing.
		Files.copy(new File("stubs/promotionserver/quit_ad.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		QuitPromoteAdInfo ad = new QuitPromoteAdInfo(7, "http://ads.example/quit", image.getPath());
		PSServicesHelper.setQuitAdInfo(ad);
		return ad;
	}

	@Test
	public void normalWithoutAd_showsDefaultImage_andButtonsDoTheirJobs() {
		Dialog dialog = showNormal();
		assertTrue(dialog instanceof NormalQuitDialog);
		assertEquals("Sex King", ((TextView) dialog.findViewById(R.id.quit_promote_dialog_title_textview)).getText().toString());
		ImageView ad = dialog.findViewById(R.id.quit_promote_ads_static_iamge);
		// The default image is the app's drawable, the id AcrossPromoteNotificationTest passes to
		// appInit as its second argument.
		assertEquals(com.ixvoro.sex.king.R.drawable.ps_quit_promote_default_ad, shadowOf(ad.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, dialog.findViewById(R.id.quit_promote_ads_gif_iamge).getVisibility());
		assertEquals("Share", ((Button) dialog.findViewById(R.id.quit_promote_middle_btn)).getText().toString());

		// Share closes the dialog and starts a chooser wrapping a send intent whose text holds the
		// app's package name.
		click(dialog, R.id.quit_promote_middle_btn);
		assertFalse(dialog.isShowing());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.ixvoro.sex.king"));

		// Each button closes its dialog, so a new one is shown per click; the left button goes
		// last as it finishes the activity.
		click(showNormal(), R.id.quit_promote_right_btn);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("&theme=black"));

		click(showNormal(), R.id.quit_promote_left_btn);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void normalWithKeptAd_showsItsImage_andTapOpensItsLink_backdropCancels() throws Exception {
		keepAd("quit_ad.png");
		Dialog dialog = showNormal();
		ImageView ad = dialog.findViewById(R.id.quit_promote_ads_static_iamge);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(((BitmapDrawable) ad.getDrawable()).getBitmap() != null);

		click(dialog, R.id.quit_promote_ads_static_iamge);
		// The link kept with the ad in keepAd is what the image tap opens.
		assertEquals("http://ads.example/quit", shadowOf(activity).getNextStartedActivity().getDataString());

		dialog = showNormal();
		click(dialog, R.id.dialog_full_screen);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gameDialog_gifAdPlaysInGifView_backdropIgnoredWhenNotOutsideCancelable() throws Exception {
		keepAd("quit_ad.gif");
		// A one-element array lets the anonymous listener set a flag, as captured locals must be
		// effectively final.
		final boolean[] left = {false};
		// All resource ids are 0, which Android never assigns; the backdrop tap below is expected
		// to respect outsidecancelable being false, while cancelable stays true.
		GameQuitDialog dialog = new GameQuitDialog(activity, new GameQuitDialog.GameQuitDialogResouceAdapter() {
			public int getHeadLogoResId() { return 0; }
			public int getCenterPanelBgResId() { return 0; }
			public int getLeftButtonBgResId() { return 0; }
			public int getMiddleButtonBgResId() { return 0; }
			public int getMiddleButtonReserveBgResId() { return 0; }
			public int getRightButtonBgResId() { return 0; }
			public int getDefaultAdResourceId() { return 0; }
			public boolean outsidecancelable() { return false; }
			public boolean cancelable() { return true; }
		}, new QuitDialogClickListener() {
			public void onCenterAdsReserveClick() { }
			public void onLeftBtnClick() { left[0] = true; }
			public void onRightBtnClick() { }
			public void onMiddleReserveClick() { }
		});
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.quit_promote_ads_gif_iamge).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.quit_promote_ads_static_iamge).getVisibility());

		click(dialog, R.id.dialog_full_screen);
		assertTrue(dialog.isShowing());
		// The left button both calls onLeftBtnClick and closes the dialog.
		click(dialog, R.id.quit_promote_left_btn);
		assertTrue(left[0]);
		assertFalse(dialog.isShowing());
	}
}
