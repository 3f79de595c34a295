/*
 * Declares the PhysicsUtils class, which has no fields or methods.
 */
package com.cynotor.physics;

public class PhysicsUtils {
	
}
