/*
 * Shows the splash screen while the game loads. Successive frames load home ads, load saves,
 * sound, ads, rating and font, start music, and then load the remaining sprite data once the
 * fade-in has finished. The scene leaves for the menu only when that load is done and more than
 * three seconds have passed since Init. Before leaving it resets the stage, mode and selected
 * world.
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
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCMark;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject{
	private int m_Stage;
	private long m_TimeEnd;
	private long m_TimeBeg;
	
	public CCLogo(  )
	{
		
	}
	public void Init()
	{				
		// Stage 0 only advances to 1, so the loading steps begin one frame later.
		m_Stage=0;
		CCGame.g_IsLoadACT=false;
		CCGame.g_IsLoading=true;
	    InitTime();
		CCGame.g_CurMode=CCGame.g_NexMode;
		ViewOpen();	
	}
	private void Exit()
	{
		// Waits for both the sprite data and the three-second minimum.
		if( CCGame.g_IsLoadACT==false || CountTime()==false  ){ return; }
		if( CCGame.g_ViewExec!=CCDEF.VIEWDARK){ViewDark();}	
		CCGame.g_GameStage=0;
		CCGame.g_GameMode=CCDEF.MODE_GEMJOURNEY;
		CCGame.g_SelWord=CCDEF.SEL_WORDA;
		CCPUB.setGameMode(CCDEF.SCENE_MENU);
		// The switch happens in this same frame; ViewDark only sets the flag and starts no fade.
		CCGameRenderer.cMain.setMode( CCDEF.SCENE_MENU );
		CCGame.g_IsLoading=false;		
		CCGame.g_GooglePlayLink=	CCHomeAdsInterface.getAppUrl();	
	}
		
	
	private void ViewOpen()
	{
		CCGame.g_ViewExec=CCDEF.VIEWOPEN;
		CCPUB.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0,CCDEF.FadeDLY);		
	}
	private void ViewDark()
	{
		CCGame.g_ViewExec=CCDEF.VIEWDARK;			
	}
	public void onUpdate(float deltaTime) {
		Main();
	}
	
	private void Main()
	{
		synchronized(this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();				
		// Each case runs on its own frame. Case 4 repeats every frame so LoadACT can wait for the
		// fade-in.
		switch (m_Stage) {
		case 1:
			LoadHomeAds();
			m_Stage++;
			break;
		case 2:
			GameInit();
			m_Stage++;
			break;
		case 3:
			CCMedia.PlayGameMusic(false);
			m_Stage++;
			break;
		case 4:
			LoadACT();
			break;
		default:
			m_Stage++;
			break;
		}
		ShowAct();
		Exit();
	}			
	public void GameInit()
	{
		CCSave.LoadData();		
		CCMedia.InitSound();			
		CCHomeAdsInterface.setAdVisible(true);
		CCHomeAdsInterface.setAdViewLayout(12);		
		CCRate.Init();
		CCGame.g_IsHelp=false;
		Gbd.fontCache.loadFont(
		Gbd.files.internal("font/help.fnt"), 
		Gbd.files.internal("font/help.png"), 
		0, false);
		CCMark.init(1, 6);
	}
	private void LoadHomeAds()
	{
		CCHomeAdsInterface.loadHomeAds();
	}
	private void ShowAct()
	{
		Gbd.canvas.writeSprite(0, 240, 400, 7);
		CCAd.Ad();
	}

	private void LoadACT()
	{
		// g_IsViewOpen is set by CCMain's fadeInCompleted; setting g_IsLoadACT first makes the
		// load run once.
		if( CCGame.g_IsViewOpen==true  && CCGame.g_IsLoadACT==false )
		{
			CCGame.g_IsLoadACT=true;
			CCMain.LoadAct();
		}
	}
	private void InitTime()
	{
		m_TimeBeg=System.currentTimeMillis();
	}
	/**
	 * Returns true once more than 3000 ms have passed since InitTime.
	 */
	private boolean CountTime()
	{
		boolean Result=false;
		m_TimeEnd=System.currentTimeMillis();
		if( m_TimeEnd-m_TimeBeg >3000 ){Result=true;}
		return Result;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Forwards touches the same way as the other scenes, under the lock Main reads with.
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
		else if( event.getAction() == MotionEvent.ACTION_MOVE )
		{			
			x= (int) event.getX();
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
