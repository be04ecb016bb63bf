package com.lorvenia.pencilcamerahd.inapp;

/** Part of the billing stand-in (see IabHelper): one purchase of a SKU. */
public class Purchase {

	String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
