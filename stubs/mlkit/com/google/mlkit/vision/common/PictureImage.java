// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;

/** A camera frame that is a picture: the frames a test hands the camera. */
public class PictureImage extends Image {
    public final Bitmap bitmap;
    private final long timestamp = System.nanoTime();

    public PictureImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override public int getFormat() { return PixelFormat.RGBA_8888; }
    @Override public int getWidth() { return bitmap.getWidth(); }
    @Override public int getHeight() { return bitmap.getHeight(); }
    @Override public long getTimestamp() { return timestamp; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public void close() { }

    @Override
    public Plane[] getPlanes() {
        return new Plane[0];
    }
}
