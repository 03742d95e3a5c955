/*
 * Checked exception about a WDObjet, whose buildMessage turns a numeric error code into a
 * localized message. Codes from 1000 to 1999 on an object that isObjetAPCode pick a template from
 * a static table decoded at class load and fill it with the object's value, component name or type
 * name. All other codes, and such codes on objects that are not, fall back to a generic template
 * holding the type name and either a plain message or the formatted code.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.UIComponent;

/**
 * Erreur sur un objet<br>
 */
public class ObjetException extends WDCheckedException {
   /**
    * Strings used by buildMessage, either as formatting templates or as arguments passed through
    * getPlainMessage; each entry is a literal run through toChars and decode once at class
    * initialisation.
    */
   private static final java.lang.String[] messages = {
   	// 0
   	decode(toChars("")),
   	// 1
   	decode(toChars("")),
      // 2
      decode(toChars("")),
      // 3
      decode(toChars("")),
      // 4
      decode(toChars("")),
      // 5
      decode(toChars("")),
      // 6
      decode(toChars("")),
      // 7
      decode(toChars("")),
      // 8
      decode(toChars("")),
      // 9
      decode(toChars("")),
      // 10
      decode(toChars("")),
      // 11
      decode(toChars("")),
      // 12
      decode(toChars("")),
      // 13
      decode(toChars("")),
      // 14
      decode(toChars("")), 
      // 15
      decode(toChars("")), 
      // 16
      decode(toChars("")),
      // 17
      decode(toChars("")),
      // 18
      decode(toChars("")), 
      // 19
      decode(toChars("")), };
   /**
    * Object the error is about; buildMessage reads its type name, its value and, for most codes,
    * its component name.
    */
   private WDObjet	objet = null;

   /**
    * Constructeur
    * 
    * @param o
    */
   public ObjetException(WDObjet o) {
      super("");
      objet = o;
   }

   /**
    * Construit le message d'erreur associé au code d'erreur donné
    */
   public java.lang.String buildMessage(int typeerreur) {
      // Flags a null objet through the debug assertion using messages[14]; execution goes on and
      // the branch below still handles that case.
      DebugLog.assertTrue(objet != null, messages[14]);
      java.lang.String msg;
      if (objet == null) {
         msg = "";
      } else if (typeerreur >= 1000 && typeerreur < 2000) {
         // Objects that are not isObjetAPCode get messages[18] filled with their type name and the
         // plain text of messages[9], whatever the code.
         if (!objet.isObjetAPCode()) {
            msg = LocalizedMessages.formatMessageWith2Args(messages[18],
                     objet.getNomType(), LocalizedMessages.getPlainMessage(messages[9]));
         }
         else {
            // Every case except 1000 casts objet to UIComponent to read _getNom, so those codes
            // require objet to be a UIComponent, or a ClassCastException is thrown.
            switch (typeerreur) {
               case 1000:
                  msg = LocalizedMessages.formatMessageWithArg(messages[19],
                           objet.getString());
                  break;
               case 1001:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[13],
                           ((UIComponent)objet)._getNom(),
                           LocalizedMessages.getPlainMessage(messages[15]));
                  break;
               case 1004:
                  msg = LocalizedMessages.formatMessageWithArg(messages[17],
                           ((UIComponent)objet)._getNom());
                  // Code 1004 joins two formatted lines with a newline: one naming the component,
                  // one naming the type.
                  msg = msg + "\n"
                           + LocalizedMessages.formatMessageWithArg(messages[12],
                                    objet.getNomType());
                  break;
               case 1005:
                  msg = LocalizedMessages.formatMessageWithArg(messages[6],
                           ((UIComponent)objet)._getNom());
                  break;
               case 1007:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[13],
                           ((UIComponent)objet)._getNom(),
                           LocalizedMessages.getPlainMessage(messages[1]));
                  break;
               case 1008:
                  msg = LocalizedMessages.formatMessageWithArg(messages[16],
                           ((UIComponent)objet)._getNom());
                  break;
               case 1010:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[13],
                           ((UIComponent)objet)._getNom(),
                           LocalizedMessages.getPlainMessage(messages[5]));
                  break;
               // Three codes share one template filled with the component name and the type name.
               case 1011:
               case 1019:
               case 1020:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[10],
                           ((UIComponent)objet)._getNom(),
                           objet.getNomType());
                  break;
               case 1012:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[13],
                           ((UIComponent)objet)._getNom(),
                           LocalizedMessages.getPlainMessage(messages[11]));
                  break;
               case 1014:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[7],
                           ((UIComponent)objet)._getNom(),
                           objet.getNomType());
                  break;
               case 1015:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[3],
                           ((UIComponent)objet)._getNom(),
                           objet.getNomType());
                  break;
               case 1016:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[4],
                           ((UIComponent)objet)._getNom(),
                           objet.getNomType());
                  break;
               case 1017:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[8],
                           ((UIComponent)objet)._getNom(),LocalizedMessages.getPlainMessage(messages[0]));
                  break;
               case 1018:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[2],
                           ((UIComponent)objet)._getNom(),
                           objet.getNomType());
                  break;
               // An in-range code with no case of its own, say 1013, gets messages[13] with the
               // component name and the code formatted by NumberParser.formatInt, so 1013 appears
               // as text in the message.
               default:
                  msg = LocalizedMessages.formatMessageWith2Args(messages[13],
                           ((UIComponent)objet)._getNom(),
                           NumberParser.formatInt(typeerreur));
                  break;
            }
         }
      }
      else {
         // Codes outside 1000 to 1999, for example 500 or 2000, produce messages[18] with the type
         // name and the formatted code.
         msg = LocalizedMessages.formatMessageWith2Args(messages[18],
                  objet.getNomType(), NumberParser.formatInt(typeerreur));
      }
      return msg;
   }

/**
 * XORs each char in place with one of five keys picked by its index modulo 5, two of them given as
 * char literals, then returns the interned String.
 */
private static java.lang.String decode(char[] data) {
  int size = data.length;
  for(int i=0;size>i;i++) {
    int key;
    switch(i%5) {
      case 0 :
        key = 's';
        break;
      case 1 :
        key = 'a';
        break;
      case 2 :
        key = 2;
        break;
      case 3 :
        key = 77;
        break;
      default:
        key = 54;
        break;
    }
    data[i] = (char)(data[i]^key);
  };
  return new java.lang.String(data).intern();
}

/**
 * Copies the literal into a new array so decode never alters the String itself; a single-char
 * input is XORed once more with the key decode uses at index 4.
 */
private static char[] toChars(java.lang.String data) {
  char[] c = data.toCharArray();
  if (c.length==1)
    c[0]^=54;
  return c;
}
   
}
