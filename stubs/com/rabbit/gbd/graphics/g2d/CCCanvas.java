// Stands in for the com.rabbit.gbd engine's 2D canvas. The art atlas is missing: in its place,
// image/sprite.act is a plain-text placeholder atlas (one sprite a line: id, width, height and,
// where it has one, its word). A listed sprite is a solid rectangle of its size with its origin at
// its centre and its word written on it; every other id is one 60x60 placeholder centred on its
// point. Each is drawn in a colour taken from its id. Sprites queued in a frame are drawn by the
// game view after it, with the text layers and the strings, lower depth first, then the fade.
package com.rabbit.gbd.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.SparseArray;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class CCCanvas {
	private static final float SPRITE_SIZE = 60;

	private static class Sprite {
		float x, y;
		int depth;
		float originX, originY;
		int width, height;
		int color;
		float scaleX, scaleY, rotation;
		String word;
	}

	private static class Layer {
		int x, y, depth;
		boolean visible;
		Bitmap bitmap;
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	private final CCSprite placeholder =
			new CCSprite(0, 0, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE / 2, SPRITE_SIZE / 2);
	private final SparseArray<Layer> layers = new SparseArray<>();
	private ArrayList<Sprite> writing = new ArrayList<>();
	private ArrayList<Sprite> drawing = new ArrayList<>();
	private final SparseArray<CCSprite> sprites = new SparseArray<>();
	private final SparseArray<String> words = new SparseArray<>();
	private final Paint paint = new Paint();
	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnActionCompleted completionListener;
	private CanvasDrawListenner drawListener;
	private CCActionType action;
	private float actionTime, actionDuration;
	private float fade;
	private String act;
	private boolean actLoaded;

	// ===================================================
	// Atlas

	/** Reads the placeholder atlas at path: "id width height [word]" a line; lines from '#' are comments. */
	public void loadACTBegin(String path) {
		act = path;
		actLoaded = false;
		for (String line : new String(Gbd.files.internal(path).readBytes(), StandardCharsets.UTF_8).split("\n")) {
			String[] field = line.trim().split("\\s+", 4);
			if (field[0].isEmpty() || field[0].startsWith("#"))
				continue;
			int id = Integer.parseInt(field[0]);
			float width = Float.parseFloat(field[1]);
			float height = Float.parseFloat(field[2]);
			sprites.put(id, new CCSprite(0, 0, width, height, width / 2, height / 2));
			if (field.length > 3)
				words.put(id, field[3]);
		}
	}

	public void initACT(int index) {
		// The whole placeholder atlas is read by loadACTBegin.
	}

	public void loadACTEnd() {
		actLoaded = true;
	}

	/** A listed id has its own size, origin and source rectangle; every other id has the placeholder's. */
	public CCSprite getSprite(int id) {
		return sprites.get(id, placeholder);
	}

	/** Whether the rectangle reaching left, top, right and bottom around (x, y) meets sprite id at (spriteX, spriteY). */
	public boolean collideRectonSprite(int x, int y, int left, int top, int right, int bottom, int id,
			int spriteX, int spriteY) {
		CCSprite sprite = getSprite(id);
		float spriteLeft = spriteX - sprite.getOriginX();
		float spriteTop = spriteY - sprite.getOriginY();
		return x - left < spriteLeft + sprite.getWidth() && x + right > spriteLeft
				&& y - top < spriteTop + sprite.getHeight() && y + bottom > spriteTop;
	}

	// ===================================================
	// Sprites

	public void writeSprite(int id, float x, float y, int depth) {
		writeSprite(id, x, y, depth, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		CCSprite sprite = getSprite(id);
		writeSprite(id, x, y, depth, sprite.getOriginX(), sprite.getOriginY(), sprite.getSrcX(), sprite.getSrcY(),
				(int) sprite.getWidth(), (int) sprite.getHeight(), r, g, b, a, scaleX, scaleY, rotation, flipX, flipY);
	}

	/** Queues sprite id for this frame at the source rectangle's size; a solid rectangle looks the same flipped. */
	public void writeSprite(int id, float x, float y, int depth, float originX, float originY, int srcX, int srcY,
			int srcWidth, int srcHeight, float r, float g, float b, float a, float scaleX, float scaleY, float rotation,
			boolean flipX, boolean flipY) {
		Sprite sprite = new Sprite();
		int color = Color.HSVToColor(new float[] { id * 47 % 360, 0.6f, 0.85f });
		sprite.x = x;
		sprite.y = y;
		sprite.depth = depth;
		sprite.originX = originX;
		sprite.originY = originY;
		sprite.width = srcWidth;
		sprite.height = srcHeight;
		sprite.color = Color.argb(a, Color.red(color) / 255f * r, Color.green(color) / 255f * g,
				Color.blue(color) / 255f * b);
		sprite.scaleX = scaleX;
		sprite.scaleY = scaleY;
		sprite.rotation = rotation;
		sprite.word = words.get(id);
		writing.add(sprite);
	}

	public void flush() {
		// Sprites go to the view's canvas as they are drawn: nothing waits to be flushed.
	}

	// ===================================================
	// Text layers

	/** Makes text layer number layer: width x height pixels at (x, y), transparent until updateTexture. */
	public void loadText(int width, int height, int layer, int depth, int x, int y, CCPicture.Format format) {
		Layer made = new Layer();
		made.bitmap = Bitmap.createBitmap(width, height, format.config);
		made.x = x;
		made.y = y;
		made.depth = depth;
		layers.put(layer, made);
	}

	/** Copies the picture's pixels into the layer from (x, y), stretched to the layer's size. */
	public void updateTexture(int layer, CCPicture picture, int x, int y) {
		Bitmap bitmap = layers.get(layer).bitmap;
		Paint copy = new Paint(Paint.FILTER_BITMAP_FLAG);
		copy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		new Canvas(bitmap).drawBitmap(picture.getBitmap(), null,
				new Rect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight()), copy);
	}

	public void setTextVisible(int layer, boolean visible) {
		layers.get(layer).visible = visible;
	}

	public void setTextDepth(int layer, int depth) {
		layers.get(layer).depth = depth;
	}

	/** Tints the layer's pixels by r, g, b and draws them at alpha a. */
	public void setTextColor(int layer, float r, float g, float b, float a) {
		Paint tint = layers.get(layer).paint;
		tint.setColorFilter(new LightingColorFilter(Color.rgb(r, g, b), 0));
		tint.setAlpha((int) (a * 255));
	}

	// ===================================================
	// Actions

	public void setCompletionListener(OnActionCompleted listener) {
		completionListener = listener;
		// The game hands one listener for both: it also hears each depth drawn.
		drawListener = listener instanceof CanvasDrawListenner ? (CanvasDrawListenner) listener : null;
	}

	/** Fades the whole screen from or to black over duration seconds of frames, then tells the listener. */
	public void startAction(CCActionType type, int layer, float duration) {
		action = type;
		actionTime = 0;
		actionDuration = duration;
		fade = type == CCActionType.FadeInFromBlack ? 1 : 0;
	}

	/** Called by the engine at the start of each frame with the frame's own delta, not the game's. */
	public void runAction(float deltaTime) {
		if (action == null)
			return;
		actionTime += deltaTime;
		float done = Math.min(actionTime / actionDuration, 1);
		fade = action == CCActionType.FadeInFromBlack ? 1 - done : done;
		if (done < 1)
			return;
		CCActionType completed = action;
		action = null;
		if (completionListener == null)
			return;
		if (completed == CCActionType.FadeInFromBlack)
			completionListener.fadeInCompleted();
		else
			completionListener.fadeOutCompleted();
	}

	// ===================================================
	// Drawing

	/** Called by the engine after each frame: what was written becomes what the view draws. */
	public void endFrame() {
		ArrayList<Sprite> written = writing;
		writing = drawing;
		writing.clear();
		drawing = written;
	}

	/** Draws the last finished frame in game pixels. */
	public void draw(Canvas canvas) {
		int top = Gbd.fontCache.getTopDepth();
		for (Sprite sprite : drawing)
			top = Math.max(top, sprite.depth);
		for (int i = 0; i < layers.size(); i++)
			if (layers.valueAt(i).visible)
				top = Math.max(top, layers.valueAt(i).depth);
		for (int depth = 0; depth <= top; depth++) {
			for (int i = 0; i < layers.size(); i++) {
				Layer layer = layers.valueAt(i);
				if (layer.visible && layer.depth == depth)
					canvas.drawBitmap(layer.bitmap, layer.x, layer.y, layer.paint);
			}
			for (Sprite sprite : drawing) {
				if (sprite.depth != depth)
					continue;
				paint.setColor(sprite.color);
				canvas.save();
				canvas.translate(sprite.x, sprite.y);
				canvas.rotate(sprite.rotation);
				canvas.scale(sprite.scaleX, sprite.scaleY);
				canvas.drawRect(-sprite.originX, -sprite.originY, sprite.width - sprite.originX,
						sprite.height - sprite.originY, paint);
				if (sprite.word != null)
					drawWord(canvas, sprite);
				canvas.restore();
			}
			Gbd.fontCache.draw(canvas, depth);
			if (drawListener != null)
				drawListener.onDraw(depth);
		}
		canvas.drawColor(Color.argb(fade, 0, 0, 0));
	}

	/** Writes the sprite's word centred on its shape, as large as fits, in black or white against its colour. */
	private void drawWord(Canvas canvas, Sprite sprite) {
		wordPaint.setTextAlign(Paint.Align.CENTER);
		wordPaint.setTextSize(sprite.height * 0.65f);
		float fit = sprite.width * 0.9f / wordPaint.measureText(sprite.word);
		if (fit < 1)
			wordPaint.setTextSize(wordPaint.getTextSize() * fit);
		int color = sprite.color;
		boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 140000;
		wordPaint.setColor(light ? Color.BLACK : Color.WHITE);
		wordPaint.setAlpha(Color.alpha(color));
		canvas.drawText(sprite.word, sprite.width / 2f - sprite.originX,
				sprite.height / 2f - sprite.originY - (wordPaint.ascent() + wordPaint.descent()) / 2, wordPaint);
	}
}
