package com.cynotor.game;

import android.graphics.Canvas;

/**
 * Interface that defines the behavior of the game thread
 */
public interface IGameThread {
	
	/**
	 * Game calls this when the surface becomes ready and on every size change.
	 */
	public void resize(int width, int height);
	
	public void start();
	
	public void pause();
	
	public void unPause();
	
	public void stop();
		
	/**
	 * Runs until paused and returns the simulated time in seconds.
	 */
	public double mainLoop(double frameTime);
	
	/** Physics */
	public void physics(double t, double dt);
	
	/** Physics interpolation */
	public void physicsInterpolate(double alpha);
	
	/** Artificial Intelligence */
	public void ai(double t);
	
	public void draw(Canvas canvas);

}
