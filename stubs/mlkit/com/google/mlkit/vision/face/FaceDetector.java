// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.FrameContent;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/** Finds the faces the picture shows that are at least the options' minimum size. */
public class FaceDetector implements AutoCloseable {
    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The detector is closed"));
        }
        List<Face> faces = new ArrayList<>();
        for (FrameContent.FaceShape shape : FrameContent.of(image.getBitmapInternal()).faces) {
            if (shape.box.width() >= options.minFaceSize * image.getWidth()) {
                faces.add(new Face(shape, options));
            }
        }
        return Tasks.forResult(faces);
    }

    @Override
    public void close() {
        closed = true;
    }
}
