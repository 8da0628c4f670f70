/*
 * Robolectric tests of the promotion center's wiring: the application setting the SDK's resource
 * ids and server, the delayed service start with its launch broadcast, and the top-app URL built
 * from the stored id and a theme.
 */
package com.king.of.sex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixvoro.sex.king.R;
import com.king.of.sex.phoenix.PhoenixApplication;
import com.service.promotion.SDKPlatform;
import com.service.promotion.business.impl.topapp.SdcardAdStore;
import com.service.promotion.service.PSService;
import com.service.promotion.service.PSServicesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PSSCenterTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void appStartSetsUpTheSdk() {
		// Robolectric creates the manifest's application, so this proves the custom class runs
		// and, through onAppCreate, sets the values checked below.
		assertTrue(app instanceof PhoenixApplication);
		assertEquals(R.drawable.icon, PSServicesHelper.getAcrossPromoteNotificationIconResId());
		assertEquals(R.drawable.ps_quit_promote_default_ad, PSServicesHelper.getDefaultAdResId());
		assertEquals("http://www.promotion-hub.example/services", SDKPlatform.getServerUrl());
	}

	@Test
	public void startWithHandlerWaitsForTheDelay_andBroadcastsThePackage() {
		PSSCenter.startPSService(activity, new Handler(Looper.getMainLooper()), 500);
		// The launch broadcast goes out at once, before the delay, carrying this package name.
		Intent launch = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.promotion.action.USER_LAUNCH_APP", launch.getAction());
		assertEquals(app.getPackageName(), launch.getStringExtra("keyExtraContent"));

		// Idling 499 of the 500 ms shows the service is not started early; one more millisecond
		// starts it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertNull(shadowOf(app).getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(PSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void topAppsOpensThemedUrlWithLastId_orDolphinAfterSwitch() {
		SdcardAdStore.setLastTopAppId(9);
		PSSCenter.handleTopAppClick(activity, "red", false);
		// Expects the package, the stored id 9 and the theme red in the query.
		assertEquals("http://www.promotion-hub.example/topapp.aspx?currentpn=com.ixvoro.sex.king&itemid=9&theme=red",
				shadowOf(activity).getNextStartedActivity().getDataString());

		PSServicesHelper.setUseDophinTopApp(true);
		PSSCenter.handleTopAppClick(activity, "red", false);
		// After the switch the fixed URL is opened, whatever the theme and stored id.
		assertEquals(SDKPlatform.DOLPHIN_URL_TOPAPP, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
