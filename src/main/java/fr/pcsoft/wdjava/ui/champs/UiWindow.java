package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Fenêtre, telle que la voient la persistance et les mises à jour depuis un autre thread.
 */
public interface UiWindow {
	/**
	 * WDFenetre returns the name the window was declared under.
	 */
	String getNomFenetre();

	/**
	 * @return vrai si la fenêtre est fermée et libérée.
	 */
	boolean isReleased();

	/**
	 * Exécute le traitement de mise à jour de l'interface de la fenêtre avec les paramètres donnés.
	 */
	void updateUI_WL(WDObjet[] params);
}
