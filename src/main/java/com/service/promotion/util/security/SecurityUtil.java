/*
 * Plain Base64 with padding but no line breaks; decoding reverses it through UTF-8. It is an
 * encoding only and takes no key.
 */
package com.service.promotion.util.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, on one line.
 */
public class SecurityUtil {

	public static String base64EncodeString(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String base64DecodeString(String text) {
		return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
