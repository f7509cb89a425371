/*
 * Draws and animates on-screen buttons and turns a touch into a delayed selection, with all state
 * kept in static fields that every button shares. Each frame a BTNFun variant draws one button
 * and, if touch is enabled and its hit test passes, calls ExecBTN, which latches the first pressed
 * button into m_Flag and picks a flash or zoom animation. BTNRun then advances that animation, and
 * when it ends it copies m_Flag into m_ExecBTN and frees m_Flag for the next press. InitBTN must
 * run first so that m_Flag starts at -1.
 */
package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCDEF;
import com.rabbit.gbd.Gbd;

public class CCBTN {
	public static final int BTNCNT1 = 8;
	public static final int BTNCNT2 = 4;
	public static final int BTNDLY = 16;
	
	public static final float SCALESPEED = 0.0006f;
	public static final float SCALEAREA = 0.1f;
	public static final float SCALEAREA21 = SCALEAREA/2;
	
	public static final float ZOOM_SPEED = 0.02f;
	public static final float ZOOM_AREA = 0.5f;
	public static final float ZOOM_AREA21 = ZOOM_AREA/2;
	
	/**
	 * Id of the button whose press is animating, or -1 when idle; while it is set, every other
	 * press is ignored.
	 */
	public static int m_Flag;
	/**
	 * Flash countdown: a flash press sets it to BTNDLY and FrameCtrl lowers it to zero.
	 */
	public static int m_Frame;
	public static float m_Scale;
	public static float m_ScaleCtrl;
	
	public static float m_Zoom;
	public static float m_ZoomCtrl;
	
	/**
	 * Id of the last button whose animation finished; InitBTN resets it to -1 and it is otherwise
	 * only overwritten by the next completed press.
	 */
	public static int m_ExecBTN;
	public static int m_ExecType;
	
	public static final int EXEC_FLASH = 1;
	public static final int EXEC_ZOOM = 2;
	
	
	public static void InitBTN(){
		m_ExecType = -1;
		m_ExecBTN = -1;
		m_Flag = -1;
		m_Frame = 0;
		m_Scale = 1;
		m_ScaleCtrl = 0;
		m_Zoom = 1;
		m_ZoomCtrl = 0;
	}	
	
	public static void BTNFun(int BTNFlag,
							  int Act,int FlashAct,
							  int X, int Y, int SPD,
							  boolean TouchFlag) {
		Gbd.canvas.writeSprite(Act, X, Y, SPD);
		// The overlay shows when m_Frame % 8 is 5, 6 or 7, so counting down from 16 by one lights
		// frames 15 to 13 and 7 to 5, which gives two blinks per press.
		if( (m_Flag==-1 || m_Flag==BTNFlag) && 
			m_Frame!=0 && m_Frame%BTNCNT1>BTNCNT2 ) {
			Gbd.canvas.writeSprite(FlashAct, X, Y, SPD+1);
		}
		if(TouchFlag){
			// With no base sprite (Act -1), the flash sprite's area is used for the hit test.
			if(CCPUB.CHKTouchDown(Act==-1? FlashAct : Act, X, Y)) {
				ExecBTN(BTNFlag);
			}
		}
	}
	
	public static void BTNFun_RGB(int BTNFlag,
			  int Act,int FlashAct,
			  int X, int Y, int SPD,
			  boolean TouchFlag,float RGB) {
		// When touch is off, the button is drawn with the RGB factor and can't be pressed.
		if(TouchFlag){
			Gbd.canvas.writeSprite(Act, X, Y, SPD);
		} else {
			Gbd.canvas.writeSprite( Act, X, Y, SPD, RGB,RGB,RGB, 1,1,1, 0, false, false);
		}
		if( (m_Flag==-1 || m_Flag==BTNFlag) && 
			m_Frame!=0 && m_Frame%BTNCNT1>BTNCNT2 ) {
			Gbd.canvas.writeSprite(FlashAct, X, Y, SPD+1);
		}
		if(TouchFlag){
			if(CCPUB.CHKTouchDown(Act==-1? FlashAct : Act, X, Y)) {
				ExecBTN(BTNFlag);
			}
		}
	}

	public static void BTNFun_Up( int BTNFlag,
				int Act, int FlashAct,
				int X, int Y, int SPD, 
				boolean TouchFlag )
	{
		Gbd.canvas.writeSprite(Act, X, Y, SPD);
		if( (m_Flag==-1 || m_Flag==BTNFlag) && 
			m_Frame!=0 && m_Frame%BTNCNT1>BTNCNT2 )
		{
			Gbd.canvas.writeSprite(FlashAct, X, Y, SPD+1);
		}
		if(TouchFlag){
			// Fires on release instead of on press.
			if(CCPUB.CHKTouchUp(Act==-1? FlashAct : Act, X, Y)){
				ExecBTN(BTNFlag);
			}
		}
	}

	public static void BTNFun_Scale( int BTNFlag,
											int Act, int FlashAct,
											int X, int Y, int SPD, 
											boolean TouchFlag )
	{
		Gbd.canvas.writeSprite(Act, X, Y, SPD, 1,1,1, 1,  m_Scale,m_Scale, 0, false,false);
		if( (m_Flag==-1 || m_Flag==BTNFlag) && 
				m_Frame!=0 && m_Frame%BTNCNT1>BTNCNT2 )
		{
			Gbd.canvas.writeSprite(FlashAct, X, Y, SPD+1);
		}

		if(TouchFlag){
			if(CCPUB.CHKTouchDown(Act==-1? FlashAct : Act, X, Y)) {
				ExecBTN(BTNFlag);
			}
		}
	}
	
	public static void BTNFun_ZOOM( int BTNFlag,
									int Act,
									int X, int Y, int SPD, 
									boolean TouchFlag )
	{
		// Only the latched button is drawn at m_Zoom; the others stay at normal size.
		if(m_Flag==BTNFlag ){
			Gbd.canvas.writeSprite(Act, X, Y, SPD, 1,1,1, 1,  m_Zoom, m_Zoom, 0, false, false);
		} else {
			Gbd.canvas.writeSprite(Act, X, Y, SPD);
		}

		if(TouchFlag){
			if(CCPUB.CHKTouchUp(Act, X, Y)){
				ExecBTN(BTNFlag);
			}
		}
	}

	public static void ExecBTN(int Flag) {
		// The first press wins; later presses are dropped until FrameCtrl or ZoomCtrl sets m_Flag
		// back to -1.
		if(m_Flag == -1) {
			m_Flag = Flag;
			switch(m_Flag){
			/* Buttons 8 to 13 zoom instead of flashing */
			case CCDEF.BTN_WORDA:
			case CCDEF.BTN_WORDB:
			case CCDEF.BTN_WORDC:
			case CCDEF.BTN_WORDD:
			case CCDEF.BTN_WORDE:
			case CCDEF.BTN_WORDF:
				m_ExecType = EXEC_ZOOM;
				CCMedia.PlaySound(CCMedia.SFX_SELWORLD);
				break;
			default:
				m_ExecType = EXEC_FLASH;
				m_Frame = BTNDLY;
				CCMedia.PlaySound(CCMedia.SFX_CLICK);
				break;
			}
		}
	}
	
	public static void BTNRun( ){
		if(m_Flag != -1){
			switch(m_ExecType){
			case EXEC_ZOOM: ZoomCtrl();	break;
			case EXEC_FLASH: FrameCtrl();	break;
			default: break;
			}
		}
		// The idle pulse advances on every call, whether or not a press is animating.
		ScaleCtrl();
	}
	
	private static void FrameCtrl(){
		if(m_Frame!=0){
			// Lowered by the frame-scaled delta; reaching zero commits the press to m_ExecBTN.
			m_Frame -= CCPUB.getDeltaTime_H(1);
			if(m_Frame <= 0) {
				m_Frame = 0;
				m_ExecBTN = m_Flag;
				m_Flag = -1;
			}
		}
	}
	
	private static void ScaleCtrl(){
		m_ScaleCtrl += CCPUB.getDeltaTime_H(SCALESPEED);
		// Triangle wave between 0.95 and 1.0: ctrl 0 gives |0-0.05|-0.05+1 = 1.0, ctrl 0.05 gives
		// 0.95, and it repeats every 0.1.
		m_Scale = (Math.abs(m_ScaleCtrl % SCALEAREA - SCALEAREA21) - SCALEAREA21) + 1.0f;
	}
	
	private static void ZoomCtrl(){
		m_ZoomCtrl += CCPUB.getDeltaTime_H((ZOOM_SPEED));
		// One zoom cycle lasts until ZOOM_AREA of delta has built up; then the size resets and the
		// press is committed.
		if(m_ZoomCtrl >= ZOOM_AREA){
			m_ZoomCtrl = 0;
			m_Zoom = 1;
			m_ExecBTN = m_Flag;
			m_Flag = -1;
		} else {
			// Rises from 1 to 1.25 and back: ctrl 0.25 gives 0.25-0+1 = 1.25, and ctrl 0.45 gives
			// 0.25-0.2+1 = 1.05.
			m_Zoom = (ZOOM_AREA21 - Math.abs(m_ZoomCtrl % ZOOM_AREA - ZOOM_AREA21))+1;
		}
	}
	
}
