/*
 * Runs the world-selection screen: a horizontally scrolling strip of 480-pixel pages, one per
 * world, each showing its icon, rating and played-level progress. Init loads per-world lock and
 * progress tables from CCSave, centres the strip on the last selected world and fades in. After
 * that, onUpdate drives Main every frame, which reads touch input, scrolls and snaps the strip,
 * draws the page dots and panels, turns a pressed button into a scene change and fades out once a
 * new mode is requested. Touch events reach CCTouch through onTouchEvent under the same lock that
 * Main holds while reading them.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld implements CCObject  {

	// NumTBL
	private final int WORLDMAX = 5;
	/**
	 * Per-page tables filled once in Init and indexed by page number 0..WORLDMAX-1.
	 */
	private boolean WorldLock[] = new boolean[WORLDMAX];
	private boolean LastLevel[] = new boolean[WORLDMAX];
	private int RateNumTBL[] = new int[WORLDMAX];
	private int LevelNumTBL[] = new int[WORLDMAX];
	
	public static final int WorldNum[] = {
		650, 651, 652, 653, 654, 655, 656, 657, 658,
	};
	
	/**
	 * Together these give a triangle-wave pulse in ShowPage: one full cycle takes 0.36 / 0.005 =
	 * 72 frames.
	 */
	private final float SCALEAREA = 0.18f;
	private final float SCALESPEED = 0.005f;
	
	/**
	 * ShowWordInfo passes the whole table to CCPUB.ShowNum and draws entry 10 on its own between
	 * two numbers.
	 */
	private final int WorldNumATBL[] = { 
			674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684,};
	
	private final int WorldNumBTBL[] = { 
			685, 686, 687, 688, 689, 690, 691, 692, 693, 694, 695,};	

	private final int WorldIconA[] = {659, 660, 661, 662, 663, 664, 665,};
	private final int WorldIconB[] = {667, 668, 669, 670, 665,};
	
	private int[] m_WorldIconTBL;
	
	private final int WorldFlag[] = {CCDEF.BTN_WORDA,CCDEF.BTN_WORDB,CCDEF.BTN_WORDC,CCDEF.BTN_WORDD,CCDEF.BTN_WORDE,CCDEF.BTN_WORDF,};
	
	private static final int MOVESPEED = 16;

	// define value
	private int m_Menu_X;
	/**
	 * Scroll state in strip pixels: page i spans i*480 to (i+1)*480, and m_Menu_X is the strip
	 * position under the screen centre.
	 */
	private int m_Menu_L;
	private int m_Menu_R;
	private int m_Page_X;
	private int m_Page_L;
	private int m_Page_R;
	private int m_Page_S;
	private int m_Page_S21;	
	private int m_MaxLevel;
	private int m_Comingsoon;
	private float m_Scale;
	private float m_Count;
	private final float RGBVAL=0.5f;


	
	public void Init()
	{
		CCGame.g_RunTime = 0;
		CCGame.g_GameStage = 0;
		CCGame.g_CurMode = CCGame.g_NexMode;	
		
		// set world page set page number
		m_Menu_X = CCGame.g_SelWord * 480 + 240;
		m_Page_X = 0;
		ControlInt();
		
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
		{
			m_WorldIconTBL = WorldIconA;
		}else{
			m_WorldIconTBL = WorldIconB;
		}
		
		// chk show number
		for(int i = 0; i < WORLDMAX ; i++)
		{
			int WorldIdx = i + CCDEF.SEL_WORDA;
			// m_MaxLevel is overwritten on every pass; ShowWordInfo asks for each page's own.
			m_MaxLevel = CCSave.getWorldLevelMax(WorldIdx);
						
			WorldLock[i] = chkWordLock(WorldIdx);
			// Holds CCSave.chkStageWillOpen for the world's last level index (max minus one);
			// chkWordLock reads these entries to decide whether the next world opens.
			LastLevel[i] = CCSave.chkStageWillOpen(WorldIdx, m_MaxLevel-1);
			RateNumTBL[i] = CCSave.getWorldRatingNum(WorldIdx);
			LevelNumTBL[i] = CCSave.getPlayedCount(WorldIdx);
		}
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		ViewOpen();
	}
	
	private void Exit()
	{
		// Init copies g_NexMode into g_CurMode, so this stays idle until a button requests another
		// scene. The fade-out starts once, and the mode switch waits until g_IsViewDark reports
		// the screen is dark.
		if(CCGame.g_CurMode != CCGame.g_NexMode )
		{		
			if(CCGame.g_ViewExec != CCDEF.VIEWDARK )
			{
				ViewDark();
			}
			if(CCGame.g_IsViewDark == true)
			{		
				CCGameRenderer.cMain.setMode(CCGame.g_NexMode);  
			}
		}		
	}	
	
	private void ViewOpen()
	{
		CCPUB.loadText("menub.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
	}
	
	private void ViewDark()
	{	
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}
	
	private void Main()
	{
		CCHomeAdsInterface.getAdView().setAdClose();
		// This is the same lock onTouchEvent takes, so touch state is not changed mid-read by the
		// input thread.
		synchronized(this){
			CCTouch.ReadTouch();
		}			
		CCPUB.RunTime();
		// Scrolling runs before drawing so panels use this frame's position, and BTNMain registers
		// buttons before BTNSel reads which one fired.
		Control();
		
		
		ShowPage();
		BTNMain();
		BTNSel();
		CCAd.Ad();
		CCMedia.MediaContrl();
		Exit();
	}	
	
	
	private void ControlInt()
	{
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
		{
			m_Page_S = 5;
		}else{
			m_Page_S = 2;
		}
		
		m_Comingsoon = 6;
		// Centres the page dots: with 5 pages, j runs -2..2, giving dots at x = 180..300.
		m_Page_S21 = m_Page_S /2;
		
		m_Menu_L = 0 + 16;
		// The drag limits reach past the outer page centres (240 and, for 5 pages, 2160) to 16 and
		// 2384, allowing overscroll before snapping back.
		m_Menu_R = (m_Page_S) * 480 - 16 ;
		
		m_Page_L = 0 + 240;
		m_Page_R = (m_Page_S-1) * 480 + 240;
	}

	private void Control()
	{
		CCPUB.CHKTouchMove_X();
		
		if(CCPUB.IsTouch() == true)
		{
			m_Menu_X += CCPUB.getMoveArea();
			// Zero marks "no snap target yet". Real targets are always at least 240, so they never
			// collide with it.
			m_Page_X = 0;
		}else{		
			if(m_Page_X == 0 )
			{
				// On the first frame after release, adds ten times the last move as a fling, then
				// truncates to a page and takes its centre. Example: 700 with a move of -30 gives
				// 400, then 400/480 = 0, so the target is 240.
				m_Page_X = m_Menu_X + CCPUB.getMoveArea() * 10;
				m_Page_X = m_Page_X/480;
				m_Page_X = m_Page_X * 480;
				m_Page_X += 240;
				
				if(m_Page_X <m_Page_L )
				{
					m_Page_X = m_Page_L;
				}
				if(m_Page_X >m_Page_R )
				{
					m_Page_X = m_Page_R;
				}
				
			}
			// Eases toward the target each frame by an amount scaled with frame time.
			m_Menu_X += CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED));
		}
		
		if(m_Menu_X < m_Menu_L)
		{
			m_Menu_X = m_Menu_L;
		}
		
		if(m_Menu_X > m_Menu_R)
		{
			m_Menu_X = m_Menu_R;
		}
		
	}
	
	private void ShowPage()
	{	
		m_Count += SCALESPEED;
		// Triangle wave between 0.8 and 0.98: m_Count 0 gives 0.98, 0.18 gives 0.8, and 0.36
		// returns to 0.98.
		m_Scale = Math.abs(m_Count % (SCALEAREA*2) - SCALEAREA) + 0.8f;
				
		// Page currently under the screen centre; its dot is drawn with the pulsing scale.
		int Cur = m_Menu_X/480;
		
		int i,j;
		for(i = 0; i < m_Page_S ; i ++)
		{
			j = i - m_Page_S21;
			
			if(i == Cur)
			{
				Gbd.canvas.writeSprite(700, 240 + j*30, 620, 3,  1.0f, 1.0f, 1.0f,1.0f,  m_Scale, m_Scale,  0,false,false);
			}else{
				Gbd.canvas.writeSprite(699, 240 + j*30, 620, 3);
			}
		}
	}
	
	private void BTNMain()
	{
		// TITLE
		Gbd.canvas.writeSprite(666, 240, 80, 3);
		boolean IsLock;
		
		int i;
		int X_Sel;
		int X,Y = 340;
		for(i = 0 ; i< m_Page_S; i++)
		{
			IsLock = WorldLock[i];
			
			// Debug switch that shows every world as open.
			if(CCDEF.T_WORLDUNLOCK == true)
			{
				IsLock = false;
			}
			X_Sel =(i+1)* 480;	
			// Screen x of page i's panel: with m_Menu_X at 240, page 0 sits at 240 and page 1 at
			// 720, off screen.
			X = X_Sel - m_Menu_X;
			ShowWordInfo(IsLock, i,X,Y,3);
			
			if(m_Comingsoon != i )
			{
				// Locked worlds get no button, so they can be seen but not selected.
				if(IsLock == false)
				{
					CCBTN.BTNFun_ZOOM( WorldFlag[i], m_WorldIconTBL[i],
							X,Y, 3, CCPUB.IsClick());
				}
			}
		}
		CCBTN.BTNFun_Scale(CCDEF.BTN_BACK, 697,698, 380,680, 3, true);
	}
	
	private void BTNSel()
	{
		CCBTN.BTNRun();
		
		switch(CCBTN.m_ExecBTN)
		{
		case CCDEF.BTN_WORDA:
		case CCDEF.BTN_WORDB:
		case CCDEF.BTN_WORDC:
		case CCDEF.BTN_WORDD:
		case CCDEF.BTN_WORDE:
		case CCDEF.BTN_WORDF:
			CCGame.g_SelWord = CCBTN.m_ExecBTN - CCDEF.BTN_WORDA + CCDEF.SEL_WORDA;
			CCPUB.setGameMode(CCDEF.SCENE_LEVEL);
			break;
		case CCDEF.BTN_BACK:
			CCPUB.setGameMode(CCDEF.SCENE_MENU);
			break;
		}
		// Cleared every frame so a press is acted on only once.
		CCBTN.m_ExecBTN = -1;	
	}
	
	private void ShowWordInfo(boolean IsLock, int Idx, int XVal, int YVal, int SPD)
	{
		int X = XVal;
		int RateNum = RateNumTBL[Idx];
		int LevelNum = LevelNumTBL[Idx];
		int MaxLevel = CCSave.getWorldLevelMax(Idx);
		
		// Float division gives the fill fraction of the progress bar, e.g. 12 played of 30 gives
		// 0.4. A MaxLevel of 0 yields Infinity or NaN, not an exception.
		float ScaleX = (float) LevelNum/ MaxLevel;
		
		// 次
		Gbd.canvas.writeSprite(649, XVal + 20 - 40, YVal - 170, SPD);
		
		Gbd.canvas.writeSprite( WorldNum[Idx], XVal + 20 + 70, YVal- 170, SPD);
		

		// A page whose index equals m_Comingsoon shows only its icon and a marker, with no rating,
		// progress or button.
		if(m_Comingsoon == Idx)
		{
			Gbd.canvas.writeSprite(m_WorldIconTBL[Idx], XVal, YVal,  SPD,1.0f, 1.0f, 1.0f,1.0f,1.0f, 1.0f,0, false, false);
			Gbd.canvas.writeSprite(699, X, YVal + 190, SPD,1.0f, 1.0f, 1.0f,1.0f,1.0f, 1.0f,0,false, false);
		}else{
			// Lock
			if(IsLock)
			{
				// Locked icon drawn at half brightness, with the lock sprite over it.
				Gbd.canvas.writeSprite(m_WorldIconTBL[Idx], XVal, YVal, SPD, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0, false, false);
				Gbd.canvas.writeSprite(665, XVal, YVal, SPD);
			}else{
				// Rate
				Gbd.canvas.writeSprite(671, X, YVal + 190, SPD);				
				CCPUB.ShowNum(RateNum, X - 20-16, YVal+190-16, 18, 1, CCDEF.ALIGN_RIGHT,WorldNumATBL, SPD);
				Gbd.canvas.writeSprite(WorldNumATBL[10], X -20 + 0, YVal+190-16, SPD);
				CCPUB.ShowNum(120, X - 20 + 16, YVal+190-16, 18, 1, CCDEF.ALIGN_LEFT,WorldNumATBL, SPD);
				Gbd.canvas.writeSprite(701, X-25 + 90, YVal+190-16, SPD);
				
				// 星
				Gbd.canvas.writeSprite(672, X-35, YVal+190+18, SPD);				
				CCPUB.ShowActCut_R(673, X-35, YVal+190+18, SPD, ScaleX);
				Gbd.canvas.writeSprite(696, X-75 + 0, YVal+190+18, SPD);
				//Maxまで
				CCPUB.ShowNum(LevelNum, X+35-12, YVal+190+18, 12, 1, CCDEF.ALIGN_RIGHT,WorldNumBTBL, SPD);
				Gbd.canvas.writeSprite(WorldNumBTBL[10], X+35 + 0, YVal+190+18, SPD);
				CCPUB.ShowNum(MaxLevel, X+35 + 12, YVal+190+18, 12, 1, CCDEF.ALIGN_LEFT,WorldNumBTBL, SPD);
			}
		}
	}
	
	private boolean chkWordLock(int WordSel)
	{
		// World 0 is always open. World k from 1 to 5 opens only when LastLevel[k-1] is set, and
		// any other value counts as locked.
		switch (WordSel) {
		case 0:
			return false;
		case 1:
			if (LastLevel[0] == true) {
				return false;
			}
			break;
		case 2:
			if (LastLevel[1] == true) {
				return false;
			}
			break;
		case 3:
			if (LastLevel[2] == true) {
				return false;
			}
			break;
		case 4:
			if (LastLevel[3] == true) {
				return false;
			}
			break;
		case 5:
			if (LastLevel[4] == true) {
				return false;
			}
			break;
		}

		return true;
	}

	public @Override boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Only down, move and up actions are forwarded. The event is never reported as consumed.
	 */
	public @Override boolean onTouchEvent(MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchDown_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchMove_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchUp_W(x, y);
			}
		}
		return false;
	}

	public @Override boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key goes through CCBTN like the on-screen back button, which
			// BTNSel turns into a switch to the menu scene.
			CCBTN.ExecBTN(CCDEF.BTN_BACK);
			return true;
		}
		return false;
	}

	public @Override void onUpdate(float deltatime) {
		Main();
	}

}
