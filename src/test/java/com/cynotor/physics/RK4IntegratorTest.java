/*
 * Integrates a 2 by 3 box under constant forces and checks position, velocity and the rectangle
 * built from them.
 */
package com.cynotor.physics;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RK4IntegratorTest {

	/** A caller's body: a 2 by 3 box. */
	static class Box extends PhysicsBody {
		Box() {
			super(new BodyState(0f, 0f), new BodyState(100f, 0f), 1.0, 2f, 3f);
		}
	}

	@Test
	public void constantForcesMoveTheBodyExactly() {
		Box box = new Box();
		// The horizontal forces sum to 10 and the mass is 1, so one 1 s step gives x = 0.5 * 10 *
		// 1 = 5 and v = 10; RK4 is exact when acceleration is constant.
		box.getHorizontalForces().add(new Force(4));
		box.getHorizontalForces().add(new Force(6));
		box.getVerticalForces().add(new Force(20));
		RK4Integrator rk4 = new RK4Integrator();

		rk4.integrate(box.getHorizontalState(), box.getHorizontalForces(), box.getMass(), 0, 1.0);
		// Ten 0.1 s steps under a force of 20 give x = 100 + 0.5 * 20 * 1 = 110 and v = 20.
		for (int i = 0; i < 10; i++) {
			rk4.integrate(box.getVerticalState(), box.getVerticalForces(), box.getMass(), i * 0.1, 0.1);
		}
		box.refreshSpace();

		assertEquals(5.0, box.getHorizontalState().getX(), 1e-5);
		assertEquals(10.0, box.getHorizontalState().getV(), 1e-5);
		assertEquals(110.0, box.getVerticalState().getX(), 1e-5);
		assertEquals(20.0, box.getVerticalState().getV(), 1e-5);
		// The rectangle is 2 wide and 3 high, placed at (5, 110).
		assertEquals(new Rect(5, 110, 7, 113), box.getRectangle());
	}
}
