/*
 * Holds the remaining time in milliseconds and lowers it each frame by the wall-clock time since
 * the previous frame. The countdown pauses whenever the game state is not running. It draws the
 * time as minutes and seconds and warns under 15 s. It also marks prize-time jewels after a random
 * number of PrizeTime calls and adds time through ExecPrizeB.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Time {

    /**
     * Hours, minutes and seconds expressed in milliseconds.
     */
    public final static int HH = 1* 60* 60* 1000;
    public final static int MM = 1* 60* 1000;
    public final static int SS = 1* 1000;

	private static int m_BarX;
	private static int m_BarY;
	private	static long m_TimeSum;
	private static long m_CurTime;
	private static long m_PreTime;
	private static int  m_Count;
	private static int m_Delay1;
	private static int m_Delay2;
		
	private final static int SPD = 4;
	private static boolean m_IsPause;
	private static boolean m_IsSoundWarning;

    public static void Init()
    {
        m_BarX = 0;
        m_BarY = 0;
        m_TimeSum = 0;
        m_CurTime = 0;
        m_PreTime = 0;
        m_IsPause = false;
        m_IsSoundWarning = true;
        // Resetting the reference times here keeps the first RunTime from subtracting the time
        // since the epoch.
        ResumeTime();
    }

    public static void Run()
    {
        Warning();
        RunTime();
        ShowTime();
        // The pause flag is cleared every frame, so a pause holds only for frames that ask for it
        // again.
        m_IsPause = false;
    }
    
    public static void setTime( long Time)
    {
    	m_TimeSum = Time;
    	ResumeTime();
    }
    
    public static void setPos( int x, int y)
    {
    	m_BarX = x;
    	m_BarY = y;
    }
    
    public static long getTime()
    {
    	return m_TimeSum;
    }

    public static void Sub( int Val)
    {
        // Val is in seconds; for example, Sub(5) removes 5000 ms.
        m_TimeSum -= (Val*1000);
        if( m_TimeSum < 0)
            m_TimeSum = 0;
    }

    private static void RunTime()
    {
        if( CCGame.g_CurState != CCDEF.STATE_RUNNING)
            PauseTime();

        if( CCGame.g_CurState != CCDEF.STATE_RUNNING && !CCCHK_Result.chkIsRun())
            PauseTime();

        // A paused frame only moves the reference time to now, so time spent paused is never
        // subtracted.
        if( m_IsPause)
        {
            ResumeTime();
            return;
        }

        m_CurTime = System.currentTimeMillis();//取得現有和1970年至今的毫秒
        m_TimeSum -= (m_CurTime - m_PreTime);
        if( m_TimeSum < 0)
            m_TimeSum = 0;
        m_PreTime = m_CurTime;
    }

    public static void PauseTime()
    {
        m_IsPause = true;
    }

    public static void ResumeTime()
    {
        m_CurTime= System.currentTimeMillis();//取得現有和1970年至今的毫秒
        m_PreTime= System.currentTimeMillis();
    }

    private static void ShowTime()
    {
        // For 125000 ms, M is 2 and S is 125 − 120 = 5.
        int M = (int)(m_TimeSum / MM);
        int S = (int)((m_TimeSum / SS) - M*60);
        int NumTBL[] = CCNumActTBL.InfoBTBL;

        Gbd.canvas.writeSprite( 212, m_BarX+240-4, m_BarY, SPD);
        Gbd.canvas.writeSprite( NumTBL[10], m_BarX+240-2, m_BarY+8, SPD);
        CCPUB.ShowNum( M, m_BarX+240-20-2, m_BarY+8, 13, 2, CCDEF.ALIGN_MID, NumTBL, SPD);
        CCPUB.ShowNum( S, m_BarX+240+20-2, m_BarY+8, 13, 2, CCDEF.ALIGN_MID, NumTBL, SPD);
    }

    /******************************************/
	// 時間不及15秒后，圖片閃爍提醒

    public static void Warning()
    {
        if( !CCCHK_Result.chkIsRun())
            return;

        if( m_TimeSum >= 15*1000)
        {
            m_IsSoundWarning = true;
        }
        else
        {
            if( m_IsSoundWarning)
            {
                m_IsSoundWarning = false;
                CCMedia.PlaySound(CCMedia.SFX_WARNINGTIMEA);
            }
            // Reuses the move counter's blink by moving CCCondition_Move's bar position onto this
            // bar.
            CCCondition_Move.setPos(m_BarX, m_BarY);
	    CCCondition_Move.ShowWarning();
        }
    }   
    
    public static void setDelay( int D1, int D2)
    {
    	m_Delay1 = D1;
    	m_Delay2 = D2;
    	// The gap before the next prize mark is set to D1 plus CCPUB.Random(D2 − D1).
    	m_Count = m_Delay1 + CCPUB.Random( m_Delay2 - m_Delay1);
    }
    
    public static void PrizeTime( int Type, int row, int col)
    {
    	if( CCMaze.m_PlayCondition != CCData.CONDI_TIME || !CCCHK_Result.chkIsRun())
    		return;
    	
    	// Each call counts down; when the count reaches zero, the given jewel is marked as prize
    	// time and a new gap is rolled.
    	m_Count--;
    	if( m_Count <= 0)
    	{
    		m_Count = m_Delay1 + CCPUB.Random( m_Delay2 - m_Delay1);
    		CCMaze.cJewels[row][col].m_IsPrizeTime = true;
    	}
    }
    
    public static void ExecPrizeA( int row, int col)
    {
    	// Message 17 is sent once per marked jewel, at the cell's centre, because the mark is
    	// cleared first.
    	if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY && CCMaze.m_PlayCondition != CCData.CONDI_TIME)
    		return;
    	
    	if( !CCMaze.IsRun() || !CCMaze.cJewels[row][col].m_IsPrizeTime)
    		return;
    	
    	CCMaze.cJewels[row][col].m_IsPrizeTime = false;
    	CCGameRenderer.cMSG.SendMessage(17,0,0,0,CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
    }
    
    public static void ExecPrizeB()
    {	
    	if( !CCCHK_Result.chkIsRun())
    		return;
    	
    	// Each call adds 10 seconds, but only while the level is running.
    	m_TimeSum += 10*1000;
    }
}
