// Stands in for simple-facebook's SimpleFacebook. No Facebook service is reachable, so it signs
// nobody in: login answers onFail on the main thread, logout answers onLogout, isLogin is false
// while there is no active session.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;

public class SimpleFacebook {

	private static final SimpleFacebook mInstance = new SimpleFacebook();
	private static SimpleFacebookConfiguration mConfiguration;

	public static SimpleFacebook getInstance(Activity activity) {
		// The activity is ignored in this stub, whereas simple-facebook's getInstance keeps it for
		// later calls.
		return mInstance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
		mConfiguration = configuration;
	}

	public static SimpleFacebookConfiguration getConfiguration() {
		return mConfiguration;
	}

	public void login(final OnLoginListener onLoginListener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onLoginListener.onFail("Facebook can't be reached from here, so nobody is signed in");
			}
		});
	}

	public void logout(OnLogoutListener onLogoutListener) {
		onLogoutListener.onLogout();
	}

	public boolean isLogin() {
		return Session.getActiveSession() != null;
	}

	public void clean() {
		// It holds no activity, so there is nothing to release.
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// No login screen is ever started, so no result belongs here.
	}
}
