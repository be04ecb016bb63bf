/*
 * Wraps in-app billing for the single premium SKU in a lazily created singleton whose mIsPremium
 * is read by the rest of the app. setup starts IabHelper setup and then an inventory query, both
 * asynchronous, and reaches the QueryInventoryCompleted callback on every shown path. Those paths
 * are: at once if setup is already done, after a failed setup, after a failed query, or after
 * mIsPremium is set from the inventory. Purchases started by launchPremiumPurchaseFlow report
 * through mPurchaseFinishedListener, and their activity results have to be forwarded to
 * getHelper().handleActivityResult.
 */
package com.lorvenia.pencilcamerahd.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.lorvenia.pencilcamerahd.inapp.IabHelper;
import com.lorvenia.pencilcamerahd.inapp.IabResult;
import com.lorvenia.pencilcamerahd.inapp.Inventory;
import com.lorvenia.pencilcamerahd.inapp.Purchase;

public class PurchaseHelper {

	static final String TAG = "PurchaseHelper";

	static final String SKU_PREMIUM = "premium";

	static PurchaseHelper instance;

	public interface QueryInventoryCompleted {
		public void queryInventoryCompleted();
	}

	/**
	 * Stays false until an inventory query finds the premium purchase or a premium purchase
	 * succeeds. Nothing here sets it back to false; only Dispose followed by a new instance starts
	 * over.
	 */
	boolean mIsPremium = false;

	static final int RC_REQUEST = 10001; // arbitrary request code for the
											// purchase flow

	IabHelper mHelper;

	Context context;

	public PurchaseHelper(Context context) {
		this.context = context;
		String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";

		// Throws when the key contains CONSTRUCT_YOUR, so getInstance throws as well in that case.
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in "
					+ "MainActivity.java. See README.");
		}

		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(context, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);
	}

	public void setup(final QueryInventoryCompleted queryInventoryCompleted) {

		// A helper that is already set up skips straight to the callback and keeps the mIsPremium
		// from the earlier query.
		if (mHelper.isSetupDone()) {

			queryInventoryCompleted.queryInventoryCompleted();
		} else {

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			Log.d(TAG, "Starting setup.");
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished.");

					// A failure still invokes the callback so the waiting screen can move on.
					// mIsPremium keeps its previous value.
					if (!result.isSuccess()) {
						// Oh noes, there was a problem.
						complain("Problem setting up in-app billing: " + result);
						queryInventoryCompleted.queryInventoryCompleted();
						return;
					}

					// IAB is fully set up. Now, let's get an inventory of stuff
					// we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(IabResult result,
								Inventory inventory) {
							Log.d(TAG, "Query inventory finished.");

							// Is it a failure?
							if (result.isFailure()) {
								complain("Failed to query inventory: " + result);
								queryInventoryCompleted
										.queryInventoryCompleted();
								return;
							}

							Log.d(TAG, "Query inventory was successful.");

							// Do we have the premium upgrade?
							mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
							Log.d(TAG,
									"User is "
											+ (mIsPremium ? "PREMIUM"
													: "NOT PREMIUM"));

							setWaitScreen(false);
							Log.d(TAG,
									"Initial inventory query finished; enabling main UI.");

							queryInventoryCompleted.queryInventoryCompleted();
						}
					});
				}
			});
		}
	}

	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Builds the dialog on whichever context getInstance stored last. An AlertDialog needs an
	 * activity context that is still showing.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(context);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	void setWaitScreen(boolean set) {
	}

	public IabHelper getHelper() {
		return mHelper;
	}

	// We're being destroyed. It's important to dispose of the helper here!
	public static void Dispose() {
		// After instance is cleared, the next getInstance builds a fresh helper with mIsPremium
		// false, so setup has to run again before the flag means anything.
		instance.getHelper().dispose();
		instance = null;
	}

	/**
	 * Creates the helper on first use and then swaps in the caller's context on every call, so
	 * alerts appear on the most recent caller.
	 */
	public static PurchaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PurchaseHelper(context);
		}
		instance.context = context;
		return instance;
	}

	public void launchPremiumPurchaseFlow(Activity act) {
		// RC_REQUEST identifies this flow's activity result, which FreeMainActivity hands to
		// handleActivityResult.
		mHelper.launchPurchaseFlow(act, SKU_PREMIUM, RC_REQUEST,
				mPurchaseFinishedListener);
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				setWaitScreen(false);
			} else {
				Log.d(TAG, "Purchase successful.");

				// Only the premium SKU sets the flag; a successful purchase of any other SKU is
				// logged and otherwise ignored.
				if (purchase.getSku().equals(SKU_PREMIUM)) {
					Log.d(TAG,
							"Purchase is premium upgrade. Congratulating user.");
					alert("Thank you for upgrading to premium!");
					mIsPremium = true;
					setWaitScreen(false);
				}
			}
		}
	};
}
