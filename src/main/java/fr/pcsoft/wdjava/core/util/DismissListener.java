package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.os.Message;

/**
 * Listener de fermeture (WD).
 * 
 * 
 */
final class DismissListener implements DialogInterface.OnDismissListener {

   /**
    * Message.
    */
   final int[] idMessage;

   /**
    * Constructeur.
    * 
    * @param idMessage
    *           Identifiant du message.
    */
   DismissListener(int[] idMessage) {
      this.idMessage = idMessage;
   }

   /*
    * (non-Javadoc)
    * 
    * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
    */
   @Override
   public void onDismiss(DialogInterface dialog) {
      Message.obtain(MessageLoop.getHandler(), idMessage[0]).sendToTarget();
   }

}
