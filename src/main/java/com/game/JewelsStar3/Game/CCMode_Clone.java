/*
 * Runs the clone goal: a 3-by-4 pattern read from the level table must be found on the board as a
 * group of jewels of the clone type. init loads the pattern, its bounding box and the clone type,
 * and it must run before any scan or frame. After the board has moved, Controlchk or chkArray_S
 * tries each board cell as the pattern's anchor and flags every matched group for clearing. Each
 * matched cell gets a countdown in Array_B, which Run ticks down and draws over. The static R and
 * C fields are loop counters shared by nearly every method, so one method's loop overwrites
 * another's.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

//=====================================================================================//
//
//										       Mode_Clone	
//										       copy type	
//
//=====================================================================================//
public class CCMode_Clone implements CCMode_OBJ
{
			
		public static final int ARRAY_C = 4;
		public static final int ARRAY_R = 3;
		public static final int ARRAY_S = 15;		      												//関卡配置長度
		/**
		 * The target pattern, indexed [row][column]; a cell equal to TRUE belongs to the pattern,
		 * and ShowArray also draws it as a miniature.
		 */
		public static int[][] Array_S;
		/**
		 * Per board cell countdown, 10 rows by 8 columns. Nonzero means the cell was just matched:
		 * it cannot be matched again, and HoldClear1 keeps it from clearing until the count
		 * reaches 0.
		 */
		public static int[][] Array_B;
				
		public static final int TRUE  = 1;
		public static final int FALSE = 0;
		public static final int SPD = 6;
		public static final float ALPHAAREA = 2.0f;																//闪烁范围
		public static final float ALPHAAREA21 = 1.0f;

		public static int m_BrightDly;																				//箭头闪烁停留时间
		public static int m_ActA,m_ActB;
		public static int m_MaxStar;
		public static int m_MaxJewels;
		public static int m_CurNum;
		public static int m_TarNum;
		public static int m_Type;
		/**
		 * Inclusive bounding box of the TRUE cells in Array_S, filled in by init.
		 */
		public static int m_Beg_R,m_End_R,m_Beg_C,m_End_C;
		private float m_Alpha;
		private float m_Count;
		/**
		 * Shared loop counters; the get* helpers return them as results, and calling one
		 * loop-using method inside another's loop would corrupt that loop.
		 */
		public static int C,R;
		private boolean m_Result;
		
		CCMaze cMaze;
	//*****************************************************************************************
	public CCMode_Clone(CCMaze Maze)
		{
			cMaze = Maze;
			Array_S = new int[ARRAY_R][ARRAY_C];
			Array_B = new int[10][8];
		}
	//*****************************************************************************************
	public void init()
		{	
			int[] TBL = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
			
			// Every counter restarts here, so progress from an earlier level is never carried
			// over.
			m_CurNum = m_BrightDly = m_MaxJewels = m_MaxStar = 0;
			m_Type = cMaze.JewelsTypeTBL[0];
			m_TarNum = TBL[CCData.CLONE_NUM];
			m_ActA = CCJewels.ACTATBL[m_Type];
			m_ActB = CCJewels.ACTBTBL[m_Type];	
			//==========================================================//
			for(R = 0;R < ARRAY_R;R++)
				for(C = 0;C < ARRAY_C;C++)
					{
						// The pattern is stored row-major after CLONE_ARRAY; for example, R=1, C=2
						// reads offset 1*4+2 = 6.
						Array_S[R][C] = TBL[R*ARRAY_C+C+CCData.CLONE_ARRAY];
						// m_MaxJewels becomes the number of pattern cells, which AddStar uses as
						// the divisor.
						if(Array_S[R][C] == TRUE){m_MaxJewels++;}
					}
			//==========================================================//
			for(R = CCMaze.m_Beg_R;R < CCMaze.m_Map_R;R++)
				for(C = CCMaze.m_Beg_C;C < CCMaze.m_Map_C;C++)
					{
						// Only the playable region is cleared; cells outside it are never read by
						// the scans.
						Array_B[R][C] = 0;
					}
			//==========================================================//
			m_Beg_R = getBegR();
			m_End_R = getEndR();
			m_Beg_C = getBegC();
			m_End_C = getEndC();
		}
	//*****************************************************************************************
	public void setCloneType(int Type)
		{
			m_Type = Type;
			m_ActA = CCJewels.ACTATBL[Type];
			m_ActB = CCJewels.ACTBTBL[Type];	
		}
	//*****************************************************************************************
	private int getBegR(){for(R = 0;R < ARRAY_R;R++){for(C = 0;C < ARRAY_C;C++){if(Array_S[R][C] == TRUE){break;}} if(C != ARRAY_C){break;}} return R;}
	/**
	 * The same scan from the bottom row upward; with no set cells it returns -1.
	 */
	private int getEndR(){for(R = ARRAY_R-1;R >= 0;R--){for(C = 0;C < ARRAY_C;C++){if(Array_S[R][C] == TRUE){break;}} if(C != ARRAY_C){break;}} return R;}
	/**
	 * The column counterpart of getBegR: it returns the first column holding a set cell, or 4 if
	 * none does.
	 */
	private int getBegC(){for(C = 0;C < ARRAY_C;C++){for(R = 0;R < ARRAY_R;R++){if(Array_S[R][C] == TRUE){break;}} if(R != ARRAY_R){break;}} return C;}
	/**
	 * It returns the last column holding a set cell, or -1 if none does.
	 */
	private int getEndC(){for(C = ARRAY_C-1;C >= 0;C--){for(R = 0;R < ARRAY_R;R++){if(Array_S[R][C] == TRUE){break;}} if(R != ARRAY_R){break;}} return C;}
	//*****************************************************************************************
	public void Run()
		{	
			ExecArray_B();
		}
	//*****************************************************************************************
	public void chkArray_S()
		{
			// It is cleared first, so Controlchk reports false when the scan is skipped or nothing
			// matches.
			m_Result = false;
			// Scans only in PLAY_CLONE, and only after the board has moved.
			if(CCMaze.m_PlayMode != CCData.PLAY_CLONE || !cMaze.cScrMap.IsMoved(TRUE)){return;}
			//==========================================================//
			for(int Row = CCMaze.m_Beg_R;Row < CCMaze.m_Map_R;Row++)
				{
					for(int Col = CCMaze.m_Beg_C;Col < CCMaze.m_Map_C;Col++)
						{
							chkArray_S_Sub(Row,Col);
						}
				}
		}
	//*****************************************************************************************	
	private void chkArray_S_Sub(int Row,int Col)
		{
			// The first pass only checks: any failing cell returns at once, so nothing is flagged
			// unless the whole pattern fits.
			for(R = m_Beg_R;R <= m_End_R;R++)
				for(C = m_Beg_C;C <= m_End_C;C++)
					{
						if(Array_S[R][C] == FALSE){continue;}
						//==========================================================//
						int r = R+Row-m_Beg_R;
						int c = C+Col-m_Beg_C;
						// The placement fails if it runs off the board, overlaps a cell still
						// counting down, or lands on ice.
						if(r >= CCMaze.m_Map_R || c >= CCMaze.m_Map_C || Array_B[r][c] != 0|| CCExec_Scr.IsScrIce(r,c)){return;}
						if(CCMaze.cJewels[r][c] == null || CCMaze.cJewels[r][c].m_Type != m_Type){return;}
						int Ctrl = CCMaze.cJewels[r][c].m_Ctrl;
						// Only jewels whose m_Ctrl is C_CLEAR1 or C_WAIT can be part of a match.
						if(Ctrl != CCJewels.C_CLEAR1 && Ctrl != CCJewels.C_WAIT){return;}
					}
			//==========================================================//
			m_Result = true;
			CCMedia.PlaySound(CCMedia.SFX_CLONE);	
			// This second pass is reached only when every pattern cell passed the check above.
			for(R = m_Beg_R;R <= m_End_R;R++)
				for(C = m_Beg_C;C <= m_End_C;C++)
					{
						if(Array_S[R][C] == FALSE){continue;}
						//==========================================================//
						int r = R+Row-m_Beg_R;
						int c = C+Col-m_Beg_C;
						CCMaze.cJewels[r][c].m_Flag = CCJewels.F_CLR_S;
						CCMaze.cJewels[r][c].m_Prop = CCJewels.P_NULL;
						// It starts the 96-unit countdown that ExecArray_B reduces.
						Array_B[r][c] = 96;
					}
		}
	//*****************************************************************************************
	private void ExecArray_B()
		{
			// The blink alpha is advanced once per frame before any overlay is drawn.
			ExecAlpha();
			
			for(R = CCMaze.m_Beg_R;R < CCMaze.m_Map_R;R++)
				for(C = CCMaze.m_Beg_C;C < CCMaze.m_Map_C;C++)
					{
						if(Array_B[R][C] == 0){continue;}
						//======================================//	
						CCMaze.cJewels[R][C].EndShake();
						// The step comes from CCPUB.getDeltaTime_H, so the countdown's length
						// follows that helper rather than a fixed frame count.
						Array_B[R][C] -= CCPUB.getDeltaTime_H(1);
						if(Array_B[R][C] <= 0)
							{
								// It is reset to 0, so the message below goes out only once and
								// the cell is skipped from the next frame on.
								Array_B[R][C] = 0;
								CCGameRenderer.cMSG.SendMessage(12,360,20,0,CCMaze.getCell_CX(C),CCMaze.getCell_CY(R));				
							}
						//======================================//	
						Gbd.canvas.writeSprite(m_ActB,CCMaze.getCell_CX(C),CCMaze.getCell_CY(R),SPD,1,1,1,m_Alpha,1,1,0,false,false);
					}
		}
	
//*********************************************************************************************************************************************
//	箭头停留中的格子不参与消除
//*********************************************************************************************************************************************      
	public boolean HoldClear1(int Row,int Col){return (CCMaze.m_PlayMode != CCData.PLAY_CLONE || Array_B[Row][Col] == 0);}	
	/**
	 * Runs the scan only in PLAY_CLONE, and only when one of the two types is the clone type.
	 */
	public boolean Controlchk(int Type1,int Type2)
		{
			// A swap or check involving no jewel of the clone type never triggers a scan.
			if(CCMaze.m_PlayMode != CCData.PLAY_CLONE || (Type1 != m_Type && Type2 != m_Type)){return false;}
			chkArray_S();
			return m_Result;
		}
	/**
	 * This requires a jewel at (row,col), because m_Type is read without a null check.
	 */
	public static boolean chkCloneProp(int row,int col){return CCMaze.m_PlayMode == CCData.PLAY_CLONE && CCMaze.cJewels[row][col].m_Type == m_Type;}

	public boolean chkResult(){return false;}
	/**
	 * The goal is met once the capped number of completed patterns reaches the level's target.
	 */
	public boolean chkFinish(){return m_CurNum >= m_TarNum;}

	public void ExecAlpha()
		{
			// m_Count grows without limit; the modulo below folds it into a repeating cycle.
			m_Count = m_Count + CCPUB.getDeltaTime_H(ALPHAAREA*0.03f);
			// This gives a triangle wave between 0 and 1: m_Count 0 gives 1, 0.5 gives 0.5, 1
			// gives 0, and 2 gives 1 again.
			m_Alpha = Math.abs(m_Count%ALPHAAREA-ALPHAAREA21);
		}
	//*****************************************************************************************
	public static void AddStar(){m_MaxStar++;m_CurNum = m_MaxStar/m_MaxJewels;if(m_CurNum > m_TarNum){m_CurNum = m_TarNum;}}
	/**
	 * For the next 4 units of the delta-time step, ShowArray draws the pattern with m_ActB instead
	 * of m_ActA.
	 */
	public static void setBright(){m_BrightDly = 4;}
	//=====================================================================================//
	//	
	//		显示控制区域
	//
	//=====================================================================================//
	public void TaskWindow(int X,int Y,int SPD){}		
	public void FailWindow(int X,int Y,int SPD){}
	public void InfoBar(int X,int Y,int SPD)
		{
			// The pattern is drawn at quarter scale with 14-pixel spacing, left of the count.
			ShowArray(X-30,Y-14,14,0.25f,SPD);
			CCPUB.ShowNum(m_CurNum,X+25,Y,13,1,5,CCNumActTBL.InfoATBL,SPD);
			Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10],X+40,Y,SPD);
			CCPUB.ShowNum(m_TarNum,X+55,Y,13,1,5,CCNumActTBL.InfoATBL,SPD);
		}
	//*****************************************************************************************
	public static void ShowArray(int X,int Y,int Space,float Scale,int SPD)
		{
			int Act;
			// Each call spends part of the highlight time, so it lasts only while the info bar
			// keeps being drawn.
			if(m_BrightDly == 0){Act = m_ActA;}
			else{Act = m_ActB;m_BrightDly -= CCPUB.getDeltaTime_H(1);if(m_BrightDly < 0){m_BrightDly = 0;}}
			//======================================//
			int SetOffX = 0;
			int SetOffY = 0;
			// With m_Beg_C=0 and m_End_C=2 the difference is 2, an even number, so the pattern
			// shifts right by 7 when Space is 14.
			if(((m_End_C-m_Beg_C)&0x01) == 0){SetOffX = Space/2;}
			// The difference is taken as begin minus end, so it is zero or negative; with rows 0
			// to 1, -1&1 is 1 and the pattern shifts down by half a space.
			if(((m_Beg_R-m_End_R)&0x01) == 1){SetOffY = Space/2;}
			//======================================//
			for(int R = 0;R < ARRAY_R;R++)
				for(int C = 0;C < ARRAY_C;C++)
					{
						if(Array_S[R][C] != TRUE){continue;}
						// Positions are counted from the array's corner, not from the bounding
						// box, so empty leading rows or columns still take up room.
						Gbd.canvas.writeSprite(Act,X+SetOffX+C*Space,Y+SetOffY+R*Space,SPD,1,1,1,1,Scale,Scale,0,false,false);
					}
		}
	//*****************************************************************************************
}
