/*
 * onCreate prepares the banner ad, the map and a magenta polyline style, schedules a camera move
 * to the start point, then launches TaxiAsyncTask. The task computes a CalculateResult off the UI
 * thread into the shared result field. onPostExecute then draws the path, shows the summary
 * dialog, adds start and end markers and writes the record through loadPreferences and
 * savePreferences. The same result field backs showResultOnClick, which can reopen the dialog
 * later.
 */
package com.SyraTro.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.SyraTro.Base.BaseFragmentActivity;
import com.SyraTro.Base.Constant;
import com.SyraTro.Calculate.CalculateFromTwoPoints;
import com.SyraTro.Calculate.CalculateResult;
import com.SyraTro.SyraTroApplication;
import com.SyraTro.Opensource.SVProgressHUD;
import com.SyraTro.R;
import com.Manager.AlertDialogManager.AlertDialogManager;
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

/**
 * Shows the taxi route and fare computed for the start and end points held in SyraTroApplication.
 * Each successful result is appended to the "Record" preferences history.
 */
public class ResultAndPathActivity extends BaseFragmentActivity  {
	/**
	 * Supplies start and end coordinates and place strings for the calculation, the camera, the
	 * markers and the saved record.
	 */
	SyraTroApplication application;
	//Path Point of taxi
	ArrayList<LatLng> arrayList;
	private GoogleMap map;
	/**
	 * One options object is reused by drawPathOnMap; points are appended to it, so a second draw
	 * would include the earlier points too.
	 */
	PolylineOptions rectOptions;
	
	/**
	 * Reports a screen view to the inherited mGaTracker each time the activity starts.
	 */
	public void onStart() {
	    super.onStart();
	    mGaTracker.sendView( "/ResultAndPathActivity" );
	}

	/**
	 * Written by doInBackground and read on the UI thread; it stays null until the task finishes,
	 * and also afterwards if the calculation yields null.
	 */
	CalculateResult result; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.result);
        
      //admob
    	AdView adView = (AdView) findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
    	
        application = (SyraTroApplication)getApplication();
        
        map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
        
        rectOptions = new PolylineOptions();
        // Width 15, colour rgb(255, 0, 255), and geodesic so that segments follow the earth's
        // curve.
        rectOptions.width(15).color(Color.rgb(255, 0, 255)).geodesic(true);

        
        arrayList = new ArrayList<LatLng>();
        
        // The Handler is created on the main thread, so the Runnable runs there after 1000 ms and
        // moves the camera to the start point at zoom 12, whether or not the task has finished.
        Handler handler = new Handler();         
        handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				double lat = application.getStart_lat();
				double lng = application.getStart_long();
				
				
						
				CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12f);
							
				map.animateCamera(yourLocation);
			}
			
		}, 1000);

        // The delayed camera move and this task both start from onCreate, so which one completes
        // first is not fixed.
        new TaxiAsyncTask().execute();

    }
    
    
    
  //-----------Custom Asynctask
    class TaxiAsyncTask extends AsyncTask<String, String, String>
    {
    	
    		@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The HUD is dismissed in both branches of onPostExecute, so a null result still
				// clears it.
				SVProgressHUD.showInView(ResultAndPathActivity.this, "Loading", true);
			}
    	
				@Override
				protected String doInBackground(String... params) {
					// The output goes into the outer result field instead of the return value, so
					// params and the returned null are ignored.
					ResultAndPathActivity.this.result = CalculateFromTwoPoints.calculateFrom2Points(new LatLng(
						    	       application.getStart_lat(),
						    	       application.getStart_long()									    	       
									),
									new LatLng(
						    	       application.getEnd_lat(),
						    	       application.getEnd_long() 									    	       
									),
									application
									);
					return null;
				}
				
				@Override
				protected void onPostExecute(String result_) {
					// A null result skips drawing, the dialog, the markers and the saved record,
					// leaving only the dismissal.
					if (ResultAndPathActivity.this.result != null)
					{
						//4)draw on maps
				        ArrayList<LatLng> pointsPassVia = result.getPointsPassVia();
				        drawPathOnMap(pointsPassVia);
				        SVProgressHUD.dismiss(ResultAndPathActivity.this);
				    	//5)show result
						ResultAndPathActivity.this.showResultDialog(result);

						//add icon start point to google map
						map.addMarker(new MarkerOptions()
								.position(new LatLng(application.getStart_lat(), 
										application.getStart_long()))
								.title(getString(R.string.start_title))
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.taxistart)));
						
						//add icon end point to google map
						map.addMarker(new MarkerOptions()
						.position(new LatLng(application.getEnd_lat(), 
								application.getEnd_long()))
						.title(getString(R.string.end_title))
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.taxiend)));
						
						
						//5)store the result
				        String currentDateString = DateFormat.getDateInstance().format(new Date());
				        // The date uses the default locale's format; the time is 24-hour, e.g.
				        // 14:05:09.
				        String currentTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
				        
				        // The stored count is the next free index: with 3 records saved, this one
				        // is written under keys such as Date3, and the count becomes 4.
				        int numOfRecord = loadPreferences();
				        savePreferences(
				        		currentDateString,
				        		currentTimeString,
					        		application.getStart_str(),
					                application.getEnd_str(),
					                result.getDistance(),
					                result.getTime(),
					                Math.round(result.getFareCalculateResult().getRedTaxi()),
					                Math.round(result.getFareCalculateResult().getGreenTaxi()),
					                Math.round(result.getFareCalculateResult().getBlueTaxi()),
					                Math.round(result.getFareCalculateResult().getRedTaxiWithBackwardTunnel()),
					                Constant.makeTunnelText(ResultAndPathActivity.this, result.getTunnelResultObject()),
					                numOfRecord);
				  }
					else{
						SVProgressHUD.dismiss(ResultAndPathActivity.this);
					}
					
					super.onPostExecute(result_);
				}
    	
    }
    
    protected boolean isRouteDisplayed() {
    	 return false;
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    /** read the record from shared preference.  */
    int loadPreferences()
    {
        // The history screen must read the same "Record" file.
        SharedPreferences prefs = getSharedPreferences("Record", MODE_PRIVATE);
        
        // Returns 0 when no record has been saved, so the first record uses index 0.
        return prefs.getInt("NumberOfRecord", 0);
        
    }
    
    /** Code for Save records */
    void savePreferences(
                         String date,
                         String time,
                         String start,
                         String stop,
                         String dist,
                         String timeneed,
                         long redF,long greenF,long blueF,long redReturnF, String tunnels,
                         int numOfRecord)
    {
        /*
         * Declare shared preference name
         */
        SharedPreferences prefs = getSharedPreferences("Record", MODE_PRIVATE);
        
        /*
         * Save data
         */
        prefs.edit().putString("Date"+numOfRecord, date).commit();
        // Each field is committed by its own editor, and NumberOfRecord is committed only after
        // every field for this index has been written.
        prefs.edit().putString("Time"+numOfRecord, time).commit();
        prefs.edit().putString("Start"+numOfRecord, start).commit();
        prefs.edit().putString("Stop"+numOfRecord, stop).commit();
        prefs.edit().putString("KM"+numOfRecord, dist).commit();
        prefs.edit().putString("Min"+numOfRecord, timeneed).commit();
        // Rounded fares are stored as strings, e.g. 85 becomes "85", like every other field except
        // the count.
        prefs.edit().putString("RedF"+numOfRecord, redF+"").commit();
        prefs.edit().putString("GreenF"+numOfRecord, greenF+"").commit();
        prefs.edit().putString("BlueF"+numOfRecord, blueF+"").commit();
        prefs.edit().putString("RedReturnF"+numOfRecord, redReturnF+"").commit();
        prefs.edit().putString("Tunnels"+numOfRecord, tunnels).commit();
        
        // Coordinates are turned into strings by concatenation, which keeps the double's digits,
        // e.g. 22.3 becomes "22.3".
        prefs.edit().putString("start_lat"+numOfRecord, application.getStart_lat()+"").commit();
        prefs.edit().putString("start_long"+numOfRecord, application.getStart_long()+"").commit();
        prefs.edit().putString("end_lat"+numOfRecord, application.getEnd_lat()+"").commit();
        prefs.edit().putString("end_long"+numOfRecord, application.getEnd_long()+"").commit();
        /*
         * Increment number of record
         */
        prefs.edit().putInt("NumberOfRecord", numOfRecord+1).commit();
        
    }
    
    /** draw the path of taxi on maps.*/
    void drawPathOnMap(ArrayList<LatLng> pathList)
    {
   	 for (LatLng i:pathList)
   	 {
   		 rectOptions.add(i);
   	 }
   	 
   	 // addPolyline draws all accumulated points as one line, in the order they were added.
   	 map.addPolyline(rectOptions);
    }
    //show result dialog.
    void showResultDialog(CalculateResult result)
    {
    	 // The message is built by Constant.makeResultSummary from the result and the
    	 // application's stored points.
    	 AlertDialogManager.showDialog(
                 this, 
                 getString(R.string.search_result_title), 
                 Constant.makeResultSummary(this,result, application),
                 getString(R.string.close));
    }
    
    
    
    
    /**
     * Sends a click event to analytics first; result may still be null if the task has not
     * finished or produced nothing, and it is passed on unchanged.
     */
    public void showResultOnClick(View v)
    {
    		//google analytic
    	    mGaTracker.sendEvent("/buttonClick", "showResultOnClick", "ResultAndPathActivity", 1L );	
    		this.showResultDialog(this.result);
    }
    
    
    
    
}
