/*
 * Pen style that turns width, cap, join, miter limit and dash pattern into settings on the
 * painter's shared Paint. The six-argument constructor builds the DashPathEffect once from the
 * dash style, and applyToPaint copies everything onto painter.paint. release drops that effect, so
 * later applications draw solid.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/* package */class DashedStroke extends AlphaStrokeBase {
	private static final String DEBUG_MESSAGE;

	final Painter painter;
	protected double width      = 1;

	protected StrokeCap   cap        = StrokeCap.SQUARE;
	protected DashStyle   dashStyle  = DashStyle.CONTINUOUS;
	protected StrokeJoin  join       = StrokeJoin.MITER;

	protected float			miterLimit = 10;

	protected PathEffect pathEffect = null;

	public DashedStroke(final Painter painter,final double width)
	{
		super(painter);
		this.painter = painter;
		this.width = width;
	}

	public DashedStroke(final Painter painter, final double width, final  StrokeCap cap,
				 final  StrokeJoin join, final  float miterLimit,final DashStyle dash)
	{
		super(painter);
		this.painter = painter;
		this.width = width;
		this.cap = cap;
		this.join = join;
		this.miterLimit = miterLimit;
		this.dashStyle = dash;



		// Each array alternates drawn and skipped lengths in pixels, phase 0: {18,6} draws 18 then
		// skips 6, a 24-pixel period.
		switch(dashStyle)
		{
			case    DASH:
				pathEffect = new DashPathEffect(new float[]{18,6}, 0);
				break;

			case    DOT:
				pathEffect = new DashPathEffect(new float[]{3,6}, 0);
				break;

			case    DASH_DOT:
				pathEffect = new DashPathEffect(new float[]{3,3}, 0);
				break;

			case    DASH_DOT_DOT:
				pathEffect = new DashPathEffect(new float[]{9,6,3,6}, 0);
				break;

			case    DASH_DASH_DOT:
				pathEffect = new DashPathEffect(new float[]{9,3,3,3,3,3}, 0);
				break;

			// These keep pathEffect null; any other value is reported through DebugLog.fail and
			// also keeps it null.
			case    CONTINUOUS:
			case    INVISIBLE:
				break;
			default:
				DebugLog.fail(DEBUG_MESSAGE);
				break;
		}
	}


	@Override
	public StrokeCap getCap() {
		return cap;
	}

	@Override
	public void release() {
		pathEffect = null;
	}

	@Override
	public DashStyle getDashStyle() {
		return dashStyle;
	}

	@Override
	public void applyToPaint()
	{
		// FLAT maps to BUTT, and SQUARE or any other cap becomes SQUARE; joins fall back to MITER
		// the same way.
		switch(cap)
		{
			case FLAT:
				painter.paint.setStrokeCap(Paint.Cap.BUTT);
				break;
			case ROUND:
				painter.paint.setStrokeCap(Paint.Cap.ROUND);
				break;
			case SQUARE:
			default:
				painter.paint.setStrokeCap(Paint.Cap.SQUARE);
				break;
		}
		switch(join)
		{
			case BEVEL:
				painter.paint.setStrokeJoin(Paint.Join.BEVEL);
				break;
			case ROUND:
				painter.paint.setStrokeJoin(Paint.Join.ROUND);
				break;
			case MITER:
			default:
				painter.paint.setStrokeJoin(Paint.Join.MITER);
				break;
		}
		// Widths up to 1.0 become 0, which Android draws as a one-pixel hairline whatever the
		// canvas scale; 2.5 stays 2.5.
		final double sWidth = width <= 1.0?0:width;
		painter.paint.setStrokeWidth((float)sWidth);
		painter.paint.setStrokeMiter(miterLimit);
		painter.paint.setPathEffect(pathEffect);
		// Clearing the shader stops a pattern or gradient left on the shared Paint by a fill from
		// colouring the line.
		painter.paint.setShader(null);
		painter.paint.setAlpha(this.alpha);
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public StrokeJoin getJoin() {
		return join;
	}

	static
	{
		DEBUG_MESSAGE = decodeChars(toCharArrayFixed(""));
	}

	private static char[] toCharArrayFixed(String s)
	{
		char[] tmpChars = s.toCharArray();
		if(tmpChars.length == 1)
		{
			tmpChars[0] ^= 80;
		}
		return tmpChars;
	}

	private static String decodeChars(char _str[])
	{
		int xorC;
		for(int i = 0, max = _str.length;max>i;i++)
		{
			switch(i%5)
			{
			case 0:
				xorC = 52;
				break;
			case 1:
				xorC = 52;
				break;
			case 2:
				xorC = 112;
				break;
			case 3:
				xorC = 65;
				break;
			default:
				xorC = 80;
				break;
			}
			_str[i]^=xorC;
		}
		return new String(_str).intern();
	}
}
