// Stands in for simple-facebook's OnLogoutListener: the answers to a logout.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onLogout();
}
