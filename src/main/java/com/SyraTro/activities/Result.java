/*
 * Shows a driving route between the start and end points held by the application object, with
 * three fare estimates and the tunnels the route passes. onCreate sets up the ad, the map and a
 * blue polyline, then starts TaxiAsyncTask. Its background step fetches a route text by URL and
 * cuts out the encoded point string, the distance and the duration. It then decodes the points
 * into the polyline, raising a flag for each tunnel box it meets, and computes fares with
 * fareCalculate before makeTunnelText adds surcharges. onPostExecute reads those fields to draw
 * the route, append a numbered record to the "Record" preferences and show a summary dialog.
 */
package com.SyraTro.activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.SyraTro.Base.API;
import com.SyraTro.Base.BaseFragmentActivity;
import com.SyraTro.Base.Constant;
import com.SyraTro.SyraTroApplication;
import com.SyraTro.Opensource.SVProgressHUD;
import com.SyraTro.R;
import com.SyraTro.object.SearchResultObject;
import com.Manager.ConnectionManger.ConnectionManager;
import com.Manager.ConnectionManger.Object.ConnectionResultStringObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class Result extends BaseFragmentActivity{
	
	/**
	 * Start position in degrees times one million, truncated to int; onCreate replaces these
	 * starting values from the application's start point, so a latitude of 22.5 becomes 22500000.
	 */
	int INITIAL_LATITUDE = 22444560;
	int INITIAL_LONGITUDE = 114030190;
	/**
	 * Zoom used by the delayed camera move in onCreate.
	 */
	static final int INITIAL_ZOOM_LEVEL = 12;
	SyraTroApplication application;
	private GoogleMap map;
	PolylineOptions rectOptions;
	/**
	 * Decoded route points in order, handed to SearchResultObject in onPostExecute alongside the
	 * same points added to rectOptions.
	 */
	ArrayList<LatLng> arrayList;
	TextView tv;
	Geocoder geocoder;
	
	String startpoint;
	String endpoint;
	
	String time;
	String distance;
	/**
	 * Route length in kilometres: the parsed distance text divided by 1000.
	 */
	double dist = 0.0;
	
	/**
	 * Fare totals for fareCalculate types 0, 1 and 2; makeTunnelText then adds the same surcharge
	 * to each, and they are rounded only when saved and shown.
	 */
	double red = 0.0;
	double green = 0.0;
	double blue = 0.0;
	
	AlertDialog.Builder alertBuilder;
	
	
	/**
	 * Tunnel flags, each 0 until doInBackground finds a decoded point inside that tunnel's box and
	 * sets it to 1; nothing resets them, and makeTunnelText reads them.
	 */
	int hkSonT = 0;
	int lionT = 0;
	int shingMT = 0;
	int tseungKOT = 0;
	int shatT = 0;
	int crossHT = 0;
	int eastT = 0;
	int westT = 0;
	int daiLST = 0;
	int taiNamT = 0;
	int tsingY = 0;
	/**
	 * Newline-joined tunnel names from makeTunnelText, saved with the record and shown in both
	 * dialogs.
	 */
	String tunnels = ""; 
	
	/**
	 * Index of the record to write, read from preferences just before saving.
	 */
	int numOfRecord = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);  

		application = (SyraTroApplication)getApplication();
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		
	    rectOptions = new PolylineOptions();
	    
		// Points are appended in doInBackground, but the line is added to the map only in
		// onPostExecute, after decoding has finished.
		rectOptions.width(25).color(Color.BLUE).geodesic(true);
	    arrayList = new ArrayList<LatLng>();
	    
		startpoint = application.getStart_str();
		endpoint = application.getEnd_str();
		
		// Both coordinates are multiplied by one million and cast, so the fractional part beyond
		// six decimals is dropped.
		INITIAL_LATITUDE = (int)(application.getStart_lat()*1000000);
		INITIAL_LONGITUDE = (int)(application.getStart_long()*1000000);
		
		Handler handler = new Handler();
	
		// Posted on the handler created in onCreate, so the camera move runs one second later and
		// centres the start point at INITIAL_ZOOM_LEVEL.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				double start_lat = application.getStart_lat();
				double start_long = application.getStart_long();

				CameraUpdate zoomTo = CameraUpdateFactory.newLatLngZoom(new LatLng(start_lat, start_long), INITIAL_ZOOM_LEVEL);

				map.animateCamera(zoomTo);
			}
		}, 1000);
		
		
		// Started last because doInBackground appends to rectOptions and arrayList, which must
		// already exist.
		TaxiAsyncTask task = new TaxiAsyncTask();
		task.execute();
		
	}
	
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Results travel through the outer class's fields, not the return value: doInBackground returns
	 * the tunnel text, or null when the route could not be read.
	 */
	class TaxiAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The HUD stays up until onPostExecute dismisses it, which happens whether or not a
			// route was read.
			SVProgressHUD.showInView(Result.this, "Loading", true);
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The base comes from the API.MAPS_BASE system property when set, otherwise the
			// default host; start and end coordinates are appended as doubles and sent by POST
			// with an empty parameter list.
			String String_URL = System.getProperty(API.MAPS_BASE, "http://maps.google.com") + "/maps?output=dragdir&saddr="+application.getStart_lat()+","+application.getStart_long()+"&daddr="+application.getEnd_lat()+","+application.getEnd_long(); 
			

			try {
				ArrayList<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
				ConnectionResultStringObject object = (ConnectionResultStringObject)
						ConnectionManager.openRequest (
								ConnectionManager.REQUEST_TYPE.POST,
								String_URL,
								namevaluepairs,
								ConnectionManager.ENCRYPT_TYPE.NO,
								ConnectionManager.RETURN_TYPE.STRING);
				String result = object.getString(); 
				
				// If a marker is absent, indexOf gives -1 and the substring call throws; the catch
				// then returns null, so nothing is drawn or saved.
				int start = result.indexOf("points:");
				int end = result.indexOf(",levels:");
				
				// start+8 skips the 7 characters of "points:" and one more, and end-1 drops the
				// character just before ",levels:".
				String pointVia = result.substring(start+8, end-1);
				
				// The regex matches two literal backslashes and the replacement is one literal
				// backslash, so each escaped pair collapses to one before decoding.
				Pattern p = Pattern.compile("\\\\\\\\");
				pointVia = p.matcher(pointVia).replaceAll("\\\\");
				
				// The marker is 16 characters long, and the distance ends two characters before
				// the first " / ".
				start = result.indexOf("{tooltipHtml:\" (");
				end = result.indexOf(" / ")-2;
				distance = result.substring(start+16, end);
				
				// Read as a plain number and scaled down by 1000, so "3500" gives dist 3.5.
				dist = Double.parseDouble(distance);
				dist = dist/1000.0;
				
				// Fares must be computed here, before makeTunnelText runs, because makeTunnelText
				// adds the tunnel surcharges to these totals.
				red = fareCalculate(0, dist);
				green = fareCalculate(1, dist);
				blue = fareCalculate(2, dist);		
				
				start = result.indexOf(" / ");
				end = result.indexOf(" min");
				
				// Duration is the text between " / " and " min", kept as a string for saving and
				// display.
				time = result.substring(start+3, end);
				
				
				
				Log.d("Result", result);
				Log.d("Result", distance +" "+ time);
				

				// Decode the encoded polyline and flag the tunnels the route passes
				int len = pointVia.length();
				// lat and lng hold running sums of decoded deltas in units of 1e-5 degree; each
				// loop pass reads one latitude delta, then one longitude delta.
				int index = 0;
				int lat = 0;
				int lng = 0;

				while (index < len) {
					int b;
					int shift = 0;
					int result1 = 0;
					do {
						// Each character minus 63 gives a 6-bit value: its low 5 bits are packed
						// in order of increasing shift, and bit 0x20 means another character
						// follows. For example, 'A' gives 2, which ends the value with result1 =
						// 2.
						b = pointVia.charAt(index++) - 63;
						result1 |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					// The low bit marks a negative number: 2 decodes to 1, and 1 decodes to ~0 =
					// -1.
					int dlat = (( result1 & 1) != 0 ? ~(result1 >> 1) : (result1 >> 1));
					lat += dlat;

					shift = 0;
					result1 = 0;
					do {
						b = pointVia.charAt(index++) - 63;
						result1 |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					int dlng = (( result1 & 1) != 0 ? ~(result1 >> 1) : (result1 >> 1));
					lng += dlng;

					// Dividing by 1e5 turns the running sums into degrees, so a sum of 1 is
					// 0.00001.
					double flat = ((double)lat/100000);
					double flon = ((double)lng/100000);
					Log.d("p","flat : "+flat+" flon :" +flon);

						arrayList.add(new LatLng(flat,flon));
						rectOptions.add(new LatLng(flat,flon));
					
						
						// Each test checks a square of the given half-width around a fixed point;
						// because of the else-if chain, a point can raise only the first flag
						// whose square it falls in.
						if(Math.abs(flat-22.257246)<0.005 && Math.abs(flon-114.180136) < 0.005){
							hkSonT =1;
						}
						else if(Math.abs(flat-22.357037)<0.003 && Math.abs(flon-114.172862) < 0.003){
							lionT =1;
						}
						else if(Math.abs(flat-22.376528)<0.0035 && Math.abs(flon-114.146855) < 0.0035){
							shingMT =1;
						}	
						else if(Math.abs(flat-22.321212)<0.002 && Math.abs(flon-114.253489) < 0.002){
							tseungKOT =1;
						}
						else if(Math.abs(flat-22.350378)<0.0015 && Math.abs(flon-114.157026) < 0.0015){
							shatT =1;
						}
						else if(Math.abs(flat-22.28447)<0.002 && Math.abs(flon-114.183188) < 0.002){
							crossHT =1;
						}
						else if(Math.abs(flat-22.299723)<0.0005 && Math.abs(flon-114.231572) < 0.0005){
							eastT =1;
						}
						else if(Math.abs(flat-22.301455)<0.003 && Math.abs(flon-114.156865) < 0.003){
							westT =1;
						}
						else if(Math.abs(flat-22.372341)<0.002 && Math.abs(flon-114.21384) < 0.002){
							daiLST =1;
						}
						else if(Math.abs(flat-22.378016)<0.005 && Math.abs(flon-114.064736) < 0.005){
							taiNamT =1;
						}
						else if(Math.abs(flat-22.341185)<0.005 && Math.abs(flon-114.049973) < 0.005){
							tsingY =1;
						}
						
					
				}
				
				// Called after all points are decoded, so every flag is final and the surcharges
				// are added to the fares computed above.
				tunnels = makeTunnelText();
				return tunnels;

			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null result tells onPostExecute that parsing failed.
			return null;
		}
		
				
		@Override
		protected void onPostExecute(String result) {
			SVProgressHUD.dismiss(Result.this);
			// The HUD is already dismissed, so a failed fetch just leaves an empty map with no
			// dialog or record.
			if (result == null)
				return;
			map.addPolyline(rectOptions);
			map.addMarker(new MarkerOptions().position(new LatLng(application.getStart_lat(),application.getStart_long())).title(getString(R.string.start_title)).icon(BitmapDescriptorFactory.fromResource(R.drawable.taxistart)));
			map.addMarker(new MarkerOptions().position(new LatLng(application.getEnd_lat(),application.getEnd_long())).title(getString(R.string.end_title)).icon(BitmapDescriptorFactory.fromResource(R.drawable.taxiend)));
			
			String currentDateString = DateFormat.getDateInstance().format(new Date());
			String currentTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
			// Reads the current record count, which becomes the suffix for the new record's keys.
			numOfRecord = loadPreferences();
			
			// Fares are rounded to whole numbers before storage, so 23.4 is stored as "23".
			savePreferences(currentDateString, currentTimeString, startpoint, endpoint, distance, time, Math.round(red), Math.round(green), Math.round(blue), tunnels, numOfRecord);

			SearchResultObject object = new SearchResultObject(startpoint, endpoint, time,  distance, tunnels, Math.round(red), Math.round(green), Math.round(blue), arrayList);
			String showresult = Constant.makeResultSummary(getApplicationContext(), object);
			
			new AlertDialog.Builder(Result.this)
			.setTitle(getString(R.string.search_result_title))
			.setMessage(showresult)
			.setPositiveButton(getString(R.string.close), null).show();
			
			
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Returns the fare for type 0, 1 or 2 at distance distan in km. Below 2 km only the flat base
	 * applies, and any other type returns 0.
	 */
	double fareCalculate (int type, double distan){
		double fare=0.0;
		
		if(distan >= 2.0){
			if(type==0){
				// Each started 0.2 km beyond 2 km costs one step. For type 0 at 2.4 km that is 2
				// steps × 1.5 = 3, plus the base 20 = 23.
				fare = (Math.ceil((distan-2.0)/0.2))*1.5;
				// Past 52.5 (35 steps, i.e. 9 km), type 0 charges 1 per step beyond 9 km: at 10
				// km, 52.5 + 5 = 57.5, then 77.5 with the base.
				if (fare>52.5)
					fare = 52.5+(Math.ceil((distan-2.0-7.0)/0.2));
			}
			else if(type==1){
				fare = (Math.ceil((distan-2.0)/0.2))*1.3;
				// Type 1 switches at 39.0 (30 steps, i.e. 8 km) to 1 per step beyond 8 km.
				if (fare>39.0)
					fare = 39.0+(Math.ceil((distan-2.0-6.0)/0.2));
			}
			else if(type==2){
				fare = (Math.ceil((distan-2.0)/0.2))*1.3;
				// Type 2 switches at 117.0 (90 steps, i.e. 20 km) to 1.2 per step beyond 20 km.
				if (fare >117.0)
					fare = 117.0+(Math.ceil((distan-2.0-18.0)/0.2))*1.2;
			}
		}
		// The flat base is added after the distance part, so it also applies under 2 km.
		if(type==0)
			fare+=20.0;
		else if(type==1)
			fare+=16.5;
		else if(type==2)
			fare+=15.0;
		
		return fare;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Compares the item title with a fixed string; a match builds a text from the route fields
		// and the rounded fares, and any other item shows a second fixed dialog.
		if(item.getTitle().toString().equalsIgnoreCase("\u00ca\u00ea\u00fa\u00c2\u221e\u00e3\u00c1\u00b5\u00ea\u00ca\u00fb\u00fa")){
			String showresult =
					"\u00cb\u00b5\u2211\u00c8\u00aa\u00fb : "+ startpoint +
					"\n\u00c1\u00b5\u00c7\u00c8\u00aa\u00fb : "+ endpoint +
					"\n\u00cb\u2211\u00f9\u00c8\u00f5\u00a2 : "+ distance +
					"\u00c2\u00d6\u00a8\u00c8\u00e1\u00e5\n\u00ca\u00f4\u00c7\u00c8\u00f1\u00ec : "+ time +
					"\u00c2\u00e0\u00dc\u00c8\u00ea\u00f2\n\n\u00c1\u00a9\u00f8\u00cb\u2202\u00e4\u00c8\u00f6\u00df\u00c8\u00c5\u00ec : \n"+ tunnels +
					"\n\n\u00cb\u00aa\u00e4\u00cb\u2264\u00aa (\u00cb\u00aa\u00e4\u00cb\u2264\u00aa\u00c2\u2211\u2264\u00c2\u00e5\u00d6\u00ca\u00e3\u00a8\u00c1\u00a9\u00f8\u00cb\u2202\u00e4\u00c8\u00f6\u00df\u00c8\u00c5\u00ec\u00c1\u00f6\u00d1\u00cb\u2264\u00aa\u00c1\u00ee\u00ae\u00d4\u00ba\u00e5\u00c2\u00b6\u00c7\u00ca\u00fa\u00e2)\n\u00c1\u00a5\u00d6\u00c1\u00f6\u00d1 : $"+ Math.round(red) +
					"\n\u00c1\u2202\u2020\u00c1\u00f6\u00d1 : $"+ Math.round(green) +
					"\n\u00cb\u00f3\u00e7\u00c1\u00f6\u00d1 : $"+ Math.round(blue) +
					"\n\n\u00ca\u00e5\u00e2\u00cb\u00f8\u00ee\u00c2\u00f5\u00fb\u00c8\u00e7\u00b5\u00c8\u00e1\u00e7\u00ca\u00f1\u221e\u00ca\u00ea\u00fa\u00c2\u221e\u00e3";
			
			showAlertDialog("\u00ca\u00ea\u00fa\u00c2\u221e\u00e3\u00c1\u00b5\u00ea\u00ca\u00fb\u00fa", showresult);
		}
		else{
			showAlertDialog("\u00c8\u00f3\u00fa\u00ca\u00f1\u00ba", "\u00c1\u00f6\u00d1\u00c2\u00a3\u00b4\u00ca\u00ee\u2202\u00cb\u2264\u00aa\u00cb\u00ae\u00e0\u00c1\u00c6\u00f3\u00ca\u00a9\u00fc\n"
										+ "HK TAXI FARE CALTOR\n"
										+ "\n"
										+ "v1.4.5\u00c1\u00e2\u00e0\u00ca\u00fa\u00a8\n"
										+ "\n"
										+ "\u00c1\u00f6\u00d1\u00c2\u00a3\u00b4\u00ca\u00ee\u2202\u00cb\u2264\u00aa\u00cb\u00ae\u00e0\u00c1\u00c6\u00f3\u00ca\u00a9\u00fc\u00ca\u00fa\u00c9\u00ca\u2020\u03c0\u00ca\u00ec\u00f6\u2030\u03a9\u00f8\u00c1\u00ee\u00ae\u00cb\u00c4\u00d6\u00c8\u00c5\u220f\u00ca\u00ec\u00e1\u00c1\u00f6\u00d1\u00cb\u00b5\u2211\u00c8\u00aa\u00fb\u00c2\u00ed\u00e5\u00c1\u00b5\u00c7\u00c8\u00aa\u00fb\u00d4\u00ba\u00e5\u00cb\u00b6\u00e8\u00c2\u00e4\u00c9\u00c2\u00e1\u222b\u00c8\u00c5\u00a9\u00c2\u00ea\u00e0\u00c1\u00f6\u00d1\u00cb\u2211\u00d8\u00c1\u2211\u00f6 \u00c8\u00b0\u00d8\u00c1\u00a7\u222b\u00ca\u00e2\u00c4\u00c8\u00fa\u00c4\u00c1\u00f6\u00d1\u00c2\u00a7\u00df\u00ca\u00d6\u00ae\u00ca\u00f4\u00c7\u00c8\u00f1\u00ec\u00d4\u00ba\u00e5\u2030\u00aa\u2022\u00c2\u00e8\u00e4\u00cb\u00ae\u00e0\u00c1\u00c6\u00f3\u00c2\u00e1\u222b\u00ca\u2260\u00a7\u00c1\u00ae\u00e3\u00c1\u00f6\u00d1\u00c2\u00a3\u00b4\u00c1\u00f6\u00d1\u00ca\u00ee\u2202\u00cb\u2264\u00aa\n"
										+ "\u2030\u03a9\u00f8\u00c1\u00ee\u00ae\u00cb\u00c4\u00d6\u00c2\u00e8\u00d8\u00ca\u2020\u03c0\u00ca\u00ec\u00f6\u00c2\u00f1\u00fa\u00c2\u2022\u03a9\u00d4\u00ba\u00e5\u00cb\u00ae\u2260\u00c2\u00c6\u00f6\u00cb\u00b5\u2211\u00c8\u00aa\u00fb\u00c2\u00ed\u00e5\u00c1\u00b5\u00c7\u00c8\u00aa\u00fb\n"
										+ "\n"
										+ "\u00c2\u00b6\u00c7\u00ca\u00fa\u00e2\u00c2\u00ef\u00e8\u00c8\u00b0\u00e5\u00c2\u00e8\u00d8\u00c1\u00f4\u00ba\u00c8\u00c4\u00c5\u00c8\u00f5\u00aa\u00c8\u00c9\u00b5\u00cb\u00e1\u2265\n"
										+ "developer@mail.example\n"
										+ "\n"
										+ "\u00ca\u2260\u00b0\u00cb\u00f8\u00e9\u00ca\u00e8\u00ea\u2030\u00e6\u00f5\u00ca\u00d1\u00e8\u00cb\u00b6\u00e3\u2030\u00aa\u2022\u2030\u03a9\u00fa\u00c2\u00e1\u222b\u00ca\u00ee\u03c0\u00c2\u00f1\u00d1\n"
										+ "\n"
										+ "\u00c1\u00ae\u00e3\u00c2\u00ba\u00e8\u00cb\u00ae\u2260\u00cb\u00ae\u00e0:Alex K.\n"
										+ "\u00c1\u00e2\u00e0\u00c8\u00f9\u00a2\u00cb\u00ae\u2260\u00cb\u00ae\u00e0:Jamie W.\n"
										+ "\n"
										+ "\n"
										+ "\u00ca\u00fa\u00a8\u00c1\u00ae\u00e3\u00c2\u00ba\u00e8\u00c1\u00f6\u00d1\u00c1\u00e2\u00e0\u00ca\u00a8\u00e4\u00c2\u00b1\u00a8 \u00c1\u00f6\u00d1\u00c2\u00a3\u00b4\u00ca\u00ee\u2202\u00cb\u2264\u00aa\u00cb\u00ae\u00e0\u00c1\u00c6\u00f3\u00ca\u00a9\u00fc \u00ca\u00e2\u00c4\u00ca\u00fa\u00e2\u00d4\u00ba\u00e5\u2030\u220f\u00e7\u00c2\u00e6\u00f3\u00ca\u00e4\u00d1\u00cb\u2022\u2264\n"
										+ "\n"
										+ "\n"
										+ "\u00c2\u00d6\u00e7\u00cb\u2264\u00a8\u00cb\u00c5\u2264\u00ca\u00f2\u00e9\n"
										+ "\u00ca\u00fa\u00a8\u00c1\u00ae\u00e3\u00c2\u00ba\u00e8\u00ca\u00e2\u00c4\u00ca\u00fa\u00e2\u00c2\u00d6\u00df\u00c2\u00c6\u03c0\u00c2\u00e8\u2122\u2030\u00e6\u00f5\u00c2\u00e8\u00c9\u00cb\u00c4\u00c9");
		}
		// The parent's handling still runs after either dialog is shown.
		return super.onOptionsItemSelected(item);
	}
	
	
    /**
     * Single-button dialog; the null listener means the button only closes it.
     */
    private void showAlertDialog(String title, String message) {
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("Close",null).show();
    }
    
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key means it never reaches the default handling, so it does not close
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)        
			return true;
		return super.onKeyDown(keyCode, event);
	}
	
	int loadPreferences(){
		// The record count defaults to 0 when nothing has been saved yet.
		SharedPreferences pref = getSharedPreferences("Record",MODE_PRIVATE);
		return pref.getInt("NumberOfRecord", 0);
	}
	void savePreferences(String currentDate, String currentTime, String start, String stop, String distance, String min, long redF, long greenF, long BlueF, String tunnels, int numberofrecord){
		SharedPreferences pref = getSharedPreferences("Record",MODE_PRIVATE);
		// Every field is stored under its name plus the record index and committed on its own; the
		// count is raised last, so a record's fields are written before the count includes them.
		pref.edit().putString("Date"+numberofrecord,currentDate).commit();
		pref.edit().putString("Time"+numberofrecord,currentTime).commit();
		pref.edit().putString("Start"+numberofrecord,start).commit();
		pref.edit().putString("Stop"+numberofrecord,stop).commit();
		pref.edit().putString("KM"+numberofrecord,distance).commit();
		pref.edit().putString("Min"+numberofrecord,min).commit();
		pref.edit().putString("RedF"+numberofrecord,String.valueOf(redF)).commit();
		pref.edit().putString("GreenF"+numberofrecord,String.valueOf(greenF)).commit();
		pref.edit().putString("BlueF"+numberofrecord,String.valueOf(BlueF)).commit();
		pref.edit().putString("Tunnels"+numberofrecord,tunnels).commit();
		pref.edit().putInt("NumberOfRecord",numberofrecord + 1).commit();
	}

	/**
	 * Builds the tunnel list in a fixed order, separating names with newlines, and adds each
	 * flagged tunnel's surcharge equally to red, green and blue. It must run only once per route,
	 * because a second call would add the surcharges again.
	 */
	String makeTunnelText(){
		String showtext="";
		if(hkSonT==1){
			// The separator is added only once some text exists, so the list never starts with a
			// newline.
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.hksontunnel));
			red+=5.0; green+=5.0; blue+=5.0;
		}
		if(lionT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.liontunnel));
			red+=8.0; green+=8.0; blue+=8.0;
		}
		if(shingMT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.smtunnel));
			red+=5.0; green+=5.0; blue+=5.0;
		}
		if(tseungKOT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.tkotunnel));
			red+=3.0; green+=3.0; blue+=3.0;
		}
		if(shatT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.tsnstltunnel));
			red+=8.0; green+=8.0; blue+=8.0;
		}
		if(crossHT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.hkcrosshabourtunnel));
			red+=10.0; green+=10.0; blue+=10.0;
		}
		if(eastT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.eastcrosshabourtunnel));
			red+=25.0; green+=25.0; blue+=25.0;
		}
		if(westT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.westcrosshabourtunnel));
			red+=45.0; green+=45.0; blue+=45.0;
		}
		if(daiLST==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.ttstunnel));
			red+=15.0; green+=15.0; blue+=15.0;
		}
		if(taiNamT==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.tltunnel));
			red+=33.0; green+=33.0; blue+=33.0;
		}
		if(tsingY==1){
			if(showtext.length()!=0)
				showtext = showtext.concat("\n");
			showtext = showtext.concat(getString(R.string.tybridge));
			red+=30.0; green+=30.0; blue+=30.0;
		}
		// With no flag set, the text is the not-passed message instead of an empty string, and the
		// fares stay unchanged.
		if(showtext.length()==0)
			showtext = showtext.concat(getString(R.string.notpassthroughtunnel));
		return showtext;
	}
}
