package fr.pcsoft.wdjava.core.util;

import android.os.Handler;

/**
 * Gestionnaire de répétitions.
 * 
 * 
 */
public abstract class RepeatingHandler extends Handler implements Runnable {

   /**
    * Délai entre deux répétitions.
    */
   private int delay = 0;

   /**
    * Gestionnaire en cours de fonctionnement.
    */
   private boolean running = false;

   /**
    * Constructeur.
    * 
    * @param delay
    *           Delai entre deux répétitions.
    */
   public RepeatingHandler(int delay) {
      this.delay = delay;
   }

   /**
    * Donner le délai entre deux répétitions.
    * 
    * @return Délai.
    */
   public final int getDelay() {
      return delay;
   }

   /**
    * Mettre en place le délai entre deux répétitions.
    * 
    * @param delay
    *           Délai.
    */
   public final void setDelay(int delay) {
      this.delay = delay;
   }

   /**
    * Démarrer le gestionnaire de répétitions.
    */
   public final void start() {
      start(0);
   }

   /**
    * Démarrer le gestionnaire de répétitions après un retard de démarrage.
    * 
    * @param delayStart
    *           Retard de démarrage.
    */
   public final void start(int delayStart) {
      removeCallbacks(this);
      running = true;
      if (delayStart == 0) {
         run();
      } else {
         postDelayed(this, delayStart);
      }
   }

   /**
    * Arrêter le gestionnaire de répétitions.
    */
   public void stop() {
      running = false;
      onStopped();
   }

   /**
    * Traiter un arrêt du gestionnaire.
    */
   protected void onStopped() {
   }

   /**
    * Gestionnaire en cours d'exécution.
    */
   public final boolean isRunning() {
      return running;
   }

   /**
    * Traiter un tic.
    */
   public abstract void onTick();

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Runnable#run()
    */
   @Override
   public void run() {
      if (running) {
         onTick();
      }
      if (running) {
         postDelayed(this, delay);
      }
   }

}
