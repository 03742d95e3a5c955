/*
 * Checked exception that records the AndroidVersion it relates to. When no message is given, or
 * the given one is empty according to StringUtils.isEmpty, the message becomes
 * LocalizedMessages.formatExtendedMessage applied to a default string decoded once at class load.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.util.StringUtils;

public class ContextException extends WDCheckedException{

   /** Version d'Android de l'exception */
   private AndroidVersion version;
   /**
    * Decoded at class load with the XOR below and used only when the constructor receives an empty
    * message.
    */
   private static final java.lang.String	defaultMessage = decode(toChars(""));


   /**
    * Constructeur
    * 
    * @param version
    */
   public ContextException(AndroidVersion version) {
      // Passes an empty message so the other constructor substitutes the localized default.
      this("", version);

   }

   /**
    * Constructeur
    * 
    * @param message
    * @param version
    */
   public ContextException(String message, AndroidVersion version) {
      super(StringUtils.isEmpty(message)?LocalizedMessages.formatExtendedMessage(defaultMessage):message);
      this.version = version;
   }

   /**
    * Accède à la version d'Android de l'exception
    * 
    * @return
    */
   public final AndroidVersion getVersion() {
      return version;
   }
/**
 * XORs each char with one of five keys chosen by its index modulo 5, then interns the result.
 */
private static java.lang.String decode(char[] data) {
  int size = data.length;
  for(int i=0;size>i;i++) {
    int key;
    switch(i%5) {
      case 0 :
        key = 25;
        break;
      case 1 :
        key = 42;
        break;
      case 2 :
        key = 35;
        break;
      case 3 :
        key = 40;
        break;
      default:
        key = 96;
        break;
    }
    data[i] = (char)(data[i]^key);
  };
  return new java.lang.String(data).intern();
}

/**
 * The literal is copied into a new array, so decode never changes the String itself.
 */
private static char[] toChars(java.lang.String data) {
  char[] c = data.toCharArray();
  if (c.length==1)
    c[0]^=96;
  return c;
}
}
