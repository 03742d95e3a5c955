package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.Matrix;

/**
 * Transformation appliquée à un élément
 */
final class Transform {
  final Matrix matrix;

  Transform( final Matrix matrix ) {
    this.matrix = matrix;
  }
}
