/*
 * Plays stages of the running game through Board and checks the windows at a level's end and what
 * CCSave keeps from them. Each test starts from the menu and starts a stage by mode, world and
 * stage index. It then plays the stage or forces its outcome, presses a window button by screen
 * position, and checks the stage, scene or saved values that follow.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCMaze;

import org.junit.Test;

/** The windows at a level's end (CCCHK_Result, CCExec_Window, CCRate). */
public class ResultTest extends GameDriver {
	// Pass: the pass window shows after a win; score, best score and stars are saved;
	// next starts the next stage, and after a world's last stage the world select.
	@Test
	public void passSavesTheResultAndNextStartsTheNextStage() {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 15));
		assertEquals(Board.PASS_A, Board.play(this, 60000));
		int score = CCMaze.m_GameScore;
		assertTrue(CCMaze.m_GameStar >= 1 && CCMaze.m_GameStar <= 3);
		// A win stores the same score as world 0's last score and as the best score under the same
		// index, and the stars as its rating.
		assertEquals(score, CCSave.getLastScores(0, 15));
		assertEquals(score, CCSave.getBestScores(15));
		assertEquals(CCMaze.m_GameStar, CCSave.getRating(15));
		// Pressed where the pass window's next button sits; the following stage must settle before
		// its moves are read.
		Board.press(this, 240, 535);
		assertTrue(Board.settle(this, 8000));
		assertEquals(16, CCGame.g_GameStage);
		assertEquals("stage 16's moves", 12, CCCondition_Move.getMove());

		// Index 39 is the last of a Gem Journey world's 40 stages, so next leads to the world
		// select, with the second world chosen and stage 0.
		assertTrue(Board.start(this, 2, 0, 39));
		assertEquals(Board.PASS_A, Board.play(this, 120000));
		Board.press(this, 240, 535);
		assertTrue("world select", waitFor(4, 3000));
		assertEquals(1, CCGame.g_SelWord);
		assertEquals(0, CCGame.g_GameStage);
	}

	// Fail: when the moves run out short of the target the fail window shows and nothing
	// is saved; retry plays the stage again from the start, menu goes back to the level select,
	// and skip, offered once the next stage is open, starts the next stage.
	@Test
	public void failRetriesLeavesOrSkips() {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 15));
		runOutOfMoves();
		// A zero last score and a zero rating show the failed stage saved nothing.
		assertEquals(0, CCSave.getLastScores(0, 15));
		assertEquals(0, CCSave.getRating(15));
		Board.press(this, 150, 540);
		assertTrue("retry", Board.settle(this, 8000));
		assertEquals(15, CCGame.g_GameStage);
		// Retry brings back the stage's starting moves and a zero score, not what was left at the
		// fail.
		assertEquals(10, CCCondition_Move.getMove());
		assertEquals(0, CCMaze.m_GameScore);
		runOutOfMoves();
		Board.press(this, 330, 540);
		assertTrue("level select", waitFor(5, 3000));

		// A last score on index 16 opens the next stage, and that is what makes the skip button
		// available.
		CCSave.g_LastScoreA[16] = 100;
		assertTrue(Board.start(this, 2, 0, 15));
		runOutOfMoves();
		Board.press(this, 140, 610);
		assertTrue("skip", Board.settle(this, 8000));
		assertEquals(16, CCGame.g_GameStage);
	}

	// Rate prompt: 30 minutes after the start, a pass past stage 30 asks for a rating
	// (state 15) unless the player chose never; rate opens the store, saves the choice and shows
	// the pass window.
	@Test
	public void ratePromptAfterStage30() {
		startToMenu();
		// Running 31 minutes while paused puts the game past the 30 minutes the prompt waits for.
		controller.pause();
		run(31 * 60 * 1000);
		controller.resume();
		assertTrue(Board.start(this, 2, 0, 30));
		// Index 30 is not past stage 30, so it still ends on the pass window.
		assertEquals("stage 30 does not ask", Board.PASS_A, Board.play(this, 60000));
		CCSave.UpDataUseRate(CCSave.RATE_NOSHOW);
		assertTrue(Board.start(this, 2, 0, 31));
		assertEquals("never asks again", Board.PASS_A, Board.play(this, 60000));
		// RATE_WAIT lets the prompt come back, so the same index 31 now ends in the rate state.
		CCSave.UpDataUseRate(CCSave.RATE_WAIT);
		assertTrue(Board.start(this, 2, 0, 31));
		assertEquals(Board.RATE, Board.play(this, 60000));
		run(500);
		tap(240, 490);
		run(1000);
		assertEquals(Board.PASS_A, CCGame.g_CurState);
		assertEquals(CCSave.RATE_RATE, CCSave.g_RateFlag);
		Intent store = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("market://details?id=" + controller.get().getPackageName(), store.getDataString());
	}

	/** Leaves one move, makes one line and waits for the fail window. */
	private void runOutOfMoves() {
		// With a single move left, the one swap below ends the stage.
		CCCondition_Move.setMove(1);
		int[] s = Board.findSwap();
		Board.drag(this, s[0], s[1], s[2], s[3]);
		assertEquals(Board.FAIL_A, Board.play(this, 10000));
		assertEquals(0, CCCondition_Move.getMove());
		// The score stays under m_ScoreNode[0], so the stage ends failed rather than passed.
		assertTrue(CCMaze.m_GameScore < CCMaze.m_ScoreNode[0]);
	}
}
