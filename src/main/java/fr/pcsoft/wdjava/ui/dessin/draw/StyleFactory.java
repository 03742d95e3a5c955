package fr.pcsoft.wdjava.ui.dessin.draw;

/**
 * Fabrique des styles de contour et de remplissage.
 */
public interface StyleFactory {
	/**
	 * Width and styles of the outline used by Painter.drawLine.
	 */
	StrokeStyle createStroke(double width, DashStyle dashStyle, StrokeCap cap, StrokeJoin join);

	FillPaint createFill(int color, int alpha);
}
