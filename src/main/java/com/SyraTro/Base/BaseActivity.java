/*
 * Sets both fields in onCreate right after super.onCreate, so subclasses can use them from their
 * own onCreate onward. The cast fails with ClassCastException if the manifest names another
 * Application class.
 */
package com.SyraTro.Base;

import android.app.Activity;
import android.os.Bundle;

import com.SyraTro.SyraTroApplication;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Base of the plain activities: gives each the application object and the analytics tracker.
 */
public class BaseActivity extends Activity {
	protected SyraTroApplication application;
	protected Tracker mGaTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (SyraTroApplication) getApplication();
		mGaTracker = GoogleAnalytics.getInstance(this).getTracker(BaseFragmentActivity.TRACKING_ID);
	}
}
