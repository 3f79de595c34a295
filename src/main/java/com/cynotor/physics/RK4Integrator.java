package com.cynotor.physics;

import java.util.ArrayList;

/**
 * Fourth-order Runge-Kutta step for one axis. It reuses preallocated temporaries, so one instance
 * must not serve two threads at once.
 */
public class RK4Integrator {
	
	private Derivative mD1, mD2, mD3, mD4;
	private BodyState mBSTmp;
	private Force mForceTmp;
	
	public RK4Integrator() {
		mD1 = new Derivative();
		mD2 = new Derivative();
		mD3 = new Derivative();
		mD4 = new Derivative();
		mBSTmp = new BodyState();
	}
	
	/**
	 * Advances motion in place by deltaT. Acceleration is the sum of forces divided by mass, so a
	 * mass of zero gives infinite or NaN values.
	 */
	public void integrate(BodyState motion, ArrayList<Force> motionForces, double mass, double t, double deltaT) {
		// initial state is all zeros to the first derivative so we pass it into the evaluate function
		mD1.setDeltaV(0.0);
		mD1.setDeltaX(0.0);
		evaluate(motion, mD1, motionForces, mass, t, 0.0, mD1);
		
		// calculate the other derivatives to improve accuracy, each into its own temporary
		evaluate(motion, mD1, motionForces, mass, t, deltaT * 0.5f, mD2);
		evaluate(motion, mD2, motionForces, mass, t, deltaT * 0.5f, mD3);
		evaluate(motion, mD3, motionForces, mass, t, deltaT, mD4);
		
		// calculate weighted average of the derivatives of X and V
		double deltaXdeltaT = 1.0f/6.0f * (mD1.getDeltaX() + 2.0f * (mD2.getDeltaX() + mD3.getDeltaX()) + mD4.getDeltaX());
		double deltaVdeltaT = 1.0f/6.0f * (mD1.getDeltaV() + 2.0f * (mD2.getDeltaV() + mD3.getDeltaV()) + mD4.getDeltaV());
		
		// update body state
		motion.setX(motion.getX() + deltaXdeltaT * deltaT);
		motion.setV(motion.getV() + deltaVdeltaT * deltaT);
	}
	
	private void evaluate(BodyState motion, Derivative derivative, ArrayList<Force> motionForces,
						   double mass, double t, double deltaT, Derivative result) {
		
		// calculate the current derivative
		mBSTmp.setX(motion.getX() + derivative.getDeltaX() * deltaT);
		mBSTmp.setV(motion.getV() + derivative.getDeltaV() * deltaT);
		result.setDeltaX(mBSTmp.getV());
		result.setDeltaV(acceleration(mBSTmp, motionForces, mass, t + deltaT));
	}
	
	private double acceleration(BodyState motion, ArrayList<Force> motionForces, double mass, double t) {
		double netForce = 0.0f;
		for (int n = motionForces.size(), i = 0; i < n; ++i) {
			mForceTmp = motionForces.get(i);
			netForce += mForceTmp.getF();
		}
		// t is not used, so the forces do not vary with time here.
		return netForce / mass;
	}
}
