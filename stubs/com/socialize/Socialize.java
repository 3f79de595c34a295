/*
 * Stand-in for the Socialize SDK's Socialize class, which no registry serves. It keeps no session
 * and talks to no server; it only lets the project's activities run.
 */
package com.socialize;

import android.app.Activity;
import android.os.Bundle;

public class Socialize {

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
	}

}
