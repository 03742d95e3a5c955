/*
 * Drawable wrapping a recorded Picture, such as the one ImageDecoder.vectorize returns.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Image vectorielle dessinable
 */
public class PictureImage extends PictureDrawable {

  public PictureImage( final Picture picture ) {
    super( picture );
  }
}
