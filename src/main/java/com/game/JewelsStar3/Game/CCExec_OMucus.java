/*
 * Spreads mucus one cell at a time through a single static request, cMucus. setFlag creates the
 * request, and Run ticks its delay only while every cell is waiting. Check then picks a random
 * mucus cell with a free orthogonal neighbour, and setMucus turns that neighbour into mucus.
 * Change crossfades the removed jewel's sprite into the mucus sprite, and ShowMucus draws that
 * fade. Init then drops the request. ScaleRun keeps one shared pulse for all other mucus sprites.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_OMucus {
	private static final int	C_CHECK			= 1;
	private static final int	C_CHANGE		= 2;
	
	public static final float	SCALEAREA		= 0.1f;
	public static final float	SCALESPEED		= 0.003f;
	
	/**
	 * Static and single, so at most one spread can be pending or fading at a time.
	 */
	static CCMucus	cMucus;
	
	private float	mRotation;
	
	public static float	m_Count;
	public static float	m_Scale;
	public static float	m_ScaleA;
	public static float	m_ScaleB;
	
	CCMaze	cMaze;
	
	public class CCMucus {
		private	int		mTar_ACT;
		private	int		mCtrl;
		private int		mTar_R;
		private int		mTar_C;
		private int		mDly;
		private float	mAlpha;
	
		/**
		 * Targets of -1 match no cell, so IsExecClr is true everywhere until setMucus picks one.
		 * mDly holds off the first spread.
		 */
		public CCMucus() {
			mTar_ACT = -1;
			mCtrl    = C_CHECK;
			mTar_R   = -1;
			mTar_C   = -1;
			mDly     = 16;
			mAlpha   = 0;
		}
	}
	
	public CCExec_OMucus(CCMaze Maze) {
    	cMaze = Maze;
	}

	public void Init() {
		cMucus = null;
	}

	public void Run() {
		ScaleRun();
		RotationRun();
		
		if (cMucus != null) {
			switch (cMucus.mCtrl) {
			case C_CHECK:
				Check();
				break;
			case C_CHANGE:
				Change();
				break;
			}
		}
	}
	
	private void Change() {
		// Steps mAlpha toward 1.0 through getOffset, and the request ends only when mAlpha equals
		// exactly 1.
		cMucus.mAlpha += CCPUB.getOffset(cMucus.mAlpha, 1.0, CCPUB.getDeltaTime_H(0.02f));
		if (cMucus.mAlpha == 1) {
			Init();
		}
	}
	
	public void setFlag() {
		if (cMucus == null) {
			cMucus = new CCMucus();
		}
	}
	
	/**
	 * Only a request still in C_CHECK is dropped; a crossfade already under way keeps running.
	 */
	public static void clrFlag() {
		if (cMucus != null) {
			if (cMucus.mCtrl == C_CHECK) {
				cMucus = null;
			}
		} 
	}
	
	public static boolean IsExecClr(int row, int col) {
		// False only for the cell whose crossfade is under way.
		return (cMucus == null) || (cMucus.mTar_R != row || cMucus.mTar_C != col);
	}
	
	public void Check() {
		if (CCMaze.IsAllWaiting()) {
			if (cMucus.mDly > 0) {
				cMucus.mDly -= CCPUB.getDeltaTime_H(1);
			} else {
				// Random offsets make the scan start anywhere and wrap, e.g. Ran_R 7 and row 5
				// give (12 % 10) = 2 rows past m_Beg_R.
				int Ran_R = CCPUB.Random(10);
				int Ran_C = CCPUB.Random(8);
				int	Count = 0;
				
				for (int row = 0;row < 10;row++) {
					for (int col = 0;col < 8;col++) {
						int Cur_R = ((row + Ran_R) % 10) + CCMaze.m_Beg_R;
						int Cur_C = ((col + Ran_C) % 8) + CCMaze.m_Beg_C;
						
						if (CCExec_Scr.IsScrMucus(Cur_R, Cur_C)) {
							Count = 0;
							
							// Start at a random side and try all four sides in turn
							switch (CCPUB.Random(4)) {
							case 0:
								if (Check_Sub(Cur_R - 1, Cur_C)) {
									setMucus(Cur_R - 1, Cur_C);
									return;
								}
								if (++Count >= 4) {
									break;
								}
							case 1:
								if (Check_Sub(Cur_R + 1, Cur_C)) {
									setMucus(Cur_R + 1, Cur_C);
									return;	
								}
								if (++Count >= 4) {
									break;
								}
							case 2:
								if (Check_Sub(Cur_R, Cur_C - 1)) {
									setMucus(Cur_R, Cur_C - 1);
									return;
								}
								if (++Count >= 4) {
									break;
								}
							case 3:
								if (Check_Sub(Cur_R, Cur_C + 1)) {
									setMucus(Cur_R, Cur_C + 1);
									return;
								}
								if (++Count >= 4) {
									break;
								}
								// Reached only from a start of 1, 2 or 3. These checks wrap round
								// to the sides before the start, and Count stops the run after the
								// fourth try, e.g. a start of 2 tests left, right, up, down.
								if (Check_Sub(Cur_R - 1, Cur_C)) {
									setMucus(Cur_R - 1, Cur_C);
									return;
								}
								if (++Count >= 4) {
									break;
								}
								if (Check_Sub(Cur_R + 1, Cur_C)) {
									setMucus(Cur_R + 1, Cur_C);
									return;
								}
								if (++Count >= 4) {
									break;
								}
								if (Check_Sub(Cur_R, Cur_C - 1)) {
									setMucus(Cur_R, Cur_C - 1);
									return;
								}
								if (++Count >= 4) {
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * A target must be inside the map, have no screen attribute, be in C_WAIT, and not already be
	 * mucus.
	 */
	public boolean Check_Sub(int row, int col) {
		boolean	Valid = false;
		
		if (row >= 0 && row < CCMaze.m_Map_R) {
			if (col >= 0 && col < CCMaze.m_Map_C) {
				if (CCExec_Scr.GetScrAttr(row, col) == 0) {
					if (CCMaze.cJewels[row][col] != null) {
						if (CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_WAIT) {
							if (!CCJewels.IsMucus(CCMaze.cJewels[row][col].m_Type)) {
								Valid = true;
							}
						}
					}
				}
			}
		}
		
		return Valid;
	}
	
	public void setMucus(int row, int col) {
		// The jewel's sprite table is read before DelJewels, so the crossfade can still draw the
		// old jewel through mTar_ACT.
		int Type = CCMaze.cJewels[row][col].m_Type;
		int[][]	ActTBL = CCJewels.getJewelsTBL(Type);
		
		cMaze.DelJewels(row, col);
		CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_MUCUS);

		cMucus.mCtrl  = C_CHANGE;
		cMucus.mTar_ACT = ActTBL[0][1];
		cMucus.mTar_R = row;
		cMucus.mTar_C = col;
		cMucus.mAlpha = 0;

		CCMedia.PlaySound(CCMedia.SFX_MUCUSA);
	}
	
	private void ScaleRun() {
		m_Count += SCALESPEED;
		// m_Count only grows, so m_Scale swings between 0 and 0.1, about every 67 frames. m_ScaleA
		// and m_ScaleB then pulse in opposite directions between 0.9 and 1.0.
		m_Scale = Math.abs((m_Count % (SCALEAREA * 2)) - SCALEAREA);
		
		m_ScaleA = m_Scale + (1 - SCALEAREA);
		m_ScaleB = (SCALEAREA - m_Scale) + (1 - SCALEAREA);
	}
	
	private void RotationRun() {
	}
	
	private void EffectRun(int Row, int Col) {
		
	}

	public void ShowMucus(int Row, int Col, int SPD) {
		EffectRun(Row, Col);
		
		// Only X gets the m_Pull_X offset.
		int X = CCMaze.getCell_CX(Col) + CCExec_Scr.m_Pull_X;
		int Y = CCMaze.getCell_CY(Row);

		// During a crossfade, the old jewel is drawn at 1 - mAlpha with mucus over it at mAlpha;
		// every other mucus cell gets the shared pulsing scale.
		if (cMucus != null && cMucus.mTar_R == Row && cMucus.mTar_C == Col) {
			Gbd.canvas.writeSprite(cMucus.mTar_ACT, X, Y, SPD, 1, 1, 1, 1 - cMucus.mAlpha, 1, 1, 0, false, false);
			Gbd.canvas.writeSprite(882, X, Y, SPD, 1, 1, 1, cMucus.mAlpha, 1, 1, 0, false, false);
		} else {
			Gbd.canvas.writeSprite(882, X, Y, SPD, 1, 1, 1, 1, m_ScaleA, m_ScaleB, mRotation, false, false);
		}
	}
}
