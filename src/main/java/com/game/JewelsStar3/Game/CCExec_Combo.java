/*
 * Counts chained combos and turns the count into on-screen messages each frame. AddCombo extends
 * the chain, or restarts it when more than COMBODLY (2000 ms) has passed since the previous combo.
 * In MODE_GEMJOURNEY, Run waits until the chain has been idle for that gap, sends one of messages
 * 67–71 for an adjusted count of 5 or more, and then clears the chain. In other modes, Run clears
 * the chain after the gap and sends message 29 whenever the count grows beyond a previous count of
 * at least 2. The count and prompt are static so getComboCount can read them without an instance,
 * while the two timestamps belong to each instance.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

public class CCExec_Combo {
	CCMaze cMaze;

	public CCExec_Combo(CCMaze Maze) {
		cMaze = Maze;
	}
	//===============================================
	public void Init() {
		m_ComboCount = 0;
		m_ComboPrompt = 0;
		m_ComboTime_Cur = System.currentTimeMillis();
		m_ComboTime_Pre = System.currentTimeMillis();
	}

	public void Run() {
		if (CCMaze.IsRun()) {
			if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
				int ComboCount = getComboCountA();
				if (ComboCount >= 5) {
					long Cur = System.currentTimeMillis();
					// Nothing is sent while the chain is still live, so the message reflects the
					// final length; counts above 9 fall to default and reuse message 71.
					if (Cur - m_ComboTime_Pre > COMBODLY) {
						switch (ComboCount) {
						case 5:
							CCGameRenderer.cMSG.SendMessage(67, 0, 0);
							break;
						case 6:
							CCGameRenderer.cMSG.SendMessage(68, 0, 0);
							break;
						case 7:
							CCGameRenderer.cMSG.SendMessage(69, 0, 0);
							break;
						case 8:
							CCGameRenderer.cMSG.SendMessage(70, 0, 0);
							break;
						case 9:
							CCGameRenderer.cMSG.SendMessage(71, 0, 0);
							break;
						default:
							CCGameRenderer.cMSG.SendMessage(71, 0, 0);
						}
						m_ComboCount = 0;
					}
				}
			} else {
				long Cur = System.currentTimeMillis();
				if (Cur - m_ComboTime_Pre > COMBODLY) {
					m_ComboCount = 0;
				}
				// m_ComboPrompt holds the count seen on the previous Run, so this fires once per
				// growth step; e.g. prompt 2 then count 3 sends 29 with argument 1.
				if (m_ComboCount > m_ComboPrompt && m_ComboPrompt >= 2) {
					CCGameRenderer.cMSG.SendMessage(29, m_ComboPrompt - 1, 0);
				}
				m_ComboPrompt = m_ComboCount;
			}
		}
	}

	public void AddCombo() {
		m_ComboTime_Cur = System.currentTimeMillis();
		// Combos 1500 ms apart chain to a count of 2, but a third combo 4000 ms later restarts the
		// count at 1.
		if (m_ComboTime_Cur - m_ComboTime_Pre > COMBODLY) {
			m_ComboCount = 0;
		}
		m_ComboCount++;
		m_ComboTime_Pre = m_ComboTime_Cur;
	}

	public int getComboCountA() {
		// The first combo of a chain yields 0, so a count of 6 yields 5 and triggers message 67.
		if (m_ComboCount >= 1) {
			return m_ComboCount - 1;
		}
		return 0;
	}

	public static int getComboCount() {
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			return 0;
		}
		return m_ComboCount;
	}

	/**
	 * ****************************************** * 静态变量
	 * *******************************************
	 */
	private static final int COMBODLY = 2000;
	public static final int S_COMBO_LV = 25;

	private static int m_ComboCount;
	private static int m_ComboPrompt;
	private long m_ComboTime_Cur;
	private long m_ComboTime_Pre;

}
