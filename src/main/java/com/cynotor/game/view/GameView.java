package com.cynotor.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Chronometer;

/**
 * Base class for the GameView should be used for each engine that
 * is implemented.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	
	// The counter we should use in this View
	public Chronometer chronometer;
	
	/** Listener for the view */
	private IGameView mListener;
	
	/** Width of the surface */
	private int mWidth = 0;
	
	/** Height of the surface */
	private int mHeight = 0;
	
	/** Flag to check if surface ready has been already notified */
	private boolean mSurfaceReadyNotified;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// register our interest in hearing about changes to our surface
		SurfaceHolder surfaceHolder = getHolder();
		// Registers as the holder callback, so surface events reach the listener.
		surfaceHolder.addCallback(this);
		
	    // make the view focusable so it can handle events
	    setFocusable(true);
	}
	
	public void setListener(IGameView listener) {
		mListener = listener;
		// Reports the surface as ready at once if a size is known and no ready notice was sent.
		if ((mWidth > 0) && (mHeight > 0) && !mSurfaceReadyNotified) {
			listener.surfaceReady(mWidth, mHeight);
		}
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
		// Kept for a listener that is set later.
		mWidth = width;
		mHeight = height;
		/* Verify if game size has changed */
		if ((width > 0) && (height > 0) && (mListener != null) && mSurfaceReadyNotified) {
			mListener.surfaceChanged(width, height);
		} else if ((width > 0) && (height > 0) && (mListener != null) && !mSurfaceReadyNotified) {
			mSurfaceReadyNotified = true;
		}
		// Sent on every change whenever a listener exists, including zero sizes, and Game unpauses
		// on each call.
		if (mListener != null) {
			mListener.surfaceReady(width, height);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mListener != null) {
			// Forwarded so that Game pauses the thread when the surface goes away.
			mListener.surfaceDestroyed();
		}
	}

}
