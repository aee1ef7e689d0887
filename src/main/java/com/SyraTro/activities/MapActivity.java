/*
 * Lets the user pick a start or end point on a map and stores it in the shared application object.
 * The intent extra "TYPE" chooses which point is being picked and which marker icon is used. Each
 * map tap moves the single marker and starts a background address lookup, cancelling any earlier
 * one; the lookup result fills the address title and the address field. The tick handler copies
 * the last tapped point and address into the application and finishes, while the cross handler
 * only finishes.
 */
package com.SyraTro.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.SyraTro.Base.API;
import com.SyraTro.Base.BaseFragmentActivity;
import com.SyraTro.Base.Constant;
import com.SyraTro.Opensource.SVProgressHUD;
import com.SyraTro.R;
import com.SyraTro.object.AddressLatLngObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends BaseFragmentActivity {
	private GoogleMap map;
	/**
	 * Which point is being picked; any value other than START uses the end marker icon.
	 */
	Constant.TYPE type;
	/**
	 * Last tapped point; it stays null until the first tap, and while it is null the tick handler
	 * stores no location.
	 */
	LatLng latLng;
	/**
	 * Address from the latest lookup that returned a result; it is set only in the task's
	 * onPostExecute.
	 */
	String address;
	int drawable;
	Marker marker;
	/**
	 * At most one lookup is kept running; a new tap cancels the previous one.
	 */
	TaxiAsyncTask taxiAsyncTask = null;

	@Override
	public void onStart() {
		super.onStart();
		mGaTracker.sendView("/MapActivity");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_layout);
		 
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// The launching intent must carry a "TYPE" extra holding a Constant.TYPE value.
		type = (Constant.TYPE) getIntent().getExtras().get("TYPE");
		// Get a handle to the GoogleMap object.
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
				R.id.map)).getMap();
		map.setMyLocationEnabled(true);
		if (type == Constant.TYPE.START) {
			drawable = R.drawable.taxistart;
		} 
		else
			drawable = R.drawable.taxiend;
		
		// delay one second to animate the camera to the default position
		Handler handler = new Handler();
		// Waits one second before animating the camera to a fixed point at zoom level 12.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(
						new LatLng(22.32213, 114.169182), 12);
				map.animateCamera(yourLocation);

			}
		}, 1000);

		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			// On touch
			@Override
			public void onMapClick(LatLng point) {
				if (type == Constant.TYPE.START) {
					mGaTracker.sendEvent("/buttonClick", "mapOnClick/start", "MapActivity", 1L);
				} else if (type == Constant.TYPE.END) {
					mGaTracker.sendEvent("/buttonClick", "mapOnClick/end", "MapActivity", 1L);
				}
				Log.d("TAG", "Point : " + point);
				addMarkerToMap(point);
			}

		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Tick button is clicked
	 * 
	 * @param v
	 */
	public void tickOnClick(View v) {
		// The point and address go to the start or end fields of the application object depending
		// on type, and the event label includes the type and the current address.
		if (type == Constant.TYPE.START) {
			// Only store the location if one was picked
			if (latLng != null) {
				application.setStart_str(address);
				application.setStart_lat(latLng.latitude);
				application.setStart_long(latLng.longitude);
			}
		} else if (type == Constant.TYPE.END) {
			if (latLng != null) {
				application.setEnd_str(address);
				application.setEnd_lat(latLng.latitude);
				application.setEnd_long(latLng.longitude);
			}
		}
		mGaTracker.sendEvent("/buttonClick", "pickLocationFromMapView" + type + " " + address, "SearchMainActivity", 1L);
		finish();
	}

	/**
	 * Cross button is clicked
	 * 
	 * @param v
	 */
	public void crossOnClick(View v) {
		finish();
	}

	/**
	 * Place a marker at the clicked point and look up its address.
	 * 
	 * @param ll
	 */
	private void addMarkerToMap(LatLng ll) {
		this.latLng = ll;
		if (MapActivity.this.taxiAsyncTask != null) {
			// A cancelled task does not get onPostExecute, so a late reply for an old tap cannot
			// overwrite the title or address.
			MapActivity.this.taxiAsyncTask.cancel(true);
			MapActivity.this.taxiAsyncTask = null;
		}
		MapActivity.this.taxiAsyncTask = new TaxiAsyncTask(ll);
		MapActivity.this.taxiAsyncTask.execute();
		
	    // Removing the previous marker keeps a single marker on the map.
	    if(marker!=null)
			marker.remove();
		marker  = map.addMarker(new MarkerOptions().position(ll)
							   .icon(BitmapDescriptorFactory.fromResource(drawable)));
				
	}

	/**
	 * Looks up the address of a point in the background.
	 */
	class TaxiAsyncTask extends AsyncTask<String, String, AddressLatLngObject> {

		/**
		 * The task keeps its own point, so a later tap that changes the activity's latLng does not
		 * change what this task looks up.
		 */
		private LatLng latLng;

		public TaxiAsyncTask(LatLng point) {
			super();
			this.latLng = point;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view shown here is dismissed in onPostExecute.
			SVProgressHUD.showInView(MapActivity.this, "Loading", true);
		}

		@Override
		protected AddressLatLngObject doInBackground(String... params) {
			AddressLatLngObject addressLatLngObject = null;
			if (this.latLng != null) {
				// The query URL is the base address from API followed by "latitude,longitude"; for
				// latitude 1.5 and longitude 2.25 it appends "1.5,2.25".
				StringBuffer sb = new StringBuffer(API.getURLAddress(application));
				sb.append(this.latLng.latitude).append(",")
						.append(this.latLng.longitude);
				addressLatLngObject = API.tryJSON(sb.toString(),MapActivity.this);
			}
			return addressLatLngObject;
		}

		@Override
		protected void onPostExecute(AddressLatLngObject result) {
			SVProgressHUD.dismiss(MapActivity.this);
			// A null result leaves both the title text and the stored address unchanged.
			if (result != null) {
				((TextView) findViewById(R.id.addressTitleTextView))
						.setText(result.getAddress());
				address = result.getAddress();
			}
			super.onPostExecute(result);
		}

	}

}
