/*
 * Bitmap image cache whose store ImageCache creates lazily.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.Cache;

/**
 * Cache de l'application relatif aux Bitmap 
 */
final class BitmapCache extends ImageCache<Bitmap>
{

	@Override
	protected Cache<String, Bitmap> createCache()
	{
		// Size budget is 10*1024*1024 = 10,485,760 bytes.
		return new BitmapLruCache(BitmapCache.this, 10*1024*1024);
	}
}
