package fr.pcsoft.wdjava.ui.image.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Élément de l'arbre de rendu.<br>
 *
 */
public abstract class BaseNode implements ImageTreeNode {

  private static final String MESSAGE=decodeText( toKeyChars( "" ) );

  /**
   * Décode une chaîne chiffrée par XOR avec une clé cyclique.
   */
  private static String decodeText( char[] chars ) {
    int length = chars.length;
    for( int i = 0 ; length > i ; i++ ) {
      char c = chars[ i ];
      int key;
      switch( i % 5 ) {
        case 0:
          key = 47;
          break;
        case 1:
          key = 24;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 115;
          break;
      }
      chars[ i ] = (char) ( key ^ c );
    }
    return new String( chars ).intern();
  }

  private static char[] toKeyChars( String text) {
    char[] chars = text.toCharArray();
    if( chars.length == 1 ) chars[ 0 ] ^= (char) 115 ;
    return chars;
  }

  /**
   * Élément parent.<br>
   */
  private ParentNode parent;

  @Override
  public void reset() {
    parent = null;
  }

  /**
   * Définit l'élément parent.<br>
   *
   * @param nParent Parent
   */
  public void setParent( final ParentNode nParent )
        throws SvgException {
    DebugLog.assertTrue( parent == null, MESSAGE );
    parent = nParent;
  }

  /**
   * Obtient le document auquel appartient l'élément, en remontant les parents.<br>
   *
   * @return Document, ou `null` si l'élément n'est rattaché à aucun parent
   */
  @Override
  public ImageNode getRoot() {
    return parent != null ? parent.getRoot() : null;
  }

  /**
   * Obtient le parent.<br>
   *
   * @return Parent
   */
  public final ParentNode getParent() {
    return parent;
  }
}
