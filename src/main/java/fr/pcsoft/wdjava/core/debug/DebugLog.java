package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Traces de mise au point du runtime, vers le journal d'Android.
 */
public final class DebugLog {
	private static final String TAG = "DebugLog";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logError(String message) {
		Log.e(TAG, message);
	}

	public static void logError(String message, Throwable erreur) {
		Log.e(TAG, message, erreur);
	}

	/**
	 * Verifie une condition qui doit toujours etre vraie.
	 */
	public static void assertTrue(boolean condition, String message) {
		if (!condition) {
			// This only logs. Execution continues after a false condition.
			fail(message);
		}
	}

	/**
	 * Signale un cas qui ne doit jamais se produire.
	 */
	public static void fail(String message) {
		Log.wtf(TAG, message);
	}
}
