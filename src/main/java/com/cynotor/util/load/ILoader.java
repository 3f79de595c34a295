/*
 * Callback contract a Loader thread uses to report each step name and the final result.
 */
package com.cynotor.util.load;

public interface ILoader {
	public abstract void loadStep(String step);
	public abstract void loadCompleted(boolean result);
}
