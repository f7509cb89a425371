/*
 * Decides when to ask the player to rate the game and draws that prompt. Init records the start
 * time. chkCondition, when it is called, fires once per Init, after 30 minutes, when the stage is
 * past 30 and g_RateFlag is neither 1 nor 3; it then switches to STATE_RATE. Run pauses the scene
 * and draws the box with three buttons.
 */
package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCRate {
	//-------------------------------
	// Private Variable
	private static long  m_StartTime = 0;
	/**
	 * Set when the prompt fires, so chkCondition returns false until Init runs again.
	 */
	private static boolean m_isRate = false;
	// Public Function
	public static void Init(){
		m_StartTime = System.currentTimeMillis();
		m_isRate = false;
	}
	// chk condition
	public static boolean chkCondition(){

		// Any blocking condition returns before the clock is read.
		if(m_isRate 
		||CCSave.g_RateFlag == 1
		||CCSave.g_RateFlag == 3 
		||CCGame.g_GameStage <= 30){
			return false ;
		}
		//----------------
		// Fires after 30 minutes since Init.
		if((System.currentTimeMillis()-m_StartTime)/1000/60 >= 30){
			m_isRate = true;
			CCPUB.setGameState(CCDEF.STATE_RATE);
			return true;
		}
		return false;
	}
	// Public Variable
	public static final int RATEBOX_X = 240;
	public static final int RATEBOX_Y = 300;
	// Run 
	public static void Run(){
		//------------------
		// pause scene
		CCGame.g_IsPauseScr = true;
        //-------------------
        // show window box
		// Rate
		Gbd.canvas.writeSprite(957, RATEBOX_X, RATEBOX_Y, 6) ;
		// OK
		CCBTN.BTNFun(CCDEF.BTN_LATER,958,961,RATEBOX_X - 150 , RATEBOX_Y + 190, 6,true);
		// no
		CCBTN.BTNFun(CCDEF.BTN_RATE,959,961,RATEBOX_X , RATEBOX_Y + 190, 6,true );
		// NO time
		CCBTN.BTNFun(CCDEF.BTN_NOSHOW,960,961,RATEBOX_X + 150, RATEBOX_Y + 190, 6,true );
	}
}
