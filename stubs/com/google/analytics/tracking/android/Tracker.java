package com.google.analytics.tracking.android;

import android.util.Log;

/** Stand-in for the Google Analytics v2 Tracker (an analytics service): it logs each event. */
public class Tracker {

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(EasyTracker.TAG, "event: " + category + " / " + action + " / " + label + " / " + value);
	}
}
