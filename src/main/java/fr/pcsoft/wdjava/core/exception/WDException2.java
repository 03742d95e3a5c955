package fr.pcsoft.wdjava.core.exception;

public abstract class WDException2 extends java.lang.Exception {
   private java.lang.String	detail = null;

   public WDException2(java.lang.String msg) {
      super(msg);
   }

   public WDException2(java.lang.String msg, java.lang.String detail) {
      super (msg);
      this.detail = detail;
   }

   public java.lang.String getDetail() {
      if (detail!=null) return detail;
      return "";
   }

   
}
