package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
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
	 * Indexed [g_SelWord][g_GameStage/20]. Five rows and three columns allow g_SelWord 0..4 and
	 * g_GameStage 0..59; for example stage 45 uses column 2. Table A is used in mode 2, table B
	 * otherwise; they swap the first two columns.
	 */
	private static final String[][] SceneScrATBL = 
	{
		{"scene10.tex", "scene11.tex", "scene11.tex"},
		{"scene20.tex", "scene21.tex", "scene21.tex"},
		{"scene30.tex", "scene31.tex", "scene31.tex"},
		{"scene40.tex", "scene41.tex", "scene41.tex"},
		{"scene50.tex", "scene51.tex", "scene51.tex"},
};

	private static final String[][] SceneScrBTBL = 
	{
		{"scene11.tex", "scene10.tex", "scene11.tex"},
		{"scene21.tex", "scene20.tex", "scene21.tex"},
		{"scene31.tex", "scene30.tex", "scene31.tex"},
		{"scene41.tex", "scene40.tex", "scene41.tex"},
		{"scene51.tex", "scene50.tex", "scene51.tex"},
};
				
	CCMaze cMaze = new CCMaze();
	CCActEff cEff;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back only raises a flag here; KeyBackFun acts on it during the next update.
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
		
		// Drop pause and resume flags raised before entry so they cannot open the pause window.
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCGame.g_CurState = 0;
		CCPUB.setGameState(1);
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		
		CCPUB.AddGameStage(0);
		
		CCMedia.PlayGameMusic(false);
		ViewOpen();
	}
	
	/**
	 * Unlike Init, this keeps the stage, buttons and music, and only resets touch and fades the
	 * view back in.
	 */
	public void Resume()
	{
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
			if (CCGame.g_ViewExec != 2) ViewDark();
			if (CCGame.g_IsViewDark) CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}
	
	private void ViewOpen()
	{
		if (CCGame.g_GameMode==2)
			CCPUB.loadText(SceneScrATBL[CCGame.g_SelWord][CCGame.g_GameStage/20], 0, 0);
		else
			CCPUB.loadText(SceneScrBTBL[CCGame.g_SelWord][CCGame.g_GameStage/20], 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		CCGame.g_ViewExec = 1;
	}
	
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGame.g_ViewExec = 2;
	}

	private void Main()
	{	
		synchronized(this)
		{
			CCTouch.ReadTouch();
		}
		
		CCPUB.RunTime();
    	
    	// Handlers act on g_CurState. States requested during a frame take effect only in
    	// SystemState near the end, so each frame runs one consistent state.
    	switch (CCGame.g_CurState)
    	{
    		case 1:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			cEff.Init();
    			cMaze.Init();
    			// State 1 rebuilds effects and the maze. State 2 keeps the effects when no move is
    			// possible and only re-runs InitAgain.
    			cMaze.InitAgain();
    			CCPUB.setGameState(3);	
    			break;
    		case 2:
    			if(CCExec_NoMove.m_IsNoMoved) {   //no move?
    				CCPUB.setGameState(6);
    			}
    			else {
		    		cEff.Init();
		    		CCPUB.setGameState(3);
	    		}
    			CCHomeAdsInterface.getAdView().setAdClose();
	    		cMaze.InitAgain();
    			break;
    		case 3:
    			if(CCGame.g_GameMode==2)
    				CCPUB.setGameState(5);
    			else
    				CCPUB.setGameState(4);
    			break;
    		case 5:
    			CCExec_Window.TaskWindow(240, 360);
    			break;
    		case 6:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			cMaze.Main();
    			break;
    		case 7:
    			CCHomeAdsInterface.getAdView().setAdOpen();    //pause
    			CCPUB.setPauseSCR();
    			// Zeroed every paused frame so timers do not advance while the pause window is
    			// shown.
    			CCTimer.setDeltaTime(0.0f);
    			CCExec_Window.PauseWindow(240, 400);
    			break;
    		case 10:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.PassAWindow(240, 310);
    			break;
    		case 11:
    			CCHomeAdsInterface.getAdView().setAdOpen();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.FailAWindow(240, 310);
    			break;
    		case 12:
    			CCHomeAdsInterface.getAdView().setAdClose();
    			
    			CCPUB.setPauseSCR();
    			CCExec_Window.PassBWindow(240, 310);
    			break;
    		case 13:
    			CCPUB.setPauseSCR();
    			CCExec_Window.FailBWindow(240, 310);
    			break;
    		case 15:
    			CCRate.Run();
    			break;
    	}
    	
    	cMaze.cInfobar.Run();
    	
		BTNMain();
		BTNSel();
		
		cEff.Run();
		
		CCAd.Ad();
		CCMedia.MediaContrl();
		
		CCPUB.SceneDashCtrl();
		CCPUB.showPauseSCR();
		CCExec_Help.MarkCtrl();
		
		// This runs after BTNSel has already cleared m_ExecBTN.
		KeyBackFun();
		
		SystemState();
		SystemResponse();
		
    	// Keeps this frame's magic clear count as _Pre and zeroes _Cur. It must follow the maze
    	// and effect updates.
    	ResetPara();
		
		Exit();
	}
	
	private void SystemState()
	{
		// Entry actions run once, on the frame the state changes, not on every frame.
		if (CCGame.g_CurState != CCGame.g_NexState)
		{
			CCGame.g_CurState = CCGame.g_NexState;
			
			switch (CCGame.g_CurState)
			{
				case 4:
					CCGameRenderer.cMSG.SendMessage(2, 0, 0);
					break;
				case 5:
					CCExec_Window.setMoveCtrl(1, -1);
					CCExec_Window.InitTask();
					break;
				case 7:
					CCExec_Window.setMoveCtrl(1, -1);
					break;
				case 10:
					CCExec_Window.setMoveCtrl(1, -1);
					CCExec_Window.InitAPass();
					break;
				case 11:
					CCExec_Window.setMoveCtrl(1, -1);
					CCExec_Window.InitFailA();
					break;
				case 12:
					CCExec_Window.setMoveCtrl(1, -1);
					CCExec_Window.InitBPass();
					break;
				case 13:
					CCExec_Window.setMoveCtrl(1, -1);
					CCExec_Window.InitFailB();
					break;
			}
		}
	}
	
	//an app pause only opens the pause window during play
	private void SystemResponse()
	{
		if (CCGame.g_isonPause && CCGame.g_CurState == 6)
		{
			CCPUB.setGameState(7);
		}
		
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
	}
	
	private void ResetPara()
	{
		CCMaze.m_MagicClearNum_Pre = CCMaze.m_MagicClearNum_Cur;
		CCMaze.m_MagicClearNum_Cur = 0;
	}

	private void KeyBackFun()
	{
		if (!CCTouch.getKeyBack()) return;
		
		// State 6 maps to 101 (opens pause), 7 to 102, and 10..13 to 5 then 202; 15 gets 202 only.
		// Other states ignore Back.
		switch (CCGame.g_CurState)
		{
			case 6:
				CCBTN.ExecBTN(101);
				return;
				
			case 7:
				CCBTN.ExecBTN(102);
				return;
				
			case 10:
			case 11:
			case 12:
			case 13:
				CCBTN.ExecBTN(5);
				break;
				
			case 15:
				break;
				
			default:
				return;
		}
		CCBTN.ExecBTN(202);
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
			case 5:CCExec_Window.setMoveCtrl(3, CCBTN.m_ExecBTN);break;
			case 6:CCPUB.setSoundStatus();break;
			case 7:CCPUB.setMusicStatus();break;
			case 16:cMaze.ExecHint();break;
			case 17:    //post progress to facebook
				// g_GameStage is zero-based, so stage 0 posts "1 level".
				int Score=CCGame.g_GameStage+1;
				String ScoreStr;
				
				if(Score>1) 
					ScoreStr=Score+" levels";
				else
					ScoreStr=Score+" level";
				
				if(CCGame.g_GameMode==1)    //arcade mode
					FacebookInterface.postStory("Progress of Jewels Star3", ScoreStr+" were finished in arcard mode.", CCGame.g_GooglePlayLink, "");
				else  //challenge mode
					FacebookInterface.postStory("Progress of Jewels Star3", ScoreStr+" were finished in challenge mode.", CCGame.g_GooglePlayLink, "");
				
				break;
			case 101:if(CCGame.g_CurState==6) CCPUB.setGameState(7);break; //Back
			case 102:CCExec_Window.setMoveCtrl(3, CCBTN.m_ExecBTN);break;
			case 103:CCExec_Window.setMoveCtrl(3, CCBTN.m_ExecBTN);break;
			case 104: if(CCPUB.AddGameStage(1)==true) {
                            CCPUB.setGameState(1);    //win and next
                      }
                      else {
                        	CCPUB.setGameMode(4);   //over and menu
                      }
					  break;
			case 106:CCExec_Window.setMoveCtrl(3, CCBTN.m_ExecBTN);break;
			case 107:CCExec_Help.setFlag(false);CCMaze.m_IsExecedHelp=true;break;  //help
			case 108:CCExec_Window.setMoveCtrl(3, CCBTN.m_ExecBTN);break;
			case 201:  //rate
				// Rate and 203 record different values and save before leaving. 201, 202 and 203
				// all go to state 10 in mode 2 and 12 otherwise.
				CCSave.UpDataUseRate(1);
				CCSave.UpdataData();
				
				CCPUB.Rate();
				if(CCGame.g_GameMode==2)
					CCPUB.setGameState(10);
				else
					CCPUB.setGameState(12);
				break;   
			case 202:  //back
				if(CCGame.g_GameMode==2)
					CCPUB.setGameState(10);
				else
					CCPUB.setGameState(12);
				break;
				
			case 203:
				CCSave.UpDataUseRate(3);
				CCSave.UpdataData();
				
				if(CCGame.g_GameMode==2)
					CCPUB.setGameState(10);
				else
					CCPUB.setGameState(12);
				break;
		}
		
		CCBTN.m_ExecBTN = -1;
	}
}
