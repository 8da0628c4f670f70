/*
 * Activity that shows the main layout and logs its onCreate call once at each of LogHelper's five
 * levels, from error down to verbose.
 */
package com.king.of.sex.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixvoro.sex.king.R;
import com.google.utils.LogHelper;

public class DemoActivity extends Activity {
	private final String TAG = DemoActivity.class.getSimpleName();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main); 
        LogHelper.e(TAG, "onCreate()");
        LogHelper.w(TAG, "onCreate()");
        LogHelper.d(TAG, "onCreate()");
        LogHelper.i(TAG, "onCreate()");
        LogHelper.v(TAG, "onCreate()");
        
        int i = 1 / 0;
    }
}
