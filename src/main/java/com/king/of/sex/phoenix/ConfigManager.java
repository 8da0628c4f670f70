/*
 * Stores two consent flags as booleans in a private preferences file, read through getters and
 * written through synchronous commits; one instance is built by init and handed out by
 * getInstance.
 */
package com.king.of.sex.phoenix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the gate's two answers, the age agreement and the declaration agreement, in
 * SharedPreferences. init must run before getInstance.
 */
public class ConfigManager {

	private static final String PREFS_NAME = "config";
	private static final String KEY_AGREE_18 = "agree_18";
	private static final String KEY_AGREE_DECLARE = "agree_declare";

	private static ConfigManager sInstance;

	private final SharedPreferences mPreferences;

	private ConfigManager(Context context) {
		mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		// Keeps the application context, not the caller's, so the static instance holds no
		// activity; calling init again replaces the instance, and getInstance returns null before
		// the first init.
		sInstance = new ConfigManager(context.getApplicationContext());
	}

	public static ConfigManager getInstance() {
		return sInstance;
	}

	public boolean getIsAgree18() {
		// Defaults to false, so a fresh install counts as not agreed.
		return mPreferences.getBoolean(KEY_AGREE_18, false);
	}

	public void commitAgreement18(boolean agree) {
		// commit writes synchronously, so the flag is on disk before the caller moves on.
		mPreferences.edit().putBoolean(KEY_AGREE_18, agree).commit();
	}

	public boolean getAgreeDeclareStatus() {
		return mPreferences.getBoolean(KEY_AGREE_DECLARE, false);
	}

	public void commitAgreeDeclare(boolean agree) {
		mPreferences.edit().putBoolean(KEY_AGREE_DECLARE, agree).commit();
	}
}
