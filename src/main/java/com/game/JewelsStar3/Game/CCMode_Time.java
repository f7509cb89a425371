/*
 * Implements the timed play mode. The round finishes when the time from CCCondition_Time reaches
 * zero, and it is won only if the score has reached the target score. The window methods draw the
 * opening panel, with the target score and the time limit, and the fail panel; Run, init and
 * InfoBar do nothing.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Time implements CCMode_OBJ {

	CCMaze cMaze;
	
	public CCMode_Time(CCMaze Maze) {
		cMaze = Maze;
	}
	
	@Override
	public void init() {
		
	}

	@Override
	public void Run() {
		
	}



	@Override
	public boolean chkFinish(){
		return (CCCondition_Time.getTime()==0);
	}
	
	@Override
	public boolean chkResult(){
		return (CCMaze.m_GameScore >= CCMaze.m_TarScore);
	}

	@Override
	public void TaskWindow(int X,int Y,int SPD) {
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[0], X-135, (Y-90)+0, SPD);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[1], X-135, (Y-90)+50, SPD);
		Gbd.canvas.writeSprite(456, X+20, (Y-90)+00   , SPD);
		Gbd.canvas.writeSprite(457, X+20, (Y-90)+50, SPD);
		Gbd.canvas.writeSprite(459, X, Y+145, SPD);
		// The time is read in milliseconds and turned into whole seconds by integer division, so
		// 90500 ms shows as 90.
		int Time = (int)CCCondition_Time.getTime()/1000;
		CCPUB.ShowNum(CCMaze.m_TarScore  , X-30, Y-90+00, 13, 2, 5, CCNumActTBL.TaskNumATBL,SPD);
		CCPUB.ShowNum(Time  , X+45, Y+145, 15, 2, 5, CCNumActTBL.ConditionNumTBL,SPD);
		
	}



	/**
	 * Draws three label rows at 40-pixel spacing with sprite 434 repeated three times across the
	 * bottom.
	 */
	@Override
	public void FailWindow(int X, int Y, int SPD) {

		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[0], X-130, (Y-90)+00, SPD);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[1], X-130, (Y-90)+40, SPD);
		Gbd.canvas.writeSprite(CCExec_Window.IdxTBL[2], X-130, (Y-90)+80, SPD);
		
		
		Gbd.canvas.writeSprite(456, X+20, (Y-90)+00, SPD);
		Gbd.canvas.writeSprite(457, X+20, (Y-90)+40, SPD);
		Gbd.canvas.writeSprite(458, X+20, (Y-90)+80, SPD);
		Gbd.canvas.writeSprite(434, X-100, Y+55, SPD);
		Gbd.canvas.writeSprite(434, X+00, Y+55, SPD);
		Gbd.canvas.writeSprite(434, X+100,Y+55, SPD);

	}



	@Override
	public void InfoBar(int X, int Y, int SPD) {
		
	}



}
