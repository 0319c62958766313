// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * A peer connection without media transport: offers and answers are plain SDP texts that the app
 * exchanges through its signalling; once the remote answer (or offer) is set the connection counts
 * as connected and the remote side's stream, one video and one audio track whose picture is a
 * blank frame of the remote SDP's size (640x480 when it names none), is handed to the observer.
 */
public class PeerConnection {
    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }
    public enum TcpCandidatePolicy { ENABLED, DISABLED }
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum KeyType { RSA, ECDSA }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final List<String> urls = new ArrayList<>();
        public final String username;
        public final String password;
        public final TlsCertPolicy tlsCertPolicy;

        IceServer(String uri, String username, String password, TlsCertPolicy policy) {
            urls.add(uri);
            this.username = username;
            this.password = password;
            this.tlsCertPolicy = policy;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsCertPolicy(TlsCertPolicy policy) {
                this.tlsCertPolicy = policy;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password, tlsCertPolicy);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        // The init options are ignored and no data ever crosses the channel, whereas WebRTC opens
        // a real channel over the connection.
        return new DataChannel(label);
    }

    private String describe(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            if (!stream.audioTracks.isEmpty()) sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            if (!stream.videoTracks.isEmpty()) sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\n");
        }
        return sdp.append("a=").append(type.canonicalForm()).append("\r\n").toString();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // Constraints are ignored and onCreateSuccess runs on the calling thread before
        // createOffer returns, whereas WebRTC answers later on its signalling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(SessionDescription.Type.OFFER)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("No remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe(SessionDescription.Type.ANSWER)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // Gathering is reported complete at once and onIceCandidate is never called, whereas
        // WebRTC gathers candidates and hands each to the observer.
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        connectWhenBothSet();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        connectWhenBothSet();
    }

    /**
     * The candidate is only stored and always accepted, whereas WebRTC passes it to ICE and can
     * refuse it.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    private void setIceState(IceConnectionState state) {
        iceState = state;
        observer.onIceConnectionChange(state);
    }

    private void connectWhenBothSet() {
        if (localDescription == null || remoteDescription == null || iceState != IceConnectionState.NEW) {
            return;
        }
        observer.onSignalingChange(SignalingState.STABLE);
        setIceState(IceConnectionState.CHECKING);
        setIceState(IceConnectionState.CONNECTED);
        int width = 640;
        int height = 480;
        // For example, a remote SDP holding the line a=framesize:96 1280-720 makes the blank
        // remote picture 1280 by 720.
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("a=framesize:\\S* (\\d+)-(\\d+)")
                .matcher(remoteDescription.description);
        if (size.find()) {
            width = Integer.parseInt(size.group(1));
            height = Integer.parseInt(size.group(2));
        }
        MediaStream remote = new MediaStream("remote");
        VideoTrack video = new VideoTrack("remote-video");
        video.deliver(new VideoFrame(new BlankBuffer(width, height), 0, System.nanoTime()));
        remote.addTrack(video);
        remote.addTrack(new AudioTrack("remote-audio"));
        observer.onAddStream(remote);
    }

    public void close() {
        if (iceState != IceConnectionState.CLOSED) {
            setIceState(IceConnectionState.CLOSED);
        }
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public void dispose() {
        close();
        localStreams.clear();
    }

    /** A picture of a given size with no pixels kept. */
    static final class BlankBuffer implements VideoFrame.Buffer {
        private final int width;
        private final int height;

        BlankBuffer(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        /**
         * No pixels exist, so conversion gives null where a WebRTC buffer returns an I420 copy.
         */
        @Override public VideoFrame.I420Buffer toI420() { return null; }
        @Override public void release() { }

        @Override
        public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
            return new BlankBuffer(scaleWidth, scaleHeight);
        }
    }
}
