/*
 * Plays whole levels through the real activity until their pass windows: Gem Journey level 1 from
 * the menu, one level of each play type, a Jewels Star level with its saved best score, and a fall
 * level whose data table is changed for the test and then restored. Board.play drives the moves
 * and returns which pass window was reached, PASS_A for Gem Journey and PASS_B for Jewels Star.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Data.CCDataA_ATBL;
import com.game.JewelsStar3.Data.CCDataTTBL;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCMode_Fall;

import org.junit.Test;

/** Playing levels through the real main, as a player does, to their pass windows. */
public class PlayLevelTest extends GameDriver {
	// Menu -> Gem Journey -> world A -> level 1; the task window closes on a touch, a drag
	// swaps neighbours, the line clears and scores, a move is spent, and the level plays to its
	// pass window.
	@Test
	public void playsGemJourneyLevelFromTheMenu() {
		startToMenu();
		tap(240, 380);
		assertTrue("world select", waitFor(4, 3000));
		tap(240, 340);
		assertTrue("level select", waitFor(5, 3000));
		// The seed is set before the level is tapped, so the board that gets dealt is always the
		// same.
		CCGame.m_random.setSeed(1);
		tap(90, 180);
		assertTrue("play", waitFor(6, 3000));
		run(1000);
		assertEquals("task window", 5, CCGame.g_CurState);
		assertTrue(Board.settle(this, 5000));
		assertEquals(6, CCGame.g_CurState);
		assertEquals(0, CCGame.g_GameStage);
		assertEquals(10, CCCondition_Move.getMove());
		// The first tip's pair of cells is the swap to make.
		int[] tip = Board.helpSwap();
		assertNotNull("level 1 shows the match-3 tip", tip);
		Board.drag(this, tip[0], tip[1], tip[2], tip[3]);
		assertTrue(Board.settle(this, 5000));
		assertEquals(9, CCCondition_Move.getMove());
		// The first swap clears one line and earns at least 30.
		assertTrue(CCMaze.m_GameScore >= 30);
		assertEquals(Board.PASS_A, Board.play(this, 60000));
		assertTrue(CCMaze.m_GameStar >= 1);
	}

	// Play types and obstacles: a bot dragging the best swap plays one level of each play
	// type to its pass window: score (1) plain and with locks, ink bomb, mucus and ghost, scene
	// clear (2) with ice on time and with stones and walls on moves, fall (3), clone (4), task (5).
	@Test
	public void everyPlayTypeReachesItsPassWindow() {
		startToMenu();
		// stage, play type, condition (1 moves, 2 time)
		int[][] levels = { { 15, 1, 1 }, { 16, 1, 1 }, { 8, 1, 1 }, { 10, 1, 1 }, { 13, 1, 1 }, { 6, 2, 2 },
				{ 21, 2, 1 }, { 9, 3, 1 }, { 11, 4, 1 }, { 4, 5, 2 } };
		for (int[] level : levels) {
			String name = "stage " + level[0];
			assertTrue(name, Board.start(this, 2, 0, level[0]));
			assertEquals(name, level[1], CCMaze.m_PlayMode);
			assertEquals(name, level[2], CCMaze.m_PlayCondition);
			assertEquals(name, Board.PASS_A, Board.play(this, 240000));
			// Passing saves a rating of at least one star for the stage.
			assertTrue(name, CCSave.getRating(level[0]) >= 1);
		}
	}

	// A Jewels Star level (mode 1) is played to its pass window: every cell opened, the
	// star brought down to the bottom row within the time; the score with the time bonus is
	// saved as the level's best, which is the target when the level is played again.
	@Test
	public void playsJewelsStarLevel() {
		startToMenu();
		assertTrue(Board.start(this, 1, 0, 2));
		// m_TarScore is the level's saved best, and 0 before the first pass.
		assertEquals("no best score yet", 0, CCMaze.m_TarScore);
		assertEquals(Board.PASS_B, Board.play(this, 120000));
		assertTrue(CCMaze.m_IsAllOpened);
		int best = CCSave.getBestScores(2);
		// The saved best includes the time bonus, so it is higher than the score shown in play.
		assertTrue("saved " + best + " with the time bonus, score " + CCMaze.m_GameScore, best > CCMaze.m_GameScore);
		assertTrue(CCSave.getRating(2) >= 1);
		// The pass window's retry button.
		Board.press(this, 140, 610);
		assertTrue("retry", Board.settle(this, 8000));
		assertEquals(2, CCGame.g_GameStage);
		assertEquals("the best score is the target", best, CCMaze.m_TarScore);
	}

	// Fall (3): a level whose first article pair is empty still wants both later articles,
	// makes both, and passes once both are out.
	@Test
	public void fallLevelWithAnEmptyFirstPairWantsBothOthers() {
		startToMenu();
		int[] parameters = CCDataA_ATBL.DataTBL[9][10];
		// Empties the first article pair of stage 9 in the shared static table.
		parameters[19] = 0;
		try {
			assertTrue(Board.start(this, 2, 0, 9));
			// Collecting B alone does not finish the level, since C is still wanted.
			CCMode_Fall.CollectArticle(CCMode_Fall.ARTICLEACT_B);
			assertFalse("article C is still wanted", CCMaze.mModeObj.chkFinish());
			assertEquals(Board.PASS_A, Board.play(this, 240000));
		} finally {
			// Restored in finally, so later tests that start stage 9 see its own data.
			parameters[19] = CCDataTTBL.T_ARTICLEA;
		}
	}
}
