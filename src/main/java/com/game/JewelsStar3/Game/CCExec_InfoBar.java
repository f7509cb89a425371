/*
 * Each frame Run first eases the top and bottom bar y positions toward their resting values, then
 * draws the bars for the current mode. Before running the score effect, move or time counter, time
 * bar and item bar, it passes them the bar positions. Displayed score rolls up gradually:
 * CountScoreA moves a chunk of pending m_CurScore into m_GameScore per frame, while CountScoreB
 * moves it all at once. The pause button accepts touches only while the maze runs and help is not
 * shown.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Draws the top and bottom info bars. MODE_GEMJOURNEY uses layout A, and any other mode uses
 * layout B.
 */
public class CCExec_InfoBar {

	/**
	 * **************************************************** * 基本执行函数
	 * *****************************************************
	 */
	public void init() {

	}

	public void Run() {
		MoveCtrl();
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			InfoBarA_Up();
			InfoBarA_Down();
		} else {
			InfoBarB_Up();
			InfoBarB_Down();
		}
	}

	/**
	 * ******************************************** * 移动控制
	 * *********************************************
	 */
	private void MoveCtrl() {
		// The direction is reset to MOVESPEED on every call, so the bars always ease toward
		// INFO_UY and INFO_DY.
		m_BarDire = MOVESPEED;
		if (m_BarDire == MOVESPEED) {
			// Adds the step CCPUB.getOffset computes from the current y toward the target at this
			// speed.
			m_BarUY += CCPUB.getOffset(m_BarUY, INFO_UY, m_BarDire);
			m_BarDY += CCPUB.getOffset(m_BarDY, INFO_DY, m_BarDire);
		} else {
			m_BarUY += CCPUB.getOffset(m_BarUY, INFO_UY - OUTAREA, m_BarDire);
			m_BarDY += CCPUB.getOffset(m_BarDY, INFO_DY + OUTAREA, m_BarDire);
		}
	}

	/**
	 * ****************************************************** * 游戏状态显示
	 * *******************************************************
	 */
	private void InfoBarA_Up() {

		int Y = m_BarUY;
		Gbd.canvas.writeSprite(159, 240, Y, 4);
		int X = 70;
		// ＝＝＝＝＝＝＝＝ 分＝＝＝＝＝＝＝＝
		Y -= 13;
		Gbd.canvas.writeSprite(209, 70, Y, 4);// 栏说明
		Y += 26;
		// Runs before ShowNum so the displayed score includes this frame's chunk.
		CountScoreA();
		CCPUB.ShowNum(CCMaze.m_GameScore, X, Y, 13, 1, 5, CCNumActTBL.InfoATBL, 4);// 分数
		// The score effect is placed from the bar's x and the top bar's current y.
		cMaze.cScore.setPos(m_BarX, m_BarUY);
		cMaze.cScore.Run();
		// ＝＝＝＝＝＝＝＝ 条件＝＝＝＝＝＝＝＝
		if (CCMaze.mModeObj != null)
			CCMaze.mModeObj.InfoBar(368, m_BarUY, 4);
	}

	private static void CountScoreA() {
		// Moves only the computed chunk, so m_GameScore plus m_CurScore stays constant while the
		// display rolls up.
		int Score = CCPUB.getCountSpeed(0, CCMaze.m_CurScore);
		CCMaze.m_GameScore += Score;
		CCMaze.m_CurScore -= Score;
	}

	/**
	 * Flushes all pending score at once, for cases where no rolling is wanted.
	 */
	public static void CountScoreB() {
		CCMaze.m_GameScore += CCMaze.m_CurScore;
		CCMaze.m_CurScore = 0;
	}

	private void InfoBarA_Down() {
		int Y = m_BarDY + 15;
		Gbd.canvas.writeSprite(210, 50, Y, 4);// 关卡说明
		int X = 90;// 关卡标志上
		// World and stage are stored zero-based and shown one-based, separated by glyph
		// InfoATBL[11].
		CCPUB.ShowNum(CCGame.g_SelWord + 1, X, Y, 13, 1, 5, CCNumActTBL.InfoATBL, 4);
		X += 13;
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[11], X, Y, 4);
		X += 20;
		CCPUB.ShowNum(CCGame.g_GameStage + 1, X, Y, 13, 2, 5, CCNumActTBL.InfoATBL, 4);

		// Draws the move or time counter that matches the level's play condition, positioned from
		// the bottom bar.
		if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {
			CCCondition_Move.setPos(m_BarX, m_BarDY);
			CCCondition_Move.Run();
		}
		if (CCMaze.m_PlayCondition == CCData.CONDI_TIME) {
			CCCondition_Time.setPos(m_BarX, m_BarDY);
			CCCondition_Time.Run();
		}

		// ＝＝＝＝＝＝＝＝ 暂停＝＝＝＝＝＝＝＝
		PauseFun(445, m_BarDY + 5);
		// ＝＝＝＝＝＝＝＝道具条＝＝＝＝＝＝＝＝
		EquipFun();
		// ＝＝＝＝＝＝＝＝测试按钮＝＝＝＝＝＝＝＝
		TestFun();
	}

	private void PauseFun(int X, int Y) {
		boolean IsTouch = false;
		// Touch is enabled only while the maze runs and disabled again whenever help is showing.
		if (CCMaze.IsRun())
			IsTouch = true;
		if (CCExec_Help.isHelp())
			IsTouch = false;

		CCBTN.BTNFun(//
		101, // Num
				721, // Down
				722, // Up
				X, // X
				Y, // Y
				4, IsTouch);
	}

	private void TestFun() {
	}

	private void EquipFun() {
		// The bar position is set before Run, so slot icons and their touch areas use this frame's
		// bottom bar y.
		cMaze.cEquip.setPos(m_BarX, m_BarDY);
		cMaze.cEquip.Run();
	}

	private void InfoBarB_Up() {
		int X, Y = m_BarUY;
		Gbd.canvas.writeSprite(159, 240, Y, 4);
		// ＝＝＝＝＝＝＝＝ 关卡＝＝＝＝＝＝＝＝
		X = 85;
		Y -= 13;
		Gbd.canvas.writeSprite(210, X, Y, 4);
		// Traced columns: label at 85, world number at 67, separator at 80, stage at 100, and
		// score label and number at 220.
		X -= 18;
		Y += 26;
		CCPUB.ShowNum(CCGame.g_SelWord + 1, X, Y, 13, 1, 5, CCNumActTBL.InfoATBL, 4);

		X += 13;
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[11], X, Y, 4);
		X += 20;
		CCPUB.ShowNum(CCGame.g_GameStage + 1, X, Y, 13, 2, 5, CCNumActTBL.InfoATBL, 4);

		// ＝＝＝＝＝＝＝＝积分＝＝＝＝＝＝＝＝
		X += 120;
		Y -= 13;
		CountScoreA();
		Gbd.canvas.writeSprite(209, X, Y, 4);// 栏说明
		Y += 26;
		CCPUB.ShowNum(CCMaze.m_GameScore, X, Y, 13, 1, 5, CCNumActTBL.InfoATBL, 4);// 分数
		// ＝＝＝＝＝＝＝＝ 条件＝＝＝＝＝＝＝＝
		if (CCMaze.mModeObj != null)
			CCMaze.mModeObj.InfoBar(368, m_BarUY, 4);
	}

	private void InfoBarB_Down() {
		// Layout B shows a time bar in the bottom bar instead of the level label and condition
		// counter.
		CCTimeBar.setPos(m_BarX, m_BarDY);
		CCTimeBar.Run();
		// ＝＝＝＝＝＝＝＝ 暂停＝＝＝＝＝＝＝＝
		PauseFun(445, m_BarDY);
		// ＝＝＝＝＝＝＝＝道具＝＝＝＝＝＝＝＝
		EquipFun();
		// ＝＝＝＝＝＝＝＝测试＝＝＝＝＝＝＝＝
		TestFun();
	}

	/**
	 * ************************************************** * 构造函数
	 * ***************************************************
	 */
	public CCExec_InfoBar(CCMaze Maze) {
		cMaze = Maze;
		m_BarX = 0;
		// The bars start at their resting positions, so the easing produces no visible slide on
		// the first frames.
		m_BarUY = INFO_UY;
		m_BarDY = INFO_DY;
		m_BarDire = MOVESPEED;
	}

	/**
	 * ************************************************** * 私有变量
	 * ***************************************************
	 */
	private final static int INFO_UY = 35;// 上信息栏位置
	private final static int INFO_DY = 692;// 下信息栏位置

	private final static int MOVESPEED = 5;// 移动速度
	private final static int OUTAREA = 100;// 隐藏半径

	private int m_BarX;
	private int m_BarUY;
	private int m_BarDY;
	private int m_BarDire;
	CCMaze cMaze;
}
