/*
 * Abstract checked base exception that holds a message and an optional detail string.
 */
package fr.pcsoft.wdjava.core.exception;

public abstract class WDCheckedException extends java.lang.Exception {
   /**
    * Set only by the two-argument constructor; it stays null otherwise.
    */
   private java.lang.String	detail = null;

   public WDCheckedException(java.lang.String msg) {
      super(msg);
   }

   public WDCheckedException(java.lang.String msg, java.lang.String detail) {
      super (msg);
      this.detail = detail;
   }

   /**
    * Never returns null: a missing detail comes back as the empty string.
    */
   public java.lang.String getDetail() {
      if (detail!=null) return detail;
      return "";
   }

   
}
