/*
 * Posts a status-bar notification for a cross-promotion ad. It first checks that the feature is
 * enabled and that the inputs are usable. It then builds a notification whose tap broadcasts the
 * ad back to BootReceiver, posts it under an id derived from the app's package name, and records
 * the ad's id through SdcardAdStore. It returns false when a check fails, throws if no icon is
 * configured, and otherwise returns true.
 */
package com.service.promotion.ui.acrosspromote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.service.promotion.business.impl.topapp.SdcardAdStore;
import com.service.promotion.model.acrosspromote.AcrossPromoteAdInfo;
import com.service.promotion.receiver.BootReceiver;
import com.service.promotion.service.PSServicesHelper;
import com.service.promotion.ui.topapp.TopAppNotificationBox;
import com.service.promotion.util.apk.ApkUtil;
import com.service.promotion.util.log.LogHelper;

public class AcrossPromoteNotification {

	private static final String TAG = TopAppNotificationBox.class
			.getSimpleName();

	/**
	 * Convenience overload that takes the theme type currently configured in PSServicesHelper.
	 */
	public static boolean show(Context context,
			AcrossPromoteAdInfo acrossPromoteAdInfo) {
		return show(context, PSServicesHelper.getTopAppThemeType(),
				acrossPromoteAdInfo);
	}

	public static boolean show(Context context, String themeType,
			AcrossPromoteAdInfo acrossPromoteAdInfo) {

		boolean bReturn = true;

		// The feature switch is checked before any argument, so a disabled feature returns false
		// even for a null context.
		if (!PSServicesHelper.isEnableAcrossPromoteAd()) {
			LogHelper.e(TAG, "[show]Not enable across promoted ad.");
			bReturn = false;
			return bReturn;
		}

		if (null == context) {
			LogHelper.e(TAG, "[show]prarm context is null");
			return false;
		}

		if (TextUtils.isEmpty(themeType)) {
			LogHelper.e(TAG, "[show]prarm themeType is null");
			return false;
		}
		LogHelper.d(TAG, "[show]prarm themeType is " + themeType);

		// acrossPromoteAdInfo must be non-null, because it is dereferenced here without a check.
		// An ad with no notification text is rejected.
		if (TextUtils.isEmpty(acrossPromoteAdInfo.getNotificationText())) {
			LogHelper.e(TAG, "[show]prarm featureAppName is null, id = "
					+ acrossPromoteAdInfo.getId());
			return false;
		}

		String summaryString = acrossPromoteAdInfo.getNotificationText();

		// 获取通知栏
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();

		// This check runs after the argument checks, so a missing icon configuration only throws
		// for calls that would otherwise post.
		if (-1 == PSServicesHelper.getAcrossPromoteNotificationIconResId()) {
			throw new IllegalArgumentException(
					"Not config Across Promote Notification Icon Res id...ERROR");
		}
		notification.icon = PSServicesHelper
				.getAcrossPromoteNotificationIconResId();
		notification.when = System.currentTimeMillis();
		notification.tickerText = summaryString;
		// Auto-cancel removes the notification when it is tapped. A non-clearable ad also gets the
		// ongoing flag, so it cannot be swiped away.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		if (!acrossPromoteAdInfo.isClearable()){
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		notification.ledARGB = Color.BLUE;

		// The tap is delivered as a broadcast to BootReceiver with the click action, and the whole
		// ad is carried as the keyAcrossPromoteAd extra.
		Intent intent = new Intent(context, BootReceiver.class);
		intent.putExtra("keyAcrossPromoteAd", acrossPromoteAdInfo);
		intent.setAction("com.promotion.action.CLICK_ACROSS_PROMOTE_AD");

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
		// overwrites its extras. A tap therefore always delivers the most recently shown ad.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context,
				acrossPromoteAdInfo.getNotificationTitle(), summaryString,
				contentIntent);

		try {
			// The id is the hash of this app's package name. Each new ad replaces the previous one
			// instead of stacking beside it.
			int notifyId = ApkUtil.getPackageName(context).hashCode();
			LogHelper.i("TagForNotify","notifyId = "+ notifyId);
			notificationManager.notify(notifyId, notification);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.gc();
		}

		SdcardAdStore.setLastTopAppId(acrossPromoteAdInfo.getId());

		return bReturn;
	}

}
