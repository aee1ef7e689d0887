/*
 * Stand-in for the Google geocoding and directions web APIs, which can't be reached here: a small
 * HTTP service on 127.0.0.1 that answers GET and POST in their JSON shape, computed from the
 * request. Geocoding looks names up in places.csv beside this file ("<name>, <region>"), and
 * "lat,lng" gives the nearest place's name at the given point. Directions give the straight line
 * between origin and destination, sampled at most STEP degrees apart, as an encoded polyline, its
 * length in metres and its duration at SPEED.
 * start() runs it on a free port; the app is pointed at it by the system property API.MAPS_BASE.
 */
package mapsweb;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapsWebService {
	static final double STEP = 0.0001;
	static final double SPEED = 500; // metres a minute: 30 km/h
	static final String POINT = "-?[0-9.]+,-?[0-9.]+";

	private final List<String[]> places = new ArrayList<String[]>();

	MapsWebService() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				MapsWebService.class.getResourceAsStream("places.csv"), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;)
			if (!line.startsWith("#"))
				places.add(line.split(","));
		reader.close();
	}

	/** Starts the service on a free port and returns its base address, e.g. http://127.0.0.1:40123. */
	public static String start() throws IOException {
		final MapsWebService service = new MapsWebService();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/maps/api/geocode/json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange);
				String address = query.containsKey("latlng") ? query.get("latlng") : query.get("address");
				reply(exchange, service.geocode(address == null ? "" : address.trim()));
			}
		});
		server.createContext("/maps/api/directions/json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange);
				reply(exchange, directions(point(query.get("origin")), point(query.get("destination"))));
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	Map<String, Object> geocode(String address) {
		String[] found = null;
		double lat = 0, lng = 0;
		if (address.matches(POINT)) {
			double[] point = point(address);
			lat = point[0];
			lng = point[1];
			double best = Double.MAX_VALUE;
			for (String[] place : places) {
				double d = Math.hypot(Double.parseDouble(place[1]) - lat, Double.parseDouble(place[2]) - lng);
				if (d < best) {
					best = d;
					found = place;
				}
			}
		} else {
			for (String[] place : places) {
				// Only an exact name matches, ignoring case, with or without its region. Google's
				// geocoder also finds partial and misspelt names.
				if (address.equalsIgnoreCase(place[0]) || address.equalsIgnoreCase(place[0] + ", " + place[3])) {
					found = place;
					lat = Double.parseDouble(place[1]);
					lng = Double.parseDouble(place[2]);
					break;
				}
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if (found == null) {
			answer.put("status", "ZERO_RESULTS");
			answer.put("results", Collections.emptyList());
			return answer;
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("formatted_address", found[0] + ", " + found[3]);
		// Each result carries only formatted_address and geometry.location, while Google's results
		// also carry address components, a place id and more.
		result.put("geometry", Collections.singletonMap("location", latLng(lat, lng)));
		answer.put("status", "OK");
		answer.put("results", Collections.singletonList(result));
		return answer;
	}

	static Map<String, Object> directions(double[] from, double[] to) {
		// Every sample is kept, unlike Google's simplified overview line.
		int steps = (int) Math.ceil(Math.max(Math.abs(to[0] - from[0]), Math.abs(to[1] - from[1])) / STEP);
		StringBuilder points = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (int i = 0; i <= steps; i++) {
			double f = steps == 0 ? 0 : (double) i / steps;
			long lat = Math.round((from[0] + (to[0] - from[0]) * f) * 1e5);
			long lng = Math.round((from[1] + (to[1] - from[1]) * f) * 1e5);
			encode(points, lat - lastLat);
			encode(points, lng - lastLng);
			lastLat = lat;
			lastLng = lng;
		}
		long metres = Math.round(metres(from, to));
		Map<String, Object> leg = new LinkedHashMap<String, Object>();
		leg.put("distance", Collections.singletonMap("value", metres));
		// The duration text is a bare number of minutes, while Google gives text such as "11 mins"
		// beside a value in seconds. The distance here has only its value in metres, with no text.
		leg.put("duration", Collections.singletonMap("text", String.valueOf(Math.round(metres / SPEED))));
		Map<String, Object> route = new LinkedHashMap<String, Object>();
		route.put("overview_polyline", Collections.singletonMap("points", points.toString()));
		route.put("legs", Collections.singletonList(leg));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", "OK");
		answer.put("routes", Collections.singletonList(route));
		return answer;
	}

	/** One signed value of an encoded polyline: zig-zag, then 5-bit chunks from the lowest, plus 63. */
	static void encode(StringBuilder out, long value) {
		long v = value < 0 ? ~(value << 1) : value << 1;
		for (; v >= 0x20; v >>= 5)
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
		out.append((char) (v + 63));
	}

	/** Great-circle distance in metres. */
	static double metres(double[] from, double[] to) {
		double dLat = Math.toRadians(to[0] - from[0]), dLng = Math.toRadians(to[1] - from[1]);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0]))
				* Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static Map<String, Object> latLng(double lat, double lng) {
		Map<String, Object> location = new LinkedHashMap<String, Object>();
		location.put("lat", lat);
		location.put("lng", lng);
		return location;
	}

	static double[] point(String text) {
		String[] parts = text.split(",");
		return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
	}

	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return query;
	}

	static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
		byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
