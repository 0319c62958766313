/*
 * Chained step contract: from takes input bytes and returns the step, and to produces the output.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface CipherStep {
  public CipherStep from(byte[] data) throws CryptoException;

  public byte[] to() throws CryptoException;
}
