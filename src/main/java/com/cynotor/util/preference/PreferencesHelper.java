/*
 * Static helpers over one private SharedPreferences file for engine-wide values: a start counter,
 * a timestamp, a rated flag and arbitrary typed keys. Every read and write reopens the file
 * through the activity. Each write commits at once, so the value is stored when saveEngine
 * returns.
 */
package com.cynotor.util.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
	
	private static final String ENGINE_PREFS = "falantia_engine_prefs";
	private static final String ENGINE_STARTS = "falantia_engine_started_count";
	private static final String ENGINE_LAST_START = "falantia_engine_last_start";
	private static final String ENGINE_RATED = "falantia_engine_app_rated";
	
	
	/**
	 * Opens any named private preferences file, while the other helpers use only the engine file.
	 */
	public static SharedPreferences getPrefs(Activity a, String key) {
		return a.getSharedPreferences(key, Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences getEngine(Activity a) {
		return a.getSharedPreferences(ENGINE_PREFS, Context.MODE_PRIVATE);
	}
	
	public static void engineStarts(Activity a) {
		// With nothing stored yet the count reads as 0, so the first call saves 1.
		int starts = PreferencesHelper.getEngineStarts(a);
		starts++;
		PreferencesHelper.saveEngine(a, ENGINE_STARTS, starts);
	}
	
	public static void engineShutdown(Activity a) {
		// Stores the current time in milliseconds under the last-start key, the same key
		// getEngineLastStart reads.
		PreferencesHelper.saveEngine(a, ENGINE_LAST_START, System.currentTimeMillis());
	}
	
	public static void resetEngine(Activity a) {
		PreferencesHelper.saveEngine(a, ENGINE_STARTS, 0);
	}
	
	public static int getEngineStarts(Activity a) {
		return getEngine(a).getInt(ENGINE_STARTS, 0);
	}
	
	public static long getEngineLastStart(Activity a) {
		// With no stored time the default is the current time, so a value that was never saved
		// reads as now.
		return getEngine(a).getLong(ENGINE_LAST_START, System.currentTimeMillis());
	}
	
	public static void saveEngine(Activity a, String key, int value) {
		SharedPreferences.Editor editor = getEngine(a).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getInt(Activity a, String key) {
		return getEngine(a).getInt(key, 0);
	}
	
	public static String getString(Activity a, String key, String defValue) {
		return getEngine(a).getString(key, defValue);
	}
	
	public static void saveEngine(Activity a, String key, long value) {
		SharedPreferences.Editor editor = getEngine(a).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void saveEngine(Activity a, String key, String value) {
		SharedPreferences.Editor editor = getEngine(a).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void saveEngine(Activity a, String key, boolean value) {
		SharedPreferences.Editor editor = getEngine(a).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getRated(Activity a) {
		return getEngine(a).getBoolean(ENGINE_RATED, false);
	}
	
	public static void setRated(Activity a) {
		PreferencesHelper.saveEngine(a, ENGINE_RATED, true);
	}
	
}
