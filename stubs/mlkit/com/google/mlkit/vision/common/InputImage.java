// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/** A picture handed to a detector: a bitmap, a media image or an NV21 buffer, with its rotation. */
public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int width, int height, int rotationDegrees) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Bitmap picture = image instanceof PictureImage ? ((PictureImage) image).bitmap : null;
        return new InputImage(picture, image.getWidth(), image.getHeight(), rotationDegrees);
    }

    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        return new InputImage(null, width, height, rotationDegrees);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
