/*
 * Finds the launcher activity by asking the package manager for MAIN/LAUNCHER in the app's package
 * and starts it through setup. It then prints the shown texts of its window, and of the latest
 * dialog if that is still showing.
 */
package com.SyraTro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app: the launcher activity named in the manifest, under Robolectric, then prints the
 * texts its screen and any open dialog show. Not a test; run it with the README's start command.
 */
public class AppStart extends AppHelper {
	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first match; with no launcher entry, get(0) throws.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		System.out.println("== " + launcher.activityInfo.name);
		for (String text : texts(activity.getWindow().getDecorView()))
			System.out.println(text);
		AlertDialog dialog = dialog();
		// dialog() is null when no dialog was ever shown.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			for (String text : texts(dialog.getWindow().getDecorView()))
				System.out.println(text);
		}
	}
}
