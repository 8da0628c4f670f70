/*
 * Package-manager helpers for this app's package name and label, another package's icon, and a
 * plain-text share chooser.
 */
package com.service.promotion.util.apk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ApkUtil {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getAppName(Context context) {
		// Resolves the label through the package manager, so a label given as a resource comes
		// back as its text.
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	/**
	 * Returns null when the package is not installed.
	 */
	public static Drawable getAppIconDrawable(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			// Flags 0 fetches the basic application info, which is enough to load the icon.
			return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Offers the text to the apps that can send it, in a chooser titled with the subject.
	 */
	public static void share(Context context, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// The subject doubles as the chooser title, e.g. share(context, "Hi", text) shows a
		// chooser titled Hi.
		context.startActivity(Intent.createChooser(intent, subject));
	}
}
