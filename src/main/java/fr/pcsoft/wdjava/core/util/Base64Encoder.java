/*
 * Encodes a byte array into Base64 text bytes. encode pulls the input through a 512-byte buffer
 * and cuts each 3-byte group into four 6-bit values with the four sextet helpers, then writes the
 * table entry for each value. Up to two bytes left over after a read are moved to the buffer start
 * and completed by the next read. A final group of one or two bytes is written with '=' padding,
 * so n input bytes give 4 × ceil(n/3) output bytes.
 */
package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class Base64Encoder {
   private static final char PAD = '=';
   /**
    * Indexed by a sextet value 0–63 and filled once by the static block below, so the order in
    * which that block writes the codes is the encoding alphabet.
    */
   private static byte[] ENCODE_TABLE = new byte[64];

   static {
      // Three consecutive character-code ranges (26, 26 and 10 codes) and then two single codes
      // fill the 64 slots in order.
      int index = 0;

      int ch;
      for(ch = 65; ch <= 90; ++ch) {
         ENCODE_TABLE[index] = (byte)ch;
         ++index;
      }

      ch = 97;

      while(ch <= 122) {
         ENCODE_TABLE[index] = (byte)ch;
         ++ch;
         ++index;
      }

      ch = 48;

      while(ch <= 57) {
         ENCODE_TABLE[index] = (byte)ch;
         ++ch;
         ++index;
      }

      ENCODE_TABLE[index++] = 43;
      ENCODE_TABLE[index++] = 47;
   }

   /**
    * Low 2 bits of the first byte followed by the high 4 bits of the second. For bytes 0x4D 0x61
    * 0x6E the four helpers give 19, 22, 5 and 46.
    */
   private static final int secondSextet(byte[] bytes, int offset) {
      return (bytes[offset] & 3) << 4 | ((bytes[offset + 1] & 240) >>> 4);
   }

   public static byte[] encode(byte[] bytes) throws IOException {
      int pending;
      byte[] buffer;
      ByteArrayInputStream inputStream;
      ByteArrayOutputStream outputStream;
      inputStream = new ByteArrayInputStream(bytes);
      outputStream = new ByteArrayOutputStream();
      buffer = new byte[512];
      pending = 0;

      try {
         int available;
         while(true) {
            // Reads after any carried-over bytes. pending is at most 2, so the length asked for is
            // never 0, and -1 at end of input ends the loop; an empty input gives an empty result.
            available = inputStream.read(buffer, pending, 512 - pending);
            if(available <= 0) {
               break;
            }

            if(available + pending >= 3) {
               available += pending;
               pending = 0;

               int j;
               // Encodes every whole group. With 512 bytes in hand this is 170 groups, leaving j =
               // 510 and 2 bytes to carry into the next read.
               for(j = 0; j + 3 <= available; j += 3) {
                  int first = firstSextet(buffer, j);
                  int second = secondSextet(buffer, j);
                  int third = thirdSextet(buffer, j);
                  int fourth = fourthSextet(buffer, j);
                  outputStream.write(ENCODE_TABLE[first]);
                  outputStream.write(ENCODE_TABLE[second]);
                  outputStream.write(ENCODE_TABLE[third]);
                  outputStream.write(ENCODE_TABLE[fourth]);
               }

               // moves the bytes of an incomplete group to the start of the buffer
               for(int i = 0; i < 3; ++i) {
                  byte leftover = 0;
                  if(i < available - j) {
                     try {
                        if (false) throw (IOException) null;
                        leftover = buffer[j + i];
                     } catch (IOException e) {
                        throw e;
                     }
                  }

                  // Slots past the leftover are zeroed, so the padding branch below reads zeros
                  // for the missing bytes.
                  buffer[i] = leftover;
               }

               pending = available - j;
            } else {
               // Fewer than 3 bytes in hand: they stay where they are and the next read appends
               // after them.
               available += pending;
               pending = available;
            }
         }

         // last incomplete group, padded with '='
         switch(pending) {
         // One byte: its 8 bits fill the first sextet and the top 2 bits of the second, giving two
         // characters and two pads.
         case 1:
            try {
               if (false) throw (IOException) null;
               outputStream.write(ENCODE_TABLE[firstSextet(buffer, 0)]);
               outputStream.write(ENCODE_TABLE[secondSextet(buffer, 0)]);
               outputStream.write(PAD);
               outputStream.write(PAD);
            } catch (IOException e) {
               throw e;
            }
            break;
         // Two bytes: their 16 bits span three sextets, giving three characters and one pad. With
         // pending 0 nothing more is written.
         case 2:
            outputStream.write(ENCODE_TABLE[firstSextet(buffer, 0)]);
            outputStream.write(ENCODE_TABLE[secondSextet(buffer, 0)]);
            outputStream.write(ENCODE_TABLE[thirdSextet(buffer, 0)]);
            outputStream.write(PAD);
         }

         return outputStream.toByteArray();
      } finally {
         if(inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               throw e;
            }
         }

         if(outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException e) {
               throw e;
            }
         }

      }
   }

   /**
    * Low 4 bits of the second byte followed by the top 2 bits of the third.
    */
   private static final int thirdSextet(byte[] bytes, int offset) {
      return (bytes[offset + 1] & 15) << 2 | ((bytes[offset + 2] & 192) >>> 6);
   }

   /**
    * Top 6 bits of the first byte.
    */
   private static final int firstSextet(byte[] bytes, int offset) {
      return (bytes[offset] & 252) >> 2;
   }

   /**
    * Low 6 bits of the third byte.
    */
   private static final int fourthSextet(byte[] bytes, int offset) {
      return bytes[offset + 2] & 63;
   }
}
