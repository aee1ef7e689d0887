/*
 * Checks the history, tab home, about and default list screens under Robolectric. History records
 * are written straight into the "Record" shared preferences, using the keys the app reads. The
 * history list and the summary a tap opens are then compared with those records. The tab home is
 * walked tab by tab through its tags "search", "history" and "about".
 */
package com.SyraTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.SyraTro.activities.AboutMainActivity;
import com.SyraTro.activities.DefaultChooseListActivity;
import com.SyraTro.activities.HistoryActivity;
import com.SyraTro.activities.NewTabBarActivity;
import com.SyraTro.activities.SearchMainActivity;

import java.util.Arrays;

import org.junit.Test;

public class ScreensTest extends AppHelper {
	/**
	 * The about screen and the about tab must both show this text in full.
	 */
	static final String ABOUT = "Works out the route, distance, tunnels and taxi fares between two points in Hong Kong.\n\nVersion: v1.4.5";

	/** Saves record number i as the route screen does. */
	void save(int i, String start, String end, String red) {
		SharedPreferences records = app.getSharedPreferences("Record", 0);
		records.edit().putString("Date" + i, "Dec " + (i + 1) + ", 2026").putString("Start" + i, start).putString("Stop" + i, end)
				.putString("KM" + i, "5314").putString("Min" + i, "11").putString("RedF" + i, red).putString("GreenF" + i, "52")
				.putString("BlueF" + i, "51").putString("RedReturnF" + i, "69").putString("Tunnels" + i, "No tunnel on this route")
				.putInt("NumberOfRecord", i + 1).commit();
	}

	@Test
	public void historyListsRecordsNewestFirstAndATapShowsItsSummary() {
		assertEquals(0, ((ListView) start(HistoryActivity.class).findViewById(R.id.listView)).getCount());
		save(0, "Central, Hong Kong", "Mong Kok, Hong Kong", "59");
		save(1, "Sha Tin, Hong Kong", "Central, Hong Kong", "120");
		ListView list = start(HistoryActivity.class).findViewById(R.id.listView);
		assertEquals(2, list.getCount());
		// Row 0 holds record 1, the later save, so the list runs newest first. Each row shows the
		// date, the route, and the red, green and blue fares with a dollar sign.
		assertEquals(Arrays.asList("Dec 2, 2026", " Sha Tin, Hong Kong \n->\n Central, Hong Kong", "$120", "$52", "$51"), texts(list.getChildAt(0)));
		// Position 1 is record 0, the older save, and its summary names that record's own start
		// and end.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(message().startsWith("From: Central, Hong Kong\nTo: Mong Kok, Hong Kong\nTime: 11 minutes\nDistance: 5.314 km"));
	}

	@Test
	public void tabHomeShowsSearchHistoryAndAboutTabs() {
		save(0, "Central, Hong Kong", "Mong Kok, Hong Kong", "59");
		NewTabBarActivity home = start(NewTabBarActivity.class);
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		View content = home.findViewById(android.R.id.tabcontent);
		assertEquals("search", tabs.getCurrentTabTag());
		click(content, "Search");
		assertEquals(SearchMainActivity.class.getName(), nextStarted(home));
		click(content, "Set the point by");
		assertEquals(SearchMainActivity.class.getName(), nextStarted(home));

		tabs.setCurrentTabByTag("history");
		// Pending main-thread work is run so the history tab's content is in place before its list
		// is looked up.
		idle();
		ListView list = content.findViewById(R.id.listView);
		assertEquals(1, list.getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(message().startsWith("From: Central, Hong Kong"));

		tabs.setCurrentTabByTag("about");
		idle();
		assertEquals(Arrays.asList(ABOUT), texts(content));
	}

	@Test
	public void aboutShowsTheVersion() {
		assertEquals(ABOUT, ((TextView) start(AboutMainActivity.class).findViewById(R.id.about_content)).getText().toString());
	}

	@Test
	public void defaultChooseListStarts() {
		assertFalse(start(DefaultChooseListActivity.class).isFinishing());
	}
}
