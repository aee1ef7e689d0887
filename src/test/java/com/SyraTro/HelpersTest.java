/*
 * Exercises the shared helpers against real local endpoints: the request and JSON helpers,
 * AsyncTaskCall, the three dialog helper classes, base64, log switches, the database-backed cache,
 * ImageViewWithLoading and the Gson parser. A JDK HttpServer on a free loopback port starts on
 * first use and is shared through a static field; refused() gives a port nobody listens on.
 * Background work runs only in finishTasks, so results are checked after it.
 */
package com.SyraTro;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Manager.AlertDialogManager.AlertDialogManager;
import com.Manager.ConnectionManger.AsyncTaskCall;
import com.Manager.ConnectionManger.ConnectionManager;
import com.Manager.ConnectionManger.ConnectionManager.REQUEST_TYPE;
import com.Manager.ConnectionManger.ConnectionManager.RETURN_TYPE;
import com.Manager.ConnectionManger.Object.ConnectionResultInputStreamObject;
import com.Manager.ConnectionManger.Object.ConnectionResultObject;
import com.Manager.ConnectionManger.Object.ConnectionResultStringObject;
import com.Manager.DataManager;
import com.Manager.DialogManager;
import com.Manager.EncryptionManager.EncryptionManager;
import com.Manager.LoggingManager;
import com.Norbevik.GsonParser;
import com.Obritor.ImageViewWithLoading;
import com.SyraTro.Base.API;
import com.SyraTro.activities.DefaultChooseListActivity;
import com.SyraTro.object.AddressLatLngObject;
import com.dbpreferences.DatabaseBasedSharedPreferences;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class HelpersTest extends AppHelper {
	/**
	 * Image bytes served by /image.png, decoded once when the class loads.
	 */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
	/**
	 * Base URL once the server runs; the server is never stopped, so later tests reuse it.
	 */
	static String server;
	/**
	 * Counts /image.png requests, which tells a network load apart from one served from the saved
	 * file.
	 */
	static int imageHits;
	/**
	 * A plain value, one with a space and one with a non-ASCII character, to check encoding: the
	 * space becomes + and the character its percent-encoded UTF-8 bytes, %ED%95%9C.
	 */
	final List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "x y"), new BasicNameValuePair("c", "한"));

	/** A local server: /echo answers with the method, the query and the body on three lines; /image.png with an image. */
	static String server() throws IOException {
		if (server == null) {
			// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			// Replies with three lines: method, raw query and body. A request without a query
			// string shows "null" in the middle line.
			http.createContext("/echo", exchange -> reply(exchange, 200, (exchange.getRequestMethod() + "\n"
					+ exchange.getRequestURI().getRawQuery() + "\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes()));
			http.createContext("/image.png", exchange -> {
				imageHits++;
				reply(exchange, 200, PNG);
			});
			http.createContext("/missing", exchange -> reply(exchange, 404, new byte[0]));
			http.start();
			server = "http://127.0.0.1:" + http.getAddress().getPort();
		}
		return server;
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		// Length -1 tells HttpServer that no body follows; 0 would mean a chunked reply of any
		// length.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String refused() throws IOException {
		// Binding and then closing frees a port that nobody listens on, so connecting to it is
		// refused.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/";
	}

	static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void openRequestGetsAndPostsAsTextOrStreamAndFailsOnARefusedConnection() throws IOException {
		String url = server() + "/echo";
		// GET puts the parameters in the query and sends no body, so the third line is empty.
		assertEquals("GET\na=1&b=x+y&c=%ED%95%9C\n", ((ConnectionResultStringObject) ConnectionManager.openRequest(REQUEST_TYPE.GET, url, params, ConnectionManager.ENCRYPT_TYPE.NO, RETURN_TYPE.STRING)).getString());
		assertEquals("GET\na=1&b=x+y&c=%ED%95%9C\n", read(((ConnectionResultInputStreamObject) ConnectionManager.openRequest(REQUEST_TYPE.GET, url, params, ConnectionManager.ENCRYPT_TYPE.NO, RETURN_TYPE.INPUTSTREAM)).getInputStream()));
		ConnectionResultStringObject post = (ConnectionResultStringObject) ConnectionManager.openRequest(REQUEST_TYPE.POST, url, params, ConnectionManager.ENCRYPT_TYPE.NO, RETURN_TYPE.STRING);
		assertEquals(ConnectionResultObject.STATUS.SUCCESS, post.getStatus());
		// POST sends the parameters as the body, with no query.
		assertEquals("POST\nnull\na=1&b=x+y&c=%ED%95%9C", post.getString());
		assertEquals("POST\nnull\na=1&b=x+y&c=%ED%95%9C", read(((ConnectionResultInputStreamObject) ConnectionManager.openRequest(REQUEST_TYPE.POST, url, params, ConnectionManager.ENCRYPT_TYPE.NO, RETURN_TYPE.INPUTSTREAM)).getInputStream()));
		// Each request type against the refused port must come back as FAIL, carrying the
		// exception class and message, instead of throwing.
		for (REQUEST_TYPE type : REQUEST_TYPE.values()) {
			ConnectionResultObject failed = ConnectionManager.openRequest(type, refused(), params, ConnectionManager.ENCRYPT_TYPE.NO, RETURN_TYPE.STRING);
			assertEquals(ConnectionResultObject.STATUS.FAIL, failed.getStatus());
			assertTrue(failed.getException(), failed.getException().matches("(Connect|IO)Exception : .*refused.*"));
		}
	}

	@Test
	public void onlineOnlyWithMobileOrWifiConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's default network counts as connected.
		assertTrue(ConnectionManager.isOnline(app));
		// Setting the mobile network to DISCONNECTED is enough here to make isOnline false.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(ConnectionManager.isOnline(app));
	}

	@Test
	public void getJSONWrapsTheBodyAndTryJSONReadsTheFirstPlace() throws IOException {
		// The echo body "GET\nq=1\n" comes back as "[GETq=1]": the line breaks are dropped and the
		// rest is put in brackets.
		assertEquals("[GETq=1]", API.getJSON(server() + "/echo?q=1"));
		// A 404 gives an empty string, without brackets.
		assertEquals("", API.getJSON(server() + "/missing"));
		// The URL prefix plus "lat,lng" goes to the local maps web service, and the first place in
		// its answer is used.
		AddressLatLngObject place = API.tryJSON(API.getURLLatLng(app) + "22.2819,114.1581", app);
		assertEquals("Central, Hong Kong", place.getAddress());
		assertEquals(114.1581, place.getLng(), 1e-9);
		// An unknown address gives the cannot_regconize_address text and 0 coordinates instead of
		// null.
		place = API.tryJSON(API.getURLAddress(app) + "Nowhere", app);
		assertEquals(app.getString(R.string.cannot_regconize_address), place.getAddress());
		assertEquals(0, place.getLat(), 0);
	}

	@Test
	public void asyncTaskCallPostsInTheBackgroundAndHandsTheResultToItsCallback() throws IOException {
		final ConnectionResultObject[] handed = new ConnectionResultObject[1];
		new AsyncTaskCall(app, (task, result) -> handed[0] = result, server() + "/echo", new ArrayList<NameValuePair>(params)).execute();
		// execute only queued the work, so the callback hasn't run yet.
		assertNull(handed[0]);
		finishTasks();
		// AsyncTaskCall posts, as the echoed method shows, and hands over the string result.
		assertEquals("POST\nnull\na=1&b=x+y&c=%ED%95%9C", ((ConnectionResultStringObject) handed[0]).getString());
	}

	@Test
	public void dialogHelpersShowTheirButtonsAndRunTheirListeners() {
		// Any started activity serves as the window that hosts the dialogs.
		Activity activity = start(DefaultChooseListActivity.class);
		List<Integer> clicks = new ArrayList<Integer>();
		// Records which button each click came from: BUTTON_NEGATIVE is -2 and BUTTON_POSITIVE is
		// -1.
		DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
		AlertDialogManager.showDialogWithPNNAction(activity, "Title", "Sure?", "Yes", "No", listener, listener);
		assertEquals("Sure?", message());
		assertEquals("No", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
		press(BUTTON_NEGATIVE);
		// Fully qualified because the imported DialogManager is a different class,
		// com.Manager.DialogManager.
		com.Manager.AlertDialogManager.DialogManager.showDialogWithPNNAction(activity, "Title", "Sure?", "Yes", "No", listener, null);
		press(BUTTON_POSITIVE);
		AlertDialogManager.showDialogWithOneAction(activity, "Title", "Go on", "Go", listener);
		press(BUTTON_POSITIVE);
		com.Manager.AlertDialogManager.DialogManager.showDialogWithOneAction(activity, "Title", "Go on", "Go", listener);
		press(BUTTON_POSITIVE);
		EditText text = new EditText(activity);
		AlertDialogManager.showDialogWithEditText(activity, "Title", "Type", "OK", "Cancel", listener, text);
		// The EditText passed in becomes the dialog's view.
		assertEquals(text, shadowOf(dialog()).getView());
		press(BUTTON_POSITIVE);
		com.Manager.AlertDialogManager.DialogManager.showDialogWithEditText(activity, "Title", "Type", "OK", "Cancel", listener);
		// This variant makes its own EditText.
		assertTrue(shadowOf(dialog()).getView() instanceof EditText);
		press(BUTTON_POSITIVE);
		DialogManager.showDialogWithEditText(activity, "Title", "Type", "OK", "Cancel", listener);
		press(BUTTON_POSITIVE);
		List<String> typed = new ArrayList<String>();
		// The listener finds the field by android.R.id.input, so this passes only if the helper
		// gives its EditText that id.
		DialogManager.showDialogWithEditText(activity, "Title", "Type", "OK", "Cancel",
				(dialog, which) -> typed.add(((EditText) ((AlertDialog) dialog).findViewById(android.R.id.input)).getText().toString()));
		((EditText) shadowOf(dialog()).getView()).setText("Central");
		press(BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Central"), typed);
		// One negative press, then six positive ones: one more two-button dialog, two one-button
		// dialogs and three text dialogs. The typing listener is separate and isn't counted.
		assertEquals(Arrays.asList(-2, -1, -1, -1, -1, -1, -1), clicks);

		AlertDialogManager.showDialog(activity, "Title", "Plain", "Close");
		com.Manager.AlertDialogManager.DialogManager.showDialog(activity, "Title", "Plain", "Close");
		DialogManager.showDialog(activity, "Title", "Plain", "Close");
		// The latest dialog is the last of the three shown.
		assertEquals("Close", dialog().getButton(BUTTON_POSITIVE).getText().toString());
		press(BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());

		List<Activity> finished = Arrays.asList(start(DefaultChooseListActivity.class), start(DefaultChooseListActivity.class), start(DefaultChooseListActivity.class));
		AlertDialogManager.showDialogAndFinishActivity(activity, finished.get(0), "Title", "Bye", "OK");
		// Nothing finishes until the button is pressed.
		assertFalse(finished.get(0).isFinishing());
		press(BUTTON_POSITIVE);
		com.Manager.AlertDialogManager.DialogManager.showDialogAndFinishActivity(activity, finished.get(1), "Title", "Bye", "OK");
		press(BUTTON_POSITIVE);
		DialogManager.showDialogAndFinishActivity(activity, finished.get(2), "Title", "Bye", "OK");
		press(BUTTON_POSITIVE);
		for (Activity each : finished)
			assertTrue(each.isFinishing());
		// The host showing the dialogs stays open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void base64EncodesAndDecodes() {
		String encoded = EncryptionManager.base64EncodeDecode("Taxi 的士", EncryptionManager.BASE64.ENCODE);
		// The encoded text ends with a line break, which decoding accepts.
		assertEquals("VGF4aSDnmoTlo6s=\n", encoded);
		assertEquals("Taxi 的士", EncryptionManager.base64EncodeDecode(encoded, EncryptionManager.BASE64.DECODE));
	}

	@Test
	public void aLevelLogsOnlyWhileItsSwitchIsOn() {
		LoggingManager.setWARN_BOOL(false);
		// Dropped while WARN_BOOL is false.
		LoggingManager.LOG_WARN("hidden");
		LoggingManager.setWARN_BOOL(true);
		LoggingManager.LOG_WARN("shown");
		// Lifecycle messages go to the INFO tag with a " [Life Cycle] " prefix.
		LoggingManager.LOG_LIFECYCLE("onCreate");
		assertEquals(1, ShadowLog.getLogsForTag("WARN").size());
		assertEquals("shown", ShadowLog.getLogsForTag("WARN").get(0).msg);
		assertEquals(" [Life Cycle] onCreate", ShadowLog.getLogsForTag("INFO").get(0).msg);
	}

	@Test
	public void cacheFileStoresInTheDatabaseOrSaysItFailed() {
		DatabaseBasedSharedPreferences store = new DatabaseBasedSharedPreferences(app);
		// true means the value landed in the preferences table under its key.
		assertTrue(DataManager.cacheFile(store, "page", "<p>fares</p>"));
		Cursor stored = store.getReadableDatabase().rawQuery("SELECT value FROM preferences WHERE key = ?", new String[] {"page"});
		assertTrue(stored.moveToFirst());
		assertEquals("<p>fares</p>", stored.getString(0));
		stored.close();
		// A null key returns false instead of throwing.
		assertFalse(DataManager.cacheFile(store, null, "no key"));
	}

	@Test
	public void imageComesFromTheUrlThenFromItsFileAndAFailureShowsTheErrorText() throws IOException {
		String url = server() + "/image.png";
		ImageViewWithLoading image = new ImageViewWithLoading(app);
		image.setImageUrl(url, "No image");
		finishTasks();
		// Child 0 shows the image as its background; child 1 holds the error text.
		assertNotNull(image.getChildAt(0).getBackground());
		// The download is saved in the files directory under getFileName(url).
		assertTrue(new File(app.getFilesDir(), ImageViewWithLoading.getFileName(url)).exists());
		int hits = imageHits;
		new ImageViewWithLoading(app).setImageUrl(url, "No image");
		finishTasks();
		// A second view for the same URL reads the saved file, so the server sees no new request.
		assertEquals(hits, imageHits);

		ImageViewWithLoading failing = new ImageViewWithLoading(app);
		failing.setImageUrl(refused() + "none.png", "No image");
		finishTasks();
		assertEquals("No image", ((TextView) failing.getChildAt(1)).getText().toString());
		// Robolectric otherwise decodes any bytes as an image; with this off, the echoed text
		// fails to decode and the error text shows.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ImageViewWithLoading notAnImage = new ImageViewWithLoading(app);
		notAnImage.setImageUrl(server() + "/echo", "No image");
		finishTasks();
		assertEquals("No image", ((TextView) notAnImage.getChildAt(1)).getText().toString());
	}

	@Test
	public void gsonParsesTextIntoTheGivenClass() {
		// The parser returns Object, hence the cast; the JSON keys match the field names.
		AddressLatLngObject place = (AddressLatLngObject) GsonParser.ParseToObjectFromString(AddressLatLngObject.class,
				"{\"address\":\"Central, Hong Kong\",\"lat\":22.2819,\"lng\":114.1581}");
		assertEquals("Central, Hong Kong", place.getAddress());
		assertEquals(22.2819, place.getLat(), 1e-9);
	}
}
