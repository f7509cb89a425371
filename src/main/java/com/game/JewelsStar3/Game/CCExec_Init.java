/*
 * Fills the maze grid with jewels at level start, or reshuffles the existing jewels when no move
 * is left. ClearJewels resets every cell through InitCell unless a reshuffle is wanted. InitJewels
 * then picks one source of types: a reshuffle of the current jewels, the fixed test table, the
 * help tables, or random types that avoid making three in a row. The reshuffle swaps each movable
 * jewel with another random movable jewel and undoes the swap whenever chkSwapResult reports a
 * match at either cell. GetRanCell returns its pick through the Get_R/Get_C fields, and its
 * Ran_R/Ran_C start persists between calls.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Init {
	private int R, C;
	/**
	 * Sized 10 rows by 8 columns and replaced by a new array each time a CCExec_Init is
	 * constructed.
	 */
	public static CCJewels[][] cTempJewels;
	CCMaze cMaze;

	public CCExec_Init(CCMaze Maze) {
		cMaze = Maze;
		cTempJewels = new CCJewels[10][8];
	}

	// 类型: 默认不清除
	// 作用: 初始化宝石块列表
	public void ClearJewels(boolean IsNoMove) {
		// With IsNoMove true the current jewels are kept so Reset_Maze can reshuffle them;
		// otherwise every cell from 0 up to m_Map_R by m_Map_C is reset.
		if (!IsNoMove)
			for (R = 0; R < CCMaze.m_Map_R; R++) {
				for (C = 0; C < CCMaze.m_Map_C; C++) {
					cMaze.InitCell(R, C);
				}
			}
	}

	// 类型: 默认不初始化
	// 作用: 初始化宝石块列表
	public void InitJewels(boolean IsNoMove) {
		// Precedence is reshuffle first, then the test flag, then help mode, and random generation
		// last.
		if (IsNoMove)
			InitJewels_NoMove();
		else if (CCTest.JEWELS_TEST)
			InitJewels_Test();
		else if (CCExec_Help.isHelp())
			InitJewels_Help();
		else
			InitJewels_All();
	}

	private void InitJewels_Test() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				// Only cells the screen layout marks valid and not IsUnInit receive a jewel.
				if (CCExec_Scr.IsScrValid(R, C) && !CCExec_Scr.IsUnInit(R, C)) {
					int Type = CCTest.TestTBL[R][C];
					cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), Type,
							CCJewels.C_WAIT);
				}
			}
		}
	}

	private void InitJewels_Help() {
		// Without a help type table no jewel is created at all.
		if (CCExec_Help.TypeTBL != null) {
			for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
				for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
					if (CCExec_Scr.IsScrValid(R, C) && !CCExec_Scr.IsUnInit(R, C)) {
						int Type = CCExec_Help.TypeTBL[R][C];
						cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R),
								Type, CCJewels.C_WAIT);
						if (CCExec_Help.PropTBL != null) {
							int Prop = CCExec_Help.PropTBL[R][C];
							if (Prop != 0) {
								// P_MAGIC also turns the jewel into T_MAGIC, and P_BOMB_O starts an
								// 8-step bomb countdown.
								CCMaze.cJewels[R][C].m_Prop = Prop;
								if (Prop == CCJewels.P_MAGIC)
									CCMaze.cJewels[R][C]
											.setJewelsType(CCJewels.T_MAGIC);
								if (Prop == CCJewels.P_BOMB_O)
									CCExec_OBomb.setBomb_O(R, C);
							}
						}
					}
				}
			}
		}
	}

	private void InitJewels_All() {
		int Idx;
		int Type;
		int Type_C1, Type_C2, Type_R1, Type_R2;
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCExec_Scr.IsScrValid(R, C) && !CCExec_Scr.IsUnInit(R, C)) {
					// Starts at a random index into JewelsTypeTBL and steps forward from there,
					// wrapping.
					Idx = CCPUB.Random(CCMaze.m_JewelsMax);
					// 避免与左侧或上方两个宝石块连成三个
					do {
						Type = cMaze.JewelsTypeTBL[Idx];
						Type_C1 = CCMaze.getCellType(R, C - 2, false, false);
						Type_C2 = CCMaze.getCellType(R, C - 1, false, false);
						Type_R1 = CCMaze.getCellType(R - 2, C, false, false);
						Type_R2 = CCMaze.getCellType(R - 1, C, false, false);
						// The cells to the left (C-1, C-2) and above (R-1, R-2) are already
						// filled, because the loops run row by row, left to right. A type is
						// rejected only if it equals both left cells or both upper cells. Example:
						// if the left cells hold 2 and 2 and Idx gives type 2, Idx moves on to the
						// next entry modulo m_JewelsMax and is checked again.
						if ((Type != Type_C1 || Type != Type_C2)
								&& (Type != Type_R1 || Type != Type_R2))
							break;
						Idx++;
						Idx = Idx % CCMaze.m_JewelsMax;
					} while (true);

					if (R < CCMaze.m_Map_R) {
						cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R),
								cMaze.JewelsTypeTBL[Idx], CCJewels.C_WAIT);
					} else {
						cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R),
								cMaze.JewelsTypeTBL[Idx], CCJewels.C_WAIT);
					}
				}
			}
		}
	}

	private int Ran_R, Ran_C, Get_R, Get_C;

	/**
	 * 类型: 默认不初始化
	 * 
	 * 作用: 宝石块处理
	 */
	public void InitJewels_NoMove() {
		Reset_Maze();
	}

	// 类型: 默认无图可交换
	// 作用: 重置宝箱所有宝石块
	private void Reset_Maze() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (!IsValidCell(R, C))
					continue;
				boolean IsContinue = false;
				// The first call picks a fresh random start; each retry advances that start by one
				// column, so candidates are not repeated right away.
				while (GetRanCell(R, C, IsContinue)) {
					IsContinue = true;
					// 交换
					cMaze.SwapCell_B(R, C, Get_R, Get_C);
					// Both cells are checked because the swap can form a match at either position.
					boolean Result1 = cMaze.cSwapCtrl.chkSwapResult(R, C);
					boolean Result2 = cMaze.cSwapCtrl.chkSwapResult(Get_R,
							Get_C);
					// A match undoes the swap and tries the next candidate. Break keeps the swap.
					// If GetRanCell finds no candidate, the jewel stays where it is.
					if (Result1 || Result2) {
						// 还原交换
						cMaze.SwapCell_B(R, C, Get_R, Get_C);
					} else {
						break;
					}
				}
			}
		}
	}

	// 类型: 默认无可交换宝石块
	// 参数: Tar_R/Tar_C 目标位置
	// 作用: 获取随机指定目标位置之外的可交换宝石块(按顺序取合法宝石块)
	private boolean GetRanCell(int Tar_R, int Tar_C, boolean IsContinue) {
		if (!IsContinue) {
			// These are offsets from m_Beg_R/m_Beg_C, within the 10 by 8 board.
			Ran_R = CCPUB.Random(10);
			Ran_C = CCPUB.Random(8);
		} else if (++Ran_C >= 8) {
			Ran_C %= 8;
			if (++Ran_R >= 10)
				Ran_R %= 10;
		}

		for (int R = 0; R < 10; R++) {
			for (int C = 0; C < 8; C++) {
				// The wrapped offsets visit each of the 10 by 8 positions once, starting at the
				// random offset. Get_R and Get_C keep the hit for Reset_Maze.
				Get_R = ((Ran_R + R) % 10) + CCMaze.m_Beg_R;
				Get_C = ((Ran_C + C) % 8) + CCMaze.m_Beg_C;
				if (Get_R == Tar_R && Get_C == Tar_C)
					continue;
				if (IsValidCell(Get_R, Get_C)) {
					return true;
				}
			}
		}
		return false;
	}

	// 类型: 默认不合法
	// 参数: row/col 行列
	// 作用: 判断是否是合法的宝石块
	private boolean IsValidCell(int row, int col) {
		// Empty cells and types that CCJewels.IsNoMove flags are treated as not movable.
		if (CCMaze.cJewels[row][col] == null
				|| CCJewels.IsNoMove(CCMaze.cJewels[row][col].m_Type))
			return false;
		return true;
	}
}
