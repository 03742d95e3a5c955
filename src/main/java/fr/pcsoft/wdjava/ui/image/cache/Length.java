package fr.pcsoft.wdjava.ui.image.cache;

/**
 * Longueur SVG (valeur et unité)
 */
public class Length extends NumberValue {

  public Length( final float value, final LengthUnit unit ) {
    super( value, unit );
  }

  /**
   * Convertit la longueur en pixels.
   *
   * @param density Résolution (points par pouce)
   * @return Longueur en pixels
   */
  public final float resolve( final float density ) {
    final float value = getValue();
    // A unitless number is taken as pixels.
    if( getUnit() == null ) return value;
    switch( getUnit() ) {
      case in:
        // For example, 1 in at 160 dpi gives 160 px, and 10 mm gives about 63 px.
        return value * density;
      case cm:
        return value * density / 2.54f;
      case mm:
        return value * density / 25.4f;
      case pt:
        return value * density / 72f;
      case pc:
        return value * density / 6f;
      case em:
        // em and ex use fixed sizes of 16 and 8 px, whatever the font.
        return value * 16f;
      case ex:
        return value * 8f;
      default:
        // px and percent come back unchanged.
        return value;
    }
  }
}
