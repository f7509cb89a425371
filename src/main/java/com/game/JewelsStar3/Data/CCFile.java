/*
 * Keeps one output stream and one input stream in static fields, so only one file per direction is
 * open at a time. Init must run first to set the folder. Each successful WriteExFile or ReadExFile
 * is then followed by its buffer calls and its close. Errors inside the buffer and close calls are
 * printed and swallowed, so callers learn of trouble only from the boolean the open calls return.
 */
package com.game.JewelsStar3.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.os.Environment;

/**
 * The second copy of the save files, in a folder on external storage. ReadExFile and WriteExFile
 * open a file and tell whether they could; the buffer calls then work on it until it is closed.
 */
public class CCFile {
	private static File m_Folder;
	private static FileOutputStream m_Out;
	private static FileInputStream m_In;

	public static void Init(Context context, String Folder) {
		m_Folder = new File(Environment.getExternalStorageDirectory(), Folder);
		m_Folder.mkdirs();
	}

	public static boolean WriteExFile(String Name) {
		try {
			// FileOutputStream replaces any earlier contents of the file. If the folder could not
			// be made, the constructor throws and the method returns false.
			m_Out = new FileOutputStream(new File(m_Folder, Name));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void writeBuffer(byte[] Buff) {
		try {
			m_Out.write(Buff);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closewriteFile() {
		try {
			m_Out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean ReadExFile(String Name) {
		try {
			m_In = new FileInputStream(new File(m_Folder, Name));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void readBuffer(byte[] Buff) {
		try {
			int Len = 0, n = 0;
			// read may return fewer bytes than asked for, so this loops until Buff is full. At end
			// of file read returns -1, which stops the loop and leaves the rest of Buff as it was.
			while (Len < Buff.length && (n = m_In.read(Buff, Len, Buff.length - Len)) > 0)
				Len += n;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closeReadFile() {
		try {
			m_In.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
