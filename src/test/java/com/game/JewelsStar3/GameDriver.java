/*
 * Base class for the game tests. start builds the activity, startToMenu waits for scene 3, and run
 * advances the main looper and with it the engine's frames and clock. tap, touch and back send
 * input to the activity. Every event sent is followed by 50 ms of running, so a tap takes 100 ms
 * of game time and a touch between two different points takes 300 ms.
 */
package com.game.JewelsStar3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.JewelsStar3.Data.CCGame;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the real game as a player does: builds main under Robolectric at 480x800 (view pixels are
 * game pixels), runs the engine's frames by advancing the main looper, and sends touches and keys
 * to the activity as Android does. The game's own packages are instrumented so that their clock
 * follows the looper's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp", instrumentedPackages = "com.game.JewelsStar3")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameDriver {
	protected ActivityController<main> controller;

	/**
	 * Builds the real main. A device's package always has its signing certificate, which
	 * FacebookInterface.init reads; Robolectric's has none until it is given one.
	 */
	protected main start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("00") };
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(main.class).setup();
		return controller.get();
	}

	/** Starts main and runs frames until the menu shows. */
	protected main startToMenu() {
		main activity = start();
		waitFor(3, 10000);
		// waitFor's result is not checked; another 500 ms follow once scene 3 shows or 10 s pass.
		run(500);
		return activity;
	}

	/** Runs the engine's frames for ms milliseconds of game time. */
	protected static void run(int ms) {
		// idleFor moves the paused looper's clock forward and runs every task that falls due in
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs frames until the scene is reached, at most ms milliseconds; tells whether it was. */
	protected static boolean waitFor(int scene, int ms) {
		for (int t = 0; t < ms && CCGame.g_GameScene != scene; t += 50)
			run(50);
		return CCGame.g_GameScene == scene;
	}

	protected void tap(int x, int y) {
		touch(x, y, x, y);
	}

	/** Down at (x1, y1), a few moves towards (x2, y2), up there, a few frames apart. */
	protected void touch(int x1, int y1, int x2, int y2) {
		// All events of one gesture share this down time.
		long down = SystemClock.uptimeMillis();
		send(down, MotionEvent.ACTION_DOWN, x1, y1);
		// The moves land at quarter steps: from x 100 to 180 they are 120, 140, 160 and 180. A tap
		// sends no moves.
		for (int i = 1; i <= 4 && (x1 != x2 || y1 != y2); i++)
			send(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		send(down, MotionEvent.ACTION_UP, x2, y2);
	}

	private void send(long down, int action, int x, int y) {
		// The event time comes from the looper clock that run advances, with no meta state.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
		run(50);
	}

	/** What the window shows now, in game pixels. */
	protected Bitmap screen() {
		View view = controller.get().getWindow().getDecorView();
		// Draws the decor view, at its current size, into an ARGB bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	protected void back() {
		// The down and up events are sent together, then one 50 ms run follows.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(50);
	}
}
