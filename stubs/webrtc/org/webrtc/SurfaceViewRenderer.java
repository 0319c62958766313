// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Shows its stream as a plain view: dark until a frame arrives, then a solid fill with the frame's size. */
public class SurfaceViewRenderer extends View implements VideoSink {
    public interface RendererEvents {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int frameWidth;
    private volatile int frameHeight;
    private boolean mirror;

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
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameWidth > 0) {
            paint.setColor(Color.rgb(46, 125, 50));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(frameWidth + "x" + frameHeight, 16, 48, paint);
        }
    }
}
