/*
 * Runs the star phase that starts once the board is fully opened. Main picks a column that has a
 * valid cell, posts message 27 and moves to STAR_IN, which Main then ignores. The static
 * setJewelsStar places a star jewel and switches the shared state to falling. While falling, Main
 * waits for the star to rest on its column's lowest valid cell, then clears all jewels, removes
 * the star, posts message 28 and sets CCMaze.m_IsPass.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Star
{
	CCMaze cMaze;
	public int m_Star_R, m_Star_C;
	public boolean m_IsStarMake;
	private static final int STAR_IN = 0;
	private static final int STAR_FALL = 1;
	private static final int STAR_OUT = 2;
	private static final int STAR_END = 3;
	private int R,C;
	private static int m_StarCtrl;

	public CCExec_Star(CCMaze Maze)
	{
		cMaze = Maze;
	}
	/*******************************/
	/*		         Init             */
	/*******************************/
	public void Init()
	{
		m_IsStarMake = false;
		m_Star_R = -1;
		m_Star_C = -1;
		m_StarCtrl = -1;
	}
	/*******************************/
	/*		         Main	           */
	/*******************************/
	public void Main()
	{
		switch(m_StarCtrl)
		{
		case -1:
			if(CCMaze.m_IsAllOpened)
			{
				// Random columns are retried until getCellValid_U reports a valid cell.
				do
				{
					C = CCPUB.Random(CCMaze.m_Map_C);
					R = cMaze.cScrMap.getCellValid_U(C,-1);
				}while(R == -1);
				CCGameRenderer.cMSG.SendMessage(27,C,R);
				m_StarCtrl = STAR_IN;
			}
			break;
		case STAR_FALL:
			if(m_IsStarMake && (CCMaze.getCellType(m_Star_R, m_Star_C, false, false) == CCJewels.T_STAR))
			{
				// the star has come to rest on the lowest valid cell of its column
				if((CCMaze.cJewels[m_Star_R][m_Star_C].m_Ctrl == CCJewels.C_WAIT)&&(m_Star_R == cMaze.cScrMap.getCellValid_D(m_Star_C,-1)))
				{
					cMaze.JewelsAllClr();
					cMaze.DelJewels(m_Star_R, m_Star_C);
					CCGameRenderer.cMSG.SendMessage(28,m_Star_C,m_Star_R);
					m_StarCtrl = STAR_OUT;
					CCMaze.m_IsPass = true;
				}
				// Runs on every falling-state call while the star exists, including the call that
				// passes the level.
				cMaze.cHelp.setJewelsStar();
			}
			break;
		default:break;
		}
	}
	/*******************************/
	/*		        setJewelsStar	   */
	/*******************************/
	public static void setJewelsStar(int row,int col)
	{
		// The walk goes up through empty cells and stops at the first occupied one or at row 0.
		// With rows 5 and 4 empty and row 3 filled, setJewelsStar(5, c) converts the jewel at row
		// 3.
		m_StarCtrl = STAR_FALL;
		while(true)
		{
			if(CCMaze.cJewels[row][col]==null)
			{
				if(row != 0)
				{
					row--;
					continue;
				}
			}
			break;
		}
		// A new jewel is created only when the walk reached row 0 and that cell is empty; it
		// starts in C_FALL at the cell centre.
		if(CCMaze.cJewels[row][col] == null)CCMaze.cJewels[row][col] = new CCJewels(CCMaze.getCell_CX(col),CCMaze.getCell_CY(row),CCJewels.T_STAR,CCJewels.C_FALL);
		else
		{
			// An existing jewel is converted in place to T_STAR, with its control, prop and
			// prize-time state reset.
			CCMaze.cJewels[row][col].setJewelsType(CCJewels.T_STAR);
			CCMaze.cJewels[row][col].cPlayAct.switchCtrl(0);
			CCMaze.cJewels[row][col].m_Ctrl = CCJewels.C_FALL;
			CCMaze.cJewels[row][col].m_Prop = CCJewels.P_NULL;
			CCMaze.cJewels[row][col].m_IsPrizeTime = false;
		}
		CCMedia.PlaySound(CCMedia.SFX_DASH);
	}
}
