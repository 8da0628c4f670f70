/*
 * Robolectric tests of the main screen: the promotion start and the quit dialog on Back, the
 * interstitial's launch interval and cap, the remove-ads offer's schedule, and when ads count as
 * removed. Each launch idles the main looper three seconds so the delayed service start and
 * interstitial load both run.
 */
package com.king.of.sex.phoenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import com.easy.remove.ads.RemoveAdsInterface;
import com.easy.remove.ads.RemoveAdsUtil;
import com.ixvoro.sex.king.R;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.extra.DateUtils;
import com.mopub.mobileads.extra.MopubControler;
import com.service.promotion.service.PSService;
import com.service.promotion.ui.quitpromote.NormalQuitDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GodBubbleTest {

	private static final String PROMOTED = "com.example.antivirus";

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void resetPlugin() {
		// The plugin's promote package and installed flag are static, so they are cleared after
		// each test.
		RemoveAdsInterface.setPromotePackageName("");
		RemoveAdsInterface.setPromotePackageInstalledFlag(false);
	}

	private ActivityController<GodBubble> launch() {
		ActivityController<GodBubble> controller = Robolectric.buildActivity(GodBubble.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return controller;
	}

	private AlertDialog launchForOffer() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		launch().destroy();
		AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
		// Compares with the latest dialog from before, so only a dialog this launch created counts
		// as an offer.
		return after == before ? null : after;
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void mainScreenStartsPromotion_showsBanner_andBackOpensQuitDialog() {
		ActivityController<GodBubble> controller = launch();
		GodBubble activity = controller.get();
		assertTrue(activity.findViewById(R.id.adview) instanceof MoPubView);
		assertEquals(PSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof NormalQuitDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		controller.destroy();
	}

	@Test
	public void interstitialShowsOnEveryOtherLaunchUpToTheCap_andNewWeekdayResets() {
		List<Integer> shownAt = new ArrayList<>();
		for (int launchNo = 1; launchNo <= 13; launchNo++) {
			// A show is detected by the stored show count rising across one launch.
			int before = MopubControler.getAdsShowCount(app);
			launch().destroy();
			if (MopubControler.getAdsShowCount(app) > before) {
				shownAt.add(launchNo);
			}
		}
		// First show on launch 3, then every second launch, stopping after five.
		assertEquals(List.of(3, 5, 7, 9, 11), shownAt);

		// Stores the day after today, e.g. today 7 gives 1, so the next launch sees a new day and
		// resets the count.
		app.getSharedPreferences("mopub_control_file", 0).edit()
				.putInt("KEY_SHOW_DATA", DateUtils.getWeek() % 7 + 1).commit();
		launch().destroy();
		// The count restarts at 0 on that launch; as at the start, the third launch after the
		// reset shows again.
		assertEquals(0, MopubControler.getAdsShowCount(app));
		launch().destroy();
		launch().destroy();
		assertEquals(1, MopubControler.getAdsShowCount(app));
	}

	@Test
	public void removeAdsOfferFromThirdLaunch_atMostThreeTimes_neverAfterNever() {
		// No promoted package is set, so no offer appears.
		assertNull(launchForOffer());

		RemoveAdsInterface.setPromotePackageName(PROMOTED);
		// Two more launches with the package set still show no offer; the next one does.
		assertNull(launchForOffer());
		assertNull(launchForOffer());
		AlertDialog offer = launchForOffer();
		// The negative button opens the store page for the promoted package and sets the plugin's
		// installed flag, as the next assert checks.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + PROMOTED, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(RemoveAdsInterface.isPromotePackageInstalledFrom2Easy());
		assertNotNull(launchForOffer());
		assertNotNull(launchForOffer());
		// Three offers in total, so the next launch shows none.
		assertNull(launchForOffer());

		// Clearing the plugin's preferences restarts the schedule; the neutral button on the next
		// offer stops offers for good.
		app.getSharedPreferences("remove_ads", 0).edit().clear().commit();
		launchForOffer();
		launchForOffer();
		launchForOffer().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(launchForOffer());
	}

	@Test
	public void adsRemovedOnlyWhenPromotedAppInstalledThroughPlugin_thenNoAdsLoad() {
		RemoveAdsInterface.setPromotePackageName(PROMOTED);
		RemoveAdsInterface.setPromotePackageInstalledFlag(true);
		// The installed flag alone is not enough; the package must also be installed.
		assertFalse(RemoveAdsUtil.isRemoveAds(app));

		install(PROMOTED);
		RemoveAdsInterface.setPromotePackageInstalledFlag(false);
		// An installed package without the flag is not enough either.
		assertFalse(RemoveAdsUtil.isRemoveAds(app));

		RemoveAdsInterface.setPromotePackageInstalledFlag(true);
		assertTrue(RemoveAdsUtil.isRemoveAds(app));
		launch().destroy();
		// -1 means the ad controller never stored a show date, so no ad was set up.
		assertEquals(-1, MopubControler.getShowDate(app));

		RemoveAdsInterface.setPromotePackageName("");
		RemoveAdsInterface.setPromotePackageInstalledFlag(false);
		// Once removed, ads stay removed after the package name and flag are cleared, so the
		// result persists.
		assertTrue(RemoveAdsUtil.isRemoveAds(app));
	}
}
