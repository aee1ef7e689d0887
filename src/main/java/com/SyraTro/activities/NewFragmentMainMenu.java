/*
 * Holds no logic of its own: the view is inflated without attaching to container, because the
 * fragment manager adds it, and its button clicks are handled by the host.
 */
package com.SyraTro.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SyraTro.R;

/**
 * The search tab. Its two buttons call startButtonOnClick and settingButtonOnClick on the hosting
 * NewTabBarActivity.
 */
public class NewFragmentMainMenu extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.new_main_menu_fragment, container, false);
	}
}
