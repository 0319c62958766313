// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What a picture shows, as the stand-in's detectors read it: its lines of text with their boxes
 * and its faces with their pose and expression. A picture made by the camera's stand-in carries
 * the content the test gave the frame; a picture with none shows nothing.
 */
public final class FrameContent {
    private static final Map<Bitmap, FrameContent> CONTENT = Collections.synchronizedMap(new WeakHashMap<>());

    public static final class TextLine {
        public final String text;
        public final Rect box;

        TextLine(String text, Rect box) {
            this.text = text;
            this.box = box;
        }
    }

    public static final class FaceShape {
        public final Rect box;
        public final int trackingId;
        public final float eulerX;
        public final float eulerY;
        public final float eulerZ;
        public final float leftEyeOpen;
        public final float rightEyeOpen;
        public final float smiling;

        FaceShape(Rect box, int trackingId, float eulerX, float eulerY, float eulerZ,
                  float leftEyeOpen, float rightEyeOpen, float smiling) {
            this.box = box;
            this.trackingId = trackingId;
            this.eulerX = eulerX;
            this.eulerY = eulerY;
            this.eulerZ = eulerZ;
            this.leftEyeOpen = leftEyeOpen;
            this.rightEyeOpen = rightEyeOpen;
            this.smiling = smiling;
        }

        public List<PointF> landmarks() {
            List<PointF> points = new ArrayList<>();
            points.add(new PointF(box.left + box.width() * 0.3f, box.top + box.height() * 0.4f));
            points.add(new PointF(box.left + box.width() * 0.7f, box.top + box.height() * 0.4f));
            points.add(new PointF(box.centerX(), box.top + box.height() * 0.75f));
            return points;
        }
    }

    public final List<TextLine> lines = new ArrayList<>();
    public final List<FaceShape> faces = new ArrayList<>();

    public FrameContent text(String text, Rect box) {
        lines.add(new TextLine(text, box));
        return this;
    }

    public FrameContent face(Rect box, int trackingId, float eulerX, float eulerY, float eulerZ,
                             float leftEyeOpen, float rightEyeOpen, float smiling) {
        faces.add(new FaceShape(box, trackingId, eulerX, eulerY, eulerZ, leftEyeOpen, rightEyeOpen, smiling));
        return this;
    }

    /** Gives the picture this content; returns the picture. */
    public Bitmap attachTo(Bitmap bitmap) {
        CONTENT.put(bitmap, this);
        return bitmap;
    }

    public static FrameContent of(Bitmap bitmap) {
        FrameContent content = bitmap == null ? null : CONTENT.get(bitmap);
        return content != null ? content : new FrameContent();
    }
}
