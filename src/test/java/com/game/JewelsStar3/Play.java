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
import com.game.JewelsStar3.Game.CCMaze;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the real game under Robolectric and plays the script named by -Dplay=FILE,
 * one command a line (wait MS, tap X Y, drag X1 Y1 X2 Y2, back, pause, resume, shot FILE),
 * printing the game's state after each. Without a script it waits for the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp", instrumentedPackages = "com.game.JewelsStar3")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	private ActivityController<main> controller;

	@Test
	public void play() throws Exception {
		controller = start();
		print("start");
		String script = System.getProperty("play", "");
		if (script.isEmpty()) {
			for (int i = 0; i < 100 && CCGame.g_GameScene != 3; i++)
				run(100);
			run(500);
			print("menu");
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			switch (w[0]) {
			case "wait": run(Integer.parseInt(w[1])); break;
			case "tap": touch(n(w[1]), n(w[2]), n(w[1]), n(w[2])); break;
			case "drag": touch(n(w[1]), n(w[2]), n(w[3]), n(w[4])); break;
			case "back":
				controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				run(50);
				break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); run(50); break;
			case "shot": shot(w[1]); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
			print(line.trim());
		}
	}

	/**
	 * Builds the real main. A device's package always has its signing certificate, which
	 * FacebookInterface.init reads; Robolectric's has none until it is given one.
	 */
	static ActivityController<main> start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("00") };
		return Robolectric.buildActivity(main.class).setup();
	}

	private static int n(String s) {
		return Integer.parseInt(s);
	}

	/** Runs the engine's frames for ms milliseconds of game time. */
	private static void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Down at (x1, y1), a few moves towards (x2, y2), up there, a frame apart. */
	private void touch(int x1, int y1, int x2, int y2) {
		long down = SystemClock.uptimeMillis();
		send(down, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4 && (x1 != x2 || y1 != y2); i++)
			send(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		send(down, MotionEvent.ACTION_UP, x2, y2);
	}

	private void send(long down, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
		run(50);
	}

	private void shot(String file) throws Exception {
		View view = controller.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(String what) {
		System.out.println(what + ": scene " + CCGame.g_GameScene + ", state " + CCGame.g_CurState
				+ ", mode " + CCGame.g_GameMode + ", world " + CCGame.g_SelWord + ", stage "
				+ CCGame.g_GameStage + ", score " + CCMaze.m_GameScore);
	}
}
