/*
 * Builds hatch-pattern and gradient shaders and keeps the latest five in a ring of weak
 * references, so repeated requests with the same style reuse one object. Each obtain method hashes
 * its arguments into a long key and scans the ring with findCached. On a miss it builds the shader
 * for a supported type and records it with storeCached. drawPattern paints one tile and is called
 * by CachedPatternShader while it renders its bitmap.
 */
package fr.pcsoft.wdjava.ui.dessin.cache;

import fr.pcsoft.wdjava.ui.dessin.draw.CanvasTarget;
import fr.pcsoft.wdjava.ui.dessin.draw.DrawingContext;
import fr.pcsoft.wdjava.ui.dessin.draw.Painter;

import java.lang.ref.WeakReference;

public class ShaderCache {

	/**
	 *<p>
	 *Horizontale. 
	 *</p>
	 */
	public final static int HORIZONTAL = 0;
	/**
	 *<p>
	 *Verticale. 
	 *</p>
	 */
	public final static int VERTICAL = 1;
	/**
	 *<p>
	 *Antislash. 
	 *</p>
	 */
	public final static int BACKSLASH = 2;
	/**
	 *<p>
	 *Slash. 
	 *</p>
	 */
	public final static int SLASH = 3;
	/**
	 *<p>
	 *Quadrillage. 
	 *</p>
	 */
	public final static int GRID = 4;
	/**
	 *<p>
	 *Croisillon. 
	 *</p>
	 */
	public final static int CROSSHATCH = 5;
	/**
	 *<p>
	 *Dégradé. 
	 *</p>
	 */
	public final static int GRADIENT = 6;

	// Side of the square bitmap a pattern is drawn into
	final static int PATTERN_SIZE = 8;
	
	// Small ring of weakly referenced shaders, reused while still alive
	private static final int	CACHE_SIZE			= 5;
	@SuppressWarnings("rawtypes")
	private static WeakReference[]	cacheSlots			= new WeakReference[CACHE_SIZE];
	private static int				nextSlot			= 0;

	/**
	 * Mixes two ints into a key, e.g. hashPair(1, 5) = (1*31 + 1)*29 + 5 = 933.
	 */
	private final static long hashPair(final int _v1, final int _v2)
	{
		long hash = 1;
		hash = hash * 31 + _v1;
		hash = hash * 29 + _v2;
		return hash;
	}

	/**
	 * Same scheme over four ints, with multipliers 31, 29, 17 and 13.
	 */
	private final static long hashQuad(final int _v1, final int _v2, final int _v3, final int _v4) {
		long hash = 1;
		hash = hash * 31 + _v1;
		hash = hash * 29 + _v2;
		hash = hash * 17 + _v3;
		hash = hash * 13 + _v4;
		return hash;
	}

	/**
	 * Checks every slot, starting at the newest and walking forward modulo CACHE_SIZE (from slot
	 * 3: 3, 4, 0, 1, 2); collected shaders read as null and are skipped.
	 */
	private final static CacheEntry findCached(final long hash) {
		for (int i = 0; i < CACHE_SIZE; i++) {
			int slot = (nextSlot + i) % CACHE_SIZE;
			if (cacheSlots[slot] != null) {
				@SuppressWarnings("unchecked")
				CacheEntry cache = ((WeakReference<CacheEntry>) cacheSlots[slot]).get();
				if (cache != null && cache.getCacheKey() == hash) return cache;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private final static void storeCached(final CacheEntry e) {
		// Advances before writing, so after a store nextSlot names the newest entry. Starting from
		// 0, the first store lands in slot 1 and the fifth wraps to slot 0, replacing the oldest.
		if (++nextSlot >= CACHE_SIZE) {
			nextSlot = 0;
		}

		cacheSlots[nextSlot] = new WeakReference<CacheEntry>(e);
	}

	/**
	 * Draws one tile with a 1-wide stroke in couleur, through the centre (4 = PATTERN_SIZE / 2) or
	 * corner to corner, so repeated tiles line up. GRADIENT and unknown types draw nothing.
	 */
	public final static void drawPattern(final CanvasTarget canvasTarget,final int type, final int couleur) {
		final Painter painter = new Painter(canvasTarget);
		final DrawingContext context = new DrawingContext();
		context.setFillMode(couleur);
		context.setStroke(painter.createStroke(1));
		context.setFill(painter.createFill(couleur));
		switch (type) {
			case VERTICAL:
				painter.drawLine(PATTERN_SIZE / 2, 0, PATTERN_SIZE / 2, PATTERN_SIZE, context);
				break;

			case HORIZONTAL:
				painter.drawLine(0, PATTERN_SIZE / 2, PATTERN_SIZE, PATTERN_SIZE / 2, context);
				break;

			case GRID:
				painter.drawLine(0, PATTERN_SIZE / 2, PATTERN_SIZE, PATTERN_SIZE / 2, context);
				painter.drawLine(PATTERN_SIZE / 2, 0, PATTERN_SIZE / 2, PATTERN_SIZE, context);
				break;

			case BACKSLASH:
				painter.drawLine(0, 0, PATTERN_SIZE, PATTERN_SIZE, context);
				break;

			case SLASH:
				painter.drawLine(0,PATTERN_SIZE - 1, PATTERN_SIZE - 1, 0, context);
				break;

			case CROSSHATCH:
				painter.drawLine(0, 0, PATTERN_SIZE, PATTERN_SIZE, context);
				painter.drawLine(0, PATTERN_SIZE - 1, PATTERN_SIZE - 1, 0, context);
				break;
			default:
				break;
		}
	}

	/**
	 * Height is part of the key, so gradients that differ only in height are cached apart. Only
	 * GRADIENT builds an entry; other types return null and store nothing.
	 */
	public final static CacheEntry obtainShader(final int type,final int couleur1,final int couleur2,final int hauteurImage) {
		final long hash = hashQuad(type, couleur1,couleur2,hauteurImage);
		CacheEntry e = findCached(hash);
		if (e == null) {
			switch (type) {
				case GRADIENT:
					e = new CachedGradient(hash,hauteurImage, couleur1,couleur2);
					break;
			}
			if (e != null) {
				storeCached(e);
			}
		}
		return e;
	}

	public final static CachedPatternShader obtainPatternShader(final int type, final int couleur) {
		final long hash = hashPair(type, couleur);
		CacheEntry e = findCached(hash);
		CachedPatternShader patternShader = null;
		if (e != null) {
			patternShader = (CachedPatternShader) e;
		}
		else
		{
			// Only the six hatch types build a shader; GRADIENT or an unknown type returns null.
			switch (type) {
				case HORIZONTAL:
				case VERTICAL:
				case GRID:
				case BACKSLASH:
				case SLASH:
				case CROSSHATCH:
					e = new CachedPatternShader(hash,type, couleur);
					break;
			}

			if (e != null) {
				storeCached(e);
				patternShader = (CachedPatternShader) e;
			}
		}
		return patternShader;
	}

}
