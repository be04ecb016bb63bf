package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Google Analytics v2 EasyTracker (an analytics service, not rebuilt here): it only
 * logs the activity starts and stops, and hands out a Tracker that logs events.
 */
public class EasyTracker {

	static final String TAG = "EasyTracker";

	private static final EasyTracker instance = new EasyTracker();

	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activity start: " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activity stop: " + activity.getClass().getSimpleName());
	}
}
