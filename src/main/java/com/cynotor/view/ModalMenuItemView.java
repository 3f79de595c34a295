/*
 * One selectable text row for a modal menu. It turns dark grey while a press or drag is over it
 * and clears when the pointer leaves. On release inside while highlighted, it passes its stored
 * item to the listener. It hit-tests by itself, so it works when a parent hands it events in the
 * parent's coordinates.
 */
package com.cynotor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ModalMenuItemView extends LinearLayout {
	
	private Object mItem = null;
	private boolean mSelected = false;
	private TextView mTextView;
	private IModalMenuItemListener listener;

	@SuppressLint("NewApi")
	public ModalMenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ModalMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ModalMenuItemView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context ctx) {
		setOrientation(HORIZONTAL);
		mTextView = new TextView(ctx);
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mTextView.setGravity(Gravity.CENTER);
		addView(mTextView);
	}
	
	public void setText(String value) {
		mTextView.setText(value);
		// Setting text also resets the size to 18 sp.
		mTextView.setTextSize(18);
	}
	
	public void setListener(IModalMenuItemListener listener) {
		this.listener = listener;
	}
	
	public void setTextColor(int color) {
		mTextView.setTextColor(color);
	}
	
	public void setItem(Object o) {
		mItem = o;
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean invalidate = false;
        
		// These bounds are the view's position in its parent, so event coordinates must be in the
		// parent's space, as ModalLinearLayout supplies them.
		Rect myRect = new Rect((int)getX(), (int)getY(), (int)getX() + getWidth(), (int)getY() + getHeight());
		boolean eventInMe = myRect.contains((int)event.getX(), (int)event.getY());
		
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (eventInMe) {
				// The background changes only when the selection state flips, so repeated moves
				// inside the row do not redraw it.
				if (!mSelected) {
					setBackgroundColor(Color.DKGRAY);
					invalidate = true;
					mSelected = true;
				}
			} else {
				if (mSelected) {
					setBackgroundColor(Color.TRANSPARENT);
					invalidate = true;
					mSelected = false;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP && eventInMe && mSelected) {
			if (listener != null) {
				listener.onSelected(mItem);
			}
		}
		
        if (invalidate) {
        	invalidate();
        }
        
		// Returning false leaves the event unconsumed for normal dispatch.
		return false;
	}
	
	public interface IModalMenuItemListener {
		public void onSelected(Object o);
	}
}
