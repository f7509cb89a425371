/*
 * Turns each message in the renderer's shared message queue into visual effects and sounds, plus a
 * few score and game-state changes. MsgLoop reads each message's type, three parameters and cursor
 * position. It asks the shared CCActEff for an effect of that type and, when an index comes back,
 * fills in that effect's frame list, motion and parameters. Some messages take their position from
 * a maze cell row and column instead of the cursor, and some change CCMaze.m_CurScore or the
 * CCExec_NoMove flags whether or not an effect could be created. SetParabola gives debris pieces a
 * random launch from the four private tables, and the queue is emptied after the loop so each
 * message acts only once.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.C_MSG;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;

public class CCActMsg
{
	/**
	 * Number of entries in each of the four launch tables below; SetParabola draws every index
	 * with CCPUB.Random(STONETBLMAX), so a table shorter than this value would be indexed past its
	 * end.
	 */
	private static final int STONETBLMAX = 8;
	/**
	 * Sideways speeds from -2 to 2 with no zero entry, so every debris piece given a parabola
	 * moves sideways.
	 */
	private static final float XIncTBL[] = new float[]
	{
		-2, -1.5f, -1, -0.5f, 0.5f, 1, 1.5f, 2
	};

	/**
	 * Starting vertical speeds, all negative, from -3.5 to -5.25, opposite in sign to every
	 * YAdcTBL value.
	 */
	private static final float YIncTBL[] = new float[]
	{
		-3.5f, -3.75f, -4, -4.25f, -4.5f, -4.75f, -5, -5.25f
	};

	/**
	 * Vertical change values from 0.12 to 0.155, copied into mYAdc.
	 */
	private static final float YAdcTBL[] = new float[]
	{
		0.12f, 0.125f, 0.13f, 0.135f, 0.14f, 0.145f, 0.15f, 0.155f	
	};

	/**
	 * Spin values of 2 to 8 in either direction with no zero entry, stored in the effect's
	 * mFloat1.
	 */
	private static final float AngleTBL[] = new float[]
	{
		-8, -6, -4, -2, 2, 4, 6, 8
	};

	/**
	 * Effect pool passed in by the caller; every case below creates its effects through it and
	 * addresses them as cEff[idx].
	 */
	CCActEff cActEff;

	public CCActMsg(CCActEff ActEff)
	{
		cActEff = ActEff;
	}

	/**
	 * Walks the queue from index 0, dispatches on the message type, and clears the whole queue
	 * only once the loop ends, so messages appended while effects are set up are handled in the
	 * same call.
	 */
	public void MsgLoop()
	{
		int i, idx, MSGCount, MsgType, wParam1, wParam2, wParam3, x, y, EffCnt;
		C_MSG Msg;
		MSGCount = CCGameRenderer.cMSG.GetMessageQueueLength();
		// the queue may grow while effects are processed, so its length is read again each pass
		for(i = 0 ; i < MSGCount ; MSGCount = CCGameRenderer.cMSG.GetMessageQueueLength(), i++)
		{
			Msg = CCGameRenderer.cMSG.GetMessageQueue(i);
			
			MsgType = Msg.GetMsgMessage();
			wParam1 = Msg.GetwParam1();
			wParam2 = Msg.GetwParam2();
			// Case 6 reads a zero here as "take the score from the board cell" and any other value
			// as the score itself.
			wParam3 = (int) Msg.GetwParam3();
			// The cursor position is the default spawn point; several cases replace x and y with
			// cell centres from CCMaze.
			x = Msg.GetCursorX();
			y = Msg.GetCursorY();
			// Message types with no case here produce nothing, yet they are still removed when the
			// queue is cleared.
			switch(MsgType)
			{
				case 1://MAKE CLOUD(CLEAR SCREEN)
					// CreatEff returns -1 when no effect is set up, and each case checks this
					// before touching cEff[idx].
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffCloud);
						cActEff.cEff[idx].mInt1 = CCActEff.Cloud_DireTBL[CCPUB.Random(2)];	// 0:LEFT TO RIGHT  1:RIGHT TO LEFT
						cActEff.cEff[idx].mInt2 = CCPUB.Random(2);	// LAYER
						cActEff.cEff[idx].mFloat1 = CCActEff.Cloud_Speed[CCPUB.Random(5)];
						cActEff.cEff[idx].cPlayAct.mScaleX = CCActEff.Cloud_ScaleTBL[CCPUB.Random(5)];
						cActEff.cEff[idx].cPlayAct.mScaleY = cActEff.cEff[idx].cPlayAct.mScaleX;
						cActEff.cEff[idx].cPlayAct.mYVal = CCPUB.Random(600) + 50;
						// wParam1 of 5 places the cloud anywhere across the width; any other value
						// starts it 200 pixels beyond the right edge when the direction value is
						// 1, otherwise 200 pixels left of the screen.
						if(wParam1 == 5)
							cActEff.cEff[idx].cPlayAct.mXVal = CCPUB.Random(CCDEF.PIXEL_W);
						else
						{
							if(cActEff.cEff[idx].mInt1 == 1)
								cActEff.cEff[idx].cPlayAct.mXVal = CCDEF.PIXEL_W + 200;
							else
								cActEff.cEff[idx].cPlayAct.mXVal = -200;
						}
					}
					break;
				case 2:
					// Ignores the cursor and always starts at (-64, 360).
					idx = cActEff.CreatEff(MsgType, -64, 360);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffLevel);
					}
					break;
				case 3:
					CCMedia.PlaySound(CCMedia.SFX_THROW);
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrClr);
						cActEff.cEff[idx].mInt1 = wParam1;
						// Rotation and the three motion values each draw their own random index,
						// so they are not paired row by row.
						cActEff.cEff[idx].mFloat1 = CCActEff.RotationTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[idx].cPlayAct.mXInc = CCActEff.ScrXIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[idx].cPlayAct.mYInc = CCActEff.ScrYIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[idx].cPlayAct.mYAdc = CCActEff.ScrYAdcTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						// Half the time the sideways speed is mirrored.
						if(CCPUB.Random(2) == 1)
							cActEff.cEff[idx].cPlayAct.mXInc = -cActEff.cEff[idx].cPlayAct.mXInc;
					}
					break;

				case 4:
					CCMedia.PlaySound(CCMedia.SFX_MAKEPROP);
					// Here wParam1 is the row and wParam2 the column, matching the
					// cJewels[wParam1][wParam2] lookup below.
					x = CCMaze.getCell_CX(wParam2);
					y = CCMaze.getCell_CY(wParam1);
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffMakeProp);
						// Keeps a reference to the jewel in that cell on the effect.
						cActEff.cEff[idx].cJewels = CCMaze.cJewels[wParam1][wParam2];
					}
						break;
				case 5:
					CCMedia.PlaySound(CCMedia.SFX_BOMB);
						
					// The scene dash starts even when no effect can be created.
					CCPUB.setSceneDash(); //SET SCENE DASH
						
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffBomb);
					break;

				case 6:
					// Scoring happens only while the game is running; in any other state the
					// message is dropped with no score and no effect.
					if(CCGame.g_CurState != CCDEF.STATE_RUNNING)
						break;

					// With wParam3 of 0 the score comes from the jewel still on the board;
					// otherwise wParam3 is the score, wParam1 the jewel type, and the cursor gives
					// the position.
					if(wParam3 == 0)
					{
						// The cell may already be empty, in which case nothing is scored.
						if(CCMaze.cJewels[wParam1][wParam2] == null)
							break;
							
						y = CCMaze.getCell_CY(wParam1);
						x = CCMaze.getCell_CX(wParam2);
						int nJewelsType = CCMaze.cJewels[wParam1][wParam2].m_Type;
						int nScore = 0;
						// Gem journey uses the jewel's own m_Score; other modes pay 5 per combo
						// step plus 5, so m_Combo 3 gives 20.
						if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
							nScore = CCMaze.cJewels[wParam1][wParam2].m_Score;
						else
							nScore = CCMaze.cJewels[wParam1][wParam2].m_Combo * 5 + 5;
							
						// A magic jewel is shown with the type held in cMagic.MOldType.
						if(nJewelsType == CCJewels.T_MAGIC)
							nJewelsType = CCMaze.cJewels[wParam1][wParam2].cMagic.MOldType;
		
						// Score is added before the effect is created, so it counts even when
						// CreatEff returns -1.
						CCMaze.m_CurScore += nScore;
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScore);
							cActEff.cEff[idx].mInt1 = nJewelsType;
							cActEff.cEff[idx].mInt2 = nScore;
						}
					}
					else
					{
						int nJewelsType = wParam1;
						int Score = wParam3;
						CCMaze.m_CurScore += Score;
							
						idx = cActEff.CreatEff(MsgType, x, y); //EFFECT
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScore);
							cActEff.cEff[idx].mInt1 = nJewelsType;
							cActEff.cEff[idx].mInt2 = Score;
						}
					}
						break;
				case 7:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffPrice_A);
						cActEff.cEff[idx].mInt1 = wParam1;
						cActEff.cEff[idx].mInt2 = wParam2;
						cActEff.cEff[idx].mInt3 = wParam3;
					}
					break;

				case 8:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffPrice_B);
						cActEff.cEff[idx].mInt1 = wParam1;
						cActEff.cEff[idx].mInt2 = wParam2;
						cActEff.cEff[idx].cPlayAct.mScaleX = 1.4f;
						cActEff.cEff[idx].cPlayAct.mScaleY = 1.4f;
					}
					break;

				case 9:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffRateStar);
						cActEff.cEff[idx].cPlayAct.mDepth += 2;
					}
					break;

				case 10:
					CCMedia.PlaySound(CCMedia.SFX_GETSTAR);
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffGetStar);
						cActEff.cEff[idx].cPlayAct.mDepth += 2;
					}
					break;

				case 11:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffCollectRes);
						cActEff.cEff[idx].mInt1 = wParam1;
						cActEff.cEff[idx].mInt2 = wParam2;
						cActEff.cEff[idx].mInt3 = wParam3;
						cActEff.cEff[idx].mFloat1 = CCPUB.Random(180) + 10;
					}
					break;

				case 12:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffCloneRes);
						cActEff.cEff[idx].mInt1 = wParam1;
						cActEff.cEff[idx].mInt2 = wParam2;
					}
					break;

				case 13:
					CCMedia.PlaySound(CCMedia.SFX_MUCUSB);
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffMucusA);
					break;

				case 15:
					CCMedia.PlaySound(CCMedia.SFX_BOMB);
					
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffBomb_O);
						cActEff.cEff[idx].cPlayAct.mScaleX = 1.3f;
						cActEff.cEff[idx].cPlayAct.mScaleY = 1.3f;
					}
					break;
					
				case 16:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffMakeIce);
						cActEff.cEff[idx].cPlayAct.mAlpha = 0;
					}
					break;

				case 17:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffPrizeTime);
						// The velocity aims from the effect's current position at one of two
						// targets chosen by game mode; atan2 takes the y difference first.
						double angle;
						if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
							angle = Math.atan2(CCActEff.TIME_TARAY - cActEff.cEff[idx].cPlayAct.mYVal, CCActEff.TIME_TARAX - cActEff.cEff[idx].cPlayAct.mXVal);
						else
							angle = Math.atan2(CCActEff.TIME_TARBY - cActEff.cEff[idx].cPlayAct.mYVal, CCActEff.TIME_TARBX - cActEff.cEff[idx].cPlayAct.mXVal);
							
						// The int cast truncates toward zero: at 45 degrees with a speed of 10
						// each component is 7.07 and becomes 7.
						cActEff.cEff[idx].cPlayAct.mXInc = (int) (Math.cos(angle) * CCActEff.TIME_SPEED);
						cActEff.cEff[idx].cPlayAct.mYInc = (int) (Math.sin(angle) * CCActEff.TIME_SPEED);
					}
					break;

				case 18:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						// wParam3 selects the jewel frame list and wParam1 is kept in mInt1.
						cActEff.cEff[idx].cPlayAct.setFrameList(CCJewels.getJewelsTBL(wParam3));
						cActEff.cEff[idx].mInt1 = wParam1;
						// The thrown jewel gets a fixed launch of 1.5 sideways and -10 vertically
						// with 0.5 vertical change, its sideways sign flipped half the time.
						cActEff.cEff[idx].cPlayAct.switchCtrl(CCJewels.C_THROW);
						cActEff.cEff[idx].cPlayAct.mXInc = 1.5f;
						cActEff.cEff[idx].cPlayAct.mYInc = -10;
						cActEff.cEff[idx].cPlayAct.mYAdc = 0.5f;
						cActEff.cEff[idx].cPlayAct.mDepth++;
						if(CCPUB.Random(2) == 1)
							cActEff.cEff[idx].cPlayAct.mXInc = -1.5f;
					}
					break;

				case 19:
					idx = cActEff.CreatEff(MsgType, x, y);
					if(idx != -1)
					{
						cActEff.cEff[idx].cPlayAct.setFrameList(CCJewels.getJewelsTBL(wParam1));
						cActEff.cEff[idx].cPlayAct.switchCtrl(CCJewels.C_CLEAR2);
					}
					break;

					case 20:
						y = CCMaze.getCell_CY(wParam1);
						x = CCMaze.getCell_CX(wParam2);
						CCMedia.PlaySound(CCMedia.SFX_MAKEPROP);
						
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.NodeGhostEff_A);
							
						break;
					case 21:
						y = CCMaze.getCell_CY(wParam1);
						x = CCMaze.getCell_CX(wParam2);
						// The loop runs while the count is zero or more, so it creates one piece
						// more than Random(3) returns; a result of 2 gives three pieces.
						EffCnt = CCPUB.Random(3) ;
						while(EffCnt >= 0)
						{
							idx = cActEff.CreatEff(MsgType, x, y);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.NodeGhostEff_B);
								// Each piece gets its own random subtype and its own parabola.
								cActEff.cEff[idx].mInt1 = CCPUB.Random(CCActEff.GHOSTEFFBTYPE);
								SetParabola(cActEff.cEff[idx]);
							}
							EffCnt --;
						}
					break;
						
					// Horizontal and vertical line clears differ only in frame list; both store
					// the two parameters and end at depth 6.
					case 22:
						CCMedia.PlaySound(CCMedia.SFX_ELEC);
						idx = cActEff.CreatEff(MsgType, x, y);
							
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffCLR_H);
							cActEff.cEff[idx].cPlayAct.mDepth += 2;
							cActEff.cEff[idx].mInt1 = wParam1;	//SCROLL NUMBER
							cActEff.cEff[idx].mInt2 = wParam2;
							cActEff.cEff[idx].cPlayAct.mDepth = 6;
						}
						break;
						
					case 23:
						CCMedia.PlaySound(CCMedia.SFX_ELEC);
						idx = cActEff.CreatEff(MsgType, x, y);
							
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffCLR_V);
							cActEff.cEff[idx].cPlayAct.mDepth += 2;
							cActEff.cEff[idx].mInt1 = wParam1;	//SCROLL NUMBER
							cActEff.cEff[idx].mInt2 = wParam2;
							cActEff.cEff[idx].cPlayAct.mDepth = 6;
						}
						break;
						
					case 24:
						CCMedia.PlaySound(CCMedia.SFX_BLITZ);
						y = CCMaze.getCell_CY(wParam1);
						x = CCMaze.getCell_CX(wParam2);
							
						// When this case runs on into the next one, both Blitz effects are created
						// with message type 24.
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffBlitz_A);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
						}
						// falls through

					case 25:
						// Recomputes the same cell centre so that case 25 also works when it is
						// entered directly.
						y = CCMaze.getCell_CY(wParam1);
						x = CCMaze.getCell_CX(wParam2);
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffBlitz_B);
							// Blitz_B sits one depth level below its starting depth, while the
							// Blitz_A from case 24 sits one above.
							cActEff.cEff[idx].cPlayAct.mDepth -= 1;//BACK 0,FRONT 1
						}
						break;
					
					//STAGE COMPLETE ANIME					
					case 27:
						CCMedia.PlaySound(CCMedia.SFX_STARIN);
						// Starts at ten times normal scale at the PIXEL_W21, PIXEL_H21 point.
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffJewelsStarIn);
							cActEff.cEff[idx].mInt1 = wParam1;	//JEWELS GRADE
							cActEff.cEff[idx].mInt2 = wParam2;	//JEWELS COUNT
							cActEff.cEff[idx].cPlayAct.mScaleX = 10f;
							cActEff.cEff[idx].cPlayAct.mScaleY = 10f;
							cActEff.cEff[idx].cPlayAct.mDepth+=2;
						}
						break;
					case 28:
						CCMedia.PlaySound(CCMedia.SFX_STAROUT);
						// In this message wParam1 is the column and wParam2 the row, the reverse
						// of the cell cases 4, 20, 21, 24 and 25.
						x = CCMaze.getCell_CX(wParam1);
						y = CCMaze.getCell_CY(wParam2);
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffJewelsStarOut);
							cActEff.cEff[idx].cPlayAct.mDepth+=2;
						}
						break;
					//COMBO
					case 29:
						if(CCGame.g_CurState == CCDEF.STATE_RUNNING)
						{
							// The bonus is 25 per combo step, so wParam1 of 4 adds 100, and it is
							// added before the effect index is checked.
							CCMaze.m_CurScore += wParam1 * 25;//BONUS SCORE
							CCMedia.PlaySound(CCMedia.SFX_COMBO);
							idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.NodeCombo);
								cActEff.cEff[idx].cPlayAct.mDepth += 2;
								cActEff.cEff[idx].mInt1 = wParam1;	//COMBO
							}
						}
						break;
						
					case 61:
						// Only a message that arrives while the flag is clear acts; it sets the
						// flag and the ZOOM_SMALL control before creating the effect, so repeats
						// in the same pass, or later while the flag stays set, are ignored.
						if(CCGame.g_CurState == CCDEF.STATE_RUNNING && !CCExec_NoMove.m_IsNoMoved)
						{
							CCExec_NoMove.m_IsNoMoved = true;
							CCExec_NoMove.m_NoMovedCtrl = CCExec_NoMove.ZOOM_SMALL;
							CCMedia.PlaySound(CCMedia.SFX_NOCLR);

							idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffNoMoreMove);
								cActEff.cEff[idx].cPlayAct.mDepth += 1;
								cActEff.cEff[idx].mInt1 = wParam1;
							}
						}
						break;

					case 62:
						CCMedia.PlaySound(CCMedia.SFX_PROMPT);
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffMovesBonus);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 63:
						CCMedia.PlaySound(CCMedia.SFX_PROMPT);
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffTimeBonus);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 64:
						CCMedia.PlaySound(CCMedia.SFX_PROMPT);
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffLastClear);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
						
					case 65:
						CCMedia.PlaySound(CCMedia.SFX_PASS);

						// x is 0 and y is 50 above PIXEL_H21, since 100/2 is the integer 50.
						idx = cActEff.CreatEff(MsgType, 0, CCDEF.PIXEL_H21 - 100/2);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffComplete);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;

					case 66:
						CCMedia.PlaySound(CCMedia.SFX_FAIL);
					
						idx = cActEff.CreatEff(MsgType, 0, CCDEF.PIXEL_H21 - 100/2);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffFail);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;


					//Good, Great, Awesome, Amazing, Excellent
					case 67:
						// Cases 67 to 71 share the sound, position and depth, and differ only in
						// frame list.
						CCMedia.PlaySound(CCMedia.SFX_GREAT);

						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffGood);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 68:
						CCMedia.PlaySound(CCMedia.SFX_GREAT);
					
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffGreat);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 69:
						CCMedia.PlaySound(CCMedia.SFX_GREAT);
					
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffAwesome);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 70:
						CCMedia.PlaySound(CCMedia.SFX_GREAT);
					
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffAmazing);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;
					case 71:
						CCMedia.PlaySound(CCMedia.SFX_GREAT);
					
						idx = cActEff.CreatEff(MsgType, CCDEF.PIXEL_W21, CCDEF.PIXEL_H21);
						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffExcellent);
							cActEff.cEff[idx].cPlayAct.mDepth += 1;
							cActEff.cEff[idx].mInt1 = wParam1;
						}
						break;

					case 81:
						CCMedia.PlaySound(CCMedia.SFX_LOCK);
						idx = cActEff.CreatEff(MsgType, x, y);

						if(idx != -1)
						{
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrLock);

							cActEff.cEff[idx].mInt1 = wParam1;	// 4 ANGLE

							SetParabola(cActEff.cEff[idx]);
						}
							
						// wParam1 of 1 adds a second piece with mInt1 of 0, so one message can
						// produce two lock pieces.
						if(wParam1 == 1)
						{
							idx = cActEff.CreatEff(MsgType, x, y);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrLock);

								cActEff.cEff[idx].mInt1 = 0;	// 4 ANGLE

								SetParabola(cActEff.cEff[idx]);
							}
						}

						break;
						
					case 82:
						CCMedia.PlaySound(CCMedia.SFX_ICE);
							
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrIceA);
							
						// Ice debris is created as type T_SCRICEB rather than the message type,
						// and follows the same count rule as case 21: one piece more than
						// Random(3) returns.
						EffCnt = CCPUB.Random(3);
						while(EffCnt >= 0)
						{
							idx = cActEff.CreatEff(CCActEff.T_SCRICEB, x, y);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrIceB);
								cActEff.cEff[idx].mInt1 = CCPUB.Random(4);
								SetParabola(cActEff.cEff[idx]);
							}
							EffCnt --;
						}
						break;

					case 84:
						CCMedia.PlaySound(CCMedia.SFX_STONE);
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrStone);
						break;

					//ROCK stone_block bomb
					case 85:
						CCMedia.PlaySound(CCMedia.SFX_STONE);
							
						idx = cActEff.CreatEff(MsgType, x, y);
						if(idx != -1)
							cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrStoneA);
							
						// Stone debris is created as type T_SCRSTONEB, one piece more than
						// Random(3) returns, each with a random subtype and its own parabola.
						int Cnt = CCPUB.Random(3);
						while(Cnt >= 0)
						{
							idx = cActEff.CreatEff(CCActEff.T_SCRSTONEB, x, y);
							if(idx != -1)
							{
								cActEff.cEff[idx].cPlayAct.setFrameList(CCActTBL.EffScrStoneB);
								cActEff.cEff[idx].mInt1 = CCPUB.Random(CCActEff.STONEBTYPE);
								SetParabola(cActEff.cEff[idx]);
							}
							Cnt--;
						}
						break;
				}
			}
		
		// Clearing here means each message, handled or not, is consumed by this single pass.
		CCGameRenderer.cMSG.RemoveAllMsgQueue();
	}
	
	/**
	 * Fills in sideways speed, vertical speed, vertical change and spin, each from an independent
	 * random index, so any of the 8 values in one table can pair with any in another.
	 */
	private void SetParabola(CCActEff.CCEff cEff)
	{
		cEff.cPlayAct.mXInc = XIncTBL[CCPUB.Random(STONETBLMAX)];
		cEff.cPlayAct.mYInc = YIncTBL[CCPUB.Random(STONETBLMAX)];
		cEff.cPlayAct.mYAdc = YAdcTBL[CCPUB.Random(STONETBLMAX)];
		cEff.mFloat1 = AngleTBL[CCPUB.Random(STONETBLMAX)];
	}
}
