/*
 * Checks the promotion request URL by taking it apart: its query is cmd= plus a Base64 string that
 * decodes to t=TICKET&s=CIPHER, and decrypting CIPHER with TICKET must give back the parameters
 * passed in. The second test checks only that the test JSON has an acrossPromote key.
 */
package com.service.promotion.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.service.promotion.util.security.PSSecurityUtil;
import com.service.promotion.util.security.SecurityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptionManagerTest {

	@Test
	public void requestUrlCarriesTicketAndCipherThatDecryptsToParams() throws Exception {
		String url = EncryptionManager.getEncryUrlString(RuntimeEnvironment.getApplication(), "pn=com.ixvoro.sex.king");
		assertTrue(url.startsWith("http://www.promotion-hub.example/services/?cmd="));

		// The encoded query keeps the Base64 text exactly as written, so characters such as + or /
		// are not altered before decoding.
		String cmd = SecurityUtil.base64DecodeString(Uri.parse(url).getEncodedQuery().substring("cmd=".length()));
		String[] parts = cmd.split("&");
		String ticket = parts[0].substring("t=".length());
		assertTrue(parts[1].startsWith("s="));
		assertEquals("pn=com.ixvoro.sex.king", PSSecurityUtil.decrypt(parts[1].substring(2), ticket));
	}

	@Test
	public void testJsonComesFromTheAssets() {
		assertTrue(EncryptionManager.getTestJson(RuntimeEnvironment.getApplication()).contains("\"acrossPromote\""));
	}
}
