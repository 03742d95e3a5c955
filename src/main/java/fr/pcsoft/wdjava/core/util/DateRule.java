package fr.pcsoft.wdjava.core.util;

/**
 * Classe de base des règles de correspondance de dates.
 */
abstract class DateRule {
   protected String fDateString = "";

   public DateRule(final String pDateString) {
      fDateString = pDateString;
   }

   /**
    * Indique si l'objet correspond à la date spécifiée.
    * 
    * @param pDate
    *           la date à tester.
    * @return <code>true</code> si c'est le cas, sinon <code>false</code>.
    */
   public abstract boolean matches(final PackedDate pDate);

   @Override
   public boolean equals(final Object pOb) {
      return pOb instanceof DateRule ? ((DateRule) pOb).fDateString.equals(fDateString)
            : super.equals(pOb);
   }

   @Override
   public int hashCode() {
      return fDateString.hashCode();
   }

}
