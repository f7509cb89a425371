/*
 * Drives real play through Board and GameDriver to pin the match rules: swaps that clear or swap
 * back, cascades, making and firing specials, the move, time and Jewels Star clocks, and ratings.
 * Each test starts main afresh. The field cases then overwrite the field with fixed jewels before
 * each drag. Jewels are followed by identity: snapshot copies the rows of CCMaze.cJewels but keeps
 * the same CCJewels objects, so assertGone and assertSame can find where each one went.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;

/**
 * The board rules under play, on a Gem Journey score level (world A, stage 15: 10 moves, no
 * obstacles, no help). Each case gives the 6x6 field known jewels (Board.set: rows 2-7, columns
 * 1-6), drags one swap as a player does and reads the board when it waits again.
 */
public class BoardRulesTest extends GameDriver {
	/** Dragging (5,3) down makes 1 1 1 in row 5, columns 2-4; (2,1)<->(2,2) makes nothing. */
	private static final String[] THREE_ROW = { "524452", "322431", "451231", "312154", "521335", "454514" };
	/** Dragging (4,5) right makes 2 2 2 in column 5, rows 3-5. */
	private static final String[] THREE_COLUMN = { "534253", "441225", "423112", "151523", "215353", "453531" };
	/** Dragging (7,2) right clears row 7, columns 3-5; the fall lines up 2 2 2 in row 3, columns 4-6. */
	private static final String[] CASCADE = { "413221", "311332", "454321", "541445", "254255", "134332" };
	/** Dragging (4,3) down makes four 1s in row 5, columns 1-4. */
	private static final String[] FOUR_ROW = { "452123", "144535", "451414", "113123", "414511", "352522" };
	/** Dragging (5,3) right makes four 2s in column 4, rows 3-6. */
	private static final String[] FOUR_COLUMN = { "425513", "141242", "231255", "412552", "513233", "551431" };
	/** Dragging (6,4) up makes five 5s in row 5, columns 2-6. */
	private static final String[] FIVE = { "331223", "523343", "441134", "355455", "231535", "254121" };
	/** Dragging (5,5) left makes 4 4 4 in row 5 and in column 4 from the corner (5,4) down. */
	private static final String[] CORNER = { "152445", "232243", "145123", "144345", "452433", "545445" };

	// Guards the swap rules: a swap that makes no line swaps back and costs nothing; a line of
	// three in a row or column clears, scores 10 a jewel, spends one move, the pieces above fall
	// into the gap and the top refills; a line made by the fall clears too (cascade).
	@Test
	public void swapsClearLinesAndSpendMoves() {
		startScoreLevel();
		// In THREE_ROW, row 5 reads 3 1 2 1 5 4 and (6,3) holds a 1. Swapping (2,1) and (2,2)
		// makes row 2 read 2 5 4 4 5 2, and columns 1 and 2 read 2 3 4 3 5 4 and 5 2 5 1 2 5, with
		// no three in a line.
		Board.set(THREE_ROW);
		CCJewels[][] before = snapshot();
		Board.drag(this, 2, 1, 2, 2);
		assertTrue(Board.settle(this, 5000));
		assertTrue("a swap that makes no line swaps back", Arrays.deepEquals(before, snapshot()));
		assertEquals("and costs no move", 10, CCCondition_Move.getMove());
		assertEquals(0, CCMaze.m_GameScore);

		before = snapshot();
		// The 2 at (5,3) and the 1 at (6,3) trade places, so row 5 reads 3 1 1 1 5 4.
		Board.drag(this, 5, 3, 6, 3);
		assertTrue(Board.settle(this, 5000));
		assertEquals(9, CCCondition_Move.getMove());
		assertEquals("three jewels score 10 each (the seeded refill makes no line)", 30, CCMaze.m_GameScore);
		// (6,3) names the 1 that moved up into the line, because assertGone looks jewels up by the
		// cells they started in.
		assertGone(before, 5, 2, 6, 3, 5, 4);
		// Columns 2 to 4 each lost one jewel in row 5, so the jewels in rows 2 to 4 each drop one
		// row.
		for (int c = 2; c <= 4; c++)
			for (int r = 2; r < 5; r++)
				assertSame("(" + r + "," + c + ") fell one row", before[r][c], CCMaze.cJewels[r + 1][c]);
		assertFull();

		// Written over the refilled field; the move count and score carry on from the previous
		// swap.
		Board.set(THREE_COLUMN);
		before = snapshot();
		int score = CCMaze.m_GameScore;
		// The 1 at (4,5) and the 2 at (4,6) trade places, so column 5 holds 2 2 2 in rows 3 to 5.
		Board.drag(this, 4, 5, 4, 6);
		assertTrue(Board.settle(this, 5000));
		assertEquals(8, CCCondition_Move.getMove());
		assertEquals(score + 30, CCMaze.m_GameScore);
		assertGone(before, 3, 5, 4, 6, 5, 5);
		assertSame("the top of column 5 fell three rows", before[2][5], CCMaze.cJewels[5][5]);
		assertFull();

		Board.set(CASCADE);
		before = snapshot();
		score = CCMaze.m_GameScore;
		// Row 7 changes from 1 3 4 3 3 2 to 1 4 3 3 3 2. Columns 3 to 5 each drop one row,
		// bringing 3 2 2 from row 2 into row 3 next to the 2 at (3,6).
		Board.drag(this, 7, 2, 7, 3);
		assertTrue(Board.settle(this, 5000));
		assertEquals("a cascade costs no extra move", 7, CCCondition_Move.getMove());
		assertGone(before, 7, 2, 7, 4, 7, 5, 2, 4, 2, 5, 3, 6);
		assertEquals("both lines score", score + 60, CCMaze.m_GameScore);
		assertFull();
	}

	// Guards making specials (CCCHK_Same flags, CCMaze.JewelsExcFlag): four in a row makes the
	// moved jewel a column clearer (prop 4), four in a column a row clearer (prop 3), five a magic
	// jewel (type 8) that keeps its colour, a corner of two lines a bomb (prop 1); the rest of the
	// lines clear.
	@Test
	public void longLinesAndCornersMakeSpecials() {
		startScoreLevel();
		// FOUR_ROW: the 1 at (4,3) drops into row 5 to make 1 1 1 1. It takes prop 4, and the
		// jewels from (5,1), (5,2) and (5,4) clear.
		assertSpecial(FOUR_ROW, 4, 3, 5, 3, 4, 5, 1, 5, 2, 5, 4);
		assertSpecial(FOUR_COLUMN, 5, 3, 5, 4, 3, 3, 4, 4, 4, 6, 4);
		// FIVE: the 5 at (6,4) moves up, so row 5 reads 3 5 5 5 5 5.
		assertSpecial(FIVE, 6, 4, 5, 4, 5, 5, 2, 5, 3, 5, 5, 5, 6);
		// CORNER: the 4 from (5,5) completes 4 4 4 in row 5 (columns 2 to 4) and in column 4 (rows
		// 5 to 7) at the same time.
		assertSpecial(CORNER, 5, 5, 5, 4, 1, 5, 2, 5, 3, 6, 4, 7, 4);
		assertEquals(6, CCCondition_Move.getMove());
	}

	// Guards firing specials (CCMaze.SetJewelsClr2, CCExec_Prop, CCExec_Magic, the combinations
	// of CCExec_Swap): a column clearer in a line clears its whole column, a bomb the 3x3 around
	// it; two specials swapped both fire; a magic jewel swapped with a jewel clears every jewel of
	// that type, two magic jewels swapped clear the board.
	@Test
	public void specialsClearTheirArea() {
		startScoreLevel();
		Board.set(THREE_ROW);
		// The special at (5,2) sits inside the 1 1 1 line, so all of column 2 goes.
		CCMaze.cJewels[5][2].m_Prop = CCJewels.P_CLR_V;
		CCJewels[][] before = snapshot();
		Board.drag(this, 5, 3, 6, 3);
		assertTrue(Board.settle(this, 8000));
		for (int r = 2; r <= 7; r++)
			assertGone(before, r, 2);
		assertGone(before, 6, 3, 5, 4);

		Board.set(THREE_ROW);
		// The bomb at (5,4) is the right end of the line, so rows 4 to 6, columns 3 to 5 go.
		CCMaze.cJewels[5][4].m_Prop = CCJewels.P_BOMB;
		before = snapshot();
		Board.drag(this, 5, 3, 6, 3);
		assertTrue(Board.settle(this, 8000));
		assertGone(before, 5, 2);
		for (int r = 4; r <= 6; r++)
			for (int c = 3; c <= 5; c++)
				assertGone(before, r, c);

		Board.set(THREE_ROW);
		CCMaze.cJewels[2][1].m_Prop = CCJewels.P_CLR_H;
		CCMaze.cJewels[3][1].m_Prop = CCJewels.P_BOMB;
		before = snapshot();
		// After the swap the P_CLR_H jewel sits in row 3 and the bomb at (2,1), whose 3x3 reaches
		// (2,2).
		Board.drag(this, 2, 1, 3, 1);
		assertTrue("two specials swapped fire both", Board.settle(this, 8000));
		for (int c = 1; c <= 6; c++)
			assertGone(before, 3, c);
		assertGone(before, 2, 2, 3, 1);

		Board.set(THREE_ROW);
		// Every type 2 jewel must go; the magic jewel's partner at (2,2) is a 2.
		CCMaze.cJewels[2][1].setJewelsType(CCJewels.T_MAGIC);
		before = snapshot();
		Board.drag(this, 2, 1, 2, 2);
		assertTrue(Board.settle(this, 8000));
		assertGone(before, 2, 1);
		for (int r = 2; r <= 7; r++)
			for (int c = 1; c <= 6; c++)
				if (before[r][c].m_Type == 2)
					assertGone(before, r, c);
		assertFull();

		Board.set(THREE_ROW);
		CCMaze.cJewels[2][1].setJewelsType(CCJewels.T_MAGIC);
		CCMaze.cJewels[2][2].setJewelsType(CCJewels.T_MAGIC);
		before = snapshot();
		Board.drag(this, 2, 1, 2, 2);
		assertTrue("two magic jewels swapped", Board.settle(this, 20000));
		for (int r = 2; r <= 7; r++)
			for (int c = 1; c <= 6; c++)
				assertGone(before, r, c);
	}

	// Guards the time condition (CCCondition_Time): the task window shows the level's time; time
	// stands while the task window or the pause window shows and runs in play; at 0 the level
	// ends, failed with its tasks undone.
	@Test
	public void timeRunsOnlyInPlayAndEndsTheLevel() {
		startToMenu();
		// Entered without settle, so the task window stays open.
		Board.enter(this, 2, 0, 4);
		assertEquals("the task window shows", 5, CCGame.g_CurState);
		// it shows the level's time, 180 s, in the condition digits (a frame drawn on a canvas that
		// notes them)
		Set<Integer> drawn = new HashSet<>();
		CCCanvas canvas = Gbd.canvas;
		// The stub canvas lasts for a single 50 ms frame and records each sprite id drawn. The
		// real canvas is put back right after, so later frames draw normally.
		Gbd.canvas = new CCCanvas() {
			@Override
			public void writeSprite(int id, float x, float y, int depth) {
				drawn.add(id);
			}

			@Override
			public void setTextVisible(int layer, boolean visible) {
			}
		};
		run(50);
		Gbd.canvas = canvas;
		assertTrue("180 s shown", drawn.containsAll(Arrays.asList(1191, 1198, 1190)));
		run(3000);
		assertEquals(180000, CCCondition_Time.getTime());
		assertTrue(Board.settle(this, 5000));
		assertTrue(CCCondition_Time.getTime() > 179000);
		run(5000);
		long left = CCCondition_Time.getTime();
		// Allows 100 ms over and 1 s under the 5 s of play.
		assertTrue("5 s of play: " + left, left <= 175100 && left >= 174000);
		// The first back opens pause (state 7); the second back resumes play.
		back();
		run(500);
		assertEquals("pause", 7, CCGame.g_CurState);
		left = CCCondition_Time.getTime();
		run(5000);
		assertEquals(left, CCCondition_Time.getTime());
		back();
		assertTrue(Board.settle(this, 5000));
		// No move is ever made, so the tasks stay undone when the clock reaches 0; 200 s covers
		// the 175 s left.
		assertEquals(Board.FAIL_A, waitEnd(200000));
		assertEquals(0, CCCondition_Time.getTime());
	}

	// Guards the Jewels Star clock (CCTimeBar): at 0 the level ends in the fail window; retry
	// plays it again with 5 s more after a time-out.
	@Test
	public void jewelsStarEndsWhenItsTimeRunsOut() {
		startToMenu();
		// The time-outs counted for the compensation outlive a main: start from none, as a new process.
		CCTimeBar.ResetDiff();
		assertTrue(Board.start(this, 1, 0, 2));
		// Mode 1, world 0, stage 2 starts with 270 s, within 1 s.
		assertEquals(270000, CCTimeBar.getTime(), 1000);
		assertEquals(Board.FAIL_B, waitEnd(280000));
		assertEquals(0, CCSave.getLastScores(0, 2));
		Board.press(this, 240, 360);
		assertTrue("retry", Board.settle(this, 8000));
		assertEquals(275000, CCTimeBar.getTime(), 1000);
	}

	// Guards the result (CCCHK_Result, CCExec_Score): the level ends when the last move is spent,
	// passes with one star for each score node reached, and saves that rating.
	@Test
	public void starsFollowTheScoreNodes() {
		startScoreLevel();
		CCCondition_Move.setMove(1);
		// THREE_ROW's swap scores 30, which leaves the score at m_ScoreNode[1] + 20.
		CCMaze.m_GameScore = CCMaze.m_ScoreNode[1] - 10;
		Board.set(THREE_ROW);
		Board.drag(this, 5, 3, 6, 3);
		assertEquals(Board.PASS_A, waitEnd(10000));
		int score = CCMaze.m_GameScore, stars = 0;
		// Counts the nodes reached apart from the game, then checks that the game's stars and the
		// saved rating for stage 15 agree with that count.
		for (int node : CCMaze.m_ScoreNode)
			if (score >= node)
				stars++;
		assertEquals(2, stars);
		assertEquals(stars, CCMaze.m_GameStar);
		assertEquals(stars, CCSave.getRating(15));
	}

	private static int waitEnd(int ms) {
		for (int t = 0; t < ms && !Board.ended(); t += 100)
			run(100);
		return CCGame.g_CurState;
	}

	private void startScoreLevel() {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 15));
		assertEquals(10, CCCondition_Move.getMove());
	}

	/**
	 * Sets the field, drags (r1, c1) onto (r2, c2) and checks that the moved jewel stays with the
	 * prop given (a magic jewel for P_MAGIC) and that the jewels at the cells given are gone.
	 */
	private void assertSpecial(String[] rows, int r1, int c1, int r2, int c2, int prop, int... gone) {
		Board.set(rows);
		CCJewels[][] before = snapshot();
		// The moved jewel is taken before the drag so that it can be found by identity wherever it
		// ends up.
		CCJewels moved = before[r1][c1];
		int type = moved.m_Type;
		Board.drag(this, r1, c1, r2, c2);
		assertTrue(Board.settle(this, 5000));
		assertGone(before, gone);
		assertTrue("the moved jewel stays", onBoard(moved));
		assertEquals("the moved jewel's prop", prop, moved.m_Prop);
		if (prop == CCJewels.P_MAGIC) {
			assertEquals(CCJewels.T_MAGIC, moved.m_Type);
			assertEquals("the magic jewel keeps its colour", type, moved.cMagic.MOldType);
		}
	}

	private static CCJewels[][] snapshot() {
		// The rows are cloned but the jewels are not, so the copy keeps the same CCJewels objects
		// while the board moves them.
		CCJewels[][] s = new CCJewels[CCMaze.MAP_R][];
		for (int r = 0; r < CCMaze.MAP_R; r++)
			s[r] = CCMaze.cJewels[r].clone();
		return s;
	}

	private static boolean onBoard(CCJewels j) {
		for (CCJewels[] row : CCMaze.cJewels)
			if (Arrays.asList(row).contains(j))
				return true;
		return false;
	}

	/** Each (row, column) pair names a jewel of before that must have left the board. */
	private static void assertGone(CCJewels[][] before, int... cells) {
		// An identity set: a jewel counts as present only when that very object is on the board,
		// whatever CCJewels.equals says.
		Set<CCJewels> now = Collections.newSetFromMap(new IdentityHashMap<>());
		for (CCJewels[] row : CCMaze.cJewels)
			now.addAll(Arrays.asList(row));
		// Reads the cells two at a time; an odd count fails on the last index.
		for (int i = 0; i < cells.length; i += 2)
			assertFalse("(" + cells[i] + "," + cells[i + 1] + ") cleared", now.contains(before[cells[i]][cells[i + 1]]));
	}

	/** Every field cell holds a jewel at rest again. */
	private static void assertFull() {
		for (int r = 2; r <= 7; r++)
			for (int c = 1; c <= 6; c++)
				assertNotNull("(" + r + "," + c + ") refilled", CCMaze.cJewels[r][c]);
	}
}
