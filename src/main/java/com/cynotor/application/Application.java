/*
 * Holds process-wide shared state behind a lazily created singleton: the current Activity, the
 * collected errors and a map of loaded resources. setActivity must be called before setBrightness
 * or showRatingDialog, since both use that Activity.
 */
package com.cynotor.application;

import android.app.Activity;
import android.view.WindowManager;

import com.cynotor.error.ApplicationException;
import com.cynotor.util.notification.NotificationsHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class collects application scope-wise all the shared data throughout
 * the complete application as an attempt to prevent as much as possible
 * passing or returning data via Intents, Bundles or Shared preferences.
 */

public class Application {
	
	private static final String ENGINE_PREFS = "falantia_engine_prefs";
	
	private static Application mInstance;
	
	private Activity mActivity;

	private ArrayList<ApplicationException> mErrors = new ArrayList<ApplicationException>();
	
	private HashMap<String, HashMap<String, Object>> mLoadedResources;
	
	private boolean mRatingDialogShown = false;
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized Application getInstance() {
		if (mInstance == null) {
			mInstance = new Application();
		}
		
		return Application.mInstance;
	}
	
	public synchronized ArrayList<ApplicationException> getErrors() {
		return mErrors;
	}
	
	/**
	 * Synchronized on the same instance as getErrors, but getErrors hands out the live list
	 * itself, so callers iterating it are not guarded by that lock.
	 */
	public synchronized void addError(ApplicationException e) {
		mErrors.add(e);
	}
	
	public void setLoadedResources(HashMap<String, HashMap<String, Object>> params) {
		mLoadedResources = params;
	}
	
	public HashMap<String, HashMap<String, Object>> getLoadedResources() {
		return mLoadedResources;
	}
	
	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}
	
	public Activity getActivity() {
		return this.mActivity;
	}
	
	public void setBrightness(float brightness) {
		// Brightness is set through the window's layout params, and the change takes effect only
		// once setAttributes writes them back.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		mActivity.getWindow().setAttributes(lp);
	}
	
	public void showRatingDialog(int icon, int msgId, int titleId, String url) {
		// Shows the dialog at most once per singleton instance; NotificationsHelper receives
		// titleId before msgId.
		if (!this.mRatingDialogShown) {
			NotificationsHelper.showRatingDialog(mActivity, icon, titleId, msgId, url);
			this.mRatingDialogShown = true;
		}
	}

}
