/*
 * Checks the fare tables, tunnel detection and directions parsing with plain JUnit. Routes are
 * built from coordinate pairs and fares from a distance in metres; each fare array is red, green,
 * blue, then red with the return toll.
 */
package com.SyraTro.Calculate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.junit.Test;

public class FareRulesTest {
	static final double HK_CROSS_LAT = 22.284470, HK_CROSS_LNG = 114.183188;

	/** The tunnels of a route through the given lat, lng pairs. */
	static TunnelResultObject route(double... latLngs) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		for (int i = 0; i < latLngs.length; i += 2)
			points.add(new LatLng(latLngs[i], latLngs[i + 1]));
		return new TunnelResultObject(points);
	}

	/** Red, green, blue and red with return toll for a trip of this many metres. */
	static double[] fares(String metres, TunnelResultObject tunnels) {
		GoogleResultObject google = new GoogleResultObject();
		google.setDistance(metres);
		FareCalculateResult fare = new FareCalculateResult(google, tunnels);
		return new double[] {fare.getRedTaxi(), fare.getGreenTaxi(), fare.getBlueTaxi(), fare.getRedTaxiWithBackwardTunnel()};
	}

	/**
	 * For each started 0.2 km step after the first 2 km, red adds 1.6, green 1.4 and blue 1.4. The
	 * rate falls to 1 for red after 35 steps, to 1 for green after 30, and to 1.2 for blue after
	 * 90. At 25 km there are 115 steps, so blue is 17 + 90 x 1.4 + 25 x 1.2 = 173.
	 */
	@Test
	public void faresFollowTheThreeTables() {
		// Any trip up to 2 km, or a distance that isn't a number, pays the flag fares 22, 18.5 and
		// 17.
		assertArrayEquals(new double[] {22, 18.5, 17, 22}, fares("1999", route()), 1e-9);
		assertArrayEquals(new double[] {22, 18.5, 17, 22}, fares("no distance", route()), 1e-9);
		// 3.1 km: six started 0.2 km steps
		assertArrayEquals(new double[] {31.6, 26.9, 25.4, 31.6}, fares("3100", route()), 1e-9);
		// 10 km: red and green are past their switch points (7 and 6 km after the first 2), blue is not
		assertArrayEquals(new double[] {83, 70.5, 73, 83}, fares("10000", route()), 1e-9);
		// 25 km: blue is past its switch point (18 km after the first 2), at 1.2 a step
		assertArrayEquals(new double[] {158, 145.5, 173, 158}, fares("25000", route()), 1e-9);
	}

	@Test
	public void tunnelTollsGoOnEveryFareAndReturnTollsOnTheRedCrossHarbourFare() {
		TunnelResultObject tunnels = route(HK_CROSS_LAT, HK_CROSS_LNG, 22.299723, 114.231572, 22.257246, 114.180136);
		// 22 + 40 in tolls gives 62 red, and likewise 58.5 and 57; the red return fare adds 25
		// more, giving 87.
		assertArrayEquals(new double[] {62, 58.5, 57, 87}, fares("1000", tunnels), 1e-9);
		// This one point brings 55 in tolls, so red is 22 + 55 = 77, and the red return fare adds
		// 15 to give 92.
		assertArrayEquals(new double[] {77, 73.5, 72, 92}, fares("1000", route(22.301455, 114.156865)), 1e-9);
	}

	@Test
	public void aRoutePointFlagsTheFirstTunnelBoxItIsIn() {
		assertTrue(route().isNotPassViaTunnel());
		// 0.00019 degrees out is still inside while 0.00021 north is outside, so the box edge lies
		// between the two.
		TunnelResultObject inside = route(HK_CROSS_LAT + 0.00019, HK_CROSS_LNG - 0.00019);
		assertTrue(inside.isHkcross());
		assertFalse(inside.isNotPassViaTunnel());
		assertTrue(route(HK_CROSS_LAT + 0.00021, HK_CROSS_LNG).isNotPassViaTunnel());
		TunnelResultObject two = route(22.378016, 114.064736, 22.341185, 114.049973);
		assertTrue(two.isTl() && two.isTy() && !two.isHkcross());
	}

	@Test
	public void polylinesDecodeToPointsAndBadRepliesGiveNoResult() {
		ArrayList<LatLng> points = CalculateFromTwoPoints.stringToPointArray("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
		assertEquals(3, points.size());
		assertEquals(40.7, points.get(1).latitude, 1e-9);
		assertEquals(-126.453, points.get(2).longitude, 1e-9);
		assertTrue(CalculateFromTwoPoints.stringToPointArray("").isEmpty());
		// A reply whose routes list is empty gives null rather than an empty result.
		assertNull(CalculateFromTwoPoints.parseDataFromGoogleResultObject("{\"routes\":[]}"));
	}
}
