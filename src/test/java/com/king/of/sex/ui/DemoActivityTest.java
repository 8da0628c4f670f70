/*
 * Runs DemoActivity's onCreate and expects it to throw ArithmeticException, then checks that it
 * had first logged "onCreate()" under the tag DemoActivity exactly once at each of five levels, in
 * a fixed order.
 */
package com.king.of.sex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	@Test
	public void logsOnceAtEachLevelThenDividesByZero() {
		try {
			Robolectric.buildActivity(DemoActivity.class).create();
			fail("onCreate should end in 1 / 0");
		} catch (ArithmeticException expected) {
		}
		List<Integer> levels = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DemoActivity")) {
			// Any other message under that tag fails here.
			assertEquals("onCreate()", item.msg);
			levels.add(item.type);
		}
		assertEquals(List.of(Log.ERROR, Log.WARN, Log.DEBUG, Log.INFO, Log.VERBOSE), levels);
	}
}
