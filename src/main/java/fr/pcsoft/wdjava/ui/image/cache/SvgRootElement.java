/*
 * Holds the root svg node of an image tree. It stores x, y, width and height as Length values and
 * viewBox as a rectangle, and forwards the version string to the ImageNode reached through
 * getRoot(). Its setters send attributes they do not handle to DebugLog.fail, and reset() clears
 * its own fields after the inherited reset has detached the children and paint state.
 */
package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément racine pour un document SVG.<br>
 */
public final class SvgRootElement
      extends ContainerShape {

  private static final String[] MESSAGES={decodeText( toKeyChars( "" ) ),
        decodeText( toKeyChars( "" ) ),
        decodeText( toKeyChars( "" ) ),
        decodeText( toKeyChars( "" ) ),
        decodeText( toKeyChars( "" ) )};

  /**
   * Décode une chaîne chiffrée par XOR avec une clé cyclique.
   */
  private static String decodeText( char[] chars ) {
    // Each character is XORed with a key picked by its index modulo 5; for index 7, 7 % 5 = 2
    // selects key 66. The result is interned, so equal decoded texts share one String instance.
    int length = chars.length;
    for( int i = 0 ; length > i ; i++ ) {
      char c = chars[ i ];
      int key;
      switch( i % 5 ) {
        case 0:
          key = 93;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 66;
          break;
        case 3:
          key = 41;
          break;
        default:
          key = 34;
          break;
      }
      chars[ i ] = (char) ( key ^ c );
    }
    return new String( chars ).intern();
  }

  private static char[] toKeyChars( String text) {
    char[] chars = text.toCharArray();
    // A one-character input is XORed with 34 here, then again with the index-0 key 93 in
    // decodeText; longer inputs pass through unchanged.
    if( chars.length == 1 ) chars[ 0 ] ^= (char) 34 ;
    return chars;
  }

  /**
   * Valeur de l'attribut y
   */
  Length yLength = null;
  /**
   * Valeur de l'attribut x
   */
  Length xLength = null;
  /**
   * Largeur
   */
  Length widthLength = null;
  /**
   * Hauteur
   */
  Length heightLength = null;
  /**
   * Boîte affichée
   */
  private RectF viewBox;

  @Override
  public void reset() {
    // The inherited reset runs first, dropping the parent, id, bounds, paint state and children.
    super.reset();
    viewBox = null;
    if( yLength != null ) {
      yLength.clear();
      yLength = null;
    }
    if( xLength != null ) {
      xLength.clear();
      xLength = null;
    }
    if( widthLength != null ) {
      widthLength.clear();
      widthLength = null;
    }
    if( heightLength != null ) {
      heightLength.clear();
      heightLength = null;
    }
  }

  @Override
  public void setAttribute( final AttributeName attribute,
                            final RectF value )
        throws SvgException {

    if( attribute == AttributeName.viewBox ) viewBox = value;
    else DebugLog.fail( MESSAGES[ 2 ] + attribute.name() );
  }

  @Override
  public void setAttribute( final AttributeName attribute,
                            final Length value )
        throws SvgException {

    switch( attribute ) {

      case y:
        yLength = value;
        break;

      case x:
        xLength = value;
        break;

      case width:
        widthLength = value;
        // The value is stored before the sign check, so a negative width is already kept in
        // widthLength when SvgException is thrown; zero is accepted.
        if( value.getValue() < 0 ) throw new SvgException( MESSAGES[ 1 ] );
        break;

      case height:
        heightLength = value;
        if( value.getValue() < 0 ) throw new SvgException( MESSAGES[ 0 ] );
        break;

      default:
        DebugLog.fail( MESSAGES[ 2 ] + attribute.name() );
        break;

    }
  }

  @Override
  public void setAttribute( final AttributeName attribute,
                            final String value )
        throws SvgException {

    if( attribute == AttributeName.version ) {
      // The version is forwarded only when this node is attached to a document whose root element
      // is this node; a detached node, or one that is not the document's root element, goes to
      // DebugLog.fail instead.
      final ImageNode root = getRoot();
      if( root != null ) {
        if( root.getRootElement() == this ) root.setVersion( value );
        else DebugLog.fail( MESSAGES[ 4 ] );
      } else DebugLog.fail( MESSAGES[ 3 ] );
    } else DebugLog.fail( MESSAGES[ 2 ] + attribute.name() );
  }

  /**
   * Pour obtenir la boîte de vue (zone affichée) de l'élément racine.
   *
   * @return Boîte de vue, ou `null`
   */
  public final RectF getViewBox() {
    return viewBox;
  }
}
