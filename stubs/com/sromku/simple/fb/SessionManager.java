// Stands in for simple-facebook's SessionManager. No Facebook service is reachable, so there is no
// session: no permission is granted and none can be extended.
package com.sromku.simple.fb;

import android.app.Activity;

public class SessionManager {

	private final SimpleFacebookConfiguration mConfiguration;

	public SessionManager(Activity activity, SimpleFacebookConfiguration configuration) {
		mConfiguration = configuration;
	}

	// With no session nothing is granted, so this holds only when no publish permission is asked.
	public boolean containsAllPublishPermissions() {
		for (Permission permission : mConfiguration.mPermissions) {
			if (permission.mType == Permission.Type.PUBLISH) {
				return false;
			}
		}
		return true;
	}

	public void extendPublishPermissions() {
		// There is no session to extend.
	}
}
