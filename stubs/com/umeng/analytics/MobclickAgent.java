/*
 * Stand-in for Umeng's analytics agent. The analytics service can't be had here: nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
