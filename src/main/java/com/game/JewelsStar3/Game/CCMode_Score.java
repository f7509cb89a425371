/*
 * Runs the score goal: there is no setup or per-frame work, and chkFinish never ends the level
 * early. The result succeeds once the game has earned at least one star. The info bar shows sprite
 * 202 and the target score.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

//=====================================================================================//
//
//										       Mode_Score	
//										       分数	
//
//=====================================================================================//
public class CCMode_Score implements CCMode_OBJ
{
	
			CCMaze cMaze;
	//*****************************************************************************************
	public CCMode_Score(CCMaze Maze){cMaze = Maze;}
	public void init(){}
	public void Run(){}
	//*****************************************************************************************
	public boolean chkFinish(){return false;}
	/**
	 * Any earned star counts as success, whatever the score.
	 */
	public boolean chkResult(){return CCMaze.m_GameStar > 0;}
	public void TaskWindow(int X,int Y,int SPD){}		
	public void FailWindow(int X,int Y,int SPD){}
	public void InfoBar(int X,int Y,int SPD)
		{
			Gbd.canvas.writeSprite(202,X-42,Y,SPD);
			// Only the target score is shown here, not the current score.
			CCPUB.ShowNum(CCMaze.m_TarScore,X+30,Y,13,1,5,CCNumActTBL.InfoATBL,SPD);
		}
	//*****************************************************************************************
}
