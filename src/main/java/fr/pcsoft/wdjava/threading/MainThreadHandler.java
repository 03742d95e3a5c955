package fr.pcsoft.wdjava.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Gestionnaire de posts sur le thread principal.
 * 
 */
public class MainThreadHandler extends Handler {

	/**
	 * Constructeur d'un gestionnaire fixé sur le Looper du thread principal.
	 */
	public MainThreadHandler() {
		super(Looper.getMainLooper());
	}
}
