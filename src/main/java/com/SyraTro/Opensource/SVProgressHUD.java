/*
 * Keeps at most one overlay per activity. showInView first removes any overlay carrying TAG, then
 * adds a new one over android.R.id.content, and dismiss finds it again by that tag.
 */
package com.SyraTro.Opensource;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading overlay: a spinner and a text laid over the whole activity until dismissed.
 */
public class SVProgressHUD {
	static final String TAG = "SVProgressHUD";

	/**
	 * Lays the overlay over the activity's content. With maskTouches the overlay takes the taps,
	 * so the views under it can't be used while it shows.
	 */
	public static void showInView(Activity activity, String text, boolean maskTouches) {
		// Removing first means a second call replaces the text instead of stacking overlays.
		dismiss(activity);
		LinearLayout hud = new LinearLayout(activity);
		hud.setTag(TAG);
		hud.setOrientation(LinearLayout.VERTICAL);
		hud.setGravity(Gravity.CENTER);
		// Alpha 160 of 255 on black dims the screen under the overlay but doesn't hide it.
		hud.setBackgroundColor(Color.argb(160, 0, 0, 0));
		hud.setClickable(maskTouches);
		hud.addView(new ProgressBar(activity));
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		hud.addView(textView);
		content(activity).addView(hud, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void dismiss(Activity activity) {
		// Does nothing when no overlay is shown, so it may be called at any time.
		View hud = content(activity).findViewWithTag(TAG);
		if (hud != null)
			content(activity).removeView(hud);
	}

	static ViewGroup content(Activity activity) {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}
}
