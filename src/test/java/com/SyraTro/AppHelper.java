/*
 * Base for the Robolectric tests. Before each test it points API.MAPS_BASE at a local maps web
 * service, started once per JVM, sends AsyncTask work to a paused executor and keeps the
 * application. Tests drive screens with start, click and press, and must call finishTasks before
 * checking results, because background work never runs by itself.
 */
package com.SyraTro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SyraTro.Base.API;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mapsweb.MapsWebService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.util.concurrent.PausedExecutorService;

/** The tests' one helper: the maps stand-in, background tasks held until asked for, screens and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHelper {
	/**
	 * Work queued here waits for runAll, which lets a test check state before a result arrives.
	 */
	protected PausedExecutorService tasks = new PausedExecutorService();
	protected SyraTroApplication app;

	@Before
	public void startApp() throws IOException {
		// The system property outlives each test, so the service starts only on the first one.
		if (System.getProperty(API.MAPS_BASE) == null)
			System.setProperty(API.MAPS_BASE, MapsWebService.start());
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		app = (SyraTroApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the background work and what it hands back to the main thread, until none is left. */
	protected void finishTasks() {
		// Each round idles the main looper, then runs the queued work. Callbacks on the main
		// thread may queue more work, so the loop repeats while runAll ran anything, and the last
		// idle delivers what the final round posted.
		do {
			idle();
		} while (tasks.runAll() > 0);
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> activity) {
		// setup drives the activity through create, start, resume and visible, so its views are
		// ready to inspect.
		return Robolectric.buildActivity(activity).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	protected static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Presses a button of the latest dialog, e.g. AlertDialog.BUTTON_POSITIVE. */
	protected static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** Clicks the view under root that shows this text, as a user's tap would. */
	protected static void click(View root, String text) {
		// Depth-first with the root first; the first match wins, and visibility isn't checked.
		for (View view : views(root))
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				view.performClick();
				idle();
				return;
			}
		throw new AssertionError("nothing shows " + text);
	}

	/** Every text the views under root show, in layout order. */
	protected static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(root))
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
				texts.add(((TextView) view).getText().toString());
		return texts;
	}

	/**
	 * Preorder walk: the root, then each child's subtree in child order, which is the order texts
	 * reports.
	 */
	static List<View> views(View root) {
		List<View> views = new ArrayList<View>();
		views.add(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			views.addAll(views(((ViewGroup) root).getChildAt(i)));
		return views;
	}
}
