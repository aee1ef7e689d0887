/*
 * Drives the main menu under Robolectric. It checks the version text and the welcome dialog on the
 * first start, and that each of the three buttons launches its own screen. It checks that the back
 * key asks before the activity finishes, and that a second start shows no welcome.
 */
package com.SyraTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.SyraTro.activities.AboutMainActivity;
import com.SyraTro.activities.HistoryActivity;
import com.SyraTro.activities.MainMenuActivity;
import com.SyraTro.activities.SearchMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends AppHelper {
	@Test
	public void menuWelcomesOnceOpensScreensAndAsksBeforeQuitting() {
		MainMenuActivity menu = start(MainMenuActivity.class);
		View root = menu.getWindow().getDecorView();
		assertTrue(texts(root).contains("Version 1.4.5"));
		assertEquals(menu.getString(R.string.welcome_message), message());

		click(root, "Search");
		assertEquals(SearchMainActivity.class.getName(), nextStarted(menu));
		click(root, "History");
		assertEquals(HistoryActivity.class.getName(), nextStarted(menu));
		click(root, "About");
		assertEquals(AboutMainActivity.class.getName(), nextStarted(menu));

		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(menu.getString(R.string.quit_message), message());
		// Only the positive answer to the quit question is pressed here, so the finishing check
		// below rests on that press and not on the back key alone.
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());

		// Robolectric's record of shown dialogs is cleared, so the null check below reflects only
		// what the second start shows.
		ShadowAlertDialog.reset();
		start(MainMenuActivity.class);
		assertNull(dialog());
	}
}
