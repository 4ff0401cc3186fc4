/*
 * Inflates the fragment_pages layout as a framework fragment, with no data loading or other logic.
 */
package com.welrozo.android.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.akshardham.R;

public class PagesFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
						
		return inflater.inflate(R.layout.fragment_pages, container, false);
	}
}
