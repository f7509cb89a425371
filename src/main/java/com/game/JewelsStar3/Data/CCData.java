/*
 * Chooses the level grid for a stage from the global game mode and selected world, and names the
 * column indexes and code values used inside level data. Several index names share one value, for
 * example T_GAMETIME and T_GAMEMOVE are both 5, and T_RESOURCE, T_ARTICLE, P2 and CLONE_TYPE are
 * all 19.
 */
package com.game.JewelsStar3.Data;

public class CCData {
	public static final int NULL = 0;
	public static final int P1 = 0;
	public static final int P2 = 19;
	public static final int T_PLAYMODE = 0;
	public static final int T_EQUIP = 1;
	public static final int T_RESOURCE = 19;
	public static final int T_CONDITION = 4;
	public static final int T_GAMETIME = 5;
	public static final int T_GAMEMOVE = 5;
	public static final int T_JEWELSNUM = 6;
	public static final int T_SCORENODE = 7;
	public static final int T_OBSTACLE = 10;
	public static final int T_ARTICLEA = 10;
	public static final int T_ARTICLEB = 11;
	public static final int T_ARTICLEC = 12;
	public static final int T_TASKINFO = 16;
	public static final int T_ARTICLE = 19;
	public static final int T_MAKEDLY = 25;
	public static final int T_MAKEINIT = 27;

	public static final int T_INPORT = 35;
	public static final int T_OUTPORT = 43;
	public static final int CONDI_MOVE = 1;
	public static final int CONDI_TIME = 2;
	public static final int PLAY_SCORE = 1;
	public static final int PLAY_SCR = 2;
	public static final int PLAY_FALL = 3;
	public static final int PLAY_CLONE = 4;
	public static final int PLAY_TASK = 5;
	public static final int PLAY_MINERAL = 6;
	public static final int TASK_POINT = 1;
	public static final int TASK_BLOCK = 2;
	public static final int TASK_TASKRES = 3;
	public static final int TASK_FALLRES = 4;
	public static final int TASK_CLONERES = 5;
	public static final int E_MAGIC = 1;
	public static final int E_BOMB = 2;
	public static final int O_GHOST = 13;
	public static final int O_BOMB = 14;
	public static final int E_BOMB_O = 6;
	public static final int E_CLR_H = 3;	
	public static final int E_CLR_V = 4;
	public static final int E_CLR_1 = 5;
	public static final int CLONE_TYPE =19;
	public static final int CLONE_NUM = 20;
	public static final int CLONE_ARRAY = 21;


	/**
	 * Worlds that share a table are told apart by a row offset. For example, in Gem Journey mode
	 * world B stage 5 reads CCDataA_ATBL row 45. Any mode value other than MODE_GEMJOURNEY uses
	 * the second switch. No bounds check is made, so a stage beyond a table's length throws
	 * ArrayIndexOutOfBoundsException. The returned array is the table's own row, not a copy.
	 */
	public static int[][] getLevelData(int GameStage){
		int[][] DataTBL;
		
		if(CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY){
			
			switch(CCGame.g_SelWord){
			case CCDEF.SEL_WORDA:
				DataTBL = CCDataA_ATBL.DataTBL[GameStage+ 0];
				break;
			case CCDEF.SEL_WORDB:
				DataTBL = CCDataA_ATBL.DataTBL[GameStage+ 40];
				break;
			case CCDEF.SEL_WORDC:
				DataTBL = CCDataA_ATBL.DataTBL[GameStage+ 80];
				break;
			case CCDEF.SEL_WORDD:
				DataTBL = CCDataA_BTBL.DataTBL[GameStage ];
				break;
			case CCDEF.SEL_WORDE:
				DataTBL = CCDataA_CTBL.DataTBL[GameStage ];
				break;
			case CCDEF.SEL_WORDF:
				// Worlds without a table of their own fall back to the single CCDataTTBL grid, and
				// GameStage is then ignored.
				DataTBL = CCDataTTBL.DataTBL ;
				break;
			default:
				DataTBL = CCDataTTBL.DataTBL ;
				break;
			}
		}else{
			switch(CCGame.g_SelWord){
			case CCDEF.SEL_WORDA:
				DataTBL = CCDataB_ATBL.DataTBL[GameStage+ 0];
				break;
			case CCDEF.SEL_WORDB:
				// In the other mode world B starts at row 60 of CCDataB_ATBL, not 40.
				DataTBL = CCDataB_ATBL.DataTBL[GameStage+ 60];
				break;
			case CCDEF.SEL_WORDF:
			case CCDEF.SEL_WORDC:
			case CCDEF.SEL_WORDD:
			default:
				DataTBL = CCDataTTBL.DataTBL ;
				break;
			}
		}
		
		return DataTBL;
	}
	
	
}
