/*
 * Vertical linear gradient that also carries its cache key. The colour runs from couleur1 at y 0
 * to couleur2 at y height and repeats beyond that, and release does nothing.
 */
package fr.pcsoft.wdjava.ui.dessin.cache;

import android.graphics.LinearGradient;

public class CachedGradient extends LinearGradient implements CacheEntry {
	final private long cacheKey;

	public CachedGradient(final long cacheKey,final int height,final int couleur1,final int couleur2)
	{
		super(0,0,0,height,couleur1,couleur2, TileMode.REPEAT);
		this.cacheKey = cacheKey;
	}

	@Override
	public long getCacheKey() {
		return cacheKey;
	}

	@Override
	public void release() {
	}

}
