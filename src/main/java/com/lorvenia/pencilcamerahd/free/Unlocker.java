/*
 * Records, in shared preferences under its own ID, which filter index one unlock action was spent
 * on, and holds the text, button images and Runnable the popup shows for it.
 */
package com.lorvenia.pencilcamerahd.free;

import android.content.Context;
import android.content.SharedPreferences;

public class Unlocker{
	int alreadyUnlockedForFilterIndex = -1;
	String unlockText;
	String unlockerID;
	int buttonResId,buttonAltResId;
	public static final String PREFS_NAME = "PencilCameraFreePrefs";
	Runnable onUnlock;
	Context context;

	public Unlocker(Context context, String unlockText, String unlockerID,
			int buttonResId, int buttonAltResId, Runnable onUnlock) {
		super();
		this.context = context;
		this.unlockText = unlockText;
		this.unlockerID = unlockerID;
		this.buttonResId = buttonResId;
		this.buttonAltResId = buttonAltResId;
		this.onUnlock = onUnlock;
	}

	public void unlockForFilterIndex(int index){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();

		// A later call overwrites the earlier index; commit blocks until the value is written.
		editor.putInt(unlockerID, index);
		editor.commit();
	}

	public int getFilterUnlockIndex(){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		return settings.getInt(unlockerID, -1);
	}
}
