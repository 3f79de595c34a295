/*
 * Checks that Application.getInstance returns one shared instance, that each addError adds one
 * entry to its list, and that setBrightness sets the window brightness of the activity last passed
 * to setActivity.
 */
package com.cynotor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.cynotor.error.ApplicationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@Test
	public void oneInstanceCollectsErrorsAndSetsBrightness() {
		Application app = Application.getInstance();
		assertSame(app, Application.getInstance());

		// Earlier tests may already have added errors to the shared list, so counts here are taken
		// relative to its current size.
		int before = app.getErrors().size();
		app.addError(new ApplicationException("first", null));
		assertEquals(before + 1, Application.getInstance().getErrors().size());
		assertEquals("first", app.getErrors().get(before).getMessage());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app.setActivity(activity);
		app.setBrightness(0.3f);
		assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}
}
