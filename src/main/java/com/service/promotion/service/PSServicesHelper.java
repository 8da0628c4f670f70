/*
 * Holds the SDK's process-wide settings in static fields: appInit's resource ids, the top-app
 * theme and URL switch, and the quit ad the service stores; start launches the service. Nothing is
 * persisted, so all of it resets when the process restarts.
 */
package com.service.promotion.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.service.promotion.SDKPlatform;
import com.service.promotion.business.impl.topapp.SdcardAdStore;
import com.service.promotion.model.quitpromote.QuitPromoteAdInfo;
import com.service.promotion.util.apk.ApkUtil;

/**
 * The SDK's settings and entry points for the host app. appInit gives the notification icon and
 * the default quit ad; before it both are -1.
 */
public class PSServicesHelper {

	/**
	 * Theme used in the top-app URL until setTopAppThemeType changes it.
	 */
	private static final String DEFAULT_TOP_APP_THEME = "black";

	private static int sNotificationIconResId = -1;
	private static int sDefaultAdResId = -1;
	private static boolean sUseDophinTopApp;
	private static String sTopAppThemeType = DEFAULT_TOP_APP_THEME;
	/**
	 * Written by the service's worker thread and read when a quit dialog is built; null until a
	 * fetch with a quit part succeeds.
	 */
	private static QuitPromoteAdInfo sQuitAdInfo;

	public static void appInit(int notificationIconResId, int defaultAdResId) {
		sNotificationIconResId = notificationIconResId;
		sDefaultAdResId = defaultAdResId;
	}

	public static void setUseDophinTopApp(boolean useDophinTopApp) {
		sUseDophinTopApp = useDophinTopApp;
	}

	public static void start(Activity activity) {
		activity.startService(new Intent(activity, PSService.class));
	}

	public static void setTopAppThemeType(String themeType) {
		sTopAppThemeType = themeType;
	}

	public static String getTopAppThemeType() {
		return sTopAppThemeType;
	}

	/**
	 * Opens the top-apps page for this app, the last promoted app and the theme, or the Dolphin
	 * page when that is switched on.
	 */
	public static void handleTopAppClickEvent(Activity activity, boolean isNewMark) {
		// The top-app URL takes the package name, the stored last top-app id and the theme, in
		// that order; the test gets itemid=9&theme=red after storing 9 and passing red. With the
		// switch on, the fixed URL wins and none of these are read.
		String url = sUseDophinTopApp ? SDKPlatform.DOLPHIN_URL_TOPAPP
				: String.format(SDKPlatform.getTopAppUrl(), ApkUtil.getPackageName(activity),
						SdcardAdStore.getLastTopAppId(), sTopAppThemeType);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static boolean isEnableAcrossPromoteAd() {
		// Always true here, so across-promote ads cannot be switched off through this class.
		return true;
	}

	public static int getAcrossPromoteNotificationIconResId() {
		return sNotificationIconResId;
	}

	public static int getDefaultAdResId() {
		return sDefaultAdResId;
	}

	/**
	 * The quit ad the promotion service kept, or null when there is none.
	 */
	public static QuitPromoteAdInfo getQuitAdInfo() {
		return sQuitAdInfo;
	}

	public static void setQuitAdInfo(QuitPromoteAdInfo quitAdInfo) {
		sQuitAdInfo = quitAdInfo;
	}
}
