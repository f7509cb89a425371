/*
 * Runs a fixed pool of 100 effect slots for the play screen. CreatEff puts a new CCEff, holding a
 * type, a position and depth 4, into the first free slot, and the caller then fills in that
 * effect's generic int and float fields. Run first drives the CCActMsg message loop and then steps
 * every live effect once. Each effect's CCPlayAct advances, a per-type handler updates its motion,
 * scale, alpha or game state, and the slot is freed when the handler sets Isclean; otherwise the
 * effect is drawn. Several handlers change shared game state (maze jewels, game state, collected
 * items) when their animation reaches a set point, and nothing is stepped while the game is
 * paused.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCExec_Magic;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCExec_Star;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCMode_Clone;
import com.game.JewelsStar3.Game.CCMode_Fall;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.rabbit.gbd.Gbd;

public class CCActEff {
	
	/**
	 * Total speed of a T_PRICE_A flight. Price_AExe splits it once into absolute x and y parts
	 * along the first heading.
	 */
	private final float MAGIC_A_SPEED = 7.0F;
	/**
	 * Rotation that GetStarExe spins toward, two full turns, before it starts fading.
	 */
	private final float GETSTAR_TARANGLE = 720.0F;
	/**
	 * Distance a T_COLLECTRES effect moves along its current heading per time step.
	 */
	private static final float COLLECT_SPEED = 10.0F;
	/**
	 * Length of the step vector toward the target that CloneResExe recomputes each frame.
	 */
	private static final float CLONE_SPEED = 6.0F;
	/**
	 * A cloud moving left is removed once its x drops below this value, and a cloud moving right
	 * once it passes CLOUDSIDE_R.
	 */
	public static final float CLOUDSIDE_L = -200.0F;
	public static final float CLOUDSIDE_R = 680.0F;
	public static final float TIME_TARAX = 240.0F;
	/**
	 * PrizeTimeExe uses TIME_TARAY in MODE_GEMJOURNEY and TIME_TARBY otherwise as the y that, once
	 * passed, awards the prize and starts the fade.
	 */
	public static final float TIME_TARAY = 700.0F;
	public static final float TIME_TARBX = 250.0F;
	public static final float TIME_TARBY = 685.0F;
	public static final float TIME_SPEED = 8.0F;
	/**
	 * Effect type codes that ExecEff dispatches on. Codes 61 to 71, apart from T_COMPLETE and
	 * T_FAIL, share PromptAExe.
	 */
	public static final int T_AWESOME = 69;
	public static final int T_AMAZING = 70;
	public static final int T_EXCELLENT = 71;
	public static final int T_MOVESBONUS = 62;
	public static final int T_TIMEBONUS = 63;
	public static final int T_COMPLETE = 65;
	public static final int T_LASTCLEAR = 64;
	public static final int T_NOMOREMOVE = 61;
	public static final int T_FAIL = 66;
	public static final int T_GOOD = 67;
	public static final int T_GREAT = 68;
	public static final int T_CLOUD = 1;
	public static final int T_MUCUSEFF = 26;
	public static final int T_MUCUS = 13;
	public static final int T_SCORE = 6;
	public static final float CLOUDSPEED = 0.2F;
	/**
	 * Slot count of the pool. Types accepted by chkLimitedType may only use indices 0 to 69.
	 */
	private static final int EFFMAX = 100;
	public static final int SCRTBLMAX = 5;
	public static final int T_SCRCLR = 3;
	public static final int T_JEWELSTAR_IN = 27;
	public static final int T_JEWELSTAR_OUT = 28;
	public static final int T_COMBO = 29;
	public static final int T_CLONERES = 12;
	public static final int T_COLLECTRES = 11;
	public static final int T_GETSTAR = 10;
	public static final int T_RATESTAR = 9;
	public static final int T_PRICE_B = 8;
	public static final int T_PRICE_A = 7;
	public static final int T_MAKEPROP = 4;
	public static final int T_LEVEL = 2;
	public static final int T_BOMB = 5;
	public static final int GHOSTEFFBTYPE = 3;
	public static final int T_GHOSTEFF_A = 20;
	public static final int T_GHOSTEFF_B = 21;
	public static final int T_CLR_H = 22;
	public static final int T_CLR_V = 23;
	public static final int T_BLITZ_A = 24;
	public static final int T_BLITZ_B = 25;
	public static final int T_THROW = 18;
	public static final int T_CLEAR = 19;
	public static final int T_IRON = 14;
	public static final int T_MAKEICE = 16;
	public static final int T_BOMB_O = 15;
	public static final int T_PRIZETIME = 17;
	public static final int T_SCRLOCK = 81;
	public static final int T_SCRICEA = 82;
	public static final int T_SCRICEB = 83;
	public static final int T_SCRSTONEA = 85;
	public static final int T_SCRSTONEB = 86;
	public static final int T_SCRSTONE = 84;
	/**
	 * Sprite that MakeIceExe draws on the frame it finishes. ICE_TYPE is the cell attribute it
	 * then hands to CCExec_Scr.SetScrAttr.
	 */
	public static final int ICE_ACT = 589;
	public static final int ICE_TYPE = 524288;
	public static final int ICEATYPE = 4;
	public static final int STONEBTYPE = 4;
	public static final int[] Cloud_DireTBL = new int[] { 2, 1 };
	public static final float[] Cloud_ScaleTBL = new float[] { 0.6F, 0.7F,
			0.8F, 0.9F, 1.0F };
	public static final float[] Cloud_Speed = new float[] { 0.05F, 0.1F, 0.15F,
			0.2F, 0.25F };
	public static final float[] ScrXIncTBL = new float[] { 1.0F, 1.2F, 1.4F, 1.6F, 1.8F };
	public static final float[] ScrYIncTBL = new float[] { -4.5F, -4.75F,
			-5.0F, -5.25F, -5.5F };
	public static final float[] ScrYAdcTBL = new float[] { 0.15F, 0.2F, 0.25F,
			0.3F, 0.35F };
	public static final float[] RotationTBL = new float[] { 5.0F, 6.0F, 7.0F,
			8.0F, 9.0F };

	/**
	 * Horizontal beam sprites with 4 animation rows of 8 pieces each. CLR_HExe picks the row by
	 * mCurFrame % 4 and draws the pieces mInt1 to mInt2, so those indices must lie in 0..7.
	 */
	public static final int[][] Blitz_HTBL = new int[][] {
			new int[] { 303, 307, 311, 315, 319, 323, 327, 331 },
			new int[] { 304, 308, 312, 316, 320, 324, 328, 332 },
			new int[] { 305, 309, 313, 317, 321, 325, 329, 333 },
			new int[] { 306, 310, 314, 318, 322, 326, 330, 334 } };
	/**
	 * Vertical counterpart with 4 rows of 10 pieces, indexed the same way by CLR_VExe. Its piece
	 * indices must lie in 0..9.
	 */
	public static final int[][] Blitz_VTBL = new int[][] { { 259, 260, 261, 262, 263, 264, 265, 266, 267, 268 },
			{ 269, 270, 271, 272, 273, 274, 275, 276, 277, 278 },
			{ 279, 280, 281, 282, 283, 284, 285, 286, 287, 288 },
			{ 289, 290, 291, 292, 293, 294, 295, 296, 297, 298 } };
	/**
	 * Message handler that gets a back reference to this pool. Run drives its loop before any
	 * effect is stepped.
	 */
	CCActMsg cMsg;
	/**
	 * Effect slots, where a null entry means the slot is free. ExecEff nulls a slot as soon as its
	 * effect sets Isclean.
	 */
	CCEff[] cEff;
	
	
	/**
	 * Loop index shared by Init, CreatEff and ExecEff as a field. The per-effect handlers use
	 * their own local counters instead.
	 */
	private int i;

	public CCActEff() {
		// The new array starts with every slot null, so the pool is empty until CreatEff is
		// called.
		this.cMsg = new CCActMsg(this);
		this.cEff = new CCEff[EFFMAX];
	}

	/**
	 * Empties every slot at once. The dropped effects do not run any end-of-animation action, such
	 * as setting a game state or awarding a star.
	 */
	public void Init() {
		for (this.i = 0; this.i < EFFMAX; this.i += 1)
			this.cEff[this.i] = null;
	}

	public void Run() {
		// Queued messages are handled first, and then every live effect is stepped and drawn for
		// this frame.
		this.cMsg.MsgLoop();
		ExecEff();
	}

	/**
	 * Returns the slot index of the new effect, or -1 when no free slot exists. Types accepted by
	 * chkLimitedType may only use the first 70 slots, so the last 30 stay free for other types
	 * even when many of those are spawned at once.
	 */
	public int CreatEff(int Type, int x, int y) {
		int Max = EFFMAX;
		if (chkLimitedType(Type)) {
			// A limited type such as T_SCORE (6) scans only slots 0 to 69 and gets -1 when all of
			// them are taken, even if slots 70 to 99 are free.
			Max -= 30;
		}
		for (this.i = 0; this.i < Max;) {
			if (this.cEff[this.i] == null) {
				this.cEff[this.i] = new CCEff();
				this.cEff[this.i].mType = Type;
				this.cEff[this.i].cPlayAct.mXVal = x;
				this.cEff[this.i].cPlayAct.mYVal = y;
				// Every effect starts at depth 4. ScoreExe, ComboExe and PrizeTimeExe draw their
				// extra sprites at this depth, and RateStarExe one level above it.
				this.cEff[this.i].cPlayAct.mDepth = 4;
				return this.i;
			}
			this.i += 1;
		}
		return -1;
	}

	/**
	 * Returns true for exactly the twelve listed types, the ones that can be spawned in large
	 * numbers. Every other type may use the whole pool.
	 */
	private boolean chkLimitedType(int Type) {
		boolean IsLimited;
		switch (Type) {
		default:
			IsLimited = false;
			break;
		case T_SCRCLR:
		case T_PRICE_B:
		case T_CLEAR:
		case T_MAKEPROP:
		case T_SCORE:
		case T_THROW:
		case T_SCRLOCK:
		case T_SCRICEA:
		case T_SCRICEB:
		case T_SCRSTONEB:
		case T_SCRSTONE:
		case T_SCRSTONEA:
			IsLimited = true;
		}
		return IsLimited;
	}

	private void ExecEff() {
		// While paused, effects are neither advanced nor drawn, so no timer or animation moves on
		// during the pause.
		if (CCGame.g_CurState != CCDEF.STATE_PAUSE) {
			for (this.i = 0; this.i < EFFMAX; this.i += 1)
				if (this.cEff[this.i] != null) {
					// The animation is advanced before the handler runs, so mIsFrameEnd and
					// mCurFrame already reflect the current frame when the handler reads them.
					this.cEff[this.i].cPlayAct.Run();
					
					
					switch (this.cEff[this.i].mType) {
					case T_CLOUD:
						CloudExe(this.cEff[this.i]);
						break;
					case T_LEVEL:
						LevelExe(this.cEff[this.i]);
						break;
					case T_SCRCLR:
						ScrClrExe(this.cEff[this.i]);
						break;
					case T_MAKEPROP:
						MakePropExe(this.cEff[this.i]);
						break;
					case T_BOMB:
						BombExe(this.cEff[this.i]);
						break;
					case T_SCORE:
						ScoreExe(this.cEff[this.i]);
						break;
					case T_PRICE_A:
						Price_AExe(this.cEff[this.i]);
						break;
					case T_PRICE_B:
						Price_BExe(this.cEff[this.i]);
						break;
					case T_RATESTAR:
						RateStarExe(this.cEff[this.i]);
						break;
					case T_GETSTAR:
						GetStarExe(this.cEff[this.i]);
						break;
					case T_COLLECTRES:
						CollectResExe(this.cEff[this.i]);
						break;
					case T_CLONERES:
						CloneResExe(this.cEff[this.i]);
						break;
					case T_MUCUS:
						MucusExe(this.cEff[this.i]);
						break;
					case T_BOMB_O:
						Bomb_OExe(this.cEff[this.i]);
						break;
					case T_MAKEICE:
						MakeIceExe(this.cEff[this.i]);
						break;
					case T_PRIZETIME:
						PrizeTimeExe(this.cEff[this.i]);
						break;
					case T_THROW:
						ThrowExe(this.cEff[this.i]);
						break;
					case T_CLEAR:
						ClearExe(this.cEff[this.i]);
						break;
					case T_GHOSTEFF_A:
						GhostEffAExe(this.cEff[this.i]);
						break;
					case T_GHOSTEFF_B:
						GhostEffBExe(this.cEff[this.i]);
						break;
					case T_CLR_H:
						CLR_HExe(this.cEff[this.i]);
						break;
					case T_CLR_V:
						CLR_VExe(this.cEff[this.i]);
						break;
					case T_BLITZ_A:
						Blitz_AExe(this.cEff[this.i]);
						break;
					case T_BLITZ_B:
						Blitz_BExe(this.cEff[this.i]);
						break;
					case T_MUCUSEFF:
						MucusEffExe(this.cEff[this.i]);
						break;
					case T_JEWELSTAR_IN:
						JewelStarInExe(this.cEff[this.i]);
						break;
					case T_JEWELSTAR_OUT:
						JewelStarOutExe(this.cEff[this.i]);
						break;
					case T_COMBO:
						ComboExe(this.cEff[this.i]);
						break;
					case T_NOMOREMOVE:
					case T_MOVESBONUS:
					case T_TIMEBONUS:
					case T_LASTCLEAR:
					case T_GOOD:
					case T_GREAT:
					case T_AWESOME:
					case T_AMAZING:
					case T_EXCELLENT:
						PromptAExe(this.cEff[this.i]);
						break;
					case T_COMPLETE:
					case T_FAIL:
						PromptBExe(this.cEff[this.i]);
						break;
					case T_SCRLOCK:
						ScrLockExe(this.cEff[this.i]);
						break;
					case T_SCRICEA:
						ScrIceAExe(this.cEff[this.i]);
						break;
					case T_SCRICEB:
						ScrIceBExe(this.cEff[this.i]);
						break;
					case T_SCRSTONE:
						ScrStoneExe(this.cEff[this.i]);
						break;
					case T_SCRSTONEA:
						ScrStoneAExe(this.cEff[this.i]);
						break;
					case T_SCRSTONEB:
						ScrStoneBExe(this.cEff[this.i]);
						break;
					// Types without a handler, such as T_IRON, are freed on their first frame.
					default:
						this.cEff[this.i].Isclean = true;
						break;
					}

					// An effect removed this frame is not shown again, so its last state is never
					// drawn.
					if (this.cEff[this.i].Isclean)
						this.cEff[this.i] = null;
					else
						this.cEff[this.i].cPlayAct.show();
				}
		}
	}

	private void CloudExe(CCEff cEff) {
		// Holds the animation on one frame. The cloud's look comes from column mInt2 + 1 of frame
		// row 0, and mInt1 == 1 makes it drift left by mFloat1 per step, while any other value
		// makes it drift right.
		cEff.cPlayAct.mStatus |= CCPlayAct.KeepFrame;
		cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[0][(cEff.mInt2 + 1)];
		if (cEff.mInt1 == 1) {
			cEff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(cEff.mFloat1);
			if (cEff.cPlayAct.mXVal < CLOUDSIDE_L)
				cEff.Isclean = true;
		} else {
			cEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(cEff.mFloat1);
			if (cEff.cPlayAct.mXVal > CLOUDSIDE_R)
				cEff.Isclean = true;
		}
	}

	/**
	 * The banner slides in by 18 per step until x reaches 190, waits there for its animation to
	 * end, then slides back. Once x drops below -80 it sets the game state to running and removes
	 * itself.
	 */
	private void LevelExe(CCEff cEff) {
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(18);
			if (cEff.cPlayAct.mXVal > 190.0F) {
				cEff.cPlayAct.mXVal = 190.0F;
			}
			if (cEff.cPlayAct.mIsFrameEnd) {
				cEff.cPlayAct.switchCtrl(1);
			}
			break;
		case 1:
			cEff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(18);
			if (cEff.cPlayAct.mXVal < -80.0F) {
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
				cEff.Isclean = true;
			}
			break;
		}
		// Two digits of the 1-based stage number. Stage index 11 gives stage 12, so the digits are
		// 1 and 2, and stage 123 shows 2 and 3 because hundreds are dropped.
		int Stage = CCGame.g_GameStage + 1;
		int Num1 = Stage / 10 % 10;
		int Num2 = Stage % 10;
		if (Stage < 10) {
			Num1 = 0;
		}
		// The digits are drawn at 480 - mXVal, so they travel opposite to the banner, and the
		// second digit sits 40 pixels to the right of the first.
		Gbd.canvas.writeSprite(
				CCNumActTBL.LevelPrompt[Num1],
				480.0F - cEff.cPlayAct.mXVal + 0.0F,
				cEff.cPlayAct.mYVal, cEff.cPlayAct.mDepth);

		Gbd.canvas.writeSprite(
				CCNumActTBL.LevelPrompt[Num2],
				480.0F - cEff.cPlayAct.mXVal + 40.0F,
				cEff.cPlayAct.mYVal, cEff.cPlayAct.mDepth);
	}

	private void ScrClrExe(CCEff cEff) {
		// The sprite comes from mInt1 and the spin rate from mFloat1. This handler never moves the
		// effect; it is removed once mYVal, changed outside this handler, passes 850.
		cEff.cPlayAct.mSpriteId = cEff.mInt1;
		cEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(cEff.mFloat1);
		if (cEff.cPlayAct.mYVal > 850.0F)
			cEff.Isclean = true;
	}

	private void MakePropExe(CCEff cEff) {
		// The effect follows the jewel it is attached to, if any, so it stays on the jewel while
		// the jewel moves.
		if (cEff.cJewels != null) {
			cEff.cPlayAct.mXVal = cEff.cJewels.cPlayAct.mXVal;
			cEff.cPlayAct.mYVal = cEff.cJewels.cPlayAct.mYVal;
		}
		// The effect spins 8 degrees per frame and grows by 0.05 per frame to 1.5, then shrinks by
		// 0.05 per frame until the scale goes below 0, when it is removed. Starting from scale 1.0
		// that is 10 frames up and 30 frames down.
		cEff.cPlayAct.mRotation += 8.0F;
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mScaleX += 0.05F;
			cEff.cPlayAct.mScaleY += 0.05F;
			if ((cEff.cPlayAct.mScaleX < 1.5F) && (cEff.cPlayAct.mScaleY < 1.5F))
				break;
			cEff.cPlayAct.mScaleX = 1.5F;
			cEff.cPlayAct.mScaleY = 1.5F;
			cEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			cEff.cPlayAct.mScaleX -= 0.05F;
			cEff.cPlayAct.mScaleY -= 0.05F;
			if ((cEff.cPlayAct.mScaleX >= 0.0F) && (cEff.cPlayAct.mScaleY >= 0.0F))
				break;
			cEff.cPlayAct.mScaleX = 0.0F;
			cEff.cPlayAct.mScaleY = 0.0F;
			cEff.Isclean = true;
		}
	}

	private void CLR_HExe(CCEff cEff) {
		// Requests a screen pause on every frame the beam is alive. Pieces mInt1 to mInt2 are
		// drawn at the maze's centre x and the effect's row y.
		CCPUB.setPauseSCR();
		for (int i = cEff.mInt1; i <= cEff.mInt2; i++) {
			Gbd.canvas.writeSprite(
					Blitz_HTBL[(cEff.cPlayAct.mCurFrame % 4)][i],
					CCMaze.MAP_CX, cEff.cPlayAct.mYVal, cEff.cPlayAct.mDepth);
		}
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void CLR_VExe(CCEff cEff) {
		// Same as CLR_HExe but for a column: the effect's x with the maze's centre y, using
		// Blitz_VTBL.
		CCPUB.setPauseSCR();
		for (int i = cEff.mInt1; i <= cEff.mInt2; i++) {
			Gbd.canvas.writeSprite(
					Blitz_VTBL[(cEff.cPlayAct.mCurFrame % 4)][i],
					cEff.cPlayAct.mXVal, CCMaze.MAP_CY, cEff.cPlayAct.mDepth);
		}

		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void Blitz_AExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void Blitz_BExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void BombExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	/**
	 * The number grows in height by 0.05 per step up to 1.0, holds until its animation ends, then
	 * fades by 0.05 per step. It drifts up 0.5 per step the whole time.
	 */
	private void ScoreExe(CCEff cEff) {
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.05F);
			if (cEff.cPlayAct.mScaleY >= 1.0F) {
				cEff.cPlayAct.mScaleY = 1.0F;
				cEff.cPlayAct.switchCtrl(1);
			}
			cEff.cPlayAct.mAlpha = 1.0F;
			break;
		case 1:
			if (cEff.cPlayAct.mIsFrameEnd)
				cEff.cPlayAct.switchCtrl(2);
			break;
		case 2:
			cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05F);
			if (cEff.cPlayAct.mAlpha <= 0.0F) {
				cEff.cPlayAct.mAlpha = 0.0F;
				cEff.Isclean = true;
			}
			break;
		}

		cEff.cPlayAct.mScaleX = cEff.cPlayAct.mScaleY;

		cEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.5F);

		// mInt1 is 1-based and picks the digit colour set, wrapping around the table. With a table
		// of N entries, mInt1 = 1 picks entry 0 and mInt1 = N + 1 wraps back to entry 0. The digit
		// spacing is 14 scaled by the current height.
		int Type = (cEff.mInt1 - 1) % CCNumActTBL.ClrScoreTBL.length;
		CCPUB.ShowNumFun(cEff.mInt2, cEff.cPlayAct.mXVal, cEff.cPlayAct.mYVal,
				(int) (14.0F * cEff.cPlayAct.mScaleY), 1, 5,
				CCNumActTBL.ClrScoreTBL[Type], cEff.cPlayAct.mDepth,
				cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleY, 1.0F);
	}

	/**
	 * mInt1 is the target cell's row and mInt2 its column. The effect is removed as soon as that
	 * jewel is gone, and while the jewel exists each frame adds 1 to the maze's
	 * m_MagicClearNum_Cur counter.
	 */
	private void Price_AExe(CCEff cEff) {
		if (CCMaze.cJewels[cEff.mInt1][cEff.mInt2] == null) {
			cEff.Isclean = true;
		} else {
			CCMaze.m_MagicClearNum_Cur += 1;
			cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[cEff.cPlayAct.mCtrl][1];
			switch (cEff.cPlayAct.mCtrl) {
			case 0:
				int Dly;
				int Tar_Y = CCMaze.getCell_CY(cEff.mInt1);
				int Tar_X = CCMaze.getCell_CX(cEff.mInt2);
				// The split is computed only while both speeds are 0, normally on the first frame.
				// Abs is taken because getOffset supplies the direction. From (0,0) to (30,40),
				// cos is 0.6 and sin is 0.8, giving steps of 4.2 and 5.6.
				if ((cEff.mFloat1 == 0.0F) && (cEff.mFloat2 == 0.0F)) {
					double Radian = Math.atan2(Tar_Y - cEff.cPlayAct.mYVal,
							Tar_X - cEff.cPlayAct.mXVal);
					cEff.mFloat1 = Math.abs((float) (Math.cos(Radian) * MAGIC_A_SPEED));
					cEff.mFloat2 = Math.abs((float) (Math.sin(Radian) * MAGIC_A_SPEED));
				}
				cEff.cPlayAct.mXVal += CCPUB.getOffset(
						cEff.cPlayAct.mXVal, Tar_X,
						CCPUB.getDeltaTime_H(cEff.mFloat1));
				cEff.cPlayAct.mYVal += CCPUB.getOffset(
						cEff.cPlayAct.mYVal, Tar_Y,
						CCPUB.getDeltaTime_H(cEff.mFloat2));
				// The jewel is checked again after moving. If it vanished during the flight, the
				// effect skips to its fade-out instead of changing a cell that is no longer there.
				if (CCMaze.cJewels[cEff.mInt1][cEff.mInt2] == null) {
					cEff.cPlayAct.switchCtrl(1);
				} else if ((Tar_X == (int) cEff.cPlayAct.mXVal)
						&& (Tar_Y == (int) cEff.cPlayAct.mYVal)) {
					cEff.cPlayAct.switchCtrl(1);
					// An mInt3 of 0 means no prop: the jewel is only flagged F_CLR_4 and cleared
					// without delay.
					if (cEff.mInt3 == 0) {
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Clear1Dly = 0;
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Flag |= CCJewels.F_CLR_4;
					} else if (CCMaze.IsRun()) {
						// While the maze is running, the clear is delayed by AddPropDly() * 24 +
						// 80 frames; a result of 2 gives 128. The prop is stored and message 4 is
						// sent for the cell.
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Clear1Dly = (CCExec_Magic
								.AddPropDly() * 24 + 80);

						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Prop = cEff.mInt3;
						CCGameRenderer.cMSG.SendMessage(4, cEff.mInt1,
								cEff.mInt2);
					} else {
						// When the maze is not running, the jewel gets its prop at once and waits
						// in C_WAIT. Message 6 is sent with the jewel type, 600 and the cell
						// centre as well as message 4.
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Clear1Dly = 0;
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Prop = cEff.mInt3;
						CCMaze.cJewels[cEff.mInt1][cEff.mInt2]
								.setJewelsCtrl(CCJewels.C_WAIT);
						CCGameRenderer.cMSG.SendMessage(4, cEff.mInt1,
								cEff.mInt2);
						CCGameRenderer.cMSG
								.SendMessage(
										6,
										CCMaze.cJewels[cEff.mInt1][cEff.mInt2].m_Type,
										0, 600, Tar_X, Tar_Y);
					}
				} else {
					// The trail interval comes from m_MagicClearNum_Pre: below 5 it is 2, 5 to 9
					// gives 3, 10 to 19 gives 4, and 20 or more gives 5. mFloat3 counts flight
					// frames, so with a count of 12, message 8 goes out on every 4th frame at the
					// current position.
					Dly = 2;
					if (CCMaze.m_MagicClearNum_Pre < 5)
						Dly = 2;
					if ((CCMaze.m_MagicClearNum_Pre >= 5)
							&& (CCMaze.m_MagicClearNum_Pre < 10))
						Dly = 3;
					if ((CCMaze.m_MagicClearNum_Pre >= 10)
							&& (CCMaze.m_MagicClearNum_Pre < 20))
						Dly = 4;
					if (CCMaze.m_MagicClearNum_Pre >= 20) {
						Dly = 5;
					}
					cEff.mFloat3 += 1.0F;

					if (cEff.mFloat3 % Dly == 0.0F) {
						CCGameRenderer.cMSG.SendMessage(8, cEff.mInt1,
								cEff.mInt2, 0, (int) cEff.cPlayAct.mXVal,
								(int) cEff.cPlayAct.mYVal);
					}
				}

				break;
			case 1:
				// After arrival the effect grows by 0.5 and fades by 0.1 per step, so it is gone
				// in about 10 steps if alpha starts at 1.
				cEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.5F);
				cEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.5F);
				cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.1F);
				if (cEff.cPlayAct.mAlpha <= 0.0F) {
					cEff.cPlayAct.mAlpha = 0.0F;
					cEff.Isclean = true;
				}
				break;
			}
		}
	}

	/**
	 * Removed at once if the target jewel at row mInt1, column mInt2 is gone. Otherwise alpha and
	 * both scales drop by 0.05 per step, and the effect is removed when any of them reaches 0.
	 */
	private void Price_BExe(CCEff cEff) {
		if (CCMaze.cJewels[cEff.mInt1][cEff.mInt2] == null) {
			cEff.Isclean = true;
		} else {
			cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[cEff.cPlayAct.mCtrl][1];
			cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05F);
			cEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.05F);
			cEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.05F);
			if ((cEff.cPlayAct.mScaleX <= 0.0F)
					|| (cEff.cPlayAct.mScaleY <= 0.0F)
					|| (cEff.cPlayAct.mAlpha <= 0.0F)) {
				cEff.cPlayAct.mScaleX = 0.0F;
				cEff.cPlayAct.mScaleY = 0.0F;
				cEff.cPlayAct.mAlpha = 0.0F;
				cEff.Isclean = true;
			}
		}
	}

	private void RateStarExe(CCEff cEff) {
		
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			// mFloat1 is the star's draw scale. The first frame sets it to 7, and it then shrinks
			// by 0.4 per step to 1, about 15 steps, when the dash sound plays.
			if (cEff.mFloat1 == 0.0F) {
				cEff.mFloat1 = 7.0F;
			} else {
				cEff.mFloat1 -= CCPUB.getDeltaTime_H(0.4F);
				if (cEff.mFloat1 < 1.0F) {
					cEff.mFloat1 = 1.0F;
					cEff.cPlayAct.switchCtrl(1);

					CCMedia.PlaySound(CCMedia.SFX_DASH);
				}
			}
			break;
		// After the landing animation ends, the effect moves to control 2, which no case handles.
		// The star stays drawn from then on, because this handler never sets Isclean.
		case 1:
			if (cEff.cPlayAct.mIsFrameEnd)
				cEff.cPlayAct.switchCtrl(2);
			break;
		}

		// The star is drawn with sprite 466, shifted by the result window's current x offset, so
		// it moves with the window.
		float SetOff_X = CCExec_Window.getWindowSetOff_X();
		Gbd.canvas.writeSprite(466, cEff.cPlayAct.mXVal + SetOff_X,
				cEff.cPlayAct.mYVal, cEff.cPlayAct.mDepth + 1, 1.0F, 1.0F,
				1.0F, 1.0F, cEff.mFloat1, cEff.mFloat1, 0.0F, false,
				false);
	}

	private void GetStarExe(CCEff cEff) {
		
		
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			// Scale is held at 1.5 while the rotation steps 12 degrees toward 720. Starting from
			// 0, that takes 60 frames. The exact equality test depends on getOffset landing
			// exactly on the target.
			cEff.cPlayAct.mScaleX = 1.5F;
			cEff.cPlayAct.mScaleY = 1.5F;
			
			cEff.cPlayAct.mRotation += CCPUB.getOffset(
					cEff.cPlayAct.mRotation, GETSTAR_TARANGLE, 12.0D);
			if (cEff.cPlayAct.mRotation == GETSTAR_TARANGLE)
				cEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			// Fade-out phase: the star grows by 0.15 and loses 0.03 alpha per frame, about 34
			// frames from full alpha.
			cEff.cPlayAct.mScaleX += 0.15F;
			cEff.cPlayAct.mScaleY += 0.15F;
			cEff.cPlayAct.mAlpha -= 0.03F;
			if (cEff.cPlayAct.mAlpha <= 0.0F) {
				cEff.cPlayAct.mAlpha = 0.0F;
				cEff.Isclean = true;
			}
			break;
		}
	}

	private void CollectResExe(CCEff cEff) {
		// Clears m_IschkResult on every frame this effect lives.
		CCMaze.m_IschkResult = false;
		cEff.cPlayAct.mSpriteId = cEff.mInt1;
		cEff.cPlayAct.mRotation += 12.0F;
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			// Homing: mFloat1 is the current heading in degrees. It turns toward the target
			// (mInt2, mInt3) by a tenth of the angle gap, clamped to 1 to 8 degrees, so a 50
			// degree gap turns 5 and a 120 degree gap turns 8.
			double TarRadian = Math.atan2(cEff.mInt3 - cEff.cPlayAct.mYVal, cEff.mInt2 - cEff.cPlayAct.mXVal);
			double TarAngle = CCPUB.RadianToAngle(TarRadian);
			double BetweenAngle = CCPUB.GetBetweenAngle(cEff.mFloat1, TarAngle) / 10.0D;
			
			if (BetweenAngle > 8.0D) BetweenAngle = 8.0D;
			if (BetweenAngle < 1.0D) BetweenAngle = 1.0D;
			
			cEff.mFloat1 = (float) (cEff.mFloat1 + CCPUB.TurnAngle(cEff.mFloat1, TarAngle, BetweenAngle));
			TarRadian = CCPUB.AngleToRadian(cEff.mFloat1);
			float XInc = (float) (Math.cos(TarRadian) * COLLECT_SPEED);
			float YInc = (float) (Math.sin(TarRadian) * COLLECT_SPEED);
			cEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(XInc);
			cEff.cPlayAct.mYVal += CCPUB.getDeltaTime_H(YInc);
			// The effect counts as arrived once it is not below the target y and is within 5
			// pixels of the target x. It then snaps onto the target, plays the star sound and, in
			// fall mode, reports the item by its sprite id.
			if ((cEff.cPlayAct.mYVal > cEff.mInt3)
					|| (Math.abs(cEff.cPlayAct.mXVal - cEff.mInt2) >= 5.0F))
				break;
			cEff.cPlayAct.mXVal = cEff.mInt2;
			cEff.cPlayAct.mYVal = cEff.mInt3;
			cEff.cPlayAct.switchCtrl(1);
			CCMedia.PlaySound(CCMedia.SFX_GETSTAR);
			if (CCMaze.m_PlayMode == CCData.PLAY_FALL) {
				CCMode_Fall.CollectArticle(cEff.cPlayAct.mSpriteId);
			}
			break;
		case 1:
			if (cEff.cPlayAct.mIsFrameEnd)
				cEff.cPlayAct.switchCtrl(2);
			break;
		// The effect grows and fades by 0.05 per frame, about 20 frames from full alpha.
		case 2:
			cEff.cPlayAct.mScaleX += 0.05F;
			cEff.cPlayAct.mScaleY += 0.05F;
			cEff.cPlayAct.mAlpha -= 0.05F;
			if (cEff.cPlayAct.mAlpha <= 0.0F) {
				cEff.cPlayAct.mAlpha = 0.0F;
				cEff.Isclean = true;
			}
			break;
		}
	}

	private void CloneResExe(CCEff cEff) {
		// Clears m_IschkResult on every frame this effect lives.
		CCMaze.m_IschkResult = false;
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			// The effect drops 8 per frame until it is 50 pixels below its target y (mInt2), then
			// flies toward (mInt1, mInt2).
			cEff.cPlayAct.mYVal += 8.0F;
			if (cEff.cPlayAct.mYVal > cEff.mInt2 + 50)
				cEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			double TarRadian = Math.atan2(cEff.mInt2 - cEff.cPlayAct.mYVal, cEff.mInt1 - cEff.cPlayAct.mXVal);
			
			// Per-axis step sizes from the current direction, recomputed each frame. getOffset
			// supplies the sign and is relied on to stop exactly on the target, because arrival
			// below uses exact float equality with the int targets.
			float XInc = (float) (Math.cos(TarRadian) * CLONE_SPEED);
			float YInc = (float) (Math.sin(TarRadian) * CLONE_SPEED);

			cEff.cPlayAct.mXVal += CCPUB.getOffset(
					cEff.cPlayAct.mXVal, cEff.mInt1, CCPUB.getDeltaTime_H(Math.abs(XInc)));
			cEff.cPlayAct.mYVal += CCPUB.getOffset(
					cEff.cPlayAct.mYVal, cEff.mInt2, CCPUB.getDeltaTime_H(Math.abs(YInc)));

			if ((cEff.mInt1 != cEff.cPlayAct.mXVal)
					|| (cEff.mInt2 != cEff.cPlayAct.mYVal))
				break;
			// On arrival, calls CCMode_Clone.setBright and CCMode_Clone.AddStar, then removes the
			// effect.
			CCMode_Clone.setBright();
			CCMode_Clone.AddStar();
			cEff.Isclean = true;
		}
	}

	private void MucusExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void MucusEffExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	/**
	 * Here mInt1 is the column (getCell_CX) and mInt2 the row (getCell_CY), the reverse of the
	 * price effects. setJewelsStar therefore receives the row first.
	 */
	private void JewelStarInExe(CCEff cEff) {
		 
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
			// The star spins and shrinks by 0.1 per step while homing on the cell centre at 5 per
			// step. Once the scale goes below 1, it sets the scene dash, places the jewel star and
			// then waits for its animation to end before removal.
			cEff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.1F);
			if (cEff.cPlayAct.mScaleX < 1.0F) {
				cEff.cPlayAct.mScaleX = 1.0F;
				CCPUB.setSceneDash();
				CCExec_Star.setJewelsStar(cEff.mInt2, cEff.mInt1);
				cEff.cPlayAct.switchCtrl(1);
			}
			cEff.cPlayAct.mScaleY = cEff.cPlayAct.mScaleX;
			int Tar_X = CCMaze.getCell_CX(cEff.mInt1);
			int Tar_Y = CCMaze.getCell_CY(cEff.mInt2);
			cEff.cPlayAct.mXVal += CCPUB.getOffset(
					cEff.cPlayAct.mXVal, Tar_X,
					CCPUB.getDeltaTime_H(5));
			cEff.cPlayAct.mYVal += CCPUB.getOffset(
					cEff.cPlayAct.mYVal, Tar_Y,
					CCPUB.getDeltaTime_H(5));
			break;
		case 1:
			if (cEff.cPlayAct.mIsFrameEnd)
				cEff.Isclean = true;
			break;
		}
	}

	private void JewelStarOutExe(CCEff cEff) {
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(4);
			// The star spins and grows by 0.1 per step toward scale 8 while moving toward the
			// point (CCDEF.PIXEL_W21, CCDEF.PIXEL_H21).
			cEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.1F);
			if (cEff.cPlayAct.mScaleX > 8.0F) {
				cEff.cPlayAct.mScaleX = 8.0F;
				cEff.cPlayAct.switchCtrl(1);
			}
			cEff.cPlayAct.mXVal += CCPUB.getOffset(
					cEff.cPlayAct.mXVal, CCDEF.PIXEL_W21,
					CCPUB.getDeltaTime_H(5));

			cEff.cPlayAct.mYVal += CCPUB.getOffset(
					cEff.cPlayAct.mYVal, CCDEF.PIXEL_H21,
					CCPUB.getDeltaTime_H(5));

			break;
		case 1:
			// The star keeps growing and fades by 0.021 per step. When its animation ends, the
			// game goes to STATE_RATE if CCRate.chkCondition() holds and to STATE_PASSB otherwise.
			cEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(2);
			cEff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.05F);
			cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.021F);
			if (cEff.cPlayAct.mAlpha < 0.0F) {
				cEff.cPlayAct.mAlpha = 0.0F;
			}
			if (!cEff.cPlayAct.mIsFrameEnd)
				break;
			if (CCRate.chkCondition())
				CCPUB.setGameState(CCDEF.STATE_RATE);
			else {
				CCPUB.setGameState(CCDEF.STATE_PASSB);
			}
			cEff.Isclean = true;
		}

		cEff.cPlayAct.mScaleY = cEff.cPlayAct.mScaleX;
	}

	private void ComboExe(CCEff cEff) {
		
		// The height rises to 1.5, falls back to 1.0, then alpha fades. The label drifts up 0.8
		// per step throughout.
		cEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.8F);
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.04F);
			if (cEff.cPlayAct.mScaleY <= 1.5F)
				break;
			cEff.cPlayAct.mScaleY = 1.5F;
			cEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			cEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.04F);
			if (cEff.cPlayAct.mScaleY >= 1.0F)
				break;
			cEff.cPlayAct.mScaleY = 1.0F;
			cEff.cPlayAct.switchCtrl(2);
			break;
		case 2:
			cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.02F);
			if (cEff.cPlayAct.mAlpha >= 0.0F)
				break;
			cEff.cPlayAct.mAlpha = 0.0F;
			cEff.Isclean = true;
			// Returns right after removal, so nothing is drawn at zero alpha.
			return;
		}

		cEff.cPlayAct.mScaleX = cEff.cPlayAct.mScaleY;
		
		// The top line is about 140 units wide at scale 1 and is centred on mXVal by moving left
		// half its scaled width. Sprite 1006 is at 0, sprite 1007 at 90 and the number mInt1 + 2
		// at 110.
		float SetOff_X = 140.0F * cEff.cPlayAct.mScaleY / 2.0F;
		
		float y = cEff.cPlayAct.mYVal;
		float x = cEff.cPlayAct.mXVal + 0.0F * cEff.cPlayAct.mScaleX - SetOff_X;
		Gbd.canvas.writeSprite(1006, x, y, cEff.cPlayAct.mDepth, 1.0F,
				1.0F, 1.0F, cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleX,
				cEff.cPlayAct.mScaleY, 0.0F, false, false);
		x = cEff.cPlayAct.mXVal + 90.0F * cEff.cPlayAct.mScaleX - SetOff_X;
		Gbd.canvas.writeSprite(1007, x, y, cEff.cPlayAct.mDepth, 1.0F,
				1.0F, 1.0F, cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleX,
				cEff.cPlayAct.mScaleY, 0.0F, false, false);
		x = cEff.cPlayAct.mXVal + 110.0F * cEff.cPlayAct.mScaleX - SetOff_X;
		CCPUB.ShowNumFun(cEff.mInt1 + 2, x, y, 20, 1, 1,
				CCNumActTBL.ComboNumATBL, cEff.cPlayAct.mDepth,
				cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleY, 1.0F);

		// The second line sits 25 scaled units lower and is centred on a width of 80, with sprite
		// 1008 followed by mInt1 * 25. For mInt1 = 3, the lines show 5 and 75.
		SetOff_X = 80.0F * cEff.cPlayAct.mScaleY / 2.0F;

		y = cEff.cPlayAct.mYVal + 25.0F * cEff.cPlayAct.mScaleY;
		x = cEff.cPlayAct.mXVal + 0.0F * cEff.cPlayAct.mScaleX - SetOff_X;
		Gbd.canvas.writeSprite(1008, x, y, cEff.cPlayAct.mDepth, 1.0F,
				1.0F, 1.0F, cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleX,
				cEff.cPlayAct.mScaleY, 0.0F, false, false);
		x = cEff.cPlayAct.mXVal + 20.0F * cEff.cPlayAct.mScaleX - SetOff_X;
		CCPUB.ShowNumFun(cEff.mInt1 * 25, x, y, 20, 1, 1,
				CCNumActTBL.ComboNumATBL, cEff.cPlayAct.mDepth,
				cEff.cPlayAct.mAlpha, cEff.cPlayAct.mScaleY, 1.0F);
	}

	private void Bomb_OExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void MakeIceExe(CCEff cEff) {
		// Alpha rises by 0.015 per frame, about 67 frames from 0. When it reaches 1, the ice
		// sprite is drawn once and the cell under the effect gets ICE_TYPE.
		cEff.cPlayAct.mAlpha += 0.015F;
		if (cEff.cPlayAct.mAlpha >= 1.0F) {
			cEff.cPlayAct.mAlpha = 1.0F;
			Gbd.canvas.writeSprite(ICE_ACT, cEff.cPlayAct.mXVal,
					cEff.cPlayAct.mYVal, cEff.cPlayAct.mDepth);
			int Row = CCMaze.getCell_Row((int) cEff.cPlayAct.mYVal);
			int Col = CCMaze.getCell_Col((int) cEff.cPlayAct.mXVal);

			CCExec_Scr.SetScrAttr(Row, Col, ICE_TYPE);
			cEff.Isclean = true;
		}
	}

	private void PrizeTimeExe(CCEff cEff) {
		// The effect spins 8 per step. Once past the mode's target y, its motion stops.
		cEff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(8.0F);
		float TarY;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			TarY = TIME_TARAY;
		else
			TarY = TIME_TARBY;
		if (cEff.cPlayAct.mYVal > TarY) {
			cEff.cPlayAct.mXInc = 0.0F;
			cEff.cPlayAct.mYInc = 0.0F;
			// The prize is given only while alpha is still exactly 1.0, which is the first frame
			// past the target because alpha then drops by 0.02. Each effect therefore awards at
			// most once, and only if it starts at full alpha.
			if (cEff.cPlayAct.mAlpha == 1.0F) {
				if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
					CCCondition_Time.ExecPrizeB();
				else
					CCTimeBar.GetPrize();
			}
			cEff.cPlayAct.mAlpha -= 0.02F;
			if (cEff.cPlayAct.mAlpha < 0.0F) {
				cEff.cPlayAct.mAlpha = 0.0F;
				cEff.Isclean = true;
			}
		}

		float x = cEff.cPlayAct.mXVal;
		float y = cEff.cPlayAct.mYVal;
		float Rotation = cEff.cPlayAct.mRotation;
		float Alpha = cEff.cPlayAct.mAlpha;
		int SPD = cEff.cPlayAct.mDepth;
		// Three sprite layers are drawn with the same position, alpha and rotation, so they behave
		// as one image.
		Gbd.canvas.writeSprite(901, x, y, SPD, 1.0F, 1.0F, 1.0F, Alpha, 1.0F,
				1.0F, Rotation, false, false);
		Gbd.canvas.writeSprite(902, x, y, SPD, 1.0F, 1.0F, 1.0F, Alpha, 1.0F,
				1.0F, Rotation, false, false);
		Gbd.canvas.writeSprite(903, x, y, SPD, 1.0F, 1.0F, 1.0F, Alpha, 1.0F,
				1.0F, Rotation, false, false);
	}

	private void ThrowExe(CCEff cEff) {
		// The sprite comes from mInt1. This handler does no moving; the effect is removed once its
		// y, changed outside this handler, passes the screen height.
		cEff.cPlayAct.mSpriteId = cEff.mInt1;
		if (cEff.cPlayAct.mYVal > CCDEF.PIXEL_H) {
			cEff.Isclean = true;
		}
	}

	private void ClearExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd) {
			cEff.Isclean = true;
		}
	}

	private void GhostEffAExe(CCEff cEff) {
		
		// Same spin, grow to 1.5, shrink and remove cycle as MakePropExe, but the effect does not
		// follow a jewel.
		cEff.cPlayAct.mRotation += 8.0F;
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			cEff.cPlayAct.mScaleX += 0.05F;
			cEff.cPlayAct.mScaleY += 0.05F;
			if ((cEff.cPlayAct.mScaleX < 1.5F) && (cEff.cPlayAct.mScaleY < 1.5F))
				break;
			cEff.cPlayAct.mScaleX = 1.5F;
			cEff.cPlayAct.mScaleY = 1.5F;
			cEff.cPlayAct.switchCtrl(1);
			break;
		case 1:
			cEff.cPlayAct.mScaleX -= 0.05F;
			cEff.cPlayAct.mScaleY -= 0.05F;
			if ((cEff.cPlayAct.mScaleX >= 0.0F) && (cEff.cPlayAct.mScaleY >= 0.0F))
				break;
			cEff.cPlayAct.mScaleX = 0.0F;
			cEff.cPlayAct.mScaleY = 0.0F;
			cEff.Isclean = true;
		}
	}

	private void GhostEffBExe(CCEff cEff) {
		// The frame is column mInt1 + 1 of row 0 and the spin rate is mFloat1. Removal happens
		// once mYVal passes 850. ScrLockExe, ScrIceBExe and ScrStoneBExe work the same way.
		cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[0][(cEff.mInt1 + 1)];

		cEff.cPlayAct.mRotation += cEff.mFloat1;

		if (cEff.cPlayAct.mYVal > 850.0F)
			cEff.Isclean = true;
	}

	private void PromptAExe(CCEff cEff) {
		cEff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.4F);
		// The phase is kept in mInt1 rather than mCtrl, and mInt2 counts hold frames, so both must
		// start at 0. The height grows to 1.3, shrinks to 1.0, holds for 49 frames, then fades by
		// 0.03 per step.
		switch (cEff.mInt1) {
		case 0:
			cEff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.02F);
			if (cEff.cPlayAct.mScaleY <= 1.3F)
				break;
			cEff.cPlayAct.mScaleY = 1.3F;
			cEff.mInt1 = 1;
			break;
		case 1:
			cEff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.02F);
			if (cEff.cPlayAct.mScaleY >= 1.0F)
				break;
			cEff.cPlayAct.mScaleY = 1.0F;
			cEff.mInt1 = 2;
			break;
		case 2:
				if (++cEff.mInt2 > 48) {
					cEff.mInt1 = 3;
				}
			break;
		case 3:
			cEff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.03F);
			if (cEff.cPlayAct.mAlpha >= 0.0F)
				break;
			cEff.cPlayAct.mAlpha = 0.0F;
			cEff.Isclean = true;
		}
		
		cEff.cPlayAct.mScaleX = cEff.cPlayAct.mScaleY;
	}

	private void PromptBExe(CCEff cEff) {
		// The prompt moves right 20 per step. While in control 0 it is clamped at x 240, so it
		// holds there until its animation ends. Then it slides on and is removed past x 580.
		cEff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(20);
		switch (cEff.cPlayAct.mCtrl) {
		case 0:
			if (cEff.cPlayAct.mXVal > 240.0F) {
				cEff.cPlayAct.mXVal = 240.0F;
				
			}
			if (cEff.cPlayAct.mIsFrameEnd) {
				cEff.cPlayAct.switchCtrl(1);
			}
			break;
		case 1:
			if (cEff.cPlayAct.mXVal > 580.0F)
				cEff.Isclean = true;
			break;
		}
	}

	private void ScrLockExe(CCEff cEff) {
		cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[0][(cEff.mInt1 + 1)];

		cEff.cPlayAct.mRotation += cEff.mFloat1;

		if (cEff.cPlayAct.mYVal > 850.0F)
			cEff.Isclean = true;
	}

	private void ScrIceAExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void ScrIceBExe(CCEff cEff) {
		cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[0][(cEff.mInt1 + 1)];

		cEff.cPlayAct.mRotation += cEff.mFloat1;

		if (cEff.cPlayAct.mYVal > 850.0F)
			cEff.Isclean = true;
	}

	private void ScrStoneExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void ScrStoneAExe(CCEff cEff) {
		if (cEff.cPlayAct.mIsFrameEnd)
			cEff.Isclean = true;
	}

	private void ScrStoneBExe(CCEff cEff) {

		cEff.cPlayAct.mSpriteId = cEff.cPlayAct.mFrameList[0][(cEff.mInt1 + 1)];

		cEff.cPlayAct.mRotation += cEff.mFloat1;

		if (cEff.cPlayAct.mYVal > 850.0F)
			cEff.Isclean = true;
	}

	/**
	 * One pooled effect. The meaning of mInt1 to mInt3 and mFloat1 to mFloat3 depends on mType, as
	 * each handler reads them differently.
	 */
	public class CCEff {
		int mType;
		int mInt1;
		int mInt2;
		int mInt3;
		float mFloat1;
		float mFloat2;
		float mFloat3;
		/**
		 * Set by a handler to tell ExecEff to free this slot after the current frame.
		 */
		boolean Isclean;
		/**
		 * Only MakePropExe reads this jewel, so that the effect follows its position.
		 */
		CCJewels cJewels;
		CCPlayAct cPlayAct;

		public CCEff() {
			// -1 matches no handler, but CreatEff sets the real type right after construction.
			this.mType = -1;
			this.mInt1 = 0;
			this.mInt2 = 0;
			this.mInt3 = 0;
			this.mFloat1 = 0.0F;
			this.mFloat2 = 0.0F;
			this.mFloat3 = 0.0F;
			this.Isclean = false;
			this.cJewels = null;
			this.cPlayAct = new CCPlayAct();
		}
	}
}
