// Stands in for the com.rabbit.gbd engine's bitmap font: the stand-in reads no .fnt and writes in
// Android's default typeface.
package com.rabbit.gbd.graphics.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class CCBitmapFont {
	public enum HAlignment {
		LEFT(Paint.Align.LEFT),
		CENTER(Paint.Align.CENTER);

		final Paint.Align align;

		HAlignment(Paint.Align align) {
			this.align = align;
		}
	}

	/** Text height in game pixels at scale 1. */
	static final float SIZE = 32;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	CCBitmapFont() {
		paint.setTypeface(Typeface.DEFAULT);
	}
}
