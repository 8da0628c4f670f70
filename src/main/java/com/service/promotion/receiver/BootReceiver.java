/*
 * Only the click action is handled; every other broadcast is ignored.
 */
package com.service.promotion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.service.promotion.model.acrosspromote.AcrossPromoteAdInfo;

/**
 * Receives the across-promote notification's click and opens the ad's link.
 */
public class BootReceiver extends BroadcastReceiver {

	private static final String ACTION_CLICK_ACROSS_PROMOTE_AD = "com.promotion.action.CLICK_ACROSS_PROMOTE_AD";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_CLICK_ACROSS_PROMOTE_AD.equals(intent.getAction())) {
			// The ad travels as a Serializable extra, which is why AcrossPromoteAdInfo implements
			// Serializable.
			AcrossPromoteAdInfo adInfo = (AcrossPromoteAdInfo) intent.getSerializableExtra("keyAcrossPromoteAd");
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getLink()));
			// A receiver's context is not an activity, so starting one from it needs a new task.
			view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(view);
		}
	}
}
