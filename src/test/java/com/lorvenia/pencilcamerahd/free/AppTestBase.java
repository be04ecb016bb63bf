/*
 * Shared Robolectric base for the free edition's tests. Before each test it clears the static
 * singletons. It also offers helpers to start the main screen, find its MainView, pick a filter
 * through the dialog and read the trial label's visibility.
 */
package com.lorvenia.pencilcamerahd.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvenia.pencilcamerahd.lib.MainView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Starts each test with the app's singletons unset, as a new process has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void resetSingletons() throws Exception {
		// Without this reset, a singleton created in one test would carry its state into the next
		// test.
		PurchaseHelper.instance = null;
		PromoCodeHelper.instance = null;
		Field unlockManager = UnlockManager.class.getDeclaredField("instance");
		// setAccessible lets the test write this static field whatever its access modifier;
		// set(null, ...) writes the static value.
		unlockManager.setAccessible(true);
		unlockManager.set(null, null);
	}

	static ActivityController<FreeMainActivity> startMain() {
		// setup() takes the activity through create, start and resume, so its views exist and are
		// visible.
		return Robolectric.buildActivity(FreeMainActivity.class).setup();
	}

	static MainView mainView(Activity activity) {
		// The first child of the content frame is the view passed to setContentView, which is the
		// MainView here.
		return (MainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void pickFilter(MainView view, int index) {
		view.filterButton.performClick();
		// The latest dialog is the filter list that the click just opened, and its items are in
		// FilterManager order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	static View trialLabel(FreeMainActivity main) throws Exception {
		Field field = FreeMainActivity.class.getDeclaredField("trialButton");
		field.setAccessible(true);
		return (View) field.get(main);
	}

	static boolean trialLabelShows(FreeMainActivity main) throws Exception {
		View label = trialLabel(main);
		// A null field, meaning no label has been created, counts as not showing.
		return label != null && label.getVisibility() == View.VISIBLE;
	}
}
