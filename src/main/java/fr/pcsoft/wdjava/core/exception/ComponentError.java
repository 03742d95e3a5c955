/*
 * Unchecked Error that carries the UIComponent a critical failure happened on, so a handler can
 * fetch it with getComponent. Its two message strings are built once at class load by passing
 * literals through toChars and then decode. getMessage returns the first,
 * printStackTrace(PrintStream) prints the second, and the no-argument and PrintWriter forms of
 * printStackTrace print nothing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur critique sur un composant graphique de l'interface<br>
 */
public class ComponentError extends Error {
   /**
    * Built during static initialisation; index 0 feeds getMessage and index 1 feeds
    * printStackTrace(PrintStream).
    */
   private static final java.lang.String[]	messages	= {
   	// 0
   	decode(
   			toChars("")),
      // 1
   	decode(toChars("")),			};

   /**
    * Component passed to the constructor; it may be null, since nothing here checks it.
    */
   private UIComponent	       composant	      = null;

   /**
    * Constructeur
    * 
    * @param composant
    */
   public ComponentError(UIComponent composant) {
      super();
      this.composant = composant;
   }

   /**
    * Accède au composant graphique en erreur
    *
    * @return composant graphique
    */
   public final UIComponent getComponent() {
      return composant;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace()
    */
   public void printStackTrace() {
      // Pas d'affichage
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
    */
   public void printStackTrace(PrintStream s) {
      // Only the message string is written, never the stack frames.
      s.println(messages[1]);
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
    */
   public void printStackTrace(PrintWriter s) {
      // Pas d'affichage
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Throwable#getMessage()
    */
   public java.lang.String getMessage() {
      return messages[0];
   }

/**
 * XORs each char in place with one of five keys picked by its position modulo 5, then returns the
 * interned String built from the result.
 */
private static java.lang.String decode(char[] data) {
  int size = data.length;
  for(int i=0;size>i;i++) {
    int key;
    switch(i%5) {
      case 0 :
        key = 74;
        break;
      case 1 :
        key = 116;
        break;
      case 2 :
        key = 47;
        break;
      case 3 :
        key = 89;
        break;
      default:
        key = 9;
        break;
    }
    data[i] = (char)(data[i]^key);
  };
  return new java.lang.String(data).intern();
}

private static char[] toChars(java.lang.String data) {
  char[] c = data.toCharArray();
  // A one-character input is XORed here with the same key decode applies at positions 4, 9 and so
  // on, so it goes through two XOR steps.
  if (c.length==1)
    c[0]^=9;
  return c;
}
   
}
