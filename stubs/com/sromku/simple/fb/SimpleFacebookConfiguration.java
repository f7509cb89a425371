// Stands in for simple-facebook's SimpleFacebookConfiguration and its Builder: it keeps the settings
// it is given.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

	String mAppId;
	String mNamespace;
	Permission[] mPermissions = new Permission[0];
	SessionDefaultAudience mDefaultAudience;
	boolean mAskForAllPermissionsAtOnce;

	public static class Builder {
		private final SimpleFacebookConfiguration mConfiguration = new SimpleFacebookConfiguration();

		public Builder setAppId(String appId) {
			mConfiguration.mAppId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			mConfiguration.mNamespace = namespace;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			mConfiguration.mPermissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			mConfiguration.mDefaultAudience = defaultAudience;
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			mConfiguration.mAskForAllPermissionsAtOnce = askForAllPermissionsAtOnce;
			return this;
		}

		/**
		 * Hands back the one configuration this builder keeps editing, so later setter calls still
		 * change it; simple-facebook builds a new configuration instead.
		 */
		public SimpleFacebookConfiguration build() {
			return mConfiguration;
		}
	}
}
