package fr.pcsoft.wdjava.ui.dessin.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Cible de dessin : un Canvas et l'image dans laquelle il dessine.
 */
public class CanvasTarget {
	/**
	 * Package-private so that Painter can draw on it directly.
	 */
	final Canvas canvas;
	final Bitmap bitmap;

	public CanvasTarget(final Canvas canvas, final Bitmap bitmap) {
		this.canvas = canvas;
		this.bitmap = bitmap;
	}
}
