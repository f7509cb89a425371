/*
 * Spreads each tip's data over parallel tables joined only by the tip number. A tip that is added
 * or moved needs a row at the same place in MarkRect, HintRC_TBL, TipsPanelXY_TBL,
 * TipsPanelRC_TBL, PropTipsString and TipsStringOffsetY, all 14 long. MarkRect is stamped with its
 * [0][0] on TipsPanelRC_TBL's cell, its rows going down. For the cross tip (2), { 1, 1 } at (3,4)
 * opens (3,4) and (3,5), the pair in HintRC_TBL. For the fall tip (6), the stamp at (6,2) has its
 * 1s in column 2 + 2 = 4, opening (6,4) and (7,4).
 */
package com.game.JewelsStar3.Data;

/**
 * First-time tips of Gem Journey, read by CCExec_Help, CCExec_Init and CCMark. Every table with
 * one row per tip is indexed by CCExec_Help's T_ numbers: 0 match 3, 1 match 4, 2 cross, 3 match
 * 5, 4 prop, 5 stone, 6 fall, 7 ice, 8 row clearer, 9 clone, 10 lock, 11 ink bomb, 12 mucus, 13
 * ghost.
 *
 * The boards are 10 rows of 8 cells [row][col] over the 6 x 6 field of the levels (rows 2-7,
 * columns 1-6); CCExec_Init lays them out in place of random jewels while a tip is on. 1 to 5 are
 * jewels A to E, 8 a magic gem, 10 article A; 0 is where the level has no jewel (outside the
 * field, stone, wall, mucus). No board has a line of three at the start, and the tip's swap makes
 * the line it is about. The props boards give CCJewels props: 2 ink bomb, 4 vertical line
 * clearer, 5 magic. Stones, ice, locks, mucus and the ghost come from the level the tip is shown
 * on (CCDataA_ATBL).
 */
public class CCHelpTBL {
	/** Swap C at (3,4) down with (4,4): C C C along row 3. */
	public static final int[][] Match_3TBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 3, 2, 3, 4, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap E at (4,4) up into (3,4): four E along row 3 make a vertical line clearer there. */
	public static final int[][] Match_4TBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 5, 5, 2, 5, 3, 0 },
		{ 0, 5, 1, 2, 5, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap A at (3,5) left into (3,4): A A A along row 3 and down column 4 make a bomb at (3,4). */
	public static final int[][] CrossTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 1, 1, 2, 1, 3, 0 },
		{ 0, 5, 1, 2, 1, 4, 5, 0 },
		{ 0, 2, 3, 4, 1, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap C at (4,4) up into (3,4): five C along row 3 make a magic gem. */
	public static final int[][] Match_5TBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 4, 3, 3, 4, 3, 3, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** A magic gem (8) at (3,3) next to E at (3,4). */
	public static final int[][] Prop_ATBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 8, 5, 2, 3, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Props of Prop_ATBL: the magic gem (5) and a vertical line clearer (4) on the E. */
	public static final int[][] Prop_BTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 5, 4, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap C at (5,3) down into (6,3): C C C along row 6 hits the stones of row 7. */
	public static final int[][] StoneTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 5, 1, 2, 3, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 3, 5, 1, 2, 0 },
		{ 0, 4, 3, 1, 3, 4, 4, 0 },
		{ 0, 0, 0, 0, 4, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/**
	 * Swap A at (6,4) down into (7,4): A A A along row 7 clears, and the article at (6,3) drops into
	 * the bottom row and leaves. It is the top of the fall level's short column 3, which
	 * CCMode_Fall.InitArticle makes the level's first article. Jewels A to C only, as that level
	 * has 3.
	 */
	public static final int[][] FallTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 3, 1, 0, 3, 1, 2, 0 },
		{ 0, 2, 3, 0, 2, 3, 1, 0 },
		{ 0, 1, 2, 0, 1, 2, 3, 0 },
		{ 0, 3, 1, 0, 3, 1, 2, 0 },
		{ 0, 2, 3, 10, 1, 3, 1, 0 },
		{ 0, 2, 1, 1, 3, 2, 3, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap A at (3,4) left into (3,3): A A A down column 3 hits the ice at (3,2). */
	public static final int[][] IceTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 1, 4, 5, 1, 0 },
		{ 0, 3, 4, 3, 1, 2, 3, 0 },
		{ 0, 5, 1, 1, 3, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap A at (4,3) left into (4,2): four A down column 2 make a row clearer there. */
	public static final int[][] Clr_HATBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 1, 3, 4, 5, 1, 0 },
		{ 0, 3, 1, 5, 1, 2, 3, 0 },
		{ 0, 5, 3, 1, 3, 4, 5, 0 },
		{ 0, 2, 1, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Props of Clr_HATBL: none, the swap itself makes the row clearer. */
	public static final int[][] Clr_HBTBL = new int[10][8];

	/** Swap A at (3,3) down into (4,3): A A A along row 4, the clone pattern of type A. */
	public static final int[][] CloneTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 1, 1, 2, 3, 0 },
		{ 0, 5, 1, 3, 1, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap C at (7,3) up into (6,3): C C C along row 6 takes in the locked C at (6,4). */
	public static final int[][] LockTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 5, 1, 2, 3, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 3, 4, 3, 4, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap the ink bomb B at (4,5) left into (4,4): B B B down column 4 clears it. */
	public static final int[][] Bomb_OATBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 5, 2, 2, 3, 0 },
		{ 0, 5, 1, 2, 1, 2, 5, 0 },
		{ 0, 2, 3, 4, 2, 1, 2, 0 },
		{ 0, 4, 5, 1, 3, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Props of Bomb_OATBL: the ink bomb (2) at (4,5). */
	public static final int[][] Bomb_OBTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 2, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap A at (4,4) up into (3,4): A A A along row 3 wipes the mucus at (2,4). */
	public static final int[][] MucusTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 0, 5, 1, 0 },
		{ 0, 3, 4, 1, 4, 1, 3, 0 },
		{ 0, 5, 1, 2, 1, 4, 5, 0 },
		{ 0, 2, 3, 4, 5, 1, 2, 0 },
		{ 0, 4, 5, 1, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/** Swap A at (4,4) left into (4,3): A A A down column 3 hits the ghost at (4,2). */
	public static final int[][] GhostTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 1, 1, 2, 3, 0 },
		{ 0, 5, 5, 3, 1, 4, 5, 0 },
		{ 0, 2, 3, 1, 5, 1, 2, 0 },
		{ 0, 4, 5, 2, 2, 3, 4, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/**
	 * The cells the dark overlay leaves open, [tip][row][col] from the cell in TipsPanelRC_TBL: the
	 * two cells the tip's hint asks the player to swap. The fall tip also opens a strip under its
	 * three columns (CCExec_Help.GemJourneyInfo_Int), so its stamp starts two columns left of the
	 * swap.
	 */
	public static final int[][][] MarkRect = {
		{ { 1 }, { 1 } },
		{ { 1 }, { 1 } },
		{ { 1, 1 } },
		{ { 1 }, { 1 } },
		{ { 1, 1 } },
		{ { 1 }, { 1 } },
		{ { 0, 0, 1 }, { 0, 0, 1 } },
		{ { 1, 1 } },
		{ { 1, 1 } },
		{ { 1 }, { 1 } },
		{ { 1 }, { 1 } },
		{ { 1, 1 } },
		{ { 1 }, { 1 } },
		{ { 1, 1 } },
	};

	/** The two cells to swap, { row 1, col 1, row 2, col 2 }. */
	public static final int[][] HintRC_TBL = {
		{ 3, 4, 4, 4 },
		{ 3, 4, 4, 4 },
		{ 3, 4, 3, 5 },
		{ 3, 4, 4, 4 },
		{ 3, 3, 3, 4 },
		{ 5, 3, 6, 3 },
		{ 6, 4, 7, 4 },
		{ 3, 3, 3, 4 },
		{ 4, 2, 4, 3 },
		{ 3, 3, 4, 3 },
		{ 6, 3, 7, 3 },
		{ 4, 4, 4, 5 },
		{ 3, 4, 4, 4 },
		{ 4, 3, 4, 4 },
	};

	/** Tip panel centre { x, y }: under the field, or over it when the swap is in rows 5 to 7. */
	public static final int[][] TipsPanelXY_TBL = {
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 130 },
		{ 240, 130 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 130 },
		{ 240, 590 },
		{ 240, 590 },
		{ 240, 590 },
	};

	/** The cell { row, col } where MarkRect's first cell goes. */
	public static final int[][] TipsPanelRC_TBL = {
		{ 3, 4 },
		{ 3, 4 },
		{ 3, 4 },
		{ 3, 4 },
		{ 3, 3 },
		{ 5, 3 },
		{ 6, 2 },
		{ 3, 3 },
		{ 4, 2 },
		{ 3, 3 },
		{ 6, 3 },
		{ 4, 4 },
		{ 3, 4 },
		{ 4, 3 },
	};

	/**
	 * Holds one line of text per tip, in the same order as the other tables. The text is drawn at
	 * the panel centre's y plus TipsStringOffsetY. Every offset is -40, so the text always sits 40
	 * above its panel centre: at 590 - 40 = 550 for tips under the field, and at 130 - 40 = 90 for
	 * the stone, fall and lock tips over it.
	 */
	public static final String[] PropTipsString = {
		"Swap two gems to line up three.",
		"Line up four to make a line clearer.",
		"Match in an L or T shape to make a bomb.",
		"Line up five to make a magic gem.",
		"Swap a magic gem with a line clearer.",
		"Match next to a stone to break it.",
		"Clear the gems under an item to drop it out.",
		"Match next to ice to melt it.",
		"Line up four down a column to clear a row.",
		"Match gems in the pattern shown on top.",
		"Match a locked gem to break its chain.",
		"Match the ink bomb before it goes off.",
		"Match next to the slime to wipe it away.",
		"Match next to the ghost to weaken it.",
	};

	/** Text y offset from the panel centre; the pictures sit 66 below it. */
	public static final int[] TipsStringOffsetY = {
		-40, -40, -40, -40, -40, -40, -40, -40, -40, -40, -40, -40, -40, -40,
	};
}
