/*
 * Runs the level-select scene. Each frame it reads touch input and lets the player drag a row of
 * pages, each holding 20 level buttons. On release it snaps the row to a page, draws each visible
 * level as open or locked, and starts the level the player picks. isOpen counts unplayed levels in
 * call order, so every pass must reset that count with InitWillOpen and then test levels from 0
 * upward. Leaving the scene starts a fade to black, and the mode switch waits until the fade-out
 * callback reports the screen dark.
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
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLevel implements CCObject{

	private final int LEVEL_SPD=5;
	private final float SCALEAREA=0.18f;
	private final float SCALESPEED=0.005f;
	private final int[] LevelNumTBL={702,703,704,705,706,707,708,709,710,711};
	
	CCActEff cEff;
	
	public CCLevel( CCActEff Eff )
	{
		cEff=Eff;
	}
	public void Init()
	{
		if( CCGame.g_CurMode==CCDEF.SCENE_SELWORD )
		{
			m_Menu_X=0;
			m_Page_X=0;		
		}
		if( CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY )
		{
			// Gem journey has 40 levels on 2 pages of 20; any other mode has 60 levels on 3 pages.
			m_LevelMax=40;
			ControlInt(2);
		}else
		{
			m_LevelMax=60;
			ControlInt(3);
		}
		CCGame.g_RunTime=0;
		// From here Exit stays idle until g_NexMode differs from g_CurMode.
		CCGame.g_CurMode=CCGame.g_NexMode;	
		cEff.Init();
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.InitTouchMove();
		CCMedia.PlayGameMusic(false);
		ViewOpen();		
	}
	private int m_LevelMax;
	/**
	 * Called last in each frame. The first frame after g_NexMode changes starts the fade-out. The
	 * switch waits until CCMain's fadeOutCompleted sets g_IsViewDark.
	 */
	private void Exit()
	{	
		if( CCGame.g_CurMode==CCGame.g_NexMode ){return;}
		if( CCGame.g_ViewExec!=CCDEF.VIEWDARK){ViewDark();}
		
		if( CCGame.g_IsViewDark==true ){ CCGameRenderer.cMain.setMode(CCGame.g_NexMode); }
	}	

	private void ViewOpen()
	{
		CCPUB.loadText("menub.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0,CCDEF.FadeDLY);		
		CCGame.g_ViewExec=CCDEF.VIEWOPEN;
	}
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0,CCDEF.FadeDLY);		
		CCGame.g_ViewExec=CCDEF.VIEWDARK;		
	}
	public void onUpdate(float deltaTime) {		
		Main();
	}
	/**
	 * Touch is read before buttons and scrolling use it, and Exit runs last, so a scene change
	 * chosen this frame starts its fade in the same frame.
	 */
	private void Main()
	{
		CCHomeAdsInterface.getAdView().setAdClose();
		// Same lock as onTouchEvent, so touch writes from input events never overlap this read.
		synchronized(this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();		
		NewScale(0.1f,0.003f);
		Title();
		BTNMain();

		BTNSel();
		Control();
		ShowPage();
		LevelFun();
		cEff.Run();
			
		CCAd.Ad();
		CCMedia.MediaContrl();		
		Exit();
	}
	
	
	// 计算缩放 	
	private float m_NewCount;
	private float m_Newscale;
	
	/**
	 * Triangle wave for the unplayed-level marker. With Area 0.1 the scale is 1.0 when the count
	 * mod 0.2 is 0, falls to 0.9 when it is 0.1, then rises back to 1.0.
	 */
	public void NewScale(float Area,float Speed ){
		m_NewCount += CCPUB.getDeltaTime_H(Speed);
		m_Newscale = Math.abs( m_NewCount % (2*Area) - Area ) - Area + 1;
	}
	private void Title()
	{
		Gbd.canvas.writeSprite(649, 210, 90, 3);
		Gbd.canvas.writeSprite(CCWorld.WorldNum[CCGame.g_SelWord], 320, 90, 3);
	}	
	private void BTNMain()
	{
		CCBTN.BTNFun_Scale(CCDEF.BTN_BACK, 697, 698, 380, 680, 3, true);		
	}
	
	/**
	 * A level button starts a stage only when isOpen agrees, so locked buttons, which LevelFun
	 * still registers, do nothing.
	 */
	private void BTNSel()
	{
		CCBTN.BTNRun();
		switch( CCBTN.m_ExecBTN )
		{
			case CCDEF.BTN_BACK: CCPUB.setGameMode(CCDEF.SCENE_SELWORD); break;
		}
		int i;
		// Resets the unplayed count and tests levels from 0 upward, the same order LevelFun uses,
		// so both agree on which levels are locked.
		InitWillOpen();
		for (  i=0;i<m_LevelMax;i++)
		{
			if(isOpen(i)&& CCBTN.m_ExecBTN==CCDEF.BTN_LEVEL+i)
			{
				CCGame.g_GameStage=i;
				CCPUB.setGameMode(CCDEF.SCENE_RUN);
				break;
			}
		}
		// Clears the pressed button so it is not handled again next frame.
		CCBTN.m_ExecBTN=-1;
	}
	private int m_Menu_X;
	private int MENU_L;
	private int MENU_R;
	
	private int PAGE_L,PAGE_R;
	private int PAGE_S;
	private int PAGE_S21;
	private int m_Page_X;
	
	
	
	/**
	 * Sets the scroll limits for pages 480 pixels wide. With 2 pages the row may scroll from -240
	 * to 720, half a page past each end, and pages snap between 0 and 480.
	 */
	private void ControlInt( int Page )
	{
		PAGE_S=Page;
		PAGE_S21=PAGE_S/2;
		MENU_L=-240;
		MENU_R=PAGE_S*480-240;
		PAGE_L=0;
		PAGE_R=(PAGE_S-1)*480;
		m_Menu_X=0;		
		m_Page_X=0;			
		
		// Opens on the page holding the current stage; stage 25 starts at 480, the second page.
		if(CCGame.g_GameStage>=20){ m_Menu_X=480;m_Page_X=480;}
		if(CCGame.g_GameStage>=40){ m_Menu_X=960;m_Page_X=960;}
	}
	private final static int MOVESPEED=16;
	/**
	 * While touched, the row follows the drag and m_Page_X is zeroed to mark no target. After
	 * release, a target page is chosen from the position plus 20 times the last move amount, and
	 * the row eases toward it each frame.
	 */
	private void Control()
	{
		CCPUB.CHKTouchMove_X();
		if( CCPUB.IsTouch() )
		{	m_Menu_X+=CCPUB.getMoveArea();m_Page_X=0;}
		else
		{	
			if( m_Page_X == 0 )
			{
				m_Page_X=m_Menu_X+CCPUB.getMoveArea()*20;
				// Rounds to the nearest page: menu 300 with a move of 10 gives 500, and
				// (500+240)/480 = 1, so the target is 480.
				m_Page_X=(m_Page_X+240)/480*480;
				if( m_Page_X<PAGE_L) { m_Page_X=PAGE_L;}
				if( m_Page_X>PAGE_R) { m_Page_X=PAGE_R;}
			}
			m_Menu_X+=CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED));
		}
		if( m_Menu_X<MENU_L) { m_Menu_X=MENU_L;}
		if( m_Menu_X>MENU_R) { m_Menu_X=MENU_R;}
	}
	private float m_Count;
	private float m_Scale;
	/**
	 * Draws the page dots at 240 + (i - PAGE_S/2)*30, so 3 pages give 210, 240 and 270. The
	 * current page's dot pulses between scale 0.8 and 0.98.
	 */
	private void ShowPage( )
	{
		m_Count+=SCALESPEED;
		m_Scale=Math.abs( m_Count % (SCALEAREA*2) - SCALEAREA ) + 0.8f;		
		int i;
		// 获得当前页面
		int Cur= (m_Menu_X+240)/480;
		for(  i=0;i<PAGE_S;i++ )
		{
			if( i==Cur )
			{ Gbd.canvas.writeSprite(700,  (i-PAGE_S21)*30 + 240, 650, 3, 1, 1, 1, 1, m_Scale, m_Scale, 0,false, false); }
			else
			{ Gbd.canvas.writeSprite(699,  (i-PAGE_S21)*30 + 240, 650, 3); }
		}
	}
	
	/**
	 * Each page is 5 rows by 4 columns, 100 pixels apart. The level is page*20 + row*4 + column,
	 * and x is page*480 + 90 + column*100 - m_Menu_X. Page 1, row 0, column 2 is level 22 at x 290
	 * when the row rests on page 1.
	 */
	private void LevelFun()
	{
		int x,y;
		int Page;
		int R,C;
		int Lv;
		// Sampled once, so every button this frame sees the same click state.
		m_IsClick=CCPUB.IsClick();
		InitWillOpen(); 
		for( Page=0;Page<PAGE_S;Page++ )		
		{
			
			for( R=0;R<5;R++ )
			{
				for(  C=0;C<4;C++)
				{	
					Lv=R*4+C;
					x=90+C*100-m_Menu_X;
					y=180+R*100;
					ShowLevelInfo( Page*20 + Lv, Page*480 + x,y  );		
				}
			}
		}
	}	
	boolean m_IsClick;

	private void ShowLevelInfo( int Level, int X,int Y)
	{
		int Rating;
		boolean isOpen;
		// isOpen runs before the off-screen check, so hidden levels still advance the unplayed
		// count and lock the same way whatever page is shown.
		isOpen=isOpen(Level);
		// Skips drawing and button registration when the level's x is outside -40 to 520.
		if( X<-40 || X>520 ){return;}		
		if( isOpen )
		{
			CCBTN.BTNFun_Up(CCDEF.BTN_LEVEL+Level, 712, 714, X, Y, LEVEL_SPD, m_IsClick);						
			CCPUB.ShowNum(Level+1, X, Y,20,1,CCDEF.ALIGN_MID,LevelNumTBL,LEVEL_SPD);	
			if( CCSave.getLastScores(CCGame.g_SelWord, Level)==0 )
			{
				Gbd.canvas.writeSprite(715, X, Y-30, LEVEL_SPD, 1,1,1,1, m_Newscale, m_Newscale, 0,false,false);
			}
			else
			{
				Rating= CCSave.getRating(Level);
				
				// Filled stars fill the first Rating slots: rating 2 draws filled stars at X-22
				// and X and an empty one at X+22.
				for(int i=0;i<3;i++)
				{
					if( Rating>i )
					{	Gbd.canvas.writeSprite(716, X-22+i*22, Y+30, LEVEL_SPD);}
					else
					{	Gbd.canvas.writeSprite(717, X-22+i*22, Y+30, LEVEL_SPD);}
				}
			}			
		}
		else
		{
			CCBTN.BTNFun_Up(CCDEF.BTN_LEVEL+Level, 713, 714, X, Y, LEVEL_SPD, m_IsClick);						
			Gbd.canvas.writeSprite(718, X,Y,LEVEL_SPD);		
		}
	}
	private int m_WillOpen;
	
	private void InitWillOpen()
	{
		m_WillOpen=0;
	}
	
	/**
	 * Unless unlocking is forced, a played level (score not 0) is always open, and only the first
	 * four unplayed levels met since InitWillOpen are open. With levels 0 to 2 played, levels 3 to
	 * 6 are open and 7 onward stay locked.
	 */
	private boolean isOpen(int Stage)
	{	
		boolean Result=true;
		if( CCDEF.T_STAGEUNLOCK==false )
		{
			if( CCSave.getLastScores(CCGame.g_SelWord, Stage)==0 )
			{
				if( m_WillOpen<4 )
				{	m_WillOpen++;}
				else
				{	Result=false;}
			}
		}
		return Result;	
	}
	/**
	 * The back key acts like the on-screen back button and is consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( keyCode== KeyEvent.KEYCODE_BACK )
		{
			CCBTN.ExecBTN(CCDEF.BTN_BACK);return true;
		}
		return false;
	}
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Stores touch down, move and up under the lock that Main reads with, and always returns
	 * false.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int x,y;
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{	
			x= (int) event.getX();
			y= (int) event.getY();
			synchronized(this) {
			CCTouch.TouchDown_W(x, y);	
			 };
			} 
		else if
		( event.getAction() == MotionEvent.ACTION_MOVE )
		{x= (int) event.getX();
		y= (int) event.getY();
		synchronized(this) {
		CCTouch.TouchMove_W(x, y);
		};
		}
		else if( event.getAction() == MotionEvent.ACTION_UP)
		{
			x= (int) event.getX();
			y= (int) event.getY();
			synchronized(this) {
				CCTouch.TouchUp_W(x, y);
				};
		}
		return false;
		}
}
