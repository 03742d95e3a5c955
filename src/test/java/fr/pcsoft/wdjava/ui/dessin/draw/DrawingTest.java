/*
 * Sets pen attributes through a DrawingContext onto a Painter's Paint and checks that an invisible
 * dash style leaves an 8×8 bitmap untouched. It also checks that ShaderCache hands back one shader
 * instance for each pattern and colour, and that the shader paints in that colour.
 */
package fr.pcsoft.wdjava.ui.dessin.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.ui.dessin.cache.CachedPatternShader;
import fr.pcsoft.wdjava.ui.dessin.cache.ShaderCache;

/** R37 drawing primitives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
	@Test
	public void dashedPenAppliedAndHatchShaderObtained() {
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Painter painter = new Painter(new CanvasTarget(new Canvas(bmp), bmp));
		DrawingContext context = new DrawingContext();
		context.updateStroke(3, StrokeCap.ROUND, DashStyle.DASH, StrokeJoin.BEVEL, painter);
		// The assertions read painter.paint, so the stroke is pushed onto it with applyToPaint
		// before any check.
		context.getStroke().applyToPaint();
		assertTrue(painter.paint.getPathEffect() instanceof DashPathEffect);
		assertEquals(3f, painter.paint.getStrokeWidth(), 0);
		assertEquals(Paint.Cap.ROUND, painter.paint.getStrokeCap());
		assertEquals(Paint.Join.BEVEL, painter.paint.getStrokeJoin());

		// A new context, so the dashed width-3 stroke does not carry over into the invisible-pen
		// case.
		context = new DrawingContext();
		context.updateStroke(1, StrokeCap.FLAT, DashStyle.INVISIBLE, StrokeJoin.MITER, painter);
		context.updateFill(0xFF, 255, painter);
		painter.drawLine(0, 4, 8, 4, context);
		// Compared against a freshly created 8×8 bitmap in which every pixel is still transparent.
		assertTrue(bmp.sameAs(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))); // invisible pen: nothing drawn

		CachedPatternShader hatch = ShaderCache.obtainPatternShader(ShaderCache.CROSSHATCH, 0xFF);
		assertNotNull(hatch);
		// Asking again for the same pattern and colour returns the same cached instance.
		assertSame(hatch, ShaderCache.obtainPatternShader(ShaderCache.CROSSHATCH, 0xFF));
		Paint fill = new Paint();
		fill.setShader(hatch);
		new Canvas(bmp).drawPaint(fill);
		// drawPaint covers the whole bitmap, and the colour value 0xFF is expected to show as
		// Color.RED at (3,3).
		assertEquals(Color.RED, bmp.getPixel(3, 3)); // hatch in the asked colour
	}
}
