/*
 * Lets the user set a start point and an end point, each chosen from a map, the device's GPS, a
 * typed address or speech. The chosen coordinates and address text are stored in the shared
 * application object, and onResume reads them back into the two text views. A choice in the picker
 * dialog goes through performAction to one of four pickers. Typed and spoken input both end in
 * pickLocationFromAddress, whose AddressAsyncTask geocodes the text through API.tryJSON and asks
 * for confirmation before storing it, while TaxiAsyncTask stores the reverse-geocoded GPS fix
 * directly. submitOnClick opens ResultAndPathActivity only when all four coordinates are non-zero
 * and both views name Hong Kong in the same language.
 */
package com.SyraTro.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SyraTro.Base.API;
import com.SyraTro.Base.BaseActivity;
import com.SyraTro.Base.Constant;
import com.SyraTro.SyraTroApplication;
import com.SyraTro.Opensource.SVProgressHUD;
import com.SyraTro.R;
import com.SyraTro.object.AddressLatLngObject;
import com.Manager.AlertDialogManager.AlertDialogManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * The two request codes tell onActivityResult which endpoint a speech result belongs to.
	 */
	private static final int REQUEST_CODE_Start = 1234;
	private static final int REQUEST_CODE_End = 5678;
	TextView startTV, endTV;
	/**
	 * Built on the first onResume only; later resumes reuse the same client.
	 */
	GoogleApiClient mGoogleApiClient = null;
	/**
	 * Kept as a field so that onPause can pass the exact instance registered in onResume to
	 * removeUpdates.
	 */
	LocationListener locationListener;

	@Override
	public void onStart() {
		super.onStart();
		// Records a screen view each time the activity becomes visible, not only when it is
		// created.
		mGaTracker.sendView("/SearchMainActivity");
	}
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView (R.layout.activity_syratro);

		// ADMob
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Ad requests from the emulator are marked as test requests; real devices get normal ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		mAdView.loadAd(adRequest);

		startTV = (TextView) findViewById(R.id.start_addressTextView);
		endTV = (TextView) findViewById(R.id.end_addressTextView);
	}
	@Override
	protected void onResume () {
		// Fetched again on every resume; the click handlers and both tasks read and write the
		// endpoint fields through this object.
		application = (SyraTroApplication) getApplication();
		super.onResume();
		
		// GoogleAPIClient
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(LocationServices.API)
			.build();
		}

		Criteria criteria = new Criteria();
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// An empty Criteria with enabledOnly false means the returned provider may be one that is
		// currently switched off.
		String provider = locationManager.getBestProvider(criteria, false);


		// Asks for updates with no minimum time and a 0.1 metre minimum distance; the listener
		// only logs, and onPause removes it.
		locationManager.requestLocationUpdates(provider, 0, 0.1f, locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				Log.d("LOG_TAG", "onStatusChanged");
			}

			@Override
			public void onProviderEnabled(String provider) {
				Log.d("LOG_TAG", "onProviderEnabled");

			}

			@Override
			public void onProviderDisabled(String provider) {
				Log.d("LOG_TAG", "onProviderDisabled");
			}

			@Override
			public void onLocationChanged(Location location) {
				Log.d("LOG_TAG", "onLocationChanged");
			}
		});

		/* 檢查是否有 值 及 是否為預設值*/
		if (application.getStart_str() != null && application.getStart_str().equalsIgnoreCase("")) {
			startTV.setText(getString(R.string.default_address));
		} else {
			startTV.setText(application.getStart_str());
		}
		if (application.getEnd_str() != null && application.getEnd_str().equalsIgnoreCase("")) {
			endTV.setText(getString(R.string.default_address));
		} else {
			endTV.setText(application.getEnd_str());
		}
	}

	@Override
	protected void onPause () {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_syratro, menu);
		return true;
	}

	/*
	 * buttonsOnClick
	 */

	public void submitOnClick (View v) {
		mGaTracker.sendEvent("/buttonClick", "submitOnClick", "SearchMainActivity", 1L);
		// A coordinate equal to 0 counts as not yet set, so all four must be filled before the
		// Hong Kong check runs.
		if (application.getStart_lat() == 0 || application.getStart_long() == 0 || application.getEnd_lat() == 0 || application.getEnd_long() == 0) {
			mGaTracker.sendEvent("/buttonClick", "submitOnClickFail/not_yet_set_both", "SearchMainActivity", 1L);
			AlertDialogManager.showDialog(this, this.getString(R.string.warning),
					this.getString(R.string.warning_message2), this.getString(R.string.close));
		} else if (	startTV.getText().toString().contains("Hong Kong") && endTV.getText().toString().contains("Hong Kong") ||
					startTV.getText().toString().contains("香港") && endTV.getText().toString().contains("香港")) {
			mGaTracker.sendEvent("/buttonClick", "submitOnClickSuccess", "SearchMainActivity", 1L);
			Intent intent = new Intent(this, ResultAndPathActivity.class);
			startActivity(intent);
		} else {
			mGaTracker.sendEvent("/buttonClick", "submitOnClickFail/not_both_HK", "SearchMainActivity", 1L);
			AlertDialogManager.showDialog(this, this.getString(R.string.warning),
					this.getString(R.string.warning_message), this.getString(R.string.close));
		}
	}

	public void setStartOnClick (View v) {
		mGaTracker.sendEvent("/buttonClick", "setStartOnClick", "SearchMainActivity", 1L);
		// The TYPE value is carried through the dialog, pickers and tasks to decide which endpoint
		// gets filled.
		showListDialog(Constant.TYPE.START);
	}

	public void setEndOnClick (View v) {
		mGaTracker.sendEvent("/buttonClick", "setEndOnClick", "SearchMainActivity", 1L);
		showListDialog(Constant.TYPE.END);
	}

	/*
	 * showListDialog
	 */

	public void showListDialog(final Constant.TYPE type_) {
		// The order of these items must match the case indices in performAction.
		final CharSequence[] items = {
				this.getString(R.string.input_method_choose_from_map),
				this.getString(R.string.input_method_gps),
				this.getString(R.string.input_method_input_address),
				this.getString(R.string.input_method_voice)
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.enter_method));
		// With -1 nothing is preselected; tapping an item both closes the dialog and starts the
		// picker, so the dialog needs no OK button.
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				dialog.dismiss();
				/*
				 * 0: MapView
				 * 1: GPS
				 * 2: input address
				 * 3: voice
				 */
				performAction(item, type_);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Turns the tapped list index into a picker call; any index not listed does nothing.
	 */
	void performAction(int actionIndex_, Constant.TYPE type_) {
		switch (actionIndex_) {
		case 0:
			pickLocationFromMapView(type_);
			break;
		case 1:
			pickLocationFromGPS(type_);
			break;
		case 2:
			// Opens the address dialog with an empty field, unlike the voice path, which pre-fills
			// it.
			pickLocationFromAddress(type_, "");
			break;
		case 3:
			pickLocationFromVoice(type_);
			break;
		case 4:
			pickLocationFromVoice(type_);
			break;
		default:
		}
	}

	void pickLocationFromMapView(Constant.TYPE type_) {
		Intent intent = new Intent (this, MapActivity.class);
		// Passes the endpoint on to the map screen under the "TYPE" key.
		intent.putExtra("TYPE", type_);
		mGaTracker.sendEvent("/buttonClick", "pickLocationFromMapView" + type_, "SearchMainActivity", 1L);
		startActivity(intent);
	}

	void pickLocationFromAddress(final Constant.TYPE type_, String address_){
		mGaTracker.sendEvent("/buttonClick", "pickLocationFromAddress" + type_ + " " + address_, "SearchMainActivity", 1L);
		// The text is pre-filled with address_ so that a spoken result can be corrected before it
		// is submitted.
		final EditText editText = new EditText(this);
		editText.setText(address_);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The text is read when the submit button is pressed, so edits made in the dialog
				// are included.
				new AddressAsyncTask(type_, editText.getText().toString(), SearchMainActivity.this).execute();
			}
		};

		AlertDialogManager.showDialogWithEditText(this,this.getString(R.string.enter_title), this.getString(R.string.enter_message), this.getString(R.string.submit), this.getString(R.string.close), listener, editText);
	}

	void pickLocationFromGPS(Constant.TYPE type_) {
		mGaTracker.sendEvent("/buttonClick", "pickLocationFromGPS" + type_, "SearchMainActivity", 1L);
		new TaxiAsyncTask(type_).execute();

	}

	void pickLocationFromVoice(Constant.TYPE type_) {
		mGaTracker.sendEvent("/buttonClick", "pickLocationFromVoice" + type_, "SearchMainActivity", 1L);
		PackageManager pm = getPackageManager();
		// Looks for any activity that handles speech recognition; starting the intent with none
		// installed would throw ActivityNotFoundException, so the user gets a warning instead.
		List<ResolveInfo> activities = pm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() == 0) {
			AlertDialogManager.showDialog(this, this.getString(R.string.warning), this.getString(R.string.warning_message3), this.getString(R.string.close));
		} else {
			Intent intent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(
					RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
					"Voice recognition Demo...");
			// The request code records the endpoint, because the result arrives later in
			// onActivityResult with no other context.
			if (type_ == Constant.TYPE.START) {
				startActivityForResult(intent, REQUEST_CODE_Start);
			} else if (type_ == Constant.TYPE.END){
				startActivityForResult(intent, REQUEST_CODE_End);
			}
		}
	}

	void pickLocationFromList(Constant.TYPE type_) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == REQUEST_CODE_Start && resultCode == RESULT_OK) ||
			(requestCode == REQUEST_CODE_End && resultCode == RESULT_OK)) {
			// Recognizer results are ordered by confidence, so index 0 is the top guess; it goes
			// into the address dialog for review rather than straight to geocoding.
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			String bestResult = matches.get(0);
			if (requestCode == REQUEST_CODE_Start) {
				pickLocationFromAddress(Constant.TYPE.START, bestResult);
			} else if (requestCode == REQUEST_CODE_End) {
				pickLocationFromAddress(Constant.TYPE.END, bestResult);
			}
		}
		// Called for every request code, so BaseActivity still sees results this method ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onConnected(Bundle dataBundle) {
		// getLastLocation returns null when the fused provider has no fix; the result is only
		// logged here.
		Location mLastLocation = LocationServices.FusedLocationApi
				.getLastLocation(mGoogleApiClient);

		if (mLastLocation != null) {
			Log.d("LOG_TAG", "FUCK");
		}
	}

	/**
	 * Reads only the GPS provider's cached fix and asks for no new one; returns null when the
	 * device has no such fix.
	 */
	private LatLng getCurrentLocation() {
		LatLng out = null;
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (location != null){
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			out = new LatLng(lat, lng);
		}
		return out;
	}

	@Override
	public void onConnectionSuspended(int arg0) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	class AddressAsyncTask extends AsyncTask <String, String, AddressLatLngObject> {
		String address;
		Constant.TYPE type;
		Context context;
		/**
		 * context_ is used only for string lookups when the result dialogs are built.
		 */
		public AddressAsyncTask (Constant.TYPE type_, String address_, Context context_) {
			type = type_;
			address = address_;
			context = context_;
		}
		@Override
		protected void onPreExecute () {
			super.onPreExecute();
			// Shown on the UI thread before the background lookup starts; onPostExecute dismisses
			// it first, on every outcome.
			SVProgressHUD.showInView(SearchMainActivity.this, "Loading", true);
		}
		@Override
		protected AddressLatLngObject doInBackground (String... params) {
			AddressLatLngObject latLngObject = null;
			try{
				// The address is URL-encoded as UTF-8 before it is appended to the query URL, so
				// "1 Queen's Road, Central" becomes "1+Queen%27s+Road%2C+Central".
				// Any exception leaves the result null, and onPostExecute then offers a retype
				// dialog.
				latLngObject = API.tryJSON(API.getURLAddress(application) + URLEncoder.encode(address, "UTF-8"), SearchMainActivity.this);
			} catch (Exception e) {

			}
			return latLngObject;
		}
		@Override
		protected void onPostExecute (final AddressLatLngObject result) {
			SVProgressHUD.dismiss(SearchMainActivity.this);
			// A failed lookup shows the entered address with a retype choice; the confirm button
			// has no listener, so it only closes the dialog and leaves the endpoint unchanged.
			if (result == null) {
				DialogInterface.OnClickListener listener_ = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						pickLocationFromAddress(type, "");
					}
				};
				AlertDialogManager.showDialogWithPNNAction(SearchMainActivity.this, context.getString(R.string.warning), context.getString(R.string.warning_message5) + "   " + address, context.getString(R.string.confirm), context.getString(R.string.retype), null, listener_);

			} else {
				Log.d("Address", result.getAddress());
				// An address that names Hong Kong in neither language is handled the same way as a
				// failed lookup, so points outside Hong Kong are never stored from this path.
				if (result.getAddress().contains("Hong Kong") == false
						&&
					result.getAddress().contains("香港") == false
				) {
					DialogInterface.OnClickListener listener_ = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							pickLocationFromAddress(type, "");
						}
					};
					AlertDialogManager.showDialogWithPNNAction(SearchMainActivity.this, context.getString(R.string.warning), context.getString(R.string.warning_message5) + "   " + address, context.getString(R.string.confirm), context.getString(R.string.retype), null, listener_);
				} else {
					// A zero latitude or longitude counts as unusable; the user then sees the
					// returned address text and can only retype.
					if (result.getLat() != 0 && result.getLng() != 0){
						DialogInterface.OnClickListener listener_retype = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								pickLocationFromAddress(type, "");
							}
						};
						// The endpoint is written only from this listener, so choosing retype
						// discards the result. The view is set from the stored string so that the
						// two stay the same.
						DialogInterface.OnClickListener listener_done = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (type == Constant.TYPE.START) {
									application.setStart_lat(result.getLat());
									application.setStart_long(result.getLng());
									application.setStart_str(result.getAddress());
									startTV.setText(application.getStart_str());
								} else if (type == Constant.TYPE.END) {
									application.setEnd_lat(result.getLat());
									application.setEnd_long(result.getLng());
									application.setEnd_str(result.getAddress());
									endTV.setText(application.getEnd_str());
								}
							}
						};
						// The typed address is shown with the confirmation message, so the user
						// can compare it with what was searched for.
						AlertDialogManager.showDialogWithPNNAction(SearchMainActivity.this, context.getString(R.string.warning), address + " " + context.getString(R.string.warning_message6), context.getString(R.string.confirm), context.getString(R.string.retype), listener_done, listener_retype);

					}else {

						DialogInterface.OnClickListener listener_retype = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								pickLocationFromAddress(type, "");
							}
						};
						AlertDialogManager.showDialogWithOneAction(SearchMainActivity.this, context.getString(R.string.warning), result.getAddress(), context.getString(R.string.retype), listener_retype);
					}
				}

			}
			super.onPostExecute(result);
		}
	}


	/**
	 * Reverse-geocodes the last GPS fix by appending "lat,lng" to the address URL; for example, a
	 * fix at 22.28, 114.16 adds "22.28,114.16".
	 */
	class TaxiAsyncTask extends AsyncTask <String, String, AddressLatLngObject> {
		Constant.TYPE type;
		public TaxiAsyncTask (Constant.TYPE type_) {
			type = type_;
		}
		@Override
		protected void onPreExecute () {
			super.onPreExecute();
			SVProgressHUD.showInView(SearchMainActivity.this, "Loading", true);
		}
		@Override
		protected AddressLatLngObject doInBackground (String... params) {
			AddressLatLngObject latLngObject = null;
			// With no cached GPS fix no request is made and the result stays null.
			if (getCurrentLocation() != null) {
				latLngObject = API.tryJSON(API.getURLAddress(application) + getCurrentLocation().latitude + "," + getCurrentLocation().longitude, SearchMainActivity.this);
			}
			return latLngObject;
		}
		@Override
		protected void onPostExecute (AddressLatLngObject result) {
			SVProgressHUD.dismiss(SearchMainActivity.this);
			// When there is no result, the endpoint is left unchanged and only the progress
			// display is dismissed.
			if (result == null) {
				getCurrentLocation();
			} else {
				// Unlike the address path, this stores the result without a confirmation dialog or
				// a Hong Kong check; only submitOnClick checks the region for this route.
				if (type == Constant.TYPE.START) {
					application.setStart_lat(result.getLat());
					application.setStart_long(result.getLng());
					application.setStart_str(result.getAddress());
					startTV.setText(application.getStart_str());
				} else if (type == Constant.TYPE.END) {
					application.setEnd_lat(result.getLat());
					application.setEnd_long(result.getLng());
					application.setEnd_str(result.getAddress());
					endTV.setText(application.getEnd_str());
				}
			}
			super.onPostExecute(result);
		}
	}
}
