/*
 * Runs the gameplay scene as a per-frame state machine keyed on CCGame.g_CurState. Each Main call
 * reads touch, runs the current state's handler, then the info bar, buttons, effects, ads, media,
 * the pause screen and the back key. SystemState then commits the requested g_NexState and runs
 * that state's entry actions once. SystemResponse turns an app pause into the pause state,
 * ResetPara rolls the magic clear counter, and Exit fades out once another scene is requested.
 * Init starts a new stage; Resume only reopens the view and keeps the game state.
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
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;
import com.telvofen.plugin.FacebookInterface;

public class CCRun implements CCObject
{
	/**
	 * Backgrounds for the gem journey mode: the row is g_SelWord and the column is g_GameStage/20.
	 * Stage 25, for example, uses column 1. With five rows and three columns, g_SelWord must be
	 * 0–4 and g_GameStage 0–59, or the lookup throws.
	 */
	private static final String[][] SceneScrATBL = 
	{
		{"scene10.tex", "scene11.tex", "scene11.tex"},
		{"scene20.tex", "scene21.tex", "scene21.tex"},
		{"scene30.tex", "scene31.tex", "scene31.tex"},
		{"scene40.tex", "scene41.tex", "scene41.tex"},
		{"scene50.tex", "scene51.tex", "scene51.tex"},
};

	/**
	 * Same layout for the other mode, with the first two textures of each row swapped.
	 */
	private static final String[][] SceneScrBTBL = 
	{
		{"scene11.tex", "scene10.tex", "scene11.tex"},
		{"scene21.tex", "scene20.tex", "scene21.tex"},
		{"scene31.tex", "scene30.tex", "scene31.tex"},
		{"scene41.tex", "scene40.tex", "scene41.tex"},
		{"scene51.tex", "scene50.tex", "scene51.tex"},
};
				
	/**
	 * The maze is owned by this scene, while the effects object comes from the constructor.
	 */
	CCMaze cMaze = new CCMaze();
	CCActEff cEff;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// The back key is only flagged here; KeyBackFun acts on it during Main.
			CCTouch.KeyBack(true);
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
	
	public CCRun(CCActEff Eff)
	{
		this.cEff = Eff;
	}
	
	public void Init()
	{
		CCGame.g_RunTime = 0;
		
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		
		CCGame.g_CurMode = CCGame.g_NexMode;
		// The current state is cleared and STATE_INIT is requested, so SystemState sees a change
		// and commits INIT, and its case in Main then runs.
		CCGame.g_CurState = 0;
		CCPUB.setGameState(CCDEF.STATE_INIT);
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		
		CCPUB.AddGameStage(0);
		
		CCMedia.PlayGameMusic(false);
		ViewOpen();
	}
	
	public void Resume()
	{
		// Unlike Init, this keeps the game state, buttons and stage, resetting only the pause
		// flags and touch before fading back in.
		CCGame.g_CurMode = CCGame.g_NexMode;
		
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		
		CCTouch.InitTouch();
		ViewOpen();
	}
	
	private void Exit()
	{
		if (CCGame.g_CurMode != CCGame.g_NexMode)
		{
			if (CCGame.g_ViewExec != CCDEF.VIEWDARK) ViewDark();
			if (CCGame.g_IsViewDark) CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}
	
	private void ViewOpen()
	{
		if (CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
			CCPUB.loadText(SceneScrATBL[CCGame.g_SelWord][CCGame.g_GameStage/20], 0, 0);
		else
			CCPUB.loadText(SceneScrBTBL[CCGame.g_SelWord][CCGame.g_GameStage/20], 0, 0);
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
		synchronized(this)
		{
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
    	
    	switch (CCGame.g_CurState)
    	{
    		// Builds effects and maze for a new stage, then moves to the prompt.
    		case CCDEF.STATE_INIT:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			cEff.Init();
    			cMaze.Init();
    			cMaze.InitAgain();
    			CCPUB.setGameState(CCDEF.STATE_PROMPT);	
    			break;
    		case CCDEF.STATE_INITAGAIN:
    			// When the no-move flag is set, play resumes directly and skips the effects reset
    			// and the prompt.
    			if(CCExec_NoMove.m_IsNoMoved) {   //no move?
    				CCPUB.setGameState(CCDEF.STATE_RUNNING);
    			}
    			else {
		    		cEff.Init();
		    		CCPUB.setGameState(CCDEF.STATE_PROMPT);
	    		}
    			CCHomeAdsInterface.getAdView().setAdClose();
	    		cMaze.InitAgain();
    			break;
    		case CCDEF.STATE_PROMPT:
    			// Gem journey shows its task window; the other mode goes to STATE_LEVEL, whose
    			// entry sends message 2 to cMSG.
    			if(CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
    				CCPUB.setGameState(CCDEF.STATE_TASK);
    			else
    				CCPUB.setGameState(CCDEF.STATE_LEVEL);
    			break;
    		case CCDEF.STATE_TASK:
    			CCExec_Window.TaskWindow(240, 360);
    			break;
    		case CCDEF.STATE_RUNNING:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			cMaze.Main();
    			break;
    		case CCDEF.STATE_PAUSE:
    			CCHomeAdsInterface.getAdView().setAdOpen();    //pause
    			CCPUB.setPauseSCR();
    			// A zero delta time stops time-based updates while the pause window is shown.
    			CCTimer.setDeltaTime(0.0f);
    			CCExec_Window.PauseWindow(240, 400);
    			break;
    		case CCDEF.STATE_PASSA:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.PassAWindow(240, 310);
    			break;
    		case CCDEF.STATE_FAILA:
    			CCHomeAdsInterface.getAdView().setAdOpen();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.FailAWindow(240, 310);
    			break;
    		case CCDEF.STATE_PASSB:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.PassBWindow(240, 310);
    			break;
    		case CCDEF.STATE_FAILB:
    			CCPUB.setPauseSCR();
    			CCExec_Window.FailBWindow(240, 310);
    			break;
    		case CCDEF.STATE_RATE:
    			CCRate.Run();
    			break;
    	}
    	
    	// The info bar runs every frame whatever the state.
    	cMaze.cInfobar.Run();
    	
		BTNMain();
		BTNSel();
		
		cEff.Run();
		
		CCAd.Ad();
		CCMedia.MediaContrl();
		
		CCPUB.SceneDashCtrl();
		CCPUB.showPauseSCR();
		CCExec_Help.MarkCtrl();
		
		KeyBackFun();
		
		// Committing the state after all handlers means a state requested mid-frame takes effect
		// at the end of that frame, and its entry actions run before the next frame's handler.
		SystemState();
		SystemResponse();
		
    	ResetPara();
		
		Exit();
	}
	
	private void SystemState()
	{
		// Entry actions run only on the frame the state changes, so each window slides in and
		// initialises once.
		if (CCGame.g_CurState != CCGame.g_NexState)
		{
			CCGame.g_CurState = CCGame.g_NexState;
			
			switch (CCGame.g_CurState)
			{
				case CCDEF.STATE_LEVEL:
					CCGameRenderer.cMSG.SendMessage(2, 0, 0);
					break;
				case CCDEF.STATE_TASK:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitTask();
					break;
				case CCDEF.STATE_PAUSE:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					break;
				case CCDEF.STATE_PASSA:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitAPass();
					break;
				case CCDEF.STATE_FAILA:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitFailA();
					break;
				case CCDEF.STATE_PASSB:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitBPass();
					break;
				case CCDEF.STATE_FAILB:
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitFailB();
					break;
			}
		}
	}
	
	//an app pause only opens the pause window during play
	private void SystemResponse()
	{
		if (CCGame.g_isonPause && CCGame.g_CurState == CCDEF.STATE_RUNNING)
		{
			CCPUB.setGameState(CCDEF.STATE_PAUSE);
		}
		
		// Both flags are cleared every frame, so a pause outside STATE_RUNNING is dropped rather
		// than deferred.
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
	}
	
	private void ResetPara()
	{
		// Keeps last frame's magic clear count and restarts counting for this frame.
		CCMaze.m_MagicClearNum_Pre = CCMaze.m_MagicClearNum_Cur;
		CCMaze.m_MagicClearNum_Cur = 0;
	}

	private void KeyBackFun()
	{
		// Running queues pause and pause queues resume, both returning at once. The four result
		// states queue menu and then fall through to queue later, the rate state queues only
		// later, and any other state ignores the key.
		if (!CCTouch.getKeyBack()) return;
		
		switch (CCGame.g_CurState)
		{
			case CCDEF.STATE_RUNNING:
				CCBTN.ExecBTN(CCDEF.BTN_PAUSE);
				return;
				
			case CCDEF.STATE_PAUSE:
				CCBTN.ExecBTN(CCDEF.BTN_RESUME);
				return;
				
			case CCDEF.STATE_PASSA:
			case CCDEF.STATE_FAILA:
			case CCDEF.STATE_PASSB:
			case CCDEF.STATE_FAILB:
				CCBTN.ExecBTN(CCDEF.BTN_MENU);
				break;
				
			case CCDEF.STATE_RATE:
				break;
				
			default:
				return;
		}
		CCBTN.ExecBTN(CCDEF.BTN_LATER);
	}
	
	private void BTNMain()
	{
	}
	
	private void BTNSel()
	{
		CCBTN.BTNRun();

		switch (CCBTN.m_ExecBTN)
		{
			case -1:break;
			case CCDEF.BTN_MENU:CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);break;
			case CCDEF.BTN_SOUND:CCPUB.setSoundStatus();break;
			case CCDEF.BTN_MUSIC:CCPUB.setMusicStatus();break;
			case CCDEF.BTN_HINT:cMaze.ExecHint();break;
			case CCDEF.BTN_SHARE:    //post progress to facebook
				// Stages count from 0, so stage 0 posts "1 level" and stage 4 posts "5 levels".
				int LevelNum=CCGame.g_GameStage+1;
				String LevelStr;
				
				if(LevelNum>1) 
					LevelStr=LevelNum+" levels";
				else
					LevelStr=LevelNum+" level";
				
				if(CCGame.g_GameMode==CCDEF.MODE_JEWELSSTAR)    //arcade mode
					FacebookInterface.postStory("Progress of Jewels Star3", LevelStr+" were finished in arcard mode.", CCGame.g_GooglePlayLink, "");
				else  //challenge mode
					FacebookInterface.postStory("Progress of Jewels Star3", LevelStr+" were finished in challenge mode.", CCGame.g_GooglePlayLink, "");
				
				break;
			case CCDEF.BTN_PAUSE:if(CCGame.g_CurState==CCDEF.STATE_RUNNING) CCPUB.setGameState(CCDEF.STATE_PAUSE);break; //Back
			case CCDEF.BTN_RESUME:CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);break;
			case CCDEF.BTN_RESTART:CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);break;
			// If the stage advance reports success, the scene restarts at INIT for the next stage;
			// otherwise it returns to world selection.
			case CCDEF.BTN_TEST: if(CCPUB.AddGameStage(1)==true) {
                            CCPUB.setGameState(CCDEF.STATE_INIT);    //win and next
                      }
                      else {
                        	CCPUB.setGameMode(CCDEF.SCENE_SELWORD);   //over and menu
                      }
					  break;
			case CCDEF.BTN_CONTINUE:CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);break;
			// Closing help clears its flag and records that help was shown.
			case CCDEF.BTN_CLOSE:CCExec_Help.setFlag(false);CCMaze.m_IsExecedHelp=true;break;  //help
			case CCDEF.BTN_SKIP:CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);break;
			case CCDEF.BTN_RATE:  //rate
				// Stores rate choice 1 and saves before opening the rating, then returns to the
				// pass window of the current mode.
				CCSave.UpDataUseRate(1);
				CCSave.UpdataData();
				
				CCPUB.Rate();
				if(CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
					CCPUB.setGameState(CCDEF.STATE_PASSA);
				else
					CCPUB.setGameState(CCDEF.STATE_PASSB);
				break;   
			case CCDEF.BTN_LATER:  //back
				if(CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
					CCPUB.setGameState(CCDEF.STATE_PASSA);
				else
					CCPUB.setGameState(CCDEF.STATE_PASSB);
				break;
				
			case CCDEF.BTN_NOSHOW:
				// Stores rate choice 3 and saves it, then returns to the pass window just as later
				// does.
				CCSave.UpDataUseRate(3);
				CCSave.UpdataData();
				
				if(CCGame.g_GameMode==CCDEF.MODE_GEMJOURNEY)
					CCPUB.setGameState(CCDEF.STATE_PASSA);
				else
					CCPUB.setGameState(CCDEF.STATE_PASSB);
				break;
		}
		
		// Reset so the handled press is not handled again next frame.
		CCBTN.m_ExecBTN = -1;
	}
}
