/*
 * Turns two map coordinates into a route, fare and tunnel summary. It asks the Google Directions
 * web service for a route and reads the distance, the duration text and the encoded overview
 * polyline of the first route's first leg. It decodes that polyline into points, passes the points
 * to TunnelResultObject, and passes the distance and tunnel flags to FareCalculateResult.
 * calculateFrom2Points drives the whole chain and returns null whenever the request or the parsing
 * fails.
 */
package com.SyraTro.Calculate;

import android.util.Log;

import com.SyraTro.Base.API;
import com.SyraTro.SyraTroApplication;
import com.Manager.ConnectionManger.ConnectionManager;
import com.Manager.ConnectionManger.Object.ConnectionResultObject;
import com.Manager.ConnectionManger.Object.ConnectionResultStringObject;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CalculateFromTwoPoints {
	/**
	 * A system property named by API.MAPS_BASE can replace the host; without it the public Google
	 * endpoint is used.
	 */
	final static String URL = System.getProperty(API.MAPS_BASE, "https://maps.googleapis.com") + "/maps/api/directions/json";
	final static String MAP_KEY = "YOUR_API_KEY";
	
	public static CalculateResult calculateFrom2Points(LatLng from,LatLng to,SyraTroApplication application){
		CalculateResult result = new CalculateResult();
		ConnectionResultStringObject resultStringObject = (ConnectionResultStringObject) CalculateFromTwoPoints.fetchDataFromGoogle( from, to,application);
		if(resultStringObject.getStatus()==ConnectionResultObject.STATUS.SUCCESS){
			Log.d("TAG", resultStringObject.getString());
			GoogleResultObject googleResultObject = parseDataFromGoogleResultObject(resultStringObject.getString());
			if(googleResultObject!=null){
				result.setDistance(googleResultObject.getDistance());
				result.setTime(googleResultObject.getTime());
				// The tunnel result is stored before the fare is built because the next line reads
				// it back through getTunnelResultObject to add the tolls.
				result.setTunnelResultObject(checkPassThroughTunnel(googleResultObject.getArrayList()));
				result.setFareCalculateResult(new FareCalculateResult(googleResultObject,result.getTunnelResultObject()));
				result.setPointsPassVia(googleResultObject.getArrayList());
			}else{
				result = null;
			}
		}else{
			result = null;
		}
		return result;
	}
	
	/**
	 * Requests the driving route between two points from the Google Directions API.
	 * @param from origin
	 * @param to destination
	 * @param application supplies the response language
	 * @return the raw string response
	 */
	public static ConnectionResultObject fetchDataFromGoogle(LatLng from,LatLng to,SyraTroApplication application){
		// Origin, destination, key and response language all go in the query string, so the
		// name-value list sent with the POST stays empty.
		String urlString = URL+"?origin="+from.latitude+","+from.longitude+"&destination="+to.latitude+","+to.longitude+"&key="+MAP_KEY+"&language="+application.getLanguage();
		ArrayList<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
		return ConnectionManager.openRequest(ConnectionManager.REQUEST_TYPE.POST, urlString, namevaluepairs,ConnectionManager.ENCRYPT_TYPE.NO,ConnectionManager.RETURN_TYPE.STRING);
	}
	
	/**
	 * Only routes[0] and its legs[0] are read. An empty routes array, a missing field or a
	 * polyline that ends mid-value throws, and the catch turns each such failure into a null
	 * result.
	 */
	public static GoogleResultObject parseDataFromGoogleResultObject(String json){
		GoogleResultObject resultObject = new GoogleResultObject();
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray array = obj.getJSONArray("routes");
			String pointVia = array.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
			resultObject.setDistance(obj.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("value"));
			
			Double dist = Double.parseDouble(resultObject.getDistance());
			dist = dist/1000;

			resultObject.setTime(obj.getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text"));
			resultObject.setArrayList(stringToPointArray(pointVia));
			
		} catch (Exception e) {
			resultObject =null;
		}
		return resultObject;
	}
	
	public static TunnelResultObject checkPassThroughTunnel(ArrayList<LatLng> arrayList){
		return new TunnelResultObject(arrayList);
	}
	
	// Decodes an encoded polyline string into a list of points
	public static ArrayList<LatLng> stringToPointArray(String pointVia){
		ArrayList<LatLng> arrayList = new ArrayList<LatLng>();
		int index = 0, len = pointVia.length();
		int lat = 0, lng = 0;

		// Decodes Google's encoded polyline format. Each character minus 63 gives 5 data bits plus
		// a 0x20 continuation flag. Each assembled number is a delta added to the running latitude
		// or longitude.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = pointVia.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// A set low bit marks a negative value, so the remaining bits are inverted: result 3
			// gives ~1 = -2, while result 2 gives 1.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = pointVia.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;
			
			// Running totals are integers scaled by 100000, so the two characters "??" decode to
			// one point at (0.0, 0.0).
			double flat = lat/100000.0;
			double flon = lng/100000.0;
			arrayList.add(new LatLng(flat,flon));
		}
		return arrayList;
	}
}
