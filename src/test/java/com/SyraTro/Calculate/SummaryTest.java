/*
 * Checks the text Constant builds for a saved record and for a route's tunnels, using the
 * Robolectric application's strings.
 */
package com.SyraTro.Calculate;

import static com.SyraTro.Calculate.FareRulesTest.HK_CROSS_LAT;
import static com.SyraTro.Calculate.FareRulesTest.HK_CROSS_LNG;
import static com.SyraTro.Calculate.FareRulesTest.route;
import static org.junit.Assert.assertEquals;

import com.SyraTro.AppHelper;
import com.SyraTro.Base.Constant;
import com.SyraTro.object.RecordObject;

import org.junit.Test;

public class SummaryTest extends AppHelper {
	@Test
	public void recordSummaryPutsEachFareOnItsOwnLine() {
		RecordObject record = new RecordObject();
		record.setStart("Central, Hong Kong");
		record.setEnd("Mong Kok, Hong Kong");
		record.setTime("11");
		record.setKm("800");
		record.setTunnels("Cross-Harbour Tunnel $10.0");
		record.setRedf("59");
		record.setRedReturnf("69");
		record.setGreenf("52");
		record.setBluef("51");
		// Record fields go in as stored except the distance, where 800 metres shows as 0.8 km.
		// Blank lines separate the sections, and the text ends with a line break.
		assertEquals(String.join("\n", "From: Central, Hong Kong", "To: Mong Kok, Hong Kong", "Time: 11 minutes",
				"Distance: 0.8 km", "", "Tunnels and tolls:", "Cross-Harbour Tunnel $10.0", "", "Fares:",
				"Red taxi (urban): $59", "Red taxi paying the return toll: $69", "Green taxi (New Territories): $52",
				"Blue taxi (Lantau): $51", ""), Constant.makeResultSummary(app, record));
	}

	@Test
	public void tunnelTextHasALineATunnelOrSaysThereIsNone() {
		assertEquals("No tunnel on this route", Constant.makeTunnelText(app, route()));
		// The route reaches Tai Lam first, yet Cross-Harbour is listed first, so the lines follow
		// the code's tunnel order, not the route's.
		assertEquals("Cross-Harbour Tunnel $10.0\nTai Lam Tunnel $40.0",
				Constant.makeTunnelText(app, route(22.378016, 114.064736, HK_CROSS_LAT, HK_CROSS_LNG)));
	}
}
