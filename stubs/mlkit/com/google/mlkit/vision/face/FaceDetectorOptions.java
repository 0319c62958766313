// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    /**
     * In this stub the performance mode only shows in toString and detection ignores it, unlike ML
     * Kit, where it trades speed for accuracy.
     */
    public final int performanceMode;
    public final int landmarkMode;
    public final int classificationMode;
    public final float minFaceSize;
    public final boolean trackingEnabled;

    FaceDetectorOptions(Builder builder) {
        performanceMode = builder.performanceMode;
        landmarkMode = builder.landmarkMode;
        classificationMode = builder.classificationMode;
        minFaceSize = builder.minFaceSize;
        trackingEnabled = builder.trackingEnabled;
    }

    boolean classifyAll() {
        return classificationMode == CLASSIFICATION_MODE_ALL;
    }

    boolean landmarkAll() {
        return landmarkMode == LANDMARK_MODE_ALL;
    }

    @Override
    public String toString() {
        return "FaceDetectorOptions{performance=" + performanceMode + ", landmarks=" + landmarkMode
                + ", classification=" + classificationMode + ", minFaceSize=" + minFaceSize
                + ", tracking=" + trackingEnabled + "}";
    }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int landmarkMode = LANDMARK_MODE_NONE;
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private float minFaceSize = 0.1f;
        private boolean trackingEnabled;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setMinFaceSize(float size) {
            minFaceSize = size;
            return this;
        }

        public Builder enableTracking() {
            trackingEnabled = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
