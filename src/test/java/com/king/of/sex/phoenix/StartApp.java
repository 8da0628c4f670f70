/*
 * Reaches each screen only through what the previous step left behind: the manifest's launcher
 * intent, the newest alert dialog, the next started activity and service, and the newest dialog.
 * After each click or build the paused main looper is run, so handlers, started activities and
 * shown dialogs exist before the next read.
 */
package com.king.of.sex.phoenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvoro.sex.king.R;
import com.service.promotion.service.PSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric from the manifest's launcher intent, as Android would, and prints
 * what the screen shows. The README's start command runs it; the test suite does not.
 * -Dstart.accept=true answers OK and Confirm, opens the main screen, runs the promotion service it
 * starts and presses Back; -Dstart.promotionPort=PORT sends the promotion server's requests to the
 * stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		String port = System.getProperty("start.promotionPort");
		if (port != null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails on a package with no launcher intent; asSubclass throws ClassCastException if the
		// launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Launched " + launcher.getName());
		printDialog(ShadowAlertDialog.getLatestAlertDialog());
		if (!Boolean.getBoolean("start.accept")) {
			return;
		}
		// Each pass clicks the newest alert dialog's positive button and idles the looper; the
		// first click's work shows the second dialog, which is printed before the second pass
		// accepts it.
		for (int i = 0; i < 2; i++) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (i == 0) {
				printDialog(ShadowAlertDialog.getLatestAlertDialog());
			}
		}
		// Robolectric only records activities the app starts, so the main screen is built here
		// from the recorded intent.
		Intent next = shadowOf(activity).getNextStartedActivity();
		GodBubble main = Robolectric.buildActivity(GodBubble.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Opened " + next.getComponent().getClassName());

		// Started services are likewise only recorded, so the service is created here and given
		// one start command, flags 0 and start id 1.
		Robolectric.buildService(PSService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		// The service posts from another thread, so this waits in real time, checking every 100 ms
		// for at most 20000 ms (200 checks) and stopping at the first notification.
		for (int waited = 0; notifications.isEmpty() && waited < 20000; waited += 100) {
			Thread.sleep(100);
			notifications = shadowOf(manager).getAllNotifications();
		}
		for (Notification notification : notifications) {
			System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		if (notifications.isEmpty()) {
			System.out.println("Notification: none");
		}

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog quit = ShadowDialog.getLatestDialog();
		System.out.println("Quit dialog: " + quit.getClass().getSimpleName() + " titled "
				+ ((TextView) quit.findViewById(R.id.quit_promote_dialog_title_textview)).getText());
		System.out.println("  ad image shown: "
				+ (quit.findViewById(R.id.quit_promote_ads_static_iamge).getVisibility() == View.VISIBLE ? "picture" : "GIF"));
		for (int id : new int[] {R.id.quit_promote_left_btn, R.id.quit_promote_middle_btn, R.id.quit_promote_right_btn}) {
			System.out.println("  [" + ((Button) quit.findViewById(id)).getText() + "]");
		}
	}

	/**
	 * Prints title, body and button labels. The body is the txtEula view's text when the dialog's
	 * layout has one, else its plain message, trimmed and with two spaces after each line break:
	 * "A\nB\n" prints as "  A" and "  B".
	 */
	private static void printDialog(AlertDialog dialog) {
		System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		TextView declaration = dialog.findViewById(R.id.txtEula);
		CharSequence message = declaration != null ? declaration.getText() : shadowOf(dialog).getMessage();
		System.out.println("  " + String.valueOf(message).trim().replace("\n", "\n  "));
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			System.out.println("  [" + dialog.getButton(which).getText() + "]");
		}
	}
}
