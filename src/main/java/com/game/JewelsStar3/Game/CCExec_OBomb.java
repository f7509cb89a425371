/*
 * Counts down obstacle bombs. setBomb_O gives a cell a P_BOMB_O prop with a countdown of 8.
 * setFlag(true) arms one tick, and Run applies it once the board is all waiting. A bomb whose
 * count reaches 0 calls BombObstacle and loses its prop.
 */
package com.game.JewelsStar3.Game;

public class CCExec_OBomb {
	private static boolean m_IsSub_1;
	CCMaze cMaze;

	public CCExec_OBomb(CCMaze Maze) {
		cMaze = Maze;
	}

	public void Init() {
		m_IsSub_1 = false;
	}

	public void Run() {
		// The flag is cleared before the loop, so each setFlag(true) gives at most one tick.
		// Example: a countdown of 8 explodes on the eighth tick.
		if (m_IsSub_1 && CCMaze.IsAllWaiting()) {
			m_IsSub_1 = false;
			for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++) {
				for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
					if (CCMaze.cJewels[R][C] == null)
						continue;
					if (CCMaze.cJewels[R][C].m_Prop == CCJewels.P_BOMB_O) {
						CCMaze.cJewels[R][C].m_Countdown--;
						if (CCMaze.cJewels[R][C].m_Countdown <= 0) {
							cMaze.cProp.BombObstacle(R, C);
							CCMaze.cJewels[R][C].m_Prop = CCJewels.P_NULL;
							CCMaze.cJewels[R][C].m_Countdown = 0;
						}
					}
				}
			}
		}
	}

	public static void setFlag(boolean Flag) {
		m_IsSub_1 = Flag;
	}

	public static void setBomb_O(final int row, final int col) {
		// The cell must already hold a jewel.
		CCMaze.cJewels[row][col].m_Prop = CCJewels.P_BOMB_O;
		CCMaze.cJewels[row][col].m_Countdown = 8;
	}
}
