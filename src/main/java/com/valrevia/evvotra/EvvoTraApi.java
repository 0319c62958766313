/*
 * Singleton facade that an app drives to run identity verification. init wires an IDVerifyAPI
 * engine, a freshly reset ServiceCall, LogTxn and the customer and session singletons. Most public
 * methods then write a postCallLog entry or a TxnCode entry before forwarding to the engine or to
 * ServiceCall. Capture steps such as ID, face, NFC, smile and eye checks first clear the shared
 * process-done flag on IDVerifyCallbackImpl and refresh its camera state, while failures and video
 * chat set it. The user field is filled only by syncUserAndInitToken, which startVideoVerify and
 * startSelfServiceVerify run before starting the engine flow, so methods that read user need one
 * of those first.
 */
package com.valrevia.evvotra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrevia.evvotra.helpers.DeviceUtils;
import com.valrevia.evvotra.models.CustomerChip;
import com.valrevia.evvotra.models.CustomerFace;
import com.valrevia.evvotra.models.CustomerIdentityDoc;
import com.valrevia.evvotra.models.User;
import com.valrevia.evvotra.service.ServiceApis;
import com.valrevia.evvotra.service.ServiceCall;
import com.torletor.idverify.activitylog.TxnCode;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;
import io.swagger.client.model.VerifyCallIDRegistrationModel;
import io.swagger.client.model.VerifyCallTypeNameListResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import security.SignatureHelper;

@SuppressWarnings("unused")
public class EvvoTraApi {

    /**
     * Tag passed as the first argument with each TxnCode entry written through logTxn.
     */
    private static final String TAG = "EvvoTraApi";

    /**
     * The two values accepted by setOCRMode, enforced at compile time through the OCRReadMode
     * annotation below.
     */
    public static final int TR_FAST_MODE = 0;
    public static final int TR_STRICT_MODE = 1;

    /**
     * Set by init and reinitialize. The permission check, RoomIDSender calls and
     * roomIdSenderStartObserver read it, and the last of these casts it to Activity.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Context context;

    /**
     * Null until init runs, so the methods that forward to it throw NullPointerException if called
     * earlier; only reinitialize checks for null.
     */
    private IDVerifyAPI idVerifyApi;

    /**
     * Filled lazily by getInstance so logging works before init, then replaced in init by the
     * instance created after ServiceCall.resetServiceCall.
     */
    private ServiceCall serviceCall;
    private LogTxn logTxn;

    private CustomerIdentityDoc customerIdentityDoc;
    private CustomerChip customerChip;
    private CustomerFace customerFace;

    /**
     * Assigned only in syncUserAndInitToken. hangupCall, the three retry methods and
     * startIDTypeCheckFront/Back dereference it, so they fail if neither verify flow has started.
     */
    private User user;

    /**
     * Assigned in init. isVideoCall and the ID type checks read it.
     */
    private VSession session;

    private static EvvoTraApi instance;

    /**
     * Creates the single instance lazily and without synchronization, so first use should come
     * from one thread. It also fills serviceCall when missing, so methods that only touch
     * ServiceCall work before init.
     */
    public static EvvoTraApi getInstance() {
        if (instance == null) {
            instance = new EvvoTraApi();
        }
        if (instance.serviceCall == null) {
            instance.serviceCall = ServiceCall.getInstance();
        }
        return instance;
    }

    public void addFragment(Fragment fragment) {
        // The fragment's simple class name goes into the call log before the engine adds the
        // fragment.
        serviceCall.postCallLog("A_ADD_FRAGMENT", "Fragment: " + fragment.getClass().getSimpleName());
        idVerifyApi.addFragment(fragment);
    }

    public void cancelAppointment(String guid, ApiCallback<VerifyAppointmentCancelResponse> callback) {
        serviceCall.postCallLog("A_CANCEL_APPOINTMENT", "callType: " + guid);
        serviceCall.postCancelAppointment(guid, callback);
    }

    /**
     * Closes the session on the server through ServiceCall only; the engine is not told.
     */
    public void closeSession() {
        serviceCall.postCallLog("A_CLOSE_SESSION", "");
        serviceCall.callSessionClose();
    }

    public void confirmVerification(IDVerifyState verifyState) {
        serviceCall.postCallLog("A_CONFIRM_VERIFICATION", "idVerifyState: " + verifyState.toString());
        idVerifyApi.confirmVerification(verifyState);
    }

    public void exitCall() {
        // Clears the process-done flag, refreshes camera state and stops RoomIDSender observing
        // before the engine leaves the call.
        ServiceCall.getInstance().postCallLog("EXIT_VERIFICATION", "");
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        RoomIDSender.getInstance(context).stopObserve();
        idVerifyApi.exitCall();
    }

    public void exitSelfService() {
        // Stops RoomIDSender observing but, unlike exitCall, leaves the process-done flag and
        // camera state untouched.
        ServiceCall.getInstance().postCallLog("EXIT_VERIFICATION", "");
        RoomIDSender.getInstance(context).stopObserve();
        idVerifyApi.exitSelfService();
    }

    public void eyeCloseDetect() {
        logTxn.t(TAG, TxnCode.START_EYE_DETECT, null, null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.eyeCloseDetect();
    }

    public void eyeCloseIntervalDetect() {
        serviceCall.postCallLog("A_EYE_CLOSE_INTERVAL_DETECT", "");
        idVerifyApi.eyeCloseIntervalDetect();
    }

    public void faceLeftDetect() {
        serviceCall.postCallLog("A_FACE_LEFT_DETECT", "");
        idVerifyApi.faceLeftDetect();
    }

    public void faceRightDetect() {
        serviceCall.postCallLog("A_FACE_RIGHT_DETECT", "");
        idVerifyApi.faceRightDetect();
    }

    public void faceUpDetect() {
        serviceCall.postCallLog("A_FACE_UP_DETECT", "");
        idVerifyApi.faceUpDetect();
    }

    public void fakeCheck() {
        logTxn.t(TAG, TxnCode.START_ID_FAKE_CHECK, null, null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.fakeCheck();
    }

    /**
     * Returns whatever init or reinitialize last stored, or null before either has run.
     */
    public Context getApiContext() {
        serviceCall.postCallLog("A_GET_API_CONTEXT", "");
        return context;
    }

    public void getAppointments(ApiCallback<VerifyAppointmentListMobileResponse> callback) {
        serviceCall.postCallLog("A_GET_APPOINTMENTS", "");
        serviceCall.getAppointmentsRequest(callback);
    }

    public void getAvailableAppointments(String serviceName, OffsetDateTime orderTimeUTC, OffsetDateTime aptDate, ApiCallback<VerifyAvailableAppointmentListResponse> callback) {
        serviceCall.postCallLog("A_GET_AVAILABLE_APPOINTMENTS", "");
        serviceCall.getAvailableAppointmentsRequest(serviceName, orderTimeUTC, aptDate, callback);
    }

    public void getCallTypes(ApiCallback<VerifyCallTypeNameListResponse> callback) {
        serviceCall.postCallLog("A_GET_CALL_TYPES", "");
        serviceCall.getCallTypes(callback);
    }

    /**
     * Splits the three permissions by what checkSelfPermission reports for the context; 0 is
     * PackageManager.PERMISSION_GRANTED. For example, with INTERNET and CAMERA granted and
     * RECORD_AUDIO denied, true maps to [INTERNET, CAMERA] and false to [RECORD_AUDIO]. Both keys
     * are always put, so a key may map to an empty list.
     */
    public HashMap<Boolean, ArrayList<String>> getGrantedPermissions() {
        HashMap<Boolean, ArrayList<String>> hashMap = new HashMap<>();
        ArrayList<String> trueArrayList = new ArrayList<String>() {};
        ArrayList<String> falseArrayList = new ArrayList<String>() {};
        String[] possiblePermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : possiblePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                trueArrayList.add(permission);
            } else {
                falseArrayList.add(permission);
            }
        }
        serviceCall.postCallLog("A_GET_GRANTED_PERMISSIONS", "granted: " + trueArrayList + "\tnotGranted: " + falseArrayList);
        hashMap.put(true, trueArrayList);
        hashMap.put(false, falseArrayList);
        return hashMap;
    }

    /**
     * Same as the two-argument overload with showExitToast true. It marks the process done and
     * refreshes camera state before the engine handles the failure.
     */
    public void handleFail(IDVerifyFailureCode failureCode) {
        serviceCall.postCallLog("A_HANDLE_FAIL", "Failure code: " + failureCode.toString());
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.handleFail(failureCode, true);
    }

    public void hangupCall() {
        // Reads user, so a verify flow must have run syncUserAndInitToken first or this throws.
        logTxn.t(TAG, TxnCode.HANGUP_LOCAL, user.getUserid(), null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        RoomIDSender.getInstance(context).stopObserve();

        idVerifyApi.hangupCall();

        // If the agent never answered, the server-side call session is closed here as well; an
        // answered call is not closed by this method.
        if (!IDVerifyCallbackImpl.getInstance().isCallAnswered()) {
            serviceCall.postCallLog("CALL_SESSION_CLOSED_BEFORE_AGENT_ANSWERED", null);
            serviceCall.callSessionClose();
        }
    }

    /**
     * Must run before any method that uses the engine. The engine is initialised before the
     * optional callback is installed. ServiceCall is then reset, which discards anything set on
     * the earlier ServiceCall instance, so a reference ID or token user name has to be set
     * afterwards, as the five-argument overload does.
     */
    public void init(Context appContext, int autoRunFragmentFrameId, FragmentManager fragmentManager) {
        context = appContext;
        idVerifyApi = IDVerifyAPI.getInstance();
        idVerifyApi.init(appContext, autoRunFragmentFrameId, fragmentManager);
        // The callback adapter and the default calibrations (0.3 eye-close, 0.7 smiling) are
        // applied only when the context implements EvvoTraCallback. Otherwise no callback is set
        // here.
        if (appContext instanceof EvvoTraCallback) {
            IDVerifyCallbackImpl.getInstance().init(appContext, idVerifyApi);
            idVerifyApi.setIDVerifyCallback(IDVerifyCallbackImpl.getInstance());
            idVerifyApi.setEyeCloseCalibration(0.3d);
            idVerifyApi.setSmilingCalibration(0.7d);
        }
        // Drops the ServiceCall that getInstance may have created, together with its settings. The
        // fresh instance then receives client auth info from the context on the last line.
        ServiceCall.resetServiceCall();
        serviceCall = ServiceCall.getInstance();
        logTxn = LogTxn.getInstance();

        customerIdentityDoc = CustomerIdentityDoc.getInstance();
        customerChip = CustomerChip.getInstance();
        customerFace = CustomerFace.getInstance();

        session = VSession.getInstance();

        serviceCall.setAuthClientInfo(appContext);

    }

    /**
     * Needs no init: fetches the current ServiceCall, gives it client info from the context and
     * starts a token for the given user name.
     */
    public void initToken(Context appContext, String userName) {
        serviceCall = ServiceCall.getInstance();
        serviceCall.setAuthClientInfo(appContext);
        serviceCall.initTokenWithUserName(userName);
    }

    public boolean isCameraCloseNFC() {
        serviceCall.postCallLog("A_IS_CAMERA_CLOSE_NFC", "");
        return idVerifyApi.isCameraCloseNFC();
    }

    public void leftEyeCloseDetect() {
        serviceCall.postCallLog("A_LEFT_EYE_CLOSE_DETECTED", "");
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.leftEyeCloseDetect();
    }

    public void pauseForFace() {
        serviceCall.postCallLog("A_PAUSE_FOR_FACE", "");
        idVerifyApi.pauseForFace();
    }

    public void pauseForNFC() {
        serviceCall.postCallLog("A_PAUSE_FOR_NFC", "");
        idVerifyApi.pauseForNFC();
    }

    public void postIntegrationAddRequest(String extRegRef, String callGUID, String applicationId, VerifyCallIDRegistrationModel idRegistration) {
        serviceCall.postCallLog("A_POST_INTEGRATION_ADD_REQUEST", "");
        serviceCall.postIntegrationAdd(extRegRef, callGUID, applicationId, idRegistration);
    }

    /**
     * Before init only the context changes, because the engine is still null. After init the
     * engine is also reinitialised with the new context.
     */
    public void reinitialize(Context appContext) {
        if (idVerifyApi != null) {
            idVerifyApi.reinitialize(appContext);
        }
        context = appContext;
    }

    public void replaceFragment(Fragment fragment) {
        serviceCall.postCallLog("A_REPLACE_FRAGMENT", "Fragment: " + fragment.getClass().getSimpleName());
        idVerifyApi.replaceFragment(fragment);
    }

    public void restartVideoChat() {
        serviceCall.postCallLog("A_RESTART_VIDEO_CHAT", "");
        idVerifyApi.restartVideoChat();
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
    }

    public void retryFaceVerification() {
        // Needs user from a verify flow and customerFace from init.
        logTxn.t(TAG, TxnCode.REQUESTED_FACE_VERIFICATION_RETRY, user.getUserid(), customerFace.getId());
        idVerifyApi.retryFaceVerification();
    }

    public void retryNFCVerification() {
        logTxn.t(TAG, TxnCode.REQUESTED_NFC_VERIFICATION_RETRY, user.getUserid(), customerChip.getId());
        idVerifyApi.retryNFCVerification();
    }

    public void retryTextVerification() {
        logTxn.t(TAG, TxnCode.REQUESTED_TEXT_VERIFICATION_RETRY, user.getUserid(), customerIdentityDoc.getDocumentNo());
        idVerifyApi.retryTextVerification();
    }

    public void retryVerification(IDVerifyState idVerifyState) {
        serviceCall.postCallLog("A_RETRY_VERIFICATION", "state: " + idVerifyState.toString());
        idVerifyApi.retryVerification(idVerifyState);
    }

    public void rightEyeCloseDetect() {
        serviceCall.postCallLog("A_RIGHT_EYE_CLOSE_DETECT", "");
        idVerifyApi.rightEyeCloseDetect();
    }

    /**
     * context must be an Activity or the cast throws ClassCastException. The observer starts on
     * that Activity's UI thread, so when called from another thread it may start after this method
     * returns.
     */
    public void roomIdSenderStartObserver() {
        serviceCall.postCallLog("A_ROOM_ID_SENDER_START_OBSERVER", "");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoomIDSender.getInstance(context).startObserve();
            }
        });
    }

    public void saveAppointment(String guid, String locationName, OffsetDateTime fromUTC, Long employeeID, UUID cacheServiceId, String notes, ApiCallback<VerifyAppointmentAddResponse> callback) {
        serviceCall.postCallLog("A_SAVE_APPOINTMENT", "callType: " + guid + "\tstartTime: " + locationName + "\tdate: " + fromUTC.toString() + "\tid: " + employeeID + "\tuuid: " + cacheServiceId + "\tcode: " + notes);
        serviceCall.postSaveAppointmentRequest(guid, locationName, fromUTC, employeeID, cacheServiceId, notes, callback);
    }

    public void setAgentFullScreen(Boolean agentFullScreen) {
        serviceCall.postCallLog("A_SET_AGENT_FULL_SCREEN", "value: ");
        idVerifyApi.setAgentFullScreen(agentFullScreen);
    }

    /**
     * Goes to ServiceApis, not to the engine.
     */
    public void setBackOfficeBaseUrl(String backOfficeBaseUrl) {
        serviceCall.postCallLog("A_SET_BACK_OFFICE_BASE_URL", "");
        ServiceApis.getInstance().setBackOfficeBaseUrl(backOfficeBaseUrl);
    }

    public void setCallWaitTimeout(int callWaitTimeout) {
        serviceCall.postCallLog("A_SET_CALL_WAIT_TIMEOUT", "value: " + callWaitTimeout);
        idVerifyApi.setCallWaitTimeout(callWaitTimeout);
    }

    public void setCameraCloseNFC(boolean value) {
        serviceCall.postCallLog("A_SET_CAMERA_CLOSE_NFC", "Boolean: " + value);
        idVerifyApi.setCameraCloseNFC(value);
    }

    public void setCertificate(String certificate) {
        serviceCall.postCallLog("A_SET_CERTIFICATE", "");
        idVerifyApi.setCertificate(certificate);
    }

    public void setCredentials(String username, String accessCode) {
        serviceCall.postCallLog("A_SET_CREDENTIALS", "");
        idVerifyApi.setCredentials(username, accessCode);
    }

    public void setDomain(String turnServer, String callServer, String badNetworkCallServer, String presenterServer) {
        serviceCall.postCallLog("A_SET_DOMAIN", "");
        idVerifyApi.setDomain(turnServer, callServer, badNetworkCallServer, presenterServer);
    }

    public void setEyeCloseCalibration(Double eyeCloseCalibration) {
        serviceCall.postCallLog("A_SET_EYE_CLOSE_CALIBRATION", "Double value: " + eyeCloseCalibration);
        idVerifyApi.setEyeCloseCalibration(eyeCloseCalibration);
    }

    public void setEyeCloseMaxTime(int eyeCloseMaxTime) {
        serviceCall.postCallLog("A_SET_EYE_CLOSE_MAX_TIME", "");
        idVerifyApi.setEyeCloseMaxTime(eyeCloseMaxTime);
    }

    public void setFaceAngleCalibration(int calibrationValue) {
        serviceCall.postCallLog("A_SET_FACE_ANGLE_CALIBRATION", "int calibrationValue: " + calibrationValue);
        idVerifyApi.setFaceAngleCalibration(calibrationValue);
    }

    public void setFaceCompleted() {
        serviceCall.postCallLog("A_SET_FACE_COMPLETED", "");
        idVerifyApi.setFaceCompleted();
    }

    public void setFaceDetectTimeout(int faceDetectTimeout) {
        serviceCall.postCallLog("A_SET_FACE_DETECT_TIMEOUT", "");
        idVerifyApi.setFaceDetectTimeout(faceDetectTimeout);
    }

    public void setFaceEyeSmileAngleTimeout(int faceEyeSmileAngleTimeout) {
        serviceCall.postCallLog("A_SET_FACE_EYE_SMILE_ANGLE_TIMEOUT", "time: " + faceEyeSmileAngleTimeout);
        idVerifyApi.setFaceEyeSmileAngleTimeout(faceEyeSmileAngleTimeout);
    }

    public void setICRelay(Boolean ICRelay) {
        serviceCall.postCallLog("A_SET_IC_RELAY", "");
        idVerifyApi.setICRelay(ICRelay);
    }

    public void setIceCheckingTimeout(int iceCheckingTimeout) {
        serviceCall.postCallLog("A_SET_ICE_CHECKING_TIMEOUT", "");
        idVerifyApi.setIceCheckingTimeout(iceCheckingTimeout);
    }

    public void setLivenessCalibration(Integer value) {
        serviceCall.postCallLog("A_SET_LIVENESS_CALIBRATION", "");
        idVerifyApi.setLivenessCalibration(value);
    }

    public void setMediaServer(Boolean mediaServer) {
        serviceCall.postCallLog("A_SET_MEDIA_SERVER", "value: " + mediaServer);
        idVerifyApi.setMediaServer(mediaServer);
    }

    public void setNFCToastMessages(boolean value) {
        serviceCall.postCallLog("A_SET_NFC_TOAST_MESSAGES", "Boolean: " + value);
        idVerifyApi.setNFCToastMessages(value);
    }

    public void setOCRCheckSize(int OCRCheckSize) {
        serviceCall.postCallLog("A_SET_OCR_CHECK_SIZE", "size: " + OCRCheckSize);
        idVerifyApi.setOCRCheckSize(OCRCheckSize);
    }

    /**
     * The OCRReadMode annotation lets lint accept only TR_FAST_MODE or TR_STRICT_MODE. The int
     * itself is not checked at runtime before reaching the engine.
     */
    public void setOCRMode(@OCRReadMode int ocrMode) {
        serviceCall.postCallLog("A_SET_OCR_MODE", "mode: " + ocrMode);
        idVerifyApi.setOCRMode(ocrMode);
    }

    public void setSmilingCalibration(Double smilingCalibration) {
        serviceCall.postCallLog("A_SET_SMILING_CALIBRATION", "Double value: " + smilingCalibration);
        idVerifyApi.setSmilingCalibration(smilingCalibration);
    }

    public void setSpeaker(boolean value) {
        serviceCall.postCallLog("A_SET_SPEAKER", "Boolean: " + value);
        idVerifyApi.setSpeaker(value);
    }

    /**
     * Goes to RoomIDSender rather than the engine and needs context to be set.
     */
    public void setTimerForAliveness(int everyNSeconds) {
        serviceCall.postCallLog("A_SET_TIMER_FOR_ALIVENESS", "");
        RoomIDSender.getInstance(context).setAliveTimerInSeconds(everyNSeconds);
    }

    public void setTurnCredentials(String username, String password) {
        // Only the username is recorded; the password is written as *** in the call log.
        serviceCall.postCallLog("A_SET_TURN_CREDENTIALS", "username: " + username + "\tpassword: " + "***");
        idVerifyApi.setTurnCredentials(username, password);
    }

    public void setVideoResolution(Integer videoResolution) {
        serviceCall.postCallLog("A_SET_VIDEO_RESOLUTION", "");
        idVerifyApi.setVideoResolution(videoResolution);
    }

    public void smileDetect() {
        logTxn.t(TAG, TxnCode.START_SMILE, null, null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.smileDetect();
    }

    public void startCall() {
        serviceCall.postCallLog("A_START_CALL", "");
        idVerifyApi.startCall();
    }

    public void startFaceDetect() {
        // Passes the holder's name and surname from customerIdentityDoc, set in init, with
        // START_FACE_DETECT.
        logTxn.t(TAG, TxnCode.START_FACE_DETECT, customerIdentityDoc.getName(), customerIdentityDoc.getSurname());
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.startFaceDetect();
    }

    public void startIDDoc() {
        serviceCall.postCallLog("A_START_ID_DOC", "");
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.startIDDoc();
    }

    /**
     * Needs session from init and user from a verify flow; startIDTypeCheckFront has the same
     * needs.
     */
    public void startIDTypeCheckBack() {
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        logTxn.t(TAG, TxnCode.START_ID_TYPE_CHECK,
                session.getId(),
                user.getUserid());
        idVerifyApi.startIDTypeCheckBack();
    }

    public void startIDTypeCheckFront() {
        logTxn.t(TAG, TxnCode.START_ID_TYPE_CHECK,
                session.getId(),
                user.getUserid());
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.startIDTypeCheckFront();
    }

    public void startIntro() {
        serviceCall.postCallLog("A_START_INTRO", "");
        idVerifyApi.startIntro();
    }

    public void startLivenessDetect() {
        serviceCall.postCallLog("A_START_LIVENESS_DETECT", "");
        idVerifyApi.startLivenessDetect();
    }

    public void startMRZ() {
        logTxn.t(TAG, TxnCode.START_MRZ, null, null);
        idVerifyApi.startMRZ();
    }

    public void startNFC(Fragment fragment) {
        logTxn.t(TAG, TxnCode.START_NFC_VERIFICATION, null, null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.startNFC(fragment);
    }

    public void startNFCWithValues(Fragment fragment, String documentNo, String birthDate, String expireDate) {
        logTxn.t(TAG, TxnCode.START_NFC_VERIFICATION, null, null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.startNFCWithValues(fragment, documentNo, birthDate, expireDate);
    }

    public void startOnSelfService() {
        serviceCall.postCallLog("A_START_ON_SELF_SERVICE", "");
        idVerifyApi.startOnSelfService();
    }

    public void startSelfService() {
        logTxn.t(TAG, TxnCode.START_SELF_SERVICE, null, null);
        idVerifyApi.startSelfService();
    }

    public void startSelfServiceVerify() {
        // Syncs the user and starts the token before the engine begins the self-service flow;
        // startVideoVerify does the same for the video flow.
        serviceCall.postCallLog("A_START_SELF_SERVICE_VERIFY", "");
        syncUserAndInitToken();
        idVerifyApi.startSelfServiceVerify();
    }

    public void startVideoCall() {
        logTxn.t(TAG, TxnCode.START_VIDEO_CALL, null, null);
        idVerifyApi.startVideoCall();
    }

    public void startVideoChat() {
        serviceCall.postCallLog("A_START_VIDEO_CHAT", "");
        idVerifyApi.startVideoChat();
        // Unlike the capture steps, the flag is set to true and only after the engine call.
        // restartVideoChat follows the same order.
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
    }

    public void startVideoVerify() {
        serviceCall.postCallLog("A_START_VIDEO_VERIFY", "");
        syncUserAndInitToken();
        idVerifyApi.startVideoVerify();
    }

    public void verificationCompleted() {
        serviceCall.postCallLog("A_VERIFICATION_COMPLETED", "");
        idVerifyApi.verificationCompleted();
    }

    /**
     * Fills user from its singleton and reconciles names with the engine's own User singleton.
     * After a 200 ms pause it starts the token and records whether the device has NFC.
     */
    private void syncUserAndInitToken() {
        user = User.getInstance();
        com.torletor.idverify.models.User idVerifyUser = com.torletor.idverify.models.User.getInstance();
        // The EvvoTra user wins when its first name is set; otherwise the names flow back from
        // the idverify user. If neither has a first name, nothing is copied and user may hold null
        // fields.
        if (user.getFirstName() != null) {
            idVerifyUser.setFirstName(user.getFirstName());
            idVerifyUser.setLastName(user.getLastName());
            idVerifyUser.setUserid(user.getUserid());
        } else if (idVerifyUser.getFirstName() != null) {
            user.setFirstName(idVerifyUser.getFirstName());
            user.setLastName(idVerifyUser.getLastName());
            user.setUserid(idVerifyUser.getUserid());
        }
        try {
            // Blocks the calling thread for 200 ms. If interrupted, the stack trace is printed and
            // the method continues, since catching the exception clears the thread's interrupt
            // status.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        serviceCall.initToken();
        ServiceCall.setDeviceHasNFC(DeviceUtils.deviceHasNFC(context));
    }

    /**
     * Deprecated overload. It forwards the external reference, GUID, application ID and
     * registration model in the same way as the four-argument form.
     */
    @Deprecated
    public void postIntegrationAddRequest(String externalCustomerRef, String guid, String applicationId, String externalCustomerId, VerifyCallIDRegistrationModel idRegistration) {
        serviceCall.postCallLog("A_POST_INTEGRATION_ADD_REQUEST", "");
        serviceCall.postIntegrationAdd(externalCustomerRef, guid, applicationId, idRegistration);
    }

    public void handleFail(IDVerifyFailureCode failureCode, boolean showExitToast) {
        serviceCall.postCallLog("A_HANDLE_FAIL", "Failure code: " + failureCode.toString() + "\tisShowToast: " + showExitToast);
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        IDVerifyCallbackImpl.getInstance().updateCameraState();
        idVerifyApi.handleFail(failureCode, showExitToast);
    }

    /**
     * The extra values are applied after the base init, so its ServiceCall reset does not wipe
     * them. A null reference ID or user name is skipped and leaves the ServiceCall default.
     */
    public void init(Context appContext, int autoRunFragmentFrameId, FragmentManager fragmentManager, String referenceID, String userName) {
        init(appContext, autoRunFragmentFrameId, fragmentManager);
        if (referenceID != null) {
            ServiceCall.getInstance().setReferenceID(referenceID);
        }
        if (userName != null) {
            ServiceCall.getInstance().setUsernameForToken(userName);
        }
    }

    /**
     * Reads session, so init must run first.
     */
    public boolean isVideoCall() {
        return session.isVideoCall();
    }

    /**
     * The methods from here to the end forward to the engine, or to SignatureHelper, without
     * writing a call log entry.
     */
    public void reStartVideoCall() {
        idVerifyApi.reStartVideoCall();
    }

    public void setFrontIdVerification(boolean frontIdVerification) {
        idVerifyApi.setFrontIdVerification(frontIdVerification);
    }

    public void setHashCheck(boolean hashCheck) {
        idVerifyApi.setHashCheck(hashCheck);
    }

    public void setHostRelay(boolean hostRelay) {
        idVerifyApi.setHostRelay(hostRelay);
    }

    /**
     * Stores the key in the static SignatureHelper, not in the engine.
     */
    public void setMSPrivateKey(String key) {
        SignatureHelper.setPrivateKey(key);
    }

    public void setSoundOffDuration(int soundOffDuration) {
        idVerifyApi.setSoundOffDuration(soundOffDuration);
    }

    public void startFaceBackDetect() {
        idVerifyApi.startFaceBackDetect();
    }

    /*Interfaces*/
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TR_FAST_MODE, TR_STRICT_MODE})
    public @interface OCRReadMode {
    }
}
