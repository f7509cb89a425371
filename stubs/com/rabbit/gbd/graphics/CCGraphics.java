// Stands in for the com.rabbit.gbd engine: the game's fixed screen size and the mapping of the
// game view's pixels into it.
package com.rabbit.gbd.graphics;

import android.view.View;

public class CCGraphics {
	private final int appWidth;
	private final int appHeight;
	private final View view;

	public CCGraphics(int appWidth, int appHeight, View view) {
		this.appWidth = appWidth;
		this.appHeight = appHeight;
		this.view = view;
	}

	public int getAppWidth() {
		return appWidth;
	}

	public int getAppHeight() {
		return appHeight;
	}

	public int convertToScreenX(float x) {
		return (int) (x * appWidth / view.getWidth());
	}

	public int convertToScreenY(float y) {
		return (int) (y * appHeight / view.getHeight());
	}
}
