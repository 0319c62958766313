/*
 * Handles a freshly created local SDP: it applies the SDP as the local peer's local description
 * and then sends it to the room through the shared signaling socket.
 */
package app.videocall;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class LocalSdpObserver extends SdpObserver {

    private final VideoCallManager controller;

    public LocalSdpObserver(VideoCallManager controller, String tag) {
        super(tag);
        this.controller = controller;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);

        // The description is applied to the local peer before it is emitted, so a reply from the
        // other side finds it already set.
        controller.localPeer.setLocalDescription(new SdpObserver("localSetLocalDesc"), sessionDescription);
        SignalingClient signalingClient = SignalingClient.getInstance();
        try {
            JSONObject message = new JSONObject();
            message.put("type", sessionDescription.type.canonicalForm());
            message.put("sdp", sessionDescription.description);
            // A media server also needs the sender's socket id and the room name in the body.
            // Peer-to-peer messages carry only type and sdp, with the room id passed as a second
            // emit argument.
            if (signalingClient.mSession.isMediaServer()) {
                message.put("userid", signalingClient.socket.id());
                message.put("roomName", signalingClient.roomId);
            }
            signalingClient.socket.emit(signalingClient.messageEvent, message, signalingClient.roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
