/*
 * Buffers the whole stream in memory 4 KB at a time and decodes it only at the end, so multi-byte
 * characters split across reads still decode correctly.
 */
package com.service.promotion.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSystemUtil {

	/**
	 * Reads the stream to its end as UTF-8 text. The caller closes the stream.
	 */
	public static String readFileAsString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toString("UTF-8");
	}
}
