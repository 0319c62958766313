// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the app calls.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
