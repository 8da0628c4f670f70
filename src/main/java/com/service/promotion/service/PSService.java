/*
 * Runs one promotion fetch per start command on its own thread and stops itself with that start id
 * when done. The worker picks server or local text by publish state, unwraps it through
 * EncryptionManager.getJson and parses it. The across part goes straight to a notification; the
 * quit part is stored in PSServicesHelper after its image is downloaded into app files. An IO or
 * JSON error is logged and ends that run.
 */
package com.service.promotion.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.service.promotion.SDKPlatform;
import com.service.promotion.business.EncryptionManager;
import com.service.promotion.model.acrosspromote.AcrossPromoteAdInfo;
import com.service.promotion.model.quitpromote.QuitPromoteAdInfo;
import com.service.promotion.ui.acrosspromote.AcrossPromoteNotification;
import com.service.promotion.util.FileSystemUtil;
import com.service.promotion.util.apk.ApkUtil;
import com.service.promotion.util.log.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the promotion JSON off the main thread: from the server when published, else from
 * ps_json.txt on external storage. Shows its across-promote ad as a notification and keeps its
 * quit ad, image downloaded, for the quit dialogs. The JSON:
 * {"acrossPromote": {"id", "title", "text", "clearable", "link"}, "quitPromote": {"id", "image", "link"}}
 */
public class PSService extends Service {

	private static final String TAG = PSService.class.getSimpleName();
	private static final String PARAMS_FORMAT = "pn=%s";
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Holds the latest worker; each start command makes a new one, so overlapping starts run side
	 * by side.
	 */
	Thread mWorker;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		mWorker = new Thread(new Runnable() {
			@Override
			public void run() {
				loadPromotion();
				// Stops the service only if no newer start has arrived, so a later fetch still
				// running keeps it alive.
				stopSelf(startId);
			}
		});
		mWorker.start();
		// Not sticky: if the process dies mid-fetch the service is not restarted, and the next
		// start command fetches again.
		return START_NOT_STICKY;
	}

	private void loadPromotion() {
		try {
			String text;
			if (SDKPlatform.getPublishState()) {
				// The only parameter is this package's name, formatted into pn=%s before
				// EncryptionManager turns it into the request URL.
				String params = String.format(PARAMS_FORMAT, ApkUtil.getPackageName(this));
				text = readUrl(EncryptionManager.getEncryUrlString(this, params));
			} else {
				text = EncryptionManager.getTestJson2(this);
			}
			String json = EncryptionManager.getJson(text);
			// An empty or null answer ends the run quietly, keeping any earlier quit ad.
			if (TextUtils.isEmpty(json)) {
				LogHelper.e(TAG, "no promotion answer");
				return;
			}
			JSONObject root = new JSONObject(json);
			JSONObject across = root.optJSONObject("acrossPromote");
			if (across != null) {
				// id and link are required, so a missing one throws JSONException and skips the
				// quit part too; title and text default to empty, clearable to true.
				AcrossPromoteNotification.show(this, new AcrossPromoteAdInfo(across.getInt("id"),
						across.optString("title"), across.optString("text"),
						across.optBoolean("clearable", true), across.getString("link")));
			}
			JSONObject quit = root.optJSONObject("quitPromote");
			if (quit != null) {
				// The image is downloaded before the record is built, so a failed download leaves
				// the previous quit ad in place.
				PSServicesHelper.setQuitAdInfo(new QuitPromoteAdInfo(quit.getInt("id"),
						quit.getString("link"), download(quit.getString("image")).getPath()));
			}
		} catch (IOException | JSONException e) {
			LogHelper.e(TAG, "promotion failed: " + e);
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		// getResponseCode sends the request; any status other than 200 disconnects and throws.
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException("HTTP " + code + " for " + url);
		}
		return connection;
	}

	private static String readUrl(String url) throws IOException {
		HttpURLConnection connection = open(url);
		try (InputStream in = connection.getInputStream()) {
			return FileSystemUtil.readFileAsString(in);
		} finally {
			connection.disconnect();
		}
	}

	private File download(String url) throws IOException {
		// Named after the URL's last path segment, so a new image with the same name overwrites
		// the old file.
		File file = new File(getFilesDir(), "quit_promote_" + Uri.parse(url).getLastPathSegment());
		HttpURLConnection connection = open(url);
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			connection.disconnect();
		}
		return file;
	}
}
