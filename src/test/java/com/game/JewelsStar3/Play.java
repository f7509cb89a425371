/*
 * Launches the game and then either waits for the menu or replays the script file named by the
 * play system property, line by line, printing the scene, state, mode, world, stage and score
 * after the start and after each command. Commands act through GameDriver's frame, touch and
 * activity controls, so a script moves the game just as the tests do.
 */
package com.game.JewelsStar3;

import android.graphics.Bitmap;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Game.CCMaze;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The start: runs the real game and plays the script named by -Dplay=FILE, one command a line
 * (wait MS, tap X Y, drag X1 Y1 X2 Y2, back, pause, resume, shot FILE), printing the game's state
 * after each. Without a script it waits for the menu.
 */
public class Play extends GameDriver {
	@Test
	public void play() throws Exception {
		start();
		print("start");
		// With no property set, the default is empty and only the menu is reached.
		String script = System.getProperty("play", "");
		if (script.isEmpty()) {
			waitFor(3, 10000);
			run(500);
			print("menu");
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			// Words are split on whitespace; blank lines and lines starting with # are skipped.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			switch (w[0]) {
			case "wait": run(n(w[1])); break;
			case "tap": tap(n(w[1]), n(w[2])); break;
			// Screen coordinates, passed to touch as start and end points.
			case "drag": touch(n(w[1]), n(w[2]), n(w[3]), n(w[4])); break;
			case "back": back(); break;
			case "pause": controller.pause(); break;
			// One frame after resuming, so the printed state reflects the resume.
			case "resume": controller.resume(); run(50); break;
			case "shot": shot(w[1]); break;
			// An unknown command stops the whole run.
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
			print(line.trim());
		}
	}

	/**
	 * A word that is not a number throws NumberFormatException and ends the run.
	 */
	private static int n(String s) {
		return Integer.parseInt(s);
	}

	private void shot(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(String what) {
		System.out.println(what + ": scene " + CCGame.g_GameScene + ", state " + CCGame.g_CurState
				+ ", mode " + CCGame.g_GameMode + ", world " + CCGame.g_SelWord + ", stage "
				+ CCGame.g_GameStage + ", score " + CCMaze.m_GameScore);
	}
}
