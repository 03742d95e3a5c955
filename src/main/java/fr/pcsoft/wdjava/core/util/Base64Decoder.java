/*
 * Decodes Base64 bytes into raw bytes. decode reads the input in 512-byte chunks and maps each
 * character to a 6-bit value with decodeSextet. It gathers groups of four values and packs each
 * group into up to three bytes with packFirst, packSecond and packThird. Characters outside the
 * alphabet are skipped, and padding ends decoding early. Values left over at the end raise an
 * IOException carrying ERROR_MESSAGE, which is built at class load by XORing characters against
 * xor.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Décodeur Base64.
 * 
 * 
 */
class Base64Decoder {
   /** Caractère de remplissage. */
   private static final char PAD = '=';

   /** Clé de déchiffrement des chaînes. */
   private static final int[] xor = new int[] {
      0x44,
      0x25,
      0x59,
      0x78,
      0x34,
   };

   /** Message d'erreur. */
   private static final String ERROR_MESSAGE = decrypt(toKeyChars(""));

   /**
    * Décoder le truc.
    *
    * @param datas
    *           Données à décoder.
    *
    * @return Données décodées.
    *
    * @throws IOException
    *            Exception en cas d'erreur d'écriture (improbable).
    */
   public static byte[] decode(byte[] datas) throws IOException {
      byte[] result = null;
      java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(datas);
      java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
      try {
         byte[] buffer = new byte[512];

         byte[] sixBitByte = new byte[4];
         // The count is kept across chunk reads, so a group of four split between two reads is
         // completed by the next read.
         int sixBitCount = 0;

         readLoop:
         while (true) {
            int n = bais.read(buffer);
            // ByteArrayInputStream.read returns -1 at the end of the data, so empty input leaves
            // the loop at once and yields an empty array.
            if (n <= 0) {
               break;
            }
            for (int i = 0; i < n;) {
               while (sixBitCount < 4) {
                  if (i >= n) {
                     // Bloc incomplet : lire la suite des données
                     continue readLoop;
                  }
                  int b = decodeSextet(buffer[i++]);
                  // Negative results, such as line breaks, spaces or other characters, are dropped
                  // without counting toward the group.
                  if (b >= 0) {
                     sixBitByte[sixBitCount++] = (byte) b;
                  }
               }

               // 65 : valeur décodée du caractère de remplissage
               if (sixBitByte[2] == 65) {
                  baos.write(packFirst(sixBitByte, 0));
                  return baos.toByteArray();
               }

               // Example "TWE=": the values are 19, 22, 4, 65. packFirst gives (19<<2)|(22>>>4) =
               // 76|1 = 77, and packSecond gives ((22&15)<<4)|(4>>>2) = 96|1 = 97, so the output
               // is 77, 97.
               if (sixBitByte[3] == 65) {
                  baos.write(packFirst(sixBitByte, 0));
                  baos.write(packSecond(sixBitByte, 0));
                  return baos.toByteArray();
               }

               baos.write(packFirst(sixBitByte, 0));
               baos.write(packSecond(sixBitByte, 0));
               baos.write(packThird(sixBitByte, 0));

               sixBitCount = 0;
            }
         }

         // A nonzero count means the input ended in the middle of a group without padding, e.g.
         // only the three characters "TWE".
         if (sixBitCount != 0) {
            throw new IOException(ERROR_MESSAGE);
         }
         baos.flush();
         result = baos.toByteArray();
      } finally {
         // The finally block closes both streams on a normal end, on the early returns after
         // padding and when the exception is thrown.
         if (bais != null) {
            bais.close();
         }
         if (baos != null) {
            baos.close();
         }
      }
      return result;
   }

   /**
    * Décoder un sexetet.
    * 
    * @param value
    *           Valeur en entrée.
    * 
    * @return Valeur décodée (65 pour le caractère de remplissage).
    */
   final static int decodeSextet(int value) {
      int ret = -1;
      // The ranges map A-Z to 0-25, a-z to 26-51 and 0-9 to 52-61, so 'a' gives 26 and '9' gives
      // 61.
      if ((value >= 'A') && (value <= 'Z')) {
         ret = value - 'A';
      } else if ((value >= 'a') && (value <= 'z')) {
         ret = value - 'a' + 26;
      } else if ((value >= '0') && (value <= '9')) {
         ret = value - '0' + 52;
      } else {
         switch (value) {
         case '+':
            ret = 62;
            break;
         case '/':
            ret = 63;
            break;
         case PAD:
            // The value 65 lies outside 0-63, so it cannot clash with a data value, and decode can
            // test for padding by value.
            ret = 65;
            break;
         default:
            ret = -1;
         }
      }
      return ret;
   }

   /**
    * Premier octet reconstitué à partir des sextets.
    */
   private final static int packFirst(byte[] value, int offset) {
      // The first byte holds all six bits of sextet 0 shifted up by two, followed by the top two
      // bits of sextet 1.
      return ((value[offset + 0] & 0x3F) << 2) | ((value[offset + 1] & 0x30) >>> 4);
   }

   /**
    * Deuxième octet reconstitué à partir des sextets.
    */
   private final static int packSecond(byte[] value, int offset) {
      // The second byte holds the low four bits of sextet 1, followed by the top four bits of
      // sextet 2.
      return ((value[offset + 1] & 0x0F) << 4) | ((value[offset + 2] & 0x3C) >>> 2);
   }

   /**
    * Troisième octet reconstitué à partir des sextets.
    */
   private final static int packThird(byte[] value, int offset) {
      // The third byte holds the low two bits of sextet 2, followed by all six bits of sextet 3.
      // ByteArrayOutputStream.write keeps only the low eight bits of the int.
      return ((value[offset + 2] & 0x03) << 6) | (value[offset + 3] & 0x3F);
   }
   
   private static String decrypt(char[] data) { 
      for (int i = 0, n = data.length;n > i;i++) {
         // Each character is XORed with the key entry at i mod 5, cycling through xor.
         data[i] ^= xor[i % xor.length];
         
      }
      return (new String(data)).intern();
   }


   private static char[] toKeyChars(String key) { 
      char[] res = key.toCharArray();
      // Only a one-character input gets an extra XOR with 0x34 before decrypt.
      if (res.length == 1) { 
         int i  = 0;
         res[i] ^= 0x34;
      }
      return res;
   }
}
