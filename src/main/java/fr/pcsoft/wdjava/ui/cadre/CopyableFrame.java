package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre dont chaque style garde sa propre copie.
 */
public interface CopyableFrame extends Frame {
	/**
	 * Each style keeps the returned frame as its own copy instead of sharing this one.
	 */
	Frame copy();
}
