/*
 * Creates stroke and fill styles and draws lines onto a CanvasTarget's canvas. Every drawLine call
 * reuses one anti-aliased Paint and reconfigures it from the drawing context's stroke and fill.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

import android.graphics.Paint;

import fr.pcsoft.wdjava.ui.color.WDColorUtil;

/**
 * Dessine sur une cible avec les styles d'un contexte de dessin.
 */
public class Painter implements StyleFactory {
	final CanvasTarget target;
	/**
	 * Shared by every drawLine call. A setting that a call does not overwrite carries over from
	 * the previous call, such as the colour when the fill is not a ColorFill.
	 */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Painter(final CanvasTarget target) {
		this.target = target;
	}

	@Override
	public StrokeStyle createStroke(final double width, final DashStyle dashStyle, final StrokeCap cap, final StrokeJoin join) {
		return new DashedStroke(this, width, cap, join, 10, dashStyle);
	}

	public StrokeStyle createStroke(final double width) {
		return new DashedStroke(this, width);
	}

	@Override
	public FillPaint createFill(final int color, final int alpha) {
		return new SolidFill(color, alpha);
	}

	/**
	 * An alpha of 255 makes the fill fully opaque.
	 */
	public FillPaint createFill(final int color) {
		return createFill(color, 255);
	}

	/**
	 * Trace une ligne avec le contour du contexte (rien s'il n'en a pas ou s'il est invisible), de la couleur de son remplissage.
	 */
	public void drawLine(final int x1, final int y1, final int x2, final int y2, final DrawingContext context) {
		final StrokeStyle stroke = context.getStroke();
		// A missing stroke or an INVISIBLE dash style draws nothing and leaves the shared paint as
		// it was.
		if (stroke == null || stroke.getDashStyle() == DashStyle.INVISIBLE) return;
		stroke.applyToPaint();
		paint.setStyle(Paint.Style.STROKE);
		final FillPaint fill = context.getFill();
		if (fill instanceof ColorFill) {
			// The fill colour is read as 0xBBGGRR: 0x0000FF becomes 0xFFFF0000 (opaque red).
			// setAlpha then replaces the alpha byte, so an alpha of 128 gives 0x80FF0000.
			paint.setColor(WDColorUtil.toAndroidColor(((ColorFill) fill).getColor()));
			paint.setAlpha(fill.getAlpha());
		}
		target.canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/**
	 * Holds a fixed colour and alpha pair; release has nothing to free.
	 */
	private static final class SolidFill implements ColorFill {
		private final int color;
		private final int alpha;

		SolidFill(final int color, final int alpha) {
			this.color = color;
			this.alpha = alpha;
		}

		@Override
		public int getColor() {
			return color;
		}

		@Override
		public int getAlpha() {
			return alpha;
		}

		@Override
		public void release() {
		}
	}
}
