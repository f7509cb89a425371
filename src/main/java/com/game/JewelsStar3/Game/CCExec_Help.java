/*
 * Runs the tutorial hint for certain stages: it picks a help type, highlights two board cells and
 * draws a tips panel with small example boards. chkHelp (or setJewelsStar, for the star tip in
 * JewelsStar mode) must run before Run. Those setup methods choose the type from the game mode and
 * total stage number, load the mark stamp and set the hint cells. Run is then called every frame:
 * it fades the mark, sends the hint cells to the maze hint object, draws the panel and handles the
 * close button. State is shared through static fields (type, tables, flag, tip alpha and type).
 * setFlag(false) starts the fade-out, and CloseHelp resets the type to -1 when it ends, after
 * which Run does nothing.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

/**
 * One instance is bound to a maze, but the help type, tables, flag and tip fields are static, so
 * every instance reads and writes the same values.
 */
public class CCExec_Help
{
	/**
	 * -1 means no help is active. Otherwise it holds a T_ value in gem journey mode and a STAR_
	 * value in other modes. The two sets overlap numerically, so the value only has meaning
	 * together with CCGame.g_GameMode.
	 */
	public static int m_HelpType;
	/**
	 * Set by chkHelp from the chosen help table class. PropTBL stays null for every type that has
	 * no second table, and both are nulled by Init and setJewelsStar.
	 */
	public static int[][] TypeTBL, PropTBL;

	/**
	 * Alpha used to draw the tips panel; the Info methods overwrite it with m_Alpha every frame.
	 */
	private static float m_fTipsAlpha;
	/**
	 * Row index into the TipsPanelXY_TBL, TipsStringOffsetY and PropTipsString tables, and the
	 * case chosen in GemJourneyInfo.
	 */
	private static int		m_nCurTipsType;
	/**
	 * Index 0 holds -1; the drawing code below only reads indices 1 to 5.
	 */
	private static final int[] TipsJewelsList = {	-1,35,36,37,	// 0: Skip
											        38,39,40,41 };
	/**
	 * Only index 2 is read, in the T_BOMB_O case.
	 */
	private static final int[] TipsIceBombList = {	-1,828,829,830,831,832,833,834};		// -1為空
	/**
	 * Indexed by g_RunTime/4%3, which always yields 0 to 2, matching the three entries.
	 */
	private static final int[] BombEffA_OTBL = new int[]{	835,836,837};
	/**
	 * Indexed by g_RunTime/4%16, which always yields 0 to 15, matching the sixteen entries.
	 */
	private static final int[] BombEffB_OTBL = new int[]{	852,853,854,855,856,857,858,859,860,861,862,863,864,865,866,867};

	/**
	 * STAR_ values index the CCStarHelpTBL tables. chkHelp sets all of them except
	 * STAR_JEWELSSTAR, which only setJewelsStar sets.
	 */
	private static final int STAR_MATCH_3 				= 0;
	private static final int STAR_MATCH_4 				= 1;
	private static final int STAR_MATCH_5 				= 2;
	private static final int STAR_PROP					= 3;
	private static final int STAR_JEWELSSTAR	 		= 4;
	private static final int STAR_ICE		 			= 5;
	private static final int STAR_LOCK		 			= 6;
	private static final int STAR_STONE		 			= 7;

	/**
	 * T_ values index the CCHelpTBL tables and select the drawing case in GemJourneyInfo.
	 */
	private static final int T_MATCH_3		 			= 0;
	private static final int T_MATCH_4		 			= 1;
	private static final int T_CROSS		 			= 2;
	private static final int T_MATCH_5		 			= 3;
	private static final int T_PROP			 			= 4;
	private static final int T_STONE		 			= 5;
	private static final int T_FALL			 			= 6;
	private static final int T_ICE			 			= 7;
	private static final int T_CLR_H		 			= 8;
	private static final int T_CLONE		 			= 9;
	private static final int T_LOCK		 				= 10;
	private static final int T_BOMB_O		 			= 11;
	private static final int T_MUCUS		 			= 12;
	private static final int T_GHOST					= 13;

	/**
	 * Passed as the layer/speed argument to every writeSprite call and to BTNFun.
	 */
	public static final int SPD = 6;

	/**
	 * True while the help should show. Clearing it does not hide the help at once; ExecAlpha fades
	 * the mark out and then calls CloseHelp.
	 */
	private static boolean m_Flag = false;
	public static boolean isHelp()	{	return m_Flag;	}
	public static void setFlag( boolean Flag )	{	m_Flag = Flag;	}

	// 成員變數
	public int		m_R1, m_C1, m_R2, m_C2;
	/**
	 * Shared fade level for the mark and the tips panel; it rises toward 1 and falls toward 0 in
	 * ExecAlpha.
	 */
	private float	m_Alpha;
	/**
	 * Frames counted since help started; the fade-in only begins once this passes 8.
	 */
	public int m_AlphaDly;
	/**
	 * Keeps setJewelsStar from starting the star tip more than once between calls to Init.
	 */
	private boolean	m_IsJewelsStar;

	/**
	 * Maze that supplies the hint, fall, clone and star objects and the cell-to-screen
	 * conversions.
	 */
	CCMaze cMaze;

/****************************************************************************************************************/
	// 建構
	public CCExec_Help ( CCMaze Maze )	{	cMaze = Maze;	}
	
/****************************************************************************************************************/
	// 幫助系統 - 初始化
	public void Init()
	{
		// Init leaves m_R1..m_C2 untouched, so they keep the last hint cells until chkHelp sets
		// new ones.
		setFlag(false);
		m_IsJewelsStar = false;
		m_Alpha = 0;
		m_AlphaDly = 0;

		// Chained assignment: both tables become null.
		TypeTBL = PropTBL = null;
		// With -1, Run returns at once until a help type is chosen.
		m_HelpType = -1;
	}

/****************************************************************************************************************/
	// 說明登場點 (設定參數)
	public void chkHelp()
	{
		// Clearing first means a stage not listed in the switch below leaves the help off (type
		// -1, flag false).
		Init();
		// Total stage number, used as the key; only the listed stage numbers get a help type.
		int SumStage = CCPUB.GameSumStage();

		// The else branch covers every mode other than MODE_GEMJOURNEY, not only MODE_JEWELSSTAR.
		if( CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY ) {							// AC. 珠寶旅程

			switch( SumStage )
			{
				case 0:	m_HelpType=T_MATCH_3;	TypeTBL=CCHelpTBL.Match_3TBL;			PropTBL=null;	break;				// 0	第一消
				case 1:	m_HelpType=T_MATCH_4;	TypeTBL=CCHelpTBL.Match_4TBL;			PropTBL=null;	break;				// 1	四消
				case 2:	m_HelpType=T_CROSS; 	TypeTBL=CCHelpTBL.CrossTBL;				PropTBL=null;	break;				// 2	十字消
				case 3:	m_HelpType=T_MATCH_5;	TypeTBL=CCHelpTBL.Match_5TBL;			PropTBL=null;	break;				// 3	五消
				case 5:	m_HelpType=T_PROP		;TypeTBL=CCHelpTBL.Prop_ATBL;				PropTBL=CCHelpTBL.Prop_BTBL;	break;	// 5	道具
				case 7:	m_HelpType=T_STONE	;	TypeTBL=CCHelpTBL.StoneTBL;				PropTBL=null;	break;				// 7	石墨
				// Stage 12 also calls chkArticle(10) on the maze fall object before the help type
				// is set.
				case 12:cMaze.cMFall.chkArticle(10);	m_HelpType=T_FALL;		TypeTBL=CCHelpTBL.FallTBL;				PropTBL=null;	break;	// 12	下落
				case 20: 				m_HelpType=T_ICE; 	TypeTBL=CCHelpTBL.IceTBL; 				PropTBL=null;	break;				// 20	冰箱
				case 22:m_HelpType=T_CLR_H;	TypeTBL=CCHelpTBL.Clr_HATBL;				PropTBL=CCHelpTBL.Clr_HBTBL;	break;			// 22	橫列
				// Stage 25 also sets the maze clone type to 1.
				case 25:cMaze.cMClone.setCloneType(1);	m_HelpType=T_CLONE;		TypeTBL=CCHelpTBL.CloneTBL;				PropTBL=null;	break;	// 25	複製
				case 30:m_HelpType=T_LOCK;	TypeTBL=CCHelpTBL.LockTBL;				PropTBL=null;	break;				// 30	鎖鍊
				case 50:m_HelpType=T_BOMB_O;	TypeTBL=CCHelpTBL.Bomb_OATBL;				PropTBL=CCHelpTBL.Bomb_OBTBL;	break;// 50	墨水炸彈
				case 80:m_HelpType=T_MUCUS;		TypeTBL=CCHelpTBL.MucusTBL;				PropTBL=null;	break;			// 80	粘液
				case 160:m_HelpType=T_GHOST;	TypeTBL=CCHelpTBL.GhostTBL;				PropTBL=null;	break;			//160	塵封
			}
		} else {																				// AC. 古文明
			// Star-side stages use the CCStarHelpTBL tables and STAR_ values.
			switch( SumStage )
			{
				case 0:	m_HelpType=STAR_MATCH_3;TypeTBL=CCStarHelpTBL.Match_3TBL;	PropTBL=null;	break;				// 0	第一消
				case 1:	m_HelpType=STAR_MATCH_4;TypeTBL=CCStarHelpTBL.Match_4TBL;	PropTBL=null;	break;				// 1	四消
				case 4:  m_HelpType=STAR_MATCH_5;TypeTBL=CCStarHelpTBL.Match_5TBL;	PropTBL=null;	break;				// 4	五消
				case 6:  m_HelpType=STAR_PROP	;	TypeTBL=CCStarHelpTBL.PropA_TBL;	PropTBL=CCStarHelpTBL.PropB_TBL;	break;	// 6	道具
				case 20: m_HelpType=STAR_ICE; 	TypeTBL = CCStarHelpTBL.IceTBL; PropTBL = null;	break;				// 20	冰塊
				case 40: m_HelpType=STAR_LOCK;	TypeTBL=CCStarHelpTBL.LockTBL;	PropTBL=null;	break;				// 40	鎖鍊
				case 60: m_HelpType=STAR_STONE;	TypeTBL=CCStarHelpTBL.StoneTBL;	PropTBL=null;	break;				// 60	石墨
			}
		}

		// Example: gem journey stage 5 gives T_PROP (4), so row 4 of the hint table supplies the
		// two cells.
		if( m_HelpType != -1 )																	// AC. 有設ID就開啟HELP
		{
			setFlag(true);
			// Loads the stamp at the panel's row and column before the hint cells are read.
			HelpInfoInt();																		// 元素說明參數

			int Hint_TBL[][];
			// Each row holds R1, C1, R2 and C2 in columns 0 to 3, indexed by the help type.
			if( CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY )	Hint_TBL = CCHelpTBL.HintRC_TBL;		// AC. 珠寶旅程
			else											Hint_TBL = CCStarHelpTBL.HintRC_TBL;	// AC. 古文明

			m_R1=Hint_TBL[m_HelpType][0];	m_C1=Hint_TBL[m_HelpType][1];
			m_R2=Hint_TBL[m_HelpType][2];	m_C2=Hint_TBL[m_HelpType][3];
		}
	}

/****************************************************************************************************************/
	// 說明運作
	public void Run()
	{
		// Stops both before any help is chosen and after CloseHelp has reset the type at the end
		// of a fade-out.
		if( !CCMaze.IsRun() || m_HelpType == -1 )	return;

		// The alpha is updated before the panel is drawn, so the panel uses this frame's fade
		// level.
		ExecAlpha();
		ExecHint();
		HelpInfo();
		ExecJewelsStar();
		// The mark is shown again every frame, while MarkCtrl hides it whenever the game is not
		// running.
		CCMark.setVisible(true);
	}

/****************************************************************************************************************/
	private void ExecAlpha()
	{
		// The pre-increment means the fade-in starts on the ninth frame after Init reset the
		// counter. The counter keeps rising afterwards.
		if( isHelp() )	{		
			if( ++m_AlphaDly > 8 )	
				m_Alpha += CCPUB.getOffset( m_Alpha, 1.0, 0.7f );
		}
		else													
		{
			// Once the flag is cleared, alpha moves toward 0 by an offset from CCPUB.getOffset
			// with factor 0.1.
			m_Alpha += CCPUB.getOffset( m_Alpha, 0, 0.1f );
			// The help closes only when the alpha equals exactly 0.
			if( m_Alpha == 0 )			CloseHelp();
		}
		// The mark's alpha is pushed every frame, whether fading in or out.
		CCMark.setAlpha( m_Alpha );
	}
			
/****************************************************************************************************************/
	private void ExecHint()
	{
		// The star tip resets the hint object; every other type makes it point at the two stored
		// cells.
		if( CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR && m_HelpType == STAR_JEWELSSTAR )  cMaze.cHint.init();
		else	                                                                          cMaze.cHint.setHelpHint( m_R1,m_C1,m_R2,m_C2 );
	}

/****************************************************************************************************************/
	public boolean chkPos( int R, int C )
	{
		// True if (R, C) matches either hint cell. Example: with cells (2,3) and (2,4),
		// chkPos(2,4) is true and chkPos(3,4) is false.
		if( ( m_R1==R && m_C1==C ) || ( m_R2==R && m_C2==C ) )		return true;
		else														return false;
	}

/****************************************************************************************************************/
	public static void MarkCtrl()
	{
		// Static so it can be called without an instance; it only hides the mark and leaves the
		// help type alone.
		if( CCGame.g_CurState != CCDEF.STATE_RUNNING )
			CCMark.setVisible(false);
	}
	
/****************************************************************************************************************/			
	public static void CloseHelp()
	{
		// Leaves m_Flag as it is; Run stops because the type becomes -1.
		CCMark.setVisible(false);
		m_HelpType=-1;
	}

/****************************************************************************************************************/
	private void ExecJewelsStar()									// AC. 古文明
	{
		// Both gates must pass: JewelsStar mode, and an active star tip that has not begun fading
		// out.
		if( CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR ) return;
		if( !isHelp() || m_HelpType != STAR_JEWELSSTAR ) return;

		// Board touches stay disabled on every frame the star tip is shown.
		CCMaze.m_IsTouch = false;

		// The close button is drawn at x 462, 25 pixels above the panel's Y, which setJewelsStar
		// stored in the table.
		CCBTN.BTNFun(CCDEF.BTN_CLOSE, 967, 968, 462, CCStarHelpTBL.TipsPanelXY_TBL[m_HelpType][1] -25, SPD, true);		
	}

/****************************************************************************************************************/
	public void setJewelsStar()										// AC. 古文明
	{
		// Runs only in JewelsStar mode, in world A, stage 0, once per Init, and only after the
		// star has been made.
		if( CCGame.g_GameMode != CCDEF.MODE_JEWELSSTAR ) return;
		if( CCGame.g_SelWord != CCDEF.SEL_WORDA || CCGame.g_GameStage != 0 || m_IsJewelsStar )	return;
		if( !cMaze.cStar.m_IsStarMake ) return;

		// Touch is disabled before the waiting check, so it stays off even on calls that return at
		// the next line.
		CCMaze.m_IsTouch = false;
		// The tip waits until every cell on the board is waiting.
		if( !CCMaze.IsAllWaiting() )	return;

		int C = cMaze.cStar.m_Star_C;
		int R = cMaze.cStar.m_Star_R;

		// Setting m_IsJewelsStar here makes later calls return at the earlier gate.
		m_IsJewelsStar = true;
		setFlag(true);
		// The star tip has no type or prop tables.
		TypeTBL = PropTBL = null;

		m_HelpType=STAR_JEWELSSTAR;
		m_fTipsAlpha = 1.0f;
		m_nCurTipsType = m_HelpType;
		// The stamp is centred on the star's cell.
		CCMark.loadStamp(m_HelpType, CCMaze.getCell_CX( C ),CCMaze.getCell_CY(R), false );

		// Writes into the shared table: the panel X becomes 240 and Y the centre of the row two
		// below the star. Example: star in row 3 gives Y = getCell_CY(5).
		CCStarHelpTBL.TipsPanelXY_TBL[m_HelpType][0] = 240;
		CCStarHelpTBL.TipsPanelXY_TBL[m_HelpType][1] = CCMaze.getCell_CY(R+2);
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void HelpInfoInt()
	{
		// Picks the stamp setup that matches the table set used by chkHelp.
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {							// AC. 珠寶旅程
			GemJourneyInfo_Int(m_HelpType);
		} else {																// AC. 古文明
			JewelsStarInfoInt(m_HelpType);
		}
	}
		
	private void HelpInfo()
	{
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) 	GemJourneyInfo();		// AC. 珠寶旅程
		else 											JewelsStarInfo();		// AC. 古文明
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 說明對話框

	private void JewelsStarInfoInt(int tipsType)
	{
		// The tip alpha starts at 1, but JewelsStarInfo replaces it with m_Alpha every frame.
		m_fTipsAlpha = 1;
		m_nCurTipsType = tipsType;

		// The panel row and column in the table set where the stamp is loaded.
		int Row = CCStarHelpTBL.TipsPanelRC_TBL[tipsType][0];
		int Col = CCStarHelpTBL.TipsPanelRC_TBL[tipsType][1];
		CCMark.loadStamp(tipsType, CCMaze.getCell_CX( Col ),CCMaze.getCell_CY(Row), false );
	}

	private void JewelsStarInfo()
	{
		// The panel fades together with the mark.
		m_fTipsAlpha = m_Alpha;
		int X = CCStarHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][0];
		int Y = CCStarHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][1];
		// Vertical scale per tip type, so the panel can be stretched for longer text.
		float ScaleY = CCStarHelpTBL.TipsScaleOffsetY[m_nCurTipsType];
		Gbd.canvas.writeSprite( 966, X, Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, ScaleY, 0, false, false );		// ScaleYTBL
		// Text is centred on the panel X and shifted by the per-type Y offset, at 0.8 scale.
		Gbd.fontCache.writeString(CCStarHelpTBL.PropTipsString[m_nCurTipsType], 0, X,  Y + CCStarHelpTBL.TipsStringOffsetY[m_nCurTipsType], 7, 1.0f, 1.0f, 1.0f, m_fTipsAlpha, 0.8f, 0.8f, CCBitmapFont.HAlignment.CENTER);
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void GemJourneyInfo_Int(int tipsType) {				// AC. 珠寶旅程說明對話框

		// HelpInfoInt passes m_HelpType, so tipsType and the m_HelpType lookups below refer to the
		// same row.
		m_fTipsAlpha = 1;
		m_nCurTipsType = tipsType;

		int Row = CCHelpTBL.TipsPanelRC_TBL[m_HelpType][0];
		int Col = CCHelpTBL.TipsPanelRC_TBL[m_HelpType][1];
		CCMark.loadStamp(m_HelpType, CCMaze.getCell_CX( Col ),CCMaze.getCell_CY(Row), false );

		// 例外
		if( m_HelpType == T_FALL )													// AC. 幫助說明-第12關
			CCMark.fillRect( CCMaze.getCell_CX( Col ),CCMaze.getCell_CY(Row+2), 168, 16 );
	}

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void GemJourneyInfo() {
		m_fTipsAlpha = m_Alpha;
		// The panel position comes from the gem journey table for the current tip type.
		int X = CCHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][0];
		int Y = CCHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][1];
		Gbd.canvas.writeSprite( 962, X, Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
		// Text is left-aligned 157 pixels left of the panel centre, at 0.73 scale.
		Gbd.fontCache.writeString( CCHelpTBL.PropTipsString[m_nCurTipsType],0, X-157,  Y + CCHelpTBL.TipsStringOffsetY[m_nCurTipsType], 7 ,1.0f, 1.0f, 1.0f, m_fTipsAlpha,0.73f, 0.73f, CCBitmapFont.HAlignment.LEFT);

		// Y moves 66 pixels down to the row where the example boards are drawn.
		Y += 60+6;
		// T_CLR_H draws its own frames with a taller scale, so the default frames are skipped for
		// it.
		if( m_nCurTipsType != T_CLR_H )
		{
			// Two frames at X-76 and X+76 hold the left and right examples, and a centre sprite
			// sits between them.
			Gbd.canvas.writeSprite( 963, X-76, Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.9f, 0.9f, 0, false, false );
			Gbd.canvas.writeSprite( 963, X+76, Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.9f, 0.9f, 0, false, false );
			Gbd.canvas.writeSprite( 964, X, Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.7f, 0.7f, 0, false, false );
		}

		// Most cases draw a left example around X-76 and a right one around Center_X+76. T_BOMB_O
		// and T_GHOST use -86 and +66, and T_CROSS starts at -104.
		switch( m_nCurTipsType )
		{
			// Each side lays four base tiles at (0,+15), (-30,-15), (0,-15) and (+30,-15), with
			// jewels on top. The left side has jewel [2] in the middle of the top row and the
			// right side has it at the bottom.
			case T_MATCH_3:
			{
				// Center_X keeps the panel centre, so the right group is placed from the centre and
				// not from the shifted X.
				int Center_X = X;
				X -=76;
				Gbd.canvas.writeSprite( 152, X, Y+15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X-30, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X+30, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3], X-30, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3], X+30, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				X = Center_X+76;
				Gbd.canvas.writeSprite( 152, X, Y+15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X-30, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 152, X+30, Y-15 	, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3], X-30, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3], X+30, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2], X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );

				break;
			}
			// Four small jewels 26 pixels apart are centred on X-76 (offsets -39, -13, 13, 39).
			// The right side shows one full-size jewel with the Clr_VEffTBL animation.
			case T_MATCH_4:
			{
				int Center_X = X;
				X -=76;
				Gbd.canvas.writeSprite( TipsJewelsList[5],X-13,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[5],X-39,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[5],X+13,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[5],X+39,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				X = Center_X+76;
				Gbd.canvas.writeSprite( TipsJewelsList[5], X,    Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				CCPlayAct.ShowAct( CCActTBL.Clr_VEffTBL, X, Y, 6, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				break;
			}
			case T_CROSS:
			{
				int Center_X = X;
				// Five jewels form an L: a row at offsets 0, 26 and 52, then a column down at +52.
				// Example: Y 100 becomes 77 here and 101 after the +24 below.
				X -=104;  Y -=23;
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+ 0,  Y+ 0 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+26,  Y+ 0 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+52,  Y+ 0 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+52,  Y+23 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+52,  Y+46 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				X = Center_X+76;Y +=24;
				Gbd.canvas.writeSprite( TipsJewelsList[1], X,    Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				// The right jewel plays the first entry of CCJewels.JewelsBombTBL, at the same
				// frame rate (6) as the other animations.
				CCPlayAct.ShowAct( CCJewels.JewelsBombTBL[0], X, Y, 6, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				break;
			}
			case T_MATCH_5:
			{
				int Center_X = X;
				X -=76;
				// Five jewels 20 pixels apart at 0.4 scale, centred on X-76.
				Gbd.canvas.writeSprite( TipsJewelsList[3],X-40,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.4f, 0.4f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X-20,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.4f, 0.4f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X   ,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.4f, 0.4f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+20,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.4f, 0.4f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+40,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.4f, 0.4f, 0, false, false );
				X = Center_X+76;
				// The right side shows only the NodeMagicFF animation, with no jewel sprite under
				// it.
				CCPlayAct.ShowAct( CCActTBL.NodeMagicFF, X, Y, 6, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				break;
			}
			case T_PROP:
			{
				int Center_X = X;
				X -=76;
					// The left pair is the NodeMagicFF animation at -24 and a jewel with
					// Clr_VEffTBL at +24. The right side pairs a jewel with two InfoATBL sprites.
					CCPlayAct.ShowAct( CCActTBL.NodeMagicFF, X-24,  Y, 6, 1, 1, 1, m_fTipsAlpha, 0.8f, 0.8f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[5],X+24,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.8f, 0.8f, 0, false, false );
					CCPlayAct.ShowAct( CCActTBL.Clr_VEffTBL, X+24, Y, 6, 1, 1, 1, m_fTipsAlpha, 0.8f, 0.8f, 0, false, false );
				X = Center_X+76;
				Gbd.canvas.writeSprite( TipsJewelsList[5],X-24,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.8f, 0.8f, 0, false, false );
					CCPlayAct.ShowAct( CCActTBL.Clr_VEffTBL, X-24, Y, 6, 1, 1, 1, m_fTipsAlpha, 0.8f, 0.8f, 0, false, false );
				Gbd.canvas.writeSprite( CCNumActTBL.InfoATBL[12],X+10,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				Gbd.canvas.writeSprite( CCNumActTBL.InfoATBL[6] ,X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				break;
			}
			case T_STONE:
			{
				int Center_X = X;
				X -=76;
						// Both sides draw sprite 607 below a T of four jewels; the two sides swap
						// which spot holds jewel [1].
						Gbd.canvas.writeSprite( 607,X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3], X-30, Y- 0, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3], X   , Y-24, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3], X+30, Y- 0, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
				X = Center_X+76;
						Gbd.canvas.writeSprite( 607,X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3], X-30, Y+ 0, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y-24, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3], X+30, Y+ 0, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.46f, 0.46f, 0, false, false );
				break;
			}
			case T_FALL:
			{
				int Center_X = X;
				X -=76;
				// Each side shows a top row and a bottom row, with three overlapping sprites
				// stacked at Y+16. The two sides swap where jewel [4] sits.
				Gbd.canvas.writeSprite( 42,X,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[4],X+30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 250,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 252,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 253,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				X = Center_X+76;
				Gbd.canvas.writeSprite( 42,X,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[4],X+30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 250,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 252,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 253,X,  Y+16 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				break;
			}
			case T_ICE:
			{
				int Center_X = X;
				X -=76;
				// Each side is a plus shape with sprite 590 on its left arm. The sides swap jewels
				// [3] and [1] between the centre and the right arm.
				Gbd.canvas.writeSprite( 590,X-30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],    X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				X = Center_X+76;
				Gbd.canvas.writeSprite( 590,X-30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				break;
			}
			case T_CLR_H:
			{
				// The example row moves up 12 pixels. The frames are redrawn at 1.4 vertical scale
				// on the sides and full scale in the centre.
				Y -=12;
				Gbd.canvas.writeSprite( 963, X-76  , Y, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1.4f, 0, false, false );
				Gbd.canvas.writeSprite( 963, X+76  , Y, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1.4f, 0, false, false );
				Gbd.canvas.writeSprite( 964, X  , Y, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				int Center_X = X;
				// Four jewels in a column 24 pixels apart, at -36, -12, +12 and +36 from the
				// shifted Y.
				X -=76;	int YVal = Y-36;
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  YVal+ 0 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  YVal+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  YVal+48 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  YVal+72 , SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false );
				X = Center_X+76;
						// The right side is one full-size jewel with the Clr_HEffTBL animation.
						Gbd.canvas.writeSprite( TipsJewelsList[1], X, Y, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
						CCPlayAct.ShowAct( CCActTBL.Clr_HEffTBL, X, Y, 6, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false );
				break;
			}
			case T_CLONE:
			{
				int Center_X = X;
				X -=76;
						// Each side is a row of three jewels with one above the middle; jewel [3]
						// moves from the row's centre (left) to the top (right).
						Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				X = Center_X+76;
						Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );

				break;
			}
			case T_LOCK:
			{
				int Center_X = X;
				X -=76;
					// Sprite 583 is drawn over the jewel at (+30, -15) on both sides, and jewel
					// [4] moves from the top row to the bottom.
					Gbd.canvas.writeSprite( TipsJewelsList[3],X-30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[4],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 583,X + 30, Y -15, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );					// 鎖鍊
				X = Center_X+76;
					Gbd.canvas.writeSprite( TipsJewelsList[3],X-30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[3],    X, Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+30,  Y-15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[4],    X, Y+15 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 583,X + 30, Y -15, SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );					// 鎖鍊
				break;
			}
			case T_BOMB_O:
			{
				int Center_X = X;
					// The bomb example sits 10 pixels further left than the usual -76.
					X -=86;
				// Example: g_RunTime 50 gives 50/4 = 12, so FRM1 = 0 and FRM2 = 12. Each frame
				// lasts four ticks.
				int FRM1=CCGame.g_RunTime/4%3, FRM2=CCGame.g_RunTime/4%16;
				    Gbd.canvas.writeSprite( TipsIceBombList[2],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//墨水炸彈Y
				Gbd.canvas.writeSprite(826,X+30,Y,SPD,1,1,1,m_fTipsAlpha,0.5f,0.5f,0,false,false);//炸彈光圈
				Gbd.canvas.writeSprite( BombEffA_OTBL[FRM1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//炸彈效果A
				Gbd.canvas.writeSprite( BombEffB_OTBL[FRM2],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//炸彈效果B
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2],X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						// On the right side the bomb is at the centre and the jewel moves to X+30.
						X=Center_X+66;
				Gbd.canvas.writeSprite( TipsIceBombList[2],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//墨水炸彈Y
				Gbd.canvas.writeSprite(826,X,Y,SPD,1,1,1,m_fTipsAlpha,0.5f,0.5f,0,false,false);//炸彈光圈
				Gbd.canvas.writeSprite( BombEffA_OTBL[FRM1],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//炸彈效果A
				Gbd.canvas.writeSprite( BombEffB_OTBL[FRM2],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );//炸彈效果B
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2],X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[2],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				break;
			}
			case T_MUCUS:
			{
				int Center_X = X;
				X -=76;
				// Each side is a row of three with one more jewel; the 882 sprite sits above the
				// centre, and jewel [4] moves from the row (left) to below it (right).
				Gbd.canvas.writeSprite( TipsJewelsList[4],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				// The scale is multiplied by CCExec_OMucus.m_ScaleA and m_ScaleB, read every
				// frame, so the sprite follows that class's current values.
				Gbd.canvas.writeSprite( 882,X,  Y-24, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f*CCExec_OMucus.m_ScaleA, 0.46f*CCExec_OMucus.m_ScaleB, 0, false, false );
				X =Center_X+76;
				Gbd.canvas.writeSprite( TipsJewelsList[4],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X-30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( 882,X,  Y-24, SPD, 1, 1, 1, m_fTipsAlpha, 0.46f*CCExec_OMucus.m_ScaleA, 0.46f*CCExec_OMucus.m_ScaleB, 0, false, false );
				break;
			}
			case T_GHOST:
			{
				int Center_X = X;
				// A column of three at X-86 with one jewel to its right. The right side at +66
				// swaps jewels [1] and [3] between the centre and the right spot.
				X -=86;
				Gbd.canvas.writeSprite( TipsJewelsList[1],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[3],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
						X =Center_X+66;
				Gbd.canvas.writeSprite( TipsJewelsList[3],X+30,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y-24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
					Gbd.canvas.writeSprite( TipsJewelsList[1],X,  Y+24 , SPD, 1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false );
				break;
			}
		}
	}
}
