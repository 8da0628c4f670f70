/*
 * Level wrappers that drop every message unless setDebug(true) was called; the flag is
 * process-wide.
 */
package com.service.promotion.util.log;

import android.util.Log;

/**
 * The SDK's log: writes only while debug is on.
 */
public class LogHelper {

	/**
	 * Starts off, so the service's error logs stay silent by default.
	 */
	private static boolean sDebug = false;

	public static void setDebug(boolean debug) {
		sDebug = debug;
	}

	public static void e(String tag, String msg) {
		if (sDebug) {
			Log.e(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (sDebug) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (sDebug) {
			Log.i(tag, msg);
		}
	}
}
