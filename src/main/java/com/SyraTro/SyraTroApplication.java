/*
 * Activities reach this shared trip state through getApplication, as BaseActivity casts it, and
 * pass start and end between screens by reading and writing these fields. The coordinates stay 0.0
 * until set. Each text and its point are set separately, so a caller that changes one must also
 * set the other.
 */
package com.SyraTro;

import android.app.Application;

import java.util.Locale;

/**
 * Holds the trip being searched: the start and end texts and points that every screen reads and
 * sets. The texts start empty, so the search screen shows the default address.
 */
public class SyraTroApplication extends Application {
	private String start_str = "";
	private String end_str = "";
	private double start_lat;
	private double start_long;
	private double end_lat;
	private double end_long;

	/** Language for the web requests' language parameter, e.g. "en". */
	public String getLanguage() {
		// Read on each call, so a locale change applies to the next request.
		return Locale.getDefault().getLanguage();
	}
	public String getStart_str() {
		return start_str;
	}
	public void setStart_str(String start_str) {
		this.start_str = start_str;
	}
	public String getEnd_str() {
		return end_str;
	}
	public void setEnd_str(String end_str) {
		this.end_str = end_str;
	}
	public double getStart_lat() {
		return start_lat;
	}
	public void setStart_lat(double start_lat) {
		this.start_lat = start_lat;
	}
	public double getStart_long() {
		return start_long;
	}
	public void setStart_long(double start_long) {
		this.start_long = start_long;
	}
	public double getEnd_lat() {
		return end_lat;
	}
	public void setEnd_lat(double end_lat) {
		this.end_lat = end_lat;
	}
	public double getEnd_long() {
		return end_long;
	}
	public void setEnd_long(double end_long) {
		this.end_long = end_long;
	}
}
