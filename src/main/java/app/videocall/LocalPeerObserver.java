package app.videocall;

/** The local peer connection's observer: the same handling as the remote peer's. */
public class LocalPeerObserver extends PeerObserver {
    public LocalPeerObserver(VideoCallManager controller, String streamId) {
        super(controller, streamId);
    }
}
