/*
 * Turns one bitmap into a drawable; implementations decide how it is scaled or split.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
	public Drawable createDrawable(Bitmap image);
}
