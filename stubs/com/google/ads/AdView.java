package com.google.ads;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the old AdMob AdView (an ad service, not rebuilt here): an empty view group. */
public class AdView extends ViewGroup {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public void destroy() {
	}
}
