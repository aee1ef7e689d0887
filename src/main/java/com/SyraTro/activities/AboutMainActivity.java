/*
 * Shows the about screen: it loads the about layout and fills its text view with a string resource
 * whose "#version#" placeholder is replaced by "v" plus the installed package's version name.
 */
package com.SyraTro.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.SyraTro.Base.BaseActivity;
import com.SyraTro.R;

public class AboutMainActivity extends BaseActivity {

	@Override
	public void onStart() {
		super.onStart();
		mGaTracker.sendView("/AboutMainActivity");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		TextView textView = (TextView) this.findViewById(R.id.about_content);

		// If the package lookup fails, the stack trace is printed and the text view keeps the text
		// the layout gives it.
		try {
			String version = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			String aboutStr = getString(R.string.about_content);
			aboutStr = aboutStr.replace("#version#", "v" + version);
			textView.setText(aboutStr);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

}
