/*
 * Holds a position and velocity along one axis, which RK4Integrator reads and overwrites in place.
 */
package com.cynotor.physics;

public class BodyState {
	private double mX;
	private double mV;
	
	public BodyState() {}
	public BodyState(float x, float v) {
		mX = x;
		mV = v;
	}
	
	public double getX() { return mX; }
	
	public double getV() { return mV; }
	
	public void setX(double x) { mX = x; }
	
	public void setV(double v) { mV = v; }
}
