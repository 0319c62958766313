/*
 * Stands in for Huawei's security SDK (com.huawei.wisesecurity.kfs), which no registry here serves:
 * the checked exception that app.crypto's steps throw.
 */
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
