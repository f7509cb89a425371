// Stands in for the Facebook SDK's GraphObject: named properties, read back as a JSON object.
package com.facebook.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphObject {

	private final Map<String, Object> mProperties = new HashMap<String, Object>();

	public void setProperty(String name, Object value) {
		mProperties.put(name, value);
	}

	public JSONObject getInnerJSONObject() {
		// Builds a fresh copy on each call, unlike the Facebook SDK, whose inner object is the
		// live backing one.
		return new JSONObject(mProperties);
	}
}
