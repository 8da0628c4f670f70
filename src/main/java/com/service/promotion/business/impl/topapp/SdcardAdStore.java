/*
 * Writes the id as UTF-8 decimal text to a hidden file under external storage and reads it back,
 * so the value lives outside this app's own data.
 */
package com.service.promotion.business.impl.topapp;

import com.service.promotion.downloadhelper.StorageUtil;
import com.service.promotion.util.FileSystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the id of the last promoted app in a small file on external storage, so every app that
 * carries the SDK sees it. 0 when none is kept.
 */
public class SdcardAdStore {

	private static final String LAST_TOP_APP_ID_FILE = ".promotion/last_top_app_id";

	private static File getLastTopAppIdFile() {
		return new File(StorageUtil.getExternalStorageDirectory(), LAST_TOP_APP_ID_FILE);
	}

	public static void setLastTopAppId(int id) {
		File file = getLastTopAppIdFile();
		// Creates the hidden directory first; a failed write is only printed and never reaches the
		// caller.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(String.valueOf(id).getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static int getLastTopAppId() {
		File file = getLastTopAppIdFile();
		if (!file.exists()) {
			return 0;
		}
		try (InputStream in = new FileInputStream(file)) {
			// Trims whitespace before parsing, e.g. a file holding "9\n" gives 9; a missing file,
			// read error or non-number text all give 0.
			return Integer.parseInt(FileSystemUtil.readFileAsString(in).trim());
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
