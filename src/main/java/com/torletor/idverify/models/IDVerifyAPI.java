/*
 * Acts as the one entry point for an identity-verification flow on Android. init captures the host
 * context, a container view id and a FragmentManager, requests missing permissions and subscribes
 * to the shared VSession; every later screen change is a camera or RTC fragment added to or
 * swapped into that one container, with its "selected_model" and "nextState" passed in a Bundle.
 * Setters push configuration into saved preferences or the session, clamping numeric tuning values
 * to fixed ranges. Session state changes come back through update and go to the IDVerifyCallback
 * by enum ordinal, while handleFail turns failure-code ordinals into retry screens or spoken
 * messages. init must run first, setDomain stores the servers that configureSession later loads,
 * and createCallRecord must succeed before updateCallRecord sends anything.
 */
package com.torletor.idverify.models;

import static com.torletor.idverify.models.IDVerifyState.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.valrevia.evvotra.R;
import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.nfcreader.NFCBaseFragment;
import com.torletor.idverify.utils.Speech;
import com.torletor.idverify.webrtc.RTCFragment;

import app.videocall.SignalingClient;
import app.videocall.VideoCallManager;

import network.RequestQueueHelper;

import requests.JsonApiRequest;

import auth.AuthStore;
import common.DetectorFactory;
import common.LockHolder;

import preference.SharedPrefsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class IDVerifyAPI implements Observer {
    public static final String TAG = IDVerifyAPI.class.getSimpleName();

    /**
     * Null until init runs, and it doubles as init's run-once guard; reinitialize is the only
     * method that changes it afterwards.
     */
    public Context context;
    /**
     * View id that every fragment transaction in this class targets, so all screens share one
     * container.
     */
    public int containerId;
    /**
     * Null until init; any start, pause, retry or show method called before init fails with a
     * NullPointerException here.
     */
    public FragmentManager fragmentManager = null;

    /**
     * Created eagerly when the class loads, so getInstance never returns null, but the instance
     * holds no context or session until init is called on it.
     */
    public static final IDVerifyAPI SHARED = new IDVerifyAPI();

    public VSession session;
    public LockHolder permissions;
    public CustomerIdentityDoc identityDoc;
    public CustomerChip chip;
    public VideoCallManager callController;
    public Speech speech;
    /**
     * Every branch of update calls this without a null check, so if the context given to init does
     * not implement IDVerifyCallback, setIDVerifyCallback must be called before the session
     * changes state.
     */
    public IDVerifyCallback callback;
    /**
     * Taken from the "id" of a successful create response; while it is null updateCallRecord sends
     * nothing, and each later successful create overwrites it.
     */
    public String callRecordId;

    public void init(Context context, int containerId, FragmentManager fragmentManager) {

        // Only the first call does any work; later calls return at once, so a different container
        // id or FragmentManager passed then is ignored.
        if(this.context != null) {
            return;
        } else {
            this.context = context;
            this.containerId = containerId;
            this.fragmentManager = fragmentManager;

            LockHolder holder;
            // The shared holder is read under the LockHolder class lock; its context is filled in
            // only when empty, so a context stored earlier stays in place.
            synchronized (LockHolder.class) {
                holder = LockHolder.instance;
            }
            permissions = holder;
            if (holder.context == null) {
                holder.context = context;
            }
            // These are short names; the loop below compares each against the text after the last
            // dot of a declared permission, e.g. "android.permission.CAMERA" gives "CAMERA". A
            // name with no dot gives lastIndexOf -1, plus 1 is 0, so the whole string is compared.
            holder.permissionNames = new String[]{"NFC", "ACCESS_NETWORK_STATE", "CAMERA", "INTERNET", "RECORD_AUDIO",
                    "MODIFY_AUDIO_SETTINGS", "ACCESS_WIFI_STATE"};
            if (!holder.hasAllPermissions()) {
                // Request the listed permissions that are declared but not granted yet
                ArrayList<String> missing = new ArrayList<>();
                // A permission is requested only when it is declared, appears in the list above
                // and is not yet granted; with CAMERA granted and RECORD_AUDIO not, only
                // RECORD_AUDIO goes into the request.
                for (String permission : permissions.getDeclaredPermissions()) {
                    if (Arrays.asList(permissions.permissionNames).contains(permission.substring(permission.lastIndexOf(".") + 1))
                            && !LockHolder.isGranted(permissions.context, permission)) {
                        missing.add(permission);
                    }
                }
                if (!missing.isEmpty()) {
                    // The holder's context must be an Activity when something is missing, or this
                    // cast throws ClassCastException. Request code 1 is what the host's
                    // permission-result callback receives, and the answer arrives later, so init
                    // carries on without waiting for it.
                    ActivityCompat.requestPermissions((Activity) permissions.context, missing.toArray(new String[0]), 1);
                }
            }

            // Set Listener
            if (context instanceof IDVerifyCallback) callback = (IDVerifyCallback) context;

            // Subscribing before session.init means any state change raised from here on,
            // including during that init, reaches update.
            VSession.getInstance().addObserver(this);

            session = VSession.getInstance();
            session.init(context);
            identityDoc = CustomerIdentityDoc.getInstance();
            chip = CustomerChip.getInstance();
            // LogTxn and Speech get the same context; speech has to be initialised before
            // playStartSpeech, startCall or handleFail use it.
            LogTxn log = LogTxn.getInstance();
            log.init(context);

            // The same controller serves exitCall, hangupCall, startCall and handleFail's
            // reconnect case.
            callController = VideoCallManager.INSTANCE;

            speech = Speech.getInstance();
            speech.init(context);
        }
    }

    /**
     * IDVerify SDK instance is created by the initializer.
     * @return IDVerifyAPI instance
     */
    public static IDVerifyAPI getInstance() {
        return SHARED;
    }

    /**
     * Cihaz kamera kullanımını iptal etmiş ise Telefonla NFC okutuluyor.
     * @return isCameraCloseNFC
     */
    public boolean isCameraCloseNFC() {
        // Reads the flag written by setCameraCloseNFC; like every session delegate here, it needs
        // init to have assigned session first.
        return session.isCameraCloseNFC();
    }

    public void setIDVerifyCallback(IDVerifyCallback callback) {
        this.callback = callback;
    }

    public void setDomain(String backend, String turn, String stun, String signalling) {
        DetectorFactory.savePreference(this.context, R.string.pref_signalling_server, "https://"+signalling);
        DetectorFactory.savePreference(this.context, R.string.pref_backend_server, "https://"+backend+"/");
        DetectorFactory.savePreference(this.context, R.string.pref_stun_server, stun);
        DetectorFactory.savePreference(this.context, R.string.pref_turn_server, turn);
    }

    public void setICRelay(boolean active) {
        session.setIceRelay(active);
    }

    public void setMediaServer(boolean active) {
        session.setMediaServer(active);
    }

    public void setTurnCredentials(String username, String password) {
        session.setTurnUsername(username);
        session.setTurnPassword(password);
    }

    public void setCredentials(String username, String password) {
        session.setCredentialName(username);
        session.setCredentialPassword(password);
    }

    public void setCertificate(String certificate) {
        DetectorFactory.savePreference(this.context, R.string.pref_certificate_name, certificate);
    }

    public void setVideoResolution(int resolution) {
        // Only exactly 720 selects 720×1280; any other value, such as 1080 or 480, gives
        // 1080×1920.
        if(resolution==720) {
            this.session.setVideoWidth(720);
            this.session.setVideoHeight(1280);
        } else {
            this.session.setVideoWidth(1080);
            this.session.setVideoHeight(1920);
        }
    }

    public void startIntro() {
        playStartSpeech();
    }

    /**
     * The speech is posted to the main looper 1000 ms later, so startIntro returns at once and the
     * audio starts about a second later on the UI thread, whichever thread called it.
     */
    private void playStartSpeech() {
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> speech.startSpeak(R.raw.stt_app_start, R.string.stt_app_start_off), 1000);
    }

    /**
     * startVideoVerify and startSelfServiceVerify differ only in the video-call flag that
     * configureSession writes to the session.
     */
    public void startVideoVerify() {
        configureSession(Boolean.TRUE);
    }

    public void startSelfServiceVerify() {
        configureSession(Boolean.FALSE);
    }

    /**
     * Uses the same "Video Call" model and IDVERIFY_READY next state as startVideoCall, but with a
     * CameraFragment, no tag and the video flag off. replace removes whatever the container held.
     */
    public void startSelfService() {

        session.setVideoCall(false);
        Fragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call");
        bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, null)
                .commit();
    }

    /**
     * Moves the session straight to IDVERIFY_READY without showing any fragment.
     */
    public void startOnSelfService() {
        session.setState(IDVerifyState.IDVERIFY_READY);
    }

    /**
     * replace clears the container first; the RTCFragment.TAG tag lets the fragment be found by
     * tag later.
     */
    public void startVideoCall() {
        session.setVideoCall(true);
        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call");
        bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, RTCFragment.TAG)
                .commit();
    }

    /**
     * Same as startVideoCall except for the "Video Chat" model and the NFC_VERIFIED next state.
     */
    public void startVideoChat() {
        session.setVideoCall(true);
        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Chat");
        bundle.putSerializable("nextState", IDVerifyState.NFC_VERIFIED);
        fragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, RTCFragment.TAG)
                .commit();
    }

    /**
     * Uses add, not replace, so the new RTCFragment stacks over what is already there, and more
     * than one fragment in the container can then carry RTCFragment.TAG.
     */
    public void restartVideoChat() {
        session.setVideoCall(true);
        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Chat");
        bundle.putSerializable("nextState", IDVerifyState.NFC_VERIFIED);
        fragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .add(containerId, fragment, RTCFragment.TAG)
                .commit();
    }

    /**
     * Adding counterpart of startVideoCall; update also calls it for one state instead of
     * notifying the host.
     */
    public void reStartVideoCall() {
        session.setVideoCall(true);
        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call");
        bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .add(containerId, fragment, RTCFragment.TAG)
                .commit();
    }

    /**
     * Swaps only this field. containerId, fragmentManager, callback and the contexts already
     * handed to the permission holder, LogTxn and Speech stay as init left them.
     */
    public void reinitialize(Context _context) {
        context = _context;
    }

    /**
     * Copies the four server addresses saved by setDomain from preferences into the session (null
     * for any never saved), sets the video flag and front verification, then authenticates. The
     * domains are copied before authenticate runs, so the session already holds them when
     * AuthStore receives it.
     */
    public final void configureSession(Boolean isVideoCall) {

        SharedPreferences spref = SharedPrefsProvider.getPreferences(context);
        session.setBackendDomain(spref.getString(context.getString(R.string.pref_backend_server), null));
        session.setSignallingDomain(spref.getString(context.getString(R.string.pref_signalling_server), null));
        session.setTurnDomain(spref.getString(context.getString(R.string.pref_turn_server), null));
        session.setStunDomain(spref.getString(context.getString(R.string.pref_stun_server), null));
        session.setVideoCall(isVideoCall);
        session.setFrontVerification(true);

        AuthStore authStore;
        // AuthStore is read under its class lock. If it has no context yet it gets the application
        // context, not the one passed to init, and its session reference is replaced on every
        // call.
        synchronized (AuthStore.class) {
            authStore = AuthStore.instance;
        }
        if (authStore.context == null) {
            authStore.context = context.getApplicationContext();
        }
        authStore.session = VSession.getInstance();
        authStore.authenticate();
    }

    /**
     * Error path for createCallRecord; callRecordId keeps its previous value, so after a first
     * failed create later updates are skipped.
     */
    private void onNetworkError(VolleyError error) {
        session.setErrorState(IDVerifyFailureCode.NetworkError);
    }

    /**
     * If the response has no "id", the JSONException is caught and printed, callRecordId stays as
     * it was and no "started" event is emitted.
     */
    private void onCallRecordCreated(JSONObject response) {
        try {
            callRecordId = response.getString("id");
            emitStarted();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Patch failures set the same NetworkError state as create failures, so the failure code alone
     * does not tell them apart.
     */
    private void onPatchError(VolleyError error) {
        session.setErrorState(IDVerifyFailureCode.NetworkError);
    }

    @Override
    public void update(Observable observable, Object o) {
        if(observable instanceof VSession) {
            VSession vSession = (VSession) observable;
            IDVerifyState updatedState = vSession.getState();
            // Cases follow the declaration order of IDVerifyState
            switch (updatedState.ordinal()) {
                case 0:
                    // The same state announces readiness for both modes; the session's video flag
                    // picks which callback fires.
                    if(vSession.isVideoCall()) callback.idVerifyReady();
                    else callback.idSelfVerifyReady();
                    break;
                case 1:
                    callback.idTypeVerified();
                    break;
                case 2:
                    callback.fakeChecked();
                    break;
                case 6:
                    callback.idDocCompleted();
                    break;
                case 8:
                    callback.faceDetected();
                    break;
                case 9:
                    callback.smileDetected();
                    break;
                case 10:
                    callback.leftEyeCloseDetected();
                    break;
                case 11:
                    callback.rightEyeCloseDetected();
                    break;
                case 12:
                    callback.faceCompleted();
                    break;
                case 13:
                    callback.faceLeftDetected();
                    break;
                case 14:
                    callback.faceRightDetected();
                    break;
                case 15:
                    callback.faceUpDetected();
                    break;
                case 16:
                // Both ordinals reach the same callback, so the host cannot tell them apart from
                // this call.
                case 17:
                    callback.eyeCloseIntervalDetected();
                    break;
                case 22:
                    callback.idDocVerified();
                    break;
                case 23:
                    callback.faceVerified();
                    break;
                case 24:
                    IDVerifyFailureCode failure = vSession.getFailureCode();
                    // The state passed on is the failure state itself, the code comes from the
                    // session and the message is always empty.
                    callback.onFailure(updatedState, failure, "");
                    break;
                case 25:
                    callback.nfcCompleted();
                    break;
                case 26:
                    callback.nfcVerified();
                    break;
                case 27:
                    callback.restartVerification();
                    break;
                case 28:
                    callback.videoCallReady();
                    break;
                case 32:
                    callback.retryTextVerification();
                    break;
                case 33:
                    callback.retryNFCVerification();
                    break;
                case 34:
                    callback.retryFaceVerification();
                    break;
                case 35:
                    callback.localHangedUp();
                    break;
                case 36:
                    callback.callWait();
                    break;
                case 37:
                    // After notifying the host, an RTCFragment with the "Video Call Start" model
                    // is added on top of the container's current contents rather than replacing
                    // them.
                    callback.callStarted();
                    Fragment fragment = new RTCFragment();
                    Bundle bundle = new Bundle();

                    bundle.putString("selected_model","Video Call Start");
                    bundle.putSerializable("nextState", IDVERIFY_READY);
                    fragment.setArguments(bundle);

                    fragmentManager.beginTransaction()
                            .add(containerId, fragment, RTCFragment.TAG)
                            .commit();
                    break;
                case 38:
                    callback.eyeCloseDetected();
                    break;
                case 39:
                    callback.remoteHangedUp();
                    break;
                case 40:
                    callback.selfServiceReady();
                    break;
                case 41:
                    callback.nfcReady();
                    break;
                case 42:
                    callback.faceReady();
                    break;
                case 43:
                    callback.idRetry();
                    break;
                case 44:
                    callback.nfcRetry();
                    break;
                case 45:
                    callback.faceRetry();
                    break;
                case 46:
                    callback.resolutionChanged();
                    break;
                case 47:
                    callback.faceStoreCompleted();
                    break;
                case 48:
                    callback.forceHangup();
                    break;
                case 49:
                    // No host callback here; the call screen is rebuilt by adding a fresh
                    // RTCFragment.
                    reStartVideoCall();
                    break;
                case 50:
                    // Hands the host whatever extra data the session holds for this state.
                    callback.agentRequest(vSession.getStateData());
                    break;
                default:
                    break;
            }
        }
    }

    public void setFrontIdVerification(boolean verify) {
        this.session.setFrontVerification(verify);
    }

    /**
     * Clamped first, then converted to milliseconds: 2 becomes 3 and then 3000, 45 becomes 30 and
     * then 30000, 10 gives 10000.
     */
    public void setFaceEyeSmileAngleTimeout(int secs) {
        // min 3, max 30 seconds
        this.session.setFaceEyeSmileAngleTimeout( Math.min( Math.max(secs, 3 ), 30 ) * 1000);
    }

    /**
     * No unit conversion: -4 becomes 0, 12 becomes 10, 5 is kept.
     */
    public void setFaceAngleCalibration(int degree) {
        // min 0, max 10
        this.session.setFaceAngleCalibration( Math.min( Math.max(degree, 0 ), 10 ));
    }

    public void setLivenessCalibration(int degree) {
        // min 0, max 10
        this.session.setLivenessCalibration( Math.min( Math.max(degree, 0 ), 10 ));
    }

    /**
     * Out-of-range values are replaced by 0.7, not clamped, so 1.2 gives 0.7 rather than 1.0;
     * exactly 0 and exactly 1 are accepted.
     */
    public void setSmilingCalibration(double probability) {
        // default 0.7, min 0.0, max 1.0
        if( probability > 1 || probability < 0 ) probability = 0.7;
        this.session.setSmilingCalibration( probability );
    }

    /**
     * Same rule with 0.3 as the fallback: -0.1 gives 0.3, while 0.9 is kept.
     */
    public void setEyeCloseCalibration(double probability) {
        // default 0.3, min 0.0, max 1.0
        if( probability > 1 || probability < 0 ) probability = 0.3;
        this.session.setEyeCloseCalibration( probability );
    }

    /**
     * 0 becomes 1 and 15 becomes 10; unlike the two timeouts, the value is passed on without
     * multiplying by 1000.
     */
    public void setEyeCloseMaxTime(int durationSecs) {
        // min 1, max 10
        this.session.setEyeCloseMaxTime( Math.min( Math.max(durationSecs, 1 ), 10 ));
    }

    /**
     * 1 gives 3000 ms and 60 gives 30000 ms; in-range seconds are simply multiplied by 1000.
     */
    public void setFaceDetectTimeout(int timeoutSecs) {
        // min 3, max 30 seconds
        this.session.setFaceDetectTimeout( Math.min( Math.max(timeoutSecs, 3 ), 30 ) * 1000);
    }

    /**
     * 10 becomes 20, 64 becomes 50, 35 is kept.
     */
    public void setOCRCheckSize(int size) {
        // min 20, max 50
        this.session.setOcrCheckSize( Math.min( Math.max(size, 20 ), 50 ));
    }

    public void setOCRMode(int ocrMode) {
        // Only 0 is kept; every other value, including 2 and negatives, becomes 1.
        this.session.setOcrMode( (ocrMode == 0) ? 0 : 1 );
    }

    /**
     * The next state and model are written both to the session and to the Bundle. Fragment class
     * and tag both follow isVideoCall, so an RTCFragment is tagged RTCFragment.TAG and a
     * CameraFragment CameraFragment.TAG. add keeps the existing fragments underneath.
     */
    public void startFaceDetect() {
        session.setNextState(IDVerifyState.FACE_DETECTED);
        session.setSelectedModel("Face Detection");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Face Detection");
        bundle.putSerializable("nextState", IDVerifyState.FACE_DETECTED);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;
        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * Identical to startFaceDetect apart from the "Face Back Detection" model; the next state is
     * still FACE_DETECTED.
     */
    public void startFaceBackDetect() {
        session.setNextState(IDVerifyState.FACE_DETECTED);
        session.setSelectedModel("Face Back Detection");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Face Back Detection");
        bundle.putSerializable("nextState", IDVerifyState.FACE_DETECTED);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * Reuses the "Face Detection" model but targets SMILE_DETECTED as the next state.
     */
    public void startLivenessDetect() {
        session.setNextState(IDVerifyState.SMILE_DETECTED);
        session.setSelectedModel("Face Detection");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Face Detection");
        bundle.putSerializable("nextState", IDVerifyState.SMILE_DETECTED);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * Shows no fragment; only the session's next state changes.
     */
    public void startIDDoc() {
        session.setNextState(IDVerifyState.FRONT);
    }

    /**
     * The front flag is set before the fragment is built. Besides model and next state, the Bundle
     * carries the message, speech and sound-off resource ids for the front-side prompt.
     */
    public void startIDTypeCheckFront() {
        session.setFrontVerification(true);
        session.setNextState(IDVerifyState.IDTYPE_CHECK);
        session.setSelectedModel("Text Recognition");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Text Recognition");
        bundle.putSerializable("nextState", IDVerifyState.IDTYPE_CHECK);
        bundle.putInt("messageHandle", R.string.stt_txt_front_started);
        bundle.putInt("speechHandle", R.raw.stt_txt_idfront_start);
        bundle.putInt("soundOffHandle", R.string.stt_txt_front_started_off);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * The front flag is cleared and the next state is set on the session only; the Bundle holds
     * just the model name, with no next state or prompt ids.
     */
    public void startIDTypeCheckBack() {
        session.setFrontVerification(false);
        session.setNextState(IDVerifyState.IDTYPE_CHECK);
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Text Recognition");
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * Like startIDDoc, this changes only the session's next state.
     */
    public void startMRZ(){
        session.setNextState(IDVerifyState.MRZ);
    }

    public void setSpeaker(Boolean speaker) {
        session.setSoundOn(speaker);
    }

    public void setSoundOffDuration(Integer secs) {
        session.setSoundOffDuration(secs);
    }

    /**
     * The caller supplies the fragment; it replaces the container's contents and is tagged
     * NFCBaseFragment.TAG.
     */
    public void startNFC(Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, NFCBaseFragment.TAG)
                .commit();
    }

    /**
     * The three values are written to the identity document, as given and unchecked, before the
     * transaction is committed. Unlike startNFC, the fragment gets no tag, so it cannot be found
     * by NFCBaseFragment.TAG.
     */
    public void startNFCWithValues(Fragment fragment, String iDDocNumber, String birthday, String expiryDate) {
        identityDoc.setDocumentNo(iDDocNumber);
        identityDoc.setBirthday(birthday);
        identityDoc.setExpiryDate(expiryDate);

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, null)
                .commit();
    }

    /**
     * Hang-up happens only if the call has started, but capture is always stopped and resources
     * released. RESTART_VERIFICATION is set last, on the controller's session, once teardown is
     * done.
     */
    public void exitCall() {
        VideoCallManager controller = this.callController;
        if (controller.session.isCallStarted()) {
            controller.hangup();
        }
        controller.stopCapture();
        controller.releaseResources();
        controller.session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    /**
     * Replaces the container with a fresh fragment for the current mode, targeting IDVERIFY_READY
     * with the retry prompt.
     */
    public void verificationCompleted() {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", IDVERIFY_READY);
        bundle.putInt("messageHandle", R.string.stt_video_call_retry);
        bundle.putInt("speechHandle", R.raw.stt_video_call_retry);
        bundle.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .replace(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    /**
     * Records the retry model on the session and replaces the container, targeting NFC_READY with
     * no prompt ids.
     */
    public void pauseForNFC() {
        session.setSelectedModel("Video Call Retry");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", NFC_READY);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .replace(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    /**
     * Only changes state; unlike exitCall, nothing is hung up or released.
     */
    public void exitSelfService() {
        session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    /**
     * Same as pauseForNFC but targets FACE_READY.
     */
    public void pauseForFace() {
        session.setSelectedModel("Video Call Retry");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", FACE_READY);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .replace(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    /**
     * The three retry methods add over the current contents with the same retry prompt and differ
     * only in next state: ID_RETRY here, NFC_RETRY and FACE_RETRY below.
     */
    public void retryTextVerification() {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", ID_RETRY);
        bundle.putInt("messageHandle", R.string.stt_video_call_retry);
        bundle.putInt("speechHandle", R.raw.stt_video_call_retry);
        bundle.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    public void retryNFCVerification() {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", NFC_RETRY);
        bundle.putInt("messageHandle", R.string.stt_video_call_retry);
        bundle.putInt("speechHandle", R.raw.stt_video_call_retry);
        bundle.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    public void retryFaceVerification() {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", FACE_RETRY);
        bundle.putInt("messageHandle", R.string.stt_video_call_retry);
        bundle.putInt("speechHandle", R.raw.stt_video_call_retry);
        bundle.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        fragment.setArguments(bundle);

        this.fragmentManager.beginTransaction()
                .add(containerId, fragment, session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG)
                .commit();
    }

    /**
     * retryVerification and confirmVerification both just set the given state on the session.
     */
    public void retryVerification(IDVerifyState state) {
        session.setState(state);
    }

    public void confirmVerification(IDVerifyState state) {

        session.setState(state);

    }

    /**
     * Called after a call record is created. It needs the SignalingClient's socket to exist and
     * sends the current room id with the "started" value.
     */
    public void emitStarted() {
        // Tells the signalling channel that the request has started
        SignalingClient client = SignalingClient.getInstance();
        client.socket.emit("request", "started", client.roomId);
    }

    /**
     * commitAllowingStateLoss commits even after the host has saved its state instead of throwing
     * IllegalStateException, but the change can be lost if the activity is restored. No tag, no
     * back stack.
     */
    public void addFragment(Fragment fragment) {

        fragmentManager.beginTransaction()
                .add(containerId, fragment, null)
                .commitAllowingStateLoss();
    }

    /**
     * The only transaction here that goes on the back stack, so pressing Back undoes this replace.
     */
    public void replaceFragment(Fragment fragment) {

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    public void hangupCall() {
        callController.hangupOnUiThread();
    }

    /**
     * A new Timer is created on each call. After 500 ms its background thread, not the UI thread,
     * starts the force-hangup timer and then speaks the recognition prompt, while startCall itself
     * returns at once.
     */
    public void startCall() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                callController.startForceHangupTimer();
                speech.startSpeak(R.raw.stt_video_call_recognition, R.string.stt_video_call_recognition_off);
            }
        }, 500);
    }

    /**
     * This and the following detect methods only record the next state on the session; none of
     * them changes the fragments.
     */
    public void eyeCloseDetect() {
        session.setNextState(IDVerifyState.EYE_CLOSE);
    }

    public void eyeCloseIntervalDetect() {
        session.setNextState(IDVerifyState.EYE_CLOSE_INTERVAL);
    }

    public void leftEyeCloseDetect() {
        session.setNextState(IDVerifyState.LEFTEYE_CLOSE);
    }

    public void rightEyeCloseDetect() {
        session.setNextState(IDVerifyState.RIGHTEYE_CLOSE);
    }

    public void setFaceCompleted(){
        session.setNextState(IDVerifyState.FACE_COMPLETED);
    }

    public void faceUpDetect() {
        session.setNextState(IDVerifyState.FACE_UP);
    }

    public void faceLeftDetect() {
        session.setNextState(IDVerifyState.FACE_LEFT);
    }

    public void faceRightDetect() {
        session.setNextState(IDVerifyState.FACE_RIGHT);
    }

    public void smileDetect(){
        session.setNextState(IDVerifyState.SMILE_DETECTED);
    }

    public void setHashCheck(boolean value) {
        session.setHashCheck(value);
    }

    public void fakeCheck() {
        session.setNextState(IDVerifyState.ID_FAKE_CHECK);
    }

    /**
     * Writes the session's ICE host flag despite the method's name.
     */
    public void setHostRelay(boolean value) {
        session.setIceHost(value);
    }

    /**
     * Taken as milliseconds and passed on unclamped, as is setCallWaitTimeout.
     */
    public void setIceCheckingTimeout(int millis) {
        session.setIceCheckingTimeout(millis);
    }

    public void setNFCToastMessages(boolean value) {
        this.chip.setNfcToastMessages(value);
    }

    public void setCallWaitTimeout(int millis) {
        session.setCallWaitTimeout(millis);
    }

    public void setAgentFullScreen(boolean active) {
        session.setAgentFullSecreenSelected(active);
    }

    public void setCameraCloseNFC(boolean active) {
        session.setCameraCloseNFC(active);
    }

    public void updateCallRecord(HashMap<String, Object> updateInfo) {
        if(callRecordId == null) return;

        String backendDomain = session.getBackendDomain();
        String restReq = backendDomain+"callrecords/"+callRecordId+"/";

        JsonApiRequest postRequest = new JsonApiRequest(
                Request.Method.PATCH,
                restReq,
                new JSONObject(updateInfo),
                response -> { },
                error -> onPatchError(error)
        ) {
            // Volley asks for headers when it performs the request, so the bearer token is
            // whatever AuthStore holds at send time, not when the request was queued.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                AuthStore authStore;
                synchronized (AuthStore.class) {
                    authStore = AuthStore.instance;
                }
                headers.put("Authorization", "Bearer " + authStore.token);
                return headers;
            }
        };

        // Queued on the shared Volley queue; the method returns before the request completes.
        RequestQueueHelper.getInstance(this.context).getQueue().add(postRequest);
    }

    /**
     * Nothing stops repeated calls; each successful response overwrites callRecordId and emits
     * "started" again.
     */
    public void createCallRecord(HashMap<String, Object> createInfo) {
        String backendDomain = session.getBackendDomain();
        String restReq = backendDomain+"callrecords/";

        JsonApiRequest postRequest = new JsonApiRequest(
                Request.Method.POST,
                restReq,
                new JSONObject(createInfo),
                response -> onCallRecordCreated(response),
                error -> onNetworkError(error)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                AuthStore authStore;
                synchronized (AuthStore.class) {
                    authStore = AuthStore.instance;
                }
                headers.put("Authorization", "Bearer " + authStore.token);
                return headers;
            }
        };

        RequestQueueHelper.getInstance(this.context).getQueue().add(postRequest);
    }

    /**
     * true gives an RTCFragment and false a CameraFragment; callers choose the matching tag from
     * the same flag.
     */
    public final Fragment createFragment(Boolean isVideoCall) {
        return isVideoCall ? new RTCFragment() : new CameraFragment();
    }

    /**
     * With messageVisible false the message id is left out, while the speech and sound-off ids are
     * always sent. In a video call the fragment is added so the call screen stays underneath; in
     * self-service it replaces the container.
     */
    public final void showRetryFragment(IDVerifyState nextState, int returnMessage, int returnSpeech, boolean messageVisible, int soundOffMessage) {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", nextState);
        if(messageVisible) bundle.putInt("messageHandle", returnMessage);
        bundle.putInt("speechHandle", returnSpeech);
        bundle.putInt("soundOffHandle", soundOffMessage);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        if (session.isVideoCall()) this.fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
        else this.fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Same Bundle as showRetryFragment, but it always replaces, even during a video call.
     */
    public final void showFragment(IDVerifyState nextState, int returnMessage, int returnSpeech, boolean messageVisible, int soundOffMessage) {
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();

        bundle.putString("selected_model","Video Call Retry");
        bundle.putSerializable("nextState", nextState);
        if(messageVisible) bundle.putInt("messageHandle", returnMessage);
        bundle.putInt("speechHandle", returnSpeech);
        bundle.putInt("soundOffHandle", soundOffMessage);
        fragment.setArguments(bundle);

        String tag = session.isVideoCall() ? RTCFragment.TAG : CameraFragment.TAG;

        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    /**
     * Maps failure-code ordinals to screens or speech; ordinals 6, 19, 20 and anything above 26 do
     * nothing. Reordering IDVerifyFailureCode shifts these cases, and textOn decides whether the
     * on-screen message is shown.
     */
    public void handleFail (IDVerifyFailureCode failureCode, boolean textOn) {
        // Cases follow the declaration order of IDVerifyFailureCode
        switch (failureCode.ordinal()) {
            // Connection failure: replaces the screen and targets NFC_VERIFIED; ordinal 8 does the
            // same with the NFC-undefined prompt.
            case 0:
                showFragment(
                        NFC_VERIFIED,
                        R.string.stt_connection_error,
                        R.raw.stt_connection_error,
                        textOn,
                        R.string.stt_connection_error_off
                );
                break;
            case 1:
                showRetryFragment(
                        RESTART_VERIFICATION,
                        R.string.stt_connection_error,
                        R.raw.stt_connection_error,
                        textOn,
                        R.string.stt_connection_error_off
                );
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                // These codes block the calling thread for one second, then only speak the
                // connection-error prompt, with no screen change.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                speech.startSpeak(R.raw.stt_connection_error, R.string.stt_connection_error_off);
                break;
            case 8:
                showFragment(
                        NFC_VERIFIED,
                        R.string.stt_nfc_undefined,
                        R.raw.stt_nfc_undefined,
                        textOn,
                        R.string.stt_nfc_undefined_off
                );
                break;
            case 9:
                showRetryFragment(
                        IDVERIFY_READY,
                        R.string.stt_txt_back_fail,
                        R.raw.stt_txt_back_fail,
                        textOn,
                        R.string.stt_txt_back_fail_off
                );
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 21:
            case 22:
                // During a video call that has not started yet these face failures are ignored; in
                // self-service the face retry screen is always shown.
                if(session.isVideoCall() && !session.isCallStarted()) return;
                showRetryFragment(
                        FACE_RETRY,
                        R.string.stt_face_check_failed,
                        R.raw.stt_face_check_failed,
                        textOn,
                        R.string.stt_face_check_failed_off
                );
                break;
            case 14:
                showRetryFragment(
                        IDVERIFY_READY,
                        R.string.stt_id_check_failure,
                        R.raw.stt_id_check_failure,
                        textOn,
                        R.string.stt_id_check_failure_off
                );
                break;
            case 16:
                showRetryFragment(
                        IDVERIFY_READY,
                        R.string.stt_text_recognition_timeout,
                        R.raw.stt_text_recognition_timeout,
                        textOn,
                        R.string.stt_text_recognition_timeout_off
                );
                break;
            // Ordinals 17 and 18 share the NFC timeout prompt but lead to IDVERIFY_READY and
            // NFC_RETRY respectively, both by replacing the screen.
            case 17:
                showFragment(
                        IDVERIFY_READY,
                        R.string.stt_nfc_timeout,
                        R.raw.stt_nfc_timeout,
                        textOn,
                        R.string.stt_nfc_timeout_off
                );
                break;
            case 18:
                showFragment(
                        NFC_RETRY,
                        R.string.stt_nfc_timeout,
                        R.raw.stt_nfc_timeout,
                        textOn,
                        R.string.stt_nfc_timeout_off
                );
                break;
            // Ordinals 23 to 25 use the connection-error prompt with ID_RETRY, NFC_RETRY and
            // FACE_RETRY; the NFC case goes through showFragment, so it always replaces.
            case 23:
                showRetryFragment(
                        ID_RETRY,
                        R.string.stt_connection_error,
                        R.raw.stt_connection_error,
                        textOn,
                        R.string.stt_connection_error_off
                );
                break;
            case 24:
                showFragment(
                        NFC_RETRY,
                        R.string.stt_connection_error,
                        R.raw.stt_connection_error,
                        textOn,
                        R.string.stt_connection_error_off
                );
                break;
            case 25:
                showRetryFragment(
                        FACE_RETRY,
                        R.string.stt_connection_error,
                        R.raw.stt_connection_error,
                        textOn,
                        R.string.stt_connection_error_off
                );
                break;
            case 26:
                // Ends the call and reconnects first, then blocks for one second and speaks the
                // connection-error prompt.
                callController.endCallAndReconnect();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                speech.startSpeak(R.raw.stt_connection_error, R.string.stt_connection_error_off);
                break;
            default:
                break;
        }
    }
}
