package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.exception.WDCheckedException;

/**
 * Exception permettant de gérer les problèmes de (dé)sérialisation (binaire ou XML).
 */
public class SerializationException extends WDCheckedException {

   public SerializationException( final String pMessage ) {
      super( pMessage );
   }

   public SerializationException( final String pMessage, final String pCause ) {
      super( pMessage, pCause );
   }
}
