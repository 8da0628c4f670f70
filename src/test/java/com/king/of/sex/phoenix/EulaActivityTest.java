/*
 * Drives the launch gate through its two dialogs, age then declaration, by clicking their buttons,
 * and checks which answers are stored. Both yes opens the main screen and later launches skip the
 * dialogs; a no finishes the gate, and the next launch resumes at the unanswered dialog.
 */
package com.king.of.sex.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixvoro.sex.king.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<EulaActivity> launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Builds the activity from the launcher intent so it starts as the app's entry point.
		return Robolectric.buildActivity(EulaActivity.class, intent).setup();
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idles the main looper so work posted by the click, such as showing the next dialog, runs
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void ageThenDeclarationOpensMainScreen_andRelaunchGoesStraightThere() {
		EulaActivity activity = launch().get();
		assertEquals(app.getString(R.string.dlg_18_agreement_title), title(dialog()));
		// Back on the activity is consumed while the age dialog is up.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		AlertDialog declare = dialog();
		assertEquals(app.getString(R.string.dlg_declare_title), title(declare));
		TextView text = declare.findViewById(R.id.txtEula);
		assertTrue(text.getText().toString().startsWith("Declaration"));
		// Back on the declaration dialog leaves it showing, so it cannot be dismissed without
		// choosing.
		declare.onBackPressed();
		assertTrue(declare.isShowing());

		click(declare, DialogInterface.BUTTON_POSITIVE);
		assertEquals(GodBubble.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The gate finishes itself after starting the main screen.
		assertTrue(activity.isFinishing());

		// Both flags are stored now, so a relaunch goes straight to the main screen.
		EulaActivity again = launch().get();
		assertEquals(GodBubble.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void cancelFinishesAndStoresNothingMore() {
		EulaActivity activity = launch().get();
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		// Declining the age dialog stores nothing, so the flag stays false.
		assertFalse(ConfigManager.getInstance().getIsAgree18());

		activity = launch().get();
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(ConfigManager.getInstance().getAgreeDeclareStatus());

		// Age was agreed in the second round, so this launch opens at the declaration dialog.
		launch();
		assertEquals(app.getString(R.string.dlg_declare_title), title(dialog()));
	}
}
