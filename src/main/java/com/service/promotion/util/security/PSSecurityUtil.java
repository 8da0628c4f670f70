/*
 * Symmetric helper: encrypt and decrypt share one xor, so applying it twice with the same key
 * returns the original bytes.
 */
package com.service.promotion.util.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The promotion request's cipher: the UTF-8 text is XORed with the ticket's bytes, repeated, and
 * written as URL-safe Base64. decrypt with the same ticket gives the text back.
 */
public class PSSecurityUtil {

	private static final String CHARSET = "UTF-8";
	/**
	 * URL-safe, unwrapped and unpadded, so the output fits in a URL; decrypt must decode with the
	 * same flags.
	 */
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

	public static String encrypt(String text, String ticket) throws UnsupportedEncodingException {
		byte[] data = xor(text.getBytes(CHARSET), ticket.getBytes(CHARSET));
		return Base64.encodeToString(data, FLAGS);
	}

	public static String decrypt(String cipher, String ticket) throws UnsupportedEncodingException {
		byte[] data = xor(Base64.decode(cipher, FLAGS), ticket.getBytes(CHARSET));
		return new String(data, CHARSET);
	}

	private static byte[] xor(byte[] data, byte[] key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats by index, e.g. with a 3-byte key, data index 4 uses key index 1.
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}
}
