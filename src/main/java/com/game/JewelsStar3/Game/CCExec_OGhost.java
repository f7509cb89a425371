/*
 * Drives ghost jewels on the board. Each frame Run first does ExecMove: once a move has been
 * flagged and the whole board is waiting, every normal ghost starts to fade. It then walks every
 * ghost cell to animate its wink, draw its life bar, tint it while hurt and step its fade state. A
 * ghost whose alpha reaches zero is swapped with a random plain jewel cell and leaves one of five
 * hazards at the cell it left, then fades back in. Hits from orthogonal neighbours take one life
 * each, and a ghost with no lives left is cleared.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCExec_OGhost {
	/**
	 * Alpha step per frame in both fade states, so a full fade from 1 to 0 takes about 34 frames.
	 */
	public static final float	GHOST_FADE		= 0.03f;
	public static final int 	GHOST_NORMAL 	= 1;
	public static final int 	GHOST_FADE_IN  	= 2;
	public static final int 	GHOST_FADE_OUT 	= 3;
	public static final int		LIFEMAX			= 5;

	private CCJewels		cJewels;
	/**
	 * Static, so it is shared by every instance; set through setFlag, cleared by Init and by
	 * ExecMove once the move has been handled.
	 */
	private static boolean	m_MoveValid;
	/**
	 * Flash phase for the hurt tint; one value serves every hurt ghost, so they all flash in step.
	 */
	private float			m_Count;
	
	CCMaze		cMaze;
	
	private final float	AREA		= 1f;
	private final float	SPEED		= 0.1f;
	
	/**
	 * Per-cell ghost state: Ctrl holds one of the GHOST_* states, LifeNum counts down from LIFEMAX
	 * and HurtDly is the remaining time of the hurt tint.
	 */
	public class CCGhost {
		private int		Ctrl;
		private int		LifeNum;
		private int		HurtDly;
	
		public CCGhost() {
			Ctrl = GHOST_NORMAL;
			LifeNum = LIFEMAX;
			HurtDly = 0;
		}
	}
	
	public CCExec_OGhost(CCMaze Maze) {
    	cMaze = Maze;

		Init();
	}

	public void Init() {
		m_MoveValid = false;
	}

	public void Run() {
		ExecMove();
		GhostRun();
	}
	
	/**
	 * Acts once per flagged move, and only after every cell is waiting, so ghosts never start to
	 * fade while jewels are still moving.
	 */
	public void ExecMove() {
		if (m_MoveValid) {
			if (CCMaze.IsAllWaiting()) {
				m_MoveValid = false;
				
                for (int R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++) {
                    for (int C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++) {
						if (CCMaze.cJewels[R][C] != null) {
							if (CCMaze.cJewels[R][C].m_Type == CCJewels.T_GHOST_O) {
								if (CCMaze.cJewels[R][C].cGhost != null) {
									if (CCMaze.cJewels[R][C].cGhost.Ctrl == GHOST_NORMAL) {
										CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_FADE_IN;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	public void GhostRun() {
		for (int R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++) {
			for (int C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++) {
				if (CCMaze.cJewels[R][C] != null) {
					if (CCMaze.cJewels[R][C].m_Type == CCJewels.T_GHOST_O) {
						if (CCMaze.cJewels[R][C].cGhost != null) {
							// The Show and HitHurt helpers read this cached cell rather than their
							// R and C arguments.
							cJewels = CCMaze.cJewels[R][C];
							
							ShowWink(R,C);
							ShowCrown(R,C);
							ShowBlood(R,C);
							HitHurt(R,C);
							
							GhostCtrl(R,C);
						}
					}
				}
			}
		}
	}
	
	private void ShowWink(int R,int C) {
		// At the end of each animation the idle frames restart, and a wink is swapped in when
		// Random(5) returns 1.
		if (cJewels.cPlayAct.mIsFrameEnd) {
			cJewels.cPlayAct.setFrameList(CCActTBL.NodeGhost);
			
			if (CCPUB.Random(5) == 1) {
				cJewels.cPlayAct.setFrameList(CCActTBL.NodeGhostA);
			}
		}
	}
	
	private void ShowCrown(int R,int C) {
	}
	
	private void ShowBlood(int R,int C) {
		if (cJewels.m_Ctrl != CCJewels.C_CLEAR2)	{
			final float CENTER_X = 22;
			final float CENTER_Y = 22;
			int		X = (int)(cJewels.getX() - CENTER_X);
			int		Y = (int)(cJewels.getY() - CENTER_Y);
			// The bar takes the ghost's current X scale for both axes, so it grows and shrinks
			// with the sprite.
			float 	Fade  = cJewels.cPlayAct.mScaleX;
			// Bar width is the share of lives left, e.g. 3 of 5 lives gives 0.6.
			float	ScaleX = (cJewels.cGhost.LifeNum / (float)LIFEMAX);
			
			Gbd.canvas.writeSprite(920, X, Y, cJewels.cPlayAct.mDepth, 1, 1, 1, cJewels.cPlayAct.mAlpha, Fade, Fade, 0, false, false);
			CCPUB.ShowActCut_R(919, X, Y, cJewels.cPlayAct.mDepth, ScaleX, Fade, 0);
		}
	}
	
    private void HitHurt(int R,int C) {
    	// HurtDly counts down in scaled frame time; SubGhostLife adds 30 per hit, so back-to-back
    	// hits extend the tint.
    	cJewels.cGhost.HurtDly -= CCPUB.getDeltaTime_H(1);
		if (cJewels.cGhost.HurtDly <= 0) {
			cJewels.cGhost.HurtDly = 0;

			cJewels.cPlayAct.mRed   = 1;
			cJewels.cPlayAct.mGreen = 1;
			cJewels.cPlayAct.mBlue  = 1;
		} else {
			m_Count -= CCPUB.getDeltaTime_H(SPEED);
			
			float Scale = Math.abs((m_Count % (AREA * 2)) - AREA);
			cJewels.cPlayAct.mRed   = 1;
			cJewels.cPlayAct.mGreen = Scale;
			cJewels.cPlayAct.mBlue  = Scale;
		}
    }

	private void GhostCtrl(int R, int C) {
		int Ctrl = CCMaze.cJewels[R][C].cGhost.Ctrl;
		
		if (Ctrl != GHOST_NORMAL) {
	    	// The effect runs in every frame spent in either fade state.
	    	CCPlayAct.ShowAct(CCActTBL.GhostEff_OTBL, CCMaze.cJewels[R][C].cPlayAct.mXVal,
	    			CCMaze.cJewels[R][C].cPlayAct.mYVal, CCMaze.cJewels[R][C].cPlayAct.mDepth);
		}
		
		switch (Ctrl) {
		case GHOST_FADE_IN:
			// GHOST_FADE_IN lowers alpha; the fade pauses while the cell is being cleared.
			if (CCMaze.cJewels[R][C].m_Ctrl != CCJewels.C_CLEAR1 &&
				CCMaze.cJewels[R][C].m_Ctrl != CCJewels.C_CLEAR2) {
				CCMaze.cJewels[R][C].cPlayAct.mAlpha -= GHOST_FADE;
		
				if (CCMaze.cJewels[R][C].cPlayAct.mAlpha <= 0) {
					CCMaze.cJewels[R][C].cPlayAct.mAlpha = 0;
					
					// GetNextPos writes its pick to CCMaze.m_Tar_R and m_Tar_C. If no cell
					// qualifies, the ghost stays at alpha 0 in GHOST_FADE_IN and retries next
					// frame.
					if (GetNextPos()) {
						CCGameRenderer.cMSG.SendMessage(20, R, C);
						
						CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_FADE_OUT;
						
						cMaze.SwapCell_B(CCMaze.m_Tar_R, CCMaze.m_Tar_C, R, C);
						
						// Random(5) chooses what is left at R,C. Stone and mucus delete the jewel
						// first. Lock rerolls the jewel type while chkSwapResult reports true for
						// that cell.
						int Type = CCPUB.Random(5);
						switch (Type) {
						case 0:
							cMaze.DelJewels(R, C);
							CCExec_Scr.SetScrAttr(R, C, CCExec_Scr.M_STONE2);
							break;
						case 1:
							CCExec_Scr.SetScrAttr(R, C, CCExec_Scr.M_ICE2);
							break;
						case 2:
							CCExec_Scr.SetScrAttr(R, C, CCExec_Scr.M_LOCK2);
							while (cMaze.cSwapCtrl.chkSwapResult(R, C)) {
								Type = cMaze.JewelsTypeTBL[CCPUB.Random(CCMaze.m_JewelsMax)];
								CCMaze.cJewels[R][C].setJewelsType(Type);
							}
							break;
						case 3: // Bomb
							CCExec_OBomb.setBomb_O(R, C);
							break;
						case 4: // Mucus
							cMaze.DelJewels(R, C);
							CCExec_Scr.SetScrAttr(R, C, CCExec_Scr.M_MUCUS);
							break;
						}
					}
					
				}
			}
			break;
		case GHOST_FADE_OUT:
			CCMaze.cJewels[R][C].cPlayAct.mAlpha += GHOST_FADE;
			if (CCMaze.cJewels[R][C].cPlayAct.mAlpha >= 1) {
				CCMaze.cJewels[R][C].cPlayAct.mAlpha = 1;
				CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_NORMAL;
			}
			break;
		}
	}
	
	/**
	 * True only when getRanJewels finds a cell and that cell holds neither an article nor another
	 * ghost.
	 */
	private boolean GetNextPos() {
		boolean Valid = false;
		
		if (CCMaze.getRanJewels(true, true, true)) {
			int Type = CCMaze.cJewels[CCMaze.m_Tar_R][CCMaze.m_Tar_C].m_Type;
			if (!CCJewels.IsArticle(Type) && Type != CCJewels.T_GHOST_O) {
				Valid = true;
			}
		}
		
		return Valid;
	}
	
	public static void setFlag(boolean Flag) {
		m_MoveValid = Flag;
	}

 	/**
 	 * A new CCGhost restarts the ghost at LIFEMAX lives in the normal state.
 	 */
 	public void setGhost(int row, int col) {	
		CCMaze.cJewels[row][col].setJewelsType(CCJewels.T_GHOST_O);
		CCMaze.cJewels[row][col].cGhost = new CCGhost();
	}
 	
 	public void HitGhost(int row,int col,boolean Flag) {
		// With Flag false, the four neighbours are always hit; otherwise only when this cell
		// carries the F_CLR_4 bit.
		if (Flag == false || (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CLR_4) == CCJewels.F_CLR_4) {
	 		HitGhost_Sub(row + 1,col);
	 		HitGhost_Sub(row - 1,col);
	 		HitGhost_Sub(row, col + 1);
	 		HitGhost_Sub(row, col - 1);	
		}
 	}
 	
 	public static boolean HitGhost_Sub(int row,int col){
 		boolean Valid = false;
 		
 		if (row >= 0 && row < CCMaze.m_Map_R) {
 			if (col >= 0 && col < CCMaze.m_Map_C) {
		 		if (CCMaze.cJewels[row][col] != null) {
		 			if (CCMaze.cJewels[row][col].cGhost != null) {
		 				// SubGhostLife returns false on the hit that takes the last life, and only
		 				// then is the ghost cleared.
		 				if (!SubGhostLife(row, col)) {
			 				CCMaze.SetJewelsClr1(row, col, 0);
		 				}
		 				Valid = true;
		 			}
		 		}
 			}
 		}
 		
 		return Valid;
 	}
 	
	/**
	 * Returns true while lives remain, e.g. the fifth hit on a new ghost brings LifeNum to 0 and
	 * returns false. The sound and the added hurt time happen on every hit.
	 */
	private static boolean SubGhostLife(int row, int col)	{
		boolean		Valid = false;
		
		CCMedia.PlaySound(CCMedia.SFX_HURT);
		
		CCMaze.cJewels[row][col].cGhost.HurtDly += 30;
		CCMaze.cJewels[row][col].cGhost.LifeNum--;
		
		if (CCMaze.cJewels[row][col].cGhost.LifeNum <= 0) {
			CCMaze.cJewels[row][col].cGhost.LifeNum = 0;
		} else {
			Valid = true;
		}
		
		return Valid;
	}
}
