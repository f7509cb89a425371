package com.telvofen.plugin;

import android.app.Application;

import com.facebook.SessionDefaultAudience;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;

/**
 * To use this app application: You must configure all setting in the
 * FbApplication.java
 */
public class FbApplication extends Application {
	public static final boolean IsPostIcon = true;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID"; 
	public static final String APP_NAMESPACE = "starthree_share"; 
	public static final String APP_FBACTION = "share"; 
	/**
	 * Both names are joined to the namespace as "namespace:name" to form the Open Graph types.
	 * APP_FBOBJECT is also the action's property key.
	 */
	public static final String APP_FBOBJECT = "achieve"; 
	@Override
	public void onCreate() {
		super.onCreate();

		// enable debugging mode of the simple-facebook library
		Logger.DEBUG_WITH_STACKTRACE = true;

		// init simple-facebook configuration
		// TODO The following are set for examples. Please replace info here
		// with your app's info.
		// Leave the other options with its default value
		// Create a permissions list
		Permission[] permissions = new Permission[] {Permission.PUBLIC_PROFILE,
				Permission.USER_PHOTOS, Permission.PUBLISH_ACTION };

		// Create configuration
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(APP_ID)
				.setNamespace(APP_NAMESPACE)
				.setPermissions(permissions)
				.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				.setAskForAllPermissionsAtOnce(false).build();

		// Set configuration
		SimpleFacebook.setConfiguration(configuration);
	}
}
