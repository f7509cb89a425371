/*
 * Owns one instance of every scene and forwards frame updates, keys and touches to whichever scene
 * is current. setMode initialises the chosen scene before making it current; scene objects are
 * built once, so their fields persist between visits. CCLevel and CCRun share one CCActEff. A
 * canvas listener turns fade completions into the g_IsViewOpen and g_IsViewDark flags that the
 * scenes poll.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.LandeTo.API.CCScreenShot;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject
{
	private CCObject	mCurRunObj	= null;
	private CCInterfaceListerner cListerner=new CCInterfaceListerner();
	
	private CCActEff cEff;
	private CCLogo cLogo;
	private CCMenu cMenu;
	private CCLevel cLevel;
	private CCRun cRun;
	private CCWorld cWorld;
	public CCMain( )
	{
		cEff=new CCActEff();
		cLogo=new CCLogo();
		cMenu=new CCMenu();
		cLevel=new CCLevel(cEff);
		cRun=new CCRun(cEff);
		cWorld=new CCWorld();
	}
	public void init() {
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), 0, 0, 0, 0, CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0, false);
		CCMedia.setMediaState();
		Gbd.canvas.setCompletionListener(cListerner);
		// Only act 0 is set up here; CCLogo calls LoadAct later for the rest and to finish
		// loading.
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);
		setMode(CCDEF.SCENE_LOGO);
	}
	public static void LoadAct()
	{
		// With count 1, the loop sets up act 1 only.
		int count	=1;
		for(int i=1;i<=count;i++)
		{
			Gbd.canvas.initACT(i);
		}
		Gbd.canvas.loadACTEnd();
	}
	public final void setMode(int ctrl) {
		// Recorded even for codes with no case, which leave the current scene unchanged.
		CCGame.g_GameScene = ctrl;
		switch (ctrl) {
		case CCDEF.SCENE_LOGO:	
			cLogo.Init();
			setObject(cLogo);
			break;
		case CCDEF.SCENE_MENU:				
			cMenu.Init();
			setObject(cMenu);
			break;
		case CCDEF.SCENE_SELWORD:				
			cWorld.Init();
			setObject(cWorld);
			break;
		case CCDEF.SCENE_LEVEL:			
			cLevel.Init();
			setObject(cLevel);
			break;
		case CCDEF.SCENE_RUN:			
			cRun.Init();
			setObject(cRun);
			break;
		// Resumes the existing run scene instead of re-initialising it.
		case CCDEF.SCENE_RUN_RES:			
			cRun.Resume();
			setObject(cRun);
			break;
		case CCDEF.SCENE_EXIT: 
			// Saves before exiting; the current scene is not replaced.
			CCSave.UpdataData();
			Gbd.app.onExit();
			break;
		default:			
			break;
		}
	}
	private class CCInterfaceListerner implements OnActionCompleted,CanvasDrawListenner
	{
		@Override
		public void fadeInCompleted() {		
			CCGame.g_IsViewOpen=true;
			CCGame.g_IsViewDark=false;
		}
		@Override
		public void fadeOutCompleted() {			
			CCGame.g_IsViewDark=true;
			
			CCGame.g_IsViewOpen=false;
			CCPUB.closeText(0);
		}
		@Override
		public void onDraw(int num)
		{
			// Flushes drawing before the screen capture when 7 is reported.
			if(num==7)
			{
				Gbd.canvas.flush();
				CCScreenShot.captureScreen();
			}
			
		}		
	}
	
	public final void setObject(CCObject obj) {
		mCurRunObj = obj;
	}
	/**
	 * Uses CCTimer's delta, while onUpdate forwards the delta it is given.
	 */
	public final void onDrawFrame() {
		
		float deltaTime	= CCTimer.getDeltaTime();
		if(mCurRunObj != null)
		{
			mCurRunObj.onUpdate(deltaTime);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return 	mCurRunObj != null ? mCurRunObj.onKeyDown(keyCode, event) : false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mCurRunObj != null ? mCurRunObj.onKeyUp(keyCode, event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCurRunObj != null) {
			mCurRunObj.onTouchEvent(event);
		}
		// Touches are never reported as consumed.
		return false;
	}
	@Override
	public void onUpdate(float deltaTime) {
		if(mCurRunObj != null) {
			mCurRunObj.onUpdate(deltaTime);
		}
	}

}
