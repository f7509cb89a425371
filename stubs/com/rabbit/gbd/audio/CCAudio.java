// Stands in for the com.rabbit.gbd engine's sound: no sound device is rebuilt, so it only keeps
// the enable flags, the music volumes and which music each channel plays.
package com.rabbit.gbd.audio;

import android.util.SparseArray;

public class CCAudio {
	private boolean soundEnable = true;
	private boolean musicEnable = true;
	private final SparseArray<String> music = new SparseArray<>();
	private final SparseArray<Float> musicVolume = new SparseArray<>();

	public void init(int musicChannels, int soundChannels, int sounds) {
		// Nothing to size: the stand-in plays nothing.
	}

	public void loadSound(String config, int id) {
		// No sound is read.
	}

	public void playSound(int channel, int sound, boolean loop, float rate, float volume) {
		// No sound device.
	}

	public void setSoundEnable(boolean enable) {
		soundEnable = enable;
	}

	public boolean getSoundEnable() {
		return soundEnable;
	}

	public void setMusicEnable(boolean enable) {
		musicEnable = enable;
	}

	public boolean getMusicEnable() {
		return musicEnable;
	}

	public void playMusic(int channel, String path, boolean loop) {
		if (musicEnable)
			music.put(channel, path);
	}

	public void stopMusic(int channel) {
		music.remove(channel);
	}

	public void setMusicVolume(int channel, float volume) {
		musicVolume.put(channel, volume);
	}
}
