/*
 * Checks two edge cases of AcrossPromoteNotification.show: empty ad text makes it return false,
 * and with the icon ids set to -1 through appInit it throws IllegalArgumentException.
 */
package com.service.promotion.ui.acrosspromote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ixvoro.sex.king.R;
import com.service.promotion.model.acrosspromote.AcrossPromoteAdInfo;
import com.service.promotion.service.PSServicesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcrossPromoteNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void restoreIcon() {
		// appInit's ids are held across tests, so the app's own icon and default quit ad are
		// restored; otherwise later tests would keep -1.
		PSServicesHelper.appInit(R.drawable.icon, R.drawable.ps_quit_promote_default_ad);
	}

	@Test
	public void emptyTextShowsNothing_andNoIconThrows() {
		assertFalse(AcrossPromoteNotification.show(app, new AcrossPromoteAdInfo(1, "Title", "", true, "http://x.example/")));

		PSServicesHelper.appInit(-1, -1);
		assertThrows(IllegalArgumentException.class, () ->
				AcrossPromoteNotification.show(app, new AcrossPromoteAdInfo(1, "Title", "Text", true, "http://x.example/")));
	}
}
