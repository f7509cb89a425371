/*
 * Defines each level once as a private 2-D array, names the levels in a repeating cycle in
 * LevelOrderTBL, and fills DataTBL from that cycle when the class first loads. DataTBL holds
 * references, not copies, so every stage that maps to a level shares one array with every other
 * such stage. CCDataA_BTBL and CCDataA_CTBL point at those same arrays. Writing into a level's
 * cells would therefore change it on every stage and world that uses it. Rows 0 to 9 always have
 * eight cells. The parameter row's length depends on the play type: 19 entries for score levels,
 * 25 for the task level, 33 for clone and 51 for fall.
 */
package com.game.JewelsStar3.Data;

/**
 * Gem Journey levels of worlds A to C, 40 each (CCData.getLevelData reads index stage, 40 +
 * stage and 80 + stage). The levels below also serve CCDataA_BTBL (world D) and CCDataA_CTBL
 * (world E).
 *
 * A level is ten map rows of eight cells and a parameter row. Every level has the same 6 x 6
 * field, rows 2 to 7 and columns 1 to 6 (the fall level lacks the top four cells of column 3). A
 * cell holds its layer, 0 for no cell and 1 to 4 for a floor (each clear on a floor above 1 takes
 * it down one), ORed with CCDataTTBL's attribute flags. The parameter row (CCExec_Scr.InitPara)
 * holds the play type at 0, the condition at 4 (1 moves, 2 time), the moves or the packed time at
 * 5 (bytes: time prize delay from and to in new jewels, then minutes and seconds in BCD), the
 * jewel count at 6, the three score stars at 7 to 9, three obstacle pairs at 10 to 15 (type,
 * then delay bytes from and to in new jewels) and the tasks at 16 to 18. From 19 on it holds the
 * play type's own entries: CCMode_Fall reads up to 50, CCMode_Clone up to 32 and CCMode_Task 22,
 * 25 or 28 entries.
 *
 * The tips of CCHelpTBL are laid out on these levels, so LevelOrderTBL puts the level a tip needs
 * at every stage where CCExec_Help shows one: stone at 7, fall at 12, ice at 20, clone at 25,
 * lock at 30, ink bomb at 50, mucus at 80 (and the ghost at world E's first stage).
 */
public class CCDataA_ATBL {
	/**
	 * Score, 10 moves, 5 jewels, no obstacles. Passed with one star (200): every move that counts
	 * clears at least three jewels, 30 points, so the 10 moves alone give 300.
	 */
	private static final int[][] LevelScore = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCORE, 0, 0, 0, CCData.CONDI_MOVE, 10, 5, 200, 400, 600, 0, 0, 0, 0, 0, 0, CCData.TASK_POINT, 0, 0 },
	};

	/**
	 * Score, 12 moves, with locks of one, two and three hits. A locked jewel cannot be moved but
	 * still matches. One star (300) comes from any 12 matches (360 points).
	 */
	private static final int[][] LevelLock = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1 | CCDataTTBL.M_LOCK1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1 | CCDataTTBL.M_LOCK3, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1 | CCDataTTBL.M_LOCK2, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCORE, 0, 0, 0, CCData.CONDI_MOVE, 12, 5, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_POINT, 0, 0 },
	};

	/**
	 * Task, 3:00, 6 jewels: clear 9 plain jewels A and 9 plain jewels B (19 to 24: type, prop,
	 * count). The top row starts empty (M_UNINIT) and fills from above. With 6 jewels every type is
	 * in play; about three matches of each type win it.
	 */
	private static final int[][] LevelTask = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1 | CCDataTTBL.M_UNINIT, 1 | CCDataTTBL.M_UNINIT, 1 | CCDataTTBL.M_UNINIT, 1 | CCDataTTBL.M_UNINIT, 1 | CCDataTTBL.M_UNINIT, 1 | CCDataTTBL.M_UNINIT, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_TASK, 0, 0, 0, CCData.CONDI_TIME, 0x0A140300, 6, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_TASKRES, 0, 0, CCDataTTBL.T_JEWELA, 0, 9, CCDataTTBL.T_JEWELB, 0, 9 },
	};

	/**
	 * Scene clear, 2:30 (a time prize every 10 to 20 new jewels), with ice of one, two and three
	 * hits. Won by clearing jewels on the raised cells until all are at layer 1: once each on the
	 * two layer 2 cells, twice on (5,3), three times on (4,4).
	 */
	private static final int[][] LevelIce = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 2, 1, 0 },
		{ 0, 1, 1 | CCDataTTBL.M_ICE2, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 4, 2, 1, 0 },
		{ 0, 1, 1, 3, 1, 1 | CCDataTTBL.M_ICE1, 1, 0 },
		{ 0, 1, 1 | CCDataTTBL.M_ICE3, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCR, 0, 0, 0, CCData.CONDI_TIME, 0x0A140230, 5, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_BLOCK, 0, 0 },
	};

	/**
	 * Scene clear, 30 moves, with walls in the bottom corners and stones of one, two and three
	 * hits in the bottom row. Won by one match over each of the four layer 2 cells.
	 */
	private static final int[][] LevelStone = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 2, 1, 1, 2, 1, 0 },
		{ 0, 1, 1, 2, 2, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1 | CCDataTTBL.M_WALL, 1 | CCDataTTBL.M_STONE1, 1 | CCDataTTBL.M_STONE2, 1, 1 | CCDataTTBL.M_STONE3, 1 | CCDataTTBL.M_WALL, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCR, 0, 0, 0, CCData.CONDI_MOVE, 30, 5, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_BLOCK, 0, 0 },
	};

	/**
	 * Score, 15 moves, with an ink bomb at (4,5) and a new one every 15 to 30 new jewels (10 and
	 * 11: obstacle and delay bytes). A bomb left for 8 moves ices the cells around it. One star
	 * (300) comes from any 15 matches (450 points).
	 */
	private static final int[][] LevelBomb = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1 | CCDataTTBL.M_BOMB, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCORE, 0, 0, 0, CCData.CONDI_MOVE, 15, 5, 300, 600, 900, CCData.O_BOMB, 0x0F1E, 0, 0, 0, 0, CCData.TASK_POINT, 0, 0 },
	};

	/**
	 * Score, 15 moves, with mucus at (2,4); it spreads one cell after each move that does not
	 * touch it. One star (300) comes from any 15 matches (450 points).
	 */
	private static final int[][] LevelMucus = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1 | CCDataTTBL.M_MUCUS, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCORE, 0, 0, 0, CCData.CONDI_MOVE, 15, 5, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_POINT, 0, 0 },
	};

	/**
	 * Clone, 40 moves: make the pattern 3 times (20), the pattern being three of the first jewel
	 * type in a row (21 to 32, 3 rows of 4; 19 is not read). Any line of three of that type along
	 * a row counts.
	 */
	private static final int[][] LevelClone = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_CLONE, 0, 0, 0, CCData.CONDI_MOVE, 40, 5, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_CLONERES, 0, 0, 0, 3, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/**
	 * Fall, 40 moves, 3 jewels (the fewer kinds, the more matches): bring articles A, B and C, one
	 * each, out at the bottom (19 to 24: type, count). Column 3 has only its two bottom cells; its
	 * top jewel starts as an article (27 to 34), and the others come down the same column once 4 to
	 * 8 new jewels have been made and fewer than two are on the board (25, 26, 35 to 42). All six
	 * columns let them out (43 to 50). An article in column 3 leaves after a match or two along the
	 * bottom rows under it.
	 */
	private static final int[][] LevelFall = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 0, 1, 1, 1, 0 },
		{ 0, 1, 1, 0, 1, 1, 1, 0 },
		{ 0, 1, 1, 0, 1, 1, 1, 0 },
		{ 0, 1, 1, 0, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_FALL, 0, 0, 0, CCData.CONDI_MOVE, 40, 3, 300, 600, 900, 0, 0, 0, 0, 0, 0, CCData.TASK_FALLRES, 0, 0, CCDataTTBL.T_ARTICLEA, 1, CCDataTTBL.T_ARTICLEB, 1, CCDataTTBL.T_ARTICLEC, 1, 4, 8, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0 },
	};

	/**
	 * Score, 10 moves, with a ghost at (4,2) and a new one every 20 to 40 new jewels. A ghost takes
	 * five hits and hops after each move, leaving an obstacle behind. One star (200) comes from any
	 * 10 matches (300 points).
	 */
	private static final int[][] LevelGhost = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1 | CCDataTTBL.M_GHOST, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 1, 1, 1, 1, 1, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ CCData.PLAY_SCORE, 0, 0, 0, CCData.CONDI_MOVE, 10, 5, 200, 400, 600, CCData.O_GHOST, 0x1428, 0, 0, 0, 0, CCData.TASK_POINT, 0, 0 },
	};

	/**
	 * The levels in the order they repeat: stage index i plays LevelOrderTBL[i % 14]. Help stages
	 * 0, 1, 3 and 5 fall on LevelScore, 2 and 30 on LevelLock, 7 on LevelStone, 12 on LevelFall,
	 * 20 on LevelIce, 22 and 50 on LevelBomb, 25 on LevelClone and 80 on LevelMucus.
	 */
	public static final int[][][] LevelOrderTBL = {
		LevelScore, LevelScore, LevelLock, LevelScore, LevelTask, LevelScore, LevelIce,
		LevelStone, LevelBomb, LevelFall, LevelMucus, LevelClone, LevelFall, LevelGhost,
	};

	/**
	 * There are 120 slots, three worlds of 40. 120 is not a multiple of 14: eight full cycles
	 * cover 0 to 111, so slots 112 to 119 get LevelOrderTBL[0] to [7]. Index 119, the last stage
	 * of the third world (80 + 39), plays 119 % 14 = 7, which is LevelStone. Changing this size
	 * changes how many stages exist but not which level an existing index plays.
	 */
	public static final int[][][] DataTBL = new int[120][][];

	static {
		// The loop runs in the static initializer, so DataTBL is full before any other class can
		// read it, and no entry is null afterwards. Bounding it by DataTBL.length keeps it correct
		// if the size above changes.
		for (int i = 0; i < DataTBL.length; i++) {
			// The modulo by LevelOrderTBL.length ties every stage to the cycle's length. With 14
			// levels, index 50 plays 50 % 14 = 8, LevelBomb, which the ink bomb tip needs.
			// Inserting or removing a level moves stages, and even appending one at the end moves
			// every index from 14 on. The help stages move with them, and so do CCDataA_BTBL and
			// CCDataA_CTBL, which divide by the same length. The help stage list then has to be
			// checked again.
			DataTBL[i] = LevelOrderTBL[i % LevelOrderTBL.length];
		}
	}
}
