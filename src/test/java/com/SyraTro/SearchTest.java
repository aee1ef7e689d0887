/*
 * Walks the search screen through its four ways of setting a point (map, GPS, typed address and
 * voice) and on to the result screen and its saved record. The chosen points travel between
 * screens on the shared app object, whose getters are read after each step. The expected place
 * names, distances and fares follow the answers the app gets back for its lookups.
 */
package com.SyraTro;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SyraTro.activities.MapActivity;
import com.SyraTro.activities.Result;
import com.SyraTro.activities.ResultAndPathActivity;
import com.SyraTro.activities.SearchMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class SearchTest extends AppHelper {
	/**
	 * These are item positions in the choose-method list, in the order the list shows them.
	 */
	static final int MAP = 0, GPS = 1, TYPE = 2, VOICE = 3;
	SearchMainActivity search;

	View root() {
		return search.getWindow().getDecorView();
	}

	/** Opens the choose-method list of the start ("From: ") or the end ("To: ") and picks a method. */
	void choose(String point, int method) {
		click(root(), point);
		shadowOf(dialog()).clickOnItem(method);
		idle();
	}

	/**
	 * Fills the open address dialog and confirms it. The lookup that the confirmation starts must
	 * finish before the test reads the answer dialog.
	 */
	void type(String address) {
		((EditText) shadowOf(dialog()).getView()).setText(address);
		press(BUTTON_POSITIVE);
		finishTasks();
	}

	/**
	 * Sets the last GPS fix in Robolectric's location manager. The location stub reads that
	 * provider's last known location, so this is the point the GPS method gets.
	 */
	void gpsFix(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		shadowOf((LocationManager) app.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@Test
	public void routeFromTypedStartToMapPickedEndCrossesTheHarbour() {
		search = start(SearchMainActivity.class);
		choose("From: ", TYPE);
		type("Causeway Bay");
		// A typed name that is found first asks for confirmation, and the point appears on the
		// screen only after the positive press.
		assertEquals("Causeway Bay " + app.getString(R.string.warning_message6), message());
		press(BUTTON_POSITIVE);
		assertTrue(texts(root()).contains("Causeway Bay, Hong Kong"));

		choose("To: ", MAP);
		// Robolectric does not start the next activity by itself, so the map screen is built from
		// the intent the search screen asked for.
		MapActivity map = start(MapActivity.class, shadowOf(search).getNextStartedActivity());
		// One second of main-looper time lets the map screen's delayed work run, so the camera has
		// moved before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View mapView = map.findViewById(R.id.map);
		// In the map stub a tap at the exact centre lands on the camera target's own world pixels,
		// so the picked point is the camera target. The checks below then find that point named
		// Mong Kok, with the end latitude 22.32213.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
		finishTasks();
		assertEquals("Mong Kok, Hong Kong", ((TextView) map.findViewById(R.id.addressTitleTextView)).getText().toString());
		click(map.getWindow().getDecorView(), "Confirm");
		assertTrue(map.isFinishing());
		assertEquals(22.32213, app.getEnd_lat(), 1e-9);

		// A fresh search screen is started so that it picks up the points already left on the app
		// object.
		search = start(SearchMainActivity.class);
		click(root(), "Submit");
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(ResultAndPathActivity.class.getName(), next.getComponent().getClassName());
		ResultAndPathActivity result = start(ResultAndPathActivity.class, next);
		finishTasks();
		String summary = message();
		// The red fare that pays the return toll is $69.2. That is $10 more than the plain red
		// fare of $59.2, the same as the Cross-Harbour Tunnel toll.
		assertEquals(String.join("\n", "From: Causeway Bay, Hong Kong", "To: Mong Kok, Hong Kong", "Time: 11 minutes",
				"Distance: 5.314 km", "", "Tunnels and tolls:", "Cross-Harbour Tunnel $10.0", "", "Fares:",
				"Red taxi (urban): ", "$59.2", "Red taxi paying the return toll: ", "$69.2",
				"Green taxi (New Territories): $52.3", "Blue taxi (Lantau): $50.8", ""), summary);
		SharedPreferences records = app.getSharedPreferences("Record", 0);
		assertEquals(1, records.getInt("NumberOfRecord", 0));
		// The record keeps fares rounded to whole dollars. So 59.2 is saved as "59", 52.3 as "52",
		// 50.8 as "51" and 69.2 as "69".
		assertEquals(Arrays.asList("Mong Kok, Hong Kong", "5314", "11", "59", "52", "51", "69"), Arrays.asList(records.getString("Stop0", ""),
				records.getString("KM0", ""), records.getString("Min0", ""), records.getString("RedF0", ""),
				records.getString("GreenF0", ""), records.getString("BlueF0", ""), records.getString("RedReturnF0", "")));

		// Dialogs are cleared so the one read next comes from the Result button, which must repeat
		// the summary exactly.
		ShadowAlertDialog.reset();
		click(result.getWindow().getDecorView(), "Result");
		assertEquals(summary, message());
	}

	@Test
	public void gpsFixIsShownAndSubmitWarnsUntilBothPointsAreInHongKong() {
		// The extra pause and resume check that location updates are registered once, not once for
		// each resume.
		search = Robolectric.buildActivity(SearchMainActivity.class).setup().pause().resume().get();
		assertEquals(1, shadowOf((LocationManager) app.getSystemService(Activity.LOCATION_SERVICE)).getLocationUpdateListeners().size());
		// Both points start unset, and Submit with nothing set gives its own warning.
		assertEquals(2, Collections.frequency(texts(root()), "Not set yet"));
		click(root(), "Submit");
		assertEquals(app.getString(R.string.warning_message2), message());

		// A fix at 22.5431, 114.0579 lies outside Hong Kong. It is still taken as the start, shown
		// by name, and its longitude is stored unchanged.
		gpsFix(22.5431, 114.0579);
		choose("From: ", GPS);
		finishTasks();
		assertTrue(texts(root()).contains("Shenzhen, China"));
		assertEquals(114.0579, app.getStart_long(), 1e-9);
		gpsFix(22.2819, 114.1581);
		choose("To: ", GPS);
		finishTasks();
		assertTrue(texts(root()).contains("Central, Hong Kong"));
		click(root(), "Submit");
		// With one point outside Hong Kong, Submit gives a different warning from the one given
		// when nothing is set.
		assertEquals(app.getString(R.string.warning_message), message());
	}

	@Test
	public void unknownAddressOffersRetypeAndAnAmpersandStaysInTheTypedAddress() {
		search = start(SearchMainActivity.class);
		choose("From: ", TYPE);
		type("Atlantis");
		// An unknown address is repeated after the warning. The negative button reopens an empty
		// address dialog and leaves the start latitude at 0.
		assertEquals(app.getString(R.string.warning_message5) + "   Atlantis", message());
		press(BUTTON_NEGATIVE);
		assertEquals("", ((EditText) shadowOf(dialog()).getView()).getText().toString());
		assertEquals(0, app.getStart_lat(), 0);
		// The ampersand must survive the lookup, so the stored start name keeps the whole typed
		// text.
		type("Central & Western");
		press(BUTTON_POSITIVE);
		assertEquals("Central & Western, Hong Kong", app.getStart_str());
	}

	@Test
	public void olderResultScreenSavesNoRecordWhenTheRouteCannotBeRead() {
		// Result is started with no route it can read, so the record count has to stay at 0.
		start(Result.class);
		finishTasks();
		assertEquals(0, app.getSharedPreferences("Record", 0).getInt("NumberOfRecord", 0));
	}

	@Test
	public void voiceNeedsARecogniserAndItsBestMatchReopensTheAddressDialog() {
		search = start(SearchMainActivity.class);
		choose("To: ", VOICE);
		assertEquals(app.getString(R.string.warning_message3), message());

		ResolveInfo recogniser = new ResolveInfo();
		recogniser.activityInfo = new ActivityInfo();
		recogniser.activityInfo.packageName = "speech";
		recogniser.activityInfo.name = "speech.Recogniser";
		Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(speech, recogniser);
		choose("To: ", VOICE);
		ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		ArrayList<String> matches = new ArrayList<String>(Arrays.asList("Central", "Centre"));
		// Of the two matches given, only the first, "Central", goes into the reopened address
		// dialog.
		shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, matches));
		idle();
		assertEquals("Central", ((EditText) shadowOf(dialog()).getView()).getText().toString());
	}
}
