/*
 * Shows the upgrade popup for one filter and wires its three buttons. Buy starts the premium
 * purchase flow, cancel closes the popup, and accept checks the typed promo code. On a valid code
 * the popup closes; otherwise a toast appears. The purchase flow's result comes back through
 * onActivityResult, which passes it to the purchase helper.
 */
package com.lorvenia.pencilcamerahd.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/** Hosts the UpgradePopupLayout for the filter whose index the main screen passes. */
public class UpgradePopupActivity extends Activity {

	static final String FILTER_INDEX = "filterIndex";

	UpgradePopupLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new UpgradePopupLayout(this);
		layout.setParentActivity(this);
		// Without this extra the index defaults to 0, for example when the popup is started from
		// an intent that has no extras.
		layout.setCurrentFilterIndex(getIntent().getIntExtra(FILTER_INDEX, 0));
		layout.getBuyButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseHelper.getInstance(UpgradePopupActivity.this)
						.launchPremiumPurchaseFlow(UpgradePopupActivity.this);
			}
		});
		layout.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.getAcceptPromoCodeButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup stays open on a refused code, so the user can retype it.
				if (PromoCodeHelper.getInstance(UpgradePopupActivity.this)
						.checkPromoCode(layout.getPromoCode().getText().toString())) {
					finish();
				} else {
					Toast.makeText(UpgradePopupActivity.this, "invalid promo code",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		setContentView(layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase helper sees every result first. Only results it does not handle reach the
		// default Activity handling.
		if (!PurchaseHelper.getInstance(this).getHelper()
				.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
