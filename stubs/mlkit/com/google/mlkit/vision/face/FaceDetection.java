// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
