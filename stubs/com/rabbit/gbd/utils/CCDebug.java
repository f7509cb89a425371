// Stands in for the com.rabbit.gbd engine: its debug switch (the stand-in has no debug output).
package com.rabbit.gbd.utils;

public class CCDebug {
	private static boolean debugEnabled;

	public static void SetDebugEn(boolean enabled) {
		debugEnabled = enabled;
	}
}
