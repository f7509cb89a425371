/*
 * Models one board piece: its kind, special property, control state and sprite actor, all advanced
 * and drawn each frame by Run. Run steps the actor, then ActControl places it relative to the
 * scene and maze offsets and picks its frame from the row chosen by the control state, then the
 * shake countdown runs, then the property overlays draw, and finally the actor is shown.
 * setJewelsType loads the frame list for a kind, while setJewelsCtrl and setJewelsProp change
 * state from outside. A piece in C_CLEAR2 counts up until it flags itself cleared, and the static
 * Is* predicates sort type and property codes into groups for other board code.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCJewels
{
	/** Jewel's type basic */
	public static final int T_NULL = 0x00;
	public static final int T_JEWELBEG = 0x01;
	public static final int T_JEWELA = 0x01;
	public static final int T_JEWELB = 0x02;
	public static final int T_JEWELC = 0x03;
	public static final int T_JEWELD = 0x04;
	public static final int T_JEWELE = 0x05;
	public static final int T_JEWELF = 0x06;
	public static final int T_JEWELG = 0x07;
	public static final int T_JEWELMAX = 0x06;
	public static final int T_MAGIC = 0x08;
	public static final int T_STAR = 0x09;
	public static final int T_ARTICLEA = 0x0A;
	public static final int T_ARTICLEB = 0x0B;
	public static final int T_ARTICLEC = 0x0C;
	public static final int T_GHOST_O = 0x0D;
	public static final int T_BOMB_O = 0x0E;

	/** Jewel's type prop */
	public static final int P_NULL = 0x00;
	public static final int P_BOMB = 0x01;
	public static final int P_BOMB_O = 0x02;
	public static final int P_CLR_H = 0x03;
	public static final int P_CLR_V = 0x04;
	public static final int P_MAGIC = 0x05;

	/** Jewel's type flag */
	public static final int F_CLR_H = 1 << 1;
	public static final int F_CLR_V = 1 << 2;
	public static final int F_CLR_S = 1 << 3;
	/**
	 * Each flag is a separate bit, so these sums equal bitwise ORs: F_CLR is 2 + 4 + 8 = 14 and
	 * F_CROSS is 2 + 4 = 6.
	 */
	public static final int F_CLR = F_CLR_H + F_CLR_V + F_CLR_S;
	public static final int F_CROSS = F_CLR_H + F_CLR_V;
	public static final int F_4CLRH = 1 << 4;
	public static final int F_4CLRV = 1 << 5;
	public static final int F_BOMB = 1 << 6;
	public static final int F_MAGIC = 1 << 7;
	public static final int F_CTRL = 1 << 8;
	public static final int F_CLR_4 = 1 << 9;
	/**
	 * F_ATTR covers every single-bit flag above except F_CLR_S.
	 */
	public static final int F_ATTR = F_CLR_H + F_CLR_V + F_4CLRH + F_4CLRV + F_BOMB + F_MAGIC + F_CTRL + F_CLR_4;

	/** Jewel's range */
	public static final int TYPE_BIT = 0x00FF;
	public static final int MAP_R = 10;
	public static final int MAP_C = 8;

	/** Jewel's control state */
	public static final int C_FALL = 0x00;
	public static final int C_FALL_L = 0x01;
	public static final int C_FALL_R = 0x02;
	public static final int C_WAIT = 0x03;
	public static final int C_SWAP = 0x04;
	public static final int C_CLEAR1 = 0x05;
	public static final int C_CLEAR2 = 0x06;
	public static final int C_THROW = 0x07;

	/** Jewels type work table */
	public static final int[] T_JEWELTBL = new int[] { T_JEWELA, T_JEWELB, T_JEWELC, T_JEWELD, T_JEWELE, T_JEWELF, T_JEWELG, };

	/** Jewel's frame / action table */
	public static final int[] ACTATBL = new int[] { -1, 35, 36, 37, 38, 39, 40, 41, 983, 990, 42, 43, 44, };
	public static final int[] ACTBTBL = new int[] { -1, 45, 46, 47, 48, 49, 50, 51, -1, -1, -1, -1, };

	/** Jewel's shake table */
	private static final int[] SHAKE_TBL = new int[] { 0, -2, -4, -2, 0, -4, -8, -4, 0 };

	/** Jewels effect table */
	/* boom : jewels specific */
	public static final int[][] JewelsBombTBL = new int[][] {
			CCActTBL.EFFBOMBA_ATBL, CCActTBL.EFFBOMBA_BTBL, CCActTBL.EFFBOMBA_CTBL, CCActTBL.EFFBOMBA_DTBL,
			CCActTBL.EFFBOMBA_ETBL, CCActTBL.EFFBOMBA_FTBL,
	};
	/* boom : Bomb_O view */
	public static final int[] BombNum_OTBL = new int[]
	{
		818, 819, 820, 821, 822, 823, 824, 825, 826, 827, 
	};

	/** Jewel's shake scale */
	private final int SHAKE_CNT = 3;
	/**
	 * The shake plays the nine offsets of SHAKE_TBL, holding each entry for SHAKE_CNT units of the
	 * countdown.
	 */
	private final int SHAKE_FRM = SHAKE_TBL.length;
	private final int SHAKE_END = 0;
	/**
	 * Start of the shake countdown is 0 + 3 * 9 - 1 = 26, so getShake begins at index 26 / 3 = 8
	 * and walks the table back to index 0 as the countdown drops.
	 */
	private final int SHAKE_BEG = SHAKE_END + SHAKE_CNT * SHAKE_FRM - 1;

	private final int EFF_SPD = 2;
	
	/** Jewel's attribute */
	public int m_Flag, m_Type, m_Ctrl, m_Prop, m_ShakeIdx;
	/** Jewel's attribute second */
	public int m_Clear1Dly, m_Clear2Dly;
	/**
	 * The constructor sets these to 10 points, combo 1 and countdown 0; this class only stores
	 * them, except that BombEff_O reads m_Countdown.
	 */
	public int m_Score, m_Combo, m_Countdown;
	/**
	 * m_IsCleared turns true once a piece in C_CLEAR2 has counted its delay past 16; m_IsPrizeTime
	 * switches on the clock overlay drawn by PrizeTime.
	 */
	public boolean m_IsCleared, m_IsPrizeTime;
	/** Jewel's action */
	public CCPlayAct cPlayAct;
	public CCExec_OGhost.CCGhost cGhost;
	public CCExec_Magic.CCMagic cMagic;
	
	/** Prize time clock hand angles **/
	public float m_Time_M, m_Time_S;
	public CCMaze cMaze1;
	
	/**
	 * Places the actor at (x, y) with depth 1 and loads the frame list for Type; for T_MAGIC,
	 * setJewelsType then raises the depth to 2 and sets the magic property.
	 */
	public CCJewels(int x, int y, int Type, int Ctrl)
	{
		m_Type = Type;
		m_Ctrl = Ctrl;
		m_Prop = CCJewels.P_NULL;
		m_ShakeIdx = 0;
		m_Clear1Dly = 0;
		m_Clear2Dly = 0;
		m_Score = 10;
		m_Combo = 1;
		m_Countdown = 0;
		m_IsCleared = false;
		m_IsPrizeTime = false;

		m_Flag = 0;
		// Object actor
		//---------------------------------
		cPlayAct = new CCPlayAct();
		// Ghost class
		//---------------------------------
		cGhost = null;
		// Magic class
		//---------------------------------
		cMagic = null;

		// Action load
		//---------------------------------
		if (cPlayAct != null)
		{
			cPlayAct.mXVal = x;
			cPlayAct.mYVal = y;
			cPlayAct.mDepth = 1;

			setJewelsType(Type);
		}
	}

	/**
	 * The order matters: ActControl sets the frame and offsets before ShowEff, so MagicEff can
	 * overwrite that frame, and show() draws only after all of them.
	 */
	public void Run()
	{
		cPlayAct.Run();

		ActControl();
		Shake();
		ShowEff();

		cPlayAct.show();
	}

	/**
	 * When the game is not running the piece is hidden and the method returns early, so no offset,
	 * frame or delay changes happen in that frame.
	 */
	private void ActControl()
	{
		cPlayAct.mIsVisible = true;
		// Outside STATE_RUNNING the piece is hidden and its clear delays do not advance.
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING)
		{
			cPlayAct.mIsVisible = false;
			return;
		}
		else
		{
			// The screen offset is the scene dash minus the maze scroll plus the screen pull; the
			// Y side adds the current shake offset instead of a pull.
			cPlayAct.mSetOffX = CCGame.g_SceneDash_X;
			cPlayAct.mSetOffX -= CCMaze.m_Offset_X;
			cPlayAct.mSetOffX += CCExec_Scr.m_Pull_X;

			cPlayAct.mSetOffY = CCGame.g_SceneDash_Y;
			cPlayAct.mSetOffY -= CCMaze.m_Offset_Y;
			cPlayAct.mSetOffY += getShake();

			// Pieces being removed or carrying a ghost keep their current sprite; others take
			// column 2 of their control-state row when they are a bomb obstacle, otherwise column
			// 1.
			if (m_Ctrl != CCJewels.C_CLEAR2 && cGhost == null)
			{
				cPlayAct.mStatus |= 0x4000;
				switch (m_Prop)
				{
				case CCJewels.P_BOMB_O:
					// m_Ctrl is used directly as a row index, so the frame list loaded by
					// setJewelsType must have a row for every control state the piece can enter.
					cPlayAct.mSpriteId = cPlayAct.mFrameList[m_Ctrl][2];
					break;

				default:
					cPlayAct.mSpriteId = cPlayAct.mFrameList[m_Ctrl][1];
					break;
				}
			}

			switch (m_Ctrl)
			{
			case CCJewels.C_CLEAR1:
				// The first clear delay counts down and stops at 0; other code reads m_Clear1Dly.
				m_Clear1Dly -= CCPUB.getDeltaTime_H(1);
				if (0 > m_Clear1Dly) m_Clear1Dly = 0;
				break;
			case CCJewels.C_CLEAR2:
				cPlayAct.mIsVisible = false;
				// During C_CLEAR2 the piece stays hidden while the second delay counts up; once it
				// exceeds 16 the piece reports itself cleared.
				m_Clear2Dly += CCPUB.getDeltaTime_H(1);
				if (16 < m_Clear2Dly) m_IsCleared = true;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Board X after maze scroll and screen pull, without the scene dash, used to place overlay
	 * effects over the piece.
	 */
	public float getX()
	{
		float X;

		X = cPlayAct.mXVal;
		X -= CCMaze.m_Offset_X;
		X += CCExec_Scr.m_Pull_X;

		return X;
	}

	/**
	 * Board Y after maze scroll plus the current shake offset, so overlays bob with the piece.
	 */
	public float getY()
	{
		float Y;

		Y = cPlayAct.mYVal;
		Y -= CCMaze.m_Offset_Y;
		Y += getShake();

		return Y;
	}

	/**
	 * Only T_MAGIC touches cMagic, m_Prop and depth; every other type leaves them as they were.
	 */
	public void setJewelsType(int Type)
	{
		m_Type = Type;

		// 通过模块序号加载对应的帧集合
		//---------------------------------
		int[][] ActTBL = getJewelsTBL(Type);
		cPlayAct.setFrameList(ActTBL);

		// Magic storage mode
		//---------------------------------
		if (Type == T_MAGIC)
		{
			cMagic = new CCExec_Magic.CCMagic();
			m_Prop = P_MAGIC;
			cPlayAct.mDepth = 2;
		}
	}

	/**
	 * T_JEWELA, T_NULL and any code not listed fall to the default and get the NodeJewelA frames.
	 */
	public static int[][] getJewelsTBL(int Type)
	{
		int[][] ActTBL;

		switch (Type)
		{
		case T_JEWELB:
			ActTBL = CCActTBL.NodeJewelB;
			break;

		case T_JEWELC:
			ActTBL = CCActTBL.NodeJewelC;
			break;

		case T_JEWELD:
			ActTBL = CCActTBL.NodeJewelD;
			break;

		case T_JEWELE:
			ActTBL = CCActTBL.NodeJewelE;
			break;

		case T_JEWELF:
			ActTBL = CCActTBL.NodeJewelF;
			break;

		case T_JEWELG:
			ActTBL = CCActTBL.NodeJewelG;
			break;

		case T_MAGIC:
			ActTBL = CCActTBL.NodeMagic;
			break;

		case T_STAR:
			ActTBL = CCActTBL.NodeStar;
			break;

		case T_ARTICLEA:
			ActTBL = CCActTBL.NodeArticleA;
			break;

		case T_ARTICLEB:
			ActTBL = CCActTBL.NodeArticleB;
			break;

		case T_ARTICLEC:
			ActTBL = CCActTBL.NodeArticleC;
			break;

		case T_GHOST_O:
			ActTBL = CCActTBL.NodeGhost;
			break;

		case T_BOMB_O:
			ActTBL = CCActTBL.NodeBomb;
			break;

		default:
			ActTBL = CCActTBL.NodeJewelA;
			break;
		}

		return ActTBL;
	}

	public void setJewelsProp(int Prop)
	{
		m_Prop = Prop;
	}

	/**
	 * Only entering C_CLEAR2 is forwarded to the actor; other states take effect through the frame
	 * row picked in ActControl.
	 */
	public void setJewelsCtrl(int Ctrl)
	{
		m_Ctrl = Ctrl;

		if (m_Ctrl == C_CLEAR2) cPlayAct.switchCtrl(Ctrl);
	}

	/**
	 * C_FALL_L and C_FALL_R do not count as falling here.
	 */
	public boolean isFall()
	{
		return (m_Ctrl == C_FALL || m_Ctrl == C_WAIT);
	}

	/**
	 * Counts the shake index down by the frame's delta and clamps at 0, where getShake returns
	 * SHAKE_TBL[0], an offset of 0.
	 */
	private void Shake()
	{
		m_ShakeIdx -= CCPUB.getDeltaTime_H(1);
		if (0 > m_ShakeIdx) m_ShakeIdx = 0;
	}

	public void setShake()
	{
		// Restarts the shake from SHAKE_BEG; EndShake stops it by jumping to SHAKE_END.
		m_ShakeIdx = SHAKE_BEG;
	}

	public void EndShake()
	{
		m_ShakeIdx = SHAKE_END;
	}

	/**
	 * Maps the countdown to a table entry: at 20, 20 / 3 = 6 and 6 % 9 = 6, giving an offset of
	 * -8; the modulo keeps the index inside the table.
	 */
	private int getShake()
	{
		int index;

		index = m_ShakeIdx / SHAKE_CNT;
		index = index % SHAKE_FRM;

		return SHAKE_TBL[index];
	}

	/**
	 * Each overlay checks its own condition, so several can draw in the same frame.
	 */
	private void ShowEff()
	{
		/** Show property effect */
		ClrHVEff();
		BombEff();
		MagicEff();
		BombEff_O();
		PrizeTime();
		StarEff();
		ArticleEff();
	}

	private void ClrHVEff()
	{
		/** Show Clear Jewels HorVer */
		if (m_Ctrl != CCJewels.C_CLEAR2)
		{
			// Horizontal and vertical clear properties each draw their own effect over the piece,
			// and neither is drawn once it reaches C_CLEAR2.
			if (m_Prop == CCJewels.P_CLR_H)
			{
				CCPlayAct.ShowAct(CCActTBL.Clr_HEffTBL, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
			}

			if (m_Prop == CCJewels.P_CLR_V)
			{
				CCPlayAct.ShowAct(CCActTBL.Clr_VEffTBL, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
			}
		}
	}

	private void BombEff()
	{
		/** Show Bomb Jewels */
		if (m_Ctrl != CCJewels.C_CLEAR2 && m_Prop == CCJewels.P_BOMB)
		{
			// Picks the bomb effect by jewel color: type 1 gives entry 0 and type 6 gives entry 5,
			// while type 7 wraps to (7 - 1) % 6 = 0.
			int Type = (m_Type - 1) % JewelsBombTBL.length;
			CCPlayAct.ShowAct(JewelsBombTBL[Type], getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
		}
	}

	private void BombEff_O()
	{
		/** Show Bomb_O */
		if (m_Ctrl != CCJewels.C_CLEAR2 && m_Prop == CCJewels.P_BOMB_O)
		{
			// The countdown digit is drawn between two effect layers; m_Countdown indexes
			// BombNum_OTBL, which has ten entries, so it must stay in 0..9.
			CCPlayAct.ShowAct(CCActTBL.BombEffA_OTBL, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);

			Gbd.canvas.writeSprite(BombNum_OTBL[m_Countdown], (int)getX(), (int)getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);

			CCPlayAct.ShowAct(CCActTBL.BombEffB_OTBL, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
		}
	}

	private void MagicEff()
	{
		/** Show Magic Jewels */
		if (m_Type == T_MAGIC && m_Ctrl != CCJewels.C_CLEAR2)
		{
			// Runs after ActControl in the same frame, so this animated frame replaces the one
			// picked from the control-state row.
			cPlayAct.mSpriteId = CCPlayAct.GetAct(CCActTBL.NodeMagicFF);
		}
	}

	private void PrizeTime()
	{
		if (m_IsPrizeTime)
		{
			// 动画
			CCPlayAct.ShowAct(CCActTBL.TimeTBL, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, 0f, false, false);

			Gbd.canvas.writeSprite(901, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, 0f, false, false);

			// Both hands advance by scaled frame time and wrap at 360 degrees; the second hand
			// uses 1.5 against the minute hand's 0.5, so it turns three times as fast.
			m_Time_S += CCPUB.getDeltaTime_H(1.5f);
			m_Time_S = m_Time_S % 360;
			Gbd.canvas.writeSprite(902, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, m_Time_S, false, false);

			m_Time_M += CCPUB.getDeltaTime_H(0.5f);
			m_Time_M = m_Time_M % 360;
			Gbd.canvas.writeSprite(903, getX(), getY(), 2, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, m_Time_M, false, false);
		}
	}

	private void ArticleEff()
	{
		// Star effect on articles in play mode 3
		if (CCMaze.m_PlayMode == CCData.PLAY_FALL && IsArticle(m_Type))
		{
			// Drawn at depth 1, 5 units below the piece's position, with no rotation.
			CCPlayAct.ShowAct(CCActTBL.JewelsStarTBL, getX(), getY() + 5.0f, 1, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, 0.0f, false, false);
		}
	}

	private void StarEff()
	{
		// Star effect on star jewels in MODE_JEWELSSTAR
		if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR && m_Type == CCJewels.T_STAR)
		{
			// Unlike ArticleEff, this star follows the actor's rotation and sits at the piece's
			// own position.
			CCPlayAct.ShowAct(CCActTBL.JewelsStarTBL, getX(), getY(), 1, 1f, 1f, 1f, 1f, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
		}
	}

	/** Returns all ordinary jewels */
	public static boolean IsNormalType(int Type)
	{
		// True for the seven colored jewel types A to G; every special or empty code returns
		// false.
		boolean ret = false;

		switch (Type)
		{
		case T_JEWELC:
		case T_JEWELD:
		case T_JEWELE:
		case T_JEWELF:
		case T_JEWELB:
		case T_JEWELA:
		case T_JEWELG:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Return invalid attribute */
	public static boolean IsNoMatch(int Type)
	{
		// True for magic, ghost, star and the three articles; T_BOMB_O and the colored jewels
		// return false.
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_MAGIC:
		case CCJewels.T_GHOST_O:
		case CCJewels.T_STAR:
		case CCJewels.T_ARTICLEA:
		case CCJewels.T_ARTICLEB:
		case CCJewels.T_ARTICLEC:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Return invalid attribute */
	public static boolean IsNoClr(int Type)
	{
		// Same set as IsNoMove: stars and articles, but not magic or ghost.
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_STAR:
		case CCJewels.T_ARTICLEA:
		case CCJewels.T_ARTICLEB:
		case CCJewels.T_ARTICLEC:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Return invalid attribute */
	public static boolean IsNoCtrl(int Type)
	{
		// Only the ghost obstacle reports true.
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_GHOST_O:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Returns all articles */
	public static boolean IsArticle(int Type)
	{
		boolean ret;

		switch (Type)
		{
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			ret = true;
			break;

		default:
			ret = false;
			break;
		}

		return ret;
	}

	/** Returns all unmovable jewels */
	public static boolean IsNoMove(int Type)
	{
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_STAR:
		case CCJewels.T_ARTICLEA:
		case CCJewels.T_ARTICLEB:
		case CCJewels.T_ARTICLEC:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Returns all Mucus */
	public static boolean IsMucus(int Type)
	{
		// The ghost obstacle and the three articles report true; stars do not.
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_GHOST_O:
		case CCJewels.T_ARTICLEC:
		case CCJewels.T_ARTICLEB:
		case CCJewels.T_ARTICLEA:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Returns all Obstacle */
	public static boolean IsObstacle(int Type)
	{
		boolean ret = false;

		switch (Type)
		{
		case CCJewels.T_BOMB_O:
			ret = true;
			break;

		default:
			break;
		}

		return ret;
	}

	/** Returns all Prop Jewels */
	public static boolean IsProp(int Prop)
	{
		// Only P_BOMB, P_CLR_H, P_CLR_V and P_MAGIC qualify. P_BOMB_O does not.
		boolean ret;

		switch (Prop)
		{
		case P_BOMB:
		case P_CLR_H:
		case P_CLR_V:
		case P_MAGIC:
			ret = true;
			break;

		default:
			ret = false;
			break;
		}

		return ret;
	}
}
