/*
 * Stand-in for Google Maps' map, which can't be had here. It draws nothing: it keeps the camera,
 * the markers, the lines and the click listener, and turns a tap on the map's view into the point
 * under it (Web Mercator around the camera target at the camera zoom, 256 pixels a tile).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	LatLng target = new LatLng(0, 0);
	float zoom = 2;
	boolean myLocationEnabled;
	OnMapClickListener onMapClickListener;
	final List<Marker> markers = new ArrayList<Marker>();
	final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/**
	 * Moves at once, with no animation or callback, unlike the real map, which moves over time.
	 */
	public void animateCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Returns nothing here, where the real map returns the Polyline it draws.
	 */
	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	/** A tap at (x, y) pixels on a map view of width by height pixels. */
	void tap(float x, float y, int width, int height) {
		if (onMapClickListener == null)
			return;
		double worldSize = 256 * Math.pow(2, zoom);
		double sinLat = Math.sin(Math.toRadians(target.latitude));
		double px = (target.longitude + 180) / 360 * worldSize + x - width / 2.0;
		double py = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize + y - height / 2.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / worldSize))));
		onMapClickListener.onMapClick(new LatLng(lat, px / worldSize * 360 - 180));
	}
}
