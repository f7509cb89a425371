/*
 * Builds DataTBL at class load by shifting the cycle back one place. Stage 0 gets (0 + 14 - 1) %
 * 14 = 13, the ghost level, and stage 1 gets 14 % 14 = 0, LevelScore. Adding Count before
 * subtracting 1 keeps the operand non-negative.
 */
package com.game.JewelsStar3.Data;

/**
 * Gem Journey levels of world E, 40 stages, the levels of CCDataA_ATBL in the same order but
 * starting from the ghost level (the last of LevelOrderTBL), since the ghost tip shows on world
 * E's first stage.
 */
public class CCDataA_CTBL {
	public static final int[][][] DataTBL = new int[40][][];

	static {
		int Count = CCDataA_ATBL.LevelOrderTBL.length;
		for (int i = 0; i < DataTBL.length; i++) {
			DataTBL[i] = CCDataA_ATBL.LevelOrderTBL[(i + Count - 1) % Count];
		}
	}
}
