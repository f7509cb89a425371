/*
 * Runs the falling-article goal: up to three article types, each with a target count, come from
 * the level table. On its first call, Run turns the topmost jewel of each flagged column into an
 * article. Later new jewels in inlet columns become articles through MakeArticle, paced by a
 * random delay. Each Run removes any resting article at the lowest valid cell of an exit column
 * and sends a message aimed at that type's info-bar slot. CollectArticle raises the collected
 * count, and chkFinish compares these counts with the targets.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

//=====================================================================================//
//
//										       Mode_Fall	
//										       掉落	
//
//=====================================================================================//
public class CCMode_Fall implements CCMode_OBJ
{
		/**
		 * This is the number of filled slots, 0 to 3; slots 0 to m_FallNum-1 are filled in order.
		 */
		public static int m_FallNum;
		/**
		 * It counts MakeArticle calls that must pass before the next article may spawn;
		 * chkIsArticle can reset it.
		 */
		private int m_MakeDly;
		private int m_MakeDlyBeg,m_MakeDlyEnd;
		/**
		 * The number of articles on the board, recounted on each MakeArticle call in PLAY_FALL
		 * mode.
		 */
		public static int m_ArticleNum;				
		
		public static final int FALLMAX = 3;
				
		/**
		 * Action ids that CollectArticle maps back to the three article types.
		 */
		public static final int ARTICLEACT_A = 42;	
		public static final int ARTICLEACT_B = 43;	
		public static final int ARTICLEACT_C = 44;		
	
		public static CCFall[] cFall;

		/**
		 * Per-column data for the 8 columns, taken from the level table: the start flags, the
		 * inlets, the exits and the lowest valid row.
		 */
		public static int[] InitBuff;
		public static int[]	InBuff;
		public static int[]	OutBuff;	
		public static int[]	LowestRowBuff;

		/**
		 * One article slot: MakeNum counts articles spawned and CurNum counts articles collected,
		 * each limited by TarNum.
		 */
		public class CCFall
			{			
			int Type;
			int TarNum;																							//目标数量
			int CurNum;																							//当前数量
			int MakeNum;																						//出现数量
			public CCFall()
				{
					Type = -1;
					TarNum = 0;
					CurNum = 0;
					MakeNum = 0;
				}
			}
		
			CCMaze cMaze;
	//*****************************************************************************************
	public CCMode_Fall(CCMaze Maze)
		{
			cMaze = Maze;
			InitBuff = new int[8];	
			InBuff = new int[8];	
			OutBuff = new int[8];	
			LowestRowBuff = new int[8];
			//========================================================//	
			cFall = new CCFall[FALLMAX];
		}
	//*****************************************************************************************
	public void init()
		{	
			m_MakeDly = m_FallNum = 0;
			// m_IsInit is cleared so the next Run seeds the starting articles again.
			m_IsInit = false;
			// Old slots are cleared so a shorter level does not keep entries from the previous
			// one.
			for(int i = 0;i < FALLMAX;i++){cFall[i] = null;}
			//======================================//
			int[] TBL = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
			//======================================//
			int i;
			// Entries 19 to 24 hold up to three (type, target) pairs. A pair of type 0 is skipped,
			// and the others fill slots 0 to m_FallNum-1 in order.
			for(i = 0;i < FALLMAX;i++)
				{
					int j = i*2+CCData.T_ARTICLE;
					if(TBL[j+0] == 0){continue;}
					cFall[m_FallNum] = new CCFall();
					cFall[m_FallNum].Type = TBL[j+0];
					cFall[m_FallNum].TarNum = TBL[j+1];
					cFall[m_FallNum].CurNum = 0;
					cFall[m_FallNum].MakeNum = 0;
					m_FallNum++;
				}
			// Spawn delays are drawn between these two values as begin plus Random(end minus
			// begin).
			m_MakeDlyBeg = TBL[CCData.T_MAKEDLY];m_MakeDlyEnd = TBL[CCData.T_MAKEDLY+1];
			//========================================================//	
			for(i = 0;i < 8;i++)
				{
					InitBuff[i] = TBL[i+CCData.T_MAKEINIT];
					InBuff[i] = TBL[i+CCData.T_INPORT];	
					OutBuff[i] = TBL[i+CCData.T_OUTPORT];	
					// The lowest valid row is stored once per column, for CheckArticle's exit
					// test.
					LowestRowBuff[i] = cMaze.cScrMap.getCellValid_D(i);
				}
		}
	//*****************************************************************************************
	public void Run()
		{	
			InitArticle();
			CheckArticle();
		}
	//*****************************************************************************************
	private boolean m_IsInit;
	private void InitArticle()
		{
			if(m_IsInit){return;}
			m_IsInit = true;
			//========================================================//	
			for(int C = 0;C < 8;C++)
				{
					// Only columns flagged 1 are seeded; the break below converts just the topmost
					// jewel in each such column.
					if(InitBuff[C] != 1){continue;}
					for(int R = 0;R < 10;R++)
						{
							if(CCMaze.cJewels[R][C] == null){continue;}
							// T_ARTICLEA is the fallback when every slot has reached its quota.
							int Type = chkArticle(CCJewels.T_ARTICLEA);
							CCMaze.cJewels[R][C].setJewelsType(Type);
							// Seeding also starts the spawn delay, so MakeArticle does not add
							// more articles right away.
							m_MakeDly = m_MakeDlyBeg;
							break;	
						}
				}
		}
	//*****************************************************************************************
	public void MakeArticle(int Type,int row,int col)
		{
			// MakeArticle does nothing outside PLAY_FALL mode.
			if(CCMaze.m_PlayMode != CCData.PLAY_FALL){return;}
			//======================================//
			chkIsArticle();
			// This is a post-decrement: from 2, the next two calls return, and the third goes
			// through with the value then at -1.
			if(m_MakeDly-- > 0){return;}
			// A non-inlet column still uses up the delay, so the next inlet call after it runs out
			// spawns at once.
			if(InBuff[col] == 0){return;}
			//======================================//	
			m_MakeDly = m_MakeDlyBeg + CCPUB.Random(m_MakeDlyEnd-m_MakeDlyBeg);
			int NewType = chkArticle(Type);
			CCMaze.cJewels[row][col].setJewelsType(NewType);
		}
	//*****************************************************************************************
	public int chkArticle(int Type)			
		{
			// The search starts at a random slot and wraps round; with m_FallNum 3 and Ran 2, it
			// checks slots 2, 0 and 1.
			int Ran = CCPUB.Random(m_FallNum);
			for(int i = 0;i < m_FallNum;i++)
				{
					int j = (Ran+i)%m_FallNum;
					if(cFall[j] == null || cFall[j].MakeNum >= cFall[j].TarNum){continue;}
					//===================================//
					Type = cFall[j].Type;
					cFall[j].MakeNum++;	
					break;
				}
			// If every slot has met its spawn quota, the caller's Type comes back unchanged.
			return Type;
		}
	//*****************************************************************************************
	private void chkIsArticle()
		{
			m_ArticleNum = 0;
			//======================================//
			for(int row = CCMaze.m_Beg_R;row < CCMaze.m_Map_R;row++)
				for(int col = CCMaze.m_Beg_C;col < CCMaze.m_Map_C;col++)
					{
						if(CCMaze.cJewels[row][col] == null){continue;}
						if(CCJewels.IsArticle(CCMaze.cJewels[row][col].m_Type) == true){m_ArticleNum++;}
					}
			//======================================//
			if(m_ArticleNum == 0){m_MakeDly = 0;}
			// A count of exactly 1 matches neither test above.
			if(m_ArticleNum >= 2){m_MakeDly = m_MakeDlyBeg;}
		}
	//*****************************************************************************************
	public void CheckArticle()
		{
			if(CCMaze.m_PlayMode != CCData.PLAY_FALL){return;}
			//======================================//
			for(int C = 0;C < 8;C++)
				{
					// For each exit column, an article at the lowest valid row leaves the board.
					// It must be in m_Ctrl state C_WAIT and not locked.
					int LowestR = LowestRowBuff[C];
					// Columns that are not exits are skipped.
					if(OutBuff[C] == 0){continue;}	
					if(CCMaze.cJewels[LowestR][C] == null){continue;}			
					if(CCJewels.IsArticle(CCMaze.cJewels[LowestR][C].m_Type) == false){continue;}
					if(CCMaze.cJewels[LowestR][C].m_Ctrl != CCJewels.C_WAIT){continue;}
					if(CCExec_Scr.IsScrLock(LowestR,C)){continue;}					
					//======================================//
					int TarX = InfoBar_XTBL[m_FallNum-1][getInfoBar_X(LowestR,C)];
					int TarY = 30;
					int Act = CCJewels.ACTATBL[CCMaze.cJewels[LowestR][C].m_Type];
					// The message carries the article's sprite, target and start position; the
					// jewel itself is deleted right after.
					CCGameRenderer.cMSG.SendMessage(11,Act,TarX,TarY,CCMaze.getCell_CX(C),CCMaze.getCell_CY(LowestR));			
					//======================================//
					cMaze.DelJewels(LowestR,C);
				}
		}
	//*****************************************************************************************
	public static void CollectArticle(int Act)
		{
			// Any other action id is ignored.
			switch(Act)
				{
					case ARTICLEACT_A: AddArticle(CCJewels.T_ARTICLEA);break;
					case ARTICLEACT_B: AddArticle(CCJewels.T_ARTICLEB);break;
					case ARTICLEACT_C: AddArticle(CCJewels.T_ARTICLEC);break;
				}
		}
	//*****************************************************************************************
	private static void AddArticle(int Type)
		{
			for(int i = 0;i < m_FallNum;i++)
				{
					if(cFall[i] == null || cFall[i].Type != Type){continue;}
					cFall[i].CurNum++;
					// The collected count never goes above the target, so extra collections do not
					// add up.
					if(cFall[i].CurNum > cFall[i].TarNum){cFall[i].CurNum = cFall[i].TarNum;}
				}
		}
	//=====================================================================================//
	//	
	//		显示控制区域
	//
	//=====================================================================================//
	public void TaskWindow(int X,int Y,int SPD){}		
	public void FailWindow(int X,int Y,int SPD){}
	public void InfoBar(int X,int Y,int SPD)
		{
			// Nothing is drawn when the level defines no articles.
			if(m_FallNum <= 0){return;}
			//======================================//
			int Y1 = Y-7;
			int Y2 = Y+20;
			//======================================//
			for(int i = 0;i < m_FallNum;i++)
				{
					if(cFall[i] == null){continue;}
					// This is the same x table that CheckArticle aims at, so each slot's icon sits
					// where its articles are sent.
					int XVal = InfoBar_XTBL[m_FallNum-1][i];
					Gbd.canvas.writeSprite(CCJewels.ACTATBL[cFall[i].Type],XVal,Y1,SPD,1,1,1,1,0.8f,0.8f,0,false,false);
					//======================================//
					CCPUB.ShowNumFun(cFall[i].CurNum,XVal-6,Y2,13,1,5,CCNumActTBL.TaskNumATBL,SPD,1,0.8f,1);
					CCPUB.ShowNumFun(cFall[i].TarNum,XVal+12,Y2,13,1,5,CCNumActTBL.TaskNumATBL,SPD,1,0.8f,1);
					Gbd.canvas.writeSprite(CCNumActTBL.TaskNumATBL[11],XVal+3,Y2,SPD);
				}
		}
	//*****************************************************************************************
	private final int InfoBar_MidX = 368;
	/**
	 * Slot x positions, one row for each slot count from 1 to 3.
	 */
	private final int[][] InfoBar_XTBL = {{368},{338,398},{316,368,420}};
	private int getInfoBar_X(int row,int col)
		{
			int Type = CCMaze.cJewels[row][col].m_Type;
			int i = 0;
			// It returns the index of the first slot holding this jewel's type.
			for(i = 0;i < m_FallNum;i++){if(cFall[i] != null && cFall[i].Type == Type){break;}}
			return i;
		}
	//*****************************************************************************************
	public boolean chkResult(){return false;}
	public boolean chkFinish()
		{
			// Only task type TASK_FALLRES is checked here. It finishes when every slot has reached its
			// target. Without that task, this returns true.
			for(int i = 0;i < CCMaze.m_TaskInfoNum;i++)
				{
					switch(CCMaze.m_TaskInfo[i])
						{
							case CCData.TASK_FALLRES:
								int j = 0;
								// j stops at the first filled slot below its target, so reaching
								// m_FallNum means every slot is done.
								for(j = 0;j < m_FallNum;j++){if(cFall[j] != null && cFall[j].CurNum < cFall[j].TarNum){break;}}
								if(j != m_FallNum){return false;}
							break;
						}
				}
			//==========================================================//		
			return true;
		}
	//*****************************************************************************************
}
