// Stands in for the com.rabbit.gbd engine: one sprite of the atlas, its source rectangle and
// origin.
package com.rabbit.gbd.graphics.g2d;

public class CCSprite {
	private final int srcX;
	private final int srcY;
	private final float width;
	private final float height;
	private final float originX;
	private final float originY;

	public CCSprite(int srcX, int srcY, float width, float height, float originX, float originY) {
		this.srcX = srcX;
		this.srcY = srcY;
		this.width = width;
		this.height = height;
		this.originX = originX;
		this.originY = originY;
	}

	public int getSrcX() {
		return srcX;
	}

	public int getSrcY() {
		return srcY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}
}
