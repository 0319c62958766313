package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

/**
 * Chained decryption contract: from loads the ciphertext and returns the step, and to yields the
 * plaintext.
 */
public interface DecryptStep {
    DecryptStep from(byte[] cipher) throws CryptoException;

    byte[] to() throws CryptoException;
}
