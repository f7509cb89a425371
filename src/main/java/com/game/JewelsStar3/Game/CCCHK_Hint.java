/*
 * Finds a jewel swap that would produce a match once the board has sat idle, then rocks the two
 * jewels back and forth to point it out. Main runs each frame in three steps. CHKCondition resets
 * through init whenever the board is busy, scrolling or finished, or the stored pair is no longer
 * usable. CHKHint scans the grid once the delay counter reaches CHKDLY, and ShowHint rotates the
 * pair once it reaches SHOWDLY. When a scan in the running state finds no move, message 61 goes to
 * the renderer, and setHelpHint and ExecHint let other code place or force a hint without waiting.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;

public class CCCHK_Hint {

	/**
	 * Frame-time counter shared by both thresholds: scanning starts at CHKDLY and display at
	 * SHOWDLY, so a found hint stays hidden until the counter catches up.
	 */
	private int m_HintChkDly;
	private boolean m_isHint;
	private final int CHKDLY = 60;// 检测提示延时
	private final int SHOWDLY = 300;// 显示提示延时
	private final float ANGLE_AREA = 32;// 角度摆动区域
	private final float ANGLE_SPEED = 1.2F;

	private float m_Angle;
	/**
	 * Phase of the rocking motion; HintAngle turns it into the rotation angle.
	 */
	private float m_Count_A;

	/**
	 * Row and column of the two cells to swap; -1 means no hint is stored.
	 */
	private int m_R1, m_C1;
	private int m_R2, m_C2;

	/**
	 * Per-cell scratch results that CHKCell fills for the four neighbours; they carry nothing
	 * between calls.
	 */
	private boolean Lock_L1, Lock_R1, Lock_U1, Lock_D1;
	private boolean Prop_L1, Prop_R1, Prop_U1, Prop_D1;
	private int Type_L1, Type_R1, Type_U1, Type_D1;
	private int Type_L2, Type_R2, Type_U2, Type_D2;

	CCMaze cMaze;

	public CCCHK_Hint(CCMaze Maze) {
		cMaze = Maze;
	}

	public void init() {
		// 取消上一次
		if (m_R1 != -1 && m_C1 != -1) {
			// Rotation is reset to 0 before the coordinates are cleared below, since afterwards
			// there is no way left to reach the previously rocked jewels.
			if (CCMaze.cJewels[m_R1][m_C1] != null) {
				CCMaze.cJewels[m_R1][m_C1].cPlayAct.mRotation = 0;
			}
		}
		if (m_R2 != -1 && m_C2 != -1) {
			if (CCMaze.cJewels[m_R2][m_C2] != null) {
				CCMaze.cJewels[m_R2][m_C2].cPlayAct.mRotation = 0;
			}
		}
		// Clearing the flag and the delay restarts the whole wait, so a hint only reappears after
		// another full idle period.
		m_isHint = false;
		m_HintChkDly = 0;

		// 摆动初始化
		m_Count_A = ANGLE_AREA / 2;
		// 位置初始化
		m_R1 = -1;
		m_C1 = -1;
		m_R2 = -1;
		m_C2 = -1;
	}

	public void Main() {
		// 条件判断
		CHKCondition();
		// 检测
		CHKHint();
		// 显示
		ShowHint();
		// 延时
		if (m_HintChkDly < SHOWDLY) {
			// Grows only while below SHOWDLY, so the counter may overshoot slightly but never
			// keeps climbing after display starts.
			m_HintChkDly += CCPUB.getDeltaTime_H(1);
		}
	}

	/**
	 * Every listed condition calls init on its own, so several may fire in one frame; repeating
	 * init is harmless because it leaves the same state each time.
	 */
	private void CHKCondition() {
		// 全局初始化条件判断
		if (CCMaze.IsAllWaiting() == false) {
			init();
		}
		if (CCMaze.IsRun() == false) {
			init();
		}
		if (CCExec_NoMove.m_NoMovedCtrl != CCExec_NoMove.ZOOM_NORMAL) {
			init();
		}
		if (CCCHK_Result.m_IsPass || CCCHK_Result.m_IsOver) {
			init();
		}
		if (cMaze.cMStar.m_IsPullScr) {
			init();
		}
		// 提示UI显示条件
		if (m_isHint) {
			// Reached only with a stored hint, so m_R1 to m_C2 hold real coordinates here; a pair
			// whose jewel vanished or became controlled is dropped.
			if (CCMaze.cJewels[m_R1][m_C1] == null) {
				init();
			} else if (CCMaze.cJewels[m_R2][m_C2] == null) {
				init();
			} else if (!CCExec_Scr.IsScrNoCtrl(m_R1, m_C1)) {
				init();
			} else if (!CCExec_Scr.IsScrNoCtrl(m_R2, m_C2)) {
				init();
			}
		}
	}

	private void CHKHint() {// 检测提示

		// Once a hint is stored, scanning stops; until then it repeats every frame after the
		// counter passes CHKDLY.
		if (m_isHint || m_HintChkDly < CHKDLY) {
			return;
		}

		// 检测
		boolean Result = IsHint();

		// 检测的提示为空
		if (Result == false) {
			// This is sent in each frame whose scan finds nothing while the game is running.
			if (CCGame.g_CurState == CCDEF.STATE_RUNNING) {// 游戏中则发送刷新
				CCGameRenderer.cMSG.SendMessage(61, 0, 0);
			}
		}

	}

	private boolean IsHint() {// 检测提示
		// ////////////////////////检测提示建议//////////////////////////////////
		// 找到相邻已匹配的，说明这里就是可移动的提示
		// 找到与该宝石交换位置后形成匹配的，这个就是最大的移动
		// //////////////////////////////////////////////////////////////////////

		// 表格位置随机
		int Ran_R = CCPUB.Random(10);
		// The random offsets rotate the starting cell, and the modulo wraps the scan so all 10 × 8
		// cells are still visited, shifted by the maze origin m_Beg_R and m_Beg_C.
		int Ran_C = CCPUB.Random(8);

		// 检测表格
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 8; col++) {

				// 当前检测位置
				int Cur_R = (row + Ran_R) % 10 + CCMaze.m_Beg_R;
				int Cur_C = (col + Ran_C) % 8 + CCMaze.m_Beg_C;

				// 记录可提示的格子
				if (CHKCell(Cur_R, Cur_C)) {
					// The first cell that records a hint ends the scan, leaving later cells
					// unchecked.
					return true;
				}

			}
		}
		// 没有可触发的消除，扫描结束，无额外数据记录
		return false;
	}

	/**
	 * The centre cell is the swap partner that moves, and its own type is never compared with its
	 * neighbours; each pattern asks whether moving a neighbour into the centre would complete
	 * three in a row.
	 */
	private boolean CHKCell(int row, int col) {// 检测提示建议
		/*
		 * 最小限度，可移动消除 主动检测与该位置交换会满足消除条件的另一位位置 是宝石且为可控宝石 能检测到非锁定的直接消除宝石
		 * 功能宝石不需要判定
		 */
		// 获取宝石类型
		int Type = CCMaze.getCellType(row, col, true, true);
		// 排除非宝石和不可控制的
		if (Type == -1 || CCJewels.IsNoCtrl(Type))
			return false;
		// 当前是否特殊宝石
		boolean Prop = getJewelsProp(row, col);

		// 周围锁定状态
		Lock_L1 = IsScrLock(row, col - 1);// 越界或为锁定状态
		// IsScrLock reports off-board cells as locked, so an edge cell is never paired with a
		// position outside the map.
		Lock_R1 = IsScrLock(row, col + 1);
		Lock_U1 = IsScrLock(row - 1, col);
		Lock_D1 = IsScrLock(row + 1, col);

		// 检测四个方向一格
		Type_L1 = getJewelsType(row, col - 1);
		// A type of -1 marks a neighbour unusable, and every pattern checks for -1 so two empty
		// cells never count as a match.
		Type_R1 = getJewelsType(row, col + 1);
		Type_U1 = getJewelsType(row - 1, col);
		Type_D1 = getJewelsType(row + 1, col);
		// 检测四个方向两格
		Type_L2 = getJewelsType(row, col - 2);
		Type_R2 = getJewelsType(row, col + 2);
		Type_U2 = getJewelsType(row - 2, col);
		Type_D2 = getJewelsType(row + 2, col);

		// 构造消除提示
		// 炸弹的提示
		if (Type == CCJewels.T_MAGIC) {
			// T_MAGIC pairs with any unlocked neighbour of a usable type; no match is needed.
			if (Type_L1 != -1 && Lock_L1 == false) {
				RecordCell(row, col, row, col - 1);
				return true;// 发现可用提示，直接退出
			} else if (Type_R1 != -1 && Lock_R1 == false) {
				RecordCell(row, col, row, col + 1);
				return true;// 发现可用提示，直接退出
			} else if (Type_U1 != -1 && Lock_U1 == false) {
				RecordCell(row, col, row - 1, col);
				return true;// 发现可用提示，直接退出
			} else if (Type_D1 != -1 && Lock_D1 == false) {
				RecordCell(row, col, row + 1, col);
				return true;// 发现可用提示，直接退出
			}
		}
		// 特殊宝石可移动的提示
		if (Prop == true) { // 当前是特殊宝石

			// 周围是否特殊宝石
			Prop_L1 = getJewelsProp(row, col - 1);
			Prop_R1 = getJewelsProp(row, col + 1);
			Prop_U1 = getJewelsProp(row - 1, col);
			Prop_D1 = getJewelsProp(row + 1, col);

			// Two special jewels next to each other form a hint regardless of type.
			if (Type_L1 != -1 && Lock_L1 == false && Prop_L1 == true) {
				RecordCell(row, col, row, col - 1);
				return true;// 发现可用提示，直接退出
			} else if (Type_R1 != -1 && Lock_R1 == false && Prop_R1 == true) {
				RecordCell(row, col, row, col + 1);
				return true;// 发现可用提示，直接退出
			} else if (Type_U1 != -1 && Lock_U1 == false && Prop_U1 == true) {
				RecordCell(row, col, row - 1, col);
				return true;// 发现可用提示，直接退出
			} else if (Type_D1 != -1 && Lock_D1 == false && Prop_D1 == true) {
				RecordCell(row, col, row + 1, col);
				return true;// 发现可用提示，直接退出
			}

		}

		boolean result = false;

		// 左右两侧相同
		if (Type_L1 != -1 && Type_L1 == Type_R1 && Type_L1 == Type_U1
				&& Lock_U1 == false) {
			// Example: Type_L1 = Type_R1 = Type_U1 = 3; swapping with the cell above moves a 3
			// into the centre, and the left, centre and right cells become 3, 3, 3.
			RecordCell(row, col, row - 1, col);
			result = true;
		} else if (Type_L1 != -1 && Type_L1 == Type_R1 && Type_L1 == Type_D1
				&& Lock_D1 == false) {
			RecordCell(row, col, row + 1, col);
			result = true;
		}
		// 上下两侧相同
		else if (Type_U1 != -1 && Type_U1 == Type_D1 && Type_U1 == Type_L1
				&& Lock_L1 == false) {
			RecordCell(row, col, row, col - 1);
			result = true;
		} else if (Type_U1 != -1 && Type_U1 == Type_D1 && Type_U1 == Type_R1
				&& Lock_R1 == false) {
			RecordCell(row, col, row, col + 1);
			result = true;
		}

		// 一字形
		else {
			// Example: left two cells both type 5 and right neighbour 5; swapping with the right
			// cell moves that 5 into the centre, giving 5, 5, 5 along the row.
			if (Type_L1 == Type_L2 && Type_L1 != -1) {// 一字形
				if (Type_L1 == Type_R1 && Lock_R1 == false) {
					RecordCell(row, col, row, col + 1);
					return true;// 发现可用提示，直接退出
				} else if (Type_L1 == Type_U1 && Lock_U1 == false) {
					RecordCell(row, col, row - 1, col);
					return true;// 发现可用提示，直接退出
				} else if (Type_L1 == Type_D1 && Lock_D1 == false) {
					RecordCell(row, col, row + 1, col);
					return true;// 发现可用提示，直接退出
				}
			}
			if (Type_R1 == Type_R2 && Type_R1 != -1) {// 一字形
				if (Type_R1 == Type_L1 && Lock_L1 == false) {
					RecordCell(row, col, row, col - 1);
					return true;// 发现可用提示，直接退出
				} else if (Type_R1 == Type_U1 && Lock_U1 == false) {
					RecordCell(row, col, row - 1, col);
					return true;// 发现可用提示，直接退出
				} else if (Type_R1 == Type_D1 && Lock_D1 == false) {
					RecordCell(row, col, row + 1, col);
					return true;// 发现可用提示，直接退出
				}
			}
			if (Type_U1 == Type_U2 && Type_U1 != -1) {// 一字形
				if (Type_U1 == Type_D1 && Lock_D1 == false) {
					RecordCell(row, col, row + 1, col);
					return true;// 发现可用提示，直接退出
				} else if (Type_U1 == Type_L1 && Lock_L1 == false) {
					RecordCell(row, col, row, col - 1);
					return true;// 发现可用提示，直接退出
				} else if (Type_U1 == Type_R1 && Lock_R1 == false) {
					RecordCell(row, col, row, col + 1);
					return true;// 发现可用提示，直接退出
				}
			}
			// This last branch sets result instead of returning, but the outcome is the same: true
			// once a cell was recorded.
			if (Type_D1 == Type_D2 && Type_D1 != -1) {// 一字形
				if (Type_D1 == Type_U1 && Lock_U1 == false) {
					RecordCell(row, col, row - 1, col);
					result = true;
				} else if (Type_D1 == Type_L1 && Lock_L1 == false) {
					RecordCell(row, col, row, col - 1);
					result = true;
				} else if (Type_D1 == Type_R1 && Lock_R1 == false) {
					RecordCell(row, col, row, col + 1);
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Stores the pair without touching the delay, so display still waits for SHOWDLY.
	 */
	public void RecordCell(int R1, int C1, int R2, int C2) {// 记录提示
		m_isHint = true;
		m_R1 = R1;
		m_C1 = C1;
		m_R2 = R2;
		m_C2 = C2;
	}

	public void setHelpHint(int R1, int C1, int R2, int C2) {// 记录提示
		m_isHint = true;
		m_R1 = R1;
		m_C1 = C1;
		m_R2 = R2;
		m_C2 = C2;
		// The second assignment wins, so the counter ends at SHOWDLY and ShowHint shows the pair
		// on the next Main.
		m_HintChkDly = CHKDLY;
		m_HintChkDly = SHOWDLY;
	}

	private boolean getJewelsProp(int row, int col) {// 获取特殊宝石
		if (row >= 0
				&& row < CCMaze.m_Map_R
				&& col >= 0
				&& col < CCMaze.m_Map_C
				&& CCMaze.cJewels[row][col] != null
				&& CCJewels.IsProp(CCMaze.cJewels[row][col].m_Prop) == true) {
			return true;
		}
		return false;
	}

	/**
	 * cJewels is indexed only after getCellType returns something other than -1; jewels not in the
	 * C_WAIT state, unmatchable or uncontrollable also give -1.
	 */
	private int getJewelsType(int row, int col) {// 获取指定位置的宝石类型

		// 存在性判断
		int JewelsType = CCMaze.getCellType(row, col, true, false);
		// 存在性判断
		if (JewelsType == -1) {
			JewelsType = -1;
			return JewelsType;
		}
		// 宝石属性判断，宝石参与匹配
		else if (CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT) {
			JewelsType = -1;
			return JewelsType;
		}
		// 宝石属性判断-匹配类型
		else if (CCJewels.IsNoMatch(JewelsType)) {
			JewelsType = -1;
			return JewelsType;
		}
		// 宝石属性判断-控制类型
		else if (CCJewels.IsNoCtrl(JewelsType)) {
			JewelsType = -1;
			return JewelsType;
		}

		return JewelsType;
	}

	public boolean IsScrLock(int Row, int Col) {// 判断宝石是否锁定
		// Out-of-range positions count as locked, so callers need no bounds check of their own.
		if (Row < 0 || Row >= CCMaze.m_Map_R || Col < 0 || Col >= CCMaze.m_Map_C) {
			return true;
		}
		return CCExec_Scr.IsScrLock(Row, Col);
	}

	private void ShowHint() {// 显示提示
		if (!m_isHint || m_HintChkDly < SHOWDLY) {
			return;
		}
		// 角度计算
		HintAngle();
		// 宝石旋转
		CCMaze.cJewels[m_R1][m_C1].cPlayAct.mRotation = m_Angle;
		// Both jewels get the same angle, so they rock in step.
		CCMaze.cJewels[m_R2][m_C2].cPlayAct.mRotation = m_Angle;

	}

	private void HintAngle() {// 角度计算

		// Triangle wave with period 64 and range -16 to +16: m_Count_A starts at 16, giving |16 −
		// 32| − 16 = 0, at 32 it gives −16 and at 64 it gives +16.
		m_Angle = Math.abs(m_Count_A % (ANGLE_AREA * 2) - ANGLE_AREA) - ANGLE_AREA / 2;

		// Advancing by frame time keeps the rocking speed independent of frame rate.
		m_Count_A += CCPUB.getDeltaTime_H(ANGLE_SPEED);
	}

	public void ExecHint() {// 点击测试提示

		// 强制检测提示

		m_HintChkDly = CHKDLY;
		// Setting the counter to SHOWDLY makes any hint found below appear on the next ShowHint;
		// the scan result is not checked, so no message is sent when nothing is found.
		m_HintChkDly = SHOWDLY;

		if (m_isHint) {// 已存在，直接退出
			return;
		}
		// 检测
		IsHint();
	}

}
