/*
 * Encrypts plaintext with a fixed key and parameter spec, keeping both the plaintext and the
 * resulting ciphertext in the shared CipherPayload: from loads the plaintext and returns this, and
 * each call to to encrypts again and returns the payload's ciphertext.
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

import util.ByteArrays;

public class Encryptor implements CipherStep {
    public final Key key;
    public final AlgorithmParameterSpec params;
    public final CipherPayload data;

    public Encryptor(Key key, CipherPayload data, AlgorithmParameterSpec params) {
        this.key = key;
        this.params = params;
        this.data = data;
    }

    /**
     * Builds a new Cipher on each call from c() on the payload's algorithm; the output replaces
     * the payload's ciphertext, and checked JCE failures become a CryptoException carrying only
     * the message.
     */
    private void encrypt() throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(this.data.getAlgorithm().c());
            cipher.init(Cipher.ENCRYPT_MODE, this.key, this.params);
            this.data.setCipher(cipher.doFinal(this.data.getPlain()));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException ex) {
            throw new CryptoException("Fail to encrypt: " + ex.getMessage());
        }
    }

    @Override
    public Encryptor from(byte[] plain) throws CryptoException {
        // The input passes through ByteArrays.copy here and again inside setPlain.
        this.data.setPlain(ByteArrays.copy(plain));
        return this;
    }

    @Override
    public byte[] to() throws CryptoException {
        encrypt();
        // Returns through getCipher rather than the doFinal result, so the caller gets whatever
        // the payload now holds.
        return this.data.getCipher();
    }
}
