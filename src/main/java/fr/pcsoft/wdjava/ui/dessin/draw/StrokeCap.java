/*
 * Line-end shapes a stroke can take, passed to Painter.createStroke.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

public enum StrokeCap {
	FLAT, ROUND, SQUARE
}
