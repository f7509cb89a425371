/*
 * Adapts the engine's renderer callbacks to the game. The constructor creates the shared CCMain
 * scene controller and message manager and seeds the shared random generator, and onCreate then
 * initialises the scene controller. Each later frame, key and touch callback goes to that
 * controller. Pause and resume set the global CCGame flags and stop or restart CCTimer, and resume
 * also restarts the two game-time clocks first.
 */
package com.game.JewelsStar3;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.game.JewelsStar3.Scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {
	/**
	 * Static and shared across the app; they stay null until a CCGameRenderer is constructed.
	 */
	public static CCMain cMain = null;
	public static C_MessageManager cMSG = null;
	public static boolean mClickMoreGames = false;

	public CCGameRenderer() {
		cMain = new CCMain();
		cMSG = new C_MessageManager();
		// Seeding with nanoTime gives each launch a different random sequence.
		MathUtils.random.setSeed(System.nanoTime());
	}

	@Override
	public void onCreate() {
		// Must run after the constructor has assigned cMain, or this call fails on null.
		cMain.init();
		CCDebug.SetDebugEn(false);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onDrawFrame() {
		cMain.onDrawFrame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return cMain.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Repeated multi-key events are never handled here.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		// The pause flag is set before the timer stops, so game code sees the pause together with
		// the frozen clock.
		CCGame.g_isonPause = true;
		CCTimer.onPause();
	}

	@Override
	public void onResume() {
		// Game time (the level clock and the Jewels Star time bar) is resumed first, then the
		// resume flag is set, then the global timer restarts.
		CCCondition_Time.ResumeTime();
		CCTimeBar.ResumeTime();
		CCGame.g_isonResume = true;
		CCTimer.onResume();
		try {
			// Blocks the calling thread for 6 ms; an interruption is only printed and the method
			// still returns.
			Thread.sleep(6);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// map raw touch coordinates into the game's screen space
		int x = Gbd.graphics.convertToScreenX(event.getX());
		int y = Gbd.graphics.convertToScreenY(event.getY());
		// Overwrites the event's own coordinates, so cMain and anything else that reads this event
		// afterwards sees screen-space values.
		event.setLocation(x, y);
		return cMain.onTouchEvent(event);
	}

}
