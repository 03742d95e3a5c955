package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.RenderOptions;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Rendu d'un document SVG (confié à AndroidSVG)
 */
final class ImageDecoder {

  /**
   * Dessine le document dans une image de la taille donnée.
   */
  static Bitmap rasterize( final ImageNode image, final int width, final int height ) {
    // Width and height must be positive; otherwise createBitmap throws.
    final Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
    final RectF size = taille( image );
    final Canvas canvas = new Canvas( bitmap );
    // Maps the document size onto the bitmap. For example, a 100x50 document drawn into 200x100 is
    // scaled by 2 on each axis.
    canvas.scale( width / size.width(), height / size.height() );
    image.svg.renderToCanvas( canvas, new RenderOptions().viewPort( 0, 0, size.width(), size.height() ) );
    return bitmap;
  }

  /**
   * Taille du document à la densité de l'écran.
   */
  private static RectF taille( final ImageNode image ) {
    // Physical units resolve at the screen's dpi.
    return image.computeBounds( WDAppManager.getResources().getDisplayMetrics().densityDpi );
  }

  /**
   * Enregistre le document sous forme vectorielle, à sa taille.
   */
  static Picture vectorize( final ImageNode image ) {
    final RectF size = taille( image );
    // Rounds to whole pixels: 99.6 becomes 100.
    return image.svg.renderToPicture( Math.round( size.width() ), Math.round( size.height() ) );
  }
}
