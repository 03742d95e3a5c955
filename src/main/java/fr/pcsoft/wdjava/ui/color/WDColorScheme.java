package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

/**
 * Jeu de couleurs courant de l'application.
 */
public class WDColorScheme {
	/**
	 * One shared scheme for the whole application.
	 */
	private static final WDColorScheme current = new WDColorScheme();

	public static WDColorScheme getCurrent() {
		return current;
	}

	/**
	 * @return la couleur par defaut du texte (couleur Android)
	 */
	public int getDefaultColor() {
		// Always black, whatever the scheme.
		return Color.BLACK;
	}
}
