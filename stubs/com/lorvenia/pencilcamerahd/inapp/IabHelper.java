package com.lorvenia.pencilcamerahd.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Play in-app billing client (a billing service, not rebuilt here). Setup succeeds
 * and the user owns nothing: a purchase flow ends unpaid. Only a test's own call to markBought makes
 * a SKU owned; then the inventory has it and its purchase flow succeeds.
 */
public class IabHelper {

	static final String TAG = "IabHelper";

	static final String BOUGHT_PREFS = "IabHelperStandIn";

	public static final int BILLING_RESPONSE_RESULT_OK = 0;

	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	Context context;
	boolean setupDone;
	boolean debugLogging;

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context.getApplicationContext();
	}

	/** For tests only: marks the SKU as bought in this stand-in. */
	public static void markBought(Context context, String sku) {
		prefs(context).edit().putBoolean(sku, true).commit();
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(BOUGHT_PREFS, Context.MODE_PRIVATE);
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		setupDone = true;
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
				"Inventory refresh successful."), new Inventory(prefs(context).getAll().keySet()));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		if (debugLogging) {
			Log.d(TAG, "Purchase flow for " + sku);
		}
		if (prefs(context).getBoolean(sku, false)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
					new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
					"Not bought"), null);
		}
	}

	/** The purchase flow ends at once here, so no activity result is ever billing's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
	}
}
