// Stands in for the Facebook SDK's Session. No Facebook service is reachable, so nobody is signed
// in and there is no active session.
package com.facebook;

public class Session {

	public static Session getActiveSession() {
		// Always null in this stub, unlike the Facebook SDK's current active session.
		return null;
	}
}
