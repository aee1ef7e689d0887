/*
 * Lists saved trip records newest first and shows a summary dialog for the tapped one. On creation
 * it reads every record from the "Record" preferences file, reverses the order, binds the result
 * to the list view through HistoryListBaseAdapter and installs a click listener. The reversed list
 * is kept in a field so that the listener's position maps to the same record the adapter shows.
 * Each tap also sends a click event through the tracker inherited from the base class.
 */
package com.SyraTro.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.SyraTro.Base.BaseActivity;
import com.SyraTro.Base.Constant;
import com.SyraTro.R;
import com.SyraTro.object.HistoryListBaseAdapter;
import com.SyraTro.object.RecordObject;
import com.Manager.AlertDialogManager.AlertDialogManager;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

	private ListView listView;
	/**
	 * Holds the records in display order, newest first; the click listener indexes into it, so it
	 * must stay the same list that was given to the adapter.
	 */
	private ArrayList<RecordObject> list;
	
	@Override
	public void onStart() {
		super.onStart();
		mGaTracker.sendView("/HistoryActivity");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		listView = (ListView) findViewById(R.id.listView);
		
		//get Array the historys dates
		list = reverseList(loadPreferences());
		
		//create adapter
		HistoryListBaseAdapter adapter = new HistoryListBaseAdapter(list, this);
		
		//apply the adapter to bind your data to the ListView
		listView.setAdapter(adapter);
		
		//set the list item click listener.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the reversed list; with 3 stored records, position 0 is stored
				// index 2.
				RecordObject recordObject=list.get(position);
				showDetailsOfRecord(recordObject);
				
			}
		});		
	}
	
	/**
	 * reverse the list
	 * @param records the array will be reversed.
	 * @return a reversed array
	 */
	ArrayList<RecordObject> reverseList(ArrayList<RecordObject> records) {
		
		// Builds a new list instead of reversing in place, so the input is left unchanged; an
		// empty input gives an empty list.
		ArrayList<RecordObject> listObjects = new ArrayList<RecordObject>();
		for (int i = records.size() - 1; i >= 0; i--) {
			listObjects.add(records.get(i));
		}
		return listObjects;
	}
	
	void showDetailsOfRecord(RecordObject recordObject) {
		mGaTracker.sendEvent("/buttonClick", "showDetailsOfRecord", "HistoryActivity", 1L);
		AlertDialogManager.showDialog(this, getString(R.string.search_result_title),Constant.makeResultSummary(this, recordObject),getString(R.string.close));
	}
	
	ArrayList<RecordObject> loadPreferences() {
		SharedPreferences pref = getSharedPreferences("Record",
				Context.MODE_PRIVATE);

		// The count says how many indexed record groups to read; a missing count gives 0 and so an
		// empty list.
		int numberOfRecord = pref.getInt("NumberOfRecord", 0);

		ArrayList<RecordObject> list = new ArrayList<RecordObject>();

		for (int i = 0; i < numberOfRecord; i++) {

			// Every field of record i is stored under its own key with i appended, so record 2
			// uses "Date2", "KM2", "start_lat2" and so on.
			String DateNumber = "Date" + i;

			String TimeNumber = "Time" + i;

			String StartNumber = "Start" + i;

			String StopNumber = "Stop" + i;

			String KmNumber = "KM" + i;

			String MinNumber = "Min" + i;

			String RedFNumber = "RedF" + i;

			String GreenFNumber = "GreenF" + i;

			String BlueFNumber = "BlueF" + i;

			String RedReturnFNumber = "RedReturnF" + i;

			String TunnelsNumber = "Tunnels" + i;

			String start_latNumber = "start_lat" + i;
			String start_longNumber = "start_long" + i;

			String end_latNumber = "end_lat" + i;
			String end_longNumber = "end_long" + i;

			RecordObject recordObject = new RecordObject();

			// Missing text fields fall back to "NO Record", while the coordinate fields below fall
			// back to "0".
			recordObject.setDate(pref.getString(DateNumber, "NO Record"));

			recordObject.setTime(pref.getString(TimeNumber, "NO Record"));

			recordObject.setStart(pref.getString(StartNumber, "NO Record"));

			recordObject.setEnd(pref.getString(StopNumber, "NO Record"));

			recordObject.setKm(pref.getString(KmNumber, "NO Record"));

			recordObject.setTime(pref.getString(MinNumber, "NO Record"));

			recordObject.setRedf(pref.getString(RedFNumber, "NO Record"));

			recordObject.setGreenf(pref.getString(GreenFNumber, "NO Record"));

			recordObject.setBluef(pref.getString(BlueFNumber, "NO Record"));

			recordObject.setRedReturnf(pref.getString(RedReturnFNumber,
					"NO Record"));

			recordObject.setTunnels(pref.getString(TunnelsNumber, "NO Record"));

			recordObject.setStart_lat(pref.getString(start_latNumber, "0"));
			recordObject.setStart_long(pref.getString(start_longNumber, "0"));

			recordObject.setEnd_lat(pref.getString(end_latNumber, "0"));
			recordObject.setEnd_long(pref.getString(end_longNumber, "0"));

			// The list follows stored index order, lowest index first; onCreate reverses it before
			// display.
			list.add(recordObject);

		}
		return list;
	}
}
