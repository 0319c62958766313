// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Shows its stream as a plain view: dark until a frame arrives, then a solid fill with the frame's size. As a
 * surface is composed apart from the window's views, the picture is drawn in the window's overlay, over the
 * views that a later screen stacks above this one (a video call's screens are stacked in one container).
 */
public class SurfaceViewRenderer extends View implements VideoSink {
    public interface RendererEvents {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int frameWidth;
    private volatile int frameHeight;
    private boolean mirror;
    private final int[] at = new int[2];
    private ViewOverlay overlay;

    /** The picture, drawn where this view stands while it is shown. */
    private final Drawable surface = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (frameWidth <= 0 || !isShown()) return;
            paint.setColor(Color.rgb(46, 125, 50));
            canvas.drawRect(getBounds(), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(frameWidth + "x" + frameHeight, getBounds().left + 16, getBounds().top + 48, paint);
        }

        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter colorFilter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    };

    public SurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(33, 33, 33));
        paint.setTextSize(32f);
    }

    public void init(EglBase.Context sharedContext, RendererEvents rendererEvents) {
        frameWidth = 0;
        frameHeight = 0;
    }

    public void release() {
        frameWidth = 0;
        post(this::place);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    public void setZOrderOnTop(boolean onTop) {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frameWidth = frame.getBuffer().getWidth();
        frameHeight = frame.getBuffer().getHeight();
        post(this::place);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        overlay = getRootView().getOverlay();
        overlay.add(surface);
    }

    @Override
    protected void onDetachedFromWindow() {
        overlay.remove(surface);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    /** Puts the picture where this view stands in the window, and has it drawn again. */
    private void place() {
        getLocationInWindow(at);
        surface.setBounds(at[0], at[1], at[0] + getWidth(), at[1] + getHeight());
        getRootView().invalidate();
    }
}
