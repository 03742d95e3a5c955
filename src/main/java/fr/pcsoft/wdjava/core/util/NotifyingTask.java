package fr.pcsoft.wdjava.core.util;

/**
 * 
 * Classe résultat avec Notification pour executer un traitement en parallèle
 * 
 */
public abstract class NotifyingTask<T> extends ResultTask<T> {

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Runnable#run()
    */
   @Override
   public void run() {
      try {
         super.run();
      } finally {
         synchronized (this) {
            notifyAll();
         }
      }
   }

}
