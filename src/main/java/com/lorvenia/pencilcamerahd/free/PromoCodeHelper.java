/*
 * Validates promo codes and records a valid one in the "pref" preferences file, where hasPromoCode
 * treats any value stored under PROMOCODE as premium. checkPromoCode accepts either a fixed code
 * from promoCodes while the current time is before that code's Date, or a six-digit code from
 * TOTPAlgorithm with offsets -1, 0 and +1. getInstance creates the object lazily and replaces its
 * context on every call.
 */
package com.lorvenia.pencilcamerahd.free;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PromoCodeHelper {

	static final String PROMOCODE_SP = "PROMOCODE";

	static PromoCodeHelper instance;

	/**
	 * Keys are lower case to match the trim and toLowerCase applied to the input. The Date year
	 * argument counts from 1900.
	 */
	Map<String, Date> promoCodes = new HashMap<String, Date>() {
		{
			put("appoftheday", new Date(113, 3, 16));
			put("appgratis", new Date(113, 6, 16));
			put("svetandroida", new Date(113, 7, 1));
		}
	};

	Context context;

	public PromoCodeHelper(Context context) {
		this.context = context;

	}

	public static PromoCodeHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PromoCodeHelper(context);
		}
		instance.context = context;
		return instance;
	}

	public boolean checkPromoCode(String promoCode) {

		// Only the lookup uses the trimmed, lower-cased form, so surrounding spaces or upper case
		// still match a key. The time-based comparison and the stored value use the raw string.
		Date d = promoCodes.get(promoCode.trim().toLowerCase());
		if (d != null && new Date().before(d)) {
			storeValidPromoCode(promoCode);
		} else if (promoCode.equals(TOTPAlgorithm.generateTOTPCurrentDay("TOTP_SEED_PLACEHOLDER".getBytes(), 6,-1))||
				   promoCode.equals(TOTPAlgorithm.generateTOTPCurrentDay("TOTP_SEED_PLACEHOLDER".getBytes(), 6,0))||
				   promoCode.equals(TOTPAlgorithm.generateTOTPCurrentDay("TOTP_SEED_PLACEHOLDER".getBytes(), 6,+1))) {
			storeValidPromoCode(promoCode);
		}
		// Reports whether any code is stored, so a code stored earlier makes this true even when
		// the new one is rejected.
		return hasPromoCode();
	}

	public boolean hasPromoCode() {
		SharedPreferences preferences = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE);

		// Only presence is tested; a stored code is never re-checked against its expiry.
		return preferences.getString(PROMOCODE_SP, null) != null;
	}

	private void storeValidPromoCode(String promoCode) {
		SharedPreferences preferences = context.getSharedPreferences("pref",
		Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(PROMOCODE_SP, promoCode);
		editor.commit();
	}
}
