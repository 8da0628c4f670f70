/*
 * init keeps the application context, not the caller's, along with the enabled flag, for the life
 * of the process.
 */
package com.service.promotion.util.tracker;

import android.content.Context;

/**
 * Keeps what promotion tracking needs; no analytics service is reached from here.
 */
public class PromotionTrackerHelper {

	private static Context sContext;
	private static boolean sEnabled;

	public static void init(Context context, boolean enabled) {
		sContext = context.getApplicationContext();
		sEnabled = enabled;
	}
}
