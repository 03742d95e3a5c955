/*
 * Runs a ResultTask's work after the onStart hook, and if that work runs out of memory, reports
 * memory saturation to the project, logs MESSAGES[0], requests garbage collection and runs the
 * work once more. A second OutOfMemoryError is raised as a localized application error built from
 * MESSAGES[1]. Both messages are built at class load by XORing characters against xor.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

public abstract class AsyncTaskBase <T> extends ResultTask<T> {

   private static final int[] xor = new int[] {
      0xB,
      0x53,
      0x2F,
      0x39,
      0xD,
   };

   private static final String[] MESSAGES = 
         new String[] {
            decrypt(toKeyChars("")), 
            decrypt(toKeyChars("")), 
         };
   
   private static String decrypt(char[] data) { 
   
      for (int i = 0, n = data.length;n > i;i++) {
         // Each character is XORed with the key entry at i mod 5, so the five key values repeat
         // along the string.
         data[i] ^= xor[i % xor.length];
         
      }
      return (new String(data)).intern();
   }


   private static char[] toKeyChars(String key) { 
      char[] res = key.toCharArray();
      // Only a one-character input gets this extra XOR with 0xD; empty or longer inputs pass
      // through unchanged.
      if (res.length == 1) { 
         int i  = 0;
         res[i] ^= 0xD;
      }
      return res;
   }

   /**
    * The retry calls ResultTask.run directly through this method, which skips this class's run
    * override, so onStart is not called a second time.
    */
   protected  void runBase(){
      super.run();

   }

   /**
    * Traitement à faire avant l'exécution.
    */
   protected void onStart() {
   }

   /**
    * Exécuter le traitement ; en cas de saturation mémoire, libérer la mémoire et réessayer une fois.
    */
   @Override
   public void run() {
      onStart();
      try {
         // ResultTask.run catches only Exception, so an OutOfMemoryError thrown by call() reaches
         // the handler below.
         super.run();
      } catch (OutOfMemoryError e) {
         WDProjet.getInstance().notifSaturationMemoire();
         DebugLog.log(MESSAGES[0]);
         System.gc();
         try {
            runBase();
         } catch (OutOfMemoryError e2) {
            WDErreurManager.raiseError(LocalizedMessages.formatExtendedMessage(MESSAGES[1]));
         }

      }
   }
}
