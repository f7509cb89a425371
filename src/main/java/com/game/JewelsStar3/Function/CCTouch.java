/*
 * Collects touch and back-key input from event callbacks into a write buffer and hands it to the
 * game as a per-frame read snapshot. TouchDown_W, TouchMove_W, TouchUp_W and KeyBack fill the _W
 * fields. ReadTouch copies them into the _R fields and then clears the write side through
 * InitTouch. It must therefore run once per frame before any getter is used. The getters only ever
 * see the _R snapshot, which stays fixed until the next ReadTouch, and all of this state is static
 * and shared by every caller.
 */
package com.game.JewelsStar3.Function;

public class CCTouch {

	/**
	 * With a single slot, each recorder wraps its counter back to 0 after every write, so a second
	 * event of the same kind within one frame overwrites the first.
	 */
	private static final int TOUCHBUF_MAX = 1;// 记录点击的最大值

	private static int TouchDownCount_W;
	private static int TouchMoveCount_W;
	private static int TouchUpCount_W;
	private static boolean isKeyBack_W;
	/**
	 * InitTouch does not clear this flag, so it carries over between frames: it is true from the
	 * first down or move until an up arrives.
	 */
	private static boolean isTouch_W;

	private static boolean TouchDown_W[] = new boolean[TOUCHBUF_MAX];
	private static int TouchDown_WX[] = new int[TOUCHBUF_MAX];
	private static int TouchDown_WY[] = new int[TOUCHBUF_MAX];

	private static boolean TouchMove_W[] = new boolean[TOUCHBUF_MAX];
	private static int TouchMove_WX[] = new int[TOUCHBUF_MAX];
	private static int TouchMove_WY[] = new int[TOUCHBUF_MAX];

	private static boolean TouchUp_W[] = new boolean[TOUCHBUF_MAX];
	private static int TouchUp_WX[] = new int[TOUCHBUF_MAX];
	private static int TouchUp_WY[] = new int[TOUCHBUF_MAX];

	private static int TouchDownCount_R;
	private static int TouchMoveCount_R;
	private static int TouchUpCount_R;
	private static boolean isKeyBack_R;
	private static boolean isTouch_R;

	private static boolean TouchDown_R[] = new boolean[TOUCHBUF_MAX];
	private static int TouchDown_RX[] = new int[TOUCHBUF_MAX];
	private static int TouchDown_RY[] = new int[TOUCHBUF_MAX];

	private static boolean TouchMove_R[] = new boolean[TOUCHBUF_MAX];
	private static int TouchMove_RX[] = new int[TOUCHBUF_MAX];
	private static int TouchMove_RY[] = new int[TOUCHBUF_MAX];

	private static boolean TouchUp_R[] = new boolean[TOUCHBUF_MAX];
	private static int TouchUp_RX[] = new int[TOUCHBUF_MAX];
	private static int TouchUp_RY[] = new int[TOUCHBUF_MAX];

	/**
	 * Distinct powers of two, so they can be combined with bitwise OR into one mask.
	 */
	public final static int ISTOUCH = 2;
	public final static int TOUCHDOWN = 4;
	public final static int TOUCHUP = 8;
	public final static int TOUCHMOVE = 16;

	/**
	 * Resets only the write side; the read snapshot and isTouch_W are left as they are.
	 */
	public static void InitTouch() {
		for (int i = 0; i < TOUCHBUF_MAX; i++) {
			TouchDown_W[i] = false;
			TouchDown_WX[i] = 0;
			TouchDown_WY[i] = 0;
			TouchMove_W[i] = false;
			TouchMove_WX[i] = 0;
			TouchMove_WY[i] = 0;
			TouchUp_W[i] = false;
			TouchUp_WX[i] = 0;
			TouchUp_WY[i] = 0;
		}
		TouchDownCount_W = 0;
		TouchMoveCount_W = 0;
		TouchUpCount_W = 0;
		isKeyBack_W = false;
	}

	public static void TouchDown_W(int Touch_X, int Touch_Y) {
		isTouch_W = true;
		TouchDown_W[TouchDownCount_W] = true;
		TouchDown_WX[TouchDownCount_W] = Touch_X;
		TouchDown_WY[TouchDownCount_W] = Touch_Y;
		// Wrapping keeps the counter below TOUCHBUF_MAX, which ReadTouch relies on when it copies
		// count + 1 entries without running past the arrays.
		if (++TouchDownCount_W >= TOUCHBUF_MAX) {
			TouchDownCount_W = 0;
		}
	}

	public static void TouchMove_W(int Touch_X, int Touch_Y) {
		isTouch_W = true;
		TouchMove_W[TouchMoveCount_W] = true;
		TouchMove_WX[TouchMoveCount_W] = Touch_X;
		TouchMove_WY[TouchMoveCount_W] = Touch_Y;
		if (++TouchMoveCount_W >= TOUCHBUF_MAX) {
			TouchMoveCount_W = 0;
		}
	}

	public static void TouchUp_W(int Touch_X, int Touch_Y) {
		// Only an up clears the held flag; a later down or move sets it again.
		isTouch_W = false;
		TouchUp_W[TouchUpCount_W] = true;
		TouchUp_WX[TouchUpCount_W] = Touch_X;
		TouchUp_WY[TouchUpCount_W] = Touch_Y;
		if (++TouchUpCount_W >= TOUCHBUF_MAX) {
			TouchUpCount_W = 0;
		}
	}

	public static void KeyBack(boolean Flag) {
		isKeyBack_W = Flag;
	}

	/**
	 * Copies counters and flags first, then count + 1 entries of each array; with the counter at 0
	 * this copies slot 0, the one just written. InitTouch runs last, so the write side is empty
	 * for the next frame while the _R copy stays readable.
	 */
	public static void ReadTouch() {
		TouchDownCount_R = TouchDownCount_W;
		TouchMoveCount_R = TouchMoveCount_W;
		TouchUpCount_R = TouchUpCount_W;
		isKeyBack_R = isKeyBack_W;
		isTouch_R = isTouch_W;
		System.arraycopy(TouchDown_W, 0, TouchDown_R, 0, TouchDownCount_W + 1);
		System.arraycopy(TouchDown_WX, 0, TouchDown_RX, 0, TouchDownCount_W + 1);
		System.arraycopy(TouchDown_WY, 0, TouchDown_RY, 0, TouchDownCount_W + 1);
		System.arraycopy(TouchMove_W, 0, TouchMove_R, 0, TouchMoveCount_W + 1);
		System.arraycopy(TouchMove_WX, 0, TouchMove_RX, 0, TouchMoveCount_W + 1);
		System.arraycopy(TouchMove_WY, 0, TouchMove_RY, 0, TouchMoveCount_W + 1);
		System.arraycopy(TouchUp_W, 0, TouchUp_R, 0, TouchUpCount_W + 1);
		System.arraycopy(TouchUp_WX, 0, TouchUp_RX, 0, TouchUpCount_W + 1);
		System.arraycopy(TouchUp_WY, 0, TouchUp_RY, 0, TouchUpCount_W + 1);
		InitTouch();
	}

	public static int getTouchDownCount() {
		return TouchDownCount_R;
	}

	public static boolean chkTouchDown() {
		// Reads the slot at the snapshot counter, which with one slot is slot 0; it is false when
		// no down arrived before the last ReadTouch.
		return TouchDown_R[TouchDownCount_R];
	}

	public static int getTouchDown_X() {
		return TouchDown_RX[TouchDownCount_R];
	}

	public static int getTouchDown_Y() {
		return TouchDown_RY[TouchDownCount_R];
	}

	public static int getTouchMoveCount() {
		return TouchMoveCount_R;
	}

	public static boolean chkTouchMove() {
		return TouchMove_R[TouchMoveCount_R];
	}

	public static int getTouchMove_X() {
		return TouchMove_RX[TouchMoveCount_R];
	}

	public static int getTouchMove_Y() {
		return TouchMove_RY[TouchMoveCount_R];
	}

	public static int getTouchUpCount() {
		return TouchUpCount_R;
	}

	public static boolean chkTouchUp() {
		return TouchUp_R[TouchUpCount_R];
	}

	public static int getTouchUp_X() {
		return TouchUp_RX[TouchUpCount_R];
	}

	public static int getTouchUp_Y() {
		return TouchUp_RY[TouchUpCount_R];
	}

	public static boolean getKeyBack() {
		return isKeyBack_R;
	}

	public static boolean getisTouch() {
		return isTouch_R;
	}

	/**
	 * Idx must lie in 0 to TOUCHBUF_MAX - 1, otherwise the array access throws.
	 */
	public static boolean chkTouchMove(int Idx) {
		return TouchMove_R[Idx];
	}

	public static int getTouchMove_X(int Idx) {
		return TouchMove_RX[Idx];
	}

	public static int getTouchMove_Y(int Idx) {
		return TouchMove_RY[Idx];
	}

}
