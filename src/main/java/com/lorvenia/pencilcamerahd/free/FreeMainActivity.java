/*
 * Adds free-tier gating, analytics events and a first-run home-screen shortcut on top of the
 * shared camera activity. isPremium combines the billing flag held by the PurchaseHelper
 * singleton, a stored promo code and four installed-package checks. Capture, save, share and
 * recording actions test isPremium together with the current filter's isTrialEffect flag, and
 * either run the base behaviour or open UpgradePopupActivity. The filter-name colour and the trial
 * label visibility are recomputed from the same test in onResume, in readFilterParameters and
 * after handled billing results. Most button overrides log an event and then delegate to
 * MainActivity.
 */
package com.lorvenia.pencilcamerahd.free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.lorvenia.pencilcamerahd.lib.MainActivity;

public class FreeMainActivity extends MainActivity {

	static final String TAG = "FreeMainActivity";

	private AdView adView;
	private ImageButton trialButton;

	/**
	 * Short-circuits left to right, so the package checks run only when neither billing nor a
	 * promo code grants premium. Each PackageUnlocker reads its stored flag first and scans the
	 * installed packages only when that flag is false.
	 */
	boolean isPremium() {
		return PurchaseHelper.getInstance(this).mIsPremium
				|| PromoCodeHelper.getInstance(this).hasPromoCode()
				|| new PackageUnlocker(
						this,
						"com.appturbo.appturbo",
						com.lorvenia.pencilcamerahd.free.R.string.package_unlocked_appoftheday)
						.isUnlocked()
				|| new PackageUnlocker(
						this,
						"eu.inmite.sa.reader",
						com.lorvenia.pencilcamerahd.free.R.string.package_unlocked_svetandroida)
						.isUnlocked()
				|| new PackageUnlocker(
						this,
						"ps.getmyap",
						com.lorvenia.pencilcamerahd.free.R.string.package_unlocked_getmyapp)
						.isUnlocked()
				|| new PackageUnlocker(
						this,
						"com.appsales.stelapps",
						com.lorvenia.pencilcamerahd.free.R.string.package_unlocked_stelaapps)
						.isUnlocked();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The trial label is created only for non-premium users, so trialButton stays null
		// otherwise and toggleTrialButtonVisibility has to check for null.
		if (!isPremium()) {
			// create buttons
			trialButton = mainView.createImageButton(
					R.drawable.trial_label,
					R.drawable.trial_label);
			trialButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUpgradePopup();
				}
			});

			mainView.addChildAndLayout(trialButton, 5.5f, 0.0f, 18.0f, 3.0f);

			// Sets the initial visibility from the current filter, because the button was added
			// unconditionally just above.
			toggleTrialButtonVisibility();
		}

		if (isFirstRun) {
			addShortcut();
		}
	}

	private void addShortcut() {
		try {
			// Ask the launcher to create a home screen shortcut to the splash
			// screen.
			Intent shortcutIntent = new Intent(getApplicationContext(),
					FreeSplashActivity.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);

			Intent addIntent = new Intent();
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.app_name));
			addIntent
					.putExtra(
							Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
							Intent.ShortcutIconResource.fromContext(
									getApplicationContext(), R.drawable.ic_launcher));

			// The launcher's install-shortcut broadcast action. The surrounding catch only prints
			// the stack trace, so a failure here does not abort onCreate.
			addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(addIntent);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	protected void showSlideShow() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed", "slideshow",
				0L);
		super.showSlideShow();
	}

	@Override
	protected void pickFilter() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed", "pickfilter",
				0L);
		super.pickFilter();
	}

	@Override
	protected void openGallery() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed", "opengallery",
				0L);
		super.openGallery();
	}

	@Override
	protected void share() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed", "share", 0L);

		// Sharing proceeds for premium users, or when the current filter is a trial effect; in
		// every other case the upgrade screen opens instead.
		if (isPremium()
				|| mainView.getRendererView().getFilterManager()
						.getCurrentFilter().isTrialEffect()) {
			super.share();
		} else {
			showUpgradePopup();
		}
	}

	@Override
	protected void rejectPhoto() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed",
				"reject photo", 0L);
		super.rejectPhoto();
	}

	@Override
	protected void setRearCamera() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed", "rear camera",
				0L);
		super.setRearCamera();
	}

	@Override
	protected void setFrontCamera() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed",
				"front camera", 0L);
		super.setFrontCamera();
	}

	@Override
	protected Dialog createRateDialog() {
		// The positive button marks the app as reviewed and opens the store page. The negative
		// button marks it as reviewed without opening the store. The neutral button only finishes
		// the activity and leaves the reviewed flag unchanged.
		return new AlertDialog.Builder(this)
				.setTitle(R.string.ratedialog_title)
				.setMessage(R.string.ratedialog_body)
				.setPositiveButton(R.string.ratedialog_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								EasyTracker.getTracker().sendEvent("Button",
										"Pressed", "rate", 0L);
								setReviewed(true);
								FreeMainActivity.this.goToMarket();
								finish();
							}
						})
				.setNegativeButton(R.string.ratedialog_never,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								EasyTracker.getTracker().sendEvent("Button",
										"Pressed", "rate never", 0L);
								setReviewed(true);
								finish();
							}
						})
				.setNeutralButton(R.string.ratedialog_later,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								EasyTracker.getTracker().sendEvent("Button",
										"Pressed", "rate later", 0L);
								finish();
							}
						}).create();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Get an Analytics tracker to report app starts & uncaught exceptions
		// etc.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adView is checked for null because nothing shown here assigns it.
		if (adView != null && isPremium()) {
			adView.setVisibility(View.GONE);
		}

		// Runs on every resume, before the colour refresh below reads the current filter.
		UnlockManager.getInstance(this).unlockFilters(
				mainView.getRendererView().getFilterManager());

		setFilterNamePremiumColor();

	}

	@Override
	protected void takePicture() {
		// Same gate as share, except the analytics label records whether the action was blocked or
		// allowed.
		if (!isPremium()
				&& !mainView.getRendererView().getFilterManager()
						.getCurrentFilter().isTrialEffect()) {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"take picture nok", 0L);
			showUpgradePopup();
		} else {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"take picture ok", 0L);
			super.takePicture();
		}
	}

	private void showUpgradePopup() {
		EasyTracker.getTracker().sendEvent("Button", "Purchase",
				"Trying to purchase...", 0L);
		// The current filter index is sent as the FILTER_INDEX extra.
		startActivity(new Intent(this, UpgradePopupActivity.class).putExtra(
				UpgradePopupActivity.FILTER_INDEX, mainView.getRendererView()
						.getFilterManager().getCurrentFilterIndex()));
	}

	@Override
	protected void startRecording() {
		if (!isPremium()
				&& !mainView.getRendererView().getFilterManager()
						.getCurrentFilter().isTrialEffect()) {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"start recording nok", 0L);
			showUpgradePopup();
		} else {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"start recording ok", 0L);
			super.startRecording();
		}
	}

	@Override
	protected void stopRecording() {
		EasyTracker.getTracker().sendEvent("Button", "Pressed",
				"stop recording", 0L);
		super.stopRecording();
	}

	@Override
	protected void acceptPhoto() {
		if (!isPremium()
				&& !mainView.getRendererView().getFilterManager()
						.getCurrentFilter().isTrialEffect()) {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"accept nok", 0L);
			showUpgradePopup();
		} else {
			EasyTracker.getTracker().sendEvent("Button", "Pressed",
					"accept ok", 0L);
			super.acceptPhoto();
		}
	}

	@Override
	protected void readFilterParameters() {
		setFilterNamePremiumColor();
		super.readFilterParameters();
	}

	/**
	 * Non-premium users see the name in dark green for trial effects and dark red for locked
	 * filters; premium users always see black. The call at the end keeps the trial label in step
	 * with the colour.
	 */
	private void setFilterNamePremiumColor() {
		if (!isPremium()) {
			if (mainView.getRendererView().getFilterManager()
					.getCurrentFilter().isTrialEffect()) {
				mainView.getFilterName().setTextColor(0xFF0B610B);
			} else {
				mainView.getFilterName().setTextColor(0xFFB40404);
			}
		} else {
			mainView.getFilterName().setTextColor(Color.BLACK);
		}

		toggleTrialButtonVisibility();
	}

	private void toggleTrialButtonVisibility() {

		if (trialButton != null) {
			// The label is visible exactly when the current filter would be blocked, that is, the
			// user is not premium and the filter is not a trial effect.
			trialButton
					.setVisibility(!isPremium()
							&& !mainView.getRendererView().getFilterManager()
									.getCurrentFilter().isTrialEffect() ? View.VISIBLE
							: View.GONE);
		}
	}

	@Override
	public void goToMarket() {
		// Opens the store listing for this free package, then closes the activity.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorvenia.pencilcamerahd.free"));
		startActivity(intent);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// Billing results go to the IabHelper first, and only codes it does not handle reach the
		// base class. A handled result refreshes the colour, since a purchase may have set
		// mIsPremium.
		if (!PurchaseHelper.getInstance(this).getHelper()
				.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by in-app billing, so pass it on
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
			setFilterNamePremiumColor();
		}
	}

	@Override
	public void onDestroy() {
		try {

			// Destroy the AdView.
			if (adView != null) {
				adView.removeAllViews();
				adView.destroy();
			}

		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
		// Disposes the shared billing helper and clears the singleton, so the next getInstance
		// call builds a new helper.
		PurchaseHelper.Dispose();
		super.onDestroy();
	}

}
