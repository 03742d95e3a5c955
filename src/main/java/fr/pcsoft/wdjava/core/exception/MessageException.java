package fr.pcsoft.wdjava.core.exception;

/**
 * Erreur sur un message<br>
 */
public class MessageException extends WDCheckedException {

   /**
    * Constructeur
    * 
    * @param message
    */
   public MessageException(String message) {
      super(message);
   }

}
