package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Contexte de dessin d'un texte : surface et état de peinture courant
 */
class TextRenderer {
  Canvas canvas;
  final State state = new State();

  /**
   * État de peinture courant
   */
  static final class State {
    /**
     * Defaults: fill on, stroke off, visible.
     */
    PaintState style = new PaintState();
    boolean hasFill = true;
    boolean hasStroke = false;
    final Paint fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
    final Paint strokePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
  }
}
