/*
 * Holds the state of one verification run in a single shared object and talks to the backend about
 * it. init stores the application context. create then posts a new session and, on success, saves
 * the returned id and moves to a ready state. setChipId, setDocId and setFaceId patch that session
 * by its id. Every change made through setState or setErrorState marks the object changed and
 * notifies its observers, which must read state and failureCode back from the instance.
 */
package com.torletor.idverify.models;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import network.RequestQueueHelper;

import requests.JsonApiRequest;

import auth.AuthStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model class which stores all the information about the verification session and it can also used to
 * prepare the settings about the verification sdk.
 *
 * Singleton
 */
public class VSession extends Observable {

    public static final String TAG = VSession.class.getSimpleName();

    public Double fakeLevel;
    public boolean faceVerified;
    public boolean soundOn;

    /**
     * Created when the class loads; getInstance and getCtx both return fields of this one object,
     * so every field below is shared by all callers.
     */
    public static final VSession INSTANCE = new VSession();

    public String faceId = null;
    public String docId = null;
    public String chipId = null;
    public String roomId = null;
    /**
     * Filled by init and handed to RequestQueueHelper by every request method, so init must run
     * before create or any of the id setters.
     */
    public Context ctx = null;

    public String selectedModel;
    public Point refPoint;
    public RectF refRect;

    public String width;
    public String height;
    /**
     * These defaults describe a 1080 by 1920 portrait frame until setVideoWidth and setVideoHeight
     * replace them.
     */
    public int videoWidth = 1080;
    public int videoHeight = 1920;
    public double smilingCalibration = 0.7;
    public double eyeCloseCalibration = 0.3;
    public int livenessCalibration = 3;
    public int faceAngleCalibration = 3;
    public int eyeCloseMaxTime = 4;
    public int faceDetectTimeout = 10000;
    public int faceEyeSmileAngleTimeout = 10000;
    public boolean iceRelay;
    public boolean iceHost = false;
    public String idType;
    public String idNation;
    public String id;
    public String credentialName;
    public String credentialPassword;
    public String turnDomain;
    public String signallingDomain;
    public String stunDomain;
    public String turnUsername;
    public String turnPassword;
    public boolean mediaServer;
    /**
     * Held in milliseconds, because setCallWaitTimeout and setIceCheckingTimeout take seconds and
     * multiply by 1000. The default 180000 equals setCallWaitTimeout(180), and 5000 equals
     * setIceCheckingTimeout(5).
     */
    public int callWaitTimeout = 180000;
    public int iceCheckingTimeout = 5000;
    public Integer soundOffDuration = 100;
    public boolean agentFullScreen = true;
    public boolean agentFullSecreenSelected = false;
    public int ocrMode = 0;
    public int ocrCheckSize = 50;
    public boolean hashCheck = false;
    /**
     * Boxed and null until setVideoCall runs. onCreateSuccess unboxes it in a ternary, so it must
     * be set before the create response arrives.
     */
    public Boolean videoCall;
    public Boolean callStarted = false;
    public boolean frontVerification = true;
    public String speechData = null;
    /**
     * Set true by onDocIdSuccess once the backend accepts the document id; setReady can overwrite
     * it.
     */
    public boolean ready = false;
    public String faceConfidence;
    public boolean cameraCloseNFC = false;
    public boolean reconnectState = false;

    /**
     * state and failureCode change together through setState and setErrorState, while nextState is
     * only stored and read back here.
     */
    public IDVerifyState nextState;
    public IDVerifyState state;
    public IDVerifyFailureCode failureCode;

    /**
     * setAngles stores the caller's list itself, so later changes the caller makes to that list
     * show up here.
     */
    public ArrayList<Float> angles;
    public String stateData;

    public String backendDomain;

    /**
     * Keeps only the first context it receives and stores that context's application context
     * rather than the caller's; later calls are ignored.
     */
    public void init(Context ctx) {
        if (this.ctx == null) {
            this.ctx = ctx.getApplicationContext();
        }
    }

    /**
     * Static shortcut used by create; it returns null until init has run.
     */
    public static Context getCtx() {
        return VSession.getInstance().ctx;
    }

    public static VSession getInstance() {
        return INSTANCE;
    }

    public String getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(String modelSelect) {
        this.selectedModel = modelSelect;
    }

    public Point getRefPoint() {
        return refPoint;
    }

    public void setRefPoint(Point refPoint) {
        this.refPoint = refPoint;
    }

    public RectF getRefRect() {
        return refRect;
    }

    public void setRefRect(RectF refRect) {
        this.refRect = refRect;
    }

    /**
     * Posts an empty JSON object to open a session. The answer arrives later on the callbacks, so
     * the id and the ready state are not yet set when this method returns.
     */
    public void create() {

        // The request is sent without parameters
        final Map<String, String> params = new HashMap();

        // The domain is concatenated with no separator, so it must end with a slash for the path
        // to read domain/vsessions/.
        String url = this.getBackendDomain() + "vsessions/";
        // The first lambda hands a successful JSON response to onCreateSuccess; the second hands
        // the VolleyError to onCreateError.
        JsonApiRequest request = new JsonApiRequest(Request.Method.POST, url, new JSONObject(params),
                response -> this.onCreateSuccess(response), error -> this.onCreateError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                AuthStore authStore;
                synchronized (AuthStore.class) {
                    authStore = AuthStore.instance;
                }
                // Throws if AuthStore.instance is null. The returned map takes the place of the
                // parent request's headers rather than adding to them.
                headers.put("Authorization", "Bearer " + authStore.token);
                return headers;
            }
        };

        // Adding to the queue does not send the request immediately, so the callbacks run after
        // this method has returned.
        RequestQueueHelper.getInstance(VSession.getCtx()).getQueue().add(request);
    }

    /**
     * Stores the chip id locally first, then patches the session with chip_id. The local value
     * stays set even if the patch fails.
     */
    public void setChipId(String chipId) {

        // Uses the id saved by onCreateSuccess. If this runs before that, the path contains the
        // text null.
        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";
        this.chipId = chipId;

        final Map<String, String> params = new HashMap();
        params.put("chip_id", this.chipId);


        JsonApiRequest request = new JsonApiRequest(Request.Method.PATCH, url, new JSONObject(params),
                response -> response.toString(), error -> this.onChipIdError(error)) {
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

        // ctx is the same field that getCtx returns, because the instance is the singleton.
        RequestQueueHelper.getInstance(ctx).getQueue().add(request);
    }

    /**
     * Sends the same kind of patch as setChipId but with doc_id. Success sets ready through
     * onDocIdSuccess, and failure reports IDConnectionError.
     */
    public void setDocId(String docId) {

        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";


        final Map<String, String> params = new HashMap();
        params.put("doc_id", docId);

        this.docId = docId;

        JsonApiRequest request = new JsonApiRequest(Request.Method.PATCH, url, new JSONObject(params),
                response -> this.onDocIdSuccess(response), error -> this.onDocIdError(error)) {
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

        RequestQueueHelper.getInstance(ctx).getQueue().add(request);
    }

    /**
     * Sends face_id in the same kind of patch. Success is ignored and failure reports
     * FaceConnectionError.
     */
    public void setFaceId(String faceId) {

        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";

        final Map<String, String> params = new HashMap();
        params.put("face_id", faceId);

        this.faceId = faceId;

        JsonApiRequest request = new JsonApiRequest(Request.Method.PATCH, url, new JSONObject(params),
                response -> response.toString(), error -> this.onFaceIdError(error)) {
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

        RequestQueueHelper.getInstance(ctx).getQueue().add(request);
    }

    private void onCreateError(VolleyError error) {
        // getFailureCode returns null for Volley errors outside its six types, so the session can
        // enter FAILURE with a null failureCode.
        setErrorState(IDVerifyFailureCode.getFailureCode(error));
    }

    private void onCreateSuccess(JSONObject response) {

        // A response without a string id throws JSONException, which is printed and swallowed.
        // State then stays unchanged and observers are not notified.
        try {
            this.setId(response.getString("id"));
            // For example, with videoCall true the state becomes VIDEO_CALL_READY, and with false
            // it becomes SELF_SERVICE_READY.
            IDVerifyState nextState = this.isVideoCall() ? IDVerifyState.VIDEO_CALL_READY : IDVerifyState.SELF_SERVICE_READY;
            this.setState(nextState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onChipIdError(VolleyError error) {
        // The error's type is ignored, so every failure of the chip patch maps to the same code.
        setErrorState(IDVerifyFailureCode.NFCConnectionError);
    }

    private void onDocIdError(VolleyError error) {
        setErrorState(IDVerifyFailureCode.IDConnectionError);
    }

    private void onDocIdSuccess(JSONObject response) {
        response.toString();
        ready = true;
    }

    private void onFaceIdError(VolleyError error) {
        setErrorState(IDVerifyFailureCode.FaceConnectionError);
    }

    public int getEyeCloseMaxTime() {
        return eyeCloseMaxTime;
    }

    public void setEyeCloseMaxTime(int eyeCloseMaxTime) {
        this.eyeCloseMaxTime = eyeCloseMaxTime;
    }

    public int getOcrCheckSize() {
        return ocrCheckSize;
    }

    public void setOcrCheckSize(int ocrCheckSize) {
        this.ocrCheckSize = ocrCheckSize;
    }

    public int getFaceAngleCalibration() {
        return faceAngleCalibration;
    }

    public void setFaceAngleCalibration(int faceAngleCalibration) {
        this.faceAngleCalibration = faceAngleCalibration;
    }

    public double getSmilingCalibration() {
        return smilingCalibration;
    }

    public void setSmilingCalibration(double smilingCalibration) {
        this.smilingCalibration = smilingCalibration;
    }

    public double getEyeCloseCalibration() {
        return eyeCloseCalibration;
    }

    public void setEyeCloseCalibration(double eyeCloseCalibration) {
        this.eyeCloseCalibration = eyeCloseCalibration;
    }

    public int getLivenessCalibration() {
        return livenessCalibration;
    }

    public void setLivenessCalibration(int livenessCalibration) {
        this.livenessCalibration = livenessCalibration;
    }

    public int getOcrMode() {
        return ocrMode;
    }

    public void setOcrMode(int ocrMode) {
        this.ocrMode = ocrMode;
    }

    public IDVerifyFailureCode getFailureCode() {
        return failureCode;
    }

    public String getStateData() {
        return stateData;
    }

    public void setStateData(String stateData) {
        this.stateData = stateData;
    }

    public String getFaceConfidence() {
        return faceConfidence;
    }

    public void setFaceConfidence(String faceConfidence) {
        this.faceConfidence = faceConfidence;
    }

    public ArrayList<Float> getAngles() {
        return angles;
    }

    public void setAngles(ArrayList<Float> angles) {
        this.angles = angles;
    }

    public int getFaceEyeSmileAngleTimeout() {
        return faceEyeSmileAngleTimeout;
    }

    public void setFaceEyeSmileAngleTimeout(int timeout) {
        this.faceEyeSmileAngleTimeout = timeout;
    }

    public int getFaceDetectTimeout() {
        return faceDetectTimeout;
    }

    public void setFaceDetectTimeout(int timeout) {
        this.faceDetectTimeout = timeout;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getDocId() {
        return docId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChipId() {
        return chipId;
    }

    public Double getFakeLevel() {
        return fakeLevel;
    }

    public void setFakeLevel(Double fakeLevelPass) {
        fakeLevel = fakeLevelPass;
    }

    public boolean isFaceVerified() {
        return faceVerified;
    }

    public void setFaceVerified(boolean faceVerified) {
        this.faceVerified = faceVerified;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isIceRelay() {
        return iceRelay;
    }

    public void setIceRelay(boolean iceRelay) {
        this.iceRelay = iceRelay;
    }

    public boolean isIceHost() {
        return iceHost;
    }

    public void setIceHost(boolean iceHost) {
        this.iceHost = iceHost;
    }

    public boolean isMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(boolean mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getIdNation() {
        return idNation;
    }

    public void setIdNation(String idNation) {
        this.idNation = idNation;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    public String getCredentialPassword() {
        return credentialPassword;
    }

    public void setCredentialPassword(String credentialPassword) {
        this.credentialPassword = credentialPassword;
    }

    public String getTurnDomain() {
        return turnDomain;
    }

    public void setTurnDomain(String turnDomain) {
        this.turnDomain = turnDomain;
    }

    public String getSignallingDomain() {
        // A setting: the system property idverify.signalling.url, when set, takes the place of the saved domain.
        String setting = System.getProperty("idverify.signalling.url");
        // The property is read on every call, so a value set after startup takes effect on the
        // next call.
        return setting != null ? setting : signallingDomain;
    }

    public void setSignallingDomain(String signallingDomain) {
        this.signallingDomain = signallingDomain;
    }

    public String getStunDomain() {
        return stunDomain;
    }

    public void setStunDomain(String stunDomain) {
        this.stunDomain = stunDomain;
    }

    public String getTurnUsername() {
        return turnUsername;
    }

    public void setTurnUsername(String turnUsername) {
        this.turnUsername = turnUsername;
    }

    public String getTurnPassword() {
        return turnPassword;
    }

    public void setTurnPassword(String turnPassword) {
        this.turnPassword = turnPassword;
    }

    public int getCallWaitTimeout() {
        return callWaitTimeout;
    }

    /**
     * Takes seconds and stores milliseconds, so 180 becomes 180000. getCallWaitTimeout returns
     * milliseconds, so passing its result back multiplies again. Arguments above 2147483 overflow
     * int.
     */
    public void setCallWaitTimeout(int timeOutS) {
        this.callWaitTimeout = timeOutS * 1000;
    }

    public int getIceCheckingTimeout() {
        return iceCheckingTimeout;
    }

    /**
     * Same seconds-to-milliseconds rule as setCallWaitTimeout, so 5 gives the default 5000.
     */
    public void setIceCheckingTimeout(int iceCheckingTimeout) {
        this.iceCheckingTimeout = iceCheckingTimeout * 1000;
    }

    public Integer getSoundOffDuration() {
        return soundOffDuration;
    }

    public void setSoundOffDuration(Integer soundOffDuration) {
        this.soundOffDuration = soundOffDuration;
    }

    public boolean isAgentFullScreen() {
        return agentFullScreen;
    }

    public void setAgentFullScreen(boolean agentFullScreen) {
        this.agentFullScreen = agentFullScreen;
    }

    public boolean isAgentFullSecreenSelected() {
        return agentFullSecreenSelected;
    }

    public void setAgentFullSecreenSelected(boolean value) {
        agentFullSecreenSelected = value;
    }

    /**
     * Returns the boxed value, which is null until setVideoCall is called; any caller that unboxes
     * it needs it set first.
     */
    public Boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(Boolean videoCall) {
        this.videoCall = videoCall;
    }

    public Boolean isCallStarted() {
        return callStarted;
    }

    public void setCallStarted(Boolean callStarted) {
        this.callStarted = callStarted;
    }

    public boolean isHashCheck() {
        return this.hashCheck;
    }

    public void setHashCheck(boolean hashCheck) {
        this.hashCheck = hashCheck;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        // Stored as text; a null argument throws NullPointerException here and in setHeight.
        this.width = width.toString();
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height.toString();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IDVerifyState getState() {
        return state;
    }

    /**
     * Clears failureCode so a new state never carries the previous failure. setChanged must come
     * before notifyObservers, because java.util.Observable skips notification when the changed
     * flag is unset. Observers run synchronously on the calling thread and get no argument, so
     * they read the new state from the instance.
     */
    public void setState(IDVerifyState state) {
        this.state = state;
        this.failureCode = null;
        setChanged();
        notifyObservers();
    }

    public IDVerifyState getNextState() {
        return nextState;
    }

    public void setNextState(IDVerifyState nextState) {
        this.nextState = nextState;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isFrontVerification() {
        return frontVerification;
    }

    public void setFrontVerification(boolean value) {
        frontVerification = value;
    }

    public String getSpeechData() {
        return speechData;
    }

    public void setSpeechData(String speechData) {
        this.speechData = speechData;
    }

    public boolean isCameraCloseNFC() {
        return cameraCloseNFC;
    }

    public void setCameraCloseNFC(boolean cameraCloseNFC) {
        this.cameraCloseNFC = cameraCloseNFC;
    }

    public void setErrorState(IDVerifyFailureCode code) {
        // Sets FAILURE directly instead of going through setState, so the code is kept rather than
        // cleared. A later setState call erases it.
        this.state = IDVerifyState.FAILURE;
        this.failureCode = code;
        setChanged();
        notifyObservers();
    }

    public boolean isReconnectState() {
        return this.reconnectState;
    }

    public void setReconnectState(boolean reconnectState) {
        this.reconnectState = reconnectState;
    }

    public String getBackendDomain() {
        // A setting: the system property idverify.sdk.url, when set, takes the place of the saved domain.
        String setting = System.getProperty("idverify.sdk.url");
        // Read on every call, so create and each patch pick up a property set after startup.
        return setting != null ? setting : backendDomain;
    }

    public void setBackendDomain(String backendDomain) {
        this.backendDomain = backendDomain;
    }
}
