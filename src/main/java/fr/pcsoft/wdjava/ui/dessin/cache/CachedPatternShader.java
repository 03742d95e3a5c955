/*
 * Bitmap shader for one hatch pattern that keeps its cache key for lookup. The pattern is rendered
 * once at construction by ShaderCache.drawPattern and tiled in both directions.
 */
package fr.pcsoft.wdjava.ui.dessin.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;

import fr.pcsoft.wdjava.ui.dessin.draw.CanvasTarget;

public class CachedPatternShader extends BitmapShader implements CacheEntry {
	final private long cacheKey;

	public CachedPatternShader(final long cacheKey,final int type, final int couleur) {
		super(renderPattern(type, couleur), TileMode.REPEAT, TileMode.REPEAT);
		this.cacheKey = cacheKey;
	}

	/**
	 * Static so it can run inside the super call; the pattern is drawn into a PATTERN_SIZE square
	 * bitmap (8 by 8) that the shader repeats.
	 */
	private static Bitmap renderPattern(final int type, final int couleur) {
		final Bitmap bmp = Bitmap.createBitmap(ShaderCache.PATTERN_SIZE,ShaderCache.PATTERN_SIZE, Bitmap.Config.ARGB_4444);

		final Canvas canvas = new Canvas(bmp);

		ShaderCache.drawPattern(new CanvasTarget(canvas,bmp), type, couleur);

		return bmp;
	}

	@Override
	public long getCacheKey() {
		return cacheKey;
	}

	@Override
	public void release() {

	}

}
