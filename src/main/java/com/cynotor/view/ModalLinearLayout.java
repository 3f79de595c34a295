/*
 * A LinearLayout whose children all get each touch event in the layout's own coordinates, because
 * the event is passed on without offsetting.
 */
package com.cynotor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ModalLinearLayout extends LinearLayout {

	public ModalLinearLayout(Context context) {
		super(context);
	}

	public ModalLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModalLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/*
	 * Hands every touch event to all children and always consumes it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			// Children's return values are ignored, so no child can stop the others from seeing
			// the event.
			v.onTouchEvent(event);
		}
		return true;
	}
}
