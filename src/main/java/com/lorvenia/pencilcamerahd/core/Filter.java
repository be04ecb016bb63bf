package com.lorvenia.pencilcamerahd.core;

/** One pencil-style effect: its name and the sample image that shows it. */
public class Filter {

	String name;
	int sampleImageResourceId;
	boolean trialEffect;

	public Filter(String name, int sampleImageResourceId, boolean trialEffect) {
		this.name = name;
		this.sampleImageResourceId = sampleImageResourceId;
		this.trialEffect = trialEffect;
	}

	public String getName() {
		return name;
	}

	public int getSampleImageResourceId() {
		return sampleImageResourceId;
	}

	/** True for the effects that the lite version allows, and for an effect unlocked for trial. */
	public boolean isTrialEffect() {
		return trialEffect;
	}

	public void unlockForTrial() {
		trialEffect = true;
	}
}
