package fr.pcsoft.wdjava.device.screen;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Informations sur l'écran
 */
public final class ScreenInfo {
	/**
	 * Holds no state; every call reads the current display.
	 */
	private static final ScreenInfo instance = new ScreenInfo();

	public static ScreenInfo getInstance() {
		return instance;
	}

	/**
	 * Taille de l'écran en pixels.
	 * @param real true pour la taille physique entière, false pour la zone utilisable par l'application.
	 */
	public Point getScreenSize(boolean real) {
		// Read on each call, so a rotation or display change is reflected.
		Display display = ((WindowManager) WDAppManager.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		if (real) {
			// getRealSize includes the system bars; getSize excludes them.
			display.getRealSize(size);
		} else {
			display.getSize(size);
		}
		return size;
	}
}
