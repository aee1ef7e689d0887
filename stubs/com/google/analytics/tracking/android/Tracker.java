/* Stand-in for the Google Analytics v2 tracker: each hit is written to the log instead of being sent. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String appScreen) {
		Log.i("GAV2", trackingId + " view " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("GAV2", trackingId + " event " + category + " " + action + " " + label + " " + value);
	}
}
