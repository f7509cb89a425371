// Stands in for the com.rabbit.gbd engine: told as the game view draws each depth.
package com.rabbit.gbd.graphics.g2d;

public interface CanvasDrawListenner {
	void onDraw(int depth);
}
