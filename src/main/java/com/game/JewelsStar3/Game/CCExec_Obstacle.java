/*
 * Holds up to three obstacle spawners, each added by setObstacle with a countdown drawn between
 * Dly1 and Dly2. MakeObstacle ticks the spawners in order for one given cell. A spawner whose
 * count drops below zero redraws its count and puts a bomb, a ghost or a jewel of its Type into
 * that cell. A bomb or ghost ends the call, so later spawners are not ticked that time.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Obstacle {
	private static final int 	BUFFMAX = 3;
	
	static CCObstacle[]	cObstacle;
	private  static int			m_Idx;
	private  static int			i;
	
	CCMaze		cMaze;
	
	public class CCObstacle {
		int			Type;
		int			Dly1;
		int			Dly2;
		int			Count;
	}
	
	public CCExec_Obstacle(CCMaze Maze) {
		cMaze = Maze;
		
		cObstacle = new CCObstacle[BUFFMAX];
	}

	public void Init() {
		m_Idx = 0;
		
		for (i = 0;i < BUFFMAX;i++) {
			cObstacle[i] = null;
		}
	}
	
	public void setObstacle(int Type, int Dly1, int Dly2) {
		// A Type of 0 adds no spawner and leaves m_Idx unchanged.
		if (Type != 0) {
			cObstacle[m_Idx] = new CCObstacle();
			cObstacle[m_Idx].Type  = Type;
			cObstacle[m_Idx].Dly1  = Dly1;
			cObstacle[m_Idx].Dly2  = Dly2;
			// The countdown is Dly1 plus Random(Dly2 - Dly1), e.g. Dly1 3 and Dly2 8 give 3 +
			// Random(5).
			cObstacle[m_Idx].Count = CCPUB.Random(Dly2 - Dly1) + Dly1;
			
			m_Idx++;
		}
	}
	
	public void Run() {
		
	}
	
	public void MakeObstacle(int Type, int row, int col) {
		for (i = 0;i < BUFFMAX;i++) {
			if (cObstacle[i] != null) {
				if (--cObstacle[i].Count < 0) {
					cObstacle[i].Count = CCPUB.Random(cObstacle[i].Dly2 - cObstacle[i].Dly1) + cObstacle[i].Dly1;
					
					if (cObstacle[i].Type == CCData.O_BOMB) {
						CCExec_OBomb.setBomb_O(row, col);
						return;
					} else if (cObstacle[i].Type == CCData.O_GHOST) {
						cMaze.cGhost.setGhost(row, col);
						return;
					} else {
						CCMaze.cJewels[row][col].setJewelsType(cObstacle[i].Type);
					}
				}
			}
		}
	}
}
