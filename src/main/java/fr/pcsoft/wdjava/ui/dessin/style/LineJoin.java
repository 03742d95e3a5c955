package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Jointures de ligne
 */
public enum LineJoin {
	/**
	 * Line corner joins: miter, round or bevel.
	 */
	MITER, ROUND, BEVEL
}
