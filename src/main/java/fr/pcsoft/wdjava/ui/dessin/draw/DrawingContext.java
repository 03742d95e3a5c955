/*
 * Holds the current pen, fill, fill mode and font element for drawing, plus one saved copy of
 * mode, pen and fill that saveState and restoreState move according to SAVE_* bit flags.
 * updateStroke and updateFill keep the held style when it already matches the request and
 * otherwise ask a StyleFactory for a new one. Repeated identical settings therefore keep the same
 * objects.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

import fr.pcsoft.wdjava.ui.font.FontElement;

/**
 * Contexte de dessin.<br>
 * Cette classe permet de sauvegarder les paramètres de dessins (style de contour/remplissage) afin de les réutiliser dans une opération de dessin.
 */

public class DrawingContext {

	/**
	 * Combinable bits: SAVE_STROKE | SAVE_FILL = 6 saves or restores pen and fill but not the
	 * mode.
	 */
	public final static int SAVE_MODE	= 1 << 0;
	public final static int SAVE_STROKE = 1 << 1;
	public final static int SAVE_FILL   = 1 << 2;
	public final static int SAVE_EXTRA  = 1 << 3;
	private FontElement currentElement       = null;
	private double             penWidth             = 0;
	private int                fillMode             = 0;
	private StrokeStyle        stroke               = null;
	private FillPaint          fill                 = null;
	private int                savedMode            = -9999;
	private StrokeStyle        savedStroke          = null;
	private FillPaint          savedFill            = null;

	public DrawingContext()
	{
		super();
	}

	public final double getPenWidth() {
		return penWidth;
	}

	public final void setPenWidth(final double _pPenWidth) {
		this.penWidth = _pPenWidth;
	}

	public final StrokeStyle getStroke() {
		return stroke;
	}

	public final void setStroke(final StrokeStyle _pStroke) {
		this.stroke = _pStroke;
	}

	public final FillPaint getFill() {
		return fill;
	}

	public final void setFill(final FillPaint _pFill) {
		this.fill = _pFill;
	}

	/**
	 * Every call overwrites all three saved values. A part whose flag is absent becomes -9999 or
	 * null, and restoring it later writes that value back.
	 */
	public void saveState(final int _flags) {
		if ((_flags & SAVE_MODE) == SAVE_MODE) {
			savedMode = fillMode;
		}
		else
		{
			savedMode = -9999;
		}
		if ((_flags & SAVE_STROKE) == SAVE_STROKE) {
			savedStroke = stroke;
		}
		else
		{
			savedStroke = null;
		}
		if ((_flags & SAVE_FILL) == SAVE_FILL) {
			savedFill = fill;
		}
		else
		{
			savedFill = null;
		}
	}
	public final int getFillMode() {
		return fillMode;
	}

	public void setFillMode(final int _pFillMode) {
		this.fillMode = _pFillMode;
	}

	public void restoreState(final int _flags) {
		if ((_flags & SAVE_MODE) == SAVE_MODE) {
			fillMode = savedMode;
		}
		if ((_flags & SAVE_STROKE) == SAVE_STROKE) {
			stroke = savedStroke;
		}
		if ((_flags & SAVE_FILL) == SAVE_FILL) {
			fill = savedFill;
		}
	}

	/**
	 * Releases current and saved styles and clears the element; fillMode and penWidth keep their
	 * values.
	 */
	public void reset() {
		currentElement = null;
		if (stroke != null) {
			stroke.release();
			stroke = null;
		}
		if (fill != null) {
			fill.release();
			fill = null;
		}
		if (savedStroke != null) {
			savedStroke.release();
			savedStroke = null;
		}
		if (savedFill != null) {
			savedFill.release();
			savedFill = null;
		}
	}

	public final <T extends FontElement> void setElement(final T _element) {
		this.currentElement = _element;
	}
	public final <T extends FontElement> T getElement() {
		return (T)this.currentElement ;
	}

	public final void updateStroke(final double _penWidth,final StrokeCap _strokeCap,final DashStyle _dashStyle,final StrokeJoin _strokeJoin,
								   final StyleFactory _pFactory)
	{
		// With INVISIBLE and no pen yet, stroke stays null. Otherwise a new pen is requested when
		// none exists or when width, cap, dash or join differs, with width compared as an exact
		// double.
		if((_dashStyle != DashStyle.INVISIBLE) || (this.stroke != null))
		{
			if(this.stroke == null
					|| this.stroke.getWidth() != _penWidth
					|| this.stroke.getCap() !=  _strokeCap
					|| this.stroke.getDashStyle() != _dashStyle
					|| this.stroke.getJoin() != _strokeJoin)
			{
				this.stroke = _pFactory.createStroke(_penWidth , _dashStyle , _strokeCap , _strokeJoin);
			}
		}
	}

	public final void updateFill(final int _color,final int _alpha,final StyleFactory _pFactory)
	{
		// Reuses the fill only if it is a ColorFill with the same alpha and colour; any other fill
		// type is replaced.
		if(this.fill == null
				|| !(this.fill instanceof ColorFill)
				|| (this.fill.getAlpha() != _alpha)
				|| (_color !=  ((ColorFill)this.fill).getColor()))
		{
			this.fill = _pFactory.createFill(_color,_alpha);
		}
	}
}
