/*
 * Handles player swaps of two neighbouring jewels on the maze grid. Touch input selects one jewel
 * and then a neighbour. The pair slides toward each other's cells, the cells are exchanged, and
 * the result decides whether special-piece effects fire, the swap counts as a move, or the pair
 * slides back. Each frame Run calls TouchCtrl (which feeds AddSwap), then SwapExec (animation and
 * resolution), then SwapShow (a pulsing highlight on the selected jewel). State lives in a
 * two-slot SwapBuff. AddSwap writes the slot at m_SwapIdx, while SwapExec advances every slot that
 * is in use.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Swap {
	public static final int	SWAPSPEED	= 5;

	/**
	 * Slot states: empty, one jewel selected, first exchange in progress, and a second exchange
	 * that runs after a swap produced no match.
	 */
	private static final int	S_NULL		= 0;
	private static final int	S_SEL		= 1;
	private static final int	S_SWAP1		= 2;
	private static final int	S_SWAP2		= 3;
	/**
	 * Two slots of six entries each, indexed by the SWAP_ constants below. S_R equals S_SWAP1
	 * numerically, but the two are unrelated.
	 */
	private static final int	S_R			= 2;
	private static final int	S_C			= 6;

	private static final int	SWAP_F		= 0;
	private static final int	SWAP_POS	= 1;
	private static final int	SWAP_R1		= 2;
	private static final int	SWAP_C1		= 3;
	private static final int	SWAP_R2		= 4;
	private static final int	SWAP_C2		= 5;

	/**
	 * Direction codes returned by chkNext, read relative to the first cell: LR means the first
	 * cell lies left of the second, UD means it lies above. TouchCtrl also passes POS_DU to
	 * AddSwap as the code for a tap.
	 */
	private static final int	POS_LR		= 1;
	private static final int	POS_RL		= 2;
	private static final int	POS_UD		= 3;
	private static final int	POS_DU		= 4;

	/**
	 * Holds the same array as CCMaze.cJewels at construction time; other methods also read
	 * CCMaze.cJewels directly.
	 */
	CCJewels cJewels[][];
	CCMaze cMaze;

	// swap property
	private int m_SwapIdx;

	private int SwapBuff[][] = new int[S_R][S_C];

	// swap attr
	private int m_Pos;

	/**
	 * m_Count accumulates frame-scaled time for the highlight pulse, and m_scale is derived from
	 * it in SwapShow.
	 */
	private float m_Count;
	private float m_scale;

	/**
	 * Scratch indices shared by Init and SwapShow.
	 */
	private int C;
	private int R;
	/**
	 * Scratch coordinates rewritten by AddSwap and reloaded per slot in SwapExec; SwapPropExec
	 * reads them, so they must hold the current slot's cells when it is called.
	 */
	private int m_R1;
	private int m_C1;
	private int m_R2;
	private int m_C2;

	private int m_TouchX;
	private int m_TouchY;

	public CCExec_Swap( final CCMaze Maze ) {
		cJewels = CCMaze.cJewels;
		cMaze = Maze;
	}

	/**
	 * Only the flag of each slot is cleared, because S_NULL alone marks a slot as free.
	 */
	public void Init() {
		m_SwapIdx = 0;

		for ( R = 0; R < S_R; R++ ) {
			InitSwap_R( R );
		}
	}

	public void InitSwap_R( final int Row ) {
		SwapBuff[Row][0] = 0;
	}

	public void Run() {
		if ( CCCHK_Result.m_IsOver )
			return;
		if ( CCCHK_Result.m_IsPass ) {
			return;
		}
		// While the shared touch delay runs down by frame-scaled 1, input, animation and highlight
		// are all skipped for that frame.
		if ( CCMaze.m_TouchDly > 0 ) {
			CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H( 1 );
		}
		else {
			TouchCtrl();
			SwapExec();
			SwapShow();
		}
	}

	private void TouchCtrl() {
		// In gem journey mode, input waits until every jewel on the board is waiting.
		if ( ( CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY ) && ( CCMaze.IsAllWaiting() == false ) )
			return;

		if ( CCMaze.m_IsTouch ) {
			if ( CCTouch.chkTouchDown() ) {
				// Screen coordinates are shifted by the maze offset into board space before they
				// are turned into a row and column.
				m_TouchX = CCTouch.getTouchDown_X() + CCMaze.m_Offset_X;
				m_TouchY = CCTouch.getTouchDown_Y() + CCMaze.m_Offset_Y;
				AddSwap( POS_DU, CCMaze.getCell_Row( m_TouchY ), CCMaze.getCell_Col( m_TouchX ) );
			}
			if ( CCTouch.chkTouchMove() ) {
				m_TouchX = CCTouch.getTouchMove_X() + CCMaze.m_Offset_X;
				m_TouchY = CCTouch.getTouchMove_Y() + CCMaze.m_Offset_Y;
				AddSwap( 16, CCMaze.getCell_Row( m_TouchY ), CCMaze.getCell_Col( m_TouchX ) );
			}
		}

		// Input is read only if the flag was already true on entry, so clearing it elsewhere
		// suppresses input for one call.
		CCMaze.m_IsTouch = true;
	}

	/**
	 * Two-step selection machine. A first tap selects a jewel; a second tap or a drag picks the
	 * partner. Type 16 means a drag, and any other value is treated as a tap.
	 */
	public void AddSwap( final int Type, final int row, final int col ) {
		if ( CCExec_Help.isHelp() ) {
			if ( cMaze.cHelp.chkPos( row, col ) == false )
				return;
		}

		switch ( SwapBuff[m_SwapIdx][SWAP_F] ) {
		case S_NULL:
			// A drag cannot start a selection; only a tap on a waiting, controllable jewel can.
			if ( Type == 16 )
				return;
			if ( ( getJewelsTypeA( row, col ) == -1 ) || CCJewels.IsNoCtrl( CCMaze.cJewels[row][col].m_Type ) )
				return;
			SwapBuff[m_SwapIdx][SWAP_F] = S_SEL;
			SwapBuff[m_SwapIdx][SWAP_R1] = row;
			SwapBuff[m_SwapIdx][SWAP_C1] = col;

			break;
		case S_SEL:
			m_R1 = SwapBuff[m_SwapIdx][SWAP_R1];
			m_C1 = SwapBuff[m_SwapIdx][SWAP_C1];

			if ( Type == POS_DU ) {
				m_R2 = row;
				m_C2 = col;
			}
			if ( Type == 16 )  // 接龍
			{
				// A drag target exactly two cells away is pulled one step back toward the selected
				// cell, so fast drags still land on a neighbour.
				m_R2 = chkArea( m_R1, row );
				m_C2 = chkArea( m_C1, col );
			}

			// An ineligible target leaves the current selection in place.
			if ( ( getJewelsTypeA( m_R2, m_C2 ) == -1 ) || CCJewels.IsNoCtrl( CCMaze.cJewels[m_R2][m_C2].m_Type ) )
				return;
			else {
				// If the target is adjacent, both jewels switch to C_SWAP and the index moves on
				// to the other slot. If it is not adjacent, the target becomes the new selection,
				// so tapping a distant jewel moves the highlight.
				m_Pos = chkNext( m_R1, m_C1, m_R2, m_C2 );
				if ( cJewels[m_R1][m_C1] == null )
					m_Pos = -1;

				if ( m_Pos != -1 ) {
					SwapBuff[m_SwapIdx][SWAP_F] = S_SWAP1;
					SwapBuff[m_SwapIdx][SWAP_R2] = m_R2;
					SwapBuff[m_SwapIdx][SWAP_C2] = m_C2;
					SwapBuff[m_SwapIdx][SWAP_POS] = m_Pos;
					cJewels[m_R1][m_C1].setJewelsCtrl( CCJewels.C_SWAP );
					cJewels[m_R2][m_C2].setJewelsCtrl( CCJewels.C_SWAP );
					m_SwapIdx++;
				}
				else {
					SwapBuff[m_SwapIdx][SWAP_F] = S_SEL;
					SwapBuff[m_SwapIdx][SWAP_R1] = m_R2;
					SwapBuff[m_SwapIdx][SWAP_C1] = m_C2;
				}
			}

			break;
		default:
			break;
		}

		// The index alternates between the S_R slots. One swap can animate while the next
		// selection fills the other slot.
		m_SwapIdx = m_SwapIdx % S_R;
	}

	/**
	 * Example: Cur 3, Tar 5 gives 4, and Cur 3, Tar 1 gives 2. Any other distance is returned
	 * unchanged, so far or diagonal drags can still fail chkNext.
	 */
	private int chkArea( final int Cur, int Tar ) {
		if ( Cur == ( Tar - 2 ) ) {
			Tar -= 1;
		}
		else if ( Cur == ( Tar + 2 ) ) {
			Tar += 1;
		}
		return Tar;
	}

	/**
	 * Returns -1 unless the cells share a row or a column and differ by exactly one. Example:
	 * (2,3) to (2,4) gives POS_LR.
	 */
	private int chkNext( final int R1, final int C1, final int R2, final int C2 ) {
		if ( ( C1 + 1 ) == C2 && ( R1 == R2 ) )
			return POS_LR;
		else if ( ( C1 == C2 + 1 ) && ( R1 == R2 ) )
			return POS_RL;
		else if ( ( C1 == C2 ) && ( R1 + 1 == R2 ) )
			return POS_UD;
		else if ( ( C1 == C2 ) && ( R1 == R2 + 1 ) )
			return POS_DU;
		return -1;
	}

	/**
	 * Advances both slots every frame. A slot is freed if its first cell is empty, or if its
	 * selected jewel is no longer waiting.
	 */
	private void SwapExec() {
		boolean IsSwaped;

		for ( int SwapR = 0; SwapR < S_R; SwapR++ ) {
			IsSwaped = false;
			final int Flag = SwapBuff[SwapR][SWAP_F];
			m_R1 = SwapBuff[SwapR][SWAP_R1];
			m_C1 = SwapBuff[SwapR][SWAP_C1];
			m_R2 = SwapBuff[SwapR][SWAP_R2];
			m_C2 = SwapBuff[SwapR][SWAP_C2];

			if ( cJewels[m_R1][m_C1] == null )
				InitSwap_R( SwapR );
			else {
				if ( Flag == S_NULL )
					InitSwap_R( SwapR );
				else if ( ( Flag == S_SEL ) && ( CCMaze.getCellCtrl( m_R1, m_C1 ) != CCJewels.C_WAIT ) )
					InitSwap_R( SwapR );

				if ( ( Flag == S_SWAP1 ) || ( Flag == S_SWAP2 ) ) {
					if ( cJewels[m_R1][m_C1] == null )
						InitSwap_R( SwapR );
					else {
						if ( cJewels[m_R2][m_C2] == null )
							InitSwap_R( SwapR );
						else {
							final int Pos = SwapBuff[SwapR][SWAP_POS];
							switch ( Pos ) {
							case POS_LR:
								// Both jewels move in opposite directions by the frame-scaled
								// SWAPSPEED along the axis of the swap.
								cJewels[m_R1][m_C1].cPlayAct.mXVal += CCPUB.getDeltaTime_H( SWAPSPEED );
								cJewels[m_R2][m_C2].cPlayAct.mXVal -= CCPUB.getDeltaTime_H( SWAPSPEED );
								// The swap ends when the first jewel passes the centre of the
								// target cell. Each step is the frame-scaled SWAPSPEED.
								if ( cJewels[m_R1][m_C1].cPlayAct.mXVal > CCMaze.getCell_CX( m_C2 ) ) {
									IsSwaped = true;
								}
								break;
							case POS_RL:
								cJewels[m_R1][m_C1].cPlayAct.mXVal -= CCPUB.getDeltaTime_H( SWAPSPEED );
								cJewels[m_R2][m_C2].cPlayAct.mXVal += CCPUB.getDeltaTime_H( SWAPSPEED );
								if ( cJewels[m_R1][m_C1].cPlayAct.mXVal < CCMaze.getCell_CX( m_C2 ) ) {
									IsSwaped = true;
								}
								break;
							case POS_UD:
								cJewels[m_R1][m_C1].cPlayAct.mYVal += CCPUB.getDeltaTime_H( SWAPSPEED );
								cJewels[m_R2][m_C2].cPlayAct.mYVal -= CCPUB.getDeltaTime_H( SWAPSPEED );
								if ( cJewels[m_R1][m_C1].cPlayAct.mYVal > CCMaze.getCell_CY( m_R2 ) ) {
									IsSwaped = true;
								}
								break;
							case POS_DU:
								cJewels[m_R1][m_C1].cPlayAct.mYVal -= CCPUB.getDeltaTime_H( SWAPSPEED );
								cJewels[m_R2][m_C2].cPlayAct.mYVal += CCPUB.getDeltaTime_H( SWAPSPEED );
								if ( cJewels[m_R1][m_C1].cPlayAct.mYVal < CCMaze.getCell_CY( m_R2 ) ) {
									IsSwaped = true;
								}
								break;
							default:
								break;
							}

							// Once the first jewel crosses the centre of the target cell, the
							// cells are exchanged in the grid and both jewels return to C_WAIT.
							if ( IsSwaped ) {
								if ( CCExec_Help.isHelp() ) {
									CCExec_Help.setFlag( false );
								}

								cMaze.SwapCell_B( m_R1, m_C1, m_R2, m_C2 );											// 互換板塊
								cJewels[m_R1][m_C1].setJewelsCtrl( CCJewels.C_WAIT );				// 互換Ctrl
								cJewels[m_R2][m_C2].setJewelsCtrl( CCJewels.C_WAIT );

								// A special-piece combination always counts as a completed move
								// and adds a combo, without needing a normal match.
								if ( SwapPropExec( SwapR ) ) {
									cMaze.cCombo.AddCombo();
									Swapcondition( SwapR );
								}
								else {
									// Flags that a clear check is due, which includes the check
									// after the swap-back.
									CCMaze.m_IschkClr = true;

									if ( Flag == S_SWAP1 ) { // 是否得分
										// Either cell forming a run of three marks that jewel with
										// F_CTRL and completes the move. If neither does and
										// Controlchk fails, the pair is set to S_SWAP2 and slides
										// again, and the exchange at the end of that slide undoes
										// the swap. If Controlchk passes, the slot is simply
										// freed.
										final boolean Result1 = chkSwapResult( m_R1, m_C1 );
										final boolean Result2 = chkSwapResult( m_R2, m_C2 );

										if ( Result1 )
											cJewels[m_R1][m_C1].m_Flag |= CCJewels.F_CTRL;
										if ( Result2 )
											cJewels[m_R2][m_C2].m_Flag |= CCJewels.F_CTRL;

										if ( Result1 || Result2 ) {
											Swapcondition( SwapR );
										}
										else {
											if ( cMaze.cMClone.Controlchk( cJewels[m_R1][m_C1].m_Type, cJewels[m_R2][m_C2].m_Type ) ) {
												InitSwap_R( SwapR );
											}
											else {
												cJewels[m_R1][m_C1].setJewelsCtrl( CCJewels.C_SWAP );
												cJewels[m_R2][m_C2].setJewelsCtrl( CCJewels.C_SWAP );
												SwapBuff[SwapR][SWAP_F] = S_SWAP2;							// 互換未得分還原
												CCMedia.PlaySound( CCMedia.SFX_UNSWAP );
											}
										}
									}
									else if ( Flag == S_SWAP2 ) {
										// The second exchange is finished, so the slot is released
										// without counting a move.
										InitSwap_R( SwapR );
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Completes a counted move: frees the slot, subtracts one move, and raises the mucus, bomb and
	 * ghost flags.
	 */
	private void Swapcondition( final int SwapR ) {
		InitSwap_R( SwapR );
		CCCondition_Move.Sub( 1 );
		cMaze.cMucus.setFlag();
		CCExec_OBomb.setFlag( true );
		CCExec_OGhost.setFlag( true );
	}

	/**
	 * Values that IsProp rejects are normalised to P_NULL first. Magic tasks run for either cell
	 * whatever the outcome. If either cell is a no-clear type, nothing else fires. Otherwise the
	 * cases are tried in order: two magics, magic with a prop partner, magic with a plain partner,
	 * then two props. Returns true when any of them fires.
	 */
	private boolean SwapPropExec( final int SwapR ) {
		boolean ActFlag = false;
		final int Type1 = cJewels[m_R1][m_C1].m_Type;
		final int Type2 = cJewels[m_R2][m_C2].m_Type;
		int Prop1 = cJewels[m_R1][m_C1].m_Prop;
		int Prop2 = cJewels[m_R2][m_C2].m_Prop;

		if ( CCJewels.IsProp( Prop1 ) == false )
			Prop1 = CCJewels.P_NULL;
		if ( CCJewels.IsProp( Prop2 ) == false )
			Prop2 = CCJewels.P_NULL;

		// Task---------------------------------------------------------
		if ( Type1 == CCJewels.T_MAGIC ) {
			cMaze.cMTask.chkTaskExec( m_R1, m_C1 );
		}
		if ( Type2 == CCJewels.T_MAGIC ) {
			cMaze.cMTask.chkTaskExec( m_R2, m_C2 );
		}

		if ( CCJewels.IsNoClr( Type1 ) || CCJewels.IsNoClr( Type2 ) ) {

		}
		else {
			// Magic-----------------------------------------------------------
			if ( ( Type1 == CCJewels.T_MAGIC ) && ( Type2 == CCJewels.T_MAGIC ) ) {
				cMaze.cMagic.setMagicExec( cJewels[m_R1][m_C1], cMaze.cMagic.getExecType(), 0, 0 );
				cMaze.cMagic.setMagicExec( cJewels[m_R2][m_C2], cMaze.cMagic.getExecType(), 0, 0 );
				cJewels[m_R1][m_C1].cMagic.MIsAllClear = true;
				cJewels[m_R2][m_C2].cMagic.MIsAllClear = true;
				ActFlag = true;
			}
			else if ( ( Type1 == CCJewels.T_MAGIC ) && ( Prop2 != CCJewels.P_NULL ) ) {
				cMaze.cMagic.setMagicExec( cJewels[m_R1][m_C1], CCMaze.getCellType( m_R2, m_C2, false, false ), Prop2, 6 );
				// The clear of the prop partner is delayed; for example, if AddPropDly returns 2
				// the delay is 2*24+80 = 128.
				final int Dly = ( CCExec_Magic.AddPropDly() * 24 ) + 80;
				CCMaze.SetJewelsClr1( m_R2, m_C2, Dly );
				ActFlag = true;
			}
			else if ( ( Type2 == CCJewels.T_MAGIC ) && ( Prop1 != CCJewels.P_NULL ) ) {
				cMaze.cMagic.setMagicExec( cJewels[m_R2][m_C2], CCMaze.getCellType( m_R1, m_C1, false, false ), Prop1, 6 );
				final int Dly = ( CCExec_Magic.AddPropDly() * 24 ) + 80;
				CCMaze.SetJewelsClr1( m_R1, m_C1, Dly );
				ActFlag = true;
			}
			else if ( ( Type1 == CCJewels.T_MAGIC ) && ( Prop2 == CCJewels.P_NULL ) ) {
				cMaze.cMagic.setMagicExec( cJewels[m_R1][m_C1], CCMaze.getCellType( m_R2, m_C2, false, false ), 0, 0 );
				ActFlag = true;
			}
			else if ( ( Type2 == CCJewels.T_MAGIC ) && ( Prop1 == CCJewels.P_NULL ) ) {
				cMaze.cMagic.setMagicExec( cJewels[m_R2][m_C2], CCMaze.getCellType( m_R1, m_C1, false, false ), 0, 0 );
				ActFlag = true;
			}
			// Prop---------------------------------------------------------
			else if ( ( Prop1 != CCJewels.P_NULL ) && ( Prop2 != CCJewels.P_NULL ) ) {
				CCMaze.SetJewelsClr1( m_R1, m_C1, 0 );
				CCMaze.SetJewelsClr1( m_R2, m_C2, 0 );
				ActFlag = true;
			}
		}

		return ActFlag;
	}

	/**
	 * Counts same-type waiting jewels up to two cells on each side, first in the row and then in
	 * the column, and returns true for a run of three or more. Example: A A [A] B in a row gives a
	 * count of 3. The column is checked only if the row fails.
	 */
	public boolean chkSwapResult( final int row, final int col ) {
		boolean Result = false;

		final int Type = CCMaze.getCellType( row, col, true, false );

		if ( Type == -1 || CCJewels.IsNoMatch( Type ) )
			return Result;

		int Count = 1;

		if ( getJewelsTypeB( row, col - 1 ) == Type ) {
			Count += 1;

			if ( getJewelsTypeB( row, col - 2 ) == Type ) {
				Count += 1;
			}
		}

		if ( getJewelsTypeB( row, col + 1 ) == Type ) {
			Count += 1;

			if ( getJewelsTypeB( row, col + 2 ) == Type ) {
				Count += 1;
			}
		}

		if ( Count >= 3 )
			Result = true;
		else {
			Count = 1;
			if ( getJewelsTypeB( row - 1, col ) == Type ) {
				Count += 1;

				if ( getJewelsTypeB( row - 2, col ) == Type ) {
					Count += 1;
				}
			}

			if ( getJewelsTypeB( row + 1, col ) == Type ) {
				Count += 1;

				if ( getJewelsTypeB( row + 2, col ) == Type ) {
					Count += 1;
				}
			}

			if ( Count >= 3 )
				Result = true;
		}

		return Result;
	}

	/**
	 * Returns the jewel's type only while it is at rest in C_WAIT, otherwise -1. It differs from
	 * getJewelsTypeB only in the last flag passed to getCellType.
	 */
	public int getJewelsTypeA( final int row, final int col ) {
		int Type = -1;

		if ( CCMaze.getCellType( row, col, true, true ) == -1 )
			return -1;
		if ( CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_WAIT ) {
			Type = CCMaze.cJewels[row][col].m_Type;
		}
		else {
			Type = -1;
		}

		return Type;
	}

	public int getJewelsTypeB( final int row, final int col ) {
		int Type = -1;

		if ( CCMaze.getCellType( row, col, true, false ) == -1 )
			return -1;
		if ( CCMaze.cJewels[row][col].m_Ctrl == CCJewels.C_WAIT ) {
			Type = CCMaze.cJewels[row][col].m_Type;
		}
		else {
			Type = -1;
		}

		return Type;
	}

	private void SwapShow() {
		// Only the slot at the current index is highlighted, and only while it is in S_SEL.
		if ( SwapBuff[m_SwapIdx][SWAP_F] == S_SEL ) {
			R = SwapBuff[m_SwapIdx][SWAP_R1];
			C = SwapBuff[m_SwapIdx][SWAP_C1];
			m_Count += CCPUB.getDeltaTime_H( 0.005f );
			// m_Count % 0.2 lies in [0, 0.2), so the scale oscillates between 0.9 and 1.0.
			// Example: m_Count 0.05 gives |0.05-0.1| = 0.05, so the scale is 0.95.
			m_scale = Math.abs( ( m_Count % 0.2f ) - 0.1f ) - 0.1f + 1;
			// Board coordinates are turned back into screen coordinates by subtracting the maze
			// offset.
			Gbd.canvas.writeSprite( 728, cJewels[R][C].cPlayAct.mXVal - CCMaze.m_Offset_X, cJewels[R][C].cPlayAct.mYVal - CCMaze.m_Offset_Y,
					3, 1, 1, 1, 1, m_scale, m_scale, 0, false, false );
		}
	}
}
