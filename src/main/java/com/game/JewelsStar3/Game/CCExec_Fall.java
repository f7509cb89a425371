/*
 * Animates jewels falling through the grid. After the delay m_FallDly runs out, each Run clears
 * the Fall_F claim table and scans the grid from the bottom row up. For each jewel, getValidRow
 * finds the lowest row it may reach and claims it, so jewels above stop higher. The jewel's y
 * offset is then advanced, and once it passes its cell centre it either swaps one cell down or
 * snaps into place. A settled jewel whose cell is not locked may slide diagonally, right before
 * left, into an empty cell whose column is capped above by stone, mucus, lock or wall.
 * CCMaze.m_Falling is set when a falling jewel lands during the pass.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

/**
 * 执行器-下落
 * 
 * 
 */
public class CCExec_Fall {

	/**
	 * Uses the R and C fields as counters and resets claims only from m_Beg_R and m_Beg_C onward.
	 */
	private void Init() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; ++R) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; ++C)
				Fall_F[R][C] = false;
		}
		CCMaze.m_Falling = false;
	}

	public void Run() {
		// Falling is paused until the delay, reduced by scaled frame time, reaches zero or below.
		if (CCMaze.m_FallDly > 0)
			CCMaze.m_FallDly -= CCPUB.getDeltaTime_H(1);
		else {
			CCMaze.m_Falling = false;
			if (CCMaze.m_IsFall) {
				Init();// 每次下落前对检查表进行初始化
				int Row;
				for (Row = CCMaze.m_Beg_R; Row < CCMaze.m_Map_R; ++Row) {
					for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; ++C) {// 从下至上，从左至右
						// Turns Row into a bottom-up index; e.g. with m_Beg_R 0 and m_Map_R 9, Row
						// 0 gives R 8 and Row 8 gives R 0, so lower jewels claim target rows
						// first.
						R = CCMaze.m_Map_R - 1 - Row + CCMaze.m_Beg_R;// 反向行扫描
						if (cJewels[R][C] != null) {// 有宝石，可能下落
							// 存储位置需读取空洞状态：
							// 是否可下落及有效下落位置
							int Tar_R = getValidRow(R, C, R);
							// Later jewels above in this column see this row as taken in
							// getValidRow and stop above it.
							Fall_F[Tar_R][C] = true;// 下落的行已被占用
							int Ctrl = CCMaze.getCellCtrl(R, C);
							switch (Ctrl) {
							case CCJewels.C_FALL:
							case CCJewels.C_WAIT:// 将旋转宝石转为下落宝石
								cJewels[R][C].setJewelsCtrl(CCJewels.C_FALL);
								// Speed is scaled by frame time, so the fall rate does not depend
								// on frame rate.
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {// 下落到位
									// A jewel moved to R+1 is not revisited in this pass, because
									// lower rows were scanned first.
									if (R != CCMaze.m_Map_R - 1 && cJewels[R + 1][C] == null
											&& !(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(Tar_R))) {// 未到最下方也未达目标行
										cMaze.SwapCell_A(R, C, R + 1, C);// 向下移一格
									} else {
										setToWait(R, C);// 将此宝石下落位置归正
										// Only a jewel that was actually falling shakes and plays
										// the landing sound; an idle C_WAIT jewel reaching here
										// does not.
										if (Ctrl == CCJewels.C_FALL) {
											cJewels[R][C].setShake();// 下落时宝石抖动
											CCMaze.m_Falling = true;// 有宝石在下落
											CCMedia.PlaySound(CCMedia.SFX_FALL);
										}
										// The empty body is intended; the condition does the work,
										// trying right-down first and left-down only if that
										// fails, and skipping both in a locked cell.
										if (!CCExec_Scr.IsScrLock(R, C)// 宝石可左右移动
												&& !setToFall_R(R, C)// 优先右下方
												&& setToFall_L(R, C)) {// 再看左下方
										}
									}
								}
								break;
							case CCJewels.C_FALL_L:// 左侧下落
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED_LR);
								cJewels[R][C].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(FALLSPEED_LR);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {// 下落到位
									// && binds tighter than ||, so the jewel snaps to wait when it
									// could still drop straight down (the C_WAIT branch then drops
									// it next frame), when its cell is locked, or when no further
									// left-down step exists; otherwise setToFall_L has already
									// moved it one more cell.
									if (R != CCMaze.m_Map_R - 1 && cJewels[R + 1][C] == null
											&& !(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(Tar_R))
											|| CCExec_Scr.IsScrLock(R, C)// 宝石不可左右移动
											|| !setToFall_L(R, C)) {// 下方左侧无方块
										setToWait(R, C);// 将此宝石下落位置归正
									}
								}
								break;
							case CCJewels.C_FALL_R:// 右侧下落
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLSPEED_LR);
								cJewels[R][C].cPlayAct.mXVal += CCPUB.getDeltaTime_H(FALLSPEED_LR);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {// 下落到位
									if (R != CCMaze.m_Map_R - 1 && cJewels[R + 1][C] == null
											&& !(cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(Tar_R))
											|| CCExec_Scr.IsScrLock(R, C)// 宝石不可左右移动
											|| !setToFall_R(R, C)) {// 下方右侧无方块
										setToWait(R, C);// 将此宝石下落位置归正
									}
								}
								break;
							}
						}
					}
				}// end of for

			}
			CCMaze.m_IsFall = true;
		}
	}

	/**
	 * Walks down from Row, skipping dead cells, and returns the last acceptable row before a
	 * claimed, stone, mucus or wall cell; a lock cell is accepted but ends the walk. E.g. from row
	 * 2 with rows 3 and 4 free and row 5 claimed, it returns 4; with nothing free below, it
	 * returns Int_R.
	 */
	public int getValidRow(int Row, int Col, int Int_R) {
		int Result_R = Int_R;
		for (; Row < CCMaze.m_Map_R; ++Row) {// 逐行判断，Row 起始
			if (!CCExec_Scr.IsScrNull(Row, Col)) {// 该格未死掉
				if (Fall_F[Row][Col] || // 已经被占用
						CCExec_Scr.IsScrStone(Row, Col) || // 石头
						CCExec_Scr.IsScrMucus(Row, Col) || // 粘液
						CCExec_Scr.IsScrWall(Row, Col))// 墙壁
					return Result_R;
				else {// 此格不在黑名单
					Result_R = Row;
					if (CCExec_Scr.IsScrLock(Row, Col))// 固定壁面
						break;
				}
			}
		}// end of for
		return Result_R;
	}

	/**
	 * Moves the claim mark with a jewel that steps diagonally, so its target cell stays claimed
	 * under its new position.
	 */
	public void SwapFall_F(int R1, int C1, int R2, int C2) {
		boolean Fall = Fall_F[R1][C1];
		Fall_F[R1][C1] = Fall_F[R2][C2];// swap
		Fall_F[R2][C2] = Fall;
	}

	private boolean setToFall_L(int Row, int Col) {
		// Row and Col here name the jewel's current cell; the target is one row down and one
		// column left.
		if (IsMayFall_LR(Row + 1, Col - 1)) {
			cJewels[Row][Col].setJewelsCtrl(CCJewels.C_FALL_L);
			cMaze.SwapCell_A(Row, Col, Row + 1, Col - 1);// 向左下移一格
			SwapFall_F(Row, Col, Row + 1, Col - 1);
			return true;
		}
		return false;
	}

	private boolean setToFall_R(int Row, int Col) {
		if (IsMayFall_LR(Row + 1, Col + 1)) {
			cJewels[Row][Col].setJewelsCtrl(CCJewels.C_FALL_R);
			cMaze.SwapCell_A(Row, Col, Row + 1, Col + 1);// 向右下移一格
			SwapFall_F(Row, Col, Row + 1, Col + 1);
			return true;
		}
		return false;
	}

	/**
	 * Snaps the jewel's drawn position to the exact cell centre, removing any overshoot left from
	 * the last frame.
	 */
	private void setToWait(int Row, int Col) {
		cJewels[Row][Col].cPlayAct.mYVal = CCMaze.getCell_CY(Row);// 归位
		cJewels[Row][Col].cPlayAct.mXVal = CCMaze.getCell_CX(Col);// 归位
		cJewels[Row][Col].setJewelsCtrl(CCJewels.C_WAIT);// 转为下落等待状态
	}

	/**
	 * 函数功能 横向下落宝石是否有位置可下 左右下落检查：下方需没有任何东西
	 * 
	 * @param Row
	 * @param Col
	 */
	public boolean IsMayFall_LR(int Row, int Col) {
		// Rejects targets outside the grid, already holding a jewel, or not valid on the screen
		// map.
		if (//
		Row < 0
				|| // 判断边界
				Row > CCMaze.m_Map_R - 1 || Col < 0 || Col > CCMaze.m_Map_C - 1 ||
				// 判断NULL
				cJewels[Row][Col] != null ||
				// 判断死亡图
				!CCExec_Scr.IsScrValid(Row, Col))
			return false;
		// 向上逐行检查
		for (int i = Row - 1; i >= 0; i--) {
			if (CCExec_Scr.IsScrStone(i, Col))// 石头
				return true;
			else if (CCExec_Scr.IsScrMucus(i, Col))// 粘液
				return true;
			else if (CCExec_Scr.IsScrLock(i, Col))// 固定壁面
				return true;
			else if (CCExec_Scr.IsScrWall(i, Col))// 墙壁
				return true;
			else if (cJewels[i][Col] != null)
				return false;
		}
		return false;
	}

	public CCExec_Fall(CCMaze Maze) {
		cMaze = Maze;
		// Refers to the array object held by CCMaze.cJewels at construction, so element changes
		// made through either name are shared.
		cJewels = CCMaze.cJewels;
		// Sized MAP_ER by MAP_EC (10 by 8), so map rows and columns must stay within these bounds.
		Fall_F = new boolean[MAP_ER][MAP_EC];
	}

// =======================================
// Val
	CCMaze cMaze;
	/**
	 * Shared counters written by Init and Run and read by nested logic, not locals.
	 */
	private int R;// 行
	private int C;// 列
// =======================================
	CCJewels[][] cJewels;
	public boolean[][] Fall_F; // 下落检查表

// =======================================
	///////////////////////////////////////////////
	// 横向下落静态变量
	public static final int MAP_ER = 10;// 最大行
	public static final int MAP_EC = 8;// 最大列
	public static final int FALLSPEED = 8;// 下落速度
	public static final int FALLSPEED_LR = 6;// 横向下落速度

	///////////////////////////////////////////////
}
