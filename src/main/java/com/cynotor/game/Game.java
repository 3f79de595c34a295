package com.cynotor.game;

import android.app.Activity;

import com.cynotor.application.Application;
import com.cynotor.game.view.GameView;
import com.cynotor.game.view.IGameView;

/**
 * Class that implements the common tasks of a game
 */
public abstract class Game implements IGameListener, IGameView {
	
	/** Pointer to the gameplay engine that runs on separate thread */
	private GameThread mGameThread;
	
	/** View that contains the game */
	private GameView mGameView;
	
	/**
	 * Read when the Game is constructed, so Application.setActivity must run before any Game is
	 * created.
	 */
	private Activity mActivity = Application.getInstance().getActivity();
	
	public void start() {
		// setGameThread must have been called, otherwise mGameThread is null.
		mGameThread.start();
	}
	
	/**
	 * Method that is called when the surface has become ready
	 * @param width The width of the surface
	 * @param height The height of the surface
	 */
	public void surfaceReady(int width, int height) {
		/* Resize the game and start it */
		mGameThread.resize(width, height);
		// The thread starts paused, so this call is what lets the main loop run.
		mGameThread.unPause();
	}
	
	/**
	 * Method called when the surface has been changed in size or
	 * format
	 * @param width The width of the surface
	 * @param height The height of the surface
	 */
	public void surfaceChanged(int width, int height) {
		/* Resize the game */
		mGameThread.resize(width, height);
	}
	
	/**
	 * Method to be called when the surface is destroyed. Notifies
	 * the game to pause. 
	 */
	public void surfaceDestroyed() {
		// Only sets the flag; mainLoop finishes its current iteration before the thread waits.
		mGameThread.pause();
	}
	
	protected GameView getGameView() {
		return this.mGameView;
	}
	
	protected GameThread getGameThread() {
		return this.mGameThread;
	}
	
	protected void setGameView(GameView v) {
		this.mGameView = v;
	}
	
	protected void setGameThread(GameThread t) {
		this.mGameThread = t;
	}
	
	protected Activity getActivity() {
		return this.mActivity;
	}
	
	abstract public void displayGame(int width, int height);

	abstract public void setAccelerometerData(float x, float y, float z);

}
