package app.videocall;

import android.util.Log;

import org.webrtc.SessionDescription;

/** Logs each step of an SDP exchange under its tag; subclasses act on a created description. */
public class SdpObserver implements org.webrtc.SdpObserver {
    public final String tag;

    public SdpObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.w(tag, "onCreateFailure " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.w(tag, "onSetFailure " + error);
    }
}
