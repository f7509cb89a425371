// Stands in for the com.rabbit.gbd engine: the frame clock, taken from SystemClock.
package com.rabbit.gbd.utils;

import android.os.SystemClock;

public class CCTimer {
	private static float deltaTime;
	private static long lastTime;

	/** Called by the engine at the start of each frame: the seconds since the last one. */
	public static void update() {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastTime) / 1000f;
		lastTime = now;
	}

	public static float getDeltaTime() {
		return deltaTime;
	}

	/** Replaces the delta for the rest of the current frame. */
	public static void setDeltaTime(float delta) {
		deltaTime = delta;
	}

	public static void onPause() {
		// Frames stop while paused; onResume restarts the clock.
	}

	public static void onResume() {
		// The first frame after a pause counts from here, not from the last frame before it.
		lastTime = SystemClock.uptimeMillis();
	}
}
