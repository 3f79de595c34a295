/*
 * Holds one signed force along an axis, and the integrator sums these.
 */
package com.cynotor.physics;

public class Force {
	private double mF;
	
	public Force(double f) {
		mF = f;
	}
	
	public double getF() { return mF; }
	
	public void setF(double f) { mF = f; }
}
