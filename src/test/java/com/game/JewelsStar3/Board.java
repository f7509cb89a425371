/*
 * Lets the gameplay tests read and drive the board as a player would: it converts cells to screen
 * points, starts a stage with a fixed seed, waits for the board to rest and picks swaps. ready and
 * ended are the two states that every wait loop checks. settle, press and play advance time
 * through GameDriver and count it against their own ms budgets. play takes a help tip's swap
 * before the one findSwap rates. findSwap scores each adjacent pair with value, which works on a
 * copy made by grid, so the real board is never swapped while it searches.
 */
package com.game.JewelsStar3;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.game.JewelsStar3.Game.CCCHK_Result;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCMode_Clone;

/**
 * Board access for the gameplay tests: where a cell is on the screen, which swap a player would
 * make, and a player that drags swaps until a level's end window shows. It reads the board
 * (CCMaze.cJewels, CCExec_Scr.ScrMap) and touches the screen through the driver, nothing else.
 */
public final class Board {
	/** The game states of the end windows: pass A, fail A, pass B, fail B and the rate prompt. */
	public static final int PASS_A = 10, FAIL_A = 11, PASS_B = 12, FAIL_B = 13, RATE = 15;

	private Board() {
	}

	/** The screen x of a column's centre. */
	public static int x(int col) {
		// Cell centres are in field coordinates, so the maze offset is subtracted to get the point
		// where a touch must land.
		return CCMaze.getCell_CX(col) - CCMaze.m_Offset_X;
	}

	/** The screen y of a row's centre. */
	public static int y(int row) {
		return CCMaze.getCell_CY(row) - CCMaze.m_Offset_Y;
	}

	/**
	 * Starts play of a stage from the menu the way the level select does: sets mode, world and
	 * stage and calls CCMain.setMode(6). The game's random source is seeded first so that the
	 * board is the same each run. Runs frames until the task window (Gem Journey) or play (Jewels
	 * Star) shows.
	 */
	public static void enter(GameDriver driver, int mode, int world, int stage) {
		CCGame.g_GameMode = mode;
		CCGame.g_SelWord = world;
		CCGame.g_GameStage = stage;
		// The seed is set before setMode, so every random draw for the new stage comes from this
		// sequence. Mode 2, world 0, stage 15 gives 1502, and while world and mode stay below 10
		// each stage gets its own seed.
		CCGame.m_random.setSeed(stage * 100 + world * 10 + mode);
		CCGameRenderer.cMain.setMode(6);
		GameDriver.run(50);
		// Gives up silently after 5 s more; callers check the state themselves.
		for (int t = 0; t < 5000 && CCGame.g_CurState != CCDEF.STATE_TASK && CCGame.g_CurState != CCDEF.STATE_RUNNING; t += 50)
			GameDriver.run(50);
	}

	/** Enters a stage, closes its task window and waits until the board waits for the first move. */
	public static boolean start(GameDriver driver, int mode, int world, int stage) {
		enter(driver, mode, world, stage);
		return settle(driver, 10000);
	}

	/** Closes the task window if it shows, then runs frames until the board waits or the level ends. */
	public static boolean settle(GameDriver driver, int ms) {
		GameDriver.run(50);
		for (int t = 0; t < ms && !ended(); t += 50) {
			if (ready())
				return true;
			// The task window is tapped only once its slide offset is 0. A tap takes 100 ms of
			// game time and a plain step 50 ms, yet each counts as 50 ms against ms.
			if (CCGame.g_CurState == CCDEF.STATE_TASK && CCExec_Window.getWindowSetOff_X() == 0)
				driver.tap(240, 400);
			else
				GameDriver.run(50);
		}
		return ready();
	}

	/**
	 * Taps a button of the end window that shows once it has slid in and takes touches, then
	 * runs frames until the window has gone (its action done) or 5 s pass.
	 */
	public static void press(GameDriver driver, int x, int y) {
		int state = CCGame.g_CurState;
		// Sliding in, the window passes 0 on its way to overshoot: it has settled once it stays.
		for (int t = 0, still = 0; t < 5000 && still < 300; t += 50) {
			GameDriver.run(50);
			still = CCExec_Window.getWindowSetOff_X() == 0 ? still + 50 : 0;
		}
		driver.tap(x, y);
		for (int t = 0; t < 5000 && CCGame.g_CurState == state && CCGame.g_GameScene == CCDEF.SCENE_RUN; t += 50)
			GameDriver.run(50);
	}

	/**
	 * Makes the 6x6 field (rows 2-7, columns 1-6) plain jewels of the types in rows, one string
	 * a row and one digit a cell; '.' leaves a cell as it is.
	 */
	public static void set(String... rows) {
		// String r fills board row r + 2 and character c fills column c + 1, so "524452" sets row
		// 2, columns 1 to 6, to types 5 2 4 4 5 2; a short string leaves the rest of its row
		// alone.
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[r].length(); c++)
				if (rows[r].charAt(c) != '.') {
					CCMaze.cJewels[r + 2][c + 1].setJewelsType(rows[r].charAt(c) - '0');
					// The prop is cleared so that an earlier special does not survive under the
					// new type.
					CCMaze.cJewels[r + 2][c + 1].m_Prop = CCJewels.P_NULL;
				}
	}

	/** Drags the jewel at (r1, c1) onto its neighbour (r2, c2). */
	public static void drag(GameDriver driver, int r1, int c1, int r2, int c2) {
		// A drag sends a down, four moves and an up, each followed by 50 ms, so it takes 300 ms of
		// game time.
		driver.touch(x(c1), y(r1), x(c2), y(r2));
	}

	/** The jewel type at a cell, or -1 for an empty cell. */
	public static int type(int r, int c) {
		CCJewels j = CCMaze.cJewels[r][c];
		return j == null ? -1 : j.m_Type;
	}

	/** Whether the board waits for a move: play runs, nothing moves or clears, no reshuffle. */
	public static boolean ready() {
		boolean run = CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY ? CCCHK_Result.chkIsRun() : CCMaze.IsRun();
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING || !run || CCExec_NoMove.m_NoMovedCtrl != CCExec_NoMove.ZOOM_NORMAL || CCMaze.m_TouchDly > 0)
			return false;
		// star is set only for cells that did not block. In Jewels Star, with every cell open and
		// no star on the field, ready stays false and play keeps running frames until a star comes
		// in.
		boolean star = false;
		// A jewel that is not at C_WAIT blocks only when its ScrMap entry has no bit of the
		// 0xf800000 mask set.
		for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (CCMaze.cJewels[r][c] != null && CCMaze.cJewels[r][c].m_Ctrl != CCJewels.C_WAIT
						&& (CCExec_Scr.ScrMap[r][c] & 0xf800000) == 0)
					return false;
				else if (type(r, c) == CCJewels.T_STAR)
					star = true;
		// In Jewels Star a player waits for the star to come in once every cell is open.
		return CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY || star || !CCMaze.m_IsAllOpened;
	}

	/** Whether an end window (pass, fail or the rate prompt) shows. */
	public static boolean ended() {
		int s = CCGame.g_CurState;
		return s == PASS_A || s == FAIL_A || s == PASS_B || s == FAIL_B || s == RATE;
	}

	/** The tip's two cells while a help tip waits for its swap, else null. */
	public static int[] helpSwap() {
		if (!CCExec_Help.isHelp() || CCExec_Help.m_HelpType == -1)
			return null;
		// The row for the tip in the mode's table, { r1, c1, r2, c2 }; Jewels Star tip 7 gives {5,
		// 3, 6, 3}.
		return (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY ? CCHelpTBL.HintRC_TBL : CCStarHelpTBL.HintRC_TBL)[CCExec_Help.m_HelpType];
	}

	/** Whether a player can pick up the jewel at a cell. */
	public static boolean movable(int r, int c) {
		CCJewels j = CCMaze.cJewels[r][c];
		return j != null && j.m_Ctrl == CCJewels.C_WAIT && CCMaze.getCellType(r, c, true, true) != -1 && !CCJewels.IsNoCtrl(j.m_Type);
	}

	/**
	 * The best swap {r1, c1, r2, c2} that clears something, or null: a special combination, or
	 * the one making a line of three that clears the most, favouring layers, locks, ice, stones
	 * and mucus, articles coming down and the clone type.
	 */
	public static int[] findSwap() {
		int[] best = null;
		int bestValue = 0;
		for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				for (int d = 0; d < 2; d++) {
					// d = 0 pairs a cell with its right neighbour and d = 1 with the cell below,
					// so each adjacent pair is tried once.
					int r2 = r + d, c2 = c + 1 - d;
					if (r2 >= CCMaze.m_Map_R || c2 >= CCMaze.MAP_C || !movable(r, c) || !movable(r2, c2))
						continue;
					int v = value(r, c, r2, c2);
					// Strict > keeps the first of equal values in top-to-bottom, left-to-right
					// order; if no swap scores above 0, the result is null.
					if (v > bestValue) {
						bestValue = v;
						best = new int[] { r, c, r2, c2 };
					}
				}
		return best;
	}

	/** The types that can join a line, -1 elsewhere (empty, ice, moving, magic, articles). */
	private static int[][] grid() {
		int[][] g = new int[CCMaze.MAP_R][CCMaze.MAP_C];
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++) {
				int v = r < CCMaze.m_Beg_R ? -1 : CCMaze.getCellType(r, c, true, false);
				// A cell joins lines only if it has a type, is at C_WAIT and is not IsNoMatch. -1
				// never equals a real type, so it ends a run, as at does past the edges.
				g[r][c] = v == -1 || CCMaze.cJewels[r][c].m_Ctrl != CCJewels.C_WAIT || CCJewels.IsNoMatch(v) ? -1 : v;
			}
		return g;
	}

	private static int at(int[][] g, int r, int c) {
		return r < 0 || r >= CCMaze.MAP_R || c < 0 || c >= CCMaze.MAP_C ? -1 : g[r][c];
	}

	/** What a swap is worth to a player; 0 when it clears nothing and swaps back. */
	private static int value(int r1, int c1, int r2, int c2) {
		CCJewels a = CCMaze.cJewels[r1][c1], b = CCMaze.cJewels[r2][c2];
		// Two clearable pieces of which one is magic, or which both carry props, fire as a
		// combination and score a flat 30, whatever they clear.
		if (!CCJewels.IsNoClr(a.m_Type) && !CCJewels.IsNoClr(b.m_Type) && (a.m_Type == CCJewels.T_MAGIC
				|| b.m_Type == CCJewels.T_MAGIC || CCJewels.IsProp(a.m_Prop) && CCJewels.IsProp(b.m_Prop)))
			return 30;
		int[][] g = grid();
		int t = g[r1][c1];
		g[r1][c1] = g[r2][c2];
		g[r2][c2] = t;
		boolean[][] clear = new boolean[CCMaze.MAP_R][CCMaze.MAP_C];
		int v = 0;
		for (int[] p : new int[][] { { r1, c1 }, { r2, c2 } }) {
			int type = g[p[0]][p[1]], left = 0, right = 0, up = 0, down = 0;
			if (type == -1)
				continue;
			while (at(g, p[0], p[1] - left - 1) == type) left++;
			while (at(g, p[0], p[1] + right + 1) == type) right++;
			while (at(g, p[0] - up - 1, p[1]) == type) up++;
			while (at(g, p[0] + down + 1, p[1]) == type) down++;
			if (left + right >= 2)
				for (int k = -left; k <= right; k++) {
					clear[p[0]][p[1] + k] = true;
					v += CCMaze.m_PlayMode == 4 && type == CCMode_Clone.m_Type ? 11 : 1;
				}
			if (up + down >= 2)
				for (int k = -up; k <= down; k++) {
					clear[p[0] + k][p[1]] = true;
					v++;
				}
		}
		if (v == 0)
			return 0;
		// Any clearing swap starts at 100 plus its counted cells, for example 103 for a plain line
		// of three. The article terms below total at most -100, so the result stays above 0.
		v += 100;
		if (CCJewels.IsArticle(a.m_Type))
			v += r2 > r1 ? 100 : -50;
		if (CCJewels.IsArticle(b.m_Type))
			v -= 50;
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++) {
				if (!clear[r][c])
					continue;
				// For each cleared cell: a layer above 1 with attribute 0 adds 20 and a lock adds
				// 15. Each neighbour with ice, stone or mucus adds 15, so a blocker touching two
				// cleared cells counts twice. An article or star anywhere above in the column adds
				// 25 once.
				if (CCExec_Scr.GetScrLayer(r, c) > 1 && CCExec_Scr.GetScrAttr(r, c) == 0)
					v += 20;
				if (CCExec_Scr.IsScrLock(r, c))
					v += 15;
				for (int[] n : new int[][] { { r + 1, c }, { r - 1, c }, { r, c + 1 }, { r, c - 1 } })
					if (n[0] >= 0 && n[0] < CCMaze.MAP_R && n[1] >= 0 && n[1] < CCMaze.MAP_C && (CCExec_Scr.GetScrAttr(n[0], n[1])
							& (CCExec_Scr.M_ICE | CCExec_Scr.M_STONE | CCExec_Scr.M_MUCUS)) != 0)
						v += 15;
				for (int k = r - 1; k >= 0; k--)
					if (CCJewels.IsArticle(type(k, c)) || type(k, c) == CCJewels.T_STAR) {
						v += 25;
						break;
					}
			}
		return v;
	}

	/**
	 * Plays as a player: follows a help tip's swap, else drags the best swap whenever the board
	 * waits, until an end window shows or ms of game time pass. Returns the game state then.
	 */
	public static int play(GameDriver driver, int ms) {
		// Each turn either drags and counts 300 ms (200 here plus the step's 100, matching the
		// drag's own length) or runs 100 ms.
		for (int t = 0; t < ms && !ended(); t += 100) {
			if (ready()) {
				int[] s = helpSwap();
				if (s == null)
					s = findSwap();
				if (s != null) {
					drag(driver, s[0], s[1], s[2], s[3]);
					t += 200;
					continue;
				}
			}
			GameDriver.run(100);
		}
		return CCGame.g_CurState;
	}
}
