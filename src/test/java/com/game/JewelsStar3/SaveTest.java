/*
 * Checks CCSave's persistence and its unlock rule. Values set in CCSave's static fields are
 * written by UpdataData to three private files and to copies in an external folder. LoadData, or
 * the next start of main, reads them back. If the private files are gone or short, the external
 * copy is read instead, and files of another version are read but left unwritten. chkStageWillOpen
 * is checked directly against prepared score tables for both game modes.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Saving, loading and unlocking stages (CCSave). */
public class SaveTest extends GameDriver {
	/**
	 * The same three names are used in the private folder and in the external folder, as saveFiles
	 * reads them.
	 */
	private static final String[] FILES = { "Config.ini", "Level.ini", "JewelStar.ini" };

	/** The sound setting and a level's best score and stars come back in the next main, from the private files, then from the external copy once those are gone. */
	@Test
	public void settingsAndScoresComeBackAfterRestart() {
		// the sound on, as in a new process
		CCSave.g_SoundStatus = true;
		// This tap must turn the sound off: restartAndCheck sets it on before each start and
		// expects the loaded files to turn it off again.
		main first = startToMenu();
		tap(430, 610);
		run(400);
		// world B, level 6 finished with 4321 points and 3 stars
		CCGame.g_SelWord = 1;
		CCSave.UpDataStage(5, 4321, 3);
		// Put back to the first world so the next start does not begin in world B.
		CCGame.g_SelWord = 0;
		back();
		run(1000);
		// The back from the menu must finish the activity before the process is torn down for the
		// restart.
		assertTrue(first.isFinishing());
		controller.pause().stop().destroy();
		restartAndCheck();
		// deleteFile returns true only for a file that existed, so this also proves all three
		// private files were written; the second restart can then only read the external copy.
		for (String name : FILES)
			assertTrue(first.deleteFile(name));
		restartAndCheck();
	}

	/**
	 * Starts main, checks the sound and world B's index 5, then destroys the activity so the next
	 * start is a fresh one.
	 */
	private void restartAndCheck() {
		// on again, so that only the files can turn it off
		CCSave.g_SoundStatus = true;
		startToMenu();
		assertFalse(Gbd.audio.getSoundEnable());
		CCGame.g_SelWord = 1;
		assertEquals(4321, CCSave.getBestScores(5));
		assertEquals(3, CCSave.getRating(5));
		CCGame.g_SelWord = 0;
		controller.pause().stop().destroy();
	}

	/** Rule: a stage is open when played, or when at most 4 stages up to it are unplayed; none past the world's level count. */
	@Test
	public void stageOpensFromPlayedCountAndLastScore() {
		// Mode 2 is Gem Journey, whose tables are g_LastScoreA and g_LastScoreB; clearing both
		// makes every stage unplayed.
		CCGame.g_GameMode = 2;
		Arrays.fill(CCSave.g_LastScoreA, 0);
		Arrays.fill(CCSave.g_LastScoreB, 0);
		// With nothing played, index 3 has four unplayed stages up to it (0 to 3) and is open;
		// index 4 has five and is locked.
		assertTrue(CCSave.chkStageWillOpen(0, 3));
		assertFalse(CCSave.chkStageWillOpen(0, 4));
		// With 0 and 1 played, index 5 has four unplayed (2 to 5) and opens; index 6 has five and
		// stays locked.
		CCSave.g_LastScoreA[0] = CCSave.g_LastScoreA[1] = 10;
		assertTrue(CCSave.chkStageWillOpen(0, 5));
		assertFalse(CCSave.chkStageWillOpen(0, 6));
		// each world counts its own stages
		assertFalse(CCSave.chkStageWillOpen(1, 5));
		// a stage with a last score is open whatever lies before it
		CCSave.g_LastScoreA[30] = 10;
		assertTrue(CCSave.chkStageWillOpen(0, 30));
		// Gem Journey worlds have 40 stages, Jewels Star worlds 60
		Arrays.fill(CCSave.g_LastScoreA, 10);
		assertTrue(CCSave.chkStageWillOpen(0, 39));
		assertFalse(CCSave.chkStageWillOpen(0, 40));
		// Mode 1 reads the g_Star_ tables instead, so filling them opens up to index 59 of its 60
		// stages.
		CCGame.g_GameMode = 1;
		Arrays.fill(CCSave.g_Star_LastScoreA, 10);
		assertTrue(CCSave.chkStageWillOpen(0, 59));
		assertFalse(CCSave.chkStageWillOpen(0, 60));
	}

	/** Rule: every setting and every score of both modes comes back from the saved bytes. */
	@Test
	public void saveFilesRoundTripEveryField() throws Exception {
		startToMenu();
		CCSave.g_SoundStatus = false;
		CCSave.g_MusicStatus = false;
		CCSave.g_ShakeStatus = false;
		// both progress bits already sent, so loading sends nothing more
		CCSave.g_PlayProgress = 0x30000 | 0x1234;
		CCSave.g_RateFlag = CCSave.RATE_LATER;
		CCSave.g_Equip1Num = 7;
		// A value with set bytes in several positions shows a wrong byte order or a truncation; -3
		// shows a lost sign.
		CCSave.g_Equip2Num = 0x01000203;
		CCSave.g_Equip3Num = -3;
		List<int[]> tables = scoreTables();
		int n = 1;
		for (int[] table : tables)
			for (int i = 0; i < table.length; i++, n++)
				table[i] = (n % 2 == 0 ? -n : n) * 70001;
		// Copies taken before saving are what the loaded tables are compared with.
		List<int[]> saved = new ArrayList<>();
		for (int[] table : tables)
			saved.add(table.clone());
		CCSave.UpdataData();
		CCSave.LoadData();
		// Files written by this version load with the current GAMEVERSIONNUM.
		assertEquals(CCSave.GAMEVERSIONNUM, CCSave.g_GameVersion);
		assertFalse(CCSave.g_SoundStatus || CCSave.g_MusicStatus || CCSave.g_ShakeStatus);
		// Loading also hands the sound and music settings to Gbd.audio.
		assertFalse(Gbd.audio.getSoundEnable() || Gbd.audio.getMusicEnable());
		assertEquals(0x30000 | 0x1234, CCSave.g_PlayProgress);
		assertEquals(CCSave.RATE_LATER, CCSave.g_RateFlag);
		assertEquals(7, CCSave.g_Equip1Num);
		assertEquals(0x01000203, CCSave.g_Equip2Num);
		assertEquals(-3, CCSave.g_Equip3Num);
		for (int t = 0; t < tables.size(); t++)
			assertArrayEquals(saved.get(t), tables.get(t));
	}

	/** The 30 score tables (last, best, rating of 5 worlds, for both modes). */
	private static List<int[]> scoreTables() throws Exception {
		// Every public int[] field whose name starts with g_ counts as a table. The 30 are three
		// kinds for five worlds in two modes. The size check fails if one is added or removed, so
		// the round trip always covers them all.
		List<int[]> tables = new ArrayList<>();
		for (Field field : CCSave.class.getFields())
			if (field.getType() == int[].class && field.getName().startsWith("g_"))
				tables.add((int[]) field.get(null));
		assertEquals(30, tables.size());
		return tables;
	}

	/** Rule: a short private file is passed over for the external copy. */
	@Test
	public void shortPrivateFileFallsBackToExternalCopy() throws Exception {
		main activity = startToMenu();
		CCSave.g_Equip1Num = 42;
		CCSave.UpDataStage(7, 555, 2);
		CCSave.UpdataData();
		// Config.ini is cut to 10 bytes and Level.ini emptied, while JewelStar.ini is left whole,
		// so the equipment count and the scores must come from the external copy.
		try (RandomAccessFile config = new RandomAccessFile(new File(activity.getFilesDir(), "Config.ini"), "rw")) {
			config.setLength(10);
		}
		try (RandomAccessFile level = new RandomAccessFile(new File(activity.getFilesDir(), "Level.ini"), "rw")) {
			level.setLength(0);
		}
		CCSave.LoadData();
		assertEquals(42, CCSave.g_Equip1Num);
		assertEquals(555, CCSave.getBestScores(7));
		assertEquals(2, CCSave.getRating(7));
	}

	/** Rule: save files of another version are read but never written over. */
	@Test
	public void otherVersionLeavesSaveFilesAlone() throws Exception {
		main activity = startToMenu();
		CCSave.UpDataStage(7, 555, 2);
		CCSave.UpdataData();
		File config = new File(activity.getFilesDir(), "Config.ini");
		byte[] bytes = Files.readAllBytes(config.toPath());
		bytes[0] = (byte) 0xE8; // version 1000, little-endian
		Files.write(config.toPath(), bytes);
		// Six files in a fixed order, taken after the version change and before loading, are the
		// baseline.
		List<byte[]> before = saveFiles(activity);
		CCSave.LoadData();
		assertEquals(1000, CCSave.g_GameVersion);
		assertEquals(555, CCSave.getBestScores(7));
		// 900 points and 3 stars beat the saved 555 and 2, so any write would change the bytes
		// compared below.
		CCSave.UpDataStage(7, 900, 3);
		CCSave.UpdataData();
		List<byte[]> after = saveFiles(activity);
		for (int i = 0; i < before.size(); i++)
			assertArrayEquals(before.get(i), after.get(i));
	}

	/** The private files, then the external copies. */
	private static List<byte[]> saveFiles(main activity) throws Exception {
		// Private files first, then the external ones, each in FILES order, so two calls compare
		// pairwise.
		File external = new File(Environment.getExternalStorageDirectory(), CCSave.FOLDER_NAME_SD);
		List<byte[]> files = new ArrayList<>();
		for (File folder : new File[] { activity.getFilesDir(), external })
			for (String name : FILES)
				files.add(Files.readAllBytes(new File(folder, name).toPath()));
		return files;
	}
}
