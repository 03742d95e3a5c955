package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Terminaisons de ligne
 */
public enum LineCap {
	/**
	 * Line end shapes: butt, rounded or square.
	 */
	BUTT, ROUNDED, SQUARE
}
