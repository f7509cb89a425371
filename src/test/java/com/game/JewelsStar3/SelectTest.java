/*
 * Drives Gem Journey's menu, world select (scene 4), level select (scene 5) and play (scene 6) by
 * taps and swipes at screen positions. Progress is prepared through played before the screens are
 * opened. Scenes are awaited through waitFor after each step.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;

import org.junit.Test;

/** The world select and the level select of Gem Journey, through the real main. */
public class SelectTest extends GameDriver {
	/** Five worlds, one page each; the picked world opens its level select; Back goes back. */
	@Test
	public void worldSelectHasFiveWorldsAndOpensThePickedOne() {
		startToMenu();
		// 36 of 40 played leaves indices 36 to 39 unplayed, four, so each world's last stage is
		// open and the next world unlocks.
		for (int world = 0; world < 4; world++)
			played(world, 36, 3);
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		// one swipe more than the four that reach the last page
		for (int i = 0; i < 5; i++)
			swipe(340);
		tap(240, 340);
		assertTrue(waitFor(5, 2000));
		assertEquals(4, CCGame.g_SelWord);
		back();
		assertTrue(waitFor(4, 2000));
		back();
		assertTrue(waitFor(3, 2000));
	}

	/** World B stays locked while world A's last stage is not open (35 of 40 played). */
	@Test
	public void lockedWorldDoesNotOpen() {
		startToMenu();
		// With 35 played, indices 35 to 39 are five unplayed, so the last stage stays locked and
		// world B with it.
		played(0, 35, 3);
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		swipe(340);
		tap(240, 340);
		run(1000);
		assertEquals(4, CCGame.g_GameScene);
	}

	/** With nothing played the first four levels are open and the fifth locked; an open one starts play. */
	@Test
	public void levelSelectOpensFourUnplayedLevels() {
		startToMenu();
		toLevelSelect();
		// The fifth level, index 4, has five unplayed stages up to it, so tapping it leaves the
		// scene at 5.
		tap(90, 280);
		run(1000);
		assertEquals(5, CCGame.g_GameScene);
		tap(390, 180);
		assertTrue(waitFor(6, 2000));
		assertEquals(0, CCGame.g_SelWord);
		assertEquals(3, CCGame.g_GameStage);
	}

	/** The stars under a level show its saved rating; the second page starts at level 21. */
	@Test
	public void levelSelectShowsSavedStarsAndPagesOfTwenty() {
		main activity = startToMenu();
		played(0, 20, 3);
		CCGame.g_SelWord = 0;
		// Set after played, these override the 3 stars that played gave the first two levels.
		CCSave.g_RatingA[0] = 2;
		CCSave.g_RatingA[1] = 1;
		toLevelSelect();
		// three stars 22 apart under each level, filled or empty, drawn left to right
		Bitmap shown = screen();
		// Level 1's stars sit at x 68, 90 and 112, so rating 2 gives filled, filled, empty. Level
		// 2's start at 168, so rating 1 gives filled then empty at 190.
		int filled = shown.getPixel(68, 210), empty = shown.getPixel(112, 210);
		assertNotEquals(filled, empty);
		assertEquals(filled, shown.getPixel(90, 210));
		assertEquals(filled, shown.getPixel(168, 210));
		assertEquals(empty, shown.getPixel(190, 210));
		// On the second page the first slot is index 20.
		swipe(400);
		tap(90, 180);
		assertTrue(waitFor(6, 2000));
		assertEquals(20, CCGame.g_GameStage);
	}

	/** Saves scores for the first count stages of a Gem Journey world, as a finished level does. */
	private static void played(int world, int count, int rating) {
		CCGame.g_GameMode = 2;
		CCGame.g_SelWord = world;
		for (int stage = 0; stage < count; stage++)
			CCSave.UpDataStage(stage, 1000, rating);
		// Reset so callers begin in world A.
		CCGame.g_SelWord = 0;
	}

	/** Menu: Gem Journey, then world A. */
	private void toLevelSelect() {
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		tap(240, 340);
		assertTrue(waitFor(5, 2000));
		run(500);
	}

	/** A swipe to the next page, then time to settle. */
	private void swipe(int y) {
		// A leftward drag from x 400 to 80.
		touch(400, y, 80, y);
		run(600);
	}
}
