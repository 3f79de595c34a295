/*
 * Game lifecycle callbacks; GameThread's physics step calls onUpdate every fixed step.
 */
package com.cynotor.game;

public interface IGameListener {
	
	public void onStart();
	
	public void onUpdate();
	
	public void onStop();
	
	public void onEnd();
	
}
