/*
 * Carries out the effects of special jewels on the shared CCMaze board: a four-neighbour clear, a
 * 3x3 bomb, full column and row clears, and a hand-off to the maze's magic handler. Most effects
 * clear the triggering jewel's prop and stamp score and combo on affected cells through
 * CCExec_Score.setJewelsScore. Cells are marked with CCMaze.SetJewelsClr1, and chkClrValid decides
 * which cells the sweeps may mark.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

public class CCExec_Prop
{
	/**
	 * Used only for its cScrMap and cMagic members; the jewel grid itself is reached statically
	 * through CCMaze.
	 */
	CCMaze cMaze;

	public CCExec_Prop(CCMaze Maze)
	{
		cMaze = Maze;
	}
	/*******************************/
	/*		        IronJewels1	       */
	/*******************************/
	public void IronJewels1(int row,int col)
	{
		// Only the four orthogonal neighbours are touched, never the cell at (row, col) itself,
		// and no score is set.
		IronJewelsSub(row + 1, col);
		IronJewelsSub(row - 1, col);
		IronJewelsSub(row + 0, col + 1);
		IronJewelsSub(row + 0, col - 1);
	}
	private void IronJewelsSub(int row, int col)
	{
		// Off-board neighbours, such as row - 1 when row is 0, are ignored.
		if ((row >= 0) && (row < CCMaze.m_Map_R) &&
			(col >= 0) && (col < CCMaze.m_Map_C))
		{
			if (CCMaze.cJewels[row][col] == null)
			{
				return;
			}
			// Only a resting C_WAIT jewel is marked, so a neighbour that is falling or already
			// clearing is left alone.
			if (CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_WAIT)
			{
				CCMaze.SetJewelsClr1(row, col, 0);
			}
		}
	}
	/*******************************/
	/*		        BombJewels		   */
	/*******************************/
	public void BombJewels(int row, int col) 
	{
		CCGameRenderer.cMSG.SendMessage(5, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
		// The prop is cleared and flag F_CLR_4 set before the sweep, and the sweep also visits the
		// centre cell at offset (0, 0).
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		CCMaze.cJewels[row][col].m_Flag |= CCJewels.F_CLR_4;
		// This one Combo value is passed to all nine cells, so the whole blast shares a single
		// combo count.
		int Combo = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row,col,CCExec_Score.S_PROP,Combo);
		// The offsets run row-major from the top-left; at a board edge the off-board offsets are
		// filtered inside BombJewelsSub.
		BombJewelsSub(row - 1, col - 1,Combo);
		BombJewelsSub(row - 1, col + 0,Combo);
		BombJewelsSub(row - 1, col + 1,Combo);
		BombJewelsSub(row + 0, col - 1,Combo);
		BombJewelsSub(row + 0, col + 0,Combo);
		BombJewelsSub(row + 0, col + 1,Combo);
		BombJewelsSub(row + 1, col - 1,Combo);
		BombJewelsSub(row + 1, col + 0,Combo);
		BombJewelsSub(row + 1, col + 1,Combo);
	}
	public void BombObstacle(int row, int col) 
	{
		// Delegates the obstacle effect to CCExec_Scr.ExecBomb_O and only posts message 15 at the
		// cell centre; no prop is cleared and no score is set.
		CCExec_Scr.ExecBomb_O(row, col);
		CCGameRenderer.cMSG.SendMessage(15, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
	private void BombJewelsSub(int row, int col,int Combo)
	{
		// chkClrValid runs before any bounds check, so it receives coordinates up to one cell off
		// the board.
		if (chkClrValid(row, col))
		{
			// The bomb resets m_Clear1Dly to 0 before marking; the row and column sweeps do not
			// touch it.
			CCMaze.cJewels[row][col].m_Clear1Dly=0;
			CCExec_Score.setJewelsScore(row,col,CCExec_Score.S_PROP,Combo);
			CCMaze.SetJewelsClr1(row, col, 0);
		}
		else//作用特殊障碍
		{
			// A cell that cannot be cleared but lies on the board still has its stone and mucus
			// attributes removed, so the blast reaches obstacles that chkClrValid rejects.
			if ((row >= 0) && (row < CCMaze.m_Map_R) &&
				(col >= 0) && (col < CCMaze.m_Map_C))
			{
				CCExec_Scr.ClrAttr_Stone(row, col);
				CCExec_Scr.ClrAttr_Mucus(row, col);
			}
		}
	}
	/*******************************/
	/*		        setClear_V		   */
	/*******************************/
	public void setClear_V(int row,int col)
	{
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		int Combo = CCExec_Combo.getComboCount();
		// Outside MODE_GEMJOURNEY the loop later offers 5 to this same cell, but setJewelsScore
		// keeps the larger value, so it stays at 50 and only its combo is rewritten.
		CCExec_Score.setJewelsScore(row,col,CCExec_Score.S_PROP,Combo);
		for(int R = 0;R < CCMaze.m_Map_R;R++)
		{
			// When ClrScrAttr returns true, the cell is consumed by its screen attribute for this
			// sweep and is neither scored nor marked.
			if(CCExec_Scr.ClrScrAttr(R, col))continue;
			if (chkClrValid(R, col))
			{
				// MODE_GEMJOURNEY scores each cleared cell at S_PROP (50); other modes pass 5.
				// setJewelsScore only ever raises a cell's score.
				if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)CCExec_Score.setJewelsScore(R,col,CCExec_Score.S_PROP,Combo);
				else CCExec_Score.setJewelsScore(R,col,5,Combo);
				CCMaze.SetJewelsClr1(R, col, 0);
			}
		}
		// Message 23 carries cScrMap's upper and lower valid cells for this column and is placed
		// at the triggering cell.
		CCGameRenderer.cMSG.SendMessage(23,cMaze.cScrMap.getCellValid_U(col),cMaze.cScrMap.getCellValid_D(col),0,
			CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
	/*******************************/
	/*		        setClear_H	   */
	/*******************************/
	public void setClear_H(int row,int col)
	{
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
		int Combo = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row,col,CCExec_Score.S_PROP,Combo);
		// Works like setClear_V along the row: every column is tried, and message 22 carries the
		// row's left and right valid cells.
		for(int C = 0;C < CCMaze.m_Map_C;C++)
		{
			if(CCExec_Scr.ClrScrAttr(row, C))continue;
			if (chkClrValid(row, C))
			{
				if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)CCExec_Score.setJewelsScore(row,C,CCExec_Score.S_PROP,Combo);
				else CCExec_Score.setJewelsScore(row,C,5,Combo);
				CCMaze.SetJewelsClr1(row, C, 0);
			}
		}
		CCGameRenderer.cMSG.SendMessage(22,cMaze.cScrMap.getCellValid_L(row),cMaze.cScrMap.getCellValid_R(row),0,
			CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
	/*******************************/
	/*		        MagicJewels	       */
	/*******************************/
	public void MagicJewels(int Magic_R, int Magic_C) 
	{
		CCMaze.cJewels[Magic_R][Magic_C].m_Prop = CCJewels.P_NULL;
		// Unlike the other props, the combo comes from the magic jewel's own m_Combo, not
		// CCExec_Combo.getComboCount().
		int Combo = CCMaze.cJewels[Magic_R][Magic_C].m_Combo;
		CCExec_Score.setJewelsScore(Magic_R,Magic_C,CCExec_Score.S_PROP,Combo);
		// Which cells are affected is decided by cMaze.cMagic; this method only passes it the
		// jewel and the type it reports.
		int Type = cMaze.cMagic.getExecType();
		cMaze.cMagic.setMagicExec(CCMaze.cJewels[Magic_R][Magic_C], Type, 0,0);
	}
	//-------------------------------------
	public boolean chkClrValid(int row, int col)
	{
		// A cell qualifies only if its type is not -1 and its control state is C_WAIT or C_CLEAR1.
		boolean valid = false;
		if (CCMaze.getCellType(row, col, false, false) != -1)
		{
			int Ctrl = CCMaze.getCellCtrl(row, col);

			if (Ctrl == CCJewels.C_WAIT) valid = true;
			else if (Ctrl == CCJewels.C_CLEAR1) valid = true;
		}
		return valid;

	}
}
