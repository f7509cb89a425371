// Stands in for the com.rabbit.gbd engine: opens the app's assets.
package com.rabbit.gbd.files;

import android.content.res.AssetManager;

import java.io.File;

public class CCFiles {
	private final AssetManager assets;

	public CCFiles(AssetManager assets) {
		this.assets = assets;
	}

	/** A handle to an asset; nothing is read until asked. The path is normalised ("bg//a" is "bg/a"). */
	public CCFileHandle internal(String path) {
		return new CCFileHandle(assets, new File(path).getPath());
	}
}
