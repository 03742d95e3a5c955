package fr.pcsoft.wdjava.core.util;

import android.os.StrictMode;

public class StrictModeHelper {
	/**
	 * Autorise toutes les opérations sur le thread courant (aucun contrôle StrictMode)
	 */
	public final static void permitAllThreads() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
