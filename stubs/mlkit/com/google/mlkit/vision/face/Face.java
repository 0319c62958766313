// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.mlkit.vision.common.FrameContent;

import java.util.ArrayList;
import java.util.List;

public class Face {
    private final FrameContent.FaceShape shape;
    private final FaceDetectorOptions options;

    Face(FrameContent.FaceShape shape, FaceDetectorOptions options) {
        this.shape = shape;
        this.options = options;
    }

    public Rect getBoundingBox() {
        return shape.box;
    }

    public Integer getTrackingId() {
        return options.trackingEnabled ? shape.trackingId : null;
    }

    public float getHeadEulerAngleX() {
        return shape.eulerX;
    }

    public float getHeadEulerAngleY() {
        return shape.eulerY;
    }

    public float getHeadEulerAngleZ() {
        return shape.eulerZ;
    }

    public Float getLeftEyeOpenProbability() {
        return options.classifyAll() ? shape.leftEyeOpen : null;
    }

    public Float getRightEyeOpenProbability() {
        return options.classifyAll() ? shape.rightEyeOpen : null;
    }

    public Float getSmilingProbability() {
        return options.classifyAll() ? shape.smiling : null;
    }

    /**
     * Gives three unlabelled points placed at fixed fractions of the box in this stub, unlike ML
     * Kit, which with landmark mode all returns typed landmarks found in the picture.
     */
    public List<FaceLandmark> getAllLandmarks() {
        List<FaceLandmark> landmarks = new ArrayList<>();
        if (options.landmarkAll()) {
            for (PointF point : shape.landmarks()) {
                landmarks.add(new FaceLandmark(point));
            }
        }
        return landmarks;
    }
}
