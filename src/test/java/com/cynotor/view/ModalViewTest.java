/*
 * Builds a ModalView from a points attribute, with a container and a button as children and two
 * menu items, and lays it out in a fixed 400 x 600 box. One test checks placement. With points 0
 * the button sits at the top with the container below it. With points 1 the button sits at the
 * bottom with the container above it. The other test checks that button clicks toggle the
 * container and that touches on the container highlight items and report the selected one.
 */
package com.cynotor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import com.cynotor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModalViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private ModalLinearLayout container;
	private ImageView button;
	/**
	 * Holds the object the last selected item reported; it stays null until an item fires.
	 */
	private Object selected;

	/** A 400 x 600 menu of two items, built as a layout with the given points attribute builds it. */
	private ModalView menu(String points) {
		// The attribute set carries R.attr.points the way an inflated layout would pass it.
		ModalView modal = new ModalView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.points, points).build());
		container = new ModalLinearLayout(activity);
		container.setOrientation(ModalLinearLayout.VERTICAL);
		button = new ImageView(activity);
		button.setImageResource(R.drawable.handh);
		modal.addView(container);
		modal.addView(button);
		for (String name : new String[] { "Open", "Save" }) {
			ModalMenuItemView item = new ModalMenuItemView(activity);
			item.setText(name);
			// The item object is the name string itself, so a selection can be compared with
			// "Save".
			item.setItem(name);
			item.setListener(new ModalMenuItemView.IModalMenuItemListener() {
				public void onSelected(Object o) {
					selected = o;
				}
			});
			modal.addMenuItem(item);
		}
		// Exact specs force the modal to 400 x 600 before layout.
		modal.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
		modal.layout(0, 0, 400, 600);
		return modal;
	}

	private void touch(int action, View item) {
		// getLeft and getTop are relative to the container, so the touch lands 5 px inside the
		// item's left edge, halfway down, in the container's own coordinates.
		container.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getLeft() + 5, item.getTop() + item.getHeight() / 2, 0));
	}

	@Test
	public void pointsUpOrDownPlaceButtonAndContainer() {
		menu("0");
		int bh = button.getMeasuredHeight();
		assertEquals(0, button.getTop());
		// With points 0 and button height bh, the container starts 50 + 20 + bh from the top and
		// ends 50 short of the bottom, at 550.
		assertEquals(50 + 20 + bh, container.getTop());
		assertEquals(600 - 50, container.getBottom());
		assertEquals(400, container.getRight());

		ModalView modal = menu("0");
		modal.layout(100, 0, 500, 600);
		// Laying out at x 100 leaves the container's right edge at 400, since child positions are
		// relative to the modal.
		assertEquals(400, container.getRight());
		ModalMenuItemView added = new ModalMenuItemView(activity);
		added.setText("Close");
		modal.addMenuItem(added);
		modal.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
		modal.layout(100, 0, 500, 600);
		// An item added after the first layout goes directly below the second item and gets its
		// full measured height.
		assertEquals(container.getChildAt(1).getBottom(), added.getTop());
		assertEquals(added.getMeasuredHeight(), added.getHeight());

		menu("1");
		int ch = container.getMeasuredHeight();
		assertEquals(600 - bh, button.getTop());
		assertEquals(600, button.getBottom());
		// With points 1 the layout mirrors: the button ends flush at 600. The container's bottom
		// is 20 + 50 + bh above that, and its top lies a further ch, the container's height,
		// above.
		assertEquals(600 - 20 - 50 - bh - ch, container.getTop());
		assertEquals(600 - 50 - 20 - bh, container.getBottom());
	}

	@Test
	public void buttonTogglesTheMenuAndItemsReportSelection() {
		menu("0");
		button.performClick();
		// Each click on the button flips the container between GONE and VISIBLE.
		assertEquals(View.GONE, container.getVisibility());
		button.performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(2, container.getChildCount());

		View open = container.getChildAt(0), save = container.getChildAt(1);
		touch(MotionEvent.ACTION_DOWN, open);
		// Pressing an item paints its background dark gray.
		assertEquals(Color.DKGRAY, ((ColorDrawable) open.getBackground()).getColor());
		touch(MotionEvent.ACTION_UP, save);
		// An up on a different item, with no move in between, reports nothing.
		assertNull(selected);

		touch(MotionEvent.ACTION_MOVE, save);
		// A move onto another item clears the first item's highlight, and the next up there
		// reports that item.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) open.getBackground()).getColor());
		touch(MotionEvent.ACTION_UP, save);
		assertEquals("Save", selected);
	}
}
