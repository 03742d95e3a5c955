package fr.pcsoft.wdjava.ui.dessin.draw;

/**
 * Style de remplissage.
 */
public interface FillPaint {
	/**
	 * From 0 to 255. Painter.createFill(color) uses 255, fully opaque.
	 */
	int getAlpha();

	/**
	 * SolidFill holds no resources, so its release does nothing.
	 */
	void release();
}
