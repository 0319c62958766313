/*
 * Logs the signaling state, the ICE connection state, each gathered ICE candidate and the id of
 * each added stream, so events of different connections can be told apart by their tag. The other
 * callbacks do nothing here and are left for subclasses to override.
 */
package app.videocall;

import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/** Logs a peer connection's events under its stream id; subclasses act on them. */
public class PeerObserverBase implements PeerConnection.Observer {
    /**
     * Also the Log tag of each message below, so all of one connection's events share one tag.
     */
    public final String streamId;

    public PeerObserverBase(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(streamId, "onSignalingChange " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(streamId, "onIceConnectionChange " + iceConnectionState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(streamId, "onIceCandidate " + iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(streamId, "onAddStream " + mediaStream.getId());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }
}
