// Stands in for the com.rabbit.gbd engine: a handle to one asset file.
package com.rabbit.gbd.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class CCFileHandle {
	private final AssetManager assets;
	private final String path;

	CCFileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public byte[] readBytes() {
		try (InputStream in = assets.open(path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("cannot read asset " + path, e);
		}
	}
}
