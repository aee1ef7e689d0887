/*
 * Filled by API.tryJSON or by GsonParser from matching JSON keys; an address that can't be
 * recognized comes back as a message with 0 coordinates.
 */
package com.SyraTro.object;

/**
 * One geocoding answer: the formatted address and its point.
 */
public class AddressLatLngObject {
	private String address;
	private double lat;
	private double lng;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
}
