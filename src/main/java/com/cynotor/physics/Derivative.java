/*
 * Holds rates of change of position and velocity on one axis, and because it is package-private
 * only physics-package code can use it.
 */
package com.cynotor.physics;

class Derivative {
	private double mDeltaV;
	private double mDeltaX;
	
	public Derivative() {}
	
	public double getDeltaV() { return mDeltaV; }
	
	public double getDeltaX() { return mDeltaX; }
	
	public void setDeltaX(double deltaX) { mDeltaX = deltaX; }
	
	public void setDeltaV(double deltaV) { mDeltaV = deltaV; }
}
