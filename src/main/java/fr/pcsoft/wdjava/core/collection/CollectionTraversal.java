/*
 * Walks the elements of a WDCollection through the generic CollectionParcours machinery and adds
 * one check: each element reached must have the collection's declared element type.
 * WDCollection.createTraversal builds it with itself as both the record source and the collection
 * to check. After each superclass update of the current element, a type mismatch raises an error
 * naming the element's type and the expected type code.
 */
package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.iteration.CollectionParcours;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

///////////////////////////////////////// GESTION DE LA NAVIGATION  ///////////////////////////////////////////

/**
 * Implémentation de la navigation sur les éléments d'un objet de type collections personnalisée
 * WinDev.
 */
class CollectionTraversal extends CollectionParcours {
   /**
    * Used only for the element type check; the records being walked come from the source handed to
    * the superclass.
    */
   final WDCollection collection;

   // gestion des messages d'erreurs et autres
   private static final String errorMessage = decode( prepare( "" ) );

   /**
    * Changes each character in place with a mask chosen by its index modulo 5, then returns the
    * interned result.
    */
   private static String decode( final char[] pCrypted ) {
      final int traitsCount = pCrypted.length;
      for( int i = 0; traitsCount > i; i++ ) {
         char c = pCrypted[i];
         switch( i % 5 ) {
            case 0:
               c ^= 0x3f;
               break;
            case 1:
               c ^= 0x44;
               break;
            case 2:
               c ^= 0x47;
               break;
            case 3:
               c ^= 0x68;
               break;
            default:
               c ^= 0x04;
               break;
         }
         pCrypted[i] = c;
      }
      return new String( pCrypted ).intern();
   }

   private static char[] prepare( final String pString ) {
      final char[] chars = pString.toCharArray();
      if( chars.length == 1 ) {
         chars[0] ^= 0x04;
      }
      return chars;
   }

   CollectionTraversal(final WDCollection pCollection, final RecordSource pTraversed,
         final WDObjet pWDParamParcours, final WDObjet pWDParamStart, final WDObjet pWDParamEnd,
         final boolean pInverseSens, final boolean pSortOrder) {
      // The superclass receives the negated direction flag, not pInverseSens itself.
      super(pTraversed, pWDParamParcours, pWDParamStart, pWDParamEnd,
            !pInverseSens, pSortOrder);
      collection = pCollection;
   }

   @Override
   protected void updateVariables() {
      // Runs first so currentElement already refers to the element just reached when its type is
      // compared.
      super.updateVariables();
      // On s'assure que l'on va traverser une collection d'éléments du même type.
      if( currentElement.getTypeVarExt() != collection.getElementType() ) {
        WDErreurManager.raiseError( LocalizedMessages.formatMessageWith2Args( errorMessage,
                                                                   currentElement.getNomType(),
                                                                   NumberParser.formatInt(
                                                                      collection.getElementType() ) ) );
      }
   }
}
