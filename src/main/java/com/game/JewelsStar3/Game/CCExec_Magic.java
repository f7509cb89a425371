/*
 * Drives magic jewels. setMagicExec puts a T_MAGIC jewel into C_CLEAR1 with a target jewel type.
 * After that, Run finds it each frame and MagicRun handles one waiting jewel of that type per
 * MAGIC_MAKEDLY step. A plain magic clears the jewel with score, and a prop magic marks the jewel
 * and sends message 7 with a prop type. m_MagicExecType is a bitmask of the types currently
 * targeted, so getExecType can choose a type that no magic is handling. setMagicEnd clears the
 * type's bit, sends message 19 and lets the magic jewel itself clear.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Magic {
	public static final int MAGIC_CLRDLY = 24;
	public static final int MAGIC_MAKEDLY = 10;
	public static final int MAGIC_CTRLDLY = 50;
	public static final int MAGIC_WAITDLY = 100;
	/**
	 * MagicRun picks from this table with CCPUB.Random(2) when the prop type is 3 or 4.
	 */
	public static final int[] PropTBL = { 3, 4, 1 };
	/**
	 * Reset by InitPropDly when a prop magic starts. AddPropDly returns the current value and then
	 * increments it.
	 */
	public static int ExecPropDly;

	public static class CCMagic {
		public int MType;
		public int MDly;
		public int MPropType;
		public int MPropNum;
		public boolean MIsAllClear;
		public int MOldType;

		public CCMagic() {
			Init();
		}

		public void Init() {
			// MType -1 means no target type; setExecType and clrExecType ignore -1.
			MType = -1;
			MDly = 0;
			MPropType = 0;
			MPropNum = 0;
			MOldType = 1;
			MIsAllClear = false;
		}
	}

	public CCExec_Magic(CCMaze Maze) {
		cMaze = Maze;
	}

	public void Init() {
		m_MagicExecType = 0;
	}

	private int m_MagicExecType;

	public void Run() {
		for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				// Only a T_MAGIC jewel in C_CLEAR1, as set by setMagicExec, runs a magic.
				if (CCMaze.cJewels[R][C] == null || CCMaze.cJewels[R][C].cMagic == null)
					continue;
				if (CCMaze.cJewels[R][C].m_Type != CCJewels.T_MAGIC
						|| CCMaze.cJewels[R][C].m_Ctrl != CCJewels.C_CLEAR1) {
					continue;
				}
				MagicRun(CCMaze.cJewels[R][C]);
			}
		}
	}

	public void MagicRun(CCJewels cJewels) {
		// While any magic runs, the touch, fall and make delays are held at 50 each frame.
		CCMaze.m_TouchDly = 50;
		CCMaze.m_FallDly = 50;
		CCMaze.m_MakeDly = 50;

		// MDly counts down by frame time, so each pass through the code below happens once per
		// MAGIC_MAKEDLY.
		cJewels.cMagic.MDly -= CCPUB.getDeltaTime_H(1);
		if (cJewels.cMagic.MDly > 0)
			return;
		cJewels.cMagic.MDly = MAGIC_MAKEDLY;

		boolean IsMagicEnd = false;
		// For a prop magic, MPropNum counts the remaining targets. Example: MPropNum 2 handles a
		// target at 2→1 and at 1→0, and ends on the third step. A plain magic has no count and
		// ends only when no target is found.
		if (cJewels.cMagic.MPropType != 0) {
			if (cJewels.cMagic.MPropNum == 0)
				IsMagicEnd = true;
			else
				cJewels.cMagic.MPropNum--;
		}

		if (IsMagicEnd) {
			setMagicEnd(cJewels);
			return;
		}

		int Cur_R, Cur_C;
		int Tar_R, Tar_C;
		// A random start in the 10 by 8 scan spreads the order in which targets are hit.
		int Ran_R = CCPUB.Random(10);
		int Ran_C = CCPUB.Random(8);
		int Type;

		if (cJewels.cMagic.MType != -1) {
			boolean IsException;

			// 从随机位置开始查找一个同类型的等待中宝石块
			for (int R = 0; R < 10; R++) {
				for (int C = 0; C < 8; C++) {
					Cur_R = (R + Ran_R) % 10;
					Cur_C = (C + Ran_C) % 8;
					Tar_R = Cur_R + CCMaze.m_Beg_R;
					Tar_C = Cur_C + CCMaze.m_Beg_C;
					Type = CCMaze.getCellType(Tar_R, Tar_C, true, false);
					if (Type == cJewels.cMagic.MType) {
						// The target must be in C_WAIT. A prop magic also skips cells that already
						// hold a prop.
						IsException = (CCMaze.getCellCtrl(Tar_R, Tar_C) != CCJewels.C_WAIT);
						if (cJewels.cMagic.MPropType != 0) {
							IsException = IsException
									|| (CCMaze.cJewels[Tar_R][Tar_C].m_Prop != CCJewels.P_NULL);
						}
						if (IsException)
							continue;

						if (cJewels.cMagic.MPropType == 0) {
							// A plain magic flags the target F_CLR_4, scores it 50 with the
							// current combo, clears it with no delay and sends message 24.
							CCMaze.cJewels[Tar_R][Tar_C].m_Flag |= CCJewels.F_CLR_4;
							CCExec_Score.setJewelsScore(Tar_R, Tar_C,
									50, CCExec_Combo.getComboCount());
							CCMaze.SetJewelsClr1(Tar_R, Tar_C, 0);
							CCGameRenderer.cMSG.SendMessage(24, Tar_R, Tar_C);
						} else {
							// A prop magic clears the target after a delay of 100 and sends
							// message 7 with the target cell, the prop type and the magic jewel's
							// position.
							CCMaze.SetJewelsClr1(Tar_R, Tar_C, 100);
							if (cJewels.cMagic.MPropType == 3
									|| cJewels.cMagic.MPropType == 4) {
								CCGameRenderer.cMSG.SendMessage(7, Tar_R, Tar_C,
										PropTBL[CCPUB.Random(2)],
										(int) cJewels.getX(),
										(int) cJewels.getY());
							} else {
								CCGameRenderer.cMSG.SendMessage(7, Tar_R, Tar_C,
										cJewels.cMagic.MPropType,
										(int) cJewels.getX(),
										(int) cJewels.getY());
							}
						}
						// Only one target is handled per step.
						return;
					}
				}
			}
			// No target was found. If MIsAllClear is set and another untargeted type is waiting,
			// the magic restarts on that type; otherwise Init zeroes the whole type mask and the
			// magic ends.
			if (!chkAllClear(cJewels)) {
				Init();
				setMagicEnd(cJewels);
			}
		}
	}

	private boolean chkAllClear(CCJewels cJewels) {
		boolean IsAllClear = false;
		if (cJewels.cMagic.MIsAllClear) {
			// The old type's bit is freed before the search, so that type is not blocked by its
			// own bit.
			clrExecType(cJewels.cMagic.MType);
			int NewMagicType = getExecType();
			if (NewMagicType != -1) {
				setMagicExec(cJewels, NewMagicType, 0, 0);
				IsAllClear = true;
			}
		}
		return IsAllClear;
	}

	public int getExecType() {
		int Bit;
		int Cur_R, Cur_C;
		int Ran_R = CCPUB.Random(10);
		int Ran_C = CCPUB.Random(8);

		int Type;
		for (int R = 0; R < 10; R++) {
			for (int C = 0; C < 8; C++) {
				Cur_R = (R + Ran_R) % 10;
				Cur_C = (C + Ran_C) % 8;
				Cur_R += CCMaze.m_Beg_R;
				Cur_C += CCMaze.m_Beg_C;
				Type = CCMaze.getCellType(Cur_R, Cur_C, true, false);
				// Empty cells (-1), article types and jewels not in C_WAIT are skipped. The first
				// type whose bit is unset is returned. Example: with mask 0b100, type 2 is skipped
				// and a waiting type 3 would be returned.
				if (Type == -1 || CCJewels.IsArticle(Type)
						|| CCMaze.getCellCtrl(Cur_R, Cur_C) != CCJewels.C_WAIT)
					continue;
				Bit = 1 << Type;
				if ((m_MagicExecType & Bit) == 0) {
					return Type;
				}
			}
		}
		return -1;
	}

	public void setMagicEnd(CCJewels cJewels) {
		clrExecType(cJewels.cMagic.MType);
		CCGameRenderer.cMSG.SendMessage(19, cJewels.cMagic.MType, 0, 0,
				(int) cJewels.getX(), (int) cJewels.getY());
		// A zero delay plus F_CLR_4 lets the magic jewel itself clear after its run.
		cJewels.m_Clear1Dly = 0;
		cJewels.m_Flag |= CCJewels.F_CLR_4;
		Init();
	}

	public void setMagicExec(CCJewels cJewels, int MagicType, int PropType,
			int PropNum) {
		// setMagicExec ignores the call unless the type is valid and the jewel is T_MAGIC.
		if (MagicType == -1 || cJewels.m_Type != CCJewels.T_MAGIC)
			return;

		cJewels.m_Ctrl = CCJewels.C_CLEAR1;
		cJewels.m_Prop = CCJewels.P_NULL;
		// This long delay holds the magic jewel, and setMagicEnd later sets it to 0 and flags it
		// F_CLR_4.
		cJewels.m_Clear1Dly = 1000;
		cJewels.cMagic.MType = MagicType;
		cJewels.cMagic.MPropType = PropType;
		cJewels.cMagic.MPropNum = PropNum;
		// A plain magic stores the combo count and a score of 50 on the magic jewel. A prop magic
		// instead restarts the ExecPropDly counter.
		if (PropType == 0) {
			cJewels.m_Combo = CCExec_Combo.getComboCount();
			cJewels.m_Score = 50;
		} else {
			InitPropDly();
		}
		setExecType(MagicType);
	}

	public void clrExecType(int Type) {
		if (Type != -1) {
			int Bit = 1 << Type;
			m_MagicExecType = m_MagicExecType & (~Bit);
		}
	}

	public void setExecType(int Type) {
		if (Type != -1) {
			int Bit = 1 << Type;
			m_MagicExecType = m_MagicExecType | Bit;
		}
	}

	public static void InitPropDly() {
		ExecPropDly = 0;
	}

	public static int AddPropDly() {
		return ExecPropDly++;
	}

	CCMaze cMaze;
}
