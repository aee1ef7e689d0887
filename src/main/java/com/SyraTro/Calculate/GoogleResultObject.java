/*
 * Holder filled from a directions reply and read by FareCalculateResult. The fare tests set only
 * the distance, and text there that isn't a number is charged like a short trip, at the flag fare.
 */
package com.SyraTro.Calculate;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The parts of a directions reply that are used: distance in metres as text, duration text and
 * the decoded route points.
 */
public class GoogleResultObject {
	private String distance;
	private String time;
	/**
	 * Route points in order, the list TunnelResultObject scans for tunnels.
	 */
	private ArrayList<LatLng> arrayList;

	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public ArrayList<LatLng> getArrayList() {
		return arrayList;
	}
	public void setArrayList(ArrayList<LatLng> arrayList) {
		this.arrayList = arrayList;
	}
}
