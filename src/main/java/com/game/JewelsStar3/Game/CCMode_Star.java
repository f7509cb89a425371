/*
 * Runs the star mode's board scroll: once no stone cells remain in the visible area and the maze
 * is idle, it scrolls the board down by up to four rows, one row at a time. Run calls the check
 * methods while idle and PullExec while scrolling. It also updates the shared CCMaze flags for
 * touch and extra rows, and draws the current row start and vertical offset each frame. All
 * position state lives in static CCMaze fields, so this class holds only the scroll flag, the
 * cleared flag and the target row.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Star {


	CCMaze cMaze;
	CCJewels[][] cJewels;
	
	private final int PULLROWNUM = 4;
	private final int PULLSPEED = 2;
	
	public boolean m_IsPullScr;			
	public boolean m_IsCleared;
	private int m_PullTarR;
	public CCMode_Star(CCMaze Maze) {
		cMaze = Maze;
		cJewels = CCMaze.cJewels;
	}


	public void init(){
		m_IsPullScr = false;
		m_IsCleared = false;
		m_PullTarR = 0;
	}
	
	/**
	 * Nothing happens while the score is still zero, so no scroll can begin before the first
	 * points are earned.
	 */
	public void Run(){
		if(CCMaze.m_GameScore==0)
			return;
		
		
		if(!m_IsPullScr){
			chkCleared();
			chkIsPull();
		}
		else{
			PullExec();
		}
		LockContrl();
		SetExtend_R();
		
		
		ShowPullLen();
		
	}
	
	/**
	 * Scans the visible rows and columns and stops at the first stone cell, leaving m_IsCleared
	 * false; an empty range leaves it true.
	 */
	private void chkCleared()
	{
		m_IsCleared = true;
		for(int Row=CCMaze.m_Beg_R; Row < CCMaze.m_Map_R; Row++)
		{
			for(int Col=CCMaze.m_Beg_C; Col < CCMaze.m_Map_C; Col++)
			{
				if(CCExec_Scr.IsScrStone(Row,Col))
				{
					m_IsCleared = false;
					return;
				}
			}
		}
	}

	/**
	 * End_R keeps the last ten rows of the level from being scrolled. For example, with m_Sum_R 15
	 * and m_Beg_R 3, End_R is 5 and the target 3+4=7 is clamped to 5.
	 */
	private void chkIsPull(){
		
		int End_R = CCMaze.m_Sum_R - 10;

		if(m_IsCleared && CCMaze.IsAllWaiting() && 
				 CCMaze.m_Beg_R < End_R && !CCMaze.m_Falling){
			m_IsPullScr = true;
			m_PullTarR = CCMaze.m_Beg_R+PULLROWNUM;
			if(m_PullTarR > End_R)
				m_PullTarR= End_R;

		} 
		return;
	}
	
	/**
	 * Moves m_Offset_Y toward the pixel offset of the next row at PULLSPEED. Only when it lands
	 * exactly on Tar_Y is the top row's jewels cleared and the row start advanced, so a scroll of
	 * several rows repeats this once per row.
	 */
	private void PullExec(){
		if(m_PullTarR > CCMaze.m_Beg_R){
			int Tar_Y = CCMaze.MAP_H*(CCMaze.m_Beg_R+1);
				
			CCMaze.m_Offset_Y += CCPUB.getOffset(CCMaze.m_Offset_Y, Tar_Y, PULLSPEED);
			
			
			if(CCMaze.m_Offset_Y == Tar_Y){
				for(int Col=CCMaze.m_Beg_C; Col < CCMaze.m_Map_C; Col++ )
					cMaze.ClrJewels(CCMaze.m_Beg_R, Col);
		
				cMaze.setBeg_R_C(CCMaze.m_Beg_R+1,0);

				
				// The target is compared with m_Beg_R as read after setBeg_R_C, so scrolling stops
				// on the row that reaches the target.
				if(m_PullTarR == CCMaze.m_Beg_R)
					m_IsPullScr= false;
				
			}
		}
		else
			m_IsPullScr= false;
		
	}

	
	/**
	 * Touch input is switched off on every frame of a scroll, so the player cannot move jewels
	 * while the rows shift.
	 */
	private void LockContrl(){
		if(m_IsPullScr)
			CCMaze.m_IsTouch = false;
	}
	private void SetExtend_R(){
		if(m_IsPullScr)
			CCMaze.m_Extend_R = 1;
		else
			CCMaze.m_Extend_R = 0;
	}
	
	private void ShowPullLen(){

		Gbd.canvas.writeSprite(165, 0, 32, 5);
		Gbd.canvas.writeSprite(165, 0, 645, 5);
		CCPUB.ShowNum(CCMaze.m_Beg_R, 184, 34, 13, 1, 5, CCNumActTBL.InfoBTBL,5);
		CCPUB.ShowNum(CCMaze.m_Offset_Y, 184, 18, 13, 1, 5, CCNumActTBL.InfoBTBL,5);
	}
	
	
}
