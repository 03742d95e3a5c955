/*
 * Background task that returns a mutable copy of a bitmap in the given pixel configuration.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.util.AsyncTaskBase;

/**
 * Copie mutable d'un Bitmap
 */
final class BitmapCopier extends AsyncTaskBase<Bitmap> {
	private final Bitmap source;
	private final Bitmap.Config config;

	BitmapCopier(Bitmap source, Bitmap.Config config) {
		this.source = source;
		this.config = config;
	}

	@Override
	public Bitmap call() {
		// The true argument requests a mutable copy; Bitmap.copy returns null when the conversion
		// is not supported.
		return source.copy(config, true);
	}
}
