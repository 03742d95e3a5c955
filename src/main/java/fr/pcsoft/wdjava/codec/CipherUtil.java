/*
 * Wraps the JCE Cipher for one-shot byte-array encryption and decryption chosen by three int
 * codes: an algorithm code that also fixes the key length, a mode code and a padding code.
 * createCipher turns the codes into an algorithm/mode/padding transformation string, and createKey
 * fits the caller's key bytes to the length the algorithm needs; encrypt and decrypt share both.
 * In the mode other than MODE_NO_IV, encrypt prepends the cipher's IV to its output and decrypt
 * splits it back off. Failures are reported as CodecException with a localized message taken from
 * the strings table.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

  public static final int MODE_WITH_IV = 2;
  /**
   * Algorithm codes: each one picks an algorithm name in algorithmName and a key length in keySize
   * (16, 8 and 24 bytes).
   */
  public static final int KEY_SIZE_16 = 1;
  public static final int KEY_SIZE_8 = 2;
  public static final int KEY_SIZE_24 = 3;
  public static final int MODE_NO_IV = 1;

  /**
   * Maps an algorithm code to its key length in bytes, e.g. KEY_SIZE_8 gives 8; any other code is
   * rejected.
   */
  private static final int keySize(int a_nKeySize) throws CodecException {
    int nKeySize = 0;
    switch (a_nKeySize) {
      case KEY_SIZE_24:
        nKeySize = 24;
        break;
      case KEY_SIZE_16:
        nKeySize = 16;
        break;
      case KEY_SIZE_8:
        nKeySize = 8;
        break;
      default:
        throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[5]));
    }
    return nKeySize;
  }

  /**
   * Padding codes; only BLOCK_ALIGNED makes encrypt zero-fill the data to a whole number of
   * blocks.
   */
  public static final int UNALIGNED = 1;
  public static final int BLOCK_ALIGNED = 2;

  /**
   * An unknown mode or padding code throws before getInstance is reached; a name the provider does
   * not support is rewrapped as CodecException.
   */
  private static final Cipher createCipher(int a_nAlgo, int a_nMode, int a_nPadding) throws CodecException {
    Cipher cipher = null;
    try {
      StringBuilder sbCipher = new StringBuilder();
      sbCipher.append(algorithmName(a_nAlgo)).append('/');
      switch (a_nMode) {
        case MODE_NO_IV:
          sbCipher.append(strings[8]);
          break;
        case MODE_WITH_IV:
          sbCipher.append(strings[10]);
          break;
        default:
          throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[12]));
      }
      sbCipher.append('/');
      switch (a_nPadding) {
        case UNALIGNED:
          sbCipher.append(strings[13]);
          break;
        case BLOCK_ALIGNED:
          sbCipher.append(strings[9]);
          break;
        default:
          throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[11]));
      }
      cipher = Cipher.getInstance(sbCipher.toString());
    }
    catch (NoSuchAlgorithmException e) {
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[5]),e.getMessage());
    }
    catch (NoSuchPaddingException e) {
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[11]),e.getMessage());
    }
    return cipher;
  }

  /**
   * Truncates or zero-fills the key to the required length: with KEY_SIZE_16, a 5-byte key becomes
   * 16 bytes with bytes 5 to 15 zero, and a 20-byte key keeps its first 16.
   */
  private static final SecretKey createKey(byte[] a_data, int a_nAlgo) throws CodecException {
    int nbBytesNeeded = keySize(a_nAlgo);
    byte[] aKeyData = a_data;
    int nbBytesKey = a_data.length;
    if (nbBytesKey != nbBytesNeeded) {
      aKeyData = new byte[nbBytesNeeded];
      System.arraycopy(a_data,0,aKeyData,0,Math.min(nbBytesNeeded,nbBytesKey));
    }
    return new SecretKeySpec(aKeyData,algorithmName(a_nAlgo));
  }

  public static final byte[] encrypt(byte[] a_data, byte[] a_aKey, int a_nAlgo, int a_nMode, int a_nPadding) throws CodecException {
    byte[] encrypted = null;
    Cipher c = createCipher(a_nAlgo,a_nMode,a_nPadding);
    try {
      c.init(Cipher.ENCRYPT_MODE,createKey(a_aKey,a_nAlgo));
      byte[] data = a_data;
      // Example: 20 bytes with an 8-byte block gives ceil(2.5) = 3 blocks, so 24 bytes; decrypt
      // returns these zeros as part of its result. Empty data or data already a block multiple is
      // left as is.
      if (a_nPadding == BLOCK_ALIGNED) {
        int nBlockSize = c.getBlockSize();
        int nSize = data.length;
        if (nSize % nBlockSize != 0) {
          int nbBlocks = (int) Math.ceil((double) nSize / nBlockSize);
          int newSize = nbBlocks * nBlockSize;
          byte[] newData = new byte[newSize];
          System.arraycopy(data,0,newData,0,nSize);
          data = newData;
        }
      }
      encrypted = c.doFinal(data);
      // Only modes that generate an IV return one; it is placed in front of the ciphertext so
      // decrypt can recover it.
      byte[] aIV = c.getIV();
      if (aIV != null && a_nMode != MODE_NO_IV) {
        byte[] aBuffer = new byte[encrypted.length + aIV.length];
        System.arraycopy(aIV,0,aBuffer,0,aIV.length);
        System.arraycopy(encrypted,0,aBuffer,aIV.length,encrypted.length);
        encrypted = aBuffer;
      }
    } catch (InvalidKeyException _ikex) {
      // A key the provider rejects gets its own message; any other failure is rewrapped with the
      // encryption message below.
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[0]),
                               _ikex.getMessage());
    }
    catch (Exception _ex) {
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[3]),
                               _ex.getMessage());
    }
    return encrypted;
  }

  /**
   * Uses the same codes as keySize; the name serves both in the transformation string and in the
   * SecretKeySpec.
   */
  private static final String algorithmName(int a_nAlgo) throws CodecException {
    String sAlgoName = null;
    switch (a_nAlgo) { // Algorithme
      case KEY_SIZE_16:
        sAlgoName = strings[6];
        break;
      case KEY_SIZE_8:
        sAlgoName = strings[7];
        break;
      case KEY_SIZE_24:
        sAlgoName = strings[4];
        break;
      default:
        throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[5]));
    }
    return sAlgoName;
  }

  public static final byte[] decrypt(byte[] a_data, byte[] a_aKey, int a_nAlgo, int a_nMode, int a_nPadding) throws CodecException {
    byte[] decrypted = null;
    Cipher c = createCipher(a_nAlgo,a_nMode,a_nPadding);
    try {
      byte[] aData = a_data;
      // The input must start with the prefix that encrypt wrote, read back as exactly one block;
      // input of one block or less leaves no ciphertext and is refused.
      if (a_nMode != MODE_NO_IV) {
        int nBlockSize = c.getBlockSize();
        if (nBlockSize >= aData.length) {
          // This CodecException is itself caught by the generic handler below and rethrown with
          // the decryption message.
          throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[1]));
        }
        byte[] aIV = new byte[nBlockSize];
        byte[] aDataNoIV = new byte[aData.length - nBlockSize];
        System.arraycopy(aData,0,aIV,0,nBlockSize);
        System.arraycopy(aData,nBlockSize,aDataNoIV,0,aDataNoIV.length);
        IvParameterSpec IVSpec = new IvParameterSpec(aIV);
        c.init(Cipher.DECRYPT_MODE,createKey(a_aKey,a_nAlgo),IVSpec);
        aData = aDataNoIV;
      }
      else {
        c.init(Cipher.DECRYPT_MODE,createKey(a_aKey,a_nAlgo));
      }
      decrypted = c.doFinal(aData);
    } catch (InvalidKeyException _ikex) {
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[0]),
                               _ikex.getMessage());
    }
    catch (Exception _ex) {
      throw new CodecException(LocalizedMessages.formatExtendedMessage(strings[2]),
                               _ex.getMessage());
    }
    return decrypted;
  }

  // Chaînes encodées
  private final static String[] strings = new String[] {
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("")),
      decodeString(toChars("") )};

  /**
   * XORs each char with one of five values chosen by its position modulo 5, changing the array in
   * place, then interns the result.
   */
  private static String decodeString(char[] t){
	  int u;
	  int nLenTab=t.length;
	  for(u=0;nLenTab>u;u++){
		  switch (u%5) {
		  case 0:
			  t[u]= (char) (t[u] ^ 21);
			  break;
		  case 1:
			  t[u]= (char) (t[u] ^ 26);
			  break;
		  case 2:
			  t[u]= (char) (t[u] ^ 33);
			  break;
		  case 3:
			  t[u]= (char) (t[u] ^ 10);
			  break;
		  default:
			  t[u]= (char) (t[u] ^ 100);
			  break;
		  }
	  }
	  return new String(t).intern();
  }

  /**
   * A one-char literal is also XORed with 100 here, so with decodeString its char ends XORed with
   * both 100 and 21.
   */
  private static char[] toChars(String s){
	  char t[]=s.toCharArray();
	  if(t.length==1){
		  t[0]= (char) (t[0] ^ 100);
	  }
	  return t;
  }
}
