/*
 * Tracks a goal of opening every cell: init counts the unopened cells in the playable region as
 * the total, and each Run recounts how many are still unopened. Both finish and result depend only
 * on CCMaze.m_IsAllOpened. The info bar shows how many cells have been opened out of the total.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

//=====================================================================================//
//
//										       Mode_Scr	
//										       拼图	
//
//=====================================================================================//
public class CCMode_Scr implements CCMode_OBJ
{
		/**
		 * This is the number of unopened cells at init, used as the fixed total.
		 */
		public static int m_SumNum;
		/**
		 * It holds the number of cells still unopened; it starts equal to the total and falls as
		 * cells open.
		 */
		public static int m_CurNum;
		
			CCMaze cMaze;
	//*****************************************************************************************
	public CCMode_Scr(CCMaze Maze){cMaze = Maze;}
	public void init()
		{		
			m_SumNum = 0;
			for(int R = CCMaze.m_Beg_R;R < CCMaze.m_Map_R;R++)
				for(int C = CCMaze.m_Beg_C;C < CCMaze.m_Map_C;C++)
					{
						if(cMaze.cScrMap.IsOpened(R,C))	{continue;}
						m_SumNum++;
					}
			m_CurNum = m_SumNum;
		}
	//*****************************************************************************************
	public void Run()
		{
			// The count is rebuilt from zero on each call rather than updated step by step.
			m_CurNum = 0;
			for(int R = CCMaze.m_Beg_R;R < CCMaze.m_Map_R;R++)
				for(int C = CCMaze.m_Beg_C;C < CCMaze.m_Map_C;C++)
					{
						if(cMaze.cScrMap.IsOpened(R,C)){continue;}
						m_CurNum++;
					}
		}
	//*****************************************************************************************
	public boolean chkFinish(){return CCMaze.m_IsAllOpened;}
	public boolean chkResult()
		{
			// Both outcomes of the move test are false, so the result is true exactly when all
			// cells are open.
			return CCMaze.m_IsAllOpened ? true : ((CCCondition_Move.getMove() != 0) ? false : false);
		}
	public void TaskWindow(int X,int Y,int SPD){}		
	public void FailWindow(int X,int Y,int SPD){}
	public void InfoBar(int X,int Y,int SPD)
		{
			Gbd.canvas.writeSprite(157,X-35,Y,SPD);
			// The opened count is the total minus the remaining cells; 20 total with 15 still
			// closed shows 5, then 20.
			CCPUB.ShowNum(m_SumNum-m_CurNum,X+5,Y,13,1,5,CCNumActTBL.InfoATBL,SPD);
			Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10],X+25,Y,SPD);
			CCPUB.ShowNum(m_SumNum,X+45,Y,13,1,5,CCNumActTBL.InfoATBL,SPD);
		}
	//*****************************************************************************************
}
