/*
 * Starts all 320 stages in turn and gathers every failure into one list, so a single run reports
 * each stage with no play, with empty cells, or with an exception, instead of stopping at the
 * first.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCMaze;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every level of every world of both modes starts play and shows its board. */
public class LevelsTest extends GameDriver {
	// Guards the level data and play set-up (CCData, CCExec_Scr.Init, CCMaze.Init/InitAgain):
	// each stage of Gem Journey (5 worlds x 40) and Jewels Star (2 worlds x 60), started as the
	// level select starts it, slides its board in, fills every open cell and waits for a move.
	@Test
	public void everyStageStartsWithItsBoard() {
		startToMenu();
		List<String> bad = new ArrayList<>();
		int stages = 0;
		// Mode 2 has 5 worlds of 40 stages (200) and mode 1 has 2 worlds of 60 (120), for 320 in
		// all.
		for (int mode = 2; mode >= 1; mode--)
			for (int world = 0; world < (mode == 2 ? 5 : 2); world++)
				for (int stage = 0; stage < (mode == 2 ? 40 : 60); stage++, stages++) {
					String name = "mode " + mode + " world " + world + " stage " + stage;
					try {
						// A non-zero m_Pull_X means the board has not yet finished sliding in.
						if (!Board.start(this, mode, world, stage) || CCExec_Scr.m_Pull_X != 0)
							bad.add(name + ": no play");
						else if (!full())
							bad.add(name + ": empty cells");
					} catch (RuntimeException e) {
						bad.add(name + ": " + e);
						// An exception can leave the game anywhere, so it returns to the menu
						// before the next stage.
						startToMenu();
					}
				}
		assertEquals(320, stages);
		assertTrue(bad.toString(), bad.isEmpty());
	}

	/** Whether every cell of the level that takes a jewel holds one. */
	private static boolean full() {
		int jewels = 0;
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (CCExec_Scr.IsScrValid(r, c)) {
					if (CCMaze.cJewels[r][c] == null)
						return false;
					jewels++;
				}
		// A level with no open cell at all is not counted as full.
		return jewels > 0;
	}
}
