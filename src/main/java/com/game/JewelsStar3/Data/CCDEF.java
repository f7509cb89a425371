/*
 * Gathers the game's shared constants: play states, view flags, time units, the logical screen
 * size, scene, mode and world-selection ids, button ids, directions, alignments and the SPD_
 * indexes. It also holds a few non-final switches that other classes read at run time. Only values
 * that appear together in one switch or comparison need to be unique, and several groups here
 * reuse the same numbers.
 */
package com.game.JewelsStar3.Data;

public class CCDEF {
		public static final int STATE_INIT = 1;
		public static final int STATE_INITAGAIN = 2;
		public static final int STATE_PROMPT = 3;
		public static final int STATE_LEVEL = 4;
		public static final int STATE_TASK = 5;
		public static final int STATE_RUNNING = 6;
		public static final int STATE_PAUSE = 7;
		public static final int STATE_NEXT = 8;
		public static final int STATE_RESET = 9;
		public static final int STATE_PASSA = 10;
		public static final int STATE_FAILA = 11;
		public static final int STATE_PASSB = 12;
		public static final int STATE_FAILB = 13;
		public static final int STATE_HELP = 14;
		public static final int STATE_RATE = 15;
		
		/**
		 * Powers of two, so these flags can be combined with OR without overlapping.
		 */
		public static final int VIEWOPEN = 1;
		public static final int VIEWDARK = 2;
		public static final int WILLOPEN = 4;
		
		//////////////////////time units (ms) and screen size//////////////////////
		public static final int MM = 60 * 1000;
		public static final int HH = 60 * 60 * 1000;
		public static final int SS = 1000;
		public static final float FadeDLY = 0.3f;
		/**
		 * The game draws in a logical 480 x 800 space; main passes these sizes to the engine.
		 */
		public static final int PIXEL_W = 480;
		/**
		 * PIXEL_W21 and PIXEL_H21 are half the width and half the height (480 / 2 = 240, 800 / 2 =
		 * 400), the coordinates of the screen centre.
		 */
		public static final int PIXEL_W21 = 240;
		public static final int PIXEL_H = 800;
		public static final int PIXEL_H21 = 400;
		public static final float PIXEL = 1.5f;
		//////////////////////Scene mode//////////////////////
		public static final int SCENE_INIT = 1;
		public static final int SCENE_LOGO = 2;
		public static final int SCENE_MENU = 3;
		public static final int SCENE_SELWORD 	= 4;
		public static final int SCENE_LEVEL 	= 5;
		public static final int SCENE_RUN 		= 6;
		public static final int SCENE_RUN_RES 	= 7;
		public static final int SCENE_HELP 		= 8;
		public static final int SCENE_EXIT 		= 9;
		
		//////////////////////Game mode//////////////////////
		public static final int MODE_JEWELSSTAR = 1;
		public static final int MODE_GEMJOURNEY = 2;
		
		/**
		 * Zero-based world indexes; CCData.getLevelData switches on them to choose a level table
		 * and row offset.
		 */
		public static final int SEL_WORDA = 0;
		public static final int SEL_WORDB = 1;
		public static final int SEL_WORDC = 2;
		public static final int SEL_WORDD = 3;
		public static final int SEL_WORDE = 4;
		public static final int SEL_WORDF = 5;
		
		public static final int BTN_JEWELSSTAR = 1;
		public static final int BTN_GEMJOURNEY = 2;
		public static final int BTN_MORE = 3;
		public static final int BTN_HELP = 4;
		public static final int BTN_MENU = 5;
		public static final int BTN_SOUND = 6;
		public static final int BTN_MUSIC = 7;
		
		
		public static final int BTN_WORDA = 8;
		public static final int BTN_WORDB = 9;
		public static final int BTN_WORDC = 10;
		public static final int BTN_WORDD = 11;
		public static final int BTN_WORDE = 12;
		public static final int BTN_WORDF = 13;
		public static final int BTN_BACK = 14;
		public static final int BTN_EXIT = 15;
		public static final int BTN_HINT = 16;
		public static final int BTN_SHARE = 17;
		public static final int BTN_CONNECT_F = 18;
		public static final int BTN_LOGOUT_F = 19;
		/**
		 * Button ids fall into separate ranges (1 to 19, 100 to 108, 201 to 203, and 400), so ids
		 * from different screens do not collide.
		 */
		public static final int BTN_RATE = 201;
		public static final int BTN_LATER = 202;
		public static final int BTN_NOSHOW = 203;
		
		public static final int BTN_RUNNING = 100;
		public static final int BTN_PAUSE = 101;
		public static final int BTN_RESUME = 102;
		public static final int BTN_RESTART = 103;
		public static final int BTN_TEST = 104;
		public static final int BTN_QUIT = 105;
		public static final int BTN_CONTINUE = 106;
		public static final int BTN_CLOSE = 107;
		public static final int BTN_SKIP = 108;
		
		public static final int BTN_LEVEL = 400;

		
		public static final int Error = -1;
		/**
		 * Error and NULLACT both equal -1, so a check against either also matches the other.
		 */
		public static final int NULLACT = -1;
		
		/**
		 * These numbers are the same as the ALIGN_ values below (LEFT 1, RIGHT 2, UP 3, DOWN 4),
		 * and IN shares 5 with ALIGN_MID.
		 */
		public static final int UP = 3;
		public static final int DOWN = 4;
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		public static final int OUT = 6;
		public static final int IN = 5;
		
		public static final int DIRE_H = 7;
		public static final int DIRE_V = 8;
		
		
		//////////////////////definition for obj space//////////////////////
		public static final int ALIGN_UP = 3;
		public static final int ALIGN_DOWN = 4;
		public static final int ALIGN_LEFT = 1;
		public static final int ALIGN_RIGHT =2;
		public static final int ALIGN_MID = 5;

		
		public static final int SPD_SCRMAP = 0;
		public static final int SPD_JEWEL = 1;
		public static final int SPD_PROP = 2;
		public static final int SPD_SELBOX = 3;
		public static final int SPD_Eff = 4;
		public static final int SPD_AD = 5;
		public static final int SPD_BTN = 6;
		/**
		 * Several SPD_ names share a number (SPD_BTN and SPD_HELP are both 6, SPD_AD and SPD_PAUSE
		 * are both 5), so these values cannot tell those names apart.
		 */
		public static final int SPD_HELP = 6;
		public static final int SPD_PAUSE = 5;
		public static final int SPD_MENU = 3;
		public static final int SPD_INFO = 4;
		public static final int SPD_SCRATTR = 2;
		

		/**
		 * Not final, so any class can change these at run time; main reads T_KEYBACK on every key
		 * event to decide whether the game or the activity gets it.
		 */
		public static boolean T_MAKEJEWELS = false;
		public static boolean T_ADValid = false;
		public static boolean T_KEYBACK = false;
		
		public static boolean T_STAGEUNLOCK = false; 
		public static boolean T_WORLDUNLOCK = false;
		
		public static boolean T_DELTATIME_DEBUG = false;
    
}
