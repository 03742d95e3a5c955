package fr.pcsoft.wdjava.ui.image.cache;

import android.graphics.Path;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Nœud graphique avec état de peinture associé
 */
public abstract class ShapeNode
      extends BaseNode {

  private static final String[] MESSAGES={decodeText( toKeyChars( "" ) ),
        decodeText( toKeyChars( "" ) )};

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
          key = 99;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 82;
          break;
        default:
          key = 121;
          break;
      }
      chars[ i ] = (char) ( key ^ c );
    }
    return new String( chars ).intern();
  }

  private static char[] toKeyChars( String text) {
    char[] chars = text.toCharArray();
    if( chars.length == 1 ) chars[ 0 ] ^= (char) 121 ;
    return chars;
  }

  /**
   * Identifiant du nœud courant
   */
  private String elementId = null;
  /**
   * Style de peinture appliqué à ce nœud
   */
  private PaintState paintState = null;
  /**
   * Boîte de délimitation de l'objet
   */
  private RectF bounds = null;

  @Override
  public void reset() {
    super.reset();
    elementId = null;
    bounds = null;
    if( paintState != null ) {
      paintState.clear();
      paintState = null;
    }
  }

  /**
   * Définit la boîte de délimitation du nœud.<br>
   *
   * @param nBounds Boîte englobante
   */
  public final void setBounds( final RectF nBounds ) {
    bounds = nBounds;
  }

  /**
   * Définit une propriété de type "nombre" sur le nœud.<br>
   * Par défaut, cette méthode n'applique aucune modification
   *
   * @param attribute Nom de la propriété
   * @param value     Valeur numérique
   */
  public void setAttribute( final AttributeName attribute,
                            final float value )
        throws SvgException {
    DebugLog.fail( MESSAGES[ 1 ] + attribute.name() + MESSAGES[ 0 ] + getClass().getName() );
  }

  /**
   * Définit une propriété de type "chemin" sur le nœud.<br>
   * Par défaut, cette méthode n'applique aucune modification
   *
   * @param attribute Nom de la propriété
   * @param value     Valeur formée par un chemin
   */
  public void setAttribute( final AttributeName attribute,
                            final Path value )
        throws SvgException {
    DebugLog.fail( MESSAGES[ 1 ] + attribute.name() + MESSAGES[ 0 ] + getClass().getName() );
  }

  /**
   * Définit une propriété de type "boîte" sur le nœud.<br>
   * Par défaut, cette méthode n'applique aucune modification
   *
   * @param attribute Nom de la propriété
   * @param value     Valeur formée par une liste de coordonnées
   */
  public void setAttribute( final AttributeName attribute,
                            final RectF value )
        throws SvgException {
    DebugLog.fail( MESSAGES[ 1 ] + attribute.name() + MESSAGES[ 0 ] + getClass().getName() );
  }

  /**
   * Définit une propriété de type "distance" sur le nœud.<br>
   * Par défaut, cette méthode n'applique aucune modification
   *
   * @param attribute Nom de la propriété
   * @param value     Valeur formée par une longueur
   */
  public void setAttribute( final AttributeName attribute,
                            final Length value )
        throws SvgException {
    DebugLog.fail( MESSAGES[ 1 ] + attribute.name() + MESSAGES[ 0 ] + getClass().getName() );
  }

  /**
   * Définit une propriété de type "chaîne" sur le nœud.<br>
   * Par défaut, cette méthode n'applique aucune modification
   *
   * @param attribute Nom de la propriété
   * @param value     Valeur formée par une chaîne de caractères
   */
  public void setAttribute( final AttributeName attribute,
                            final String value )
        throws SvgException {
    DebugLog.fail( MESSAGES[ 1 ] + attribute.name() + MESSAGES[ 0 ] + getClass().getName() );
  }

  /**
   * Définit l'identifiant du nœud.<br>
   *
   * @param nId Identifiant
   */
  public final void setId( final String nId ) {
    elementId = nId;
  }

  /**
   * Obtient le style de peinture associé.<br>
   *
   * @return Style de peinture associé, ou `null`
   */
  public final PaintState getPaintState() {
    return paintState;
  }

  /**
   * Obtient l'identifiant du nœud.<br>
   * S'il n'a pas encore été défini, `null` est renvoyé
   *
   * @return Identifiant, ou `null`
   */
  public final String getId() {
    return elementId;
  }

  /**
   * Crée et attache un style de peinture au nœud si nécessaire.<br>
   * Si un style existe déjà, il est simplement retourné
   *
   * @return Style de peinture créé ou existant
   */
  public final PaintState getOrCreatePaintState() {
    if( paintState == null ) paintState = new PaintState();
    return paintState;
  }

  /**
   * Obtient la boîte de délimitation du nœud.<br>
   * S'il n'a pas encore été défini, `null` est renvoyé
   *
   * @return Boîte de délimitation, ou `null`
   */
  public final RectF getBounds() {
    return bounds;
  }
}
