// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.text;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
