/*
 * Decrypts the ciphertext held in a shared CipherPayload with a fixed key and parameter spec: from
 * stores the bytes into the payload and returns this for chaining, and each call to to runs a
 * fresh Cipher without storing the plaintext.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Decryptor implements DecryptStep {
    public final Key key;
    public final AlgorithmParameterSpec params;
    public final CipherPayload data;

    public Decryptor(Key key, CipherPayload data, AlgorithmParameterSpec params) {
        this.key = key;
        this.params = params;
        this.data = data;
    }

    /**
     * The transformation string comes from c() on the payload's algorithm. The six checked JCE
     * exceptions are rewrapped as CryptoException carrying only their message, without the cause
     * attached; an authentication or padding failure from bad data or a wrong key surfaces here.
     */
    private byte[] decrypt() throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(this.data.getAlgorithm().c());

            cipher.init(Cipher.DECRYPT_MODE, this.key, this.params);
            return cipher.doFinal(this.data.getCipher());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException ex) {
            throw new CryptoException("Fail to decrypt: " + ex.getMessage());
        }
    }

    @Override
    public Decryptor from(byte[] cipher) throws CryptoException {
        this.data.setCipher(cipher);
        return this;
    }

    @Override
    public byte[] to() throws CryptoException {
        return decrypt();
    }
}
