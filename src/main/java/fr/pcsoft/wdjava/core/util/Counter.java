package fr.pcsoft.wdjava.core.util;

/**
 * Compteur.
 * 
 */
class Counter {

   /**
    * Compteur.
    */
   int count = 0;

   /**
    * Constructeur.
    * 
    * @param valeurInitiale
    *           Valeur initiale du compteur.
    */
   public Counter(int valeurInitiale) {
      count = valeurInitiale;
   }

   /**
    * Donne la valeur du compteur.
    * 
    * @return Valeur du compteur.
    */
   public final int getCount() {
      return count;
   }

   /**
    * Incrémenter le compteur.
    */
   public final void increment() {
      count++;
   }

   /**
    * Décrémenter le compteur.
    */
   public final void decrement() {
      count--;
   }

}
