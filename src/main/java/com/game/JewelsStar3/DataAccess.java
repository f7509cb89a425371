/*
 * Keeps at most one output stream and one input stream open, both opened through the Activity.
 * read and write use these streams, so each call must come after a successful open and before the
 * matching close. write and close only print their errors, while read throws.
 */
package com.game.JewelsStar3;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Context;

/**
 * One save file in the app's private storage. Each open tells whether it succeeded; read and
 * write then work on that file until it is closed.
 */
public class DataAccess {
	private FileOutputStream mOut;
	private FileInputStream mIn;

	public boolean OpenOutFile(Activity activity, String name) {
		try {
			mOut = activity.openFileOutput(name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void write(byte[] Buff) {
		try {
			mOut.write(Buff);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseOutputFile() {
		try {
			mOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean OpenInputFile(Activity activity, String name) {
		try {
			mIn = activity.openFileInput(name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void read(byte[] Buff) throws IOException {
		int Len = 0;
		// A single read may return fewer bytes than asked for, so the loop runs until the buffer
		// is full; reading a 10-byte buffer from an 8-byte file throws once the first 8 bytes are
		// in.
		while (Len < Buff.length) {
			int n = mIn.read(Buff, Len, Buff.length - Len);
			if (n < 0)
				throw new IOException("save file is short");
			Len += n;
		}
	}

	public void CloseInputFile() {
		try {
			mIn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
