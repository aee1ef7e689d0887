/*
 * Builds geocoding URLs in the application's language and turns a geocoding reply into an
 * AddressLatLngObject. tryJSON fetches a URL through getStringJson, which sends a parameterless,
 * unencrypted POST via ConnectionManager, then reads the first result's formatted address and
 * location. getJSON is a separate GET path that returns the body already wrapped in brackets. Both
 * URL templates are built once, when the class is loaded, from the maps.base system property.
 */
package com.SyraTro.Base;

import android.content.Context;
import android.util.Log;

import com.SyraTro.SyraTroApplication;
import com.SyraTro.R;
import com.SyraTro.object.AddressLatLngObject;
import com.Manager.ConnectionManger.ConnectionManager;
import com.Manager.ConnectionManger.Object.ConnectionResultStringObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class API {
	/// system property naming the base address of the maps web APIs; unset keeps Google's
	public static final String MAPS_BASE = "maps.base";
	/// geocoding endpoints; "@#@#" is replaced with the application's language
	public static String urlLatLng = System.getProperty(MAPS_BASE, "http://maps.googleapis.com") + "/maps/api/geocode/json?sensor=false&language=@#@#&latlng=";
	/**
	 * Like urlLatLng, this is fixed at class initialisation, so maps.base must be set before API
	 * is first used; later changes to the property have no effect unless this public field is
	 * reassigned. Callers append the address text after "address=".
	 */
	public static String urlAddress = System.getProperty(MAPS_BASE, "http://maps.googleapis.com") + "/maps/api/geocode/json?sensor=false&language=@#@#&address=";
	
	public static String getURLLatLng(SyraTroApplication application_)
	{
		// Replaces every placeholder: with language "en" the result ends in "language=en&latlng=",
		// ready for the coordinates to be appended.
		return urlLatLng.replace("@#@#", application_.getLanguage());
	}
	public static String getURLAddress(SyraTroApplication application_)
	{
		return urlAddress.replace("@#@#", application_.getLanguage());
	}
	
	/**
	 * Any JSONException, including an empty results array, yields the cannot-recognise message
	 * with lat and lng both 0.0 instead of throwing; exceptions of other types are not caught
	 * here.
	 */
	public static AddressLatLngObject tryJSON(String address, Context context)
	{
		AddressLatLngObject output = new AddressLatLngObject();
		try {
			String jsonOutput = getStringJson(address);
			// the response is wrapped in an array so the first element is the whole reply
			JSONArray je = new JSONArray("["+jsonOutput+"]");
			JSONObject first = je.getJSONObject(0);
			JSONArray results = first.getJSONArray("results");
			
			// Only the first result is used; any further matches are ignored.
			JSONObject latlon = results.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
			
			output.setAddress(results.getJSONObject(0).getString("formatted_address"));
			output.setLat(latlon.getDouble("lat"));
			output.setLng(latlon.getDouble("lng"));
		}catch (JSONException e) {            
			Log.e("log_tag", "Error parsing data "+e.toString());
			output.setAddress(context.getString(R.string.cannot_regconize_address));
			output.setLat(0.0);
			output.setLng(0.0);
		}
		
		return output;
	}
	
	public static String getJSON(String url) { 
	    StringBuilder builder = new StringBuilder();
	    HttpClient client = new DefaultHttpClient();
	    HttpGet httpGet = new HttpGet(url);
	    try {
	      HttpResponse response = client.execute(httpGet);
	      StatusLine statusLine = response.getStatusLine();
	      int statusCode = statusLine.getStatusCode();
	      // Only a 200 reply contributes a body; any other status returns an empty string.
	      if (statusCode == 200) {
	        HttpEntity entity = response.getEntity();
	        InputStream content = entity.getContent();
	        BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	        String line;
	        // The brackets make the body a one-element JSON array, the same wrapping tryJSON adds
	        // itself to what getStringJson returns.
	        builder.append("[");
	        while((line = reader.readLine()) != null) {
	          builder.append(line);
	        }
	        builder.append("]");
	      }
	    } catch (ClientProtocolException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    return builder.toString();
	  }
	
	/**
	 * The URL is sent as a POST with an empty parameter list and no encryption. The result is cast
	 * to the string-result type because RETURN_TYPE.STRING is requested.
	 */
	public static String getStringJson(String URL){
		
		ArrayList<NameValuePair> valuePairs_ = new ArrayList<NameValuePair>();
		
		return ((ConnectionResultStringObject) ConnectionManager.openRequest(
				ConnectionManager.REQUEST_TYPE.POST,
				URL,
				valuePairs_,
				ConnectionManager.ENCRYPT_TYPE.NO,
				ConnectionManager.RETURN_TYPE.STRING)).getString();
	}
}
