/*
 * Hands the application to the promotion center when the process starts, before any activity.
 */
package com.king.of.sex.phoenix;

import android.app.Application;

import com.king.of.sex.ads.PSSCenter;

public class PhoenixApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PSSCenter.onAppCreate(this);
	}
}
