// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
