/*
 * Stands in for Huawei's security SDK (com.huawei.wisesecurity.kfs), which no registry here serves:
 * the cipher algorithm that app.crypto's payload names. The app only ever names UNKNOWN, which has
 * no JCE transformation, so a step run with it fails as an unknown algorithm.
 */
package com.huawei.wisesecurity.kfs.crypto.cipher;

public enum CipherAlg {
    UNKNOWN("");

    private final String transformation;

    CipherAlg(String transformation) {
        this.transformation = transformation;
    }

    /** The JCE transformation name that Cipher.getInstance takes. */
    public String c() {
        return transformation;
    }
}
