package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de base des collections personnalisées de WinDev.
 */
@SuppressWarnings( "unchecked" )
public abstract class WDCollection<T extends WDObjet> extends WDCollectionBase implements Iterable<T> {
   // gestion des messages d'erreurs et autres
   private static final String[] messageKeys = { decode( prepare( "" ) ),
      decode( prepare( "" ) ),
      decode( prepare( "" ) ) };

   private static String decode( final char[] pCrypted ) {
      final int traitsCount = pCrypted.length;
      for( int i = 0; traitsCount > i; i++ ) {
         char c = pCrypted[i];
         switch( i % 5 ) {
            case 0:
               c ^= 0x5a;
               break;
            case 1:
               c ^= 0x06;
               break;
            case 2:
               c ^= 0x05;
               break;
            case 3:
               c ^= 0x0d;
               break;
            default:
               c ^= 0x28;
               break;
         }
         pCrypted[i] = c;
      }
      return new String( pCrypted ).intern();
   }

   private static char[] prepare( final String pString ) {
      final char[] chars = pString.toCharArray();
      if( chars.length == 1 ) {
         chars[0] ^= 0x28;
      }
      return chars;
   }

   /**
    * Constructeur par défaut.
    */
   public WDCollection() {
      this( true );
   }

   public WDCollection(final boolean pAutoAppend) {
      autoAppend = pAutoAppend;
   }

   public boolean autoAppend   = false;

   //////////////////////////////// CONSTRUCTION    /   //////////////////////////////////////////////////

   @Override
   public WDObjet getClone() {
      final WDCollection sup = (WDCollection) super.getClone();
      final List<T> items = getItems();
      if( items != null ) {
         sup.initItems();
         for( final T elem : items ) {
            sup.append( elem.getClone() );
         }
      }
      return sup;
   }

   /**
    * Opération non supportée : déclenche une erreur.
    * 
    * @param pIndice
    *           indice de la fonction
    * @param pParams
    *           parametres
    * @return code de retour pour WL
    */
   @Override
   public int invoke( final int pIndice, final WDObjet[] pParams ) {
      WDErreurManager.raiseError(
         new String[] { LocalizedMessages.formatMessageWithArg( messageKeys[0],
                                                          getNomType() ) } );
      return 0;
   }

   /**
    * Insert un élément en fin de collection.
    * @param pWDElement élement à ajouter
    * @return code de retour pour WL
    */
   @Override
   public int append( final WDObjet pWDElement ) {
      insertAtPosition( pWDElement, new WDEntier( size()
         + 1L ) );
      return 0;
   }

   /**
    * Retourne l'élement à la position spécifié.
    * @param pIndice
    * @return
    */
   @Override
   public T getItemAt( final long pIndice ) {
      return pIndice >= 0 && pIndice < size()
        ? getItems().get( (int) pIndice )
        : null;
   }

   /**
    * Récupération d"un élement par clé.
    * @param pKey la clé.
    * @return l'objet correspondant à la clé spécifiée.
    */
   @Override
   public WDObjet getByKey( final String pKey ) {
      return get( NumberParser.parseInt( pKey ) );
   }

  /**
    * Créé un parcours sur la collection.
   * @param pWDParamParcours nom de la variable parcours
   * @param pWDParamStart indice départ
   * @param pWDParamEnd indice d'arrêt
   * @param pWDParamRange range a parcourir
   * @param pInverseSens sens du parcours
   * @param pSortOrder order du trie
   * @return parcours
   */
   @Override
   public IWDParcours createTraversal( final WDObjet pWDParamParcours, final WDObjet pWDParamStart,
                                       final WDObjet pWDParamEnd, final WDObjet pWDParamRange,
                                       final boolean pInverseSens, final boolean pSortOrder )
   {
     return new CollectionTraversal( this, this, pWDParamParcours, pWDParamStart, pWDParamEnd, pInverseSens,
                                                  pSortOrder );
   }

   /**
    * Opération non supportée : déclenche une erreur.
    * @param pPosition
    * @param pWDElement
    */
   @Override
   public void insertAt( final int pPosition, final WDObjet pWDElement ) {
      WDErreurManager.raiseError(
         new String[] { LocalizedMessages.formatMessageWithArg( messageKeys[0],
                                                          getNomType() ) } );
   }

   /**
    * Insert l'objet à la position spécifiée.
    * @param pWDElement objet à ajouter
    * @param pWDPosition rang ou l'insérer
    */
   @Override
   @SuppressWarnings( "unchecked" )
   public void insertAtPosition( final WDObjet pWDElement, final WDObjet pWDPosition ) {
      final T toBeAdded = (T) pWDElement.checkType( getElementClass() );
      if( toBeAdded != null ) {
         if( getItems() == null ) {
            initItems();
         }
         // Bon, on ignore l'indice demandé si ça dépasse...
         final int insertIndex = (int) Math.max( 0,
                                               Math.min( pWDPosition.getInt() - 1, size() ) );
         getItems().add( insertIndex, (T) toBeAdded.getClone() );
      }
      else {
         WDErreurManager.raiseError(
            new String[] { LocalizedMessages.formatMessageWithArg( messageKeys[0],
                                                             pWDElement.getNomType() ) } );
      }
   }

   /**
    * Créé un élément de la colection.
    * @return l'objet créé.
    */
   @Override
   public WDObjet createDefaultItem() {
      return createNewItem();
   }

   /**
    * Supprime l'objet à l'Indice
    * @param pWDPindice rang à supprimer
    */
   @Override
   public void removeAt( final WDObjet pWDPindice ) {
      final int indexToRemove = pWDPindice.getInt() - 1;
      final long nbElements = size();
      if( indexToRemove < 0 ) {
         WDErreurManager.raiseError( new String[] { LocalizedMessages.getPlainMessage(
            messageKeys[2] ) } );
      }
      if( indexToRemove >= nbElements ) {
         WDErreurManager.raiseError(
            new String[] { LocalizedMessages.formatMessageWith2Args( messageKeys[1],
                                                             String.valueOf( indexToRemove + 1 ),
                                                             String.valueOf( nbElements ) ) } );
      }
      getItems().remove( indexToRemove );
   }

   /**
    * retourne le nombre d'éléments de la collection
    * @return nombre d"élélement
    */
   @Override
   public long size() {
      return getItems() != null
        ? getItems().size()
        : 0;
   }

   /**
    * Indique si l'objet peut être étendu par ajout d'éléments.
    * 
    * @return <code>true</code> si c'est le cas, sinon <code>false</code>.
    */
   @Override
   public boolean isExtensible() {
      return true;
   }

   /**
    * Vide l'objet de son contenu.
    */
   @Override
   public void clear() {
      if( getItems() != null ) {
         for( int i = getItems().size() - 1; i >= 0; i-- ) {
            getItems().remove( i );
         }
      }
   }

   @Override
   public void razVariable() {
      // Rien à faire.
   }

   /**
    * Cette méthode construit un nouvel élément de la collection.
    * 
    * @return le nouvel objet.
    */
   protected abstract T createNewItem();

   /**
    * Retourne l'élement à la position spécifiée.
    * 
    * @param pIndice
    *           la position de l'objet à retourner.
    * @return l'objet à la position spécifiée, <code>null</code> si cette position n'est pas valide.
    */
   @Override
   public WDObjet get( final int pIndice ) {
      if( pIndice < 0 ) {
         WDErreurManager.raiseError( new String[] { LocalizedMessages.getPlainMessage(
            messageKeys[2] ) } );
      }

      final long tableSize = size();
      if( pIndice > tableSize ) {
         if( pIndice == 1 + tableSize && autoAppend ) {
            // On ajoute automatiquement, on est dans le cas d'une collection auto-étendante.
            append( createNewItem() );
         }
         else {
            WDErreurManager.raiseError(
               new String[] { LocalizedMessages.formatMessageWith2Args( messageKeys[1],
                                                                String.valueOf( pIndice ),
                                                                String.valueOf( tableSize ) ) } );
         }
      }

      return getItemAt( pIndice - 1 );
   }

   /**
    * Méthode permettant de retourner l'objet gérant les données de la collection.
    * <p/>
    * <p/>
    * </p>
    * 
    * @return l'objet contenant les données de la collection sous forme d'une {@link List} ou
    *         <code>null</code> s'il n'y a pas de données.
    */
   public abstract List<T> getItems();

   /**
    * Méthode permettant d'initialiser la liste d'éléments d'une collection.
    * <p/>
    * <p/>
    * </p>
    */
   public abstract void initItems();

   /*
    * @see java.lang.Iterable#iterator()
    */
   @Override
   public Iterator<T> iterator() {
      return getItems() != null
        ? getItems().iterator()
        : Collections.<T>emptyIterator();
   }

   
}
