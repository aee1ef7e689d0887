/*
 * Mirrors BaseActivity for fragment hosts: onCreate casts the application and fetches the
 * analytics tracker, so both fields stay null until it has run.
 */
package com.SyraTro.Base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.SyraTro.SyraTroApplication;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Base of the activities that host fragments (the maps): the same fields as BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Package-private so that BaseActivity, in the same package, uses this one tracker ID.
	 */
	static final String TRACKING_ID = "UA-00000000-1";
	protected SyraTroApplication application;
	protected Tracker mGaTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (SyraTroApplication) getApplication();
		mGaTracker = GoogleAnalytics.getInstance(this).getTracker(TRACKING_ID);
	}
}
