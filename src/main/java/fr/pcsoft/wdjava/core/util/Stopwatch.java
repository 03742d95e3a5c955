package fr.pcsoft.wdjava.core.util;

/**
 * Compteur de temps.
 * 
 */
public class Stopwatch {

   /**
    * Identifiant du compteur.
    */
   private int id = 0;

   /**
    * Temps de départ du compteur.
    */
   private long startTime = 0;

   /**
    * Vrai si le compteur tourne.
    */
   private boolean running = false;

   /**
    * Constructeur.
    * 
    * @param id
    *           Identifiant du compteur de temps.
    */
   public Stopwatch(int id) {
      this.id = id;
   }

   /**
    * Arrêter le chronomètre.
    */
   public void stop() {
      startTime = getElapsed();
      running = false;
   }

   /**
    * Donner le temps écoulé.
    * 
    * @return Temps écoulé.
    */
   public long getElapsed() {
      long result = 0;
      if (running) {
         result = System.currentTimeMillis() - startTime;
      } else {
         result = startTime;
      }
      return result;
   }

   /**
    * Donner l'identifiant du chronomètre.
    * 
    * @return Identifiant du chronomètre.
    */
   public final int getId() {
      return id;
   }

   /**
    * Remettre à 0 le chronomètre.
    */
   public void reset() {
      running = false;
      startTime = 0;
   }

   /**
    * Démarrer le chronomètre à 0.
    */
   public void start() {
      running = true;
      startTime = System.currentTimeMillis();
   }

   /**
    * Redémarrer le chronomètre.
    */
   public void resume() {
      if (!running) {
         running = true;
         startTime = System.currentTimeMillis() - startTime;
      }
   }

}
