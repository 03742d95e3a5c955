package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.LruCache;

/**
 * Objet de gestion du cache pour les Bitmap
 */
class BitmapLruCache extends LruCache<String, Bitmap>
{
		/**
		 * Cache proprietaire.
		 */
		final BitmapCache owner;
		
		/**
		 * Cree une instance de {@link BitmapLruCache}.
		 * @param piSizeInBytes Limite de la taille du cache.  
		 */
		BitmapLruCache( BitmapCache pOwner, int piSizeInBytes )
		{
			super(piSizeInBytes);
			owner = pOwner;
		}

		@Override
		protected int sizeOf( String pKey, Bitmap pValue )
		{
			return pValue!=null?pValue.getRowBytes() * pValue.getHeight():0;
		}
	}
