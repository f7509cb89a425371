/*
 * Keeps the game's settings and per-level scores in static fields and moves them to and from three
 * fixed-size byte files. LoadData first resets everything to defaults. It then reads each file
 * from internal app storage through DataAccess or, failing that, through CCFile, and decodes the
 * bytes into the fields. Next it may report progress over the network, and finally it writes every
 * file back through UpdataData. All encoding and decoding use one shared cursor, Buff and BuffIdx,
 * which each Save or Load method points at its own buffer before packing little-endian ints and
 * one-byte booleans. The score getters and setters pick an array set by CCGame.g_GameMode and a
 * world index.
 */
package com.game.JewelsStar3.Data;

import android.app.Activity;
import android.content.Context;

import com.LandeTo.API.CCHomeAds;
import com.LandeTo.API.CCWebConn;
import com.game.JewelsStar3.DataAccess;
import com.game.JewelsStar3.Function.CCAd;
import com.rabbit.gbd.Gbd;

public class CCSave {
	public final static String FOLDER_NAME_SD = "game//JewelsStar3";

	private final static String CONFIG_NAME = "Config.ini";
	/**
	 * Six ints at 4 bytes each plus three booleans at 1 byte each, in the order SaveConfig writes
	 * them: 24 + 3 = 27.
	 */
	public final static int CONFIG_SIZE = 27;

	private final static String JEWELSSTAR_DATA = "JewelStar.ini";
	private final static String GEMJOURNEY_DATA = "Level.ini";
	/**
	 * Matches the five array sets A to E that each mode keeps.
	 */
	public final static int WORLDMAX = 5;
	public final static int LEVELMAX = 40;
	public final static int LEVELMAX21 = 20;
	/**
	 * 40 levels times 15 ints per level (last score, best score and rating for each of five
	 * worlds) times 4 bytes gives 2400 bytes.
	 */
	public final static int LEVEL_SIZE = (LEVELMAX * 15 * 4);
	
	public final static int STAR_LEVELMAX = 60;
	
	/**
	 * The same 15-int record per level over 60 levels gives 3600 bytes.
	 */
	public final static int JEWELSTAR_SIZE = (STAR_LEVELMAX*15*4);  

	/**
	 * Loaded from the config file; UpdataData writes nothing unless this still equals
	 * GAMEVERSIONNUM.
	 */
	public static int g_GameVersion = CCSave.GAMEVERSIONNUM;
	public static boolean g_SoundStatus = true;
	public static boolean g_MusicStatus = true;
	public static boolean g_ShakeStatus = true;
	/**
	 * Bit set; SendPlayerProgressSub ORs flag bits in so that each progress report goes out only
	 * once, and the bits persist with the config.
	 */
	public static int g_PlayProgress = 0;
	public static int g_RateFlag = 0;
	public static int g_Equip1Num = 0;
	public static int g_Equip2Num = 0;
	public static int g_Equip3Num = 0;

	public static int g_LastScoreA[] = new int[LEVELMAX]; //上次分數
	public static int g_BestScoreA[] = new int[LEVELMAX]; //最高紀錄
	public static int g_RatingA[] = new int[LEVELMAX]; //紀錄等級(0:X ,1:1顆星, 2:2顆星, 3:3顆星)
	public static int g_LastScoreB[] = new int[LEVELMAX];
	public static int g_BestScoreB[] = new int[LEVELMAX];
	public static int g_RatingB[] = new int[LEVELMAX];
	public static int g_LastScoreC[] = new int[LEVELMAX];
	public static int g_BestScoreC[] = new int[LEVELMAX];
	public static int g_RatingC[] = new int[LEVELMAX];
	public static int g_LastScoreD[] = new int[LEVELMAX];
	public static int g_BestScoreD[] = new int[LEVELMAX];
	public static int g_RatingD[] = new int[LEVELMAX];
	public static int g_LastScoreE[] = new int[LEVELMAX];
	public static int g_BestScoreE[] = new int[LEVELMAX];
	public static int g_RatingE[] = new int[LEVELMAX];
	
	public static int g_Star_LastScoreA[] = new int[STAR_LEVELMAX];
	public static int g_Star_BestScoreA[] = new int[STAR_LEVELMAX];
	public static int g_Star_RatingA[] = new int[STAR_LEVELMAX];
	public static int g_Star_LastScoreB[] = new int[STAR_LEVELMAX];
	public static int g_Star_BestScoreB[] = new int[STAR_LEVELMAX];
	public static int g_Star_RatingB[] = new int[STAR_LEVELMAX];
	public static int g_Star_LastScoreC[] = new int[STAR_LEVELMAX];
	public static int g_Star_BestScoreC[] = new int[STAR_LEVELMAX];
	public static int g_Star_RatingC[] = new int[STAR_LEVELMAX];
	public static int g_Star_LastScoreD[] = new int[STAR_LEVELMAX];
	public static int g_Star_BestScoreD[] = new int[STAR_LEVELMAX];
	public static int g_Star_RatingD[] = new int[STAR_LEVELMAX];
	public static int g_Star_LastScoreE[] = new int[STAR_LEVELMAX];
	public static int g_Star_BestScoreE[] = new int[STAR_LEVELMAX];
	public static int g_Star_RatingE[] = new int[STAR_LEVELMAX];

	/**
	 * The three buffers hold the encoded form of the fields; the Save methods fill them and the
	 * Load methods decode them.
	 */
	private static byte Config_Buff[] = new byte[CONFIG_SIZE];
	private static byte Level_Buff[] = new byte[LEVEL_SIZE];
	private static byte JewelStar_Buff[] = new byte[JEWELSTAR_SIZE];

	/**
	 * Cursor shared by every Save and Load method; each one resets BuffIdx to 0 and retargets
	 * Buff, so two encodings must never interleave.
	 */
	private static byte Buff[];
	private static int BuffIdx;

	private static Activity activity;
	private static DataAccess UserData;

	public static void LoadData() {
		// DataAccess and activity must be set before the Load*File methods and UpdataData run,
		// since all of them use these fields.
		UserData = new DataAccess();
		activity = (Activity) Gbd.app;
		CCFile.Init((Context) Gbd.app, FOLDER_NAME_SD);

		// Defaults go in first, so any file that cannot be read leaves its fields at these values.
		InitData();
			
			// Internal storage is tried first; the CCFile copy is read only when the internal file
			// cannot be opened or reading it throws.
			if (!CCSave.LoadConfigFile()) {
				if (CCFile.ReadExFile(CONFIG_NAME)) {
					CCFile.readBuffer(Config_Buff);
					LoadConfig();
					CCFile.closeReadFile();
				}
			}

			if (!CCSave.LoadLevelFile()) {
				if (CCFile.ReadExFile(GEMJOURNEY_DATA)) {
					CCFile.readBuffer(Level_Buff);
					LoadLevel();
					CCFile.closeReadFile();
				}
			}
			
			if (!CCSave.LoadJewelStarFile()) {
				if (CCFile.ReadExFile(JEWELSSTAR_DATA)) {
					CCFile.readBuffer(JewelStar_Buff);
					LoadJewelStar();
					CCFile.closeReadFile();
				}
			}

		// 傳送資料
		int GameMode = CCGame.g_GameMode;
		SendPlayerProgress();
		CCGame.g_GameMode = GameMode;

		// Writes back at once, which also persists any progress bits SendPlayerProgress just set.
		UpdataData();
	}

	/**
	 * Each SaveX call encodes its fields and leaves Buff pointing at that buffer, so it must come
	 * right before the two writes that use Buff. Every file goes to both stores, and a failed open
	 * on one store does not stop the other.
	 */
	public static void UpdataData() {
		if (g_GameVersion == GAMEVERSIONNUM) {
			SaveConfig();
			if (UserData.OpenOutFile(activity, CONFIG_NAME)) {
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}
			if (CCFile.WriteExFile(CONFIG_NAME)) {
				CCFile.writeBuffer(Buff);
				CCFile.closewriteFile();
			}

			SaveLevel();
			if (UserData.OpenOutFile(activity, GEMJOURNEY_DATA)) {
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}
			if (CCFile.WriteExFile(GEMJOURNEY_DATA)) {
				CCFile.writeBuffer(Buff);
				CCFile.closewriteFile();
			}
			
			SaveJewelStar();
			if (UserData.OpenOutFile(activity, JEWELSSTAR_DATA)) {
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}
			if (CCFile.WriteExFile(JEWELSSTAR_DATA)) {
				CCFile.writeBuffer(Buff);
				CCFile.closewriteFile();
			}
		}
	}

	/**
	 * Returns true only when the internal file opened and was decoded; an exception is printed and
	 * reported as false, which makes LoadData fall back to CCFile.
	 */
	public static boolean LoadConfigFile() {
		boolean result = false;

		try {
			if (UserData.OpenInputFile(activity, CONFIG_NAME)) {
				UserData.read(Config_Buff);
				LoadConfig();

				UserData.CloseInputFile();
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean LoadLevelFile() {
		boolean result = false;

		try {

			if (UserData.OpenInputFile(activity, GEMJOURNEY_DATA)) {
				UserData.read(Level_Buff);
				LoadLevel();

				UserData.CloseInputFile();
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static boolean LoadJewelStarFile() {
		boolean result = false;

		try {

			if (UserData.OpenInputFile(activity, JEWELSSTAR_DATA)) {
				UserData.read(JewelStar_Buff);
				LoadJewelStar();

				UserData.CloseInputFile();
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Resets every setting and score, then encodes each group, so the three byte buffers match the
	 * zeroed fields before any file is read.
	 */
	private static void InitData() {
		g_GameVersion = GAMEVERSIONNUM;
		g_SoundStatus = true;
		g_MusicStatus = true;
		g_ShakeStatus = true;
		g_PlayProgress = 0;
		g_RateFlag = 0;
		g_Equip1Num = 0;
		g_Equip2Num = 0;
		g_Equip3Num = 0;

		SaveConfig();

		for (int i = 0; i < LEVELMAX; i++) {
			g_LastScoreA[i] = 0;
			g_BestScoreA[i] = 0;
			g_RatingA[i] = 0;
			g_LastScoreB[i] = 0;
			g_BestScoreB[i] = 0;
			g_RatingB[i] = 0;
			g_LastScoreC[i] = 0;
			g_BestScoreC[i] = 0;
			g_RatingC[i] = 0;
			g_LastScoreD[i] = 0;
			g_BestScoreD[i] = 0;
			g_RatingD[i] = 0;
			g_LastScoreE[i] = 0;
			g_BestScoreE[i] = 0;
			g_RatingE[i] = 0;
		}
		SaveLevel();
		
		for (int i = 0; i < STAR_LEVELMAX; i++) {
			g_Star_LastScoreA[i] = 0;
			g_Star_BestScoreA[i] = 0;
			g_Star_RatingA[i] = 0;
			g_Star_LastScoreB[i] = 0;
			g_Star_BestScoreB[i] = 0;
			g_Star_RatingB[i] = 0;
			g_Star_LastScoreC[i] = 0;
			g_Star_BestScoreC[i] = 0;
			g_Star_RatingC[i] = 0;
			g_Star_LastScoreD[i] = 0;
			g_Star_BestScoreD[i] = 0;
			g_Star_RatingD[i] = 0;
			g_Star_LastScoreE[i] = 0;
			g_Star_BestScoreE[i] = 0;
			g_Star_RatingE[i] = 0;
		}
		SaveJewelStar();
	}

	/**
	 * Reads in exactly the order SaveConfig writes: one int, three booleans, five ints. Changing
	 * either order or the types alone corrupts every field after the change.
	 */
	private static void LoadConfig() {
		BuffIdx = 0;
		Buff = Config_Buff;
		g_GameVersion = LoadInt();
		g_SoundStatus = LoadBln();
		g_MusicStatus = LoadBln();
		g_ShakeStatus = LoadBln();
		g_PlayProgress = LoadInt();
		g_RateFlag = LoadInt();
		g_Equip1Num = LoadInt();
		g_Equip2Num = LoadInt();
		g_Equip3Num = LoadInt();
		// Applies the loaded switches to the audio system at once, so loading also changes
		// playback state.
		Gbd.audio.setSoundEnable(g_SoundStatus);
		Gbd.audio.setMusicEnable(g_MusicStatus);
	}

	private static void SaveConfig() {
		BuffIdx = 0;
		Buff = Config_Buff;
		SaveInt(g_GameVersion);
		SaveBln(g_SoundStatus);
		SaveBln(g_MusicStatus);
		SaveBln(g_ShakeStatus);
		SaveInt(g_PlayProgress);
		SaveInt(g_RateFlag);
		SaveInt(g_Equip1Num);
		SaveInt(g_Equip2Num);
		SaveInt(g_Equip3Num);
	}

	/**
	 * Walks 40 records of 15 ints, in the order SaveLevel writes, consuming all 2400 bytes of
	 * Level_Buff.
	 */
	private static void LoadLevel() {
		BuffIdx = 0;
		Buff = Level_Buff;
		for (int i = 0; i < LEVELMAX; i++) {
			g_LastScoreA[i] = LoadInt();
			g_BestScoreA[i] = LoadInt();
			g_RatingA[i] = LoadInt();
			g_LastScoreB[i] = LoadInt();
			g_BestScoreB[i] = LoadInt();
			g_RatingB[i] = LoadInt();
			g_LastScoreC[i] = LoadInt();
			g_BestScoreC[i] = LoadInt();
			g_RatingC[i] = LoadInt();
			g_LastScoreD[i] = LoadInt();
			g_BestScoreD[i] = LoadInt();
			g_RatingD[i] = LoadInt();
			g_LastScoreE[i] = LoadInt();
			g_BestScoreE[i] = LoadInt();
			g_RatingE[i] = LoadInt();
		}
	}
	
	/**
	 * Same record layout as LoadLevel but over 60 levels and the star arrays, consuming all 3600
	 * bytes of JewelStar_Buff.
	 */
	private static void LoadJewelStar() {
		BuffIdx = 0;
		Buff = JewelStar_Buff;
		for (int i = 0; i < STAR_LEVELMAX; i++) {
			g_Star_LastScoreA[i] = LoadInt();
			g_Star_BestScoreA[i] = LoadInt();
			g_Star_RatingA[i] = LoadInt();
			g_Star_LastScoreB[i] = LoadInt();
			g_Star_BestScoreB[i] = LoadInt();
			g_Star_RatingB[i] = LoadInt();
			g_Star_LastScoreC[i] = LoadInt();
			g_Star_BestScoreC[i] = LoadInt();
			g_Star_RatingC[i] = LoadInt();
			g_Star_LastScoreD[i] = LoadInt();
			g_Star_BestScoreD[i] = LoadInt();
			g_Star_RatingD[i] = LoadInt();
			g_Star_LastScoreE[i] = LoadInt();
			g_Star_BestScoreE[i] = LoadInt();
			g_Star_RatingE[i] = LoadInt();
		}
	}

	/**
	 * Interleaves by level: the three values of world A for level i come first, then those of B
	 * through E, before level i+1 starts.
	 */
	private static void SaveLevel() {
		BuffIdx = 0;
		Buff = Level_Buff;

		for (int i = 0; i < LEVELMAX; i++) {
			SaveInt(g_LastScoreA[i]);
			SaveInt(g_BestScoreA[i]);
			SaveInt(g_RatingA[i]);
			SaveInt(g_LastScoreB[i]);
			SaveInt(g_BestScoreB[i]);
			SaveInt(g_RatingB[i]);
			SaveInt(g_LastScoreC[i]);
			SaveInt(g_BestScoreC[i]);
			SaveInt(g_RatingC[i]);
			SaveInt(g_LastScoreD[i]);
			SaveInt(g_BestScoreD[i]);
			SaveInt(g_RatingD[i]);
			SaveInt(g_LastScoreE[i]);
			SaveInt(g_BestScoreE[i]);
			SaveInt(g_RatingE[i]);
		}
	}
	
	private static void SaveJewelStar() {
		BuffIdx = 0;
		Buff = JewelStar_Buff;

		for (int i = 0; i < STAR_LEVELMAX; i++) {
			SaveInt(g_Star_LastScoreA[i]);
			SaveInt(g_Star_BestScoreA[i]);
			SaveInt(g_Star_RatingA[i]);
			SaveInt(g_Star_LastScoreB[i]);
			SaveInt(g_Star_BestScoreB[i]);
			SaveInt(g_Star_RatingB[i]);
			SaveInt(g_Star_LastScoreC[i]);
			SaveInt(g_Star_BestScoreC[i]);
			SaveInt(g_Star_RatingC[i]);
			SaveInt(g_Star_LastScoreD[i]);
			SaveInt(g_Star_BestScoreD[i]);
			SaveInt(g_Star_RatingD[i]);
			SaveInt(g_Star_LastScoreE[i]);
			SaveInt(g_Star_BestScoreE[i]);
			SaveInt(g_Star_RatingE[i]);
		}
	}

	/**
	 * Stores the low byte first. For example, 1001 is 0x000003E9 and becomes the bytes E9, 03, 00,
	 * 00. Negative values keep their two's-complement bytes.
	 */
	private static void SaveInt(int Data) {
		byte a = (byte) (Data & 0x00ff);
		byte b = (byte) ((Data >> 8) & 0x00ff);
		byte c = (byte) ((Data >> 16) & 0x00ff);
		byte d = (byte) ((Data >> 24) & 0x00ff);

		Buff[BuffIdx++] = a;
		Buff[BuffIdx++] = b;
		Buff[BuffIdx++] = c;
		Buff[BuffIdx++] = d;
	}

	/**
	 * One byte per boolean: 1 for true and 0 for false.
	 */
	private static void SaveBln(boolean Data) {
		if (Data)
			Buff[BuffIdx++] = 1;
		else
			Buff[BuffIdx++] = 0;
	}

	/**
	 * Reassembles the four bytes written by SaveInt. Masking with 0xff stops sign extension, so
	 * byte 0xE9 counts as 233 rather than -23.
	 */
	private static int LoadInt() {

		byte a = Buff[BuffIdx++];
		byte b = Buff[BuffIdx++];
		byte c = Buff[BuffIdx++];
		byte d = Buff[BuffIdx++];

		return (a & 0xff) | (b & 0xff) << 8 | (c & 0xff) << 16 | (d & 0xff) << 24;
	}

	private static boolean LoadBln() {
		boolean Data;
		// Only a byte equal to 1 reads as true; any other value reads as false.
		if (Buff[BuffIdx++] == 1)
			Data = true;
		else
			Data = false;
		return Data;
	}
	
	/**
	 * Output of AdjustStage: the world index and the stage within that world.
	 */
	private static int m_WorldIdx;
	private static int m_Stage;
	
	/**
	 * Needs a network connection; without one it records that in CCAd.m_IsNetWorkAvailable and
	 * sends nothing. At most one report goes out per call, since a successful send returns at
	 * once.
	 */
	private static void SendPlayerProgress() {

		CCAd.m_IsNetWorkAvailable = true;

		if (!CCWebConn.isNetWorkAvailable(activity)) {
			CCAd.m_IsNetWorkAvailable = false;
			return;
		}

		// getWorldLevelMax, and through it AdjustStage and chkStageWillOpen, branch on g_GameMode,
		// so the mode set here decides how many levels each world has.
		CCGame.g_GameMode = CCDEF.MODE_JEWELSSTAR;

		boolean Result;

		// With 60 levels per world, overall stage 55 maps to world 0, stage 55.
		AdjustStage(55);
		Result = chkStageWillOpen(m_WorldIdx, m_Stage);
		if (Result) {
			// 65536 is bit 16 of g_PlayProgress; the report is skipped if that bit is already set.
			if (SendPlayerProgressSub(
					65536,
					CCHomeAds.HostHeadUrl
							+ "/w/BasCount/cust1?pd="))
				return;
		}

		// With 60 levels per world, 115 minus 60 leaves world 1, stage 55.
		AdjustStage(115);
		Result = chkStageWillOpen(m_WorldIdx, m_Stage);
		if (Result) {
			// 131072 is bit 17, a separate one-time flag for the second report.
			if (SendPlayerProgressSub(
					131072,
					CCHomeAds.HostHeadUrl
							+ "/w/BasCount/cust2?pd="))
				return;
		}
	}
	
	/**
	 * Returns true and sets the flag bit when that bit was clear, sending Str followed by the
	 * package name. The new bit stays in memory until UpdataData saves it.
	 */
	public static boolean SendPlayerProgressSub(int Flag, String Str) {
		boolean result = false;
		
		if ((g_PlayProgress & Flag) != Flag) {
			result = true;
			
			g_PlayProgress = g_PlayProgress | Flag;
			
			Activity activity = (Activity) Gbd.app;
			CCWebConn.connectServer(activity, Str + activity.getPackageName());
		}
		
		return result;
	}
	
	/**
	 * Converts an overall stage number into a world and a stage by subtracting each world's level
	 * count in turn. With 40 levels per world, 55 gives world 1, stage 15. A value below the first
	 * world's count, including a negative one, stays in world 0 unchanged.
	 */
	public static void AdjustStage(int Val){
		int Max=0;
		m_Stage = Val;
		m_WorldIdx=0; 
		while(true){
			// getWorldLevelMax returns 40 or 60 for every index, so the loop always ends.
			Max = getWorldLevelMax(m_WorldIdx);
			if (m_Stage < Max)
				break;
			
			m_Stage -= Max;
			m_WorldIdx++;
		}
	}
	
	public final static int NODEMAX = 6;

	public final static int NODE_1 = 1;
	public final static int NODE_2 = 2;
	public final static int NODE_3 = 4;
	public final static int NODE_4 = 8;
	public final static int NODE_5 = 16;
	public final static int NODE_6 = 32;
	
	/**
	 * Powers of two, one bit per node, so that the entries can be combined in one int.
	 */
	public final static int NODETBL[] = {NODE_1, NODE_2, NODE_3, NODE_4, NODE_5, NODE_6};
	public final static int POSTBL[] = {20, 40, 70, 100, 120, 160};
	
	public final static int GAMEVERSIONNUM = 1001;
	
	/**
	 * These equal the element counts of their matching arrays.
	 */
	public final static int BESTSCOREA = LEVELMAX;
	public final static int BESTSCOREB = LEVELMAX;
	public final static int BESTSCOREC = LEVELMAX;
	public final static int BESTSCORED = LEVELMAX;
	public final static int BESTSCOREE = LEVELMAX;

	public final static int LASTSCOREA = LEVELMAX;
	public final static int LASTSCOREB = LEVELMAX;
	public final static int LASTSCOREC = LEVELMAX;
	public final static int LASTSCORED = LEVELMAX;
	public final static int LASTSCOREE = LEVELMAX;

	public final static int RATTINGA = LEVELMAX;
	public final static int RATTINGB = LEVELMAX;
	public final static int RATTINGC = LEVELMAX;
	public final static int RATTINGD = LEVELMAX;
	public final static int RATTINGE = LEVELMAX;
	
	public final static int STAR_BESTSCOREA = STAR_LEVELMAX;
	public final static int STAR_BESTSCOREB = STAR_LEVELMAX;
	public final static int STAR_BESTSCOREC = STAR_LEVELMAX;
	public final static int STAR_BESTSCORED = STAR_LEVELMAX;
	public final static int STAR_BESTSCOREE = STAR_LEVELMAX;

	public final static int STAR_LASTSCOREA = STAR_LEVELMAX;
	public final static int STAR_LASTSCOREB = STAR_LEVELMAX;
	public final static int STAR_LASTSCOREC = STAR_LEVELMAX;
	public final static int STAR_LASTSCORED = STAR_LEVELMAX;
	public final static int STAR_LASTSCOREE = STAR_LEVELMAX;

	public final static int STAR_RATTINGA = STAR_LEVELMAX;
	public final static int STAR_RATTINGB = STAR_LEVELMAX;
	public final static int STAR_RATTINGC = STAR_LEVELMAX;
	public final static int STAR_RATTINGD = STAR_LEVELMAX;
	public final static int STAR_RATTINGE = STAR_LEVELMAX;

	/**
	 * One stored value per setting.
	 */
	public final static int GAMEVERSION = 1;
	public final static int SOUNDSTATUS = 1;
	public final static int MUSICSTATUS = 1;
	public final static int SHAKESTATUS = 1;
	public final static int PLAYPROGRESS = 1;
	public final static int RATEFLAG = 1;
	public final static int EQUIP1NUM = 1;
	public final static int EQUIP2NUM = 1;
	public final static int EQUIP3NUM = 1;
	
	public static String HTTPTBL[] = {"/w/BasCount/cust1?pd=",
		"/w/BasCount/cust2?pd=",
		"/w/BasCount/cust3?pd=",
		"/w/BasCount/cust4?pd=",
		"/w/BasCount/cust5?pd=",
		"/w/BasCount/cust6?pd="};
	
	/**
	 * Values stored in g_RateFlag through UpDataUseRate.
	 */
	public final static int RATE_WAIT = 0;
	public final static int RATE_RATE = 1;
	public final static int RATE_LATER = 2;
	public final static int RATE_NOSHOW = 3;
	
	public static void UpDataUseRate(int RateFlag){
		g_RateFlag = RateFlag;
	}
	
	/**
	 * Applies to the current mode and CCGame.g_SelWord. The last score is always overwritten,
	 * while the best score and the rating only ever rise. An unmatched world leaves everything
	 * unchanged, and stage must be a valid index for the chosen array.
	 */
	public static void UpDataStage(int stage, int Scores, int Rating){
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				g_LastScoreA[stage] = Scores;
				if (g_BestScoreA[stage] < Scores)
					g_BestScoreA[stage] = Scores;
				if (g_RatingA[stage] < Rating)
					g_RatingA[stage] = Rating;
				break;
			case CCDEF.SEL_WORDB:
				g_LastScoreB[stage] = Scores;
				if (g_BestScoreB[stage] < Scores)
					g_BestScoreB[stage] = Scores;
				if (g_RatingB[stage] < Rating)
					g_RatingB[stage] = Rating;
				break;
			case CCDEF.SEL_WORDC:
				g_LastScoreC[stage] = Scores;
				if (g_BestScoreC[stage] < Scores)
					g_BestScoreC[stage] = Scores;
				if (g_RatingC[stage] < Rating)
					g_RatingC[stage] = Rating;
				break;
			case CCDEF.SEL_WORDD:
				g_LastScoreD[stage] = Scores;
				if (g_BestScoreD[stage] < Scores)
					g_BestScoreD[stage] = Scores;
				if (g_RatingD[stage] < Rating)
					g_RatingD[stage] = Rating;
				break;
			case CCDEF.SEL_WORDE:
				g_LastScoreE[stage] = Scores;
				if (g_BestScoreE[stage] < Scores)
					g_BestScoreE[stage] = Scores;
				if (g_RatingE[stage] < Rating)
					g_RatingE[stage] = Rating;
				break;
			}
		}
		else{
			switch (CCGame.g_SelWord) {
			case CCDEF.SEL_WORDA:
				g_Star_LastScoreA[stage] = Scores;
				if (g_Star_BestScoreA[stage] < Scores)
					g_Star_BestScoreA[stage] = Scores;
				if (g_Star_RatingA[stage] < Rating)
					g_Star_RatingA[stage] = Rating;
				break;
			case CCDEF.SEL_WORDB:
				g_Star_LastScoreB[stage] = Scores;
				if (g_Star_BestScoreB[stage] < Scores)
					g_Star_BestScoreB[stage] = Scores;
				if (g_Star_RatingB[stage] < Rating)
					g_Star_RatingB[stage] = Rating;
				break;
			case CCDEF.SEL_WORDC:
				g_Star_LastScoreC[stage] = Scores;
				if (g_Star_BestScoreC[stage] < Scores)
					g_Star_BestScoreC[stage] = Scores;
				if (g_Star_RatingC[stage] < Rating)
					g_Star_RatingC[stage] = Rating;
				break;
			case CCDEF.SEL_WORDD:
				g_Star_LastScoreD[stage] = Scores;
				if (g_Star_BestScoreD[stage] < Scores)
					g_Star_BestScoreD[stage] = Scores;
				if (g_Star_RatingD[stage] < Rating)
					g_Star_RatingD[stage] = Rating;
				break;
			case CCDEF.SEL_WORDE:
				g_Star_LastScoreE[stage] = Scores;
				if (g_Star_BestScoreE[stage] < Scores)
					g_Star_BestScoreE[stage] = Scores;
				if (g_Star_RatingE[stage] < Rating)
					g_Star_RatingE[stage] = Rating;
				break;
			}
		}
	}
	
	/**
	 * Counts levels whose last score is nonzero, so a level played to a score of 0 is not counted.
	 * An unmatched world index returns 0.
	 */
	public static int getPlayedCount(int WorldIdx) {
		int Count = 0;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (WorldIdx) {
			case CCDEF.SEL_WORDA:
				for (int i = 0; i < LEVELMAX; i++)
					if (g_LastScoreA[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDB:
				for (int i = 0; i < LEVELMAX; i++)
					if (g_LastScoreB[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDC:
				for (int i = 0; i < LEVELMAX; i++)
					if (g_LastScoreC[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDD:
				for (int i = 0; i < LEVELMAX; i++)
					if (g_LastScoreD[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDE:
				for (int i = 0; i < LEVELMAX; i++)
					if (g_LastScoreE[i] != 0)
						Count++;
				break;
			}
		} else {
			switch (WorldIdx) {
			case CCDEF.SEL_WORDA:
				for (int i = 0; i < STAR_LEVELMAX; i++)
					if (g_Star_LastScoreA[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDB:
				for (int i = 0; i < STAR_LEVELMAX; i++)
					if (g_Star_LastScoreB[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDC:
				for (int i = 0; i < STAR_LEVELMAX; i++)
					if (g_Star_LastScoreC[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDD:
				for (int i = 0; i < STAR_LEVELMAX; i++)
					if (g_Star_LastScoreD[i] != 0)
						Count++;
				break;
			case CCDEF.SEL_WORDE:
				for (int i = 0; i < STAR_LEVELMAX; i++)
					if (g_Star_LastScoreE[i] != 0)
						Count++;
				break;
			}
		}
		return Count;
	}

	/**
	 * An unmatched SelWord falls to the default branch and reads world A.
	 */
	public static int getLastScores(int SelWord, int stage) {
		int LastScores = 0;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (SelWord) {
			default: 
				LastScores=g_LastScoreA[stage];
				break;
			case CCDEF.SEL_WORDB:
				LastScores=g_LastScoreB[stage];
				break;
			case CCDEF.SEL_WORDC:
				LastScores=g_LastScoreC[stage];
				break;
			case CCDEF.SEL_WORDD:
				LastScores=g_LastScoreD[stage];
				break;
			case CCDEF.SEL_WORDE:
				LastScores=g_LastScoreE[stage];
				break;
			}
		}
		else{
			switch (SelWord) {
			default: 
				LastScores=g_Star_LastScoreA[stage];
				break;
			case CCDEF.SEL_WORDB:
				LastScores=g_Star_LastScoreB[stage];
				break;
			case CCDEF.SEL_WORDC:
				LastScores=g_Star_LastScoreC[stage];
				break;
			case CCDEF.SEL_WORDD:
				LastScores=g_Star_LastScoreD[stage];
				break;
			case CCDEF.SEL_WORDE:
				LastScores=g_Star_LastScoreE[stage];
				break;
			}
		}
		
		return LastScores;
		
	}
	
	/**
	 * Reads the world from CCGame.g_SelWord rather than from a parameter, unlike getLastScores;
	 * unmatched values read world A.
	 */
	public static int getBestScores(int stage){
		int BestScores = 0;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (CCGame.g_SelWord) {
			default: 
				BestScores=g_BestScoreA[stage];
				break;
			case CCDEF.SEL_WORDB:
				BestScores=g_BestScoreB[stage];
				break;
			case CCDEF.SEL_WORDC:
				BestScores=g_BestScoreC[stage];
				break;
			case CCDEF.SEL_WORDD:
				BestScores=g_BestScoreD[stage];
				break;
			case CCDEF.SEL_WORDE:
				BestScores=g_BestScoreE[stage];
				break;
			}
		}
		else{
			switch (CCGame.g_SelWord) {
			default: 
				BestScores=g_Star_BestScoreA[stage];
				break;
			case CCDEF.SEL_WORDB:
				BestScores=g_Star_BestScoreB[stage];
				break;
			case CCDEF.SEL_WORDC:
				BestScores=g_Star_BestScoreC[stage];
				break;
			case CCDEF.SEL_WORDD:
				BestScores=g_Star_BestScoreD[stage];
				break;
			case CCDEF.SEL_WORDE:
				BestScores=g_Star_BestScoreE[stage];
				break;
			}
		}
		return BestScores;
	}

	/**
	 * Uses the same world selection as getBestScores.
	 */
	public static int getRating(int stage){
		int Rating = 0;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (CCGame.g_SelWord) {
			default:
				Rating = g_RatingA[stage];
				break;
			case CCDEF.SEL_WORDB:
				Rating = g_RatingB[stage];
				break;
			case CCDEF.SEL_WORDC:
				Rating = g_RatingC[stage];
				break;
			case CCDEF.SEL_WORDD:
				Rating = g_RatingD[stage];
				break;
			case CCDEF.SEL_WORDE:
				Rating = g_RatingE[stage];
				break;
			}	
		}
		else{
			switch (CCGame.g_SelWord) {
			default:
				Rating = g_Star_RatingA[stage];
				break;
			case CCDEF.SEL_WORDB:
				Rating = g_Star_RatingB[stage];
				break;
			case CCDEF.SEL_WORDC:
				Rating = g_Star_RatingC[stage];
				break;
			case CCDEF.SEL_WORDD:
				Rating = g_Star_RatingD[stage];
				break;
			case CCDEF.SEL_WORDE:
				Rating = g_Star_RatingE[stage];
				break;
			}
		}
		return Rating;
	}
	
	/**
	 * Sums the ratings over every level of the world. With ratings of 0 to 3, as the field comment
	 * gives, world A in the gem journey mode totals at most 120.
	 */
	public static int getWorldRatingNum(int WorldIdx) {
		int RatingNum=0;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (WorldIdx) {
			case CCDEF.SEL_WORDA:
				for (int i = 0; i < LEVELMAX; i++) 
					RatingNum=RatingNum+g_RatingA[i];
				break;
			case CCDEF.SEL_WORDB:
				for (int i = 0; i < LEVELMAX; i++) 
					RatingNum=RatingNum+g_RatingB[i];
				break;
			case CCDEF.SEL_WORDC:
				for (int i = 0; i < LEVELMAX; i++) 
					RatingNum=RatingNum+g_RatingC[i];
				break;
			case CCDEF.SEL_WORDD:
				for (int i = 0; i < LEVELMAX; i++) 
					RatingNum=RatingNum+g_RatingD[i];
				break;
			case CCDEF.SEL_WORDE:
				for (int i = 0; i < LEVELMAX; i++) 
					RatingNum=RatingNum+g_RatingE[i];
				break;
			}
		} else {
			switch (WorldIdx) {
			case CCDEF.SEL_WORDA:
				for (int i = 0; i < STAR_LEVELMAX; i++) 
					RatingNum=RatingNum+g_Star_RatingA[i];
				break;
			case CCDEF.SEL_WORDB:
				for (int i = 0; i < STAR_LEVELMAX; i++) 
					RatingNum=RatingNum+g_Star_RatingB[i];
				break;
			case CCDEF.SEL_WORDC:
				for (int i = 0; i < STAR_LEVELMAX; i++) 
					RatingNum=RatingNum+g_Star_RatingC[i];
				break;
			case CCDEF.SEL_WORDD:
				for (int i = 0; i < STAR_LEVELMAX; i++) 
					RatingNum=RatingNum+g_Star_RatingD[i];
				break;
			case CCDEF.SEL_WORDE:
				for (int i = 0; i < STAR_LEVELMAX; i++) 
					RatingNum=RatingNum+g_Star_RatingE[i];
				break;
			}
		}
		
		return RatingNum;
	}
	
	/**
	 * Starts at LEVELMAX, so the gem journey branch gives 40 for any index. The other branch gives
	 * 60 for every index through its default.
	 */
	public static int getWorldLevelMax(int WorldIdx) {
		int LevelMax = LEVELMAX;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
			switch (WorldIdx) {
			case CCDEF.SEL_WORDA:
				LevelMax = LEVELMAX;
				break;
			case CCDEF.SEL_WORDB:
				LevelMax = LEVELMAX;
				break;
			case CCDEF.SEL_WORDC:
				LevelMax = LEVELMAX;
				break;
			case CCDEF.SEL_WORDD:
				LevelMax = LEVELMAX;
				break;
			case CCDEF.SEL_WORDE:
				LevelMax = LEVELMAX;
				break;
			}
		}
		else{
			switch (WorldIdx) {
			default:
				LevelMax = STAR_LEVELMAX;
				break;
			case CCDEF.SEL_WORDB:
				LevelMax = STAR_LEVELMAX;
				break;
			case CCDEF.SEL_WORDC:
				LevelMax = STAR_LEVELMAX;
				break;
			case CCDEF.SEL_WORDD:
				LevelMax = STAR_LEVELMAX;
				break;
			case CCDEF.SEL_WORDE:
				LevelMax = STAR_LEVELMAX;
				break;
			
			}
		}
		return LevelMax;
	}
	
	/**
	 * A stage is open if it has a nonzero last score. Otherwise it is open when at most four of
	 * stages 0 to Stage, counting itself, have a last score of 0. For example, stage 5 with stages
	 * 0 and 1 played counts four unplayed stages (2 to 5) and opens, while stage 6 in that case
	 * counts five and stays closed.
	 */
	public static boolean chkStageWillOpen(int WorldIdx, int Stage) {
		boolean result = false;
		
		// Stages at or beyond the world's level count are always closed, which also keeps the
		// array reads below in range.
		if (Stage < getWorldLevelMax(WorldIdx)) {
			if(getLastScores(WorldIdx, Stage)!=0)
				result = true;
			else {
				if (Stage < getWorldLevelMax(WorldIdx)) {
					// open when at most 4 stages up to this one are unplayed
					int Count = 0;
					for (int i = 0; i <= Stage; i++) 
						if (getLastScores(WorldIdx, i) == 0)
							Count++;
					
					if (Count <= 4)
						result = true;
				}
			}
		}
		
		return result;
	}
}
