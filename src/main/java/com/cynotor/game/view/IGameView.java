/*
 * Surface events that GameView forwards to its listener, such as Game.
 */
package com.cynotor.game.view;

public interface IGameView {
	
	public void surfaceReady(int width, int height);
	
	public void surfaceChanged(int width, int height);
	
	public void surfaceDestroyed();

}
