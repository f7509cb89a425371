// Stands in for the com.rabbit.gbd engine's pixmap: a mutable Android Bitmap drawn with one
// colour at a time.
package com.rabbit.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.rabbit.gbd.files.CCFileHandle;

public class CCPicture {
	public enum Format {
		RGBA8888(Bitmap.Config.ARGB_8888),
		RGB888(Bitmap.Config.RGB_565);

		public final Bitmap.Config config;

		Format(Bitmap.Config config) {
			this.config = config;
		}
	}

	/** How fill and fillRectangle meet the pixels already there: None replaces them. */
	public enum Blending {
		None,
		SourceOver
	}

	private static Blending blending = Blending.SourceOver;

	private final Bitmap bitmap;
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public CCPicture(int width, int height, Format format) {
		this(Bitmap.createBitmap(width, height, format.config));
	}

	/** Decodes the file's image. */
	public CCPicture(CCFileHandle file) {
		this(decode(file.readBytes()));
	}

	private CCPicture(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	private static Bitmap decode(byte[] bytes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	public static Blending getBlending() {
		return blending;
	}

	public static void setBlending(Blending blending) {
		CCPicture.blending = blending;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setColor(float r, float g, float b, float a) {
		paint.setColor(Color.argb(a, r, g, b));
	}

	public void fill() {
		fillRectangle(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void fillRectangle(int x, int y, int width, int height) {
		paint.setXfermode(blending == Blending.None ? new PorterDuffXfermode(PorterDuff.Mode.SRC) : null);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** The pixel as RGBA8888: alpha in the low byte. */
	public int getPixel(int x, int y) {
		int argb = bitmap.getPixel(x, y);
		return (argb << 8) | (argb >>> 24);
	}

	public void dispose() {
		bitmap.recycle();
	}
}
