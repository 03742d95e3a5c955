/*
 * Creates a ScaledBitmapDrawable for each bitmap, all sharing the fit and alignment flags given to
 * the constructor.
 */
package fr.pcsoft.wdjava.ui.image.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ScaledDrawableFactory implements DrawableFactory {
	private long flags  = 0;
	
	public ScaledDrawableFactory(long flags) {
		this.flags = flags;
	}
	
	@Override
	public Drawable createDrawable(Bitmap bitmap) {
		return new ScaledBitmapDrawable(bitmap,this.flags);
	}
	
}
