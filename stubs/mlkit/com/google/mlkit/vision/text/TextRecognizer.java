// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.FrameContent;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/** Reads the lines of text the picture shows. */
public class TextRecognizer implements AutoCloseable {
    private boolean closed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("The recognizer is closed"));
        }
        List<Text.Line> lines = new ArrayList<>();
        for (FrameContent.TextLine line : FrameContent.of(image.getBitmapInternal()).lines) {
            lines.add(new Text.Line(line.text, line.box));
        }
        return Tasks.forResult(new Text(lines));
    }

    @Override
    public void close() {
        closed = true;
    }
}
