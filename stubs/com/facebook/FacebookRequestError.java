// Stands in for the Facebook SDK's FacebookRequestError: the error a failed request answers with.
package com.facebook;

public class FacebookRequestError {

	private final String mErrorMessage;

	FacebookRequestError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
