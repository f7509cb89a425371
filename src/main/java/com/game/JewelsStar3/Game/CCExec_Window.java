/*
 * Drives the sliding pop-up windows of a level: the task briefing, the pause menu, two pass
 * screens and two fail screens. Each window's draw method runs every frame and first calls
 * MoveFun. MoveFun slides the shared horizontal offset in from -480 through an overshoot table,
 * holds it at 0, then slides it out to 480, and only then runs the stored button action. All
 * windows share static state: the offset, the control phase, the touch flag, the m_Runtime timer
 * and the stage counters. So each window relies on its Init method, and setMoveCtrl(MOVE_IN, ...)
 * starts its entrance. The pass windows play a timed sequence of score counting, star messages and
 * ads. Fail window A reveals a check mark for each task one at a time through TaskInfo and
 * ShowCorrect.
 */
package com.game.JewelsStar3.Game;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Window
{
	/**
	 * Slide phases: INIT is idle (MoveFun does nothing), IN follows the waypoint table, WAIT holds
	 * at offset 0 with input enabled, and OUT slides off to the right.
	 */
	public static final int MOVE_INIT = 0;
	public static final int MOVE_IN = 1;
	public static final int MOVE_WAIT = 2;
	public static final int MOVE_OUT = 3;
	
	/**
	 * Pixels added per frame while sliding out, so leaving from 0 takes 16 frames to reach 480.
	 */
	public static final int MOVE_MAX = 30;
	public static final int SPD = 6;
	/**
	 * Button action stored by setMoveCtrl(MOVE_OUT, ...) and run after the slide out; -1 matches
	 * no case in ExecBTN.
	 */
	private static int m_ExecBTN;
	private static int m_SetOff_X, m_SetOff_Y, m_SetOff_Idx;
	private static int m_Ctrl;
	/**
	 * Passed to every button helper; it is true only in the WAIT phase, so buttons ignore touches
	 * while the window moves.
	 */
	private static boolean m_IsTouch;
	/**
	 * Slide-in waypoints: the window overshoots to +40, swings back to -20, then to +10, then
	 * settles at 0. m_SetOff_Idx stops at index 3 because reaching 0 switches to WAIT.
	 */
	private static final int[] Pause_TarXTBL = new int[] { 40, -20, 10, 0, 0, 0, };
	/**
	 * Speed for each waypoint, passed to CCPUB.getOffset; it drops from 30 to 2 as the bounce
	 * settles.
	 */
	private static final int[] Pause_SpeedXTBL = new int[] { 30, 10, 5, 2, 0, 0, };
	public static void Init()
	{
		m_Ctrl = MOVE_INIT;
		
		// Start fully off-screen to the left; MoveFun brings the window to 0.
		m_SetOff_X = -480;
		m_SetOff_Y = 0;
		m_SetOff_Idx = 0;
		
		m_ExecBTN = -1;
		m_IsTouch = false;
	}
	/**
	 * Called once per frame by every window before it draws. In IN it moves m_SetOff_X toward
	 * Tar_X and advances the waypoint only when the target is hit exactly. In OUT it moves right
	 * at a fixed rate; other phases leave the offset alone.
	 */
	public static void MoveFun(int Tar_X, int Speed_X)
	{
		switch (m_Ctrl)
		{
		case MOVE_IN:
			m_SetOff_X += CCPUB.getOffset(m_SetOff_X, Tar_X, Speed_X);
			if (m_SetOff_X == Tar_X)
			{
				if (Tar_X == 0)
				{
					setMoveCtrl(MOVE_WAIT, -1);
				}
				else
				{
					// A non-zero waypoint was reached, so on the next frame the caller reads the
					// next target and speed from the tables.
					++m_SetOff_Idx;
				}
			}
			break;
		case MOVE_OUT:
			m_SetOff_X += MOVE_MAX;
			if (m_SetOff_X >= 480)
			{
				// The action runs only after the window has left the screen. Init then puts the
				// offset back at -480 with phase INIT, so MoveFun idles until the next MOVE_IN.
				ExecBTN(m_ExecBTN);
				Init();
			}
			break;
		}
	}
	/**
	 * Switches phase with its side effects. MOVE_IN resets everything through Init, so each
	 * entrance restarts at -480 and waypoint 0. The ExecBTN argument is kept only for MOVE_OUT.
	 */
	public static void setMoveCtrl(int Ctrl, int ExecBTN)
	{
		switch (Ctrl)
		{
		case MOVE_INIT:
			Init();
			break;
		case MOVE_IN:
			Init();
			m_Ctrl = Ctrl;
			m_IsTouch = false;
			CCMedia.PlaySound(CCMedia.SFX_BOXMOVE);
			break;
		case MOVE_WAIT:
			m_Ctrl = Ctrl;
			m_IsTouch = true;
			break;
		case MOVE_OUT:
			m_Ctrl = Ctrl;
			m_IsTouch = false;
			m_ExecBTN = ExecBTN;
			CCMedia.PlaySound(CCMedia.SFX_BOXMOVE);
			break;
		}
	}
	/**
	 * Turns the stored button into a game state or scene change; unknown values, including -1, do
	 * nothing.
	 */
	private static void ExecBTN(int ExecBTN)
	{
		switch (ExecBTN)
		{
		case CCDEF.BTN_RUNNING:
			CCPUB.setGameState(CCDEF.STATE_RUNNING);
			break;
		case CCDEF.BTN_SKIP:
			// Skip moves to the next stage index directly and restarts from the init state.
			CCGame.g_GameStage ++;
			CCPUB.setGameState(CCDEF.STATE_INIT);
			break;
		case CCDEF.BTN_MENU:
			CCPUB.setGameMode(CCDEF.SCENE_LEVEL);
			break;
		case CCDEF.BTN_CONTINUE:
			// AddGameStage decides whether another stage follows; when it returns false, the
			// player goes to the world selection scene instead.
			if (CCPUB.AddGameStage(1))
			{
				CCPUB.setGameState(CCDEF.STATE_INIT);
			}
			else
			{
				CCPUB.setGameMode(CCDEF.SCENE_SELWORD);
			}
			break;
		case CCDEF.BTN_RESTART:
			CCPUB.setGameState(CCDEF.STATE_INIT);
			break;
		case CCDEF.BTN_RESUME:
			CCPUB.setGameState(CCDEF.STATE_RUNNING);
			break;
		}
	}
	public static int getWindowSetOff_X()
	{
		return m_SetOff_X;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//任務說明 Task Window
	public static final float SCALEAREA = 0.5f;
	/**
	 * Shared countdown: the pass windows use it to pace their sequences, and fail window A uses it
	 * to space the check-mark reveals.
	 */
	private static int m_Runtime;
	/**
	 * m_Count drives the check-mark pulse through ExecScale; m_Scale is the extra scale added to
	 * the newest revealed mark.
	 */
	private static float m_Count, m_Scale;
	public static void InitTask()
	{
		m_Runtime = 112;
	}
	/**
	 * Task briefing. Once it has settled, any touch slides it out with BTN_RESUME, which returns
	 * the game to the running state.
	 */
	public static void TaskWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X; Y += m_SetOff_Y;
		if (m_Ctrl == MOVE_WAIT && CCTouch.getisTouch())
		{
			setMoveCtrl(MOVE_OUT, CCDEF.BTN_RESUME);
		}
		Gbd.canvas.writeSprite(433, X, Y, SPD);
		Gbd.canvas.writeSprite(434, X, Y, SPD);
		Gbd.canvas.writeSprite(435, X, Y-130, SPD);
		//判斷 任務類型
		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
		{
			Gbd.canvas.writeSprite(444, X+5, Y+135, SPD);
			CCPUB.ShowNum(CCCondition_Move.getMove(), X+60, Y+135, 16, 2, 5, CCNumActTBL.ConditionNumTBL, SPD);
		}
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME)
		{
			// The cast applies before the division, so integer division truncates to whole units;
			// for example, 45900 gives 45.
			int Time = (int)CCCondition_Time.getTime() / 1000;
			Gbd.canvas.writeSprite(443, X+5, Y+135, SPD);
			CCPUB.ShowNum(Time, X+53, Y+135, 16, 2, 5, CCNumActTBL.ConditionNumTBL, SPD);
		}
		Y += 20;
		// Row offsets come from Task_YTBL[m_TaskInfoNum-1], so m_TaskInfoNum must be 1 to 3. A
		// slot whose type matches no TaskInfo case returns without drawing.
		TaskInfo(0, CCMaze.m_TaskInfo[0], X, Y + Task_YTBL[CCMaze.m_TaskInfoNum-1][0], false);
		TaskInfo(1, CCMaze.m_TaskInfo[1], X, Y + Task_YTBL[CCMaze.m_TaskInfoNum-1][1], false);
		TaskInfo(2, CCMaze.m_TaskInfo[2], X, Y + Task_YTBL[CCMaze.m_TaskInfoNum-1][2], false);
		CCMaze.mModeObj.TaskWindow(X, Y, SPD);
	}
	/**
	 * Rows are indexed by task count (1 to 3); columns give each task row's Y offset.
	 */
	public static final int[][] Task_YTBL = new int[][]
	{
		{ -70, 0, 0, },
		{ -80, -35, 0, },
		{ -95, -50, -5, },
	};
	//暫停畫面 Pause Window
	public static void PauseWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X; Y += m_SetOff_Y;
		Gbd.canvas.writeSprite(727, X, Y-30, SPD);
		CCBTN.BTNFun(CCDEF.BTN_RESUME, 723, 726, X, Y-110+   0, SPD, m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_RESTART, 724, 726, X, Y-110+  80, SPD, m_IsTouch);
		CCBTN.BTNFun(CCDEF.BTN_MENU, 725, 726, X, Y-110+ 160, SPD, m_IsTouch);
		CCPUB.SoundBTN(X-60, Y-110+240, SPD, m_IsTouch);
		CCPUB.MusicBTN(X+60, Y-110+240, SPD, m_IsTouch);
	}
	//任務說明 Task Info Window
	public static final int[] IdxTBL = new int[] {436, 437, 438};
	public static final int[] InfoTBL = new int[] {439, 440, 441, 442};
	public static final int[] ResuTBL = new int[] {550, 551};
	private static final int RIGHT = 1, WRONG = 0;
	/**
	 * Draws one task row. With IsAnswer false it shows only the goal. With IsAnswer true it adds
	 * progress against the goal and a check mark through ShowCorrect.
	 */
	public static void TaskInfo(int Idx, int Type, int X, int Y, boolean IsAnswer)
	{
		final boolean IsTT = false, IsGloss = false;
		switch (Type)
		{
		case 1:	//完成目標消除
			{
				int Result = RIGHT;
				int[] NumTBL = CCNumActTBL.TextNumTBL;
				//目標
				if (CCMaze.m_GameScore < CCMaze.m_TarScore)
				{
					Result = WRONG;
				}
				Gbd.canvas.writeSprite(IdxTBL[Idx], X-135, Y, SPD);
				Gbd.canvas.writeSprite(InfoTBL[0], X+40, Y, SPD);
				if (IsAnswer)
				{
					CCPUB.ShowNum(CCMaze.m_TarScore, X-30, Y, 15, 2, 5, NumTBL, SPD);
					ShowCorrect(Result, X+120, Y, SPD);
				}
				else
				{
					CCPUB.ShowNumFun(CCMaze.m_TarScore, X-30, Y, 15, 2, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
				}
			} break;
		case 2:		//消除所有蛋
			{
				int Result = RIGHT;
				int[] NumTBL = CCNumActTBL.TaskNumATBL;
				//目標
				if (CCMaze.m_IsAllOpened == false)
				{
					Result = WRONG;
				}
				Gbd.canvas.writeSprite(IdxTBL[Idx], X-135, Y, SPD);
				Gbd.canvas.writeSprite(InfoTBL[1], X+40, Y, SPD);
				X += 0; Y += 60;//對齊補正
				if (IsAnswer)
				{
					// Met progress switches to the second number table.
					if (Result == RIGHT) { NumTBL = CCNumActTBL.TaskNumBTBL; }
					Gbd.canvas.writeSprite(157, X-40, Y, SPD);
					ShowCorrect(Result, X+90, Y+0, SPD);
					// The cleared count is total minus m_CurNum; for example, m_SumNum 20 and
					// m_CurNum 5 show 15 against 20.
					int CurNum = CCMode_Scr.m_SumNum - CCMode_Scr.m_CurNum, TarNum = CCMode_Scr.m_SumNum;
					CCPUB.ShowNumFun(CurNum, X- 5, Y, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
					Gbd.canvas.writeSprite(NumTBL[11], X+20, Y, SPD);
					CCPUB.ShowNumFun(TarNum, X+45, Y, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
				}
				else
				{
					Gbd.canvas.writeSprite(157, X-30, Y, SPD);
					Gbd.canvas.writeSprite(NumTBL[10], X, Y, SPD);
					CCPUB.ShowNumFun(CCMode_Scr.m_SumNum, X+30, Y, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
				}
			} break;
		case 4:		//指定落下物
			{
				int Result = RIGHT;
				int[] NumTBL = CCNumActTBL.TaskNumATBL;
				//目標
				Gbd.canvas.writeSprite(IdxTBL[Idx], X-135, Y, SPD);
				Gbd.canvas.writeSprite(InfoTBL[2], X+40, Y, SPD);
				X += 0; Y += 80;//對齊補正
				// One column per fall item, placed by Task_XTBL[m_FallNum-1], so m_FallNum must be
				// 1 to 3. A null entry leaves its column empty. Each item makes its own
				// ShowCorrect call and so takes its own reveal slot.
				for (int i = 0; i < CCMode_Fall.m_FallNum; i++)
				{
					if (CCMode_Fall.cFall[i] != null)
					{
						final int XVal = X + Task_XTBL[CCMode_Fall.m_FallNum-1][i];
						final int Act = CCJewels.ACTATBL[CCMode_Fall.cFall[i].Type];
						final int CurNum = CCMode_Fall.cFall[i].CurNum, TarNum = CCMode_Fall.cFall[i].TarNum;
						// Reset for each item so one unmet item does not mark the next as unmet.
						Result = RIGHT;
						if (CurNum < TarNum)
						{
							Result = WRONG;
						}
						Gbd.canvas.writeSprite(Act, XVal, Y-6, SPD, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f, 0.0f, IsTT, IsGloss);
						if (IsAnswer)
						{
							// Reassigned for each item because an earlier item may have switched
							// it to the met table.
							NumTBL = CCNumActTBL.TaskNumATBL;
							if (Result == RIGHT) { NumTBL = CCNumActTBL.TaskNumBTBL; }
							CCPUB.ShowNumFun(CurNum, XVal-13, Y+28, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
							CCPUB.ShowNumFun(TarNum, XVal+13, Y+28, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
							Gbd.canvas.writeSprite(NumTBL[11], XVal+0, Y+28, SPD);
							ShowCorrect(Result, XVal+35, Y+10, SPD);
						}
						else
						{
							Gbd.canvas.writeSprite(NumTBL[10], XVal-9, Y+28, SPD);
							CCPUB.ShowNumFun(TarNum, XVal+9, Y+28, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
						}
					}
				}
			} break;
		case 5:	//指定複製蛋
			{
				int Result = RIGHT;
				int[] NumTBL = CCNumActTBL.TaskNumATBL;
				//目標
				Gbd.canvas.writeSprite(IdxTBL[Idx], X-135, Y, SPD);
				Gbd.canvas.writeSprite(InfoTBL[3], X+40, Y, SPD);
				X += 0; Y += 94;//對齊補正
				// CCMode_Clone draws its own pattern at 0.44 scale above the counts.
				CCMode_Clone.ShowArray(X-35, Y-40, 24, 0.44f, SPD);
				final int CurNum = CCMode_Clone.m_CurNum, TarNum = CCMode_Clone.m_TarNum;
				if (CurNum < TarNum)
				{
					Result = WRONG;
				}
				if (IsAnswer)
				{
					CCPUB.ShowNumFun(CurNum, X+45, Y-16, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
					Gbd.canvas.writeSprite(NumTBL[11], X+60, Y-16, SPD);
					CCPUB.ShowNumFun(TarNum, X+75, Y-16, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
					ShowCorrect(Result, X+100, Y-16, SPD);
				}
				else
				{
					Gbd.canvas.writeSprite(NumTBL[10], X+50, Y-16, SPD);
					CCPUB.ShowNumFun(TarNum, X+70, Y-16, 13, 1, 5, NumTBL, SPD, 1.0f, 1.2f, 1.0f);
				}
			} break;
		// This early return also skips ExecScale, so undrawn slots do not advance the pulse.
		default:
			return;
		}
		// Runs once for each drawn task, so the pulse advances once per task row per frame.
		ExecScale();
	}
	/**
	 * Column X offsets for 1, 2 or 3 fall items, centred on the window.
	 */
	private static final int[][] Task_XTBL = new int[][]
	{
		{ 0, },
		{-60, 60, },
		{-90, 0, 90, },
	};
	/**
	 * m_CountPos is this call's ordinal within the frame (FailAWindow resets it), m_TarPos is how
	 * many marks may show so far, and m_CurPos is how many have been revealed.
	 */
	private static int m_CountPos, m_CurPos, m_TarPos;
	/**
	 * Reveals marks one by one. The call whose ordinal equals m_TarPos, if it is the next
	 * unrevealed mark, raises m_CurPos, plays a sound and restarts the pulse. For example, with
	 * m_TarPos 2 and m_CurPos 1, the second call in the frame reveals mark 2.
	 */
	private static void ShowCorrect(int Result, int X, int Y, int SPD)
	{
		++m_CountPos;
		if (m_TarPos == m_CountPos && m_TarPos == m_CurPos+1)
		{
			++m_CurPos;
			if (Result == WRONG)
			{
				CCMedia.PlaySound(CCMedia.SFX_WRONG);
			}
			if (Result == RIGHT)
			{
				CCMedia.PlaySound(CCMedia.SFX_RIGHT);
			}
			// Restart the pulse at the point where m_Scale is 0.
			m_Count = SCALEAREA;
		}
		
		// The empty slot sprite is always drawn, and the result icon goes on top once revealed.
		Gbd.canvas.writeSprite(552, X, Y, SPD);
		if (m_CurPos >= m_CountPos)
		{
			// Only the newest revealed mark pulses; earlier marks draw at normal size.
			if (m_CurPos == m_CountPos)
			{
				Gbd.canvas.writeSprite(ResuTBL[Result],
									   X, Y, SPD, 
									   1.0f, 1.0f, 1.0f, 1.0f,
									   1.0f + m_Scale, 1.0f + m_Scale, 0.0f,
									   false, false);	
			}
			else
			{
				Gbd.canvas.writeSprite(ResuTBL[Result], X, Y, SPD);
			}
		}
	}
	/**
	 * Moves m_Count toward 1.5 at a rate scaled by frame time; m_Scale is the distance of its
	 * fractional part from 0.5. From 0.5 the scale grows toward 0.5 as m_Count nears 1.0 (0.75
	 * gives 0.25), then falls back to 0 at 1.5, giving one pop.
	 */
	public static void ExecScale()
	{
		m_Count += CCPUB.getOffset(m_Count, 1.5, CCPUB.getDeltaTime_H(0.04f));
		m_Scale = Math.abs((m_Count % 1.0f) - SCALEAREA);
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//過關計分用變數
	private static int TimeBonus;
	/**
	 * Pass window B counts TimeBonus and LevelScore down into YourScore.
	 */
	private static int LevelScore;
	private static int YourScore;
	/**
	 * Step in the pass-window timelines, advanced each time m_Runtime runs out.
	 */
	private static int m_Stage;
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//限制步數式過關 Condition Window
	public static void InitAPass()
	{
		// The result is saved right away, before any animation. A zero timer makes the first
		// timeline step run at once.
		m_Runtime = 0;
		m_Stage = 0;
		
		CCSave.UpDataStage(CCGame.g_GameStage, CCMaze.m_GameScore, CCMaze.m_GameStar);
		CCSave.UpdataData();
	}
	/**
	 * While settled, runs a timeline: a 16-unit pause, then three 32-unit steps that each send
	 * message 9 at one star slot if enough stars were earned, then ads once. No case matches step
	 * 5, so the sequence stops there.
	 */
	public static void PassAWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X; Y += m_SetOff_Y;
		if (m_Ctrl == MOVE_WAIT)
		{
			if (m_Runtime > 0)
			{
				m_Runtime -= CCPUB.getDeltaTime_H(1);
			}
			if (m_Runtime <= 0)
			{
				switch (m_Stage)
				{
				case 0:
					m_Runtime = 16;
					++m_Stage;
					break;
				case 1:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 1)
					{
						// Message positions match the three star slots drawn below at X-100, X and
						// X+100, 90 px below the base Y.
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X-100, Y+90);
					}
					break;
				case 2:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 2)
					{
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X+0, Y+90);
					}
					break;
				case 3:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 3)
					{
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X+100, Y+90);
					}
					break;
				case 4:
					CCHomeAdsInterface.showHomeAdsInGame();
					CCHomeAdsInterface.showInterstitialAdsInGame();
					++m_Stage;
					break;
				}
			}
		}
		
		// 1-based world number, used to pick a digit sprite from PassNumTBL; entry 10 is drawn
		// between it and the 1-based stage number.
		final int World = CCGame.g_SelWord+0+1;
		
		Gbd.canvas.writeSprite(433, X, Y, SPD);
		
		Y -= 120;
		Gbd.canvas.writeSprite(502, X+10, Y+10, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[World], X+40, Y-14, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[10], X+58, Y-14, SPD);
		CCPUB.ShowNum(CCGame.g_GameStage+1, X+80, Y-14, 22, 2, 1, CCNumActTBL.PassNumTBL, SPD);
		
		Y += 90;
		Gbd.canvas.writeSprite(526, X-60, Y+0, SPD);
		CCPUB.ShowNum(CCMaze.m_TarScore, X+30, Y+0, 14, 1, 1, CCNumActTBL.BestNumTBL, SPD);
		Gbd.canvas.writeSprite(538, X-60, Y+45, SPD);
		CCPUB.ShowNum(CCMaze.m_GameScore, X+30, Y+45, 18, 1, 1, CCNumActTBL.ScoreNumTBL, SPD);
		
		Y += 120;
		Gbd.canvas.writeSprite(465, X-100, Y, SPD);
		Gbd.canvas.writeSprite(465, X+  0, Y, SPD);
		Gbd.canvas.writeSprite(465, X+100, Y, SPD);
		
		Y += 70;
		CCBTN.BTNFun_Scale(CCDEF.BTN_CONTINUE, 468, 467, X+  0, Y+65, SPD, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RESTART, 469, 467, X-100, Y+140, SPD, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MENU, 470, 467, X+100, Y+140, SPD, m_IsTouch);
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//時間式過關 Condition Window
	public static void InitBPass()
	{
		m_Runtime = 0;
		m_Stage = 0;
		// Stars are recomputed only in this mode: bonus plus score, divided by 10000 (9000 in
		// world B), clamped to 1 to 3. For example, a time rate of 0.5 gives a 15000 bonus; with
		// 12000 points that is 27000/10000, or 2 stars.
		if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR)
		{
			TimeBonus = 0;
			LevelScore = CCMaze.m_GameScore;
			YourScore = 0;
			int Rating = 1;
			switch (CCGame.g_SelWord)
			{
			default:
				TimeBonus = (int)(30000.0f * CCTimeBar.GetTimeRate());
				Rating = (TimeBonus + LevelScore)/10000;
				break;
			case CCDEF.SEL_WORDB:
				TimeBonus = (int)(27000.0f * CCTimeBar.GetTimeRate());
				Rating = (TimeBonus + LevelScore)/9000;
				break;
			}
			if (Rating > 3) { Rating = 3; }
			if (Rating < 1) { Rating = 1; }
			CCMaze.m_GameStar = Rating;
		}
		
		// The saved score includes the time bonus.
		CCSave.UpDataStage(CCGame.g_GameStage, TimeBonus + LevelScore, CCMaze.m_GameStar);
		CCSave.UpdataData();
	}
	/**
	 * Works like PassAWindow, with an added count-up step that moves the time bonus and level
	 * score into the total before the stars and ads.
	 */
	public static void PassBWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X; Y += m_SetOff_Y;
		if (m_Ctrl == MOVE_WAIT)
		{
			if (m_Runtime > 0)
			{
				m_Runtime -= CCPUB.getDeltaTime_H(1);
			}
			if (m_Runtime <= 0)
			{
				switch (m_Stage)
				{
				case 0:
					m_Runtime = 16;
					++m_Stage;
					break;
				case 1:
					{
						// A touch finishes the count at once by moving both remainders into the
						// total.
						if (CCTouch.getisTouch())
						{
							YourScore += LevelScore; YourScore += TimeBonus;
							LevelScore = 0; TimeBonus = 0;
						}
						// Each run moves a step, computed by CCPUB.getCountSpeed, from each
						// remainder into YourScore.
						int Score = CCPUB.getCountSpeed(0, TimeBonus);
						YourScore += Score; TimeBonus -= Score;
						Score = CCPUB.getCountSpeed(0, LevelScore);
						YourScore += Score; LevelScore -= Score;
						// Always true here, because this case runs only after m_Runtime has run
						// out. Setting it to 3 spaces out the next transfer and the count sound.
						if (m_Runtime <= 0)
						{
							m_Runtime = 3;
							CCMedia.PlaySound(CCMedia.SFX_COUNT);
						}
						// Moves on only when both remainders are used up.
						if (LevelScore <= 0 && TimeBonus <= 0)
						{
							++m_Stage;
						}
					} break;
				case 2:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 1)
					{
						// In this layout the star slots sit 115 px below the base Y.
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X-100, Y+115);
					}
					break;
				case 3:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 2)
					{
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X+0, Y+115);
					}
					break;
				case 4:
					m_Runtime = 32;
					++m_Stage;
					if (CCMaze.m_GameStar >= 3)
					{
						CCGameRenderer.cMSG.SendMessage(9, 0, 0, 0, X+100, Y+115);
					}
					break;
				case 5:
					CCHomeAdsInterface.showHomeAdsInGame();
					CCHomeAdsInterface.showInterstitialAdsInGame();
					++m_Stage;
					break;
				}
			}
		}

		final int World = CCGame.g_SelWord+0+1;
		
		Gbd.canvas.writeSprite(433, X, Y, SPD);
		
		Y -= 120;
		Gbd.canvas.writeSprite(502, X+10, Y+10, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[World], X+40, Y-14, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.PassNumTBL[10], X+58, Y-14, SPD);
		CCPUB.ShowNum(CCGame.g_GameStage+1, X+80, Y-14, 22, 2, 1, CCNumActTBL.PassNumTBL, SPD);
		
		Y += 90;
		Gbd.canvas.writeSprite(575, X-60, Y+0, SPD);
		CCPUB.ShowNum(TimeBonus, X+50, Y+0, 18, 1, 1, CCNumActTBL.LevelScoreTBL, SPD);
		Gbd.canvas.writeSprite(576, X-60, Y+40, SPD);
		CCPUB.ShowNum(LevelScore, X+50, Y+40, 18, 1, 1, CCNumActTBL.LevelScoreTBL, SPD);
		Gbd.canvas.writeSprite(577, X-60, Y+80, SPD);
		CCPUB.ShowNum(YourScore, X+50, Y+80, 20, 1, 1, CCNumActTBL.YourScoreTBL, SPD);
		
		Y += 145;
		Gbd.canvas.writeSprite(465, X-100, Y, SPD);
		Gbd.canvas.writeSprite(465, X+0, Y, SPD);
		Gbd.canvas.writeSprite(465, X+100, Y, SPD);
		
		Y += 45;
		CCBTN.BTNFun_Scale(CCDEF.BTN_CONTINUE, 468, 467, X+  0, Y+65, SPD, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RESTART, 469, 467, X-100, Y+140, SPD, m_IsTouch);
		CCBTN.BTNFun_Scale(CCDEF.BTN_MENU, 470, 467, X+100, Y+140, SPD, m_IsTouch);
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	//任務失敗 Fail Window A
	private static int RESULTDLY = 32;
	/**
	 * Taken from CCSave.chkStageWillOpen for the next stage; when set, fail window A adds a skip
	 * button.
	 */
	private static boolean m_Skip;
	/**
	 * Fail-screen row offsets for 1 to 3 tasks.
	 */
	private static final int[][] TaskFail_YTBL = new int[][]
	{
		{ -60, 0, 0, },
		{ -70, -20, 0, },
		{ -80, -40, 0, },
	};
	public static void InitFailA()
	{
		// Clears the reveal counters so no mark shows until RESULTDLY units after the window
		// settles.
		m_Runtime = RESULTDLY;
		m_TarPos = 0;
		m_CurPos = 0;
		m_CountPos = 0;
		
		m_Skip = CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);
	}
	/**
	 * Lists each task with its progress and a check mark revealed one at a time. The window also
	 * follows the scene dash offsets.
	 */
	public static void FailAWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X + CCGame.g_SceneDash_X; Y += m_SetOff_Y + CCGame.g_SceneDash_Y;
		// Restarts the per-frame ordinal so each ShowCorrect call knows its position.
		m_CountPos = 0;
		final int World = CCGame.g_SelWord+0+1;
		
		Gbd.canvas.writeSprite(433, X, Y, SPD);
		
		Y -= 120;
		Gbd.canvas.writeSprite(503, X+10, Y+10, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.FailNumTBL[World], X+40, Y-14, SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.FailNumTBL[10], X+58, Y-14, SPD);
		CCPUB.ShowNum(CCGame.g_GameStage+1, X+80, Y-14, 22, 2, 1, CCNumActTBL.FailNumTBL, SPD);
		
		Y += 170;
		TaskInfo(0, CCMaze.m_TaskInfo[0], X, Y + TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][0], true);
		TaskInfo(1, CCMaze.m_TaskInfo[1], X, Y + TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][1], true);
		TaskInfo(2, CCMaze.m_TaskInfo[2], X, Y + TaskFail_YTBL[CCMaze.m_TaskInfoNum-1][2], true);
		//以視窗中心為基準
		CCMaze.mModeObj.FailWindow(X, Y-50, SPD);
		
		Y += 110;
		// With m_Skip it shows three buttons, including skip; otherwise restart and menu sit side
		// by side.
		if (m_Skip)
		{
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, X+0, Y+65, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_SKIP, 471, 467, X-100, Y+140, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, X+100, Y+140, SPD, m_IsTouch);
		}
		else
		{
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 474, 472, X-90, Y+70, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 475, 472, X+90, Y+70, SPD, m_IsTouch);
		}
		// While settled, allows one more mark every RESULTDLY units; this stops once m_TarPos goes
		// past 10.
		if (m_Ctrl == MOVE_WAIT)
		{
			if (m_TarPos <= 10)
			{
				if (m_Runtime > 0)
				{
					m_Runtime -= CCPUB.getDeltaTime_H(1);
				}
				else
				{
					++m_TarPos;
					m_Runtime = RESULTDLY;
				}
			}
		}
	}
	//限制步數式與時間式任務失敗 Fail Window B
	public static void InitFailB()
	{
		// Only the timer and skip flag are set, because FailBWindow draws no check marks.
		m_Runtime = RESULTDLY;
		m_Skip = CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);
	}
	/**
	 * Short failure panel for step-limited and timed levels, placed 60 px lower than the other
	 * windows.
	 */
	public static void FailBWindow(int X, int Y)
	{
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);
		X += m_SetOff_X + CCGame.g_SceneDash_X; Y += m_SetOff_Y + CCGame.g_SceneDash_Y + 60;
		
		Gbd.canvas.writeSprite(553, X, Y, SPD);
		Gbd.canvas.writeSprite(554, X, Y-130, SPD);
		m_Skip = false;
		if (m_Skip)
		{
			Y -= 40;
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, X, Y+0, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_SKIP, 471, 467, X, Y+80, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, X, Y+160, SPD, m_IsTouch);
		}
		else
		{
			Y -= 10;
			CCBTN.BTNFun(CCDEF.BTN_RESTART, 469, 467, X, Y+0, SPD, m_IsTouch);
			CCBTN.BTNFun(CCDEF.BTN_MENU, 470, 467, X, Y+95, SPD, m_IsTouch);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////
}
