/*
 * Base for a moving body with separate horizontal and vertical motion states, per-axis force
 * lists, a mass and a fixed size. Each state's position is the body's top-left corner.
 * refreshSpace copies that corner plus the size into an integer Rect that getRectangle hands out,
 * and it must be called again whenever the positions change. The force lists start empty, and the
 * getters return the lists themselves so callers can fill them.
 */
package com.cynotor.physics;

import android.graphics.Rect;

import java.util.ArrayList;

public abstract class PhysicsBody {
	private BodyState mHorizontalState;
	private BodyState mVerticalState;
	/**
	 * The previous states start as the very same objects as the current ones, so at first they
	 * change together.
	 */
	private BodyState mPreviousHorizontalState;
	private BodyState mPreviousVerticalState;
	
	private ArrayList<Force> mHorizontalForces;
	private ArrayList<Force> mVerticalForces;
	
	private double mMass;
	
	private float mWidth, mHeight;
	private Rect mCurrentSpace;
	
	public PhysicsBody(BodyState horizontalState, BodyState verticalState, double mass, float width, float height) {
		mHorizontalState = horizontalState;
		mVerticalState = verticalState;
		mPreviousHorizontalState = horizontalState;
		mPreviousVerticalState = verticalState;
		
		mWidth = width;
		mHeight = height;
		mCurrentSpace = new Rect();
		refreshSpace();
		
		mHorizontalForces = new ArrayList<Force>();
		mVerticalForces = new ArrayList<Force>();
		
		mMass = mass;
	}
	
	public BodyState getHorizontalState() { return mHorizontalState; }
	
	public BodyState getVerticalState() { return mVerticalState; }
	
	public BodyState getPreviousHorizontalState() { return mPreviousHorizontalState; }
	
	public BodyState getPreviousVerticalState() { return mPreviousVerticalState; }
	
	public ArrayList<Force> getHorizontalForces() { return mHorizontalForces; }
	
	public ArrayList<Force> getVerticalForces() { return mVerticalForces; }
	
	public float getWidth() { return mWidth; }
	
	public float getHeight() { return mHeight; }
	
	public double getMass() { return mMass; }
	
	public void refreshSpace() {
		// Coordinates are truncated to int. For example, x 10.7 with width 20.5 gives left 10 and
		// right 31.
		mCurrentSpace.left = (int)getHorizontalState().getX();
		mCurrentSpace.top = (int)getVerticalState().getX();
		mCurrentSpace.right = (int)(getHorizontalState().getX() + getWidth());
		mCurrentSpace.bottom = (int)(getVerticalState().getX() + getHeight());
	}
	
	public Rect getRectangle() { return mCurrentSpace; }
}
