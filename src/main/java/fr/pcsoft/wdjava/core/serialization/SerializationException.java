package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * Exception permettant de gérer les problèmes de (dé)sérialisation (binaire ou XML).
 */
public class SerializationException extends WDException2 {

   public SerializationException( final String pMessage ) {
      super( pMessage );
   }

   public SerializationException( final String pMessage, final String pCause ) {
      super( pMessage, pCause );
   }
}
