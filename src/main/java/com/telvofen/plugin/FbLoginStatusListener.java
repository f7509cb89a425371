/*
 * Callbacks the Facebook plugin uses to report login and logout to the host.
 */
package com.telvofen.plugin;

public interface FbLoginStatusListener {

	void login();
	void logout();
}
