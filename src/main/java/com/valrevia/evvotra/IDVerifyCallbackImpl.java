/*
 * Relays verification SDK events to the host, adding server-side logging for each event and
 * mirroring the SDK's customer data into the app's own models. The ID document, face and NFC
 * completion events copy every field from the SDK's singleton model into the matching app
 * singleton and post it through ServiceCall before the host is told. The flags callAnswered,
 * camCloseRequested, processDone and agentCameraDisabledSent are reset by callStarted and combined
 * in updateCameraState, so agent camera close and open requests reach the host only as changes of
 * state. onFailure sorts failure codes into log categories before forwarding them.
 */
package com.valrevia.evvotra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrevia.evvotra.helpers.DeviceUtils;
import com.valrevia.evvotra.models.CustomerChip;
import com.valrevia.evvotra.models.CustomerFace;
import com.valrevia.evvotra.models.CustomerIdentityDoc;
import com.valrevia.evvotra.models.User;
import com.valrevia.evvotra.service.ServiceCall;
import com.torletor.idverify.activitylog.TxnCode;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Camera2Device;

import io.swagger.client.model.VerifyCallResultModel;

/**
 * Singleton relay between the SDK and the app. Each event is logged through ServiceCall or LogTxn,
 * then forwarded to the EvvoTraCallback given to init. Every field is null until init runs, so
 * init must come before any callback.
 */
public class IDVerifyCallbackImpl implements EvvoTraCallback {

    /**
     * The tag is EvvoTraApi's simple name, so log lines from this class carry that name.
     */
    private static final String TAG = EvvoTraApi.class.getSimpleName();

    /**
     * Created on the first getInstance call; its fields stay unset until init runs.
     */
    private static IDVerifyCallbackImpl instance;

    /**
     * Host that receives every forwarded event; init fills it by casting the context.
     */
    private EvvoTraCallback callback;

    private IDVerifyAPI idVerifyApi;

    private LogTxn logTxn;

    /**
     * App-side singletons fetched in init. The store methods overwrite identityDoc, chip and face
     * from the SDK models, and the log calls read names, numbers and ids back from them.
     */
    private VSession session;
    private CustomerIdentityDoc identityDoc;
    private CustomerChip chip;
    private CustomerFace face;
    private User user;

    private ServiceCall serviceCall;

    /**
     * Starts true, is cleared by callWait and is set again by callStarted; callers read it through
     * isCallAnswered.
     */
    private boolean callAnswered = true;
    /**
     * Records whether the host was last told that the agent camera is disabled, so
     * agentCameraDisabled and agentCameraEnabled forward only when the state changes.
     */
    private boolean agentCameraDisabledSent = false;
    /**
     * Set by a "CamClose" agent request and cleared by "CamOpen" and by callStarted.
     */
    private boolean camCloseRequested = false;
    /**
     * Changed from outside through setProcessDone and reset to true by callStarted; while it is
     * false, a pending close request is reported as camera enabled.
     */
    private boolean processDone = true;

    private Context context;

    /**
     * Copies each face metric from the SDK's face object into the app's CustomerFace singleton,
     * then posts that singleton. Later reads of face anywhere in this class see these values.
     */
    private void storeFace(com.torletor.idverify.models.CustomerFace customerFace) {
        face.setChipConfidence(customerFace.getChipConfidence());
        face.setChipDistance(customerFace.getChipDistance());
        face.setFace(customerFace.getFace());
        face.setId(customerFace.getId());
        face.setIdConfidence(customerFace.getIdConfidence());
        face.setIdDistance(customerFace.getIdDistance());
        face.setLeftEyeCloseConfidence(customerFace.getLeftEyeCloseConfidence());
        face.setRightEyeCloseConfidence(customerFace.getRightEyeCloseConfidence());
        face.setSmilingConfidence(customerFace.getSmilingConfidence());
        serviceCall.postFaceData(face);
    }

    /**
     * Copies the recognised document text and page images from the SDK model into the app's
     * CustomerIdentityDoc singleton, then posts it as ID document data.
     */
    private void storeIdentityDoc(com.torletor.idverify.models.CustomerIdentityDoc customerIdentityDoc) {
        identityDoc.setBackPage(customerIdentityDoc.getBackPage());
        identityDoc.setBirthday(customerIdentityDoc.getBirthday());
        identityDoc.setCustomerID(customerIdentityDoc.getCustomerID());
        identityDoc.setDocumentNo(customerIdentityDoc.getDocumentNo());
        identityDoc.setExpiryDate(customerIdentityDoc.getExpiryDate());
        identityDoc.setFace(customerIdentityDoc.getFace());
        identityDoc.setFrontPage(customerIdentityDoc.getFrontPage());
        identityDoc.setGender(customerIdentityDoc.getGender());
        identityDoc.setHoloPage(customerIdentityDoc.getHoloPage());
        identityDoc.setIdentityNo(customerIdentityDoc.getIdentityNo());
        identityDoc.setIdentityType(customerIdentityDoc.getIdentityType());
        identityDoc.setName(customerIdentityDoc.getName());
        identityDoc.setNationality(customerIdentityDoc.getNationality());
        identityDoc.setSurname(customerIdentityDoc.getSurname());
        serviceCall.postIdDocData(identityDoc);
    }

    /**
     * Copies the chip's data, including the challenge, response, public key and all three
     * authentication results, into the app's CustomerChip singleton. It posts the chip data and
     * then logs one line for each authentication that succeeded.
     */
    private void storeChip(com.torletor.idverify.models.CustomerChip customerChip) {
        chip.setSurname(customerChip.getSurname());
        chip.setResponse(customerChip.getResponse());
        chip.setPublicKey(customerChip.getPublicKey());
        chip.setPassiveAuthSucceeded(customerChip.isPassiveAuthSucceeded());
        chip.setNationality(customerChip.getNationality());
        chip.setName(customerChip.getName());
        chip.setChipAuthSucceeded(customerChip.isChipAuthSucceeded());
        chip.setActiveAuthSucceeded(customerChip.isActiveAuthSucceeded());
        chip.setIdentityType(customerChip.getIdentityType());
        chip.setIdentityNo(customerChip.getIdentityNo());
        chip.setFace(customerChip.getFace());
        chip.setExpiryDate(customerChip.getExpiryDate());
        chip.setGender(customerChip.getGender());
        chip.setDocumentNo(customerChip.getDocumentNo());
        chip.setChallenge(customerChip.getChallenge());
        chip.setBirthday(customerChip.getBirthday());
        chip.setVsessionID(customerChip.getVsessionID());
        chip.setSurnameOfHolder(customerChip.getSurnameOfHolder());
        chip.setNameOfHolder(customerChip.getNameOfHolder());
        chip.setFullDateOfBirth(customerChip.getFullDateOfBirth());
        chip.setPlaceOfBirth(customerChip.getPlaceOfBirth());

        serviceCall.postNfcData(chip);

        // These checks read the app copy that was just filled, so they reflect this SDK result.
        // Active and chip authentication lines include the public key, response and challenge,
        // while passive authentication logs only its success.
        if(chip.isActiveAuthSucceeded()) {
            logTxn.i(TAG, "Active Authentication : " + chip.getPublicKey() + " " + chip.getResponse() + " " + chip.getChallenge());
        }
        if(chip.isChipAuthSucceeded()) {
            logTxn.i(TAG, "Chip Authentication : " + chip.getPublicKey() + " " + chip.getResponse() + " " + chip.getChallenge());
        }
        if(chip.isPassiveAuthSucceeded()) {
            logTxn.i(TAG, "Passive Authentication succeeded");
        }
    }

    public static IDVerifyCallbackImpl getInstance() {
        if(instance == null)
            instance = new IDVerifyCallbackImpl();

        return instance;
    }

    /**
     * The context must implement EvvoTraCallback, otherwise the cast throws ClassCastException.
     * It is kept for package lookups, RoomIDSender and Camera2Device.
     */
    public void init(Context context, IDVerifyAPI idVerifyApi) {
        callback = (EvvoTraCallback) context;
        this.context = context;
        this.idVerifyApi = idVerifyApi;

        logTxn = LogTxn.getInstance();

        session = VSession.getInstance();
        identityDoc = CustomerIdentityDoc.getInstance();
        chip = CustomerChip.getInstance();
        face = CustomerFace.getInstance();

        serviceCall = ServiceCall.getInstance();
        user = User.getInstance();
    }

    /**
     * Does nothing until the session reports that a call has started. After that it reports the
     * camera disabled only when a close was requested and processDone is true; every other
     * combination reports enabled. For example, with CamClose and processDone false it calls
     * agentCameraEnabled, which stays silent unless a disable had been forwarded. setProcessDone
     * does not call this, so a change to processDone takes effect at the next CamClose or CamOpen
     * request.
     */
    protected void updateCameraState() {
        if(!session.isCallStarted())
            return;

        if(camCloseRequested && processDone)
            agentCameraDisabled();
        else
            agentCameraEnabled();
    }

    @Override
    public void idVerifyReady() {
        serviceCall.postCallLog("A_ID_VERIFY_READY", "");
        callback.idVerifyReady();
    }

    @Override
    public void selfServiceReady() {
        serviceCall.postCallLog("A_SELF_SERVICE_READY", "");

        callback.selfServiceReady();
    }

    @Override
    public void videoCallReady() {
        serviceCall.postCallLog("A_VIDEO_CALL_READY", "");
        callback.videoCallReady();
    }

    /**
     * Logs the version name of the package that owns the context. If the lookup fails, the stack
     * trace is printed and the host is still notified.
     */
    @Override
    public void idSelfVerifyReady() {
        serviceCall.postCallLog("A_ID_SELF_VERIFY_READY", "");
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = pInfo.versionName;
            logTxn.i(TAG, "Sdk version : " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        callback.idSelfVerifyReady();
    }

    @Override
    public void nfcReady() {
        serviceCall.postCallLog("A_NFC_READY", "");
        callback.nfcReady();
    }

    /**
     * Resets the flags before notifying the host, so each call begins with no close request
     * pending and processDone true. It then records the current session resolution.
     */
    @Override
    public void callStarted() {
        serviceCall.postCallLog("START_CALL", null);

        processDone = true;
        callAnswered = true;
        camCloseRequested = false;
        logResolutionChanged();
        callback.callStarted();
    }

    /**
     * Marks the call as unanswered, logs the device, user and camera details under WAIT_CALL and
     * logs the package version before the host is told.
     */
    @Override
    public void callWait() {
        serviceCall.postCallLog("A_CALL_WAIT", "");
        callAnswered = false;
        logCameraInfo(TxnCode.WAIT_CALL);
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = pInfo.versionName;
            logTxn.i(TAG, "Sdk version : " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        callback.callWait();
    }

    @Override
    public void retryFaceVerification() {
        serviceCall.postCallLog("A_RETRY_FACE_VERIFICATION", "");
        callback.retryFaceVerification();
    }

    @Override
    public void retryTextVerification() {
        serviceCall.postCallLog("A_RETRY_TEXT_VERIFICATION", "");
        callback.retryTextVerification();
    }

    @Override
    public void retryNFCVerification() {
        serviceCall.postCallLog("A_RETRY_NFC_VERIFICATION", "");
        callback.retryNFCVerification();
    }

    @Override
    public void faceUpDetected() {
        serviceCall.postCallLog("A_FACE_UP_DETECTED", "");
        callback.faceUpDetected();
    }

    @Override
    public void faceLeftDetected() {
        serviceCall.postCallLog("A_FACE_LEFT_DETECTED", "");
        callback.faceLeftDetected();
    }

    @Override
    public void faceRightDetected() {
        serviceCall.postCallLog("A_FACE_RIGHT_DETECTED", "");
        callback.faceRightDetected();
    }

    @Override
    public void eyeCloseIntervalDetected() {
        serviceCall.postCallLog("A_EYE_CLOSE_INTERVAL_DETECTED", "");
        callback.eyeCloseIntervalDetected();
    }

    /**
     * The event methods that use logTxn.t reach ServiceCall as well, because LogTxn.t posts the
     * transaction code with both values joined by a space.
     */
    @Override
    public void eyeCloseDetected() {
        logTxn.t(TAG, TxnCode.COMPLETED_RIGHT_EYE_DETECT, null, null);
        callback.eyeCloseDetected();
    }

    @Override
    public void leftEyeCloseDetected() {
        logTxn.t(TAG, TxnCode.COMPLETED_LEFT_EYE_DETECT, null, null);
        callback.leftEyeCloseDetected();
    }

    @Override
    public void rightEyeCloseDetected() {
        logTxn.t(TAG, TxnCode.COMPLETED_RIGHT_EYE_DETECT, null, null);
        callback.rightEyeCloseDetected();
    }

    @Override
    public void smileDetected() {
        logTxn.t(TAG, TxnCode.COMPLETED_SMILE, null, null);
        callback.smileDetected();
    }

    @Override
    public void faceDetected() {
        logTxn.t(TAG, TxnCode.COMPLETED_FACE_DETECT, identityDoc.getName(), identityDoc.getSurname());
        callback.faceDetected();
    }

    @Override
    public void faceStoreCompleted() {
        logTxn.t(TAG, TxnCode.COMPLETED_FACE_VERIFICATION,
                Integer.toString(face.getChipConfidence()), Double.toString(face.getChipDistance()));
        storeFace(com.torletor.idverify.models.CustomerFace.getInstance());
        callback.faceStoreCompleted();
    }

    /**
     * The no-argument store and failure hooks do nothing here. The overloads that take a message,
     * further down, post the log and notify the host.
     */
    @Override
    public void faceStoreFailed() {
    }

    @Override
    public void faceReady() {
        serviceCall.postCallLog("A_FACE_READY", "");

        callback.faceReady();
    }

    @Override
    public void faceCompleted() {
        serviceCall.postCallLog("A_FACE_COMPLETED", "");
        callback.faceCompleted();
    }

    @Override
    public void faceRetry() {
        serviceCall.postCallLog("A_FACE_RETRY", "");
        callback.faceRetry();
    }

    @Override
    public void fakeChecked() {
        logTxn.t(TAG, TxnCode.COMPLETED_FAKE_CHECK, user.getUserid(), null);
        callback.fakeChecked();
    }

    @Override
    public void idTypeVerified() {
        logTxn.t(TAG, TxnCode.COMPLETED_ID_TYPE_CHECK, session.getIdType(), null);
        callback.idTypeVerified();
    }

    @Override
    public void idDocCompleted() {
        logTxn.t(TAG, TxnCode.COMPLETED_ID_VERIFICATION, identityDoc.getSurname(), identityDoc.getDocumentNo());
        storeIdentityDoc(com.torletor.idverify.models.CustomerIdentityDoc.getInstance());
        callback.idDocCompleted();
    }

    @Override
    public void idDocStoreFailed() {
    }

    @Override
    public void idRetry() {
        serviceCall.postCallLog("A_ID_RETRY", "");
        callback.idRetry();
    }

    @Override
    public void nfcCompleted() {
        logTxn.t(TAG, TxnCode.COMPLETED_NFC_VERIFICATION, chip.getSurname(), chip.getDocumentNo());
        storeChip(com.torletor.idverify.models.CustomerChip.getInstance());
        callback.nfcCompleted();
    }

    @Override
    public void nfcStoreFailed() {
    }

    @Override
    public void nfcRetry() {
        serviceCall.postCallLog("A_NFC_RETRY", "");
        callback.nfcRetry();
    }

    @Override
    public void faceVerified() {
        logTxn.t(TAG, TxnCode.CONFIRMED_FACE_VERIFICATION, user.getUserid(), face.getId());
        callback.faceVerified();
    }

    @Override
    public void idDocVerified() {
        logTxn.t(TAG, TxnCode.CONFIRMED_ID_VERIFICATION, user.getUserid(), identityDoc.getDocumentNo());
        callback.idDocVerified();
    }

    @Override
    public void nfcVerified() {
        logTxn.t(TAG, TxnCode.CONFIRMED_NFC_VERIFICATION, user.getUserid(), chip.getId());
        callback.nfcVerified();
    }

    @Override
    public void forceHangup() {
        serviceCall.postCallLog("A_FORCE_HANGUP", "");
        callback.forceHangup();
    }

    /**
     * Requests the call end result and stops the RoomIDSender timer before the host is told, so no
     * further room id, live or connection type logs are posted after a remote hangup.
     */
    @Override
    public void remoteHangedUp() {
        logTxn.t(TAG, TxnCode.HANGUP_REMOTE, user.getUserid(), null);
        serviceCall.getCallEndResult();
        RoomIDSender.getInstance(context).stopObserve();
        callback.remoteHangedUp();
    }

    @Override
    public void localHangedUp() {
        serviceCall.postCallLog("A_LOCAL_HANGED_UP", "");
        callback.localHangedUp();
    }

    /**
     * The log is posted on every call, but the host hears only the first disable since the last
     * forwarded enable. Repeated CamClose requests therefore give one host callback.
     */
    @Override
    public void agentCameraDisabled() {
        serviceCall.postCallLog("A_AGENT_CAMERA_DISABLED", "");
        if(!agentCameraDisabledSent) {
            agentCameraDisabledSent = true;
            callback.agentCameraDisabled();
        }
    }

    /**
     * Forwards only when a disable had been forwarded before, so an enable with nothing disabled
     * is silent for the host.
     */
    @Override
    public void agentCameraEnabled() {
        serviceCall.postCallLog("A_AGENT_CAMERA_ENABLED", "");
        if(agentCameraDisabledSent) {
            agentCameraDisabledSent = false;
            callback.agentCameraEnabled();
        }
    }

    @Override
    public void restartVerification() {
        serviceCall.postCallLog("A_RESTART_VERIFICATION", "");
        callback.restartVerification();
    }

    @Override
    public void resolutionChanged() {
        logResolutionChanged();
        callback.resolutionChanged();
    }

    /**
     * "CamClose" and "CamOpen" are matched without regard to case and handled here without
     * reaching the host, while every other request type is forwarded unchanged. A null requestType
     * throws NullPointerException at equalsIgnoreCase.
     */
    @Override
    public void agentRequest(String requestType) {
        serviceCall.postCallLog("A_AGENT_REQUEST", "requestType: " + requestType);
        if(requestType.equalsIgnoreCase("CamClose")) {
            camCloseRequested = true;
            updateCameraState();
        } else if(requestType.equalsIgnoreCase("CamOpen")) {
            camCloseRequested = false;
            updateCameraState();
        } else
            callback.agentRequest(requestType);
    }

    @Override
    public void idDocStored() {
        serviceCall.postCallLog("IdDocStoreCompleted", "");
        callback.idDocStored();
    }

    @Override
    public void faceStored() {
        serviceCall.postCallLog("FaceStoreCompleted", "");
        callback.faceStored();
    }

    @Override
    public void nfcStored() {
        serviceCall.postCallLog("ChipStoreCompleted", "");
        callback.nfcStored();
    }

    @Override
    public void onSessionStartSucceed() {
        serviceCall.postCallLog("SessionStartCompleted", "");
        callback.onSessionStartSucceed();
    }

    @Override
    public void onSessionStartFailed() {
    }

    @Override
    public void onRoomIDSendSucceed() {
        serviceCall.postCallLog("RoomIDSendCompleted", "");
        callback.onRoomIDSendSucceed();
    }

    @Override
    public void onRoomIDSendFailed() {
    }

    @Override
    public void onIntegrationSucceed() {
        serviceCall.postCallLog("IntegrationAddCompleted", "");
        callback.onIntegrationSucceed();
    }

    @Override
    public void onIntegrationFailed() {
    }

    @Override
    public void onResultGetSucceed(VerifyCallResultModel verifyCallResultModel) {
        serviceCall.postCallLog("ResultGetCompleted", "");
        callback.onResultGetSucceed(verifyCallResultModel);
    }

    @Override
    public void onResultGetFailed() {
    }

    /**
     * Each code is logged under one category: NFC camera enabled or disabled as information, and
     * NFC, liveness and ID document problems as their own errors. Any code not listed falls to
     * UNSPECIFIED_ERROR. The host receives every failure after logging. A null code throws
     * NullPointerException at the switch.
     */
    @Override
    public void onFailure(IDVerifyState state, IDVerifyFailureCode code, String message) {
        switch (code) {
            case NFCCameraEnabled:
            case NFCCameraDisabled:
                serviceCall.postCallLog("NFC_VERIFICATION_INFORMATION", code.toString());
                break;
            case NFCUndefined:
            case NFCKeysFailure:
            case NFCTimeout:
            case NFCConnectionError:
                serviceCall.postCallLog("NFC_VERIFICATION_ERROR", code.toString());
                break;
            case EyeCloseCheckFailure:
            case RightEyeCloseCheckFailure:
            case LeftEyeCloseCheckFailure:
            case SmilingCheckFailure:
            case faceNotFound:
            case FaceConnectionError:
                serviceCall.postCallLog("LIVENESS_VERIFICATION_ERROR", code.toString());
                break;
            case IDTextRecognitionTimeout:
            case FakeIDCheckFailure:
            case TxtBackFail:
            case IDConnectionError:
                serviceCall.postCallLog("IDDOC_VERIFICATION_ERROR", code.toString());
                break;
            default:
                serviceCall.postCallLog("UNSPECIFIED_ERROR", code.toString());
                break;
        }

        callback.onFailure(state, code, message);
    }

    /**
     * Reflects callStarted and callWait: it is false only between a wait and the next call start.
     */
    public boolean isCallAnswered() {
        return callAnswered;
    }

    /**
     * The token results are only logged; nothing is forwarded to the host.
     */
    public void onTokenGetSucceed() {
        serviceCall.postCallLog("A_TOKEN_GET_SUCCEED", "");
    }

    public void onTokenGetFailure(String message) {
        serviceCall.postCallLog("A_TOKEN_GET_FAILURE", message);
    }

    /**
     * Logs the device name and user id under the given code, then reads the camera characteristics
     * through Camera2Device. Any exception is caught and only its message is logged, so callWait
     * goes on to notify the host.
     */
    public void logCameraInfo(TxnCode txnCode) {
        logTxn.t(TAG, txnCode, DeviceUtils.getDeviceName(), user.getUserid());
        Camera2Device camera2Device = new Camera2Device(context);
        try {
            camera2Device.getCameraCharacteristics();
        } catch (Exception e) {
            logTxn.i(TAG, e.getMessage());
        }
    }

    /**
     * The message overloads log the reason with the failure and then call the host's no-argument
     * version of the same hook.
     */
    public void onIntegrationFailed(String message) {
        serviceCall.postCallLog("IntegrationAddFailed", message);
        callback.onIntegrationFailed();
    }

    public void onResultGetFailed(String message) {
        serviceCall.postCallLog("ResultGetFailed", message);
        callback.onResultGetFailed();
    }

    public void onRoomIDSendFailed(String message) {
        serviceCall.postCallLog("RoomIDSendFailed", message);
        callback.onRoomIDSendFailed();
    }

    public void onSessionStartFailed(String message) {
        serviceCall.postCallLog("SessionStartFailed", message);
        callback.onSessionStartFailed();
    }

    public void idDocStoreFailed(String message) {
        serviceCall.postCallLog("IdDocStoreFailed", message);
        callback.idDocStoreFailed();
    }

    public void faceStoreFailed(String message) {
        serviceCall.postCallLog("FaceStoreFailed", message);
        callback.faceStoreFailed();
    }

    public void nfcStoreFailed(String message) {
        serviceCall.postCallLog("ChipStoreFailed", message);
        callback.nfcStoreFailed();
    }

    /**
     * Only stores the flag; the camera state is checked again when the next CamClose or CamOpen
     * request arrives.
     */
    public void setProcessDone(boolean processDone) {
        this.processDone = processDone;
    }

    /**
     * Logs the session width and height; both callStarted and resolutionChanged use it.
     */
    public void logResolutionChanged() {
        logTxn.t(TAG, TxnCode.RESOLUTION_CHANGED, session.getWidth(), session.getHeight());
    }
}
