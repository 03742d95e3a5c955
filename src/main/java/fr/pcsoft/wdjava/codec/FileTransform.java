/*
 * Declares the shared contract: encrypt or decrypt either a whole file into another file, or a
 * byte array.
 */
package fr.pcsoft.wdjava.codec;

import java.io.File;

abstract class FileTransform {

  public abstract void encryptFile(File a_source, File a_dest) throws Exception;

  public abstract byte[] encrypt(byte[] a_data) throws Exception;

  public abstract void decryptFile(File a_source, File a_dest) throws Exception;

  public abstract byte[] decrypt(byte[] a_data) throws Exception;
}
