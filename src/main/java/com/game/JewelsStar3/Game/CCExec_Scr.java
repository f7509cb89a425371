/*
 * Keeps the scene data for each cell of a jewel-matching board and draws it. Each cell in a 10x8
 * grid packs a background layer count in its low 16 bits and obstacle flags in its high bits. Init
 * loads the stage table, copies the cell rows into ScrMap, moves the last row's parameters into
 * CCMaze, starts the slide-in and computes border flags into ScrFlag. Each frame, Run draws
 * layers, attributes and borders, advances the slide offset, and reports when the slide-in is
 * done. Static helpers query cell state and peel obstacles one stage at a time, sending effect
 * messages to the renderer.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * 场景数据
 * */
public class CCExec_Scr {
	/**
	 * Zero means no cell. Otherwise the low half is the layer (1..4) and the high half holds
	 * attribute bits. For example, 0x00040002 is layer 2 covered by M_ICE2.
	 */
	public static int[][]	ScrMap;
	/**
	 * Border bits (the S_* values) for each cell, filled by InitContour from which neighbours are
	 * non-empty and read by ShowContour.
	 */
	public static int[][]	ScrFlag;
	/**
	 * Fixed array size, so level data and every scan bound (m_Map_R plus m_Extend_R, and so on)
	 * must stay within 10 rows and 8 columns.
	 */
	public static final int	MAP_ER=10;
	public static final int	MAP_EC=8;
	/**
	 * Sum_R is the index of the parameter row (table length minus one); Sum_C is the length of row
	 * 1.
	 */
	public static int		Sum_R,Sum_C;
	
	public static final float ALPHAAREA	= 0.6f;
	public static final int TYPE_BIT 	= 0xFFFF;
	/**
	 * As an int this mask is negative, but the & still keeps exactly bits 16 to 31.
	 */
	public static final int ATTR_BIT	= 0xFFFF0000; 
	public static final int M_NULL		= 0x00;
	public static final int M_LAYER1	= 0x01;
	public static final int M_LAYER2	= 0x02;
	public static final int M_LAYER3	= 0x03;
	public static final int M_LAYER4	= 0x04;
	public static final int M_UNINIT	= 0x00010000;
	/**
	 * For the numbered obstacles, 3 is the strongest stage; the ClrAttr_* methods step 3 to 2 to 1
	 * to none.
	 */
	public static final int M_ICE3		= 0x00020000;
	public static final int M_ICE2		= 0x00040000;
	public static final int M_ICE1		= 0x00080000;
	public static final int M_ICE		= M_ICE3|M_ICE2|M_ICE1;
	public static final int M_LOCK3		= 0x00100000;
	public static final int M_LOCK2		= 0x00200000;
	public static final int M_LOCK1		= 0x00400000;
	public static final int M_LOCK		= M_LOCK3|M_LOCK2|M_LOCK1;
	public static final int M_STONE3	= 0x00800000;
	public static final int M_STONE2	= 0x01000000;
	public static final int M_STONE1	= 0x02000000;
	public static final int M_STONE		= M_STONE3|M_STONE2|M_STONE1;
	/**
	 * Equals M_UNINIT|M_IRON|M_BOMB|M_GHOST (0x00010000+0x10000000+0x20000000+0x40000000);
	 * clrUseOneAttr strips these bits across the board.
	 */
	public static final int M_USEONE	= 0x70010000;
	public static final int M_BOMB		= 0x20000000;
	public static final int M_GHOST		= 0x40000000;
	public static final int M_IRON		= 0x10000000;
	// 石头|锁|冰|墙|黏液
	public static final int M_NOCTRL	= 0x0FFE0000;
	public static final int M_WALL		= 0x04000000;
	public static final int M_MUCUS		= 0x08000000;
	// 石头|墙|黏液
	public static final int M_INVALID	= 0x0F800000;
	
	/**
	 * Border bit values stored in ScrFlag; each has a matching sprite action among the *_ACT
	 * constants that ShowContour draws.
	 */
	public final int S_O_LUA	= 2;
	public final int S_O_RUA	= 4;
	public final int S_O_LDA	= 8;
	public final int S_O_RDA	= 16;
	public final int S_I_LUA	= 32;
	public final int S_I_RUA	= 64;
	public final int S_I_LDA	= 128;
	public final int S_I_RDA	= 256;
	public final int S_O_U_1	= 512;
	public final int S_O_U_2	= 1024;
	public final int S_O_D_1	= 2048;
	public final int S_O_D_2	= 4096;
	public final int S_O_L_1	= 8192;
	public final int S_O_L_2	= 16384;
	public final int S_O_R_1	= 32768;
	public final int S_O_R_2	= 65536;

	public final int S_O_LUA_ACT = 226;
	public final int S_O_RUA_ACT = 227;
	public final int S_O_LDA_ACT = 228;
	public final int S_O_RDA_ACT = 229;
	public final int S_I_LUA_ACT = 230;
	public final int S_I_RUA_ACT = 231;
	public final int S_I_LDA_ACT = 232;
	public final int S_I_RDA_ACT = 233;
	public final int S_O_U_1_ACT = 234;
	public final int S_O_U_2_ACT = 235;
	public final int S_O_D_1_ACT = 236;
	public final int S_O_D_2_ACT = 237;
	public final int S_O_L_1_ACT = 238;
	public final int S_O_L_2_ACT = 239;
	public final int S_O_R_1_ACT = 240;
	public final int S_O_R_2_ACT = 241;
	public final int S_I_U_1_ACT = 242;
	public final int S_I_U_2_ACT = 243;
	public final int S_I_D_1_ACT = 244;
	public final int S_I_D_2_ACT = 245;
	public final int S_I_L_1_ACT = 246;
	public final int S_I_L_2_ACT = 247;
	public final int S_I_R_1_ACT = 248;
	public final int S_I_R_2_ACT = 249;
	public final int FALL_D1_ACT = 250;
	public final int FALL_D2_ACT = 251;
	public final int FALL_DL_ACT = 252;
	public final int FALL_DR_ACT = 253;
	public final int SPD = 0;
	public final int SPE = 1;
	
	/**
	 * Rows 0 to Sum_R-1 hold packed cell values; row Sum_R holds the level parameters read by Init
	 * and InitPara.
	 */
	public static int[][]		LevelDataTBL;
	// 读取关卡时的标准参数
	public static final int	T_PLAYMODE=0;
	public static final int	T_CONDITION=1;
	public static final int	T_JEWELSNUM=2;
	public static final int	T_MOVENUM=3;
	public static final int	T_GAMETIME=3;
	public static final int	T_SCORENODE1=4;
	public static final int	T_SCORENODE2=5;
	public static final int	T_SCORENODE3=6;
	
	// 过场时的移动状态
	public static final int	MOVEIN=1;
	public static final int	MOVEOUT=2;
	public static final int	MOVEING=3;
	
	/**
	 * Horizontal slide offset added to every drawn X. -480 is the start of a slide-in, 0 is fully
	 * in, and 480 is fully out.
	 */
	public static int m_Pull_X;
	private final int PULLSPEED=20;
	
	CCMaze	cMaze;
	
	/**
	 * Loop indices shared as fields by Init, InitObstacle, clrUseOneAttr, ShowScr and ShowContour;
	 * none of these call each other while looping.
	 */
	private int C,R;

	/**
	 * ScrMap and ScrFlag are static, so each construction replaces the arrays that every static
	 * helper reads.
	 */
	public CCExec_Scr(CCMaze Maze)
	{
		cMaze=Maze;
		ScrMap=new int[MAP_ER][MAP_EC];
		ScrFlag=new int[MAP_ER][MAP_EC];
	}

	public void Init()
	{
		// The table must be loaded first, because it sets CCMaze.m_Sum_R/m_Sum_C, which bound the
		// copy loop below.
		getLevelTBL();
		for(R=0;R<CCMaze.m_Sum_R;R++)
		for(C=0;C<CCMaze.m_Sum_C;C++)
		ScrMap[R][C]=LevelDataTBL[R][C];
		if(CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
		InitPara();
		else
		{
			// Outside MODE_GEMJOURNEY the level runs in PLAY_SCR, takes the jewel count from column 0
			// of the parameter row and uses the best saved score as target.
			CCMaze.m_PlayMode=CCData.PLAY_SCR;
			CCMaze.m_JewelsMax=LevelDataTBL[Sum_R][0];
			CCMaze.m_TarScore=CCSave.getBestScores(CCGame.g_GameStage);
		}
		setMoveIn(true);
		// Runs last because the border flags are derived from the ScrMap just copied.
		InitContour();
	}
	private void InitPara()
	{
		// Parameter row layout: 0 is the play mode, 4 the condition, 5 the move count or packed
		// time, 6 the jewel count, 7 to 9 the score nodes, 10 to 15 three obstacle pairs, and 16
		// to 18 task info. The first score node becomes the target score.
		CCMaze.m_PlayMode=LevelDataTBL[Sum_R][0];
		CCMaze.m_PlayCondition=LevelDataTBL[Sum_R][4];
		CCMaze.m_JewelsMax=LevelDataTBL[Sum_R][6];
		CCMaze.m_ScoreNode[0]=LevelDataTBL[Sum_R][7];
		CCMaze.m_ScoreNode[1]=LevelDataTBL[Sum_R][8];
		CCMaze.m_ScoreNode[2]=LevelDataTBL[Sum_R][9];
		CCMaze.m_TaskInfo[0]=LevelDataTBL[Sum_R][16];
		CCMaze.m_TaskInfo[1]=LevelDataTBL[Sum_R][17];
		CCMaze.m_TaskInfo[2]=LevelDataTBL[Sum_R][18];
		CCMaze.m_TarScore=CCMaze.m_ScoreNode[0];
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
		CCCondition_Move.setMove(LevelDataTBL[Sum_R][5]);
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME)
		{
			// Time word: the top two bytes are delays, the low two bytes are BCD minutes and
			// seconds. For example, low bytes 0x01 and 0x30 give MM=1 and SS=3*10+0=30, so the
			// time is 60000+30000=90000 ms.
			int Data=LevelDataTBL[Sum_R][5];
			int D1=(Data>>24)&0xFF;
			int D2=(Data>>16)&0xFF;
			CCCondition_Time.setDelay(D1, D2);
			// 分和秒按BCD编码
			int MM=(Data>>8)&0xFF;
			int SS=(Data>>0)&0xFF;
			MM=((MM>>4)&0x0F)*10+(MM&0x0F);
			SS=((SS>>4)&0x0F)*10+(SS&0x0F);
			long TimeSum=MM*60*1000+SS*1000;
			CCCondition_Time.setTime(TimeSum);
		}
		// The obstacle state is reset before the three setObstacle calls. Each delay word is split
		// into its high and low bytes; 0x0305, for example, passes 3 and 5.
		cMaze.cObstacle.Init();
		for(int i=0;i<3;i++)
		{
			int Type=LevelDataTBL[Sum_R][i*2+10+0];
			int Dly=LevelDataTBL[Sum_R][i*2+10+1];
			cMaze.cObstacle.setObstacle(Type, (Dly&0xFF00)>>8, Dly&0x00FF);
		}
		// Counts the non-zero task slots, giving 0 to 3.
		CCMaze.m_TaskInfoNum=0;
		if(CCMaze.m_TaskInfo[0]!=0)
		CCMaze.m_TaskInfoNum++;
		if(CCMaze.m_TaskInfo[1]!=0)
		CCMaze.m_TaskInfoNum++;
		if(CCMaze.m_TaskInfo[2]!=0)
		CCMaze.m_TaskInfoNum++;
	}
	/**初始化场景中的相关对象*/
	public void InitObstacle()
	{
		// Only cells holding a jewel register a bomb or ghost object; a bomb or ghost bit on an
		// empty cell is ignored here.
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++)
		for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++)
		{
			if(CCMaze.cJewels[R][C]!=null)
			{
				if((ScrMap[R][C]&M_BOMB)==M_BOMB)
				CCExec_OBomb.setBomb_O(R, C);
				if((ScrMap[R][C]&M_GHOST)==M_GHOST)
				cMaze.cGhost.setGhost(R,C);
			}
		}
	}
	public void clrUseOneAttr()
	{
		// After this, IsUnInit returns false and the bomb, ghost and iron bits are gone for every
		// cell inside the map range.
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++)
		for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++)
			ScrMap[R][C]&=~(M_USEONE|M_UNINIT);
	}
	private void getLevelTBL()
	{
		LevelDataTBL=CCData.getLevelData(CCGame.g_GameStage);
		// The last row is the parameter row, hence length-1. For example, 10 cell rows plus 1
		// parameter row gives length 11 and Sum_R 10. Sum_C comes from row 1, so the table needs
		// at least two rows.
		Sum_R=LevelDataTBL.length-1;
		Sum_C=LevelDataTBL[1].length;
		CCMaze.m_Sum_R=Sum_R;
		CCMaze.m_Sum_C=Sum_C;
	}
	public boolean Run()
	{
		// Drawing order matters: layers and attributes first, borders on top, then the offset
		// moves for the next frame. The return value is true only once the slide-in has landed at
		// exactly 0.
		ShowScr();
		ShowContour();
		RunCtrl();
		return IsMoved(MOVEIN);
	}
	private void ShowScr()
	{
		// The loop covers the extended area as well. Cells at layer 0 are skipped entirely,
		// attribute included.
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R+CCMaze.m_Extend_R;R++)
		for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C+CCMaze.m_Extend_C;C++)
		if(GetScrLayer(R, C)>=M_LAYER1)
		{
			int X=CCMaze.getCell_CX(C)+CCGame.g_SceneDash_X-CCMaze.m_Offset_X+m_Pull_X;
			int Y=CCMaze.getCell_CY(R)+CCGame.g_SceneDash_Y-CCMaze.m_Offset_Y;
			Gbd.canvas.writeSprite(getScrLayerAct(R, C), X, Y, 0);
			if(GetScrAttr(R,C)!=M_NULL)
			{
				int	SPD=GetScrAttrSPD(R,C);
				// Mucus is drawn by cMucus rather than as a single sprite; the other attributes
				// use the action from getScrAttrAct with the flash value from GetScrAttrSPD.
				if(IsScrMucus(R, C))
				cMaze.cMucus.ShowMucus(R, C, SPD);
				else
				Gbd.canvas.writeSprite(getScrAttrAct(R, C), X, Y, SPD);
			}
		}
	}
	private void RunCtrl()
	{
		// The offset only ever grows, so both slide-in and slide-out move rightward. Only the
		// upper bound is clamped: 0 when moving in, 480 when moving out.
		m_Pull_X+=CCPUB.getDeltaTime_H(PULLSPEED);
		if(m_isMoveIn)
		{
			if(m_Pull_X>=0)
			m_Pull_X=0;
		}
		else
		{
			if(m_Pull_X>=480)
			m_Pull_X=480;
		}
	}
	public void setMoveIn(boolean Flag)
	{
		// Only a slide-in resets the offset; a slide-out continues from wherever it is (0 after a
		// finished slide-in) toward 480.
		if(Flag)
		m_Pull_X=-480;
		this.m_isMoveIn=Flag;
	}
	public boolean IsMoved(int Flag)
	{
		// MOVEING always answers true; MOVEIN and MOVEOUT need the exact clamped value.
		if(Flag==MOVEIN&&m_Pull_X==0)
		return true;
		else if(Flag==MOVEOUT&&m_Pull_X==480)
		return true;
		else if(Flag==MOVEING)
		return true;
		return false;
	}
	private boolean m_isMoveIn;
	/**
	 * 获取场景层信息
	 * @param Row	行
	 * @param Col	列
	 * @return		场景层信息
	 */
	public static int GetScrLayer(int Row,int Col)
	{
		return (ScrMap[Row][Col]&TYPE_BIT);
	}
	/**
	 * 获取场景层动作
	 * @param Row	行
	 * @param Col	列
	 * @return		应当使用的动作
	 */
	private static int getScrLayerAct(int Row, int Col)
	{
		int Layer=GetScrLayer(Row,Col);
		// Any layer other than 1 to 4 yields -1. A higher layer maps to a lower action number.
		int ACT=-1;
		switch(Layer)
		{
		case M_LAYER1:	ACT=153;	break;
		case M_LAYER2:	ACT=152;	break;
		case M_LAYER3:	ACT=151;	break;
		case M_LAYER4:	ACT=150;	break;
		}
		return ACT;
	}
	/**
	 * 递减场景层信息
	 * @param Row	行
	 * @param Col	列
	 */
	public static void SubScrMap(int Row,int Col)
	{
		// A layer drops only when no attribute covers the cell, and layer 1 is never removed.
		// Message 3 carries the action of the layer being removed, and since the layer is at least
		// 2, the decrement cannot borrow into the attribute bits.
		if(GetScrAttr(Row,Col)==M_NULL&&GetScrLayer(Row,Col)>M_LAYER1)
		{
			CCGameRenderer.cMSG.SendMessage(3,
					getScrLayerAct(Row,Col), 
					0,
					0,
					CCMaze.getCell_CX(Col),
					CCMaze.getCell_CY(Row));
			ScrMap[Row][Col]--;
		}
	}
	
	/**
	 * 场景是否为空对象
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)空 (false)真实对象
	 */
	public static boolean IsScrNull(int Row,int Col)
	{
		return (ScrMap[Row][Col]==M_NULL);
	}
	public static boolean IsScrValid(int Row,int Col)
	{
		// Returns true for a cell that exists and has no stone, wall or mucus bit.
		return (ScrMap[Row][Col]!=M_NULL&&(ScrMap[Row][Col]&M_INVALID)==0);
	}
	/**
	 * 场景是否可操控，是则能进行交换或消除
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)可以操作 (false)不可操作
	 */
	public static boolean IsScrNoCtrl(int Row,int Col)
	{
		// Returns true when the cell is controllable, not when it is blocked.
		return (ScrMap[Row][Col]!=M_NULL&&(ScrMap[Row][Col]&M_NOCTRL)==0);
	}
	public static boolean IsUnInit(int Row,int Col)
	{
		return ((ScrMap[Row][Col]&M_UNINIT)!=M_NULL);
	}
	/**
	 * 获取场景属性
	 * @param	Row	行
	 * @param	Col	列
	 * @return	当前属性(比如 黏液或冰)
	 */
	public static int GetScrAttr(int Row,int Col)
	{
		return ScrMap[Row][Col]&ATTR_BIT;
	}
	/**
	 * 设置场景属性
	 * @param	Row	
	 * @param	Col
	 */
	public static void SetScrAttr(int Row,int Col,int Attr)
	{
		// All attribute bits are cleared first, so setting one attribute also drops any bomb,
		// ghost, uninit or other stage bits. For example, 0x20040002 with M_ICE1 becomes
		// 0x00080002.
		ScrMap[Row][Col]&=TYPE_BIT;
		ScrMap[Row][Col]|=Attr;
	}
	/**
	 * 获取场景属性动作
	 * @param Row
	 * @param Col
	 * @return 属性状态对应的动作
	 */
	private int getScrAttrAct(int Row, int Col)
	{
		int ACT=-1;
		int Attr=GetScrAttr(Row,Col);
		// The switch matches the whole attribute value, so a cell carrying two attribute bits (ice
		// plus bomb, say) gets -1.
		switch(Attr)
		{
		case M_ICE1:	ACT=589;	break;
		case M_ICE2:	ACT=590;	break;
		case M_ICE3:	ACT=591;	break;
		case M_LOCK1:	ACT=584;	break;
		case M_LOCK2:	ACT=583;	break;
		case M_LOCK3:	ACT=582;	break;
		case M_STONE1:	ACT=608;	break;
		case M_STONE2:	ACT=607;	break;
		case M_STONE3:	ACT=606;	break;
		case M_WALL:	ACT=635;	break;
		case M_MUCUS:	ACT=882;	break;
		}
		return ACT;
	}
	/**
	 * 获取场景属性SPD
	 * @param Row
	 * @param Col
	 * @return 属性SPD 石头/黏液不闪烁
	 */
	private int GetScrAttrSPD(int Row, int Col)
	{
		int Attr=GetScrAttr(Row,Col);
		// The flash value passed to writeSprite: 2 for most attributes, 0 (no flashing) for the
		// stone stages and mucus.
		int SPD=2;
		switch(Attr)
		{
		case M_STONE1: case M_STONE2: case M_STONE3: case M_MUCUS:
			SPD=0;
			break;
		}
		return SPD;

	}
	/**
	 * 场景是否被锁定
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)该场景被锁定 (false)该场景可操作
	 */
	public static boolean IsScrLock(int Row,int Col)
	{
		return ((GetScrAttr(Row,Col)&M_LOCK)!=M_NULL);		
	}
	/**
	 * 场景是否被黏液占有
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true) 被占有 (false) 无黏液
	 */
	public static boolean IsScrMucus(int Row,int Col)
	{
		return ((GetScrAttr(Row,Col)&M_MUCUS)!=M_NULL);
	}
	/**
	 * 场景是否被冰冻结
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)该场景被冻结 (false)该场景可操作
	 */
	public static boolean IsScrIce(int Row,int Col)
	{
		return ((GetScrAttr(Row,Col)&M_ICE)!=M_NULL);
	}
	/**
	 * 场景是否有石头
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)该场景为石头 (false)该场景无石头
	 */
	public static boolean IsScrStone(int Row,int Col)
	{
		return ((GetScrAttr(Row,Col)&M_STONE)!=M_NULL);
	}
	/**
	 * 场景是否有墙壁
	 * @param	Row	行
	 * @param	Col	列
	 * @return	(true)该场景为墙壁 (false)该场景无墙壁
	 */
	public static boolean IsScrWall(int Row,int Col)
	{
		return ((GetScrAttr(Row,Col)&M_WALL)!=M_NULL);
	}
	public static void ClrScrAttr_1(int row,int col)
	{
		// SubScrMap runs first, so the layer drops only if the cell had no attribute before this
		// hit. After that, every kind of attribute present is peeled one stage.
		SubScrMap(row, col);
		ClrAttr_Mucus(row, col);
		ClrAttr_Lock(row, col);
		ClrAttr_Ice(row, col);
		ClrAttr_Stone(row, col);
	}
	public static void ClrScrAttr_4(int row,int col, boolean Flag)
	{
		// With Flag set, neighbours are hit only when the jewel here has flag bit F_CLR_4, and that
		// jewel must be non-null.
		if(Flag)
		if((CCMaze.cJewels[row][col].m_Flag&CCJewels.F_CLR_4)!=CCJewels.F_CLR_4)
		return;
		ClrScrAttr_4Sub(row+1,col);
		ClrScrAttr_4Sub(row-1,col);
		ClrScrAttr_4Sub(row,col+1);
		ClrScrAttr_4Sub(row,col-1);
	}
	public static void ClrScrAttr_4Sub(int row,int col)
	{
		// Bounds use the live map size, not the 10x8 array.
		if (row<0||row>=CCMaze.m_Map_R||col<0||col>=CCMaze.m_Map_C)
		return;
		ClrAttr_Mucus(row, col);
		ClrAttr_Ice(row, col);
		ClrAttr_Stone(row, col);
	}
	public static boolean ClrScrAttr(int row,int col)
	{
		// Short-circuit: only the first attribute found, in the order mucus, lock, ice, stone, is
		// peeled per call. The result is true if something was peeled.
		return	ClrAttr_Mucus(row,col)
			||	ClrAttr_Lock(row,col)
			||	ClrAttr_Ice(row,col)
			||	ClrAttr_Stone(row,col);
	}
	public static boolean ClrAttr_Mucus(int row,int col)
	{
		boolean Result=false;
		if(IsScrMucus(row,col))
		{
			// The mucus flags are reset before IsExecClr decides; when it agrees, every attribute
			// bit is cleared and message 13 plays.
			CCExec_OMucus.clrFlag();
			if(CCExec_OMucus.IsExecClr(row,col))
			{
				SetScrAttr(row, col, M_NULL);
				CCGameRenderer.cMSG.SendMessage(13,
						0, 0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				Result=true;
			}
		}
		return Result;
	}
	public static boolean ClrAttr_Lock(int row,int col)
	{
		boolean Result=false;
		if(IsScrLock(row,col))
		{
			// Message 81 carries the stage being removed (3, 2 or 1). The result is true whenever
			// a lock was present, even if only one stage came off.
			switch(ScrMap[row][col]&M_LOCK)
			{
			case M_LOCK3:
				SetScrAttr(row, col, M_LOCK2);
				CCGameRenderer.cMSG.SendMessage(81, 3,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			case M_LOCK2:
				SetScrAttr(row, col, M_LOCK1);
				CCGameRenderer.cMSG.SendMessage(81, 2,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			case M_LOCK1:
				SetScrAttr(row, col,M_NULL);
				CCGameRenderer.cMSG.SendMessage(81, 1,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			}
			Result=true;
		}
		return Result;
	}
	public static boolean ClrAttr_Ice(int row,int col)
	{
		boolean Result=false;
		if(IsScrIce(row,col))
		{
			// Each of the three ice steps sends the same message 82.
			switch(ScrMap[row][col]&M_ICE)
			{
			case M_ICE3:
				SetScrAttr(row, col, M_ICE2);
				CCGameRenderer.cMSG.SendMessage(82, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			case M_ICE2:
				SetScrAttr(row, col, M_ICE1);
				CCGameRenderer.cMSG.SendMessage(82, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			case M_ICE1:
				SetScrAttr(row, col, M_NULL);
				CCGameRenderer.cMSG.SendMessage(82, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;
			}
			Result=true;
		}
		return Result;
	}
	public static boolean ClrAttr_Stone(int row,int col)
	{
		boolean Result=false;
		if(IsScrStone(row,col))
		{
			// Partial breaks send 85; the final break sends 84.
			switch(ScrMap[row][col]&M_STONE)
			{
			case M_STONE3:
				SetScrAttr(row, col, M_STONE2);
				CCGameRenderer.cMSG.SendMessage(85, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;			
			case M_STONE2:
				SetScrAttr(row, col, M_STONE1);
				CCGameRenderer.cMSG.SendMessage(85, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;			
			case M_STONE1:
				SetScrAttr(row, col, M_NULL);
				CCGameRenderer.cMSG.SendMessage(84, 0,
						0, 0, 
						CCMaze.getCell_CX(col),CCMaze.getCell_CY(row));
				break;			
			}
			Result=true;
		}
		return Result;
	}
	public static void ExecBomb_O(int row,int col)
	{
		// Covers the 3x3 block around the bomb, its own cell included, row by row.
		ExecBomb_OSub(row-1,col-1);
		ExecBomb_OSub(row-1,col+0);
		ExecBomb_OSub(row-1,col+1);

		ExecBomb_OSub(row+0,col-1);
		ExecBomb_OSub(row+0,col+0);
		ExecBomb_OSub(row+0,col+1);

		ExecBomb_OSub(row+1,col-1);
		ExecBomb_OSub(row+1,col+0);
		ExecBomb_OSub(row+1,col+1);
	}
	public static void ExecBomb_OSub(int row,int col)
	{
		// Cells outside the map or empty are skipped. Message 16 goes only to cells with no
		// attribute or with just the last ice stage; other obstacles are left alone.
		if(row<0||row>=CCMaze.m_Map_R||col<0||col>=CCMaze.m_Map_C||IsScrNull(row, col))
		return;
		int Attr=GetScrAttr(row, col);
		if(Attr==M_NULL||Attr==M_ICE1)
		{
			CCGameRenderer.cMSG.SendMessage(16, 
					0, 0, 0, 
					CCMaze.getCell_CX(col),
					CCMaze.getCell_CY(row));
		}
	}
	public boolean IsOpened(int Row,int Col)
	{
		// True for layer 0 or 1, meaning no extra layer is left to break.
		return GetScrLayer(Row, Col)<=M_LAYER1;
	}
	public int getCellValid_L(int row)
	{
		// Scans from column 0 (not m_Beg_C) and returns 0 if the whole row is empty.
		int Pos=0;
		for(int col=0;col<CCMaze.m_Map_C;col++)
		if(!IsScrNull(row,col))
		{
			Pos=col;
			break;
		}
		return Pos;
	}
	public int getCellValid_R(int row)
	{
		// Scans from the right edge; the local C hides the shared field. Returns m_Map_C-1 if
		// nothing is found.
		int Pos=CCMaze.m_Map_C-1;
		for(int col=0;col<CCMaze.m_Map_C;col++)
		{
			int C=CCMaze.m_Map_C-col-1;
			if(!IsScrNull(row,C))
			{
				Pos=C;
				break;
			}
		}
		return Pos;
	}
	public int getCellValid_U(int col)
	{
		// Returns m_Beg_R either when that row is filled or when the column is empty.
		int Pos=CCMaze.m_Beg_R;
		for(int row=Pos;row<CCMaze.m_Map_R;row++)
		if(!IsScrNull(row,col))
		{
			Pos=row;
			break;
		}
		return Pos;
	}
	public int getCellValid_D(int col)
	{
		int Pos=CCMaze.m_Map_R-1;
		// Tests rows m_Map_R-1 down to m_Beg_R+1 and returns m_Map_R-1 when none of them is
		// filled.
		for(int row=Pos;row>CCMaze.m_Beg_R;row--)
		if(!IsScrNull(row,col))
		{
			Pos=row;
			break;
		}
		return Pos;
	}
	public int getCellValid_U(int col,int Val)
	{
		// The same scan as the one-argument form, but returns Val when no filled row is found.
		int Pos=Val;
		for(int row=CCMaze.m_Beg_R;row<CCMaze.m_Map_R;row++)
		if(!IsScrNull(row,col))
		{
			Pos=row;
			break;
		}
		return Pos;
	}
	public int getCellValid_D(int col, int Val)
	{
		int Pos=Val;
		// Covers the same row range as the one-argument form, returning Val when no row in it is
		// filled.
		for(int row=CCMaze.m_Map_R-1;row>CCMaze.m_Beg_R;row--)
		if(!IsScrNull(row,col))
		{
			Pos=row;
			break;
		}
		return Pos;
	}

	private void InitContour()
	{
		// Runs over the whole 10x8 array, whatever the level size, and rebuilds every flag from
		// zero.
		for(int Row=0;Row<MAP_ER;Row++)
		for(int Col=0;Col<MAP_EC;Col++)
		{
			ScrFlag[Row][Col]=0;
			boolean C,U,D,L,R,LU,RU,LD,RD;
			C=InitContourSub(Row,Col);
			U=InitContourSub(Row-1,Col);
			D=InitContourSub(Row+1,Col);
			L=InitContourSub(Row,Col-1);
			R=InitContourSub(Row,Col+1);
			LU=InitContourSub(Row-1,Col-1);
			RU=InitContourSub(Row-1,Col+1);
			LD=InitContourSub(Row+1,Col-1);
			RD=InitContourSub(Row+1,Col+1);

			// A filled cell gets an outer corner where both adjacent sides and the diagonal
			// between them are empty. For example, an isolated cell gets 2+4+8+16=30.
			if(C)
			{
				if(!LU&&!L&&!U)
				ScrFlag[Row][Col]|=S_O_LUA;
				if(!RU&&!R&&!U)
				ScrFlag[Row][Col]|=S_O_RUA;
				if(!LD&&!L&&!D)
				ScrFlag[Row][Col]|=S_O_LDA;
				if(!RD&&!R&&!D)
				ScrFlag[Row][Col]|=S_O_RDA;
			}
			else
			{
				// An empty cell gets an inner corner where both orthogonal neighbours on that side
				// are filled; the diagonal is not checked.
				if(L&&U)
				ScrFlag[Row][Col]|=S_I_LUA;
				if(R&&U)
				ScrFlag[Row][Col]|=S_I_RUA;
				if(L&&D)
				ScrFlag[Row][Col]|=S_I_LDA;
				if(R&&D)
				ScrFlag[Row][Col]|=S_I_RDA;
			}
			// Edge pieces on a filled cell mark one open side next to a filled side. For example,
			// S_O_U_1 needs the top and top-left empty with the left filled.
			if(C)
			{
				if(!LU&&L&&!U)
				ScrFlag[Row][Col]|=S_O_U_1;
				if(!RU&&R&&!U)
				ScrFlag[Row][Col]|=S_O_U_2;
				
				if(!LD&&L&&!D)
				ScrFlag[Row][Col]|=S_O_D_1;
				if(!RD&&R&&!D)
				ScrFlag[Row][Col]|=S_O_D_2;

				if(!LU&&!L&&U)
				ScrFlag[Row][Col]|=S_O_L_1;
				if(!LD&&!L&&D)
				ScrFlag[Row][Col]|=S_O_L_2;
				
				if(!RU&&!R&&U)
				ScrFlag[Row][Col]|=S_O_R_1;
				if(!RD&&!R&&D)
				ScrFlag[Row][Col]|=S_O_R_2;
			}
		}
	}
	private boolean InitContourSub(int Row, int Col)
	{
		// Positions outside the array count as empty, so cells on the grid edge get outer borders.
		return (Row>=0&&Row<MAP_ER&&Col>=0&&Col<MAP_EC&&ScrMap[Row][Col]!=M_NULL);
	}
	private float m_Alpha;
	private float m_Count;
	private void ShowContour()
	{
		// The alpha is a triangle wave from 0.4 to 1.0: m_Count%1.2 lies in [0,1.2), its distance
		// from 0.6 lies in [0,0.6], and 0.4 is added. For example, m_Count=0.3 gives
		// |0.3-0.6|+0.4=0.7.
		m_Count+=CCPUB.getDeltaTime_H(0.015f);
		m_Alpha=Math.abs(m_Count%1.2f-0.6f)+0.4f;
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R+CCMaze.m_Extend_R;R++)
		for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C+CCMaze.m_Extend_C;C++)
		{
			int X=CCMaze.getCell_CX(C)+CCGame.g_SceneDash_X-CCMaze.m_Offset_X+m_Pull_X;
			int Y=CCMaze.getCell_CY(R)+CCGame.g_SceneDash_Y-CCMaze.m_Offset_Y;
			// The top of the row below, used to draw that row's inner corner pieces from this
			// cell.
			int y=CCMaze.getCell_CY(R+1)+CCGame.g_SceneDash_Y-CCMaze.m_Offset_Y;
			// Since the first test requires PLAY_FALL, this reduces to PLAY_FALL with the row at
			// or below LowestRowBuff[C] and OutBuff[C] non-zero. Here bottom edges and corners use
			// the pulsing FALL sprites instead of the plain ones.
			if(CCMaze.m_PlayMode == CCData.PLAY_FALL
			&&(CCMaze.m_PlayMode != CCData.PLAY_FALL||(R>=CCMode_Fall.LowestRowBuff[C]&&CCMode_Fall.OutBuff[C]!=0)))
			{
				if((ScrFlag[R][C]&S_O_LUA)==S_O_LUA)
				Gbd.canvas.writeSprite(S_O_LUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_RUA)==S_O_RUA)
				Gbd.canvas.writeSprite(S_O_RUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_I_LDA)==S_I_LDA)
				Gbd.canvas.writeSprite(S_I_LDA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_I_RDA)==S_I_RDA)
				Gbd.canvas.writeSprite(S_I_RDA_ACT,X,Y,0);
				
				if((ScrFlag[R][C]&S_O_U_1)==S_O_U_1)
				Gbd.canvas.writeSprite(S_O_U_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_U_2)==S_O_U_2)
				Gbd.canvas.writeSprite(S_O_U_2_ACT,X,Y,0);

				if((ScrFlag[R][C]&S_O_L_1)==S_O_L_1)
				Gbd.canvas.writeSprite(S_O_L_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_L_2)==S_O_L_2)
				Gbd.canvas.writeSprite(S_O_L_2_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_R_1)==S_O_R_1)
				Gbd.canvas.writeSprite(S_O_R_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_R_2)==S_O_R_2)
				Gbd.canvas.writeSprite(S_O_R_2_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_D_1)==S_O_D_1)
				{
					Gbd.canvas.writeSprite(FALL_D1_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
					Gbd.canvas.writeSprite(FALL_DL_ACT,X,Y,1);
				}
				if((ScrFlag[R][C]&S_O_D_2)==S_O_D_2)
				{
					Gbd.canvas.writeSprite(FALL_D2_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
					Gbd.canvas.writeSprite(FALL_DR_ACT,X,Y,1);
				}
				
				if((ScrFlag[R][C]&S_O_LDA)==S_O_LDA)
				{
					Gbd.canvas.writeSprite(S_O_L_2_ACT,X,Y,0);
					Gbd.canvas.writeSprite(FALL_D1_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
					Gbd.canvas.writeSprite(FALL_DL_ACT,X,Y,1);
				}
				if((ScrFlag[R][C]&S_O_RDA)==S_O_RDA)
				{
					Gbd.canvas.writeSprite(S_O_R_2_ACT,X,Y,0);
					Gbd.canvas.writeSprite(FALL_D2_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
					Gbd.canvas.writeSprite(FALL_DR_ACT,X,Y,1);
				}
				// Bounded by m_Map_R, so the row below is read only inside the map.
				if (R+1<CCMaze.m_Map_R)
				{						
					if((ScrFlag[R+1][C]&S_I_LUA)==S_I_LUA)
					{
						Gbd.canvas.writeSprite(S_I_L_1_ACT,X,y,0);
						Gbd.canvas.writeSprite(FALL_D1_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
						Gbd.canvas.writeSprite(FALL_DL_ACT,X,Y,1);
					}
					if((ScrFlag[R+1][C]&S_I_RUA)==S_I_RUA)
					{
						Gbd.canvas.writeSprite(S_I_R_1_ACT,X,y,0);
						Gbd.canvas.writeSprite(FALL_D2_ACT,X,Y,0,1,1,1,m_Alpha,1,1,0,false,false);
						Gbd.canvas.writeSprite(FALL_DR_ACT,X,Y,1);
					}
				}
			}
			else
			{
				// Every other case draws each set flag with its plain sprite, inner corners
				// included.
				if((ScrFlag[R][C]&S_O_LUA)==S_O_LUA)
				Gbd.canvas.writeSprite(S_O_LUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_RUA)==S_O_RUA)
				Gbd.canvas.writeSprite(S_O_RUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_LDA)==S_O_LDA)
				Gbd.canvas.writeSprite(S_O_LDA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_RDA)==S_O_RDA)
				Gbd.canvas.writeSprite(S_O_RDA_ACT,X,Y,0);

				if((ScrFlag[R][C]&S_I_LUA)==S_I_LUA)
				Gbd.canvas.writeSprite(S_I_LUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_I_RUA)==S_I_RUA)
				Gbd.canvas.writeSprite(S_I_RUA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_I_LDA)==S_I_LDA)
				Gbd.canvas.writeSprite(S_I_LDA_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_I_RDA)==S_I_RDA)
				Gbd.canvas.writeSprite(S_I_RDA_ACT,X,Y,0);
				
				if((ScrFlag[R][C]&S_O_U_1)==S_O_U_1)
				Gbd.canvas.writeSprite(S_O_U_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_U_2)==S_O_U_2)
				Gbd.canvas.writeSprite(S_O_U_2_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_D_1)==S_O_D_1)
				Gbd.canvas.writeSprite(S_O_D_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_D_2)==S_O_D_2)
				Gbd.canvas.writeSprite(S_O_D_2_ACT,X,Y,0);

				if((ScrFlag[R][C]&S_O_L_1)==S_O_L_1)
				Gbd.canvas.writeSprite(S_O_L_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_L_2)==S_O_L_2)
				Gbd.canvas.writeSprite(S_O_L_2_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_R_1)==S_O_R_1)
				Gbd.canvas.writeSprite(S_O_R_1_ACT,X,Y,0);
				if((ScrFlag[R][C]&S_O_R_2)==S_O_R_2)
				Gbd.canvas.writeSprite(S_O_R_2_ACT,X,Y,0);
			}
		}
	}
}
