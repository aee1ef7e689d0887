/*
 * Carries the outcome of calculateFrom2Points: the route distance and duration text, the fare and
 * tunnel results, and the decoded route points. distance and time start as empty strings, while
 * the other three fields stay null until set.
 */
package com.SyraTro.Calculate;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class CalculateResult {
	/**
	 * Holds distance.value from the directions response as text in metres, not kilometres.
	 */
	private String distance= "";
	private String time = "";
	private FareCalculateResult fareCalculateResult;
	private TunnelResultObject tunnelResultObject;
	private ArrayList<LatLng> pointsPassVia;
	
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
	public FareCalculateResult getFareCalculateResult() {
		return fareCalculateResult;
	}
	public void setFareCalculateResult(FareCalculateResult fareCalculateResult) {
		this.fareCalculateResult = fareCalculateResult;
	}
	public TunnelResultObject getTunnelResultObject() {
		return tunnelResultObject;
	}
	public void setTunnelResultObject(TunnelResultObject tunnelResultObject) {
		this.tunnelResultObject = tunnelResultObject;
	}
	public ArrayList<LatLng> getPointsPassVia() {
		return pointsPassVia;
	}
	public void setPointsPassVia(ArrayList<LatLng> pointsPassVia) {
		this.pointsPassVia = pointsPassVia;
	}
}
