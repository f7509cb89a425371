/*
 * Drives the launch and the menu through the real activity, reading the results from CCGame's
 * scene and mode statics, from Gbd.audio's flags, from the save files in the activity's files
 * directory, and from Robolectric's record of started activities. Scene 2 is the splash, 3 the
 * menu, 4 the world select, 5 the level select and 6 play. The recreate test checks that a rebuilt
 * activity runs through the splash again and works the same.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.LandeTo.API.MoreGames;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.sromku.simple.fb.SimpleFacebook;
import com.telvofen.plugin.FbApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launch and the menu, through the real main. */
public class MenuTest extends GameDriver {
	/** FbApplication configures Facebook; the splash loads the saves and opens the menu only after 3 s. */
	@Test
	public void splashLoadsSavesAndOpensMenuAfterThreeSeconds() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof FbApplication);
		assertNotNull(SimpleFacebook.getConfiguration());
		// Scene 2, the splash, shows at once.
		main activity = start();
		assertEquals(2, CCGame.g_GameScene);
		run(1000);
		// faded in: the splash's background and its mark in the middle show
		Bitmap shown = screen();
		// The corner pixel is not black, and it differs from the centre, where the mark sits.
		assertNotEquals(Color.BLACK, shown.getPixel(10, 10));
		assertNotEquals(shown.getPixel(10, 10), shown.getPixel(240, 400));
		// At 2.8 s the splash still shows.
		run(1800);
		assertEquals(2, CCGame.g_GameScene);
		// LoadData ends by saving what it loaded: the three save files are there
		assertEquals(CCSave.CONFIG_SIZE, new File(activity.getFilesDir(), "Config.ini").length());
		assertEquals(CCSave.LEVEL_SIZE, new File(activity.getFilesDir(), "Level.ini").length());
		assertEquals(CCSave.JEWELSTAR_SIZE, new File(activity.getFilesDir(), "JewelStar.ini").length());
		// The menu appears within another 0.5 s, a little past the 3 s mark.
		assertTrue(waitFor(3, 500));
	}

	/** A main rebuilt while the game's process lives on (a configuration change during play, then on the world select) starts again, and its menu, world select and play work as before. */
	@Test
	public void recreatedMainStartsAndPlaysAgain() {
		startToMenu();
		toPlay();
		// Rebuilt during play, the activity goes back through the splash to the menu.
		controller.recreate();
		assertEquals(2, CCGame.g_GameScene);
		assertTrue(waitFor(3, 10000));
		run(300);
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		// A second rebuild, this time on the world select.
		controller.recreate();
		assertTrue(waitFor(3, 10000));
		run(300);
		toPlay();
	}

	/** Menu: Gem Journey, world A, level 1, then a second of play. */
	private void toPlay() {
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		tap(240, 340);
		assertTrue(waitFor(5, 2000));
		run(500);
		tap(90, 180);
		assertTrue(waitFor(6, 2000));
		run(1000);
		assertEquals(6, CCGame.g_GameScene);
	}

	/** Gem Journey opens the world select in mode 2, Jewels Star in mode 1. */
	@Test
	public void modeButtonsOpenWorldSelectInTheirMode() {
		startToMenu();
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		assertEquals(2, CCGame.g_GameMode);
		// Back from the world select returns to the menu; Jewels Star's button sits 100 px below
		// Gem Journey's.
		back();
		assertTrue(waitFor(3, 2000));
		run(300);
		tap(240, 480);
		assertTrue(waitFor(4, 2000));
		assertEquals(1, CCGame.g_GameMode);
	}

	/** The sound and music toggles turn the audio settings off and on again. */
	@Test
	public void soundAndMusicTogglesFlipAudioSettings() {
		startToMenu();
		// The starting flags are recorded, so the test holds whichever way they were set.
		boolean sound = Gbd.audio.getSoundEnable(), music = Gbd.audio.getMusicEnable();
		tap(430, 610);
		run(400);
		assertEquals(!sound, Gbd.audio.getSoundEnable());
		tap(430, 680);
		run(400);
		assertEquals(!music, Gbd.audio.getMusicEnable());
		// The music toggle leaves the sound flag alone.
		assertEquals(!sound, Gbd.audio.getSoundEnable());
		tap(430, 610);
		run(400);
		tap(430, 680);
		run(400);
		// A second tap of each toggle restores both flags.
		assertEquals(sound, Gbd.audio.getSoundEnable());
		assertEquals(music, Gbd.audio.getMusicEnable());
	}

	/** More games starts the MoreGames screen. */
	@Test
	public void moreGamesStartsMoreGamesScreen() {
		main activity = startToMenu();
		tap(240, 580);
		run(400);
		// Robolectric records the started intent rather than opening the screen.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), started.getComponent().getClassName());
		// The game stays on the menu scene.
		assertEquals(3, CCGame.g_GameScene);
	}

	/** Back on the menu saves the current settings and closes the game. */
	@Test
	public void backSavesSettingsAndExits() throws Exception {
		// the sound on, as in a new process
		CCSave.g_SoundStatus = true;
		main activity = startToMenu();
		File config = new File(activity.getFilesDir(), "Config.ini");
		// The sound is saved as on before the toggle turns it off.
		assertEquals(1, Files.readAllBytes(config.toPath())[4]);
		tap(430, 610);
		run(400);
		// The toggle alone does not close the game.
		assertFalse(activity.isFinishing());
		back();
		run(1000);
		assertTrue(activity.isFinishing());
		// byte 4 is the sound flag, right after the version
		assertEquals(0, Files.readAllBytes(config.toPath())[4]);
	}
}
