// Stands in for the com.rabbit.gbd engine's surface view: a plain View that draws the canvas's
// last finished frame scaled to its size. It is not clickable, so touches reach the Activity.
package com.rabbit.gbd.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.rabbit.gbd.Gbd;

public class CCGameView extends View {
	public CCGameView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.scale(getWidth() / (float) Gbd.graphics.getAppWidth(),
				getHeight() / (float) Gbd.graphics.getAppHeight());
		Gbd.canvas.draw(canvas);
	}
}
