/*
 * A dialog click listener that points a stored Intent at a stored file. It picks the MIME type
 * from a four-entry table according to the index of the clicked item. The table strings are built
 * at class load by XORing characters against xor. The listener only fills in the intent's data and
 * type and does not start it.
 */
package fr.pcsoft.wdjava.core.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Listener de fichier ouvert (WD).
 * 
 * 
 */
final class FileOpenListener implements DialogInterface.OnClickListener {

   /**
    * Clé de déchiffrement des chaînes.
    */
   private static final int[] xor = new int[] {
      0x32,
      0x06,
      0x1C,
      0x32,
      0x71,
   };

   /**
    * Intent.
    */
   final Intent intent;

   /**
    * Fichier.
    */
   final File fichier;

   /**
    * Liste des mimes possible.
    */
   private static final String[] MIME_TYPES = new String[] { 
      decrypt(toKeyChars("")), 
      decrypt(toKeyChars("")), 
      decrypt(toKeyChars("")), 
      decrypt(toKeyChars(""))  
    };
   
   
   private static String decrypt(char[] data) { 
      for (int i = 0, n = data.length;n > i;i++) {
         data[i] ^= xor[i % xor.length];
         
      }
      // intern returns the JVM's canonical instance, so equal strings share one object.
      return (new String(data)).intern();
   }


   private static char[] toKeyChars(String key) { 
      char[] res = key.toCharArray();
      // A one-character input is XORed with 0x71 here and then again with xor[0] in decrypt; empty
      // or longer inputs get only the decrypt pass.
      if (res.length == 1) { 
         int i  = 0;
         res[i] ^= 0x71;
      }
      return res;
   }


   /**
    * Constructeur.
    * 
    * @param intent
    *           Intent.
    * @param fichier
    *           Fichier.
    */
   FileOpenListener(Intent intent, File fichier) {
      // Both fields are final and are set only here, so every click updates the same intent with
      // the same file.
      this.intent = intent;
      this.fichier = fichier;
   }

   /**
    * Traiter le click.
    * 
    * @param dialog
    *           Dialog parent.
    * @param which
    *           Element cliqué.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      // A click index outside 0-3 leaves the type empty, and the intent still gets the file URI.
      String mime = "";
      switch (which) {
      case 0: {
         mime = MIME_TYPES[0];
         break;
      }
      // Click indices 1 and 2 are crossed relative to the table: item 1 uses MIME_TYPES[2] and
      // item 2 uses MIME_TYPES[1].
      case 1: {
         mime = MIME_TYPES[2];
         break;
      }
      case 2: {
         mime = MIME_TYPES[1];
         break;
      }
      case 3: {
         mime = MIME_TYPES[3];
         break;
      }
      }
      // setDataAndType sets the data and the type together; Uri.fromFile produces a file: URI for
      // the stored file.
      intent.setDataAndType(Uri.fromFile(fichier), mime);
   }

}
