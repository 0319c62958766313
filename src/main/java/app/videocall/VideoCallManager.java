/*
 * Runs one WebRTC video call on Android. It builds the peer-connection factory, the camera
 * capturer and the local tracks, connects through SignalingClient, and moves video sinks between
 * two SurfaceViewRenderers depending on whether the session reports agent full screen.
 * initializeRtc must run first, because it creates the factory, tracks, renderers and sink proxy
 * that every later method uses. startForceHangupTimer or reconnectSession then connects signaling
 * and sets up the peers on the UI thread, and the offer, answer, ICE, stream and hang-up handlers
 * apply what arrives. Camera frames go through FrameCaptureObserver, which can hand a sample to a
 * FrameProcessor before passing every frame on to the video source.
 */
package app.videocall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrevia.evvotra.R;
import com.google.mlkit.common.MlKitException;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import app.util.FrameListener;
import app.util.FrameMetadata;
import app.util.FrameProcessor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Shared through the INSTANCE singleton and the VSession. Fields are public and touched from the
 * UI thread, the capture thread and main-looper callbacks. Locks cover only setCameraId, the
 * frameListener swap and the ForwardingSink target.
 */
public class VideoCallManager implements SignalingClient.CallListener {

    public static final String TAG = "h";
    public Activity activity;
    public Context context;
    /**
     * Filled by initializeRtc with one STUN and one TURN entry, and passed to both
     * RTCConfigurations built in startPeerConnections.
     */
    public final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public EglBase eglBase;

    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    /**
     * localPeer carries the local stream and the data channel. remotePeer exists only in
     * media-server mode, where it only offers to receive audio and video.
     */
    public PeerConnection localPeer, remotePeer;
    public PeerConnectionFactory factory;
    public MediaStream localStream;
    public VideoSource videoSource;
    public VideoCapturer videoCapturer;
    public VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;
    public VideoTrack remoteVideoTrack;
    public AudioTrack remoteAudioTrack;
    public VSession session;
    public CapturerObserver capturerObserver;
    public boolean callFlag = false;
    /**
     * 0 selects the front camera and 1 the back one. initializeRtc maps any other value to the
     * back camera, and setCameraId rejects it. The default of 1 makes initializeRtc open the back
     * camera unless this is changed first.
     */
    public int cameraId = 1;
    public boolean initialized;
    public final LogTxn logger = LogTxn.getInstance();
    public MediaConstraints sdpConstraints;
    public String frontCameraName;
    public String backCameraName;
    public SurfaceTextureHelper surfaceTextureHelper;
    /**
     * In most layouts the local track feeds this sink. Changing its target moves the local picture
     * to another renderer without adding or removing sinks on the track.
     */
    public ForwardingSink sinkProxy;
    private DataChannel dataChannel;

    /**
     * Frame size last written to the session by setupPreview. It starts at 0 so the first real
     * size is always written.
     */
    public Integer lastWidth = 0;
    public Integer lastHeight = 0;

    /**
     * Created eagerly when the class loads, so the constructor's main-looper Handler exists before
     * any call. initializeRtc and selectBackCamera read context through this instance.
     */
    public static final VideoCallManager INSTANCE = new VideoCallManager();

    public static VideoCallManager getInstance() {
        return INSTANCE;
    }

    /**
     * Held by setFrameListener while the old listener is stopped and the new one installed.
     */
    public final Object lock;
    public FrameListener frameListener;
    public String title = "Video Call";
    public GraphicOverlay overlay;
    /**
     * While false, the capture observer forwards frames without copying or analysing them.
     */
    public boolean frameAnalysisEnabled = false;
    public Handler mainHandler;
    /**
     * A single Runnable instance, so removeCallbacks in cancelForceHangupTimer and
     * restartForceHangupTimer removes exactly what startForceHangupTimer posted.
     */
    public Runnable forceHangupTask = this::onForceHangup;

    /**
     * The Handler is bound to the main looper, so the force-hangup task runs on the UI thread
     * whichever thread starts the timer.
     */
    public VideoCallManager() {
        lock = new Object();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Touches the activity's UI, so callers go through showToastOnUiThread.
     */
    private void showToast(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Must run on the UI thread. Setting the same layout params again requests a new layout after
     * the visibility change. Z order on top keeps the remote surface above the local one.
     */
    private void setRemoteViewVisible(boolean show) {
        ViewGroup.LayoutParams params = remoteRenderer.getLayoutParams();
        this.remoteRenderer.setVisibility(show ? View.VISIBLE : View.GONE);

        this.remoteRenderer.setLayoutParams(params);
        this.remoteRenderer.setZOrderOnTop(true);
    }

    /**
     * Takes the first video and first audio track. A stream missing either one throws
     * IndexOutOfBoundsException here.
     */
    private void attachRemoteStream(MediaStream stream) {
        this.remoteVideoTrack = stream.videoTracks.get(0);
        this.remoteAudioTrack = stream.audioTracks.get(0);
        this.remoteVideoTrack.setEnabled(true);
        this.remoteAudioTrack.setEnabled(true);

        // In full-screen mode the views trade contents. Remote video goes through sinkProxy to
        // whatever target initializeRtc or refreshRtc set, and the local camera is drawn mirrored
        // in remoteRenderer.
        if (!session.isAgentFullScreen()) {
            this.remoteVideoTrack.addSink(this.remoteRenderer);
        } else {
            localVideoTrack.removeSink(sinkProxy);
            remoteVideoTrack.addSink(sinkProxy);

            localVideoTrack.addSink(remoteRenderer);

            remoteRenderer.setMirror(true);
        }
        this.remoteRenderer.setVisibility(View.VISIBLE);
    }

    /**
     * Disposes the peers before leaving the room. It clears ready so startPeerConnections can set
     * up again on the next join, then cancels the pending force hangup and records
     * RESTART_HANGEDUPCALL. Any exception skips the remaining steps, and the state is then left
     * unchanged.
     */
    public void hangup() {
        try {
            disposePeers();
            session.setCallStarted(Boolean.FALSE);
            SignalingClient.getInstance().ready = false;
            SignalingClient.getInstance().leave();
            setRemoteViewVisibleOnUiThread(false);
            cancelForceHangupTimer();
            session.setState(IDVerifyState.RESTART_HANGEDUPCALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs activity set, since the hangup is posted through it.
     */
    public void hangupOnUiThread() {
        this.activity.runOnUiThread(this::hangup);
    }

    /**
     * Closes localPeer before releasing anything. The data channel and local stream are released
     * while the peer still exists. The tracks are removed from the stream first because
     * MediaStream.dispose disposes the tracks it still holds, and these tracks are reused for the
     * next call.
     */
    private void disposePeers() {
        if (localPeer != null) {
            localPeer.close();
            if (dataChannel != null) {
                dataChannel.unregisterObserver();
                dataChannel.dispose();
                dataChannel = null;
            }
            if (localStream != null) {
                localPeer.removeStream(localStream);
                localStream.removeTrack(localVideoTrack);
                localStream.removeTrack(localAudioTrack);
                localStream.dispose();
                localStream = null;
            }
            localPeer.dispose();
            localPeer = null;
        }
        if (remotePeer != null) {
            remotePeer.dispose();
            remotePeer = null;
        }
    }

    /**
     * Tears down only in CALL_START or one of the three VERIFIED states. In any other state it
     * re-posts itself every 3 seconds until one of those states is reached. After teardown it
     * waits 1 second before reconnectSession. Unlike hangup, it leaves the session state as it
     * was.
     */
    public void endCallAndReconnect() {
        IDVerifyState state = session.getState();

        if (state == IDVerifyState.CALL_START ||
            state == IDVerifyState.NFC_VERIFIED ||
            state == IDVerifyState.FACE_VERIFIED ||
            state == IDVerifyState.IDDOC_VERIFIED) {

            try {
                disposePeers();
                session.setCallStarted(Boolean.FALSE);
                SignalingClient.getInstance().ready = false;
                SignalingClient.getInstance().leave();

                setRemoteViewVisibleOnUiThread(false);
                cancelForceHangupTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Handler(Looper.getMainLooper()).postDelayed(this::reconnectSession, 1000);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this::endCallAndReconnect, 3000);
        }
    }

    /**
     * Marks the session as reconnecting and started. If no SignalingClient exists, it creates one
     * with the room id from VSession. Peer setup starts here only when the client reports created,
     * and startPeerConnections itself still waits for joined.
     */
    public final void reconnectSession() {
        session.setReconnectState(true);
        session.setCallStarted(Boolean.TRUE);

        if (SignalingClient.instance == null) {
            SignalingClient.instance = new SignalingClient();
            SignalingClient.instance.roomId = VSession.getInstance().getRoomId();
        }

        SignalingClient.instance.connect(this, context);

        if (SignalingClient.instance == null) {
            SignalingClient.instance = new SignalingClient();
            SignalingClient.instance.roomId = VSession.getInstance().getRoomId();
        }

        if (SignalingClient.instance.created) {
            startPeerConnectionsOnUiThread();
        }
    }

    /**
     * Rebuilds both renderers on the current views and rewires the tracks. It needs
     * remoteVideoTrack, so it only works after a remote stream is attached. Any exception is
     * swallowed midway, which can leave a renderer released and not re-initialised.
     */
    public void refreshRtc() {
        try {
            localRenderer.release();
            {
                // Every sink is removed from both tracks so no renderer or old proxy still
                // receives frames once new ones are attached.
                localVideoTrack.removeSink(sinkProxy);
                localVideoTrack.removeSink(remoteRenderer);
                localVideoTrack.removeSink(localRenderer);

                remoteVideoTrack.removeSink(remoteRenderer);
                remoteVideoTrack.removeSink(sinkProxy);
                remoteVideoTrack.removeSink(localRenderer);
            }

            localRenderer = activity.findViewById(R.id.local_view);
            localRenderer.init(eglBase.getEglBaseContext(), null);
            localRenderer.setZOrderMediaOverlay(true);
            localRenderer.setVisibility(View.VISIBLE);

            // A fresh proxy starts with no target. It drops frames until the assignment below.
            this.sinkProxy = new ForwardingSink();

            remoteRenderer.release();
            remoteRenderer = activity.findViewById(R.id.remote_view);
            remoteRenderer.init(eglBase.getEglBaseContext(), null);
            remoteRenderer.setZOrderOnTop(true);
            remoteRenderer.setVisibility(View.VISIBLE);

            {
                // Normal layout: local camera through the proxy to localRenderer (mirrored),
                // remote video in remoteRenderer. Full screen: remote video in localRenderer,
                // local camera through the proxy to remoteRenderer (mirrored).
                if (!session.isAgentFullScreen()) {
                    localVideoTrack.addSink(this.sinkProxy);
                    // Uses the same monitor as ForwardingSink.onFrame, so a frame already being
                    // delivered on the capture thread finishes before the target changes.
                    synchronized (this.sinkProxy) {
                        this.sinkProxy.target = this.localRenderer;
                    }
                    remoteVideoTrack.addSink(remoteRenderer);

                    this.localRenderer.setMirror(true);
                } else {
                    remoteVideoTrack.addSink(localRenderer);
                    localVideoTrack.addSink(this.sinkProxy);
                    synchronized (this.sinkProxy) {
                        this.sinkProxy.target = this.remoteRenderer;
                    }

                    this.remoteRenderer.setMirror(true);
                }

                setRemoteViewVisibleOnUiThread(true);
            }

        } catch (Exception e) {
            // failures while rebuilding the renderers are ignored
        }
    }

    /**
     * Toggles between the front and back cameras by device name, and only for camera capturers.
     * cameraId and mirroring change only in the done callback, so a failed switch leaves both as
     * they were.
     */
    public void switchCamera() {
        if (!(this.videoCapturer instanceof CameraVideoCapturer)) {
            return;
        }
        CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) this.videoCapturer;

        CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler;
        String cameraName;
        if (cameraId == 0) {
            cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    // When joined in full-screen mode, switching to the back camera undoes the
                    // swap. Remote video goes back to remoteRenderer and the back camera is drawn
                    // in localRenderer.
                    if (SignalingClient.getInstance().joined && session.isAgentFullScreen()) {
                        localVideoTrack.removeSink(sinkProxy);
                        localVideoTrack.removeSink(remoteRenderer);

                        remoteVideoTrack.removeSink(remoteRenderer);
                        remoteVideoTrack.removeSink(sinkProxy);
                        remoteVideoTrack.removeSink(localRenderer);

                        remoteVideoTrack.addSink(remoteRenderer);
                        localVideoTrack.addSink(localRenderer);
                    }
                    setCameraId(1);
                    localRenderer.setMirror(false);
                }

                @Override
                public void onCameraSwitchError(String s) {

                }
            };
            cameraName = backCameraName;
        } else {
            cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean b) {
                    // When joined in full-screen mode, switching to the front camera restores the
                    // swap. Remote video is drawn in localRenderer and the front camera in
                    // remoteRenderer.
                    if (SignalingClient.getInstance().joined && session.isAgentFullScreen()) {
                        localVideoTrack.removeSink(sinkProxy);
                        localVideoTrack.removeSink(remoteRenderer);
                        localVideoTrack.removeSink(localRenderer);

                        remoteVideoTrack.removeSink(remoteRenderer);
                        remoteVideoTrack.removeSink(sinkProxy);
                        remoteVideoTrack.removeSink(localRenderer);

                        remoteVideoTrack.addSink(localRenderer);
                        localVideoTrack.addSink(remoteRenderer);
                    }
                    setCameraId(0);
                    localRenderer.setMirror(true);
                }

                @Override
                public void onCameraSwitchError(String s) {

                }
            };
            cameraName = frontCameraName;
        }
        cameraVideoCapturer.switchCamera(cameraSwitchHandler, cameraName);
    }

    /**
     * Order matters here. PeerConnectionFactory.initialize must come before the builder. The video
     * source must exist before capture starts, because the observer forwards frames to it.
     * activity, context, session and both renderer view ids must be in place before the call.
     */
    public void initializeRtc() {
        // Both entries use the TURN username and password. Only the server address differs.
        PeerConnection.IceServer stun = PeerConnection.IceServer.builder(session.getStunDomain()).setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .setUsername(session.getTurnUsername())
                .setPassword(session.getTurnPassword())
                .createIceServer();
        PeerConnection.IceServer turn = PeerConnection.IceServer.builder(session.getTurnDomain()).setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .setUsername(session.getTurnUsername())
                .setPassword(session.getTurnPassword())
                .createIceServer();

        iceServers.add(stun);
        iceServers.add(turn);
        this.initialized = true;

        this.eglBase = EglBase.create();

        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(this.activity).createInitializationOptions()
        );

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // Uses software encoder and decoder factories, so video is encoded and decoded in software
        // rather than through hardware codecs.
        this.factory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(new SoftwareVideoEncoderFactory())
                .setVideoDecoderFactory(new SoftwareVideoDecoderFactory())
                .createPeerConnectionFactory();

        MediaConstraints audioConstraints = new MediaConstraints();

        VideoCapturer videoCapturer = null;
        String cameraName;

        Camera2Enumerator enumeratorAll = new Camera2Enumerator(this.activity);

        frontCameraName = null;
        // Keeps the last front-facing device in enumeration order. The name stays null when the
        // device has no front camera.
        for (String deviceName : enumeratorAll.getDeviceNames()) {
            if (enumeratorAll.isFrontFacing(deviceName)) {
                this.logger.i(TAG, "Front : " + enumeratorAll.getSupportedFormats(deviceName));
                frontCameraName = deviceName;
            }
        }

        backCameraName = selectBackCamera(enumeratorAll);

        // For example, with the default cameraId of 1 this picks backCameraName.
        cameraName = cameraId == 0 ? frontCameraName : backCameraName;

        videoCapturer = createCapturer(enumeratorAll, cameraName, cameraId);
        this.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        this.videoCapturer = videoCapturer;
        this.videoSource = factory.createVideoSource(videoCapturer.isScreencast());
        // The capturer reports to this wrapper instead of straight to the video source, so frames
        // can be sampled for analysis before onFrameCaptured forwards them.
        this.capturerObserver = new FrameCaptureObserver();
        videoCapturer.initialize(surfaceTextureHelper, activity, capturerObserver);

        localVideoTrack = factory.createVideoTrack("100", videoSource);
        AudioSource audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack("101", audioSource);


        // 1280x720 at 10 fps. setupPreview falls back to the same 1280x720 when a frame reports
        // zero size. At this rate, sampling every tenth frame analyses about one frame per second.
        videoCapturer.startCapture(1280, 720, 10);

        // Renderers left from an earlier run are released so init can be called again on the
        // views.
        if (localRenderer != null) {
            localRenderer.release();
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
        }

        localRenderer = activity.findViewById(R.id.local_view);
        remoteRenderer = this.activity.findViewById(R.id.remote_view);
        localRenderer.init(this.eglBase.getEglBaseContext(), null);
        localRenderer.setZOrderMediaOverlay(true);
        remoteRenderer.init(this.eglBase.getEglBaseContext(), null);
        remoteRenderer.setZOrderOnTop(true);
        localRenderer.setVisibility(View.VISIBLE);

        this.sinkProxy = new ForwardingSink();
        localVideoTrack.addSink(this.sinkProxy);
        synchronized (this.sinkProxy) {
            this.sinkProxy.target = this.localRenderer;
        }

        this.localRenderer.setMirror(true);
        ActivityManager activityManager = (ActivityManager) INSTANCE.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availableMegs = memoryInfo.availMem / 1048576L;
    }

    /**
     * Clears the overlay, stops the previous listener and installs the new one. Passing null stops
     * the current one without a replacement. overlay must already be set through setupPreview.
     * While analysis is on, the capture observer casts the listener to FrameProcessor, so any
     * other type throws there.
     */
    public void setFrameListener(FrameListener frameListener) {
        synchronized (this.lock) {
            this.overlay.clear();
            if (this.frameListener != null) {
                this.frameListener.stop();
            }
            this.frameListener = frameListener;
        }
    }

    /**
     * Only acts on the back camera (cameraId 1). Success, error and unsupported results are all
     * ignored.
     */
    public void setTorch(boolean flag) {
        if (!(this.videoCapturer instanceof CameraVideoCapturer)) {
            return;
        }
        CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) this.videoCapturer;
        if (cameraId == 1) {
            cameraVideoCapturer.torch(flag, new CameraVideoCapturer.TorchHandler() {
                @Override
                public void onTorchError(String s) {
                }

                @Override
                public void onTorchSuccess() {
                }

                @Override
                public void onTorchUnsupported() {
                }
            });
        }
    }

    /**
     * Among non-front cameras with a torch, the first one is chosen. Each later one replaces the
     * current choice only if the current choice lacks continuous-video autofocus or its
     * characteristics can be read. Example: A (torch, no AF), B (torch, AF), C (torch, no AF)
     * selects B, because A loses at B and B holds at C. If no candidate has that mode, the last
     * torch camera wins. With no torch camera, the last non-front camera wins.
     */
    public final String selectBackCamera(Camera2Enumerator enumeratorAll) {
        String[] deviceNames = enumeratorAll.getDeviceNames();
        int maxFPS = 0;
        String selectedCam = null;
        for (String deviceName : deviceNames) {
            if (!enumeratorAll.isFrontFacing(deviceName)) {
                if (enumeratorAll.hasTorch(deviceName)) {
                    if (selectedCam != null) {
                        CameraManager cameraManager = (CameraManager) INSTANCE.context.getSystemService(Context.CAMERA_SERVICE);
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(selectedCam);
                            boolean canAutoFocus = false;
                            int[] afAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                            // An AF mode list counts only if it is present, non-empty and not just
                            // CONTROL_AF_MODE_OFF (0) on its own.
                            if (afAvailableModes != null && afAvailableModes.length != 0 && (afAvailableModes.length != 1 || afAvailableModes[0] != 0)) {
                                for (int mode : afAvailableModes) {
                                    if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                                        canAutoFocus = true;
                                        break;
                                    }
                                }
                            }
                            // keep the camera already selected when it supports continuous video focus
                            if (canAutoFocus) {
                                continue;
                            }
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                            // A camera whose characteristics cannot be read keeps the current
                            // choice and is not selected.
                            continue;
                        }
                    }
                    selectedCam = deviceName;
                }
            }
        }

        // Used when no back camera has a torch. It stays null when the device has no back camera
        // at all.
        if (selectedCam == null) {
            for (String deviceName : deviceNames) {
                if (!enumeratorAll.isFrontFacing(deviceName)) {
                    selectedCam = deviceName;
                }
            }
        }
        logger.i(TAG, "Selected Cam : " + selectedCam + " Max Frame : " + Integer.toString(maxFPS));
        this.logger.i(TAG, "Back : " + enumeratorAll.getSupportedFormats(selectedCam));
        return selectedCam;
    }

    public void cancelForceHangupTimer() {
        mainHandler.removeCallbacks(forceHangupTask);
    }

    /**
     * Schedules FORCE_HANGUP after getCallWaitTimeout milliseconds, marks the call started and
     * connects signaling. Peers start here only when the client reports created. Posting twice
     * queues two copies, and cancelForceHangupTimer removes every queued copy.
     */
    public void startForceHangupTimer() {
        long timeout = session.getCallWaitTimeout();
        mainHandler.postDelayed(forceHangupTask, timeout);


        session.setCallStarted(Boolean.TRUE);

        SignalingClient.getInstance().connect(this, context);

        if (SignalingClient.getInstance().created) {
            startPeerConnectionsOnUiThread();
        }
    }

    /**
     * Runs once per call: ready blocks a second setup until hangup or endCallAndReconnect clears
     * it. It also waits until initializeRtc has made the local track and signaling has joined the
     * room.
     */
    private void startPeerConnections() {
        if (SignalingClient.getInstance().ready) {
            return;
        }

        if (localVideoTrack == null || !SignalingClient.getInstance().joined) {
            return;
        }

        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        // Uses UDP candidates only, one bundled transport with RTCP multiplexed, and keeps
        // gathering candidates as the network changes.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Use ECDSA encryption.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        localPeer = factory.createPeerConnection(rtcConfig, new LocalPeerObserver(this, "localPeerCreation"));

        try {
            localStream = factory.createLocalMediaStream("102");
            localStream.addTrack(localVideoTrack);
            localStream.addTrack(localAudioTrack);

            // A failure while building or adding the stream is printed, and setup continues
            // without it.
            localPeer.addStream(localStream);
        } catch (Exception e) {
            e.printStackTrace();
        }


        DataChannel.Init init = new DataChannel.Init();
        // Unordered delivery. Messages on this channel may arrive out of order.
        init.ordered = false;
        dataChannel = localPeer.createDataChannel("1", init);

        dataChannel.registerObserver(new DataChannelObserver());

        // In media-server mode a second, receive-only connection is made. Its offer is answered
        // through applyRemoteAnswer.
        if (session.isMediaServer()) {
            PeerConnection.RTCConfiguration rtcConfig1 =
                    new PeerConnection.RTCConfiguration(iceServers);
            rtcConfig1.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
            rtcConfig1.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
            rtcConfig1.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
            rtcConfig1.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            // Use ECDSA encryption.
            rtcConfig1.keyType = PeerConnection.KeyType.ECDSA;

            remotePeer = factory.createPeerConnection(rtcConfig1, new PeerObserver(this, "remotePeerCreation"));

            this.sdpConstraints = new MediaConstraints();
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

            remotePeer.createOffer(new RemoteSdpObserver(this, "remoteCreateOffer"), this.sdpConstraints);
        }

        // Set before any offer is made, so another call from the UI thread during negotiation
        // returns at the first guard.
        SignalingClient.getInstance().ready = true;

        // localPeer makes its own offer only when signaling reports created. Otherwise its remote
        // description comes from applyRemoteOffer.
        if (SignalingClient.getInstance().created) {
            this.sdpConstraints = new MediaConstraints();
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
            this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

            localPeer.createOffer(new LocalSdpObserver(this, "localCreateOffer"), this.sdpConstraints);
        }

    }

    public void startPeerConnectionsOnUiThread() {
        this.activity.runOnUiThread(this::startPeerConnections);
    }

    /**
     * Replaces any pending force hangup. For example, 30000 moves it to 30 seconds from now.
     */
    public void restartForceHangupTimer(long timeout) {
        mainHandler.removeCallbacks(forceHangupTask);
        mainHandler.postDelayed(forceHangupTask, timeout);

    }

    /**
     * Expects "type" and "sdp" keys. The type is lowercased because fromCanonicalForm takes
     * lowercase names such as "offer". A missing key is printed and nothing is applied. In
     * media-server mode the remote view is shown by applyRemoteAnswer instead.
     */
    public void applyRemoteOffer(JSONObject jsonObject) {
        try {
            localPeer.setRemoteDescription(new TaggedSdpObserver("localSetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonObject.getString("type").toLowerCase()),
                            jsonObject.getString("sdp")));
            if (!session.isMediaServer()) {
                setRemoteViewVisibleOnUiThread(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires remotePeer, which startPeerConnections creates only in media-server mode.
     */
    public void applyRemoteAnswer(JSONObject jsonObject) {

        try {
            remotePeer.setRemoteDescription(new TaggedSdpObserver("SetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(jsonObject.getString("type").toLowerCase()),
                            jsonObject.getString("sdp")));
            setRemoteViewVisibleOnUiThread(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps "id" to the media id, "label" to the m-line index and "candidate" to the candidate
     * line. Every candidate goes to localPeer.
     */
    public void addIceCandidate(JSONObject object) {
        try {
            localPeer.addIceCandidate(new IceCandidate(object.getString("id"),
                    object.getInt("label"),
                    object.getString("candidate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onRemoteStream(final MediaStream stream) {
        // Posted to the UI thread because attachRemoteStream changes views.
        this.activity.runOnUiThread(() -> attachRemoteStream(stream));
    }

    /**
     * The state write does not wait for the posted hangup. Called off the UI thread, hangup
     * usually runs later and overwrites HANGUP_REMOTE with RESTART_HANGEDUPCALL. Called on the UI
     * thread, runOnUiThread runs hangup at once, so HANGUP_REMOTE is the final state.
     */
    public void onRemoteHangup(String reason) {
        this.activity.runOnUiThread(this::hangup);
        session.setState(IDVerifyState.HANGUP_REMOTE);
    }

    /**
     * Releases in order: renderers, video source, factory, capturer, texture helper, then EGL. It
     * needs initializeRtc to have run. Peers and tracks are left to hangup and disposePeers.
     */
    public void releaseResources() {
        if (localRenderer != null) {
            localRenderer.release();
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
        }
        this.videoSource.dispose();
        this.factory.dispose();
        this.videoCapturer.dispose();
        this.surfaceTextureHelper.dispose();
        this.eglBase.release();
    }

    /**
     * Blocks until the capturer stops. An interruption is printed and ignored.
     */
    public void stopCapture() {
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes no camera event handler. cameraId is recorded only when a capturer was created, and
     * null is returned as it is.
     */
    public final VideoCapturer createCapturer(Camera2Enumerator enumerator, String deviceName, int camId) {
        VideoCapturer videoCapturer = null;
        videoCapturer = enumerator.createCapturer(deviceName, null);
        if (videoCapturer != null) {
            setCameraId(camId);
        }
        return videoCapturer;
    }

    public void showToastOnUiThread(String msg) {
        this.activity.runOnUiThread(() -> showToast(msg));
    }

    public final void setRemoteViewVisibleOnUiThread(boolean visible) {
        this.activity.runOnUiThread(() -> setRemoteViewVisible(visible));
    }

    public void setCallFlag(boolean callFlag) {
        this.callFlag = callFlag;
    }

    /**
     * Synchronized on this instance. Only 0 and 1 are accepted, and any other value throws
     * IllegalArgumentException.
     */
    synchronized public final void setCameraId(int cameraId) {
        if (cameraId == 1 || cameraId == 0) {
            this.cameraId = cameraId;
        } else {
            throw new IllegalArgumentException("Invalid camera: " + cameraId);
        }
    }

    /**
     * Sits between the capturer and the video source. onFrameCaptured runs on the capture thread
     * made by SurfaceTextureHelper.
     */
    public class FrameCaptureObserver implements CapturerObserver {

        public int frameCounter = 0;

        @Override
        public void onCapturerStarted(boolean b) {
        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            if (frameAnalysisEnabled) {
                // Post-increment means frames 0, 10, 20 and so on are analysed.
                if (frameCounter++ % 10 == 0) {
                    VideoFrameCopy frame;
                    // Text recognition gets a centered 500-pixel-wide, full-height strip. From a
                    // 1280x720 buffer, width_offset = (1280 - 500) / 2 = 390 and height_offset =
                    // 0, so the crop is 500x720, unscaled.
                    if (title.equals("Text Recognition")) {

                        VideoFrame.Buffer buffer = videoFrame.getBuffer();

                        int bufferWidth = buffer.getWidth();
                        int i_width = 500;

                        int width_offset = (bufferWidth - i_width) / 2;

                        int bufferHeight = buffer.getHeight();
                        int cropHeight = buffer.getHeight();

                        int i_height = cropHeight;
                        int height_offset = (bufferHeight - i_height) / 2;

                        VideoFrame.Buffer buffer1 = buffer.cropAndScale(width_offset, height_offset, i_width, i_height, 500, i_height);

                        VideoFrame videoFrame1 = new VideoFrame(buffer1, videoFrame.getRotation(), System.nanoTime());

                        frame = new VideoFrameCopy(videoFrame1);

                        // The cropped frame is released right after VideoFrameCopy is built from
                        // it. The uncropped frame is not released here, because it still goes to
                        // the video source below.
                        videoFrame1.release();
                    } else {
                        frame = new VideoFrameCopy(videoFrame);
                    }

                    // wrap shares the copy's array without copying. Clearing frame.data later
                    // leaves the array reachable through the processor's latestImage.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(frame.data);
                    if (frameListener != null) {
                        try {
                            if (false) {
                                throw (MlKitException) null;
                            }
                            // Called for each analysed frame, so the overlay and session always
                            // follow the current frame size and camera.
                            setupPreview(activity, overlay, frame.width, frame.height);

                            FrameMetadata metadata = new FrameMetadata(frame.width, frame.height, frame.rotation);
                            FrameProcessor processor = (FrameProcessor) frameListener;
                            // hand over the newest frame; start processing only when idle
                            synchronized (processor) {
                                processor.latestImage = byteBuffer;
                                processor.latestMetadata = metadata;
                                if (processor.processingImage == null && processor.processingMetadata == null) {
                                    processor.processLatestImage(overlay);
                                }
                            }
                        } catch (MlKitException e) {
                            e.printStackTrace();
                        }
                    }
                    frame.data = null;
                }
            }
            // Every frame, analysed or not, reaches the video source. Without this line the local
            // track and the remote side would get no video.
            videoSource.getCapturerObserver().onFrameCaptured(videoFrame);

        }

        @Override
        public void onCapturerStopped() {
        }
    }

    /**
     * Also replaces the stored activity and overlay. Zero width or height falls back to 1280x720
     * and writes it to the session at once. Otherwise a frame under 200 in both directions
     * triggers a warning toast: 176x144 warns, 320x180 does not. That toast repeats on each
     * analysed frame for as long as the size stays that small.
     */
    public void setupPreview(Activity activity, GraphicOverlay graphicOverlay, int width, int height) {
        this.activity = activity;
        this.overlay = graphicOverlay;

        if (width == 0 || height == 0) {
            width = 1280;
            height = 720;
            session.setWidth(width);
            session.setHeight(height);

            // Mirrored only for the front camera (cameraId 0), matching the mirrored local
            // preview.
            boolean mirror = this.cameraId == 0;

            graphicOverlay.setImageSourceInfo(width, height, mirror);
        } else {
            boolean mirror = this.cameraId == 0;
            graphicOverlay.setImageSourceInfo(width, height, mirror);
            if (width < 200 && height < 200) {
                showToastOnUiThread("Görüşme kalitesi " + width + ":" + height + " düşük, lütfen sonlandırıp tekrar deneyin!");
            }
        }

        // The session is written only when the size changes. The first 1280x720 frame differs from
        // 0x0 and is stored, and later 1280x720 frames skip the write.
        if (width != (int) this.lastWidth || height != (int) this.lastHeight) {
            this.lastWidth = width;
            this.lastHeight = height;

            session.setWidth(width);
            session.setHeight(height);
        }
    }


    /**
     * Only records FORCE_HANGUP in the session. It does not call hangup itself.
     */
    public void onForceHangup() {
        session.setState(IDVerifyState.FORCE_HANGUP);
    }

    /**
     * Lets a track keep one sink while the renderer behind it changes. Frames are dropped while
     * target is null. onFrame and the target assignments elsewhere synchronize on the same
     * instance, so a target is never swapped mid-frame.
     */
    public static class ForwardingSink implements VideoSink
    {
        public VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if(target == null) {
                return;
            }

            target.onFrame(frame);
        }

    }



}
