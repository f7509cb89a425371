/*
 * Animates the board when no move is left. From ZOOM_SMALL, after a NOMOVE_DLY wait, every jewel
 * sprite spins and shrinks; reaching scale 0 sets STATE_INITAGAIN. A later Init call while in
 * SMALL switches to LARGE, where the sprites spin and grow back to scale 1. RESTORE then turns the
 * angle on until it is a whole turn and returns to NORMAL. While the state is not NORMAL, Run
 * blocks touch, make and fall and sets m_IsNoMoved.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_NoMove {
	public static float m_NoMovedAngle;
	public static float m_NoMovedScale;
	public static int m_NoMovedDly;
	public static int m_NoMovedCtrl;
	public static boolean m_IsNoMoved;
	public static final int NOMOVE_DLY = 96;
	public static final float NOMOVE_ANGLE = 16;
	public static final float NOMOVE_SCALE = 0.02f;
	public static final int ZOOM_NORMAL = 1;
	public static final int ZOOM_SMALL = 2;
	public static final int ZOOM_LARGE = 3;
	public static final int ZOOM_RESTORE = 4;

	CCMaze cMaze;

	public CCExec_NoMove(CCMaze Maze) {
		cMaze = Maze;
	}

	public void Init() {
		m_IsNoMoved = false;
		// An Init during SMALL continues into LARGE. Any other state snaps back to NORMAL with
		// scale 1 and angle 0.
		if (m_NoMovedCtrl == ZOOM_SMALL) {
			m_NoMovedCtrl = ZOOM_LARGE;
		} else {
			m_NoMovedCtrl = ZOOM_NORMAL;
			m_NoMovedScale = 1;
			m_NoMovedAngle = 0;
		}
	}

	public void Run() {
		NoMoveCtrl();
		NoMoveUpdata();
		m_IsNoMoved = false;
		if (m_NoMovedCtrl != ZOOM_NORMAL) {
			CCMaze.m_IsTouch = false;
			CCMaze.m_IsMake = false;
			CCMaze.m_IsFall = false;
			m_IsNoMoved = true;
		}
		// The state returns to NORMAL only when the angle modulo 360 is exactly 0.
		if (m_NoMovedCtrl == ZOOM_RESTORE && (m_NoMovedAngle % 360) == 0) {
			m_NoMovedCtrl = ZOOM_NORMAL;
		}
	}

	public void NoMoveCtrl() {
		switch (m_NoMovedCtrl) {
		case ZOOM_NORMAL:
			// NORMAL keeps the delay reloaded, so each SMALL phase starts with the full wait.
			m_NoMovedDly = NOMOVE_DLY;
			break;
		case ZOOM_SMALL:
			// SMALL first waits NOMOVE_DLY (96), then spins and shrinks. Reaching scale 0 sets
			// game state STATE_INITAGAIN.
			if (m_NoMovedDly > 0) {
				m_NoMovedDly -= CCPUB.getDeltaTime_H(1);
				break;
			}

			m_NoMovedAngle += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			m_NoMovedScale -= CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			if (m_NoMovedScale < 0) {
				m_NoMovedScale = 0;
				CCPUB.setGameState(CCDEF.STATE_INITAGAIN);
			}
			break;

		case ZOOM_LARGE:
			m_NoMovedAngle += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			m_NoMovedScale += CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			// The scale is clamped at 1 before RESTORE.
			if (m_NoMovedScale >= 1) {
				m_NoMovedScale = 1;
				m_NoMovedCtrl = ZOOM_RESTORE;
			}
			break;

		case ZOOM_RESTORE:
			m_NoMovedScale = 1;
			// A is the angle within the current turn, and getOffset moves it toward 360.
			float A = m_NoMovedAngle % 360;
			m_NoMovedAngle += CCPUB.getOffset(A, 360.0, CCPUB.getDeltaTime_H(NOMOVE_ANGLE));
			break;
		}
	}

	private int R, C;

	public void NoMoveUpdata() {
		// Nothing is written in NORMAL or during the SMALL wait, so the sprites keep their own
		// scale and rotation then.
		if (m_NoMovedCtrl == ZOOM_NORMAL || m_NoMovedDly > 0) {
			return;
		}

		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCMaze.cJewels[R][C] == null) {
					continue;
				}
				// Each non-null jewel gets the same scale and rotation.
				CCMaze.cJewels[R][C].cPlayAct.mScaleX = m_NoMovedScale;
				CCMaze.cJewels[R][C].cPlayAct.mScaleY = m_NoMovedScale;
				CCMaze.cJewels[R][C].cPlayAct.mRotation = m_NoMovedAngle;
			}
		}
	}
}
