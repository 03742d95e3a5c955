package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Erreur de lecture ou de construction d'un document SVG
 */
public class SvgException extends Exception {

  /**
   * Raised for SVG parse errors.
   */
  public SvgException( final String message ) {
    super( message );
  }
}
