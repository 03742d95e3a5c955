package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Valeur numérique avec son unité éventuelle
 */
class NumberValue {
  private float value;
  private LengthUnit unit;

  NumberValue( final float value, final LengthUnit unit ) {
    this.value = value;
    this.unit = unit;
  }

  public final float getValue() {
    return value;
  }

  /**
   * Obtient l'unité, ou `null` pour un nombre sans unité.
   */
  public final LengthUnit getUnit() {
    return unit;
  }

  /**
   * Libère la valeur.
   */
  public void clear() {
    // Resets to a unitless zero.
    value = 0;
    unit = null;
  }
}
