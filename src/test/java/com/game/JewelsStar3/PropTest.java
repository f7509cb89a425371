/*
 * Drops the equipment bar's props onto the field of world A level 15 and checks which jewels each
 * one clears. setBoard lays a known pattern, cells snapshots a rectangle of jewel objects, a drag
 * from a stocked slot onto a cell applies the prop, and swapUp makes the line that fires it;
 * assertGone then checks that none of the recorded objects is still on the field. The bar is the
 * game's own instance, reached by reflection through CCGameRenderer.cMain.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.JewelsStar3.Game.CCCondition_Move;
import com.game.JewelsStar3.Game.CCExec_Equip;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Props: the equipment bar's props dropped on the board, on world A level 15 (a score
 * level of 10 moves with no tip). Nothing in the game stocks the bar (SetProperty has no caller),
 * so each test stocks the game's own bar through CCExec_Equip.SetProperty.
 */
public class PropTest extends GameDriver {
	// CCExec_Equip's prop types: magic gem, bomb, vertical line clearer, clear one cell.
	private static final int E_MAGIC = 1, E_BOMB = 2, E_CLR_V = 4, E_CLR_1 = 5;
	// Slots on the bottom bar (y 692), left of the pause button. A slot stays stocked after use.
	private static final int BAR_Y = 692, SLOT_A = 170, SLOT_B = 250, SLOT_C = 330;

	/** A line clearer dropped from the bar on a jewel clears its column when it is matched. */
	@Test
	public void lineClearerFromTheBarClearsItsColumn() throws Exception {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 14));
		setBoard();
		// Column 4, rows 2 to 7: everything a vertical clearer at (4,4) should take.
		List<CCJewels> column = cells(2, 7, 4, 4);
		// Stocks the slot at x 170 with the vertical clearer.
		equip().SetProperty(E_CLR_V, SLOT_A, 0);
		drop(SLOT_A, 4, 4);
		assertEquals(CCJewels.P_CLR_V, CCMaze.cJewels[4][4].m_Prop);
		// Moving (4,4) up makes the C C C line on row 3, which includes the prop.
		swapUp(4, 4);
		assertGone(column);
	}

	/** Off the board a prop does nothing; clear-one, bomb and magic gem each clear their own cells. */
	@Test
	public void eachPropClearsItsOwnCells() throws Exception {
		startToMenu();
		assertTrue(Board.start(this, 2, 0, 14));
		setBoard();
		List<CCJewels> board = cells(2, 7, 1, 6);
		equip().SetProperty(E_CLR_1, SLOT_A, 0);
		equip().SetProperty(E_BOMB, SLOT_B, 0);
		equip().SetProperty(E_MAGIC, SLOT_C, 0);
		// The drop point is above the board, so the whole field stays the same.
		touch(SLOT_A, BAR_Y, 240, 60); // dropped above the board
		run(1000);
		assertEquals(board, cells(2, 7, 1, 6));

		List<CCJewels> one = cells(5, 5, 2, 2);
		drop(SLOT_A, 5, 2);
		assertTrue(Board.settle(this, 5000));
		assertGone(one);
		// Clear-one spends no move.
		assertEquals(10, CCCondition_Move.getMove());

		setBoard();
		// Rows 2 to 4 and columns 3 to 5: the 3 x 3 square around (3,4), where the bomb jewel ends
		// up after moving up.
		List<CCJewels> square = cells(2, 4, 3, 5);
		drop(SLOT_B, 4, 4);
		swapUp(4, 4);
		assertGone(square);

		setBoard();
		// Every jewel of type B on the field is recorded before the magic gem lands.
		List<CCJewels> typeB = new ArrayList<>();
		for (CCJewels jewel : cells(2, 7, 1, 6))
			if (jewel.m_Type == CCJewels.T_JEWELB)
				typeB.add(jewel);
		drop(SLOT_C, 4, 4);
		assertEquals(CCJewels.T_MAGIC, CCMaze.cJewels[4][4].m_Type);
		swapUp(4, 4);
		assertGone(typeB);
	}

	/** Lays the first tip's board on the field: moving C (3) up from (4,4) makes C C C on row 3. */
	private static void setBoard() {
		Board.set("123451", "343234", "512345", "234512", "451234", "123451");
	}

	/** The jewels of rows r1-r2 and columns c1-c2. */
	private static List<CCJewels> cells(int r1, int r2, int c1, int c2) {
		List<CCJewels> jewels = new ArrayList<>();
		for (int r = r1; r <= r2; r++)
			for (int c = c1; c <= c2; c++)
				jewels.add(CCMaze.cJewels[r][c]);
		return jewels;
	}

	/**
	 * None of the listed jewel objects may remain anywhere on the field.
	 */
	private static void assertGone(List<CCJewels> jewels) {
		for (CCJewels[] row : CCMaze.cJewels)
			for (CCJewels jewel : row)
				assertFalse(jewel != null && jewels.contains(jewel));
	}

	/** Drags the prop of the slot at x onto the cell: its icon rides 60 px above the finger. */
	private void drop(int x, int row, int col) {
		// The drop point is 60 px below the cell's centre, so the icon lands on the cell.
		touch(x, BAR_Y, Board.x(col), Board.y(row) + 60);
		run(100);
	}

	/** Drags the jewel at (row, col) up one cell and waits for the board to settle; one move is spent. */
	private void swapUp(int row, int col) {
		int moves = CCCondition_Move.getMove();
		Board.drag(this, row, col, row - 1, col);
		assertTrue(Board.settle(this, 5000));
		assertEquals(moves - 1, CCCondition_Move.getMove());
	}

	/** The game's own equipment bar: main's CCMain, its play scene and that scene's maze hold it. */
	private static CCExec_Equip equip() throws Exception {
		// The path is cMain's cRun, its cMaze, then that maze's cEquip.
		Object scene = field(CCGameRenderer.cMain, "cRun");
		return (CCExec_Equip) field(field(scene, "cMaze"), "cEquip");
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not at its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
