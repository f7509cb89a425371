/*
 * Checks the first-time tips that dim the board: which cells stay lit, which touches the overlay
 * lets through, and that making the hinted swap ends the tip. Tests reach play either by tapping
 * through the menus or through Board.start and Board.enter, then read the overlay two ways: by the
 * screen's pixel brightness in bright, and by CCMark.checkTouchValid at points of each cell.
 * types() snapshots the field's jewel types, so a refused drag can be shown to leave the board as
 * it was. The tip state is CCExec_Help's statics, where m_HelpType is -1 while no tip shows.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMark;
import com.game.JewelsStar3.Game.CCMaze;

import java.util.Arrays;

import org.junit.Test;

/** First-time tips over the dark overlay (CCMark). */
public class HelpTest extends GameDriver {
	// CCExec_Help's star tip, and where its close button (107) sits: x 462, 25 above the tip's panel.
	private static final int STAR_TIP = 4, STAR_BUTTON_X = 462;

	/** Level 1's tip darkens all but its two cells, takes only the hinted drag, and then ends. */
	@Test
	public void firstTipOfEachModeTakesOnlyItsDragAndEnds() {
		startToMenu();
		tap(240, 380); // Gem Journey
		assertTrue(waitFor(4, 3000));
		run(500);
		tap(240, 340); // world A
		assertTrue(waitFor(5, 3000));
		run(500);
		tap(90, 180); // level 1
		assertTrue(waitFor(6, 3000));
		// The board must come to rest before the overlay and the tip are checked.
		assertTrue(Board.settle(this, 10000));
		run(500); // the overlay fades in
		assertTrue(CCExec_Help.isHelp());
		// Cells are (row, column): (3,4) and (4,4) are the hint's pair, so only their jewels show
		// at full brightness, while (3,3) and (6,1) lie under the overlay.
		assertTrue(bright(3, 4) && bright(4, 4));
		assertFalse(bright(3, 3) || bright(6, 1));
		int[][] board = types();
		// The target (4,4) is a hint cell but the start (4,3) is not, so the overlay refuses the
		// drag even though it would make a line.
		Board.drag(this, 4, 3, 4, 4); // a match too, but from a dark cell
		run(1000);
		// Level 1 starts with 10 moves, so an unchanged count shows the refused swap was never
		// made.
		assertEquals(10, CCCondition_Move.getMove());
		assertTrue(CCExec_Help.isHelp());
		assertTrue(Arrays.deepEquals(board, types()));
		Board.drag(this, 3, 4, 4, 4); // the hinted drag: C C C along row 3
		run(2000);
		assertEquals(9, CCCondition_Move.getMove());
		assertTrue(CCMaze.m_GameScore > 0);
		assertFalse(CCExec_Help.isHelp());
		// The tip's type drops to -1 once its drag is made.
		assertEquals(-1, CCExec_Help.m_HelpType);
		assertTrue(bright(6, 1));

		// Mode 1 is Jewels Star, the mode that the Jewels Star menu button opens, and its first
		// tip hints at the same pair of cells.
		assertTrue(Board.start(this, 1, 0, 0)); // Jewels Star world A level 1: its first tip (CCStarHelpTBL)
		run(500);
		assertTrue(CCExec_Help.isHelp());
		assertFalse(bright(6, 1));
		Board.drag(this, 3, 4, 4, 4);
		run(2000);
		assertTrue(CCMaze.m_GameScore > 0);
		assertEquals(-1, CCExec_Help.m_HelpType);
		assertTrue(bright(6, 1));
	}

	/** Every tip's overlay is open exactly over its two hint cells (and the fall tip's exit strip). */
	@Test
	public void overlayHolesAreTheHintCellsOfEveryTip() {
		startToMenu();
		// The stages, counted across worlds, that CCExec_Help.chkHelp gives each tip, in tip order.
		int[] gemStages = { 0, 1, 2, 3, 5, 7, 12, 20, 22, 25, 30, 50, 80, 160 };
		// Stages are counted across worlds of 40, so stage 50 is world 1, stage 10, and 160 is
		// world 4, stage 0; only tip 6, the fall tip, opens the exit strip.
		for (int tip = 0; tip < gemStages.length; tip++)
			assertHoles(2, gemStages[tip] / 40, gemStages[tip] % 40, tip, CCHelpTBL.HintRC_TBL[tip], tip == 6);
		// Jewels Star worlds have 60 stages, so 40 is world 0, stage 40, and 60 is world 1, stage
		// 0; -1 skips tip 4, which the star tip test covers.
		int[] starStages = { 0, 1, 4, 6, -1, 20, 40, 60 }; // the star tip comes with the star
		for (int tip = 0; tip < starStages.length; tip++)
			if (starStages[tip] != -1)
				assertHoles(1, starStages[tip] / 60, starStages[tip] % 60, tip, CCStarHelpTBL.HintRC_TBL[tip], false);
	}

	/** Jewels Star's star tip opens only the star's cell, takes no swap, and its button closes it. */
	@Test
	public void starTipShowsTheStarUntilItsButtonCloses() {
		startToMenu();
		assertTrue(Board.start(this, 1, 0, 0));
		// Plays on in 500 ms steps, for at most 120 s, until the star tip shows.
		for (int t = 0; t < 120000 && CCExec_Help.m_HelpType != STAR_TIP; t += 500)
			Board.play(this, 500);
		assertTrue(CCExec_Help.isHelp());
		// For every cell, its centre takes touches exactly when it holds the star.
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				assertEquals(Board.type(r, c) == CCJewels.T_STAR,
						CCMark.checkTouchValid(CCMaze.getCell_CX(c), CCMaze.getCell_CY(r)));
		int[][] board = types();
		int[] swap = Board.findSwap();
		// Even a swap that makes a line is refused while the star tip shows.
		Board.drag(this, swap[0], swap[1], swap[2], swap[3]);
		run(1000);
		assertTrue(Arrays.deepEquals(board, types()));
		// The close button sits at x 462, 25 px above the y in the star tip's panel entry.
		tap(STAR_BUTTON_X, CCStarHelpTBL.TipsPanelXY_TBL[STAR_TIP][1] - 25);
		run(2000);
		assertEquals(-1, CCExec_Help.m_HelpType);
		// With the tip closed, play goes on to Jewels Star's pass window.
		assertEquals(Board.PASS_B, Board.play(this, 60000));
	}

	/** Starts play of the stage, checks its tip's overlay pixel by pixel, then follows the tip. */
	private void assertHoles(int mode, int world, int stage, int tip, int[] hint, boolean strip) {
		// Unlike Board.start, this stops at the task window, so the overlay is checked before play
		// begins.
		Board.enter(this, mode, world, stage);
		assertEquals(tip, CCExec_Help.m_HelpType);
		// Each cell's centre and two opposite corners are open where a hint cell or, for the fall
		// tip, the 168 x 16 strip that it opens under the field from column 2 lie.
		int top = CCMaze.getCell_CY(8) - 28, left = CCMaze.getCell_CX(2) - 28;
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) {
				int x = CCMaze.getCell_CX(c), y = CCMaze.getCell_CY(r);
				// The hint is { row, col, row, col }, the same layout that Board.drag takes.
				boolean hole = r == hint[0] && c == hint[1] || r == hint[2] && c == hint[3];
				String cell = "mode " + mode + " tip " + tip + " cell " + r + "," + c;
				assertEquals(cell, hole, CCMark.checkTouchValid(x, y));
				assertEquals(cell, hole, CCMark.checkTouchValid(x - 28, y + 27));
				// Only the top-right corner falls in the strip: it is at the row's top edge, while
				// the bottom-left corner lies 27 px down, below the strip's 16 px.
				assertEquals(cell, hole || strip && r == 8 && c >= 2 && c <= 4, CCMark.checkTouchValid(x + 27, y - 28));
			}
		// (167, 15) is the strip's last open pixel; one past its right edge and one past its
		// bottom edge are dark for every tip.
		assertEquals(strip, CCMark.checkTouchValid(left + 167, top + 15));
		assertFalse(CCMark.checkTouchValid(left + 168, top));
		assertFalse(CCMark.checkTouchValid(left, top + 16));
		assertTrue(Board.settle(this, 10000));
		run(100); // on the frame play starts, touches are still off
		// Making the hinted drag must score and end the tip, which leaves the game ready for the
		// next stage.
		Board.drag(this, hint[0], hint[1], hint[2], hint[3]);
		run(2500);
		assertTrue("mode " + mode + " tip " + tip, CCMaze.m_GameScore > 0);
		assertEquals(-1, CCExec_Help.m_HelpType);
	}

	/** Whether the jewel at the cell's centre shows at full brightness on screen, not under the overlay. */
	private boolean bright(int row, int col) {
		int pixel = screen().getPixel(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
		// The brightest channel must be over 150; a jewel under the overlay is taken to have every
		// channel at 150 or below.
		return Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))) > 150;
	}

	/**
	 * Type snapshot of the 10 x 8 field, compared with Arrays.deepEquals to show that no swap
	 * happened.
	 */
	private static int[][] types() {
		int[][] types = new int[10][8];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				types[r][c] = CCMaze.getCellType(r, c, false, false);
		return types;
	}
}
