package com.cynotor.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.cynotor.application.Application;
import com.cynotor.error.UnattendedApplicationException;

/**
 * Base class that is used when having a game that runs on a separate thread.
 * Allows the engine to read the game information and update the game at a
 * fixed update rate while keeping the rendering dependent on the refresh rate
 * of the device
 */
public abstract class GameThread extends Thread implements IGameThread {
	
	/** Handle to the surface manager object we interact with */
	private SurfaceHolder mSurfaceHolder;
	
	/**
	 * Gets onUpdate once for each fixed physics step.
	 */
	private IGameListener mListener;
	
	/** Pause flag of the thread */
	private volatile boolean mPause;
	
	/** Run flag of the thread */
	private volatile boolean mRun;
	
	/**
	 * Guards mPause changes and is the monitor run waits on while paused.
	 */
	private Object mPauseSyncObject;
	
	public GameThread(SurfaceHolder surfaceHolder, IGameListener listener) {
		/* Set the reference to the surface holder */
		mSurfaceHolder = surfaceHolder;
		
		mListener = listener;
		
		/* Set the pause flag to true - pause at startup */
		mPause = true;
		
		/* Set the run flag to true - start at startup */
		mRun = true;
		
		/* Set the pause sync object */
		mPauseSyncObject = new Object();
	}
	
	/**
	 * Main loop of the game. Keeps track of the time. Makes sure that
	 * game logic and physics run at a fixed time step while the graphics
	 * can run as fast as possible. Should be called from the run method
	 * that implements the game.
	 * @param frameTime Standard loop time
	 * @return The simulated time accumulated while the loop ran
	 */
	public double mainLoop(double frameTime) {
		// Fixed step of 0.01 s, which gives 100 physics updates per simulated second.
		final double dt = 0.01;

		double t = 0.0;
		double currentTime = System.nanoTime() / 1000000000.0;
		double newTime = 0;
		double accumulator = 0;
	
		// Exits once pause sets mPause, handing control back to run.
		while (!mPause) {
			newTime = System.nanoTime() / 1000000000.0;
			frameTime = newTime - currentTime;
			currentTime = newTime;
			
			// Caps a stalled frame at 0.25 s, so at most 25 physics steps run to catch up.
			if (frameTime > 0.25) {
				frameTime = 0.25;
			}
			
			accumulator += frameTime;
			
			// Consumes time in whole steps; the remainder carries over to the next frame.
			while (accumulator >= dt) {
				physics(t, dt);
				t += dt;
				accumulator -= dt;
			}
			
			ai(t);
			
			// Fraction of a step left over, from 0 up to 1; an accumulator of 0.004 gives alpha
			// 0.4.
			final double alpha = accumulator / dt;
			
			physicsInterpolate(alpha);
			
			// lockCanvas returns null when the surface is unavailable, in which case the frame is
			// skipped. Each successful lock must be followed by unlockCanvasAndPost.
			Canvas c = mSurfaceHolder.lockCanvas();
			if (c != null) {
				draw(c);
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}
		
		return t;
	}
	
	public void run() {
	    double startTime = System.nanoTime() / 1000000000L;
	    double finalTime = startTime;

		while (mRun) {
			if (!mPause) {
				startTime = System.nanoTime() - finalTime;
				finalTime = mainLoop(startTime);
			} else {
				boolean error = false;
				Exception e = null;
				// Waits until unPause or end notifies, unless either already came. An interrupt is
				// recorded in the Application error list, and the loop checks the flags again.
				synchronized (mPauseSyncObject) {
					try {
						if (mPause && mRun)
							mPauseSyncObject.wait();
					} catch (InterruptedException exception) {
						error = true;
						e = exception;
					} finally {
						if (error) {
							Application.getInstance().addError(new UnattendedApplicationException("Interrupted while waiting to unpause", e));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Set physics for the objects in the game
	 * @param t The counted time
	 * @param dt The fixed time step
	 */
	public void physics(double t, double dt) {
		/* Notify the listener of the update */
		mListener.onUpdate();
	}
	
	/**
	 * Artificial intelligence step
	 */
	public void ai(double t) {
		
	}
	
	/**
	 * Set the accelerometer data to the game loop thread so that
	 * the data is used to update the objects.
	 * @param x The x coordinate movement
	 * @param y The y coordinate movement
	 * @param z The z coordinate movement
	 */
	public void setAccelerometerData(float x, float y, float z) {

	}
	
    /**
     * Needs to be overridden when the resolution should be
     * taken into consideration
     * @param width The width of the canvas
     * @param height The height of the canvas
     */
    public void resize(int width, int height) {
    	
    }
	
	/**
	 * Draw the game on the canvas
	 * @param canvas Canvas to be used to draw the game
	 */
	public void draw(Canvas canvas) {
		
	}
	
	/** Pause the thread */
	public void pause() {
		// Takes the same lock as the wait in run.
		synchronized (mPauseSyncObject) {
			mPause = true;
		}
	}
	
	/** Un-pause the thread */
	public void unPause() {
		synchronized (mPauseSyncObject) {
			mPause = false;
			// Object.notify requires holding the monitor, hence the synchronized block.
			this.mPauseSyncObject.notify();
		}
	}
	
	/** End the thread for good: the main loop returns and run exits, even while paused */
	public void end() {
		synchronized (mPauseSyncObject) {
			mRun = false;
			mPause = true;
			this.mPauseSyncObject.notify();
		}
	}

}
