// Stands in for the Facebook SDK's OpenGraphAction: an action of an app-defined type, with the
// setters the game calls.
package com.facebook.model;

public class OpenGraphAction extends GraphObject {

	public static class Factory {
		public static OpenGraphAction createForPost(String type) {
			OpenGraphAction action = new OpenGraphAction();
			action.setProperty("type", type);
			return action;
		}
	}

	public void setExplicitlyShared(boolean explicitlyShared) {
		setProperty("explicitly_shared", explicitlyShared);
	}
}
