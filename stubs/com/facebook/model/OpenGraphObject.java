// Stands in for the Facebook SDK's OpenGraphObject: an object of an app-defined type, with the
// setters the game calls.
package com.facebook.model;

import java.util.List;

public class OpenGraphObject extends GraphObject {

	public static class Factory {
		public static OpenGraphObject createForPost(String type) {
			OpenGraphObject object = new OpenGraphObject();
			object.setProperty("type", type);
			return object;
		}
	}

	public void setImageUrls(List<String> urls) {
		setProperty("image", urls);
	}

	public void setTitle(String title) {
		setProperty("title", title);
	}

	public void setUrl(String url) {
		setProperty("url", url);
	}

	public void setDescription(String description) {
		setProperty("description", description);
	}
}
