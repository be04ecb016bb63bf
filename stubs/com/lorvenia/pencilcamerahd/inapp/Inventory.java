package com.lorvenia.pencilcamerahd.inapp;

import java.util.Set;

/** Part of the billing stand-in (see IabHelper): the SKUs that the user owns. */
public class Inventory {

	Set<String> ownedSkus;

	Inventory(Set<String> ownedSkus) {
		this.ownedSkus = ownedSkus;
	}

	public boolean hasPurchase(String sku) {
		return ownedSkus.contains(sku);
	}
}
