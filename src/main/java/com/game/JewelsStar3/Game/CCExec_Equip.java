/*
 * Runs a bar of up to three item slots and a single dragged item, cCtrl, that the player drops
 * onto a board cell. Each frame Run lets every filled slot test for a touch-down on its icon and
 * draw itself, and then runs the drag. A touch on a slot creates cCtrl, copying the slot's type,
 * its kind and its bar offset. The drag follows the finger and, on touch-up, converts its position
 * to a grid cell. A valid drop is applied to that jewel on the next frame and then cCtrl is
 * cleared. cCtrl and cEquip are static, so they are shared by all instances and other classes.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * 执行器-道具条
 * 
 */
public class CCExec_Equip {
	/**
	 * X and Y are offsets from the bar origin set by setPos, so moving the bar moves every slot
	 * icon and its touch area.
	 */
	public class CCEquip {// 道具
		boolean IsProperty = true;// 图标种类
		int Type = -1;// 图标类型
		int X;// 图标X
		int Y;// 图标Y

		private void Run() {
			chkTouch();
			Show();
		}

		private void chkTouch() {
			// A new drag can start only when none is active, so at most one item is carried at a
			// time.
			if (cCtrl == null) {
				if (CCTouch.chkTouchDown()) {// 点击
					int Touch_X = CCTouch.getTouchDown_X();
					int Touch_Y = CCTouch.getTouchDown_Y();
					// Tests the touch-down point against sprite 209 placed at the slot's on-screen
					// position, bar origin plus slot offset.
					if (Gbd.canvas.collideRectonSprite(Touch_X, Touch_Y, 2, 2, 2, 2, 209, m_BarX + X, m_BarY + Y))
						setCtrl(this);
				}
			}
		}

		private void Show() {
			Gbd.canvas.writeSprite(35, m_BarX + X, m_BarY + Y, 5, 1.0f, 1f, 1f, 1f, 0.8f, 0.8f, 0.0f, false, false);
		}
	}

	/**
	 * Drag object whose Ctrl state goes from C_MOVE, following the finger, to C_PUTIN, applying
	 * the item once.
	 */
	public class CCCtrl {
		boolean IsProperty = true;// 图标种类
		private int Type = 0;
		private int X = 0;
		private int Y = 0;
		private int R = 0;
		private int C = 0;
		private int Ctrl = C_MOVE;
		float Rotation = 0;
		float Scale = 1.0f;

		private void Run() {
			Ctrl();
			Show();
		}

		private void Ctrl() {
			switch (Ctrl) {
			case C_MOVE:
				chkTouch();
				break;
			case C_PUTIN:
				// The item takes effect on the frame after release; clearing cCtrl afterwards
				// stops Run from calling this object again.
				ExecEquip(R, C);
				cCtrl = null;
				break;
			}
		}

		private void chkTouch() {
			if (CCTouch.chkTouchMove()) {
				X = CCTouch.getTouchMove_X() + 0;
				// The 60-pixel upward offset keeps the icon visible above the finger while
				// dragging.
				Y = CCTouch.getTouchMove_Y() - 60;// 手指上方
			}
			if (CCTouch.chkTouchUp()) {
				// This object only runs as cCtrl, so cCtrl.X and cCtrl.Y are its own last finger
				// position.
				C = CCMaze.getCell_Col(cCtrl.X);
				R = CCMaze.getCell_Row(cCtrl.Y);
				// Dropping outside the grid (row or column -1), on a dead cell or on an empty cell
				// discards the drag with no effect.
				if (chkAreaValid())
					Ctrl = C_PUTIN;
				else
					cCtrl = null;
			}
		}

		private boolean chkAreaValid() {
			if (C != -1 && R != -1 && !CCExec_Scr.IsScrNull(R, C) 
					&& CCMaze.cJewels[R][C] != null)
				return true;
			return false;
		}

		private void ExecEquip(int row, int col) {
			CCMedia.PlaySound(CCMedia.SFX_STONE);
			// An element item replaces the jewel's type with its stored Type; a property item maps
			// its E_ code to a jewel type or prop, or to a board action.
			if (!cCtrl.IsProperty) {// 原生球类型
				CCMaze.cJewels[row][col].setJewelsType(cCtrl.Type);
			} else if (cCtrl.IsProperty) {// 属性
				switch (cCtrl.Type) {
				case E_MAGIC:
					CCMaze.cJewels[row][col].setJewelsType(CCJewels.T_MAGIC);
					break;
				case E_BOMB:
					// R and C equal row and col here, because ExecEquip is called only as
					// ExecEquip(R, C).
					CCMaze.cJewels[R][C].setJewelsProp(CCJewels.P_BOMB);// 十字炸弹
					break;
				case E_CLR_H:// 做一条消一条
					CCMaze.cJewels[R][C].setJewelsProp(CCJewels.P_CLR_H);
					break;
				case E_CLR_V:// 做一条消一条
					CCMaze.cJewels[R][C].setJewelsProp(CCJewels.P_CLR_V);
					break;					
				case E_CLR_1:// 清除宝石
					ExecEquip_CLR_1(row, col);					
					break;
				case E_BOMB_O:// 原子弹
					CCExec_OBomb.setBomb_O(row, col);
					break;					
				}
			}
		}
		
		
		/**
		 * Removes one layer per use, in priority order mucus, ice, stone; an empty cell instead
		 * reduces the screen map, and a jewel is cleared only while it has a type and is in
		 * C_WAIT.
		 */
		private void ExecEquip_CLR_1(int row, int col){
			if(CCExec_Scr.IsScrMucus(row, col))
				CCExec_Scr.ClrAttr_Mucus(row, col);			
			else if(CCExec_Scr.IsScrIce(row, col))			
				CCExec_Scr.ClrAttr_Ice(row, col);			
			else if(CCExec_Scr.IsScrStone(row, col))
				CCExec_Scr.ClrAttr_Stone(row, col);		
			else if(CCMaze.cJewels[row][col] == null)
				CCExec_Scr.SubScrMap(row, col);
			else if(CCMaze.getCellType(row, col, false, false) != -1 
			        && CCMaze.getCellCtrl(row, col) == CCJewels.C_WAIT)
				CCMaze.SetJewelsClr1(row, col, 0);
		}
		
		
		private void Show() {
			if (cCtrl != null) {
				Gbd.canvas.writeSprite(35, X, Y, 6, 1.0f, 1f, 1f, 1f, 
						Scale, Scale, Rotation, false, false);
				// R and C are recomputed every frame so the cell highlight follows the icon;
				// touch-up later overwrites them from the same position.
				C = CCMaze.getCell_Col(X);
				R = CCMaze.getCell_Row(Y);

				// Sprite 728 marks the live cell under the icon, drawn at that cell's centre.
				if (C != -1 && R != -1 && !CCExec_Scr.IsScrNull(R, C)) {
					Gbd.canvas.writeSprite(
					728, 
					CCMaze.getCell_CX(C),
					CCMaze.getCell_CY(R), 5);
				}
			}
		}

	}

	/**
	 * An E_NULL slot cancels any drag. Otherwise a drag is created only if none exists, and it
	 * starts at the slot's bar offset until the first touch-move gives it screen coordinates.
	 */
	private void setCtrl(CCEquip cEquip) {
		if (cEquip.Type == E_NULL)
			cCtrl = null;
		else if (cCtrl == null) {
			cCtrl = new CCCtrl();
			cCtrl.Type = cEquip.Type;
			cCtrl.IsProperty = cEquip.IsProperty;
			cCtrl.X = cEquip.X;
			cCtrl.Y = cEquip.Y;
		}
	}

	public void Run() {
		for (int i = 0; i < EQUIPMAX; i++) {
			if (cEquip[i] != null)
				cEquip[i].Run();
		}
		if (cCtrl != null)
			cCtrl.Run();
	}

	/**
	 * Clears the three slots directly, matching EQUIPMAX of 3.
	 */
	public void Init() {
		cEquip[0] = null;
		cEquip[1] = null;
		cEquip[2] = null;
		cCtrl = null;
	}

	public CCExec_Equip(CCMaze Maze) {
		cMaze = Maze;		
		cEquip = new CCEquip[EQUIPMAX];
		// Slots start empty; they are filled later through SetProperty or SetElement.
		Init();
	}

	public void SetProperty(int Type, int X, int Y) {
		// Fills the first empty slot; when all three are taken, the new item is ignored.
		for (int i = 0; i < EQUIPMAX; i++) {
			if (cEquip[i] == null) {
				cEquip[i] = new CCEquip();
				cEquip[i].IsProperty = true;
				cEquip[i].Type = Type;
				cEquip[i].X = X;
				cEquip[i].Y = Y;
				return;
			}
		}
	}

	public void SetElement(int Type, int X, int Y) {
		for (int i = 0; i < EQUIPMAX; i++) {
			if (cEquip[i] == null) {
				cEquip[i] = new CCEquip();
				// Marks the slot as an element, so its Type is later applied directly as a jewel
				// type.
				cEquip[i].IsProperty = false;
				cEquip[i].Type = Type;
				cEquip[i].X = X;
				cEquip[i].Y = Y;
				return;
			}
		}
	}

	/**
	 * Static, so a second instance's constructor replaces the shared slot array.
	 */
	public static CCCtrl cCtrl;
	public static CCEquip[] cEquip;
	private int m_BarX;
	private int m_BarY;

	public void setPos(int x, int y) {
		m_BarX = x;
		m_BarY = y;
	}

	private final int E_NULL = 0;
	private final int E_MAGIC = 1;
	private final int E_BOMB = 2;
	private final int E_CLR_H = 3;
	private final int E_CLR_V = 4;
	private final int E_CLR_1 = 5;
	private final int E_BOMB_O = 6;

	private final int SPD = 5;// 调试的移动速度5
	private final int SETOFF_X = 0;// 图标偏移
	private final int SETOFF_Y = 60;// 图标偏移

	private final int EQUIPMAX = 3;
	private final int C_MOVE = 1;
	private final int C_PUTIN = 2;
	CCMaze cMaze;
}
