/*
 * Applies no cipher: the file methods leave both files untouched, and the byte methods only pass
 * data through StringUtils.encode and decode.
 */
package fr.pcsoft.wdjava.codec;

import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.File;

class PassThroughTransform extends FileTransform {

  @Override
  public void encryptFile(File a_source, File a_dest) throws Exception {
  }

  @Override
  public byte[] encrypt(byte[] a_data) throws Exception {
    return StringUtils.encode(a_data);
  }

  @Override
  public void decryptFile(File a_source, File a_dest) throws Exception {
  }

  @Override
  public byte[] decrypt(byte[] a_data) throws Exception {
    return StringUtils.decode(a_data);
  }
}
