/*
 * Keeps every value in a public static field, set to its start value when the class loads. There
 * is one copy for the whole process, so whatever one scene writes is what every other scene reads
 * next.
 */
package com.game.JewelsStar3.Data;

import java.util.Random;

/**
 * The shared game state that the scenes read and write.
 */
public class CCGame {
	// Scene (CCMain.setMode) and the mode each scene hands on to the next
	public static int g_GameScene = CCDEF.SCENE_INIT;
	public static int g_CurMode = CCDEF.SCENE_LOGO;
	public static int g_NexMode = CCDEF.SCENE_LOGO;
	// Play state (CCDEF.STATE_)
	public static int g_CurState = 0;
	public static int g_NexState = 0;
	// Chosen game mode, world and stage
	public static int g_GameMode = CCDEF.MODE_GEMJOURNEY;
	public static int g_SelWord = CCDEF.SEL_WORDA;
	/**
	 * This is zero-based, as the level tables use it directly as an index: stage 0 of world A is
	 * CCDataA_ATBL.DataTBL[0].
	 */
	public static int g_GameStage = 0;
	// 60 FPS ticks since the state or mode last changed
	public static int g_RunTime = 0;
	// View: 1 opening, 2 going dark
	public static int g_ViewExec = 0;
	public static boolean g_IsViewOpen = false;
	public static boolean g_IsViewDark = false;
	public static boolean g_IsLoadACT = false;
	public static boolean g_IsLoading = false;
	public static boolean g_IsHelp = false;
	public static boolean g_IsPauseScr = false;
	public static boolean g_isonPause = false;
	public static boolean g_isonResume = false;
	// Scene shake
	public static int g_SceneDash_X = 0;
	public static int g_SceneDash_Y = 0;
	public static int g_SceneDash_Idx = 0;
	public static int g_SceneDash_DLY = 0;

	public static String g_GooglePlayLink = "";
	/**
	 * One generator serves all scenes, so calls from any scene advance the same sequence.
	 */
	public static Random m_random = new Random();
}
