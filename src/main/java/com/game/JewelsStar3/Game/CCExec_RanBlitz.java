/*
 * Spends a queued number of random lightning strikes, one strike per 32 calls to Run. Each strike
 * marks one cell and posts message 24 with its row and column. A strike tries an unopened cell
 * while the board is not all opened, then a cell below the star, then any cell. Each scan starts
 * at a random offset, and the first acceptable cell wins.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_RanBlitz
{
	CCMaze cMaze;
	/**
	 * R and C are static, so loop positions are shared by every instance.
	 */
	private static int R, C;
	private static final int MAKERANTHUNDER_S = 32;
	private static int m_MakeRanThunder;

	public CCExec_RanBlitz(CCMaze Maze)
	{
		cMaze = Maze;
	}
	/*******************************/
	/*		         Init            */
	/*******************************/
	public void Init()
	{
		m_MakeRanThunder = -1;
	}
	/*******************************/
	/*		         Run             */
	/*******************************/
	public void Run()
	{
		int Ran_R = 0,Ran_C = 0,Cur_R=0,Cur_C=0;
		// From the Init value -1, setMakeRanThunder(2) gives 64. A strike fires at 64 and again at
		// 32, and the counter then runs down to 0. The short-circuit stops the decrement there.
		if (m_MakeRanThunder > 0&&(m_MakeRanThunder--%MAKERANTHUNDER_S == 0))
		{
			if(!CCMaze.m_IsAllOpened)
			{
				Ran_R = CCPUB.Random(CCMaze.m_Map_R);
				Ran_C = CCPUB.Random(CCMaze.m_Map_C);
				for(R = 0;R < CCMaze.m_Map_R;R++)
				{
					for(C = 0;C < CCMaze.m_Map_C;C++)
					{
						Cur_R = (R + Ran_R)%CCMaze.m_Map_R;
						Cur_C = (C + Ran_C)%CCMaze.m_Map_C;
						if(cMaze.cScrMap.IsOpened(Cur_R, Cur_C))continue;
						if(!setBlitz_S(Cur_R, Cur_C))continue;
						CCGameRenderer.cMSG.SendMessage(24, Cur_R, Cur_C);
						return;
					}
				}
			}
			if(cMaze.cStar.m_IsStarMake)
			{
				int Mod = CCMaze.m_Map_R - (cMaze.cStar.m_Star_R + 1);
				Ran_R = CCPUB.Random(Mod);
				for(R = cMaze.cStar.m_Star_R + 1;R < CCMaze.m_Map_R;R++)
				{
					// The scan walks the cells below the star in its column, wrapping to the first
					// cell under the star after the bottom row.
					Ran_R %= Mod;
					Cur_R = cMaze.cStar.m_Star_R + 1 + Ran_R;
					Cur_C = cMaze.cStar.m_Star_C;
					if(!setBlitz_S(Cur_R, Cur_C))
					{
						Ran_R += 1;
						continue;
					}
					CCGameRenderer.cMSG.SendMessage(24, Cur_R, Cur_C);
					return;
				}
			}
			Ran_R = CCPUB.Random(CCMaze.m_Map_R);
			Ran_C = CCPUB.Random(CCMaze.m_Map_C);
			for(R = 0;R < CCMaze.m_Map_R;R++)
			{
				for(C = 0;C < CCMaze.m_Map_C;C++)
				{
					Cur_R = (R + Ran_R)%CCMaze.m_Map_R;
					Cur_C = (C + Ran_C)%CCMaze.m_Map_C;
					if(setBlitz_S(Cur_R, Cur_C))
					{
						CCGameRenderer.cMSG.SendMessage(24, Cur_R, Cur_C);
						return;
					}
				}
			}
		}
	}
	/*******************************/
	/*		   setMakeRanThunder     */
	/*******************************/
	public static void setMakeRanThunder(int Num)
	{
		m_MakeRanThunder += MAKERANTHUNDER_S * Num + 1;
	}
	/*******************************/
	/*		        setBlitz_S         */
	/*******************************/
	private boolean setBlitz_S(int row, int col)
	{
		boolean valid = true;
		// When ClrScrAttr returns true, the cell counts as hit without touching its jewel.
		if(CCExec_Scr.ClrScrAttr(row, col))
		{
			//do nothing
		}
		else
		{
			if((CCMaze.cJewels[row][col] == null)||(CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT))
			{
				valid = false;
			}
			else CCMaze.SetJewelsClr1(row, col, 0);
		}
		return valid;
	}
}
