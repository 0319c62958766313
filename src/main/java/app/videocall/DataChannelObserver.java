package app.videocall;

import android.util.Log;

import org.webrtc.DataChannel;

/** The call's data channel carries nothing the app reads: its events are logged. */
public class DataChannelObserver implements DataChannel.Observer {
    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public void onStateChange() {
        Log.d("DataChannel", "state changed");
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        Log.d("DataChannel", "message of " + buffer.data.remaining() + " bytes");
    }
}
