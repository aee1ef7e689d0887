/*
 * The layout's root must be a TextView for the cast to hold; the version comes from the package
 * manager on each inflate.
 */
package com.SyraTro.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SyraTro.R;

/**
 * The about tab: the same text as AboutMainActivity, with #version# replaced by "v" plus the
 * version name.
 */
public class NewFragmentAbout extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = (TextView) inflater.inflate(R.layout.about, container, false);
		try {
			String version = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
			// With versionName 2.1, #version# becomes v2.1.
			textView.setText(getString(R.string.about_content).replace("#version#", "v" + version));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return textView;
	}
}
