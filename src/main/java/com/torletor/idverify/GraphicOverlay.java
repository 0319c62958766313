package com.torletor.idverify;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws the detectors' graphics. Each graphic maps the image's
 * coordinates to the view's with translateX/translateY, scaled to the view's width and mirrored
 * for the front camera, as setImageSourceInfo sets.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private boolean isImageFlipped;

    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scale(float imagePixel) {
            return overlay.scaleFactor() * imagePixel;
        }

        public float translateX(float x) {
            return overlay.isImageFlipped ? overlay.getWidth() - scale(x) : scale(x);
        }

        public float translateY(float y) {
            return scale(y);
        }

        public Context getContext() {
            return overlay.getContext();
        }

        public Context getApplicationContext() {
            return overlay.getContext().getApplicationContext();
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float scaleFactor() {
        return imageWidth > 0 ? getWidth() / (float) imageWidth : 1f;
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.isImageFlipped = isFlipped;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
