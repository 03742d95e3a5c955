/*
 * Dash patterns for a stroke; Painter.drawLine draws nothing for INVISIBLE.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

public enum DashStyle {
	CONTINUOUS, DASH, DOT, DASH_DOT, DASH_DOT_DOT, DASH_DASH_DOT, INVISIBLE
}
