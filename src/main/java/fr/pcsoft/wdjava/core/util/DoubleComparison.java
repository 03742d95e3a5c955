package fr.pcsoft.wdjava.core.util;

/**
 * <p> Description:
 * Classe utilitaire proposée pour les comparaisons de nombres réels (flottants).</p>
 *
 */
public class DoubleComparison {
   private static double EPSILON = 1.0E-6D;

   /**
    * Indique si les deux nombres réels sont "égaux", c'est-à-dire qu'ils ont une
    * erreur inférieure à epsilon.
    *
    * @param first
    *           - la première valeur réelle.
    * @param second
    *           - la seconde valeur réelle.
    * @return true si abs(first-second)<EPSILON, sinon false.
    */
   public static boolean almostEqual(double first, double second) {
      return Math.abs(first - second) < EPSILON;
   }

   /**
    * Indique si les deux nombres sont "égaux", c'est-à-dire qu'ils ont une
    * erreur inférieure à epsilon.
    *
    * @param first
    *           - la première valeur réelle.
    * @param second
    *           - la seconde valeur, entière.
    * @return true si abs(first-second)<EPSILON, sinon false.
    */
   public static boolean almostEqual(double first, int second) {
      return Math.abs(first - second) < EPSILON;
   }

   /**
    * Indique si les deux nombres sont "égaux", c'est-à-dire qu'ils ont une
    * erreur inférieure à epsilon.
    *
    * @param first
    *           - la première valeur réelle.
    * @param second
    *           - la seconde valeur, entière.
    * @return true si abs(first-second)<EPSILON, sinon false.
    */
   public static boolean almostEqual(double first, long second) {
      return Math.abs(first - second) < EPSILON;
   }

   /**
    * Indique si les deux nombres sont "égaux", c'est-à-dire qu'ils ont une
    * erreur inférieure à epsilon.
    *
    * @param first
    *           - la première valeur, entière.
    * @param second
    *           - la seconde valeur réelle.
    * @return true si abs(first-second)<EPSILON, sinon false.
    */
   public static boolean almostEqual(int first, double second) {
      return Math.abs(first - second) < EPSILON;
   }

   /**
    * Indique si les deux nombres sont "égaux", c'est-à-dire qu'ils ont une
    * erreur inférieure à epsilon.
    *
    * @param first
    *           - la première valeur, entière.
    * @param second
    *           - la seconde valeur réelle.
    * @return true si abs(first-second)<EPSILON, sinon false.
    */
   public static boolean almostEqual(long first, double second) {
      return Math.abs(first - second) < EPSILON;
   }
}
