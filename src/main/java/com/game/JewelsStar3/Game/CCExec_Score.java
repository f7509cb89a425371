/*
 * Holds the score constants, draws the score bar with its three star marks, and stamps per-cell
 * scores and combos. Each Run call eases the drawn fill toward the score fraction and awards stars
 * from the drawn fill, so a star appears only as the bar catches up. Init resets the bar and
 * setPos moves it. The static setters write straight into CCMaze.cJewels.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Score
{
	CCMaze cMaze;
	/*score base*/
	public static final int S_CLR_3 = 10;
	public static final int S_CLR_4 = 20;
	public static final int S_CLR_5 = 40;
	public static final int S_CROSS = 30;
	public static final int S_PROP = 50;
	public static final int S_COMBO = 5;
	public static final int S_SCORE = 5;
	/*score bar*/
	private static final int SCORESPD = 5;
	private static final int SCOREBAR_X = 130;
	private static final int SCOREBAR_Y = -10;
	private static final int SCOREBARLEN = 138;
	private int m_BarX, m_BarY;
	public static final int ACT_LINE = 162;
	public static final int ACT_STARB = 163;
	public static final int ACT_STARA = 164;
	private float m_Percent_Tar;
	private float m_Percent_Cur;

	public CCExec_Score(CCMaze Maze)
	{
		cMaze = Maze;
	}
	/*******************************/
	/*		        Init	           */
	/*******************************/
	public void Init()
	{
		m_BarX = 0;
		m_BarY = 0;
		m_Percent_Cur = 0;
		m_Percent_Tar = 0;
	}
	/*******************************/
	/*		         Run	           */
	/*******************************/
	public void Run()
	{
		// The bar spans 1.1 times the third threshold. With m_ScoreNode[2] = 10000, BarLen is
		// 11000, Node3 is about 0.909, and X3 sits 125 of the 138 pixels along.
		float BarLen = CCMaze.m_ScoreNode[2] * 1.1f;
		float Node_Tar = CCMaze.m_GameScore / BarLen;
		float Node1 = CCMaze.m_ScoreNode[0] / BarLen;
		float Node2 = CCMaze.m_ScoreNode[1] / BarLen;
		float Node3 = CCMaze.m_ScoreNode[2] / BarLen;
		int X1 = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * Node1);
		int X2 = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * Node2);
		int X3 = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * Node3);
		m_Percent_Tar = Node_Tar;
		// Clamping to a full bar still leaves the third mark, at about 0.909, reachable.
		if(m_Percent_Tar > 1)m_Percent_Tar = 1;
		m_Percent_Cur += CCPUB.getOffset(m_Percent_Cur,m_Percent_Tar,0.01f); 
		Gbd.canvas.writeSprite(160,m_BarX+ SCOREBAR_X,m_BarY+ SCOREBAR_Y,5);
		CCPUB.ShowActCut_R(161,m_BarX+ SCOREBAR_X,m_BarY+ SCOREBAR_Y,5,m_Percent_Cur);
		int Y = m_BarY + SCOREBAR_Y;
		Gbd.canvas.writeSprite(ACT_LINE,X1,Y,5); //line
		Gbd.canvas.writeSprite(ACT_LINE,X2,Y,5); 
		Gbd.canvas.writeSprite(ACT_LINE,X3,Y,5); 
		Y += 21;
		Gbd.canvas.writeSprite(ACT_STARA,X1,Y,5); //star a
		Gbd.canvas.writeSprite(ACT_STARA,X2,Y,5); 
		Gbd.canvas.writeSprite(ACT_STARA,X3,Y,5);
		// Cases fall through, so a count of 3 draws the filled star at all three marks and a count
		// of 2 at the first two.
		switch(CCMaze.m_GameStar)
		{
		case 3:Gbd.canvas.writeSprite(ACT_STARB,X3,Y,5);
		case 2:Gbd.canvas.writeSprite(ACT_STARB,X2,Y,5);
		case 1:Gbd.canvas.writeSprite(ACT_STARB,X1,Y,5);
		default:break;
		}
		float Node_Cur = m_Percent_Cur;
		// Stars follow m_Percent_Cur, not the raw score. The checks run in sequence and each needs
		// the previous count, so one call can award several stars in order, each posting message
		// 10 at its star position.
		if((Node_Cur >= Node1)&&(CCMaze.m_GameStar == 0))
		{
			CCMaze.m_GameStar = 1;
			CCGameRenderer.cMSG.SendMessage(10,0,0,0,X1,Y);
		}
		if((Node_Cur >= Node2)&&(CCMaze.m_GameStar == 1))
		{
			CCMaze.m_GameStar = 2;
			CCGameRenderer.cMSG.SendMessage(10,0,0,0,X2,Y);
		}
		if((Node_Cur >= Node3)&&(CCMaze.m_GameStar == 2))
		{
			CCMaze.m_GameStar = 3;
			CCGameRenderer.cMSG.SendMessage(10,0,0,0,X3,Y);
		}
	}
	/*******************************/
	/*	        setPos             */
	/*******************************/
	public void setPos(int x,int y)
	{
		m_BarX = x;
		m_BarY = y;
	}
	/*******************************/
	/*		   setJewelsScore      */
	/*******************************/
	public static void setJewelsScore(int row,int col,int Score,int Combo)
	{
		// Off-board or empty cells are ignored. The score only rises, so a cell at 50 offered 5
		// keeps 50, while the combo is always overwritten.
		if((row>=0)&&(row<CCMaze.m_Map_R)&&(col>=0)&&(col<CCMaze.m_Map_C))
		{
			if(CCMaze.cJewels[row][col] == null)return;
			if(Score > CCMaze.cJewels[row][col].m_Score)CCMaze.cJewels[row][col].m_Score = Score;
			CCMaze.cJewels[row][col].m_Combo = Combo;
		}
	}
	/*******************************/
	/*		     setCrossScore       */
	/*******************************/
	public static void setCrossScore(int row,int col)
	{
		// Overwrites with S_CROSS rather than taking the larger value, and does no bounds or null
		// check, so (row, col) must hold a jewel.
		CCMaze.cJewels[row][col].m_Score = S_CROSS;
		int Type = CCMaze.cJewels[row][col].m_Type;
		int Combo = CCMaze.cJewels[row][col].m_Combo;
		// Each arm reaches two cells, and the second is scored only when the first matched.
		// Vertical arms pass 4 to chkBit and horizontal arms pass 2.
		if(setCrossScoreSub(Type,Combo,4, row - 1, col))setCrossScoreSub(Type,Combo,4, row - 2, col);
		if(setCrossScoreSub(Type,Combo,4, row + 1, col))setCrossScoreSub(Type,Combo,4, row + 2, col);
		if(setCrossScoreSub(Type,Combo,2, row, col - 1))setCrossScoreSub(Type,Combo,2, row, col - 2);
		if(setCrossScoreSub(Type,Combo,2, row, col + 1))setCrossScoreSub(Type,Combo,2, row, col + 2);
	}
	public static boolean setCrossScoreSub(int Type,int Combo,int Dire,int row,int col)
	{
		boolean valid = false;
		if((row>=0)&&(row<CCMaze.m_Map_R)&&(col>=0)&&(col<CCMaze.m_Map_C))
		{
			// A match needs the same type and a passing chkBit test on m_Flag. It overwrites score
			// and combo and returns true so the caller can extend the arm.
			if((CCMaze.cJewels[row][col] != null)&&(CCMaze.cJewels[row][col].m_Type == Type)&&(CCPUB.chkBit(CCMaze.cJewels[row][col].m_Flag, Dire)))
			{
				CCMaze.cJewels[row][col].m_Score = S_CROSS;
				CCMaze.cJewels[row][col].m_Combo = Combo;
				valid = true;
			}
		}
		return valid;
	}
}
