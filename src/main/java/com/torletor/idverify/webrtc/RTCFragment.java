/*
 * Runs the video-call screen and sets up the shared VideoCallManager for one mode, chosen by the
 * selected_model argument: Video Call Start, Video Call Retry, Video Chat, Video Call, Face
 * Detection or Text Recognition. onViewCreated reads the arguments, keeps the screen on and wires
 * six buttons. Per mode, it then sets button visibility, turns frame analysis on or off, installs
 * a frame listener, picks the camera, and refreshes or starts the RTC connection. The button
 * handlers mostly write states into the shared VSession and play prompts through the Speech
 * singleton. processor.title keeps the mode so the rotate handlers can check it later.
 */
package com.torletor.idverify.webrtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import idverify.face.OverlayDrawer;
import idverify.face.FaceLivenessAnalyzer;

import com.valrevia.evvotra.R;
import com.google.android.gms.common.annotation.KeepName;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;

import app.videocall.SignalingClient;
import app.videocall.VideoCallManager;

import app.idcard.scan.IdCardScanner;

import common.DetectorFactory;

import com.google.mlkit.vision.face.FaceDetectorOptions;

@KeepName
public final class RTCFragment extends Fragment {

    public static final String TAG = RTCFragment.class.getSimpleName();
    /**
     * Bound to VideoCallManager.INSTANCE in onViewCreated; every handler and restartVerification
     * expect that to have happened.
     */
    public VideoCallManager processor = null;
    public GraphicOverlay graphicOverlay;
    public Speech speech;
    public Button startButton;
    public Button callButton;
    public Button hangupButton;
    public Button exitButton;
    public Button rotateButton;
    public Button chatRotateButton;
    /**
     * Raw sound id for the retry prompt, read from the arguments; getInt yields 0 for a missing
     * key, and 0 skips the prompt.
     */
    public Integer speechHandle;
    public Integer soundOffHandle;

    /**
     * Default mode, replaced by the selected_model argument whenever arguments are present.
     */
    public String selectedModel = "Video Call Retry";
    public VSession session;
    /**
     * State the session moves to when Start is pressed; the Video Call and Text Recognition modes
     * overwrite it with IDVERIFY_READY.
     */
    public IDVerifyState nextState;

    public RTCFragment() {
        super(R.layout.activity_videocall);
    }

    @Override
    @SuppressLint("UnsafeExperimentalUsageError")
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final String tag = TAG;

        session = VSession.getInstance();
        session.init(requireActivity());

        if (getArguments() != null) {

            selectedModel = getArguments().getString("selected_model");
            speechHandle = getArguments().getInt("speechHandle");
            soundOffHandle = getArguments().getInt("soundOffHandle");
            getArguments().getInt("messageHandle");
            // On reconnect, the next state stored in the session is reused instead of the
            // argument. The reconnect flag is then cleared, so the next view creation reads the
            // argument again.
            if(!session.isReconnectState()) {
                nextState = (IDVerifyState) getArguments().getSerializable("nextState");
                session.setNextState(nextState);
            } else {
                nextState = session.getNextState();
                session.setReconnectState(false);
            }

            new StringBuilder().append("=== nextState ").append(nextState).append(" ").append(selectedModel);
        }

        //Insure the app does not go to sleep during the call
        Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startButton = view.findViewById(R.id.start_button);
        startButton.setOnClickListener(this::onStartClick);
        callButton = view.findViewById(R.id.call_button);
        callButton.setOnClickListener(this::onCallClick);
        hangupButton = view.findViewById(R.id.hangup_button);
        hangupButton.setOnClickListener(this::onHangupClick);
        exitButton = view.findViewById(R.id.exit_button);
        exitButton.setOnClickListener(this::onExitClick);
        rotateButton = view.findViewById(R.id.rotate_button);
        rotateButton.setOnClickListener(this::onRotateClick);
        chatRotateButton = view.findViewById(R.id.chatrotate_buton);
        chatRotateButton.setOnClickListener(this::onChatRotateClick);

        graphicOverlay = view.findViewById(R.id.graphic_overlay);
        speech = Speech.getInstance();

        // The manager is shared, so camera, title, listener and renderer settings made here
        // outlive this fragment.
        processor = VideoCallManager.INSTANCE;
        Context context = requireActivity();
        // Context and session are handed to the shared manager only the first time, and the
        // application context is stored rather than the activity.
        if (processor.context == null) {
            processor.context = context.getApplicationContext();
            processor.session = VSession.getInstance();
        }
        processor.setupPreview(requireActivity(), graphicOverlay, 0,0);

        try {
            // Each case passes six flags to setControlsVisible in the order start, call, hang-up,
            // exit, rotate and chat-rotate. For example, Video Call shows only Call and Exit, and
            // both analysis modes hide every button.
            switch (selectedModel) {
                case "Video Call Start":

                    Log.i(tag, "Video Call Started");
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());
                    // Call modes turn frame analysis off; only Face Detection and Text Recognition
                    // turn it on.
                    processor.frameAnalysisEnabled = false;

                    setControlsVisible(true, false, true,false,true, false);
                    break;

                case "Video Call Retry":

                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());
                    Log.i(tag, "Using Video Call Retry");
                    processor.frameAnalysisEnabled = false;

                    // The retry prompt plays only when a non-zero speechHandle came in, with
                    // soundOffHandle passed as the utterance string resource.
                    if(speechHandle != null && speechHandle != 0) {
                        speech.startSpeak(speechHandle, soundOffHandle);
                    }

                    setControlsVisible(true, false, true,false, true,false );
                    processor.title = selectedModel;

                    // The call modes and Face Detection switch when cameraId is 1, so they end on
                    // camera 0.
                    if(processor.cameraId == 1) {
                        processor.switchCamera();
                    }

                    // When signaling has already joined, refreshRtc reuses the connection instead
                    // of starting a new one.
                    if (SignalingClient.getInstance().joined) {
                        // skip starting a new connection
                        processor.refreshRtc();
                    } else {
                        processor.initializeRtc(); // start a new connection
                    }
                    processor.localRenderer.setMirror(true);
                    break;
                case "Video Chat":

                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());
                    graphicOverlay.setVisibility(View.GONE);
                    processor.frameAnalysisEnabled = false;
                    setControlsVisible(false, false, true,false,false, true);
                    processor.title = selectedModel;

                    if (SignalingClient.getInstance().joined) {
                        // skip starting a new connection
                        processor.refreshRtc();
                    } else {
                        processor.initializeRtc(); // start a new connection
                    }

                    if(processor.cameraId == 1) {
                        processor.switchCamera();
                    }
                    break;

                case "Video Call":
                    Log.i(tag, "Using Video Call Processor");
                    session.setAgentFullScreen(session.isAgentFullSecreenSelected());
                    processor.frameAnalysisEnabled = false;
                    graphicOverlay.setVisibility(View.GONE);

                    // Plays the start prompt and fixes the next state, ignoring any nextState
                    // argument read above.
                    speech.startSpeak(R.raw.stt_video_call_start, R.string.stt_video_call_start_off);
                    nextState = IDVerifyState.IDVERIFY_READY;
                    setControlsVisible(false, true, false,true, false,false );
                    processor.title = selectedModel;

                    if (SignalingClient.getInstance().joined) {
                        // skip starting a new connection
                        processor.refreshRtc();
                    } else {
                        processor.initializeRtc(); // start a new connection
                    }
                    if(processor.cameraId == 1) {
                        processor.switchCamera();
                    }
                    break;

                case "Face Detection":

                    session.setAgentFullScreen(false);
                    Log.i(tag, "Using Face Detector Processor");
                    processor.frameAnalysisEnabled = true;

                    setControlsVisible(false, false, false,false, false,false );
                    graphicOverlay.setVisibility(View.VISIBLE);

                    // The listener left from an earlier mode is released while processor.lock is
                    // held; the new listener is installed after the lock is left.
                    synchronized (processor.lock) {
                        if (processor.frameListener != null) {
                            processor.frameListener.release();
                        }
                    }

                    // Resets OverlayDrawer's static flipped and sweepAngle before the liveness
                    // analyzer is built.
                    OverlayDrawer.flipped = true;
                    OverlayDrawer.sweepAngle = 0;
                    FaceDetectorOptions faceDetectorOptions = DetectorFactory.create(requireActivity());
                    processor.setFrameListener(new FaceLivenessAnalyzer(requireActivity(),
                            faceDetectorOptions));

                    processor.title = selectedModel;

                    if(processor.cameraId == 1) {
                        processor.switchCamera();
                    }
                    // Analysis modes call only refreshRtc and never initializeRtc, so they start
                    // no new connection here.
                    processor.refreshRtc();
                    processor.localRenderer.setMirror(true);
                    break;

                case "Text Recognition":

                    session.setAgentFullScreen(false);
                    Log.i(tag, "Using on-device Text recognition Processor");
                    processor.frameAnalysisEnabled = true;
                    // Text recognition switches when cameraId is 0, the opposite check to the
                    // other modes, and later turns preview mirroring off.
                    if(processor.cameraId == 0) {
                        processor.switchCamera();
                    }
                    setControlsVisible(false, false, false,false, false,false );
                    graphicOverlay.setVisibility(View.VISIBLE);

                    nextState = IDVerifyState.IDVERIFY_READY;

                    synchronized (processor.lock) {
                        if (processor.frameListener != null) {
                            processor.frameListener.release();
                        }
                    }

                    processor.setFrameListener(
                            new IdCardScanner(requireActivity(),
                                    requireActivity().getSupportFragmentManager()));

                    processor.title = selectedModel;

                    new StringBuilder().append("TEXT Current Facing : ").append(processor.cameraId);

                    processor.refreshRtc();
                    processor.localRenderer.setMirror(false);
                    break;

                default:
                    new StringBuilder().append("Using Unknown model: ").append(selectedModel);
                    break;
            }

        } catch (Exception e) {
            new StringBuilder().append("Can not create image processor: ").append(selectedModel);
            // Any exception during mode setup ends in this long error toast. Controls and manager
            // settings already applied before the failure stay as they are.
            Toast.makeText(
                    requireActivity().getApplicationContext(),
                    requireActivity().getApplicationContext().getResources().getString(R.string.application_error),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The camera switches only in the three call modes; in the analysis modes a tap does nothing.
     */
    private void onRotateClick(View view) {

        String mode = processor.title;
        if(mode.equals("Video Call") || mode.equals("Video Call Retry") || mode.equals("Video Chat")) {
            processor.switchCamera();
        }
    }

    /**
     * Works like onRotateClick, then mirrors the local preview only when the new cameraId is 1.
     */
    private void onChatRotateClick(View view) {

        String mode = processor.title;
        if(mode.equals("Video Call") || mode.equals("Video Call Retry") || mode.equals("Video Chat")) {
            processor.switchCamera();

            boolean mirror = false;
            if(processor.cameraId == 1) {
                mirror = true;
            } else {
                mirror = false;
            }

            processor.localRenderer.setMirror(mirror);
        }
    }

    /**
     * Leaves only the hang-up button, subject to the session override in setControlsVisible, and
     * moves the session to nextState.
     */
    private void onStartClick(View view) {

        setControlsVisible(false, false, true,false, false,false );

        new StringBuilder().append("Current State : ").append(session.getState());
        new StringBuilder().append("Next State : ").append(nextState);
        session.setState(nextState);
    }


    /**
     * The call is marked started before setControlsVisible, so that method's override for started
     * calls can apply. Then the forced hang-up timer starts and the recognition prompt plays.
     */
    private void onCallClick(View view) {

        session.setCallStarted(true);
        setControlsVisible(false, false, true,false, false,false );

        //init timer
        if(processor != null) {
            processor.startForceHangupTimer();
        }

        speech.startSpeak(R.raw.stt_video_call_recognition, R.string.stt_video_call_recognition_off);
    }

    /**
     * Only records HANGUP_LOCAL in the session; no views change here.
     */
    private void onHangupClick(View view) {
        session.setState(IDVerifyState.HANGUP_LOCAL);
    }

    /**
     * Hides every button, plays the hang-up prompt, and runs restartVerification 3000 ms later on
     * the main thread.
     */
    private void onExitClick(View view) {

        //If call starts, and user wants to hangup the call
        setControlsVisible(false, false, false,false, false,false );
        speech.startSpeak(R.raw.stt_video_call_hangup, R.string.stt_video_call_hangup_off);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::restartVerification, 3 * 1000);
    }

    /**
     * Hangs up only when the session says a call started. Capture is stopped and resources are
     * released in either case, and RESTART_VERIFICATION is set last.
     */
    public void restartVerification () {

        if(processor != null) {
            if (session.isCallStarted()) {
                processor.hangup();
            }
        }

        assert processor != null;
        processor.stopCapture();
        processor.releaseResources();
        session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    /**
     * Each true flag shows its button and each false one sets it to GONE. It must run after
     * onViewCreated has found the buttons and set session, or the field reads fail.
     */
    public void setControlsVisible(
            boolean startButtonFlag,
            boolean callButtonFlag,
            boolean hangupFlag,
            boolean exitFlag,
            boolean rotateFlag,
            boolean chatRotate){

        if(startButtonFlag) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }

        if(callButtonFlag) {
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }

        if(hangupFlag) {
            hangupButton.setVisibility(View.VISIBLE);
        } else {
            hangupButton.setVisibility(View.GONE);
        }

        if(exitFlag) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }

        if(rotateFlag) {
            rotateButton.setVisibility(View.VISIBLE);
        } else {
            rotateButton.setVisibility(View.GONE);
        }

        if(chatRotate) {
            chatRotateButton.setVisibility(View.VISIBLE);
        } else {
            chatRotateButton.setVisibility(View.GONE);
        }

        //Without front verification there is no Start Button
        if(!session.isFrontVerification()) {
            startButton.setVisibility(View.GONE);
            // Once a call has started without front verification, chat-rotate is shown and rotate
            // is hidden whatever the flags said.
            if(session.isCallStarted()) {
                rotateButton.setVisibility(View.GONE);
                chatRotateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the shared Speech receiver for wired-headset plug events on each resume, so
        // its onReceive can move audio between speaker and headset.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        requireActivity().registerReceiver(Speech.getInstance(), intentFilter);
    }
}
