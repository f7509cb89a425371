/*
 * Declares the four callbacks every scene implements: a per-frame update given the elapsed time,
 * and three input handlers that each return a boolean.
 */
package com.game.JewelsStar3;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A scene that CCMain runs: it gets each frame, key and touch while it is the active one.
 */
public interface CCObject {
	public void onUpdate(float deltaTime);
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouchEvent(MotionEvent event);
}
