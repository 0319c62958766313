/*
 * Reacts to peer connection events for one stream and forwards them to the signaling singleton and
 * the call manager. Each gathered ICE candidate is sent out. An arriving remote stream marks the
 * session as started and is handed to the manager. ICE state changes drive the manager's
 * force-hangup timer and call flag, and each state handled below is logged to the server. The
 * remaining callbacks do nothing.
 */
package app.videocall;

import com.torletor.idverify.models.IDVerifyState;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public class PeerObserver extends PeerObserverBase {

    private final VideoCallManager controller;

    public PeerObserver(VideoCallManager controller, String streamId) {
        super(streamId);
        this.controller = controller;
    }


    @Override
    public void onIceCandidate(final IceCandidate iceCandidate) {
        super.onIceCandidate(iceCandidate);
        // Candidates are not filtered here; sendIceCandidate applies the session's relay, host or
        // default policy before emitting.
        SignalingClient.getInstance().sendIceCandidate(iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        // The state is set before the stream reaches the manager, so anything the manager triggers
        // already sees CALL_START.
        controller.session.setState(IDVerifyState.CALL_START);
        super.onAddStream(mediaStream);
        controller.onRemoteStream(mediaStream);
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

    @Override
    public void onIceConnectionReceivingChange(boolean connectionChange) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        super.onIceConnectionChange(iceConnectionState);

        // A null state is still passed to the base class, but none of the handling below runs for
        // it.
        if (iceConnectionState == null){
            return;
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.CHECKING) {
            // Entering CHECKING restarts the hangup timer with the session's ICE checking timeout;
            // in this method only CONNECTED cancels it.
            controller.restartForceHangupTimer(controller.session.getIceCheckingTimeout());
            SignalingClient.getInstance().sendLog("ICECheck Started");
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
            SignalingClient.getInstance().sendLog("ICE Completed");
        }

        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            controller.cancelForceHangupTimer();
            // The flag is set only on the first CONNECTED transition, so a repeated CONNECTED does
            // not call setCallFlag again.
            if (!controller.callFlag)
                controller.setCallFlag(true);
            SignalingClient.getInstance().sendLog("ICE Connected");
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.CLOSED) {
            SignalingClient.getInstance().sendLog("ICE Closed");

            // Only CLOSED clears the call flag; DISCONNECTED and FAILED are logged without
            // changing it.
            controller.setCallFlag(false);
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
            SignalingClient.getInstance().sendLog("ICE Disconnected");
        }
        if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            SignalingClient.getInstance().sendLog("ICE Failed");

        }

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        if (PeerConnection.SignalingState.STABLE.equals(signalingState)) {

        }
    }


}
