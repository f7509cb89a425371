/*
 * Aliases the shared level arrays rather than copying them, so stage i here and stage i of the
 * first world use one array.
 */
package com.game.JewelsStar3.Data;

/**
 * Gem Journey levels of world D, 40 stages, the levels of CCDataA_ATBL in the same order.
 */
public class CCDataA_BTBL {
	public static final int[][][] DataTBL = new int[40][][];

	static {
		for (int i = 0; i < DataTBL.length; i++) {
			DataTBL[i] = CCDataA_ATBL.LevelOrderTBL[i % CCDataA_ATBL.LevelOrderTBL.length];
		}
	}
}
