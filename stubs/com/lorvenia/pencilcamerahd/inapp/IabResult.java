package com.lorvenia.pencilcamerahd.inapp;

/** Part of the billing stand-in (see IabHelper): the outcome of a billing call, 0 being success. */
public class IabResult {

	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
