/*
 * Reads the current orientation constant and the display density scale, e.g. 2.0 on a 320 dpi
 * screen.
 */
package com.service.promotion.util.phone;

import android.content.Context;

public class PhoneUtil {

	public static int getOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
