/*
 * Runs the main menu scene, one frame per onUpdate call, after Init has reset the shared game
 * state, faded the view in and registered this object for login status changes. Touch input
 * arrives through onTouchEvent and is stored in CCTouch under a lock on this object; Main reads it
 * back under the same lock. Each frame lays out the menu buttons, handles the one pressed, then
 * runs ads and media. Exit switches scenes in two steps through the shared CCGame mode fields.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.telvofen.plugin.FacebookInterface;
import com.telvofen.plugin.FbLoginStatusListener;

public class CCMenu implements CCObject,FbLoginStatusListener{
	/**
	 * Cached login state, refreshed from FacebookInterface.isLogin() in Init and in both listener
	 * callbacks.
	 */
	private boolean isLogin=false;
	
	@Override
	public void login()
	{
		// Re-queries the status instead of assuming true, so a login callback still leaves the
		// real state.
		isLogin=FacebookInterface.isLogin();
	}
	@Override
	public void logout() 
	{
		isLogin=FacebookInterface.isLogin();		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// The back key only queues the exit button; BTNSel handles it on a later frame and
				// opens the exit scene. Returning true consumes the key.
				CCBTN.ExecBTN(CCDEF.BTN_EXIT);
				ret = true;
				break;
		}
		
		return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			int x = (int)event.getX();
			int y = (int)event.getY();
			// Shares this lock with ReadTouch in Main, so the input thread's writes and the update
			// thread's read don't interleave.
			synchronized(this)
			{
				CCTouch.TouchDown_W(x, y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized(this)
			{
				CCTouch.TouchMove_W(x, y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int x = (int)event.getX();
			int y = (int)event.getY();
			synchronized(this)
			{
				CCTouch.TouchUp_W(x, y);
			}
		}	
		return false;
	}
	
	@Override
	public void onUpdate(float deltatime) 
	{
		Main();
	}	

	public void Init()
	{		
		Initialize();
		ViewOpen();

		isLogin=FacebookInterface.isLogin();
		FacebookInterface.setLoginStatusListener(this);
	}
	
	private void Initialize()
	{
		CCGame.g_RunTime = 0;
		// Adopting the next mode makes Exit's comparison false until a button requests another
		// scene.
		CCGame.g_CurMode = CCGame.g_NexMode;
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();	
	}
	
	private void Exit()
	{
		// The first frame with a new mode requested starts the fade-out; the VIEWDARK guard keeps
		// it from restarting. Only once g_IsViewDark is set does the renderer switch modes.
		if (CCGame.g_CurMode != CCGame.g_NexMode)
		{
			if (CCGame.g_ViewExec != CCDEF.VIEWDARK) ViewDark();
			if (CCGame.g_IsViewDark) CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}
	
	private void ViewOpen()
	{
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
		
		if (CCGame.g_IsLoading)
		{
			CCGame.g_IsLoading = false;  //coming from loading: already open, no fade-in
		}
		else
		{		
			CCPUB.loadText("menua.tex", 0, 0);
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		}
	}
	
	private void ViewDark()
	{
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
	}
	
	private void Main()
	{
		CCHomeAdsInterface.getAdView().setAdOpen();
		
		synchronized(this)
		{
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
		
		// Buttons are declared before BTNSel so that BTNRun checks the layout of this frame.
		BTNMain();
		BTNSel();
		
		CCAd.Ad();
		CCMedia.MediaContrl();
		
		Exit();
	}
	
	
	private void BTNMain()
	{ 
		//begin
		CCBTN.BTNFun_Scale(CCDEF.BTN_GEMJOURNEY, 644, 642, 240, 380, 3, true);
		
		//start
		CCBTN.BTNFun_Scale(CCDEF.BTN_JEWELSSTAR, 643, 642, 240, 480, 3, true);

		//more
		CCBTN.BTNFun_Scale(CCDEF.BTN_MORE, 645, 642, 240, 580, 3, true);
		
		// The sound button sits 70 pixels above the music button, so 680 places them at 610 and
		// 680.
		int Menu_Y = 680;
		if(CCHomeAdsInterface.getAdView().isAdSetoff()){
			Menu_Y -= 728;   
		}
		
		//sound
		CCPUB.SoundBTN(430 , Menu_Y-70, 3, true);
		//music
		CCPUB.MusicBTN(430, Menu_Y, 3, true);
	}
	
	private void BTNSel()
	{
		CCBTN.BTNRun();
		
		switch (CCBTN.m_ExecBTN)
		{
			case CCDEF.BTN_JEWELSSTAR:   //start
				
					CCGame.g_GameMode=CCDEF.MODE_JEWELSSTAR;
					CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
				
				break;
				
			case CCDEF.BTN_GEMJOURNEY:  //begin
				
					CCGame.g_GameMode=CCDEF.MODE_GEMJOURNEY;
					CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
				
				break;
			case CCDEF.BTN_MORE:  //more
			
				CCHomeAdsInterface.searchApps();
				// Re-running Initialize resets the run time, buttons and touch state after the app
				// search returns.
				Initialize();
				
				break;
			
			case CCDEF.BTN_SOUND://sound
				CCPUB.setSoundStatus();
				break;
			
			case CCDEF.BTN_MUSIC://music
				CCPUB.setMusicStatus();
				break;
			
			case CCDEF.BTN_EXIT: CCPUB.setGameMode(CCDEF.SCENE_EXIT); //exit dialog
				break;
				
			case CCDEF.BTN_CONNECT_F:    //facebook login
				FacebookInterface.login(); //isLogin is refreshed by the login status listener
				
				break;
			
			case CCDEF.BTN_LOGOUT_F:    //facebook logout
				FacebookInterface.logout();
				break;
			
			case CCDEF.BTN_RATE:  //rate
				CCPUB.Rate();
				break;
				
		}
		// Any handled press hides both the home and the interstitial ads.
		if(CCBTN.m_ExecBTN!= -1) {
			CCHomeAdsInterface.setHomeAdsVisible(false);
			CCHomeAdsInterface.setInterstitialAdsVisible(false);
		}
		// Clearing to -1 keeps the same press from being handled again next frame.
		CCBTN.m_ExecBTN = -1;
	}
	
	
	
}
