package app.util;

/** A frame processor that the camera or the video call hands frames to, until it is stopped. */
public interface FrameListener {
    void stop();

    void release();
}
