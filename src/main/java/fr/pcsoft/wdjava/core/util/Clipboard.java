package fr.pcsoft.wdjava.core.util;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Gestion du presse papier.
 * 
 * 
 */
public class Clipboard {
   /**
    * Clé de déchiffrement des chaînes.
    */
   private static final int[] xor = new int[] {
      0x25,
      0x12,
      0x5B,
      0x0D,
      0x2F,
   };

   /**
    * Nom du service système.
    */
   private final static String SERVICE_NAME = decrypt(toKeyChars(""));

   /**
    * Donne le contenu textuel du presse papier.
    * 
    * @return Contenu du presse papier ou "" s'il ne contient pas de texte.
    */
   public static final synchronized String getText() {
      ClipboardManager clip = getClipboardManager();
      if (clip.hasText()) {
         return clip.getText().toString();
      } else {
         return "";
      }  
   }

   /**
    * Met du texte dans le presse papier.
    * 
    * @param texte
    *           Texte à mettre dans le presse papier.
    * @return Vrai si le texte a été mis dans le presse papier.
    */
   public static final synchronized boolean setText(WDObjet texte) {
      ClipboardManager clip = getClipboardManager();
      clip.setText(texte.getValeur().getString());
      return true;
   }

   /**
    * Donne le gestionnaire du presse papier.
    * 
    * @return Gestionnaire du presse papier.
    */
   private static final ClipboardManager getClipboardManager() {
      return (ClipboardManager) WDAppManager.getContext().getSystemService(SERVICE_NAME);
   }

   /**
    * Savoir si le presse papier contient du texte. 
    * @return 1 si le presse papier contient du texte, -1 sinon.
    */
   public static synchronized int hasText() {
      ClipboardManager cm = getClipboardManager();
      return cm.hasText() ? 1 : -1;
   }

   private static String decrypt(char[] data) { 
      for (int i = 0, n = data.length;n > i;i++) {
         data[i] ^= xor[i % xor.length];
         
      }
      return (new String(data)).intern();
   }

   private static char[] toKeyChars(String key) { 
      char[] res = key.toCharArray();
      if (res.length == 1) { 
         int i  = 0;
         res[i] ^= 0x2F;
      }
      return res;
   }
}
