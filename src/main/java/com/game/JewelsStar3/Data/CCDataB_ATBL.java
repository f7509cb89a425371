/*
 * Defines five star levels, cycles them through the private LevelOrderTBL, and fills DataTBL from
 * that cycle once at class load. Entries are shared references, so every stage that lands on a
 * level uses the very same array. Unlike the Gem Journey tables, a level's last row holds a single
 * entry, so a reader of these levels gets only index 0 from it. The cycle of 11 mixes plain levels
 * with one of each obstacle level, and its order alone decides where the obstacle tips land.
 */
package com.game.JewelsStar3.Data;

/**
 * Jewels Star levels of worlds A and B, 60 each (CCData.getLevelData reads index stage and 60 +
 * stage). A level is laid out as in CCDataA_ATBL (the same 6 x 6 field, layer values ORed with
 * CCDataTTBL's flags); its parameter row is just the jewel count, as in CCDataTTBL. A level is
 * won by bringing every cell down to layer 1 and then the star that falls in down to the bottom
 * row, within the 270 seconds of CCTimeBar. Ice, locks and stones sit on layer 2 cells, so they
 * are gone before the star comes and cannot hold it up.
 *
 * The tips of CCStarHelpTBL are laid out on these levels, so LevelOrderTBL puts the level a tip
 * needs at every stage where CCExec_Help shows one: ice at 20, lock at 40, stone at 60.
 */
public class CCDataB_ATBL {
	/**
	 * Six layer 2 cells: corners and (5,2), (5,5).
	 */
	private static final int[][] LevelStarA = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 2, 1, 1, 1, 1, 2, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 2, 1, 1, 2, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 2, 1, 1, 1, 1, 2, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5 },
	};

	/**
	 * Four layer 2 and four layer 3 cells.
	 */
	private static final int[][] LevelStarB = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 3, 1, 1, 3, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 2, 1, 1, 1, 1, 2, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 3, 3, 1, 1, 0 },
		{ 0, 1, 2, 1, 1, 2, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5 },
	};

	/**
	 * Ice on three layer 2 cells, which open once the ice is gone, and two plain layer 2 cells.
	 */
	private static final int[][] LevelStarIce = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 2, 1, 1, 0 },
		{ 0, 1, 2 | CCDataTTBL.M_ICE2, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 2 | CCDataTTBL.M_ICE1, 1, 0 },
		{ 0, 1, 2 | CCDataTTBL.M_ICE1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 2, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5 },
	};

	/**
	 * Locks on three layer 2 cells, which open once the lock is gone, and one plain layer 2 cell.
	 */
	private static final int[][] LevelStarLock = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 2 | CCDataTTBL.M_LOCK1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 2 | CCDataTTBL.M_LOCK1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 2 | CCDataTTBL.M_LOCK2, 1, 1, 0 },
		{ 0, 1, 2, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5 },
	};

	/**
	 * Stones on three layer 2 cells of the bottom row, which open once the stone is gone, and two
	 * plain layer 2 cells.
	 */
	private static final int[][] LevelStarStone = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 2, 2, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 2 | CCDataTTBL.M_STONE1, 2 | CCDataTTBL.M_STONE2, 1, 2 | CCDataTTBL.M_STONE1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 5 },
	};

	/**
	 * The levels in the order they repeat: stage index i plays LevelOrderTBL[i % 11]. Help stages
	 * 0, 1, 4 and 6 fall on LevelStarA, 20 on LevelStarIce, 40 on LevelStarLock and 60 on
	 * LevelStarStone.
	 */
	private static final int[][][] LevelOrderTBL = {
		LevelStarA, LevelStarA, LevelStarB, LevelStarB, LevelStarA, LevelStarStone,
		LevelStarA, LevelStarLock, LevelStarB, LevelStarIce, LevelStarB,
	};

	/**
	 * There are 120 slots, two worlds of 60. 120 = 10 × 11 + 10, so slots 110 to 119 play
	 * LevelOrderTBL[0] to [9]. The second world's stage 5, index 65, plays 65 % 11 = 10, which is
	 * LevelStarB.
	 */
	public static final int[][][] DataTBL = new int[120][][];

	static {
		// The loop runs in the static initializer, so DataTBL is full before its first read and no
		// entry stays null.
		for (int i = 0; i < DataTBL.length; i++) {
			// Any change to LevelOrderTBL's length or order shifts the help stages. If one level
			// were appended, index 20 would play 20 % 12 = 8, LevelStarB, and the ice tip would
			// find no ice.
			DataTBL[i] = LevelOrderTBL[i % LevelOrderTBL.length];
		}
	}
}
