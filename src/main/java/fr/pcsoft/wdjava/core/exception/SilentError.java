/*
 * Unchecked Error with no payload that prints no stack trace. The no-argument and PrintWriter
 * forms of printStackTrace print nothing, the PrintStream form prints messages[0], and getMessage
 * returns messages[1]. Both strings are decoded once at class load.
 */
package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur silencieuse<br>
 */
public class SilentError extends Error {
   /**
    * Index 0 is printed by printStackTrace(PrintStream) and index 1 is returned by getMessage.
    */
   private static final java.lang.String[]	messages	= {
   	// 0
   	decode(toChars("")),
   	// 1
   	decode(toChars("")),			};

   /**
    * 
    * Constructeur
    */
   public SilentError() {
      super();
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
      s.println(messages[0]);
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
      return messages[1];
   }
/**
 * Position-keyed XOR over five keys, applied in place to the array from toChars; the result is
 * interned.
 */
private static java.lang.String decode(char[] data) {
  int size = data.length;
  for(int i=0;size>i;i++) {
    int key;
    switch(i%5) {
      case 0 :
        key = 92;
        break;
      case 1 :
        key = 34;
        break;
      case 2 :
        key = 62;
        break;
      case 3 :
        key = 100;
        break;
      default:
        key = 12;
        break;
    }
    data[i] = (char)(data[i]^key);
  };
  return new java.lang.String(data).intern();
}

/**
 * A one-character input is XORed once more with the key used at index 4 before decode runs.
 */
private static char[] toChars(java.lang.String data) {
  char[] c = data.toCharArray();
  if (c.length==1)
    c[0]^=12;
  return c;
}
   
}
