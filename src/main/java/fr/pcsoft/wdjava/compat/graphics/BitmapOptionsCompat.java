package fr.pcsoft.wdjava.compat.graphics;

import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.exception.ContextException;

/**
 * Options de décodage des images
 */
public final class BitmapOptionsCompat {
	/**
	 * A single instance is enough because setMutable only writes to the options it is given.
	 */
	private static final BitmapOptionsCompat instance = new BitmapOptionsCompat();

	public static BitmapOptionsCompat getInstance() {
		return instance;
	}

	/**
	 * Demande un Bitmap décodé mutable ou non.
	 */
	public void setMutable(BitmapFactory.Options options, boolean mutable) throws ContextException {
		options.inMutable = mutable;
	}
}
