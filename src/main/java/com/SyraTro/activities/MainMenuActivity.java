/*
 * Main menu screen: it loads a banner ad, shows the app version, shows a welcome dialog on the
 * first launch and opens the search, history or about screens from its button handlers. The back
 * key is intercepted to ask for confirmation before the activity finishes.
 */
package com.SyraTro.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.SyraTro.Base.BaseActivity;
import com.SyraTro.R;
import com.Manager.AlertDialogManager.AlertDialogManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainMenuActivity extends BaseActivity {
	@Override
	public void onStart() {
		super.onStart();
		mGaTracker.sendView("/MainMenuActivity");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    // The request marks the emulator as a test device, so ads served on an emulator are test
	    // ads.
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    adView.loadAd(adRequest);

		TextView versionStrTextView = (TextView) this
				.findViewById(R.id.versionStrTextView);
		String version;
		// If the version lookup fails, the trace is printed and the version text view keeps its
		// layout text.
		try {
			version = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			versionStrTextView.setText(getString(R.string.app_version)
					+ version);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// First time to display message
		SharedPreferences pref = getSharedPreferences("firstTime",
				Context.MODE_PRIVATE);
		// The flag defaults to true when it has never been written, so only the first launch shows
		// the welcome. False is committed right after the dialog is shown, so later launches skip
		// it even if this dialog is never dismissed.
		boolean isFirst = pref.getBoolean("firstTime", true);
		if (isFirst) {
			AlertDialogManager.showDialog(this, getString(R.string.welcome_title),getString(R.string.welcome_message),getString(R.string.welcome_close));
			pref.edit().putBoolean("firstTime", false).commit();
		}

	}

	/**
	 * Search Button click
	 * 
	 * @param v
	 */
	public void searchButtonOnClick(View v) {
		Intent intent = new Intent(MainMenuActivity.this,
				SearchMainActivity.class);
		startActivity(intent);
	}

	/**
	 * History Button click
	 * 
	 * @param v
	 */
	public void historyButtonOnClick(View v) {
		Intent intent = new Intent(MainMenuActivity.this,
				HistoryActivity.class);
		startActivity(intent);

	}

	public void aboutButtonOnClick(View v) {
		Intent intent = new Intent(MainMenuActivity.this,
				AboutMainActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The confirm action dismisses the dialog and finishes the menu; the cancel action is
			// passed as null.
			final DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					MainMenuActivity.this.finish();
				}
			};
			AlertDialogManager.showDialogWithPNNAction(
					MainMenuActivity.this,
					getString(R.string.warning),
					getString(R.string.quit_message),
					getString(R.string.confirm),
					getString(R.string.cancel),
					dialogOnClickListener,
					null);
			// The base class is not called for the back key, so its default back handling is not
			// started here; finishing is left to the confirm action.
			return false;

		}
		return super.onKeyDown(keyCode, event);
	}

}
