/*
 * A ProgressBar that first paints a translucent grey rounded rectangle over its whole area and
 * then draws the usual spinner on top. It keeps a reference to the DrawableLoadTask that created
 * it.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;

class ProgressOverlay extends ProgressBar
{
	final DrawableLoadTask owner;
	
	private Paint		fillPaint;
	private RectF		bounds;

	ProgressOverlay(DrawableLoadTask _owner,Context _context, AttributeSet _attrs, int _defStyleAttr)
	{
		super(_context, _attrs, _defStyleAttr);
		owner = _owner;
		fillPaint = new Paint();
		fillPaint.setColor(0xFF888888);
		// Set after setColor, this replaces the colour's full alpha, leaving the fill at 80/255,
		// about 31% opaque.
		fillPaint.setAlpha(80);
		fillPaint.setStyle(Paint.Style.FILL);
		bounds = new RectF();
	}


	@Override
	protected synchronized void onDraw(Canvas _canvas)
	{
		// The bounds are refreshed on every draw so size changes apply, and the one RectF is
		// reused instead of allocated while drawing.
		bounds.set(0, 0, getWidth(), getHeight());
		float _round = ImageUtils.toPixels(5);
		_canvas.drawRoundRect(bounds, _round, _round, fillPaint);
		super.onDraw(_canvas);
	}
	
	
}
