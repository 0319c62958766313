/*
 * Mutable holder for one cipher operation's algorithm, ciphertext and plaintext, which Encryptor
 * and Decryptor read and write through their from and to calls. The algorithm starts as
 * CipherAlg.UNKNOWN until set, and every array getter and setter passes through ByteArrays.copy.
 */
package app.crypto;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

import util.ByteArrays;

public class CipherPayload {
    public CipherAlg algorithm;

    public byte[] cipher;

    public byte[] plain;

    public CipherPayload() {
        algorithm = CipherAlg.UNKNOWN;
    }

    public CipherAlg getAlgorithm() {
        return this.algorithm;
    }

    public byte[] getCipher() {
        return ByteArrays.copy(this.cipher);
    }

    public byte[] getPlain() {
        return ByteArrays.copy(this.plain);
    }

    public void setAlgorithm(CipherAlg algorithm) {
        this.algorithm = algorithm;
    }

    public void setCipher(byte[] cipher) {
        this.cipher = ByteArrays.copy(cipher);
    }

    public void setPlain(byte[] plain) {
        this.plain = ByteArrays.copy(plain);
    }
}
