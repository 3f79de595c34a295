/*
 * Stand-in for the Socialize SDK's ActionBarUtils. The real SDK wraps the layout with its sharing
 * bar; this one inflates the layout for the activity and returns it, with no bar.
 */
package com.socialize;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.socialize.entity.Entity;

public class ActionBarUtils {

	public static View showActionBar(Activity activity, int layoutResId, Entity entity) {
		return LayoutInflater.from(activity).inflate(layoutResId, null);
	}

}
