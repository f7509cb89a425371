/*
 * Holds the remaining move count as static state and draws it each frame at the bar position.
 * While the level is running and 5 or fewer moves remain, it blinks a warning sprite and plays a
 * warning sound.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Move {
	
	private static int m_Moved;
	private static int m_BarX;
	private static int m_BarY;
	
	private static float Alpha;
	private static float Count;
	private static final int SPD   = 4;
    public static final float ALPHAAREA = 2.0f;
    public static final float ALPHAAREA21= 1.0f;
    
    private static boolean m_IsSoundWarning;
	
	public CCCondition_Move()
	{
	}
	
	public static void Init()
	{
		m_Moved = 0;
		m_BarX = 0;
		m_BarY = 0;
		
		Alpha = 1;
		Count = 0;
		m_IsSoundWarning = true; 
	}
	
	public static void Run()
	{
		Warning();
		ShowMove();
	}
	
	private static void ShowMove()
	{
		Gbd.canvas.writeSprite( 211, m_BarX+240, m_BarY, SPD);
		CCPUB.ShowNum( m_Moved, m_BarX+240, m_BarY+8, 18, 2, CCDEF.ALIGN_MID, CCNumActTBL.InfoCTBL, SPD);
	}
	
	/**
	 * Clamps at 0 and re-arms the sound, so each move spent at 5 or fewer plays the warning again.
	 */
	public static void Sub( int Val)
	{
		m_Moved -= Val;
		m_IsSoundWarning = true;
		if( m_Moved < 0)
			m_Moved = 0;
	}
	
	public static void Add( int Val)
	{	
		m_Moved += Val;
	}
	
	public static void setMove( int Move)
	{
		m_Moved = Move;
	}
	
	public static void setPos( int x, int y)
	{
		m_BarX = x;
		m_BarY = y;
	}
	
	public static int getMove()
	{
		return m_Moved;
	}
	
	/******************************************/
	// 步數不超過5后，圖片閃爍提醒
	public static void Warning()
	{
		if( !CCCHK_Result.chkIsRun())
			return;
		
		// The warning starts at 5 moves; above that the sound is only re-armed.
		if( m_Moved > 5)
		{
			m_IsSoundWarning = true;
		}
		else
		{
			if( m_IsSoundWarning)
			{
				m_IsSoundWarning = false;
				CCMedia.PlaySound(CCMedia.SFX_WARNINGMOVE);//音效撥放
			}
			ShowWarning();
		}
	}
	
	/**
	 * Alpha is a triangle wave over Count: at Count 0 it is 1, at 1 it is 0, and at 2 it is 1
	 * again. CCCondition_Time also uses this blink.
	 */
	public static void ShowWarning()
	{
		Count += CCPUB.getDeltaTime_H(0.02f);
		Alpha = Math.abs((Count % ALPHAAREA)-ALPHAAREA21);
		Gbd.canvas.writeSprite( 216, m_BarX+240, m_BarY, 5, 1.0f, 1.0f, 1.0f, Alpha, 1.0f, 1.0f, 0.0f, false, false);
	}

}
