/*
 * Stand-in for the airdemon ad service's entry point. The service can't be had here: nothing starts.
 */
package com.android.airdemon;

import android.content.Context;

public class Myin {

	public static void All(Context context) {
	}
}
