/*
 * Encrypts and decrypts files and byte arrays with a password-based cipher. Each method derives a
 * fresh key from the stored password, salt and iteration count through SecretKeyFactory, then
 * initialises a Cipher for that key's algorithm with the same salt and count. The file methods
 * stream raw cipher bytes, while the byte methods encode the cipher output with StringUtils.encode
 * and expect encoded input in decrypt, so the two formats are not interchangeable.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

class PbeTransform extends FileTransform {

  /**
   * Key-derivation algorithm name, decoded once at class load by decodeString below.
   */
  private final static String keyAlgorithm = decodeString(toChars(""));

  /**
   * Salt and iteration count are the same for every call; data only decrypts with the values that
   * were used to encrypt it.
   */
  private static final byte[] SALT = new byte[] {};
  private static final int ITERATION_COUNT = 19;

  private final String password;

  PbeTransform(String a_password) {
    password = a_password;
  }

  @Override
  public void encryptFile(File a_source, File a_dest) throws Exception {
    PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(pbeKeySpec);
    Cipher c = Cipher.getInstance(key.getAlgorithm());
    PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);
    c.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);

    CipherInputStream cis = null;
    FileOutputStream fos = null;
    try {
      // Reading pulls plain bytes from the source through the cipher; the stream finishes the
      // cipher at end of input, so the final padded block arrives before read returns -1.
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
    PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(pbeKeySpec);
    Cipher c = Cipher.getInstance(key.getAlgorithm());
    PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);
    c.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec);
    return StringUtils.encode(c.doFinal(a_data));
  }

  @Override
  public void decryptFile(File a_source, File a_dest) throws Exception {
    PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(pbeKeySpec);
    Cipher c = Cipher.getInstance(key.getAlgorithm());
    PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);
    c.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);

    FileInputStream fis = null;
    CipherOutputStream cos = null;
    try {
      fis = new FileInputStream(a_source);
      // Ciphertext is written through the cipher into the destination; the last block is only
      // written when cos is closed in the finally block.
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
    // Try to decrypt stream
    PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATION_COUNT);
    SecretKey key = SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(pbeKeySpec);
    // The input is decoded with StringUtils.decode first, matching the encoding applied by
    // encrypt.
    byte[] encryptedData = StringUtils.decode(a_data);
    Cipher c = Cipher.getInstance(key.getAlgorithm());
    PBEParameterSpec pbeParamSpec = new PBEParameterSpec(SALT, ITERATION_COUNT);
    c.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);
    return c.doFinal(encryptedData);
  }

  /**
   * Same position-based XOR scheme as in CipherUtil, with its own five values.
   */
  private static String decodeString(char[] t) {
    int u;
    int nLenTab = t.length;
    for (u = 0; nLenTab > u; u++) {
      switch (u % 5) {
        case 0:
          t[u] = (char) (t[u] ^ 21);
          break;
        case 1:
          t[u] = (char) (t[u] ^ 70);
          break;
        case 2:
          t[u] = (char) (t[u] ^ 108);
          break;
        case 3:
          t[u] = (char) (t[u] ^ 25);
          break;
        default:
          t[u] = (char) (t[u] ^ 125);
          break;
      }
    }
    return new String(t).intern();
  }

  /**
   * A one-char literal is XORed with 125 before decodeString.
   */
  private static char[] toChars(String s) {
    char t[] = s.toCharArray();
    if (t.length == 1) {
      t[0] = (char) (t[0] ^ 125);
    }
    return t;
  }

}
