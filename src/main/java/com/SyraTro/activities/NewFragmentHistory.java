/*
 * Fragment form of the history list: when its view is built it loads a banner ad, reads every
 * saved trip record from the host activity's "Record" preferences, reverses them so the newest
 * comes first, and binds them to a list whose taps open a summary dialog. The key scheme and
 * defaults are the same as in the history activity's loader. Reading preferences and showing
 * dialogs both go through getActivity(), so these steps need the fragment to be attached to an
 * activity.
 */
package com.SyraTro.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.SyraTro.Base.Constant;
import com.SyraTro.R;
import com.SyraTro.object.HistoryListBaseAdapter;
import com.SyraTro.object.RecordObject;
import com.Manager.AlertDialogManager.AlertDialogManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NewFragmentHistory extends Fragment {
	private ListView listView;
	/**
	 * Records in display order; the click listener indexes into this field, so it must hold the
	 * same list that was given to the adapter.
	 */
	private ArrayList<RecordObject> list;
	/**
	 * The empty public constructor lets the framework recreate the fragment.
	 */
	public NewFragmentHistory() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout parameters and the returned
		// view is added by the fragment manager.
		View v = inflater.inflate(
		R.layout.new_history_fragment, container, false);
		
	    AdView adView = (AdView)v.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
	    // Records are reloaded each time the view is created, so returning to this fragment shows
	    // records saved since the last load.
	    listView = (ListView) v.findViewById(R.id.listView); 
	 // get Array the historys dates 
	    list = reverseList(loadPreferences()); 
	    //create adapter 
	    HistoryListBaseAdapter adapter = new HistoryListBaseAdapter(list, getActivity()); 
	    //apply the adapter to bind your data to the ListView 
	    listView.setAdapter(adapter);
	    // set the list item click listener. 
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override 
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	    	{ RecordObject recordObject=list.get(position); 
	    	// Position comes from the reversed list; with 4 stored records, position 0 shows
	    	// stored index 3.
	    	showDetailsOfRecord(recordObject);
	    	} });
	    
	    return v;
	}
	/** 
	 * reverse the list 
	 * @param records the array will be reversed. 
	 * @return a reversed array 
	 */ 
	ArrayList<RecordObject> reverseList(ArrayList<RecordObject> records)
	{ 
		// Returns a new list and leaves the input as it is; an empty input gives an empty list.
		ArrayList<RecordObject> listObjects = new ArrayList<RecordObject>(); 
		for (int i = records.size() - 1; i >= 0; i--) { 
			listObjects.add(records.get(i)); 
		}
		return listObjects; 
	}
	
/** 
 * Show details of record
 * @param recordObject
 */ 
void showDetailsOfRecord(RecordObject recordObject)
{
	// Unlike the history activity, no click event is tracked before showing the dialog.
	AlertDialogManager.showDialog(getActivity(),getString(R.string.search_result_title), Constant.makeResultSummary(getActivity(), recordObject),getString(R.string.close));
}

ArrayList<RecordObject> loadPreferences()
{ 
	SharedPreferences pref = getActivity().getSharedPreferences("Record",Context.MODE_PRIVATE);
	// A missing count means no records. Each index i then reads its fields from keys ending in i,
	// such as "Date2" and "KM2" for i = 2.
	int numberOfRecord=pref.getInt("NumberOfRecord",0);
	ArrayList<RecordObject> list = new ArrayList<RecordObject>();
	for(int i=0;i<numberOfRecord;i++){
		String DateNumber="Date"+i;
		String TimeNumber="Time"+i;
		String StartNumber="Start"+i;
		String StopNumber="Stop"+i;
		String KmNumber="KM"+i;
		String MinNumber="Min"+i;
		String RedFNumber="RedF"+i;
		String GreenFNumber="GreenF"+i;
		String BlueFNumber="BlueF"+i;
		String RedReturnFNumber="RedReturnF"+i;
		String TunnelsNumber="Tunnels"+i;
		String start_latNumber="start_lat"+i;
		String start_longNumber="start_long"+i;
		String end_latNumber="end_lat"+i;
		String end_longNumber="end_long"+i;
		RecordObject recordObject = new RecordObject();
		// Absent text fields read as "NO Record" and absent coordinates as "0".
		recordObject.setDate(pref.getString(DateNumber, "NO Record"));
		recordObject.setTime(pref.getString(TimeNumber, "NO Record"));
		recordObject.setStart(pref.getString(StartNumber, "NO Record"));
		recordObject.setEnd((pref.getString(StopNumber, "NO Record")));
		recordObject.setKm(pref.getString(KmNumber, "NO Record"));
		recordObject.setTime(pref.getString(MinNumber, "NO Record"));
		recordObject.setRedf(pref.getString(RedFNumber, "NO Record"));
		recordObject.setGreenf(pref.getString(GreenFNumber, "NO Record"));
		recordObject.setBluef(pref.getString(BlueFNumber, "NO Record"));
		recordObject.setRedReturnf(pref.getString(RedReturnFNumber, "NO Record"));
		recordObject.setTunnels(pref.getString(TunnelsNumber, "NO Record"));
		recordObject.setStart_lat(pref.getString(start_latNumber, "0"));
		recordObject.setStart_long(pref.getString(start_longNumber, "0"));
		recordObject.setEnd_lat(pref.getString(end_latNumber, "0"));
		recordObject.setEnd_long(pref.getString(end_longNumber, "0"));
		// Records are kept in stored index order; onCreateView reverses them before display.
		list.add(recordObject);
		
		}
		return list;
		
}
}
