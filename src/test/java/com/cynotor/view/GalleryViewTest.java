/*
 * Drives GalleryView under Robolectric by drawing it onto an off-screen bitmap. It then counts, in
 * the text Robolectric's shadow keeps of what was drawn, how many tiles show the loading drawable
 * and how many show a decoded file. One test writes five small PNGs to a temporary folder and
 * hands them to the view through GalleryModel. It then pumps the main looper until the loads show
 * up. The other sends touch sequences and checks the view's visibility.
 */
package com.cynotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.cynotor.application.Application;
import com.cynotor.model.GalleryModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** What one draw of the gallery puts on a 400 x 800 screen. */
	private static String draw(GalleryView gallery) {
		Bitmap screen = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
		gallery.draw(new Canvas(screen));
		// Robolectric's shadow bitmap records a text trail of every bitmap and drawable drawn onto
		// it, which the counts search.
		return shadowOf(screen).getDescription();
	}

	private static int count(String text, String part) {
		// The part is used as a regex, and limit -1 keeps trailing empty pieces so a match at the
		// very end still counts: "xAyA" split on "A" gives ["x", "y", ""], so 2.
		return text.split(part, -1).length - 1;
	}

	private static void touch(View view, int action, float x, float y) {
		// Calls onTouchEvent directly with zero times and meta state, so the view sees the event
		// without going through dispatch.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void showsLoadingImagesUntilEachPictureHasLoaded() throws Exception {
		for (int i = 0; i < 5; i++) {
			ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), "picture" + i + ".png"));
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Application.getInstance().setActivity(activity);
		GalleryView gallery = new GalleryView(activity);
		gallery.setGalleryModel(new GalleryModel(folder.getRoot()));

		String first = draw(gallery);
		// On the first draw, before any load can finish, all five tiles show the loading drawable
		// and none a file.
		assertEquals(5, count(first, "drawable/loading"));
		assertEquals(0, count(first, "Bitmap for file:"));

		String loaded = first;
		// Polls up to 100 times at 50 ms each, about 5 seconds in all. Each round idles the main
		// looper so loader results posted there reach the view before the next draw.
		for (int tries = 0; tries < 100 && count(loaded, "Bitmap for file:") < 5; tries++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			loaded = draw(gallery);
		}
		assertEquals(0, count(loaded, "drawable/loading"));
		for (int i = 0; i < 5; i++) {
			assertTrue(loaded, loaded.contains("picture" + i + ".png"));
		}
	}

	@Test
	public void aTapHidesTheGalleryAndAMoveDoesNot() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GalleryView gallery = new GalleryView(activity);

		touch(gallery, MotionEvent.ACTION_DOWN, 10, 10);
		touch(gallery, MotionEvent.ACTION_MOVE, 10, 60);
		touch(gallery, MotionEvent.ACTION_UP, 10, 110);
		// A 100 px drag from down to up is not a tap, so the view stays visible.
		assertEquals(View.VISIBLE, gallery.getVisibility());

		touch(gallery, MotionEvent.ACTION_DOWN, 10, 10);
		touch(gallery, MotionEvent.ACTION_UP, 12, 12);
		// A 2 px shift between down and up counts as a tap and hides the view.
		assertEquals(View.GONE, gallery.getVisibility());
	}
}
