/*
 * Holds the fixed data for the Jewels Star first-time tips: the board each tip plays on, the swap
 * it asks for, the opening in the dark overlay, the panel position and the text. Board.helpSwap
 * reads HintRC_TBL by CCExec_Help.m_HelpType, so a new tip needs a row at the same index in every
 * per-tip table. For every tip but the star, the TipsPanelRC_TBL cell is the first cell of
 * HintRC_TBL, and Star_MarkRect's shape follows from the second cell: two rows of one cell when
 * the rows differ, one row of two when the columns do. For the stone tip, {5,3} and {5,3,6,3} give
 * {{1},{1}}, opening (5,3) and (6,3); that swap puts the 3 from (5,3) into row 6, which then reads
 * 4 3 3 3 4 4.
 */
package com.game.JewelsStar3.Data;

/**
 * First-time tips of Jewels Star, read by CCExec_Help, CCExec_Init and CCMark. Every table with
 * one row per tip is indexed by CCExec_Help's STAR_ numbers: 0 match 3, 1 match 4, 2 match 5, 3
 * prop, 4 the star (set up by CCExec_Help.setJewelsStar, with no board and no hint), 5 ice, 6 lock,
 * 7 stone.
 *
 * Jewels Star levels have the same 6 x 6 field as Gem Journey ones (CCDataB_ATBL), with their ice
 * and locks on the same cells, so the boards are CCHelpTBL's (see there for the cell values); only
 * the stone level has no walls and needs its own board.
 */
public class CCStarHelpTBL {
	/**
	 * These names hold the same array objects as CCHelpTBL's, not copies, so changing a cell here
	 * also changes the Gem Journey tip boards.
	 */
	public static final int[][] Match_3TBL = CCHelpTBL.Match_3TBL;
	public static final int[][] Match_4TBL = CCHelpTBL.Match_4TBL;
	public static final int[][] Match_5TBL = CCHelpTBL.Match_5TBL;
	public static final int[][] PropA_TBL = CCHelpTBL.Prop_ATBL;
	public static final int[][] PropB_TBL = CCHelpTBL.Prop_BTBL;
	public static final int[][] IceTBL = CCHelpTBL.IceTBL;
	public static final int[][] LockTBL = CCHelpTBL.LockTBL;

	/** Swap C at (5,3) down into (6,3): C C C along row 6 hits the stones of row 7 (no walls here). */
	public static final int[][] StoneTBL = {
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 1, 2, 3, 4, 5, 1, 0 },
		{ 0, 3, 4, 5, 1, 2, 3, 0 },
		{ 0, 5, 1, 2, 3, 4, 5, 0 },
		{ 0, 2, 3, 3, 5, 1, 2, 0 },
		{ 0, 4, 3, 1, 3, 4, 4, 0 },
		{ 0, 1, 0, 0, 4, 0, 1, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
		{ 0, 0, 0, 0, 0, 0, 0, 0 },
	};

	/**
	 * The cells the dark overlay leaves open, [tip][row][col] from the cell in TipsPanelRC_TBL (for
	 * the star, from the star's cell): the two cells the tip's hint asks the player to swap, or the
	 * star.
	 */
	public static final int[][][] Star_MarkRect = {
		{ { 1 }, { 1 } },
		{ { 1 }, { 1 } },
		{ { 1 }, { 1 } },
		{ { 1, 1 } },
		{ { 1 } },
		{ { 1, 1 } },
		{ { 1 }, { 1 } },
		{ { 1 }, { 1 } },
	};

	/** The two cells to swap, { row 1, col 1, row 2, col 2 }. The star tip has none. */
	public static final int[][] HintRC_TBL = {
		{ 3, 4, 4, 4 },
		{ 3, 4, 4, 4 },
		{ 3, 4, 4, 4 },
		{ 3, 3, 3, 4 },
		{ 0, 0, 0, 0 },
		{ 3, 3, 3, 4 },
		{ 6, 3, 7, 3 },
		{ 5, 3, 6, 3 },
	};

	/**
	 * Tip panel centre { x, y }: under the field, or over it when the swap is in rows 5 to 7. The
	 * star's row is written by CCExec_Help.setJewelsStar.
	 */
	public static final int[][] TipsPanelXY_TBL = {
		{ 240, 600 },
		{ 240, 600 },
		{ 240, 600 },
		{ 240, 600 },
		{ 240, 0 },
		{ 240, 600 },
		{ 240, 120 },
		{ 240, 120 },
	};

	/** The cell { row, col } where Star_MarkRect's first cell goes (the star tip uses the star's). */
	public static final int[][] TipsPanelRC_TBL = {
		{ 3, 4 },
		{ 3, 4 },
		{ 3, 4 },
		{ 3, 3 },
		{ 0, 0 },
		{ 3, 3 },
		{ 6, 3 },
		{ 5, 3 },
	};

	/** Vertical stretch of the tip panel. */
	public static final float[] TipsScaleOffsetY = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };

	/**
	 * The text of each tip, in the same order as the other tables, drawn TipsStringOffsetY pixels
	 * from the panel centre.
	 */
	public static final String[] PropTipsString = {
		"Swap two gems to line up three.",
		"Line up four to make a line clearer.",
		"Line up five to make a magic gem.",
		"Swap a magic gem with a line clearer.",
		"Bring the star down to the bottom row.",
		"Match next to ice to melt it.",
		"Match a locked gem to break its chain.",
		"Match next to a stone to break it.",
	};

	/** Text y offset from the panel centre. */
	public static final int[] TipsStringOffsetY = { 0, 0, 0, 0, 0, 0, 0, 0 };
}
