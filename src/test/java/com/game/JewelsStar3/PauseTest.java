/*
 * Checks the pause window, state 7, reached through its button, through Back and by sending the
 * activity to the background, and what resume, retry and menu do from it. The clocks of a timed
 * Gem Journey level (CCCondition_Time) and of a Jewels Star level (CCTimeBar) must stand still
 * while paused. State 5 is the task window and 6 is play; waitState polls CCGame.g_CurState until
 * a button's action lands.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCTimeBar;

import org.junit.Test;

/** Pause: the pause window, and the clock while it shows. */
public class PauseTest extends GameDriver {
	// The pause button on Gem Journey's bottom bar, and the pause window's buttons at x 240.
	private static final int PAUSE_X = 445, PAUSE_Y = 697;
	private static final int RESUME_Y = 290, RETRY_Y = 370, MENU_Y = 450;

	/** Button, Back and background pause; resume, retry and menu; a time level's clock stops. */
	@Test
	public void pauseWindowStopsTheClockAndResumesRetriesOrLeaves() {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 4)); // world A level 5: a task level of 3:00
		tap(PAUSE_X, PAUSE_Y);
		assertTrue(waitState(7));
		// 3 s in the window leave the clock exactly where it was.
		long time = CCCondition_Time.getTime();
		run(3000);
		assertEquals(time, CCCondition_Time.getTime());
		Board.press(this, 240, RESUME_Y);
		assertEquals(6, CCGame.g_CurState);
		run(1000);
		// After resuming, a second of play takes more than 0.5 s off the clock.
		assertTrue(CCCondition_Time.getTime() < time - 500);

		// Back opens the window and closes it again.
		back();
		assertTrue(waitState(7));
		back();
		assertTrue(waitState(6));

		time = CCCondition_Time.getTime();
		// Going to the background pauses the game: after resuming, the window shows and less than
		// 0.5 s was lost over 5 s.
		controller.pause();
		run(5000);
		controller.resume();
		run(100);
		assertEquals(7, CCGame.g_CurState);
		assertTrue(time - CCCondition_Time.getTime() < 500);

		// Retry returns to the same stage's task window, with the clock reset to 180000 ms, which
		// is 3:00.
		Board.press(this, 240, RETRY_Y);
		assertTrue(waitState(5));
		assertEquals(4, CCGame.g_GameStage);
		assertEquals(180000, CCCondition_Time.getTime());

		assertTrue(Board.settle(this, 10000));
		tap(PAUSE_X, PAUSE_Y);
		assertTrue(waitState(7));
		// Menu leaves play for the level select, scene 5.
		Board.press(this, 240, MENU_Y);
		assertTrue(waitFor(5, 3000));
	}

	/** Back and the background pause only in play, not over the task window; the button not during a tip. */
	@Test
	public void pauseOpensOnlyInPlay() {
		startToMenu();
		// Stops at the task window, state 5, where neither the background nor Back may pause.
		Board.enter(this, 2, 0, 4);
		assertEquals(5, CCGame.g_CurState);
		controller.pause();
		controller.resume();
		back();
		run(500);
		assertEquals(5, CCGame.g_CurState);
		assertTrue(Board.settle(this, 10000));

		// While the tip shows, the pause button is ignored and play stays in state 6.
		assertTrue(Board.start(this, 2, 0, 0)); // level 1 shows its first tip
		tap(PAUSE_X, PAUSE_Y);
		run(500);
		assertEquals(6, CCGame.g_CurState);
	}

	/** A Jewels Star level's time bar stands still while paused, in the window and in the background. */
	@Test
	public void starTimeBarStopsWhilePaused() {
		startToMenu();
		assertTrue(Board.start(this, 1, 0, 2));
		back();
		assertTrue(waitState(7));
		long time = CCTimeBar.getTime();
		run(3000);
		assertEquals(time, CCTimeBar.getTime());
		back();
		assertTrue(waitState(6));

		time = CCTimeBar.getTime();
		controller.pause();
		run(5000);
		controller.resume();
		run(100);
		assertEquals(7, CCGame.g_CurState);
		assertTrue(time - CCTimeBar.getTime() < 500);
	}

	/** Runs frames until the play state is reached (a button acts once its flash ends), at most 2 s. */
	private static boolean waitState(int state) {
		// Polls in 50 ms steps for at most 2 s and reports whether the state was reached.
		for (int t = 0; t < 2000 && CCGame.g_CurState != state; t += 50)
			run(50);
		return CCGame.g_CurState == state;
	}
}
