/*
 * Checks, on a Robolectric activity, that PreferencesHelper counts engine starts and resets the
 * count to zero. It also checks that engineShutdown stores the current time where
 * getEngineLastStart reads it. Finally, saveEngine must store int, String, boolean and long values
 * that the typed getters and the getEngine store return.
 */
package com.cynotor.util.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void countsStartsAndResets() {
		PreferencesHelper.engineStarts(activity);
		PreferencesHelper.engineStarts(activity);
		// Two calls reading back 2 shows each engineStarts call adds one to a count that starts at
		// zero.
		assertEquals(2, PreferencesHelper.getEngineStarts(activity));

		PreferencesHelper.resetEngine(activity);
		assertEquals(0, PreferencesHelper.getEngineStarts(activity));
	}

	@Test
	public void keepsTheShutdownTimeAndTypedValues() {
		long before = System.currentTimeMillis();
		PreferencesHelper.engineShutdown(activity);
		long saved = PreferencesHelper.getEngineLastStart(activity);
		// The stored time must fall between wall-clock readings taken just before and after the
		// call.
		assertTrue(saved >= before && saved <= System.currentTimeMillis());

		PreferencesHelper.saveEngine(activity, "level", 7);
		PreferencesHelper.saveEngine(activity, "name", "cynotor");
		PreferencesHelper.saveEngine(activity, "sound", true);
		PreferencesHelper.saveEngine(activity, "best", 12345678901L);
		assertEquals(7, PreferencesHelper.getInt(activity, "level"));
		assertEquals("cynotor", PreferencesHelper.getString(activity, "name", null));
		// A key that was never saved yields the caller's default.
		assertEquals("none", PreferencesHelper.getString(activity, "missing", "none"));
		// Reading straight from getEngine's store shows saveEngine wrote the boolean and long into
		// that same store.
		assertTrue(PreferencesHelper.getEngine(activity).getBoolean("sound", false));
		assertEquals(12345678901L, PreferencesHelper.getEngine(activity).getLong("best", 0));
	}
}
