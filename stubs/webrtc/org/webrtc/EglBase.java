// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

/** No GL here: a context object the renderers and the texture helper are handed. */
public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();

    default void release() {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return () -> context;
    }
}
