/*
 * Encrypts and decrypts files and byte arrays with a secret key built from the stored string. Each
 * method converts the key with NumberParser.toBytes into a SecretKeySpec and gets a Cipher by the
 * bare algorithm name, so the provider's default mode and padding apply. As in the password-based
 * transform, file output is raw cipher bytes while byte-array output goes through
 * StringUtils.encode.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

class SecretKeyTransform extends FileTransform {

  private final String key;

  /**
   * Keeps at most the first 16 chars, e.g. a 20-char key is cut to 16; a null key throws here.
   */
  SecretKeyTransform(String a_key) {
    // Sur 16 octets max.
    key = (a_key.length() > 16) ? a_key.substring(0, 16) : a_key;
  }

  /**
   * One name serves both for the key spec and for Cipher.getInstance.
   */
  private final static String ALGORITHM = decodeString(toChars(""));

  @Override
  public void encryptFile(File a_source, File a_dest) throws Exception {
    Key k = new SecretKeySpec(NumberParser.toBytes(key), ALGORITHM); // NOSONAR
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.ENCRYPT_MODE, k);
    CipherInputStream cis = null;
    FileOutputStream fos = null;
    try {
      // The cipher stream finishes the cipher at end of input, so the padded last block is read
      // before -1.
      cis = new CipherInputStream(new FileInputStream(a_source), c);
      fos = new FileOutputStream(a_dest);
      byte[] buffer = new byte[1024];
      int numRead = 0;
      // Lecture chunk par chunk
      while ((numRead = cis.read(buffer)) >= 0) {
        fos.write(buffer, 0, numRead);
      }
    } finally {
      if (cis != null) {
        cis.close();
      }
      if (fos != null) {
        fos.close();
      }
    }
  }

  @Override
  public byte[] encrypt(byte[] a_data) throws Exception {
    Key k = new SecretKeySpec(NumberParser.toBytes(key), ALGORITHM); // NOSONAR
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.ENCRYPT_MODE, k);
    return StringUtils.encode(c.doFinal(a_data));
  }

  @Override
  public void decryptFile(File a_source, File a_dest) throws Exception {
    Key k = new SecretKeySpec(NumberParser.toBytes(key), ALGORITHM); // NOSONAR

    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.DECRYPT_MODE, k);

    CipherOutputStream cos = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(a_source);
      // The final block reaches the destination only when cos is closed in the finally block.
      cos = new CipherOutputStream(new FileOutputStream(a_dest), c);
      byte[] buffer = new byte[1024];
      int numRead = 0;
      // Lecture chunk par chunk
      while ((numRead = fis.read(buffer)) >= 0) {
        cos.write(buffer, 0, numRead);
      }
    } finally {
      if (fis != null) {
        fis.close();
      }
      if (cos != null) {
        cos.close();
      }
    }
  }

  @Override
  public byte[] decrypt(byte[] a_data) throws Exception {
    Key k = new SecretKeySpec(NumberParser.toBytes(key), ALGORITHM); // NOSONAR
    // Input must be the encoded form produced by encrypt; it is decoded before decryption.
    byte[] encryptedData = StringUtils.decode(a_data);
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.DECRYPT_MODE, k);
    return c.doFinal(encryptedData);
  }

  /**
   * Position-based XOR decoding like the other transforms, with its own five values.
   */
  private static String decodeString(char[] t) {
    int u;
    int nLenTab = t.length;
    for (u = 0; nLenTab > u; u++) {
      switch (u % 5) {
        case 0:
          t[u] = (char) (t[u] ^ 68);
          break;
        case 1:
          t[u] = (char) (t[u] ^ 29);
          break;
        case 2:
          t[u] = (char) (t[u] ^ 90);
          break;
        case 3:
          t[u] = (char) (t[u] ^ 72);
          break;
        default:
          t[u] = (char) (t[u] ^ 101);
          break;
      }
    }
    return new String(t).intern();
  }

  /**
   * A one-char literal is XORed with 101 first.
   */
  private static char[] toChars(String s) {
    char t[] = s.toCharArray();
    if (t.length == 1) {
      t[0] = (char) (t[0] ^ 101);
    }
    return t;
  }

}
