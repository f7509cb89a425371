/*
 * Runs a countdown in milliseconds for a level, using static state only. Init sets the limit to
 * 270 seconds plus extra time that grows as the same stage is failed again. Run is called once per
 * frame and applies pending bonus time, sets the flashing warning and bonus flags, and takes the
 * real time passed since the last frame from what is left. It then draws the bar. When the time
 * reaches zero it ends the game once and records the failure for the next Init.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCTimeBar {

	private static final int SPD = 4;
	private static int m_BarY = 0;
	private static long m_SumTime = 0;
	private static long m_LastTime = 0;
	/**
	 * Holds bonus milliseconds still waiting to be added to the remaining time.
	 */
	private static long m_PriseTime = 0;
	
	private static long m_SoundWarningDly = 0;
	private static long m_SYSCurTime = 0;
	private static long m_SYSPreTime = 0;
	
	private static boolean m_IsPause = false;
	private static boolean m_IsTimePrize = false;
	private static boolean m_IsTimeWarning = false;
	
	public static final int PRIZE = 100;
	public static final int HH = 3600*1000;
	public static final int MM = 60*1000;
	public static final int SS = 1*1000;
	
	public CCTimeBar() {
		
		Init();
		ResetDiff();
	}
	
	public static void Init()
	{
		m_BarY = 0;
		
		m_SumTime = 0;
		m_LastTime = 0;
		m_PriseTime = 0;
		
		m_SYSCurTime = 0;
		m_SYSPreTime = 0;
		m_SoundWarningDly = 0;
		
		m_IsPause = false;
		
		m_IsTimePrize = false;
		m_IsTimeWarning = false;
		
		long SubDiff = GetCompensate();
		
		// If g_SelWord matches none of these cases, setTime is not called and the totals stay at
		// zero.
		switch(CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				setTime(SubDiff+270*SS);
				break;
			case CCDEF.SEL_WORDB:
				setTime(SubDiff+270*SS);
				break;
			case CCDEF.SEL_WORDC:
				setTime(SubDiff+270*SS);
				break;
		}
		
	}
		
	public static void Run(){
		
		ExecPrize();
		ExecPrompt();
		
		RunTime();

		ShowTime();
		
		// The pause lasts one frame only, so PauseTime must be called again on every frame that
		// should stay frozen.
		m_IsPause = false;
	}

	public static void setTime(long Time)
	{
		m_SumTime = Time;
		m_LastTime = Time;
		ResumeTime();
	}

	public static void setPos(int x,int y)
	{
		m_BarY = y;
	}

	public static long getTime()
	{
		return m_LastTime;
	}

	
	private static void RunTime(){
		// The timer is frozen whenever the state is not STATE_RUNNING.
		if(CCGame.g_CurState != CCDEF.STATE_RUNNING)
			PauseTime();
		
		if(CCGame.g_CurState != CCDEF.STATE_RUNNING && !CCMaze.IsRun())
			PauseTime();
		
		// While paused, both timestamps are reset to now, so the paused time is never taken off
		// when counting resumes.
		if(m_IsPause)
		{
			ResumeTime();
			return;
		}

		m_SYSCurTime = System.currentTimeMillis();
		m_LastTime -= (m_SYSCurTime - m_SYSPreTime);
		// The remaining time never goes above the starting total, so bonus time added near a full
		// bar is lost.
		if(m_LastTime > m_SumTime)
		{
			m_LastTime = m_SumTime;
		}
		if(m_LastTime < 0)
		{
			m_LastTime = 0;
			// The m_IsOver check ensures that the fail sound and the failure record happen once
			// per loss, not on every later frame.
			if(!CCMaze.m_IsOver){
				CCMaze.m_IsOver = true;
				CCMedia.PlaySound(CCMedia.SFX_FAIL);
				
				RecordDiff();
			
			}
			
		}
		
		
		m_SYSPreTime = m_SYSCurTime;
	}

	public static void PauseTime()
	{
		m_IsPause = true;
	}
	
	public static void ResumeTime()
	{

		m_SYSCurTime = System.currentTimeMillis();
		m_SYSPreTime = System.currentTimeMillis();
	}
	
	public static float GetTimeRate()
	{
		return ((float)m_LastTime/(float)m_SumTime);
	}
	
	public static int getPastTime()
	{
		// The remaining time is subtracted from the total, then whole seconds are taken. For
		// example, 270000-200500 gives 69 seconds.
		int PastTime = (int)(m_SumTime - m_LastTime);
		return PastTime/SS; 
	}
	
	/**
	 * Gives a number of seconds as a share of the total, capped at 1. For example, 27 seconds of a
	 * 270-second limit gives 0.1.
	 */
	public static float GetTimeRate(int Time)
	{
		float ACCSec = Time*SS;
		float Scale = ACCSec/m_SumTime;
		Scale = (Scale>=1)?1.000f:Scale;
		
		return Scale;
	}
	
	private static void ShowTime()
	{
	
		
		Gbd.canvas.writeSprite(220, 55, m_BarY, SPD);
		Gbd.canvas.writeSprite(221, 98, m_BarY, SPD);
		
		float Percent = GetTimeRate();
		
		// The fill sprite is cut by the share of time left, and the bonus overlay uses the same
		// cut.
		CCPUB.ShowActCut_R(222, 98, m_BarY, SPD, Percent);
		
		if(m_IsTimePrize)
			CCPUB.ShowActCut_R(223, 98, m_BarY, SPD, Percent);
		
		if(m_IsTimeWarning)
			Gbd.canvas.writeSprite(224, 98, m_BarY, SPD);
			
	}
	
	public static void ExecPrompt(){
		m_IsTimePrize = false;
		m_IsTimeWarning = false;
		
		if(CCMaze.m_IsPass || CCMaze.m_IsOver || m_IsPause)
			return;
		
		// Pending bonus time takes priority over the low-time warning. The warning flashes below
		// 15 seconds, and the sound repeats only while 10 to 15 seconds remain.
		if(m_PriseTime >  0)
		{
			if((CCGame.g_RunTime%8) > 4)
				m_IsTimePrize = true;
			
		}
		else if(m_LastTime < 10*SS+5*SS)
		{
			if(CCGame.g_RunTime%16 > 8)
				m_IsTimeWarning = true;
			if(m_LastTime >= 10*SS)
			{
				m_SoundWarningDly += (long)CCPUB.getDeltaTime_H(1);
				if(m_SoundWarningDly > 24l)
				{
					m_SoundWarningDly = 0;
					CCMedia.PlaySound(CCMedia.SFX_WARNINGTIMEB);
				}
			}
		}
		
	}
	
		
	
	public static void ExecPrize()
	{	
		if(!CCMaze.IsRun())
			return;
			
		if(m_PriseTime >  0)
		{
			// Each running frame moves 100 ms from the pool into the remaining time.
			m_PriseTime -= PRIZE;
			m_LastTime += PRIZE;
		}
			
	}

	public static void GetPrize()
	{
		if(!CCMaze.IsRun())
			return;
			// Adds 12000 ms, which ExecPrize pays out over 120 running frames.
			m_PriseTime += PRIZE*5*24;		
	}
	
	//--Difficult Compensate
	private static long 	m_PreStage			=	0;
	private static long 	m_StageCount		=	0;
	private static long		m_SubDiff			=	0;

	public static void ResetDiff()
	{
		m_PreStage			=	-1;
		m_StageCount		=	0;
		m_SubDiff			=	0;
	}
	
	/**
	 * A failure on a different stage resets the count before it is incremented, so the count
	 * covers the current stage only.
	 */
	public static void RecordDiff()
	{
		if(CCGame.g_GameStage != m_PreStage)
		{
			ResetDiff();
			m_PreStage = CCGame.g_GameStage;
		}

		m_StageCount++;
		
	}
	
	/**
	 * One or two failures give 5 extra seconds, three or four give 10, and five or more give 15.
	 * For example, three failures on a stage make the next Init give 280 seconds.
	 */
	public static long GetCompensate()
	{
		m_SubDiff = 0l;

		
		if(m_StageCount >= 1L)
			m_SubDiff = 5*SS;
		if(m_StageCount >= 3L)
			m_SubDiff = 10*SS;
		if(m_StageCount >= 5L)
			m_SubDiff = 15*SS;
		return m_SubDiff;
	}
	
	
	
	
}
