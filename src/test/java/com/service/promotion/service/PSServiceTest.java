/*
 * Runs PSService under Robolectric and checks what it leaves: posted notifications, the promoted
 * id in SdcardAdStore and the kept quit ad. runService sends one start command and waits on the
 * service's worker thread before reading the notification manager. SDKPlatform's publish state
 * picks the source: published fetches through the proxy from the local promotion server,
 * unpublished reads ps_json.txt from external storage.
 */
package com.service.promotion.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.service.promotion.SDKPlatform;
import com.service.promotion.business.impl.topapp.SdcardAdStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import promotionserver.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class PSServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Started only by the published test, so it is null in the others.
	 */
	private HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		// System properties and these static values outlive the test instance; without the resets
		// a later test would keep the proxy, the unpublished source or an old quit ad.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		SDKPlatform.setPublishState(true);
		PSServicesHelper.setQuitAdInfo(null);
	}

	private List<Notification> runService() throws InterruptedException {
		PSService service = Robolectric.buildService(PSService.class, new Intent(app, PSService.class))
				.create().startCommand(0, 1).get();
		// Waits at most 20000 ms; a worker still running then leaves only what was posted so far.
		service.mWorker.join(20000);
		ShadowNotificationManager notifications =
				shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		return notifications.getAllNotifications();
	}

	private static String text(Notification notification, String key) {
		// A missing extra becomes the text "null", so assertions fail as a plain mismatch.
		return String.valueOf(notification.extras.getCharSequence(key));
	}

	@Test
	public void publishedFetchesFromServer_showsNotification_keepsQuitAd_andClickOpensLink() throws Exception {
		server = PromotionServer.start(0, new File("stubs/promotionserver/promotion.json"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

		List<Notification> posted = runService();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Bubble Blast", text(notification, Notification.EXTRA_TITLE));
		assertEquals("Pop every bubble in the new Bubble Blast", text(notification, Notification.EXTRA_TEXT));
		// As the unpublished test shows with id 5, the stored id is the posted ad's acrossPromote
		// id.
		assertEquals(42, SdcardAdStore.getLastTopAppId());

		File image = new File(PSServicesHelper.getQuitAdInfo().getImageFile());
		// isSameFile resolves both paths, so the image must sit directly in the app's files
		// directory; equal length shows the whole file was saved.
		assertTrue(Files.isSameFile(app.getFilesDir().toPath(), image.getParentFile().toPath()));
		assertEquals(new File("stubs/promotionserver/quit_ad.png").length(), image.length());

		// Sending the PendingIntent and idling lets Robolectric record the activity it starts.
		notification.contentIntent.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.promotion-hub.example/apps/bubble-blast", opened.getDataString());
	}

	@Test
	public void unpublishedReadsPsJsonFromExternalStorage() throws Exception {
		SDKPlatform.setPublishState(false);
		Files.writeString(new File(Environment.getExternalStorageDirectory(), "ps_json.txt").toPath(),
				"{\"acrossPromote\": {\"id\": 5, \"title\": \"Local\", \"text\": \"From the card\", \"link\": \"http://x.example/\"}}");

		List<Notification> posted = runService();
		assertEquals(1, posted.size());
		assertEquals("From the card", text(posted.get(0), Notification.EXTRA_TEXT));
		assertEquals(5, SdcardAdStore.getLastTopAppId());
	}

	@Test
	public void badJsonOrNoAnswerShowsNothing() throws Exception {
		SDKPlatform.setPublishState(false);
		// No ps_json.txt has been written yet, so there is no answer and nothing is posted.
		assertTrue(runService().isEmpty());

		Files.writeString(new File(Environment.getExternalStorageDirectory(), "ps_json.txt").toPath(), "{not json");
		assertTrue(runService().isEmpty());
		assertNull(PSServicesHelper.getQuitAdInfo());
	}
}
