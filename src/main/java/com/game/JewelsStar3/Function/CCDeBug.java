/*
 * Writes debug text or integers to the Android error log under the tag DEBUG.
 */
package com.game.JewelsStar3.Function;

import android.util.Log;

public class CCDeBug {
	
	public static void Log(String Str){
		Log.e("DEBUG",Str);
	}
	
	public static void Log(int Val) {
		Log.e("DEBUG",String.valueOf(Val));
	}
}
