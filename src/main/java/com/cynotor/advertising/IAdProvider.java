package com.cynotor.advertising;

import android.app.Activity;

/**
 * Interface for advertisement providers
 */
public interface IAdProvider {
	
	/**
	 * Initialize the advertisement provider
	 * @param id ID for the advertisements
	 * @param adFrequency The number of events between two consecutive ads
	 * @param activity Activity that hosts the advertisements
	 */
	public void init(String id, int adFrequency, Activity activity);

	/**
	 * Request a new advertisement
	 */
	public void requestAd();
	
	/**
	 * Verifies if an advertisement is available
	 */
	public boolean hasAdAvailable();
	
	/**
	 * Show the loaded advertisement
	 */
	public void showAd();
	
}
