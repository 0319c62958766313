/*
 * Handles an SDP created by the remote-side peer connection: it applies the SDP as that peer's
 * local description and sends it on the client event, addressed to the remote participant.
 */
package app.videocall;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class RemoteSdpObserver extends SdpObserver {

    private final VideoCallManager controller;

    public RemoteSdpObserver(VideoCallManager controller, String tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);

        controller.remotePeer.setLocalDescription(new SdpObserver("remoteSetLocalDesc"), sessionDescription);

        // send the SDP message through signaling
        SignalingClient signalingClient = SignalingClient.getInstance();
        try {
            JSONObject message = new JSONObject();
            message.put("type", sessionDescription.type.canonicalForm());
            // remoteUserId holds the value from the last newParticipantArrived event that
            // SignalingClient handled.
            message.put("userid", signalingClient.remoteUserId);
            message.put("roomName", signalingClient.roomId);
            message.put("sdp", sessionDescription.description);
            // Uses the client event whatever the session's messageEvent setting is.
            signalingClient.socket.emit("client", message, signalingClient.roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
