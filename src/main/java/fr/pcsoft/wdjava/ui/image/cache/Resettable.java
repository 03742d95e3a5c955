package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Interface pour réinitialiser les données associées à un élément.
 */
interface Resettable {
  /**
   * Valeur indiquant une valeur non définie
   */
  NumberValue UNSET = new NumberValue( -1, null );
  /**
   * Valeur zéro
   */
  NumberValue ZERO = new NumberValue( 0, null );

  /**
   * Réinitialise la valeur.
   */
  void reset();
}
