/*
 * Tests the reshuffle of a board with no move and the hint that wiggles two neighbouring jewels.
 * playOnNoMoveBoard starts world A level 15 and lays a pattern with no line and no move; the tests
 * then watch CCExec_NoMove.m_NoMovedCtrl leave ZOOM_NORMAL and come back to it. hinted reads the
 * hint from the jewels' rotation, and board collects the jewel objects as a set, so comparing the
 * sets before and after shows that the reshuffle moved the same jewels rather than making new
 * ones.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Hint and reshuffle, on world A level 15: a score level of 10 moves with no tip. The hint
 * button's code (16) is pressed through CCBTN, as no screen button carries it.
 */
public class HintTest extends GameDriver {
	private static final int HINT_BUTTON = 16;

	/** A board with no move is reshuffled to one with a move; the hint button and idle show one. */
	@Test
	public void noMoveBoardIsReshuffledAndTheHintShowsAMove() {
		Set<CCJewels> jewels = playOnNoMoveBoard();
		// Up to 3 s for the reshuffle to begin, seen as m_NoMovedCtrl leaving ZOOM_NORMAL.
		for (int t = 0; t < 3000 && CCExec_NoMove.m_NoMovedCtrl == CCExec_NoMove.ZOOM_NORMAL; t += 50)
			run(50);
		// Then up to 10 s for it to end with the control back at ZOOM_NORMAL and a swap on the
		// board.
		for (int t = 0; t < 10000 && !(CCExec_NoMove.m_NoMovedCtrl == CCExec_NoMove.ZOOM_NORMAL
				&& Board.findSwap() != null); t += 50)
			run(50);
		assertNotNull(Board.findSwap());
		assertEquals(jewels, board());
		// The reshuffle spends no move.
		assertEquals(10, CCCondition_Move.getMove());

		// A second after the reshuffle, no hint shows yet; the button shows one within 500 ms.
		run(1000);
		assertNull(hinted());
		CCBTN.ExecBTN(HINT_BUTTON);
		run(500);
		int[] hint = hinted();
		assertNotNull(hint);
		Board.drag(this, hint[0], hint[1], hint[2], hint[3]);
		assertTrue(Board.settle(this, 5000));
		assertEquals(9, CCCondition_Move.getMove());
		assertTrue(CCMaze.m_GameScore > 0);
		assertNull(hinted());
		// Left idle for 5 s after the move, the hint comes back without a press.
		run(5000);
		assertNotNull(hinted());
	}

	/** A magic gem, or two props side by side, is a move: no reshuffle, and the hint shows it. */
	@Test
	public void magicGemAndPropPairAreMoves() {
		playOnNoMoveBoard();
		// A single magic gem on the otherwise moveless board.
		CCMaze.cJewels[4][3].setJewelsType(CCJewels.T_MAGIC);
		assertHintWithoutReshuffle(4, 3);

		playOnNoMoveBoard();
		// Two props side by side on row 5.
		CCMaze.cJewels[5][2].setJewelsProp(CCJewels.P_CLR_H);
		CCMaze.cJewels[5][3].setJewelsProp(CCJewels.P_CLR_V);
		assertHintWithoutReshuffle(5, 2);
	}

	/** Waits past the hint's look for a move: no spin; the hint button then shows the cell with a neighbour. */
	private void assertHintWithoutReshuffle(int row, int col) {
		// 2.5 s is past the point where the hint looks for a move; a control still at ZOOM_NORMAL
		// means no reshuffle began.
		run(2500);
		assertEquals(CCExec_NoMove.ZOOM_NORMAL, CCExec_NoMove.m_NoMovedCtrl);
		CCBTN.ExecBTN(HINT_BUTTON);
		run(500);
		int[] hint = hinted();
		assertNotNull(hint);
		assertTrue(hint[0] == row && hint[1] == col || hint[2] == row && hint[3] == col);
	}

	/**
	 * Starts the level and, as soon as its board waits (before the hint looks for a move), gives
	 * the field diagonal stripes of five types: no line, no move.
	 */
	private Set<CCJewels> playOnNoMoveBoard() {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 14));
		// Each row is the row above it moved left by one, with types running 1 to 5 around, so
		// equal types lie on diagonals and never touch in a row or a column.
		Board.set("451234", "512345", "123451", "234512", "345123", "451234");
		return board();
	}

	private static Set<CCJewels> board() {
		Set<CCJewels> jewels = new HashSet<>();
		for (CCJewels[] row : CCMaze.cJewels)
			for (CCJewels jewel : row)
				if (jewel != null)
					jewels.add(jewel);
		return jewels;
	}

	/** The two neighbour cells that the hint wiggles, { row, col, row, col }, looked for over a few frames. */
	private static int[] hinted() {
		// Looks for up to 20 frames of 16 ms, as the wiggle may be passing through an angle of 0
		// at the moment it is checked.
		for (int frame = 0; frame < 20; frame++) {
			List<Integer> cells = new ArrayList<>();
			for (int r = 0; r < 10; r++)
				for (int c = 0; c < 8; c++) {
					CCJewels jewel = CCMaze.cJewels[r][c];
					// The reshuffle's spin leaves whole turns behind.
					if (jewel != null && jewel.cPlayAct.mRotation % 360 != 0) {
						cells.add(r);
						cells.add(c);
					}
				}
			if (!cells.isEmpty()) {
				// Exactly two cells must wiggle, and their row and column distances must add up to
				// 1, so they are neighbours.
				assertEquals(4, cells.size());
				assertEquals(1, Math.abs(cells.get(0) - cells.get(2)) + Math.abs(cells.get(1) - cells.get(3)));
				return new int[] { cells.get(0), cells.get(1), cells.get(2), cells.get(3) };
			}
			run(16);
		}
		// null when nothing wiggled in the 20 frames.
		return null;
	}
}
