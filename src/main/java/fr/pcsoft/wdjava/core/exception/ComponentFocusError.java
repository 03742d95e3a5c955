/*
 * Unchecked Error tied to a UIComponent whose focus is involved. focusComponent gives that
 * component focus, either directly or by posting a FocusTask through MainThreadDispatcher.
 * clearComponent drops the reference, after which focusComponent does nothing. The messages come
 * from a static table decoded at class load: getMessage returns index 1,
 * printStackTrace(PrintStream) prints index 0, and the other two printStackTrace forms print
 * nothing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.threading.MainThreadDispatcher;
import fr.pcsoft.wdjava.ui.UIComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur critique sur un composant graphique de l'interface relatif au focus<br>
 */
public class ComponentFocusError extends Error 
{
   private static final java.lang.String[]	messages	= {
   	// 0
   	decode(
   			toChars("")),
      // 1
   	decode(
   			toChars("")),		};
   /**
    * Set by the constructor and cleared by clearComponent; while it is null, focusComponent does
    * nothing.
    */
   private UIComponent	       composant	      = null;

   /**
    * Constructeur
    * 
    * @param composant
    */
   public ComponentFocusError(UIComponent composant) {
      super();
      this.composant = composant;
   }

   /**
    * S'il est possible, donne le focus au composant graphique associé
    *
    */
   public void focusComponent() {
      if (composant != null) {
         // When the call context reports the component under code 16, focus is deferred to a
         // posted FocusTask instead of being taken within the current call.
         if (WDAppelContexte.getContexte().contains(
                  16, composant)
                  || WDAppelContexte.getContexte().contains(
                           16, composant)) {
            MainThreadDispatcher.postRunnable(new FocusTask(this,composant));
         }
         else {
            // Otherwise focus is taken right away on the calling thread.
            composant.prendreFocus();
         }
      }
   }

   /**
    * After this call focusComponent no longer touches the component; a FocusTask that was already
    * posted keeps its own reference.
    */
   public void clearComponent() {
      composant = null;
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
 * Same in-place, position-keyed XOR over five keys as the other error classes, with its own keys;
 * the result is interned.
 */
private static java.lang.String decode(char[] data) {
  int size = data.length;
  for(int i=0;size>i;i++) {
    int key;
    switch(i%5) {
      case 0 :
        key = 79;
        break;
      case 1 :
        key = 93;
        break;
      case 2 :
        key = 59;
        break;
      case 3 :
        key = 16;
        break;
      default:
        key = 2;
        break;
    }
    data[i] = (char)(data[i]^key);
  };
  return new java.lang.String(data).intern();
}

private static char[] toChars(java.lang.String data) {
  char[] c = data.toCharArray();
  if (c.length==1)
    c[0]^=2;
  return c;
}
   
}
