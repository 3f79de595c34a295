/*
 * Wraps an AdMob interstitial ad. init creates the ad and must come first, requestAd starts a
 * load, and the listener flags when an ad arrives. hasAdAvailable then gates showing by a
 * call-count frequency and a per-session cap.
 */
package com.cynotor.advertising.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cynotor.advertising.AdProvider;

/**
 * Class that manages the advertising for the game
 */
public class AdMobAdProvider extends AdProvider {
	
	private boolean mAdAvailable;
	
	private int mAdsShownInSession = 0;
	
	private int mRate = 0;
	
	private int mAdFrequency = 1;

	/* Ad objects */
	private InterstitialAd mInterstitialAd;
	
	private boolean mLoading = false;

	/* Regulate the AdMob requests */
	private AdListener mAdListener = new AdListener() {

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			mLoading = false;
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			mLoading = false;
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
			mLoading = false;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			mAdAvailable = true;
			mLoading = false;
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			mLoading = false;
		}

	};
	
	@Override
	public void init(String id, int adFrequency, Activity activity) {
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(id);
		mAdFrequency = adFrequency;
	}

	@Override
	public void requestAd() {
		// Skips a new load while one is pending; every listener callback clears the flag, so a
		// failed load permits a retry.
		if (!mLoading) {
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			mInterstitialAd.setAdListener(mAdListener);
			mInterstitialAd.loadAd(adRequestBuilder.build());
			mLoading = true;
		}
	}

	@Override
	public boolean hasAdAvailable() {
		boolean frequencyFlag = true;
		
		if (mAdAvailable) {
			mRate++;

			// With mAdFrequency 3, the first two calls made while an ad is ready return false and
			// the third returns true; a frequency of zero makes the modulo throw
			// ArithmeticException.
			frequencyFlag = ((mRate % mAdFrequency) == 0);
		}
		
		return mAdAvailable && mAdsShownInSession < 5 && frequencyFlag;
	}

	@Override
	public void showAd() {
		if (mInterstitialAd.isLoaded()) {
			// Keeps hasAdAvailable false until onAdLoaded fires again, and each show counts toward
			// the cap of five per session.
			mAdAvailable = false;
			mAdsShownInSession++;
			mInterstitialAd.show();
		}
	}

}
