// Stands in for simple-facebook's Permission: the permissions the game asks for, each read or
// publish.
package com.sromku.simple.fb;

public enum Permission {
	PUBLIC_PROFILE(Type.READ),
	USER_PHOTOS(Type.READ),
	PUBLISH_ACTION(Type.PUBLISH);

	public enum Type {
		READ,
		PUBLISH
	}

	final Type mType;

	Permission(Type type) {
		mType = type;
	}
}
