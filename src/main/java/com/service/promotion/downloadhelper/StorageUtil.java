/*
 * Single point that returns the platform's primary external storage root, the base of the stored
 * top-app id file.
 */
package com.service.promotion.downloadhelper;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

	public static File getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}
}
