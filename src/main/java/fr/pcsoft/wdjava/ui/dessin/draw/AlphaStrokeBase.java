/*
 * Base for strokes that holds their painter and an alpha clamped to 0–255, starting fully opaque;
 * e.g. setAlpha(300) stores 255.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

abstract class AlphaStrokeBase implements StrokeStyle {

	final Painter painter;

	protected int alpha;

	AlphaStrokeBase(final Painter painter)
	{
		this.painter = painter;
		this.alpha = 255;
	}

	@Override
	public void setAlpha(final int alpha) {
		this.alpha = Math.min(Math.max(0,alpha), 255);
	}

	@Override
	public int getAlpha() {
		return alpha;
	}


}
