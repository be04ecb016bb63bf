/*
 * Replaces the splash screen's direct launch with billing setup. runMainActivity starts
 * PurchaseHelper setup with this activity as its callback. When setup and the inventory query end,
 * whether they succeed or fail, queryInventoryCompleted waits one second, closes the splash and,
 * if runApp is set, opens FreeMainActivity.
 */
package com.lorvenia.pencilcamerahd.free;

import android.content.Intent;
import android.os.Handler;

import com.lorvenia.pencilcamerahd.lib.SplashActivity;

public class FreeSplashActivity extends SplashActivity implements
		PurchaseHelper.QueryInventoryCompleted {

	@Override
	protected void runMainActivity() {
		PurchaseHelper.getInstance(this).setup(this);
	}

	@Override
	public void queryInventoryCompleted() {
		// The delay is 1000 ms; finish runs before startActivity, and both run inside the posted
		// Runnable.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Close SplashActivity
				finish();

				if (runApp) {
					// Start the next activity
					Intent intent = new Intent();
					intent.setClass(FreeSplashActivity.this,
							FreeMainActivity.class);
					startActivity(intent);
				}
			}
		}, 1000);
	}

}
