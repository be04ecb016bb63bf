/*
 * Builds a fixed list of pencil effects from two parallel arrays and keeps the index of the
 * selected one. Entry i pairs NAMES[i] with SAMPLES[i], and only the first TRIAL_EFFECTS entries
 * start out as trial effects. Callers read the current filter through getCurrentFilter, and the
 * filter picker changes it with setCurrentFilterIndex.
 */
package com.lorvenia.pencilcamerahd.core;

import com.lorvenia.pencilcamerahd.lib.R;

import java.util.ArrayList;

/** The effects, one per sample image, and which of them is current. */
public class FilterManager {

	/**
	 * The order here is the order of the picker's items, and NAMES.length sets how many filters
	 * exist. SAMPLES must list a drawable for every name at the same index.
	 */
	static final String[] NAMES = { "water colors", "dirty sketch",
			"black pencil", "soft pencil", "oil paint", "grunge", "golden era",
			"frozen", "life on mars", "hipster culture", "pink", "frog",
			"cryonomatic", "canvas", "marble", "rumpled paper", "wooden floor" };

	static final int[] SAMPLES = { R.drawable.pchd_0, R.drawable.pchd_1,
			R.drawable.pchd_2, R.drawable.pchd_3, R.drawable.pchd_4,
			R.drawable.pchd_5, R.drawable.pchd_6, R.drawable.pchd_7,
			R.drawable.pchd_8, R.drawable.pchd_9, R.drawable.pchd_10,
			R.drawable.pchd_11, R.drawable.pchd_12, R.drawable.pchd_13,
			R.drawable.pchd_14, R.drawable.pchd_15, R.drawable.pchd_16 };

	/** 'water colors' and 'dirty sketch' are the effects that the lite version allows. */
	static final int TRIAL_EFFECTS = 2;

	ArrayList<Filter> filters = new ArrayList<Filter>();
	/**
	 * Starts at 0, so a new manager's current filter is "water colors".
	 */
	int currentFilterIndex;

	public FilterManager() {
		for (int i = 0; i < NAMES.length; i++) {
			// For example, i = 1 gives "dirty sketch" with pchd_1 and trial true, and i = 2 gives
			// "black pencil" with trial false.
			filters.add(new Filter(NAMES[i], SAMPLES[i], i < TRIAL_EFFECTS));
		}
	}

	public Filter get(int index) {
		return filters.get(index);
	}

	public int size() {
		return filters.size();
	}

	public Filter getCurrentFilter() {
		return filters.get(currentFilterIndex);
	}

	public int getCurrentFilterIndex() {
		return currentFilterIndex;
	}

	public void setCurrentFilterIndex(int currentFilterIndex) {
		this.currentFilterIndex = currentFilterIndex;
	}
}
