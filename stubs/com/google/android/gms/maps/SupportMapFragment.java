/* Stand-in for Google Maps' support fragment: a plain view whose taps reach its GoogleMap stand-in. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(Color.rgb(224, 232, 216));
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any ACTION_UP counts as a tap, even at the end of a drag, which the real map
				// treats as a pan.
				if (event.getAction() == MotionEvent.ACTION_UP)
					map.tap(event.getX(), event.getY(), v.getWidth(), v.getHeight());
				return true;
			}
		});
		return view;
	}
}
