/*
 * Covers the free edition's ways to unlock filters: buying premium through the popup, promo codes,
 * the daily one-time code function, unlocking one filter per share target, and an installed
 * package that grants premium. It also covers the first-run shortcut and the rate dialog shown on
 * Back. Several tests pause and resume the main screen so it reads the unlock state again.
 */
package com.lorvenia.pencilcamerahd.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.lorvenia.pencilcamerahd.inapp.IabHelper;
import com.lorvenia.pencilcamerahd.lib.MainView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashSet;
import java.util.Set;

public class UpgradeTest extends AppTestBase {

	static final String MARKET = "market://details?id=com.lorvenia.pencilcamerahd.free";

	/**
	 * Builds the popup from the next intent that main started, so the popup gets the filter index
	 * main sent.
	 */
	static UpgradePopupActivity popupFrom(FreeMainActivity main) {
		return Robolectric.buildActivity(UpgradePopupActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void buyStaysUnpaidUntilBoughtThenMakesUserPremium() throws Exception {
		ActivityController<FreeMainActivity> controller = startMain();
		FreeMainActivity main = controller.get();
		MainView view = mainView(main);
		// Filter 3 is locked, so tapping the trial label opens the popup with index 3.
		pickFilter(view, 3);
		trialLabel(main).performClick();
		UpgradePopupActivity popup = popupFrom(main);
		assertEquals(3, popup.layout.getCurrentFilterIndex());

		popup.layout.getBuyButton().performClick();
		// Before the purchase is recorded, buy changes nothing: after a pause and resume the trial
		// label still shows.
		controller.pause().resume();
		assertTrue(trialLabelShows(main));

		// Once the premium SKU counts as bought, the same button shows the thank-you dialog.
		IabHelper.markBought(main, PurchaseHelper.SKU_PREMIUM);
		popup.layout.getBuyButton().performClick();
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you for upgrading to premium!", shadowOf(thanks).getMessage().toString());
		popup.layout.getCancelButton().performClick();
		assertTrue(popup.isFinishing());
		// The pause and resume let main read the new premium state. The label then shows black
		// text, the trial label hides, and capture on locked filter 3 enters review.
		controller.pause().resume();
		assertEquals(0xFF000000, view.getFilterName().getCurrentTextColor());
		assertFalse(trialLabelShows(main));
		view.cameraButton.performClick();
		assertEquals(View.VISIBLE, view.acceptButton.getVisibility());
	}

	@Test
	public void expiredWrongAndEmptyPromoCodesAreRefused() {
		UpgradePopupActivity popup = Robolectric.buildActivity(UpgradePopupActivity.class).setup().get();
		// Each refused code must show the toast and keep the popup open.
		for (String code : new String[] { "appoftheday", "wrong", "" }) {
			popup.layout.getPromoCode().setText(code);
			popup.layout.getAcceptPromoCodeButton().performClick();
			assertEquals("invalid promo code", ShadowToast.getTextOfLatestToast());
			assertFalse(popup.isFinishing());
		}
		// No refused code gets stored under PROMOCODE_SP in the "pref" preferences.
		assertNull(popup.getSharedPreferences("pref", 0).getString(PromoCodeHelper.PROMOCODE_SP, null));
	}

	@Test
	public void totpFollowsRfc6238() {
		byte[] key = "12345678901234567890".getBytes();
		// Two fixed 8-digit results; the second one checks that leading zeros are kept.
		assertEquals("94287082", TOTPAlgorithm.generateTOTP(key, 1, 8));
		assertEquals("07081804", TOTPAlgorithm.generateTOTP(key, 37037036, 8));
	}

	@Test
	public void eachUnlockerUnlocksOneFilterThenIsNoLongerOffered() throws Exception {
		// Registers one activity that answers a text/plain ACTION_SEND, so the popup has a share
		// target to offer.
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.name = "com.facebook.composer.ShareActivity";
		facebook.activityInfo.applicationInfo = new ApplicationInfo();
		facebook.activityInfo.applicationInfo.packageName = "com.facebook.katana";
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);

		ActivityController<FreeMainActivity> controller = startMain();
		FreeMainActivity main = controller.get();
		MainView view = mainView(main);
		Set<String> targets = new HashSet<String>();
		for (int filter = 4; filter <= 5; filter++) {
			pickFilter(view, filter);
			view.cameraButton.performClick();
			UpgradePopupActivity popup = popupFrom(main);
			// Clicks the popup's child at index 9; this test depends on that position in the
			// popup's child order.
			popup.layout.getChildAt(9).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(popup.isFinishing());
			Intent target = shadowOf(main).getNextStartedActivity();
			// Each unlock opens a different target, recorded by its data URI or by its package
			// name. The set holds 1 entry after filter 4 and 2 after filter 5.
			targets.add(target.getData() != null ? target.getData().toString()
					: target.getComponent().getPackageName());
			assertEquals(filter - 3, targets.size());

			controller.pause().resume();
			// After resume, the picked filter shows the trial text color, and capture enters
			// review, so that filter is now unlocked.
			assertEquals(0xFF0B610B, view.getFilterName().getCurrentTextColor());
			view.cameraButton.performClick();
			assertEquals(View.VISIBLE, view.acceptButton.getVisibility());
			view.rejectButton.performClick();
		}
		pickFilter(view, 6);
		view.cameraButton.performClick();
		// With the unlockers used up, the popup for filter 6 has 8 children, so index 9 no longer
		// exists.
		assertEquals(8, popupFrom(main).layout.getChildCount());
	}

	@Test
	public void partnerAppMakesUserPremiumWithOneToast() throws Exception {
		PackageInfo partner = new PackageInfo();
		// Installs a package by name; starting main once with it present makes the user premium,
		// with exactly one toast.
		partner.packageName = "com.appturbo.appturbo";
		partner.applicationInfo = new ApplicationInfo();
		partner.applicationInfo.packageName = partner.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
		ActivityController<FreeMainActivity> controller = startMain();
		controller.pause().resume();
		assertTrue(controller.get().isPremium());
		assertFalse(trialLabelShows(controller.get()));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(controller.get().getString(R.string.package_unlocked_appoftheday),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyFirstStartAsksForShortcut() {
		startMain();
		// The second start finds isFirstRun false, since the first onCreate cleared the flag, so
		// only one shortcut broadcast is sent.
		startMain();
		int shortcuts = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				shortcuts++;
				assertEquals("Pencil Camera", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			}
		}
		assertEquals(1, shortcuts);
	}

	/**
	 * Starts a new main screen, presses Back to get the rate dialog, answers it with the given
	 * button and requires the activity to finish.
	 */
	static FreeMainActivity backAndAnswer(int button) {
		FreeMainActivity main = startMain().get();
		main.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		rate.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		return main;
	}

	@Test
	public void laterAsksAgainNeverStopsAsking() {
		backAndAnswer(DialogInterface.BUTTON_NEUTRAL);
		// Neutral still allows the dialog on the next start. After negative, Back finishes at once
		// and no dialog shows.
		backAndAnswer(DialogInterface.BUTTON_NEGATIVE);
		FreeMainActivity main = startMain().get();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void rateOpensMarketAndStopsAsking() {
		FreeMainActivity main = backAndAnswer(DialogInterface.BUTTON_POSITIVE);
		// Rating opens the URI in MARKET. On the next start, Back finishes without a dialog
		// because REVIEWED is now stored.
		assertEquals(MARKET, shadowOf(main).getNextStartedActivity().getData().toString());
		main = startMain().get();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
