// Stands in for the Facebook SDK's Response. Every request here fails, so a Response carries only
// its error and no graph object.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	private final FacebookRequestError mError;

	Response(FacebookRequestError error) {
		mError = error;
	}

	public FacebookRequestError getError() {
		return mError;
	}

	/**
	 * Always null in this stub, unlike the Facebook SDK, which returns the response's graph
	 * object.
	 */
	public GraphObject getGraphObject() {
		return null;
	}
}
