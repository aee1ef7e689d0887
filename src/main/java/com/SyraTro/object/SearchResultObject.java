/*
 * Built once through the constructor, which sets every field; only getters follow. The fares are
 * kept as long and given out by String.valueOf, so a fare of 59 reads as "59", with no currency
 * sign or decimals.
 */
package com.SyraTro.object;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * A finished search as the older result screen keeps it; the fares are whole dollars.
 */
public class SearchResultObject {
	private String start_str;
	private String end_str;
	private String time;
	private String distance;
	private String tunnel;
	private long redTaxi;
	private long greenTaxi;
	private long blueTaxi;
	/**
	 * Route points the trip passes through; the constructor keeps the list passed in rather than a
	 * copy.
	 */
	private ArrayList<LatLng> pointsPassVia;

	public SearchResultObject(String start_str, String end_str, String time, String distance, String tunnel,
			long redTaxi, long greenTaxi, long blueTaxi, ArrayList<LatLng> pointsPassVia) {
		this.start_str = start_str;
		this.end_str = end_str;
		this.time = time;
		this.distance = distance;
		this.tunnel = tunnel;
		this.redTaxi = redTaxi;
		this.greenTaxi = greenTaxi;
		this.blueTaxi = blueTaxi;
		this.pointsPassVia = pointsPassVia;
	}

	public String getStart_str() {
		return start_str;
	}
	public String getEnd_str() {
		return end_str;
	}
	public String getTime() {
		return time;
	}
	public String getDistance() {
		return distance;
	}
	public String getTunnel() {
		return tunnel;
	}
	/**
	 * Text form only; a caller needing a number must parse it back.
	 */
	public String getRedTaxi() {
		return String.valueOf(redTaxi);
	}
	public String getGreenTaxi() {
		return String.valueOf(greenTaxi);
	}
	public String getBlueTaxi() {
		return String.valueOf(blueTaxi);
	}
}
