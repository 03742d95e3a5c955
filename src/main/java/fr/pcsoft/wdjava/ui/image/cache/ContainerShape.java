package fr.pcsoft.wdjava.ui.image.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Élément graphique considéré comme un conteneur.<br>
 * Peut contenir des éléments enfants
 */
abstract class ContainerShape
      extends ShapeNode
      implements ParentNode {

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
          key = 54;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 110;
          break;
        default:
          key = 88;
          break;
      }
      chars[ i ] = (char) ( key ^ c );
    }
    return new String( chars ).intern();
  }

  private static char[] toKeyChars( String text) {
    char[] chars = text.toCharArray();
    if( chars.length == 1 ) chars[ 0 ] ^= (char) 88 ;
    return chars;
  }

  /**
   * Liste des éléments fils attachés.<br>
   */
  private LinkedList<BaseNode> children = null;

  @Override
  public void reset() {
    super.reset();
    if( children != null ) {
      for( BaseNode node : children ) {
        node.reset();
      }
      children.clear();
      children = null;
    }
  }

  @Override
  public void addChild( final BaseNode child )
        throws SvgException {
    if( children == null ) children = new LinkedList<>();
    children.add( child );
  }

  /**
   * Attache une liste d'enfants à l'élément.<br>
   * Si l'élément contient déjà des enfants, cette méthode provoque une erreur d'assertion, les données
   * étant écrasées.
   *
   * @param newChildren Liste des enfants à attacher
   * @see #addChild(BaseNode)
   */
  public final void setChildren( final List<BaseNode> newChildren ) {
    DebugLog.assertTrue( children == null || children.size() == 0, MESSAGE );
    children = newChildren instanceof LinkedList ? (LinkedList<BaseNode>) newChildren : new LinkedList<>( newChildren );
  }

  @Override
  public List<BaseNode> getChildren() {
    return children != null ? children : Collections.EMPTY_LIST;
  }

  /**
   * Obtient le nœud enfant situé en dernière position.<br>
   *
   * @return Dernier enfant, ou `null` si aucun enfant n'est présent
   */
  public final BaseNode getLastChild() {
    return children != null && !children.isEmpty() ? children.getLast() : null;
  }

  /**
   * Obtient le nombre total d'enfants attachés à l'élément.<br>
   *
   * @return Nombre d'enfants
   */
  public final int getChildCount() {
    return children != null ? children.size() : 0;
  }
}
