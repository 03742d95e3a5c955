/*
 * Corner shapes where stroke segments meet, passed to Painter.createStroke.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

public enum StrokeJoin {
	MITER, ROUND, BEVEL
}
