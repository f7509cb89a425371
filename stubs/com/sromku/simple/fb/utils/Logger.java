// Stands in for simple-facebook's Logger: only its debug switch, which the application sets.
package com.sromku.simple.fb.utils;

public class Logger {
	public static boolean DEBUG_WITH_STACKTRACE = false;
}
