/* Stand-in for Google Play services' location API: the last fix comes from the device's GPS provider. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
	public static final Object API = new Object();
	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

	public static class FusedLocationProviderApi {
		/**
		 * Answers without any connected client, which Play services' version requires.
		 */
		public Location getLastLocation(GoogleApiClient client) {
			LocationManager locationManager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
			return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
	}
}
