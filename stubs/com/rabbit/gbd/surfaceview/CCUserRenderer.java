// Stands in for the com.rabbit.gbd engine: the game's side of the engine, called by
// CCAndroidApplication.
package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer {
	void onCreate();

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDestory();

	void onDrawFrame();

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	void onPause();

	void onResume();

	boolean onTouchEvent(MotionEvent event);
}
