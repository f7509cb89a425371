// Stands in for the com.rabbit.gbd engine's text writer: strings queued in a frame are drawn by
// the game view after it, in Android's default typeface.
package com.rabbit.gbd.graphics.font;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.rabbit.gbd.files.CCFileHandle;

import java.util.ArrayList;

public class CCFontCache {
	private static class Text {
		CCBitmapFont font;
		String text;
		float x, y;
		int depth;
		int color;
		float scaleX, scaleY;
		CCBitmapFont.HAlignment align;
	}

	private final SparseArray<CCBitmapFont> fonts = new SparseArray<>();
	private ArrayList<Text> writing = new ArrayList<>();
	private ArrayList<Text> drawing = new ArrayList<>();

	public void init(int characters, int fontCount, int strings) {
		// Nothing to size: the queues grow as needed.
	}

	/** Keeps the font under id; its .fnt and page image are not read. */
	public void loadFont(CCFileHandle fnt, CCFileHandle image, int id, boolean flip) {
		fonts.put(id, new CCBitmapFont());
	}

	/** Queues text for this frame; (x, y) is the top of its first line, at its left or centre as aligned. */
	public void writeString(String string, int font, float x, float y, int depth, float r, float g, float b, float a,
			float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
		Text text = new Text();
		text.font = fonts.get(font);
		text.text = string;
		text.x = x;
		text.y = y;
		text.depth = depth;
		text.color = Color.argb(a, r, g, b);
		text.scaleX = scaleX;
		text.scaleY = scaleY;
		text.align = align;
		writing.add(text);
	}

	/** Called by the engine after each frame: what was written becomes what the view draws. */
	public void endFrame() {
		ArrayList<Text> written = writing;
		writing = drawing;
		writing.clear();
		drawing = written;
	}

	/** The highest depth drawn, or -1 when there is nothing. */
	public int getTopDepth() {
		int top = -1;
		for (Text text : drawing)
			top = Math.max(top, text.depth);
		return top;
	}

	public void draw(Canvas canvas, int depth) {
		for (Text text : drawing) {
			if (text.depth != depth)
				continue;
			Paint paint = text.font.paint;
			paint.setColor(text.color);
			paint.setTextAlign(text.align.align);
			paint.setTextSize(CCBitmapFont.SIZE * text.scaleY);
			paint.setTextScaleX(text.scaleX / text.scaleY);
			float y = text.y - paint.ascent();
			for (String line : text.text.split("\n")) {
				canvas.drawText(line, text.x, y, paint);
				y += paint.getFontSpacing();
			}
		}
	}
}
