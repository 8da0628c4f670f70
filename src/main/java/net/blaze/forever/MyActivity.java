/*
 * exit only finishes this activity; other activities keep running.
 */
package net.blaze.forever;

import android.app.Activity;

/**
 * Base of the app's screens; the quit dialog's Quit button calls exit().
 */
public class MyActivity extends Activity {

	public void exit() {
		finish();
	}
}
