/*
 * Puts a SliderView in an activity and records every listener callback as text in told, then
 * checks the view through those records and its fields. One test checks that a demo animation runs
 * once the view is shown and stops at the first touch. Another checks that a slider made in code
 * sizes its image on its first draw. The third checks how moves change the values by steps within
 * bounds and how an up on confirm or cancel ends the session.
 */
package com.cynotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SliderViewTest {

	/**
	 * Callbacks in arrival order, as "changed h v", "cancel h v" or "confirm h v".
	 */
	private final List<String> told = new ArrayList<String>();

	private static void touch(SliderView slider, int action, float x, float y) {
		slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private SliderView slider() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SliderView slider = new SliderView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(slider);
		slider.setOnProgressChangeListener(new SliderView.OnProgressChangeListener() {
			public void onProgressChanged(int h, int v) { told.add("changed " + h + " " + v); }
			public void onCancelProgress(int h, int v) { told.add("cancel " + h + " " + v); }
			public void onConfirmProgress(int h, int v) { told.add("confirm " + h + " " + v); }
		});
		// One draw before any touch, so the slider has sized its images and areas from the 400 x
		// 800 canvas.
		slider.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
		return slider;
	}

	@Test
	public void demoRunsUntilTheFirstTouch() throws Exception {
		SliderView slider = slider();
		slider.setVisibility(View.GONE);
		slider.setVisibility(View.VISIBLE);
		Thread.sleep(300);
		// Hiding and reshowing starts the demo, and after 300 ms it has moved the vertical value
		// off 50.
		assertNotEquals(50, slider.vCurr);

		touch(slider, MotionEvent.ACTION_DOWN, 200, 400);
		Thread.sleep(100);
		// The first touch stops the demo and puts both values back to 50.
		assertEquals(50, slider.vCurr);
		assertEquals(50, slider.hCurr);
	}

	@Test
	public void sliderMadeInCodeDrawsItsDemo() {
		SliderView slider = new SliderView(Robolectric.buildActivity(Activity.class).setup().get());
		slider.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
		// The image is a third of the canvas width, in integer division: 400 / 3 = 133.
		assertEquals(400 / 3, slider.bitmapHand.getWidth());
	}

	@Test
	public void movesStepByOneWithinBoundsThenConfirmOrCancel() {
		SliderView slider = slider();
		touch(slider, MotionEvent.ACTION_MOVE, 200, 400);
		assertEquals("changed 50 50", told.get(0));
		touch(slider, MotionEvent.ACTION_MOVE, 150, 420);
		// Moving 50 px left and 20 px down still changes each value by only one, to h 49 and v 51.
		assertEquals("changed 49 51", told.get(1));
		for (int i = 1; i <= 60; i++) {
			touch(slider, MotionEvent.ACTION_MOVE, 150, 420 + 2 * i);
		}
		assertEquals(100, slider.vCurr);
		// Sixty more 2 px moves down would take v from 51 to 111, but it stops at 100.
		assertEquals("changed 49 100", told.get(told.size() - 1));

		touch(slider, MotionEvent.ACTION_UP, slider.confirmRect.centerX(), slider.confirmRect.centerY());
		assertEquals("confirm 49 100", told.get(told.size() - 1));
		// An up inside confirmRect reports the current values and hides the slider.
		assertEquals(View.GONE, slider.getVisibility());

		slider.setVisibility(View.VISIBLE);
		touch(slider, MotionEvent.ACTION_MOVE, 160, 500);
		// From the last point (150, 540), a move 10 px right and 40 px up steps h to 50 and v to
		// 99.
		assertEquals("changed 50 99", told.get(told.size() - 1));
		touch(slider, MotionEvent.ACTION_UP, slider.cancelRect.centerX(), slider.cancelRect.centerY());
		assertEquals("cancel 49 100", told.get(told.size() - 1));
		assertEquals(100, slider.vCurr);
		// An up inside cancelRect reports, and restores, the last confirmed values 49 and 100.
		assertEquals(49, slider.hCurr);
		assertEquals(View.GONE, slider.getVisibility());
	}
}
