package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Destination des segments d'un texte
 */
interface TextSink {
  /**
   * Called once for each piece of text to draw.
   */
  void drawSegment( String segment );
}
