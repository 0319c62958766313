/*
 * Builds signed requests for an identity-verification web service and sends them asynchronously
 * through the auth and verify APIs held by ServiceApis. Results go to the ServiceCallDispatcher,
 * or straight to a callback the caller passes in. The session flow is: setAuthClientInfo and
 * setReferenceID, then initToken gets a bearer token and, on success, chains into postCallSession.
 * Until that session reports success, the room-ID, document, chip, face, log, integration and
 * end-result calls do not send; they append their arguments to the static waitingRequests queue,
 * which the session callback replays in order. Appointment, call-type and session-close calls send
 * without queueing, and resetServiceCall clears the shared static state.
 */
package com.valrevia.evvotra.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valrevia.evvotra.EvvoTraApi;
import com.valrevia.evvotra.helpers.DeviceUtils;
import com.valrevia.evvotra.helpers.RequestHelpers;
import com.valrevia.evvotra.models.CustomerChip;
import com.valrevia.evvotra.models.CustomerFace;
import com.valrevia.evvotra.models.CustomerIdentityDoc;
import com.valrevia.evvotra.models.User;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthClientInfo;
import io.swagger.client.model.AuthTokenRequest;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.BaseRequest;
import io.swagger.client.model.SignedMessageBaseRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentCancelRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentListMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentSaveMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAvailableAppointmentListRequest;
import io.swagger.client.model.SignedMessageVerifyCallIntegrationAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallLogAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionCloseRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionRoomRequest;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelRequest;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileRequest;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAppointmentSaveMobileModel;
import io.swagger.client.model.VerifyAppointmentSaveMobileRequest;
import io.swagger.client.model.VerifyAvailableAppointmentListRequest;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;
import io.swagger.client.model.VerifyCallFaceAddRequest;
import io.swagger.client.model.VerifyCallFaceAddResponse;
import io.swagger.client.model.VerifyCallFaceModel;
import io.swagger.client.model.VerifyCallIDChipAddRequest;
import io.swagger.client.model.VerifyCallIDChipAddResponse;
import io.swagger.client.model.VerifyCallIDChipModel;
import io.swagger.client.model.VerifyCallIDDocAddRequest;
import io.swagger.client.model.VerifyCallIDDocAddResponse;
import io.swagger.client.model.VerifyCallIDDocModel;
import io.swagger.client.model.VerifyCallIDRegistrationModel;
import io.swagger.client.model.VerifyCallIntegrationAddRequest;
import io.swagger.client.model.VerifyCallIntegrationAddResponse;
import io.swagger.client.model.VerifyCallLogAddRequest;
import io.swagger.client.model.VerifyCallLogAddResponse;
import io.swagger.client.model.VerifyCallResultModel;
import io.swagger.client.model.VerifyCallResultResponse;
import io.swagger.client.model.VerifyCallSessionAddRequest;
import io.swagger.client.model.VerifyCallSessionAddResponse;
import io.swagger.client.model.VerifyCallSessionCloseRequest;
import io.swagger.client.model.VerifyCallSessionCloseResponse;
import io.swagger.client.model.VerifyCallSessionRoomRequest;
import io.swagger.client.model.VerifyCallSessionRoomResponse;
import io.swagger.client.model.VerifyCallTypeNameListResponse;
import io.swagger.client.model.VerifySignedMessageCallFaceAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDChipAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDDocAddRequest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import security.SignatureHelper;

/**
 * Sends the verification requests to the service.
 */


public class ServiceCall {

    // Auth params
    private String username = "mobile";

    /**
     * Not read anywhere in the class; no request path checks it.
     */
    private final boolean enabled = true;

    /**
     * Reference passed to postCallSession by initToken's success callback. It is set through
     * setReferenceID and reset to null once a session has been created, so a second initToken
     * without a new setReferenceID sends a null reference.
     */
    private String referenceID = null;

    // Token
    static String token;

    /**
     * Lazily created by getInstance and replaced by resetServiceCall. Queued replays and the token
     * callback call getInstance, so they act on whichever instance is current at that moment, not
     * necessarily the one that queued the request.
     */
    private static ServiceCall instance;

    // Service Call Src
    private ServiceCallDispatcher resultNotifier;

    // Service Client Infos
    public AuthClientInfo authClientInfo = null;

    // Session bits
    private static Boolean isSessionCreated = false;

    /**
     * Sent as the nfCExists flag in the session request, and after session creation it picks the
     * NFC_EXIST or NFC_NOT_EXIST log. getDeviceHasNFC unboxes it, so a null set through
     * setDeviceHasNFC makes that getter throw NullPointerException.
     */
    private static Boolean deviceHasNFC = false;


    /**
     * This contains the list of requests to be executed once the call session
     * has been created. See: flushWaitingRequests()
     * Each request is represented by a HashMap of it's ServiceType and its
     * parameter ArrayList of type Object
     */
    private static final ArrayList<HashMap<ServiceType, ArrayList<Object>>> waitingRequests = new ArrayList<>();

    /**
     * Captures the dispatcher singleton once; every callback created by this instance reports
     * through this reference.
     */
    public ServiceCall() {
        resultNotifier = ServiceCallDispatcher.getInstance();
    }

    /**
     * Copies the bitmap with createBitmap, then writes it losslessly as PNG; the quality value of
     * 100 has no effect for PNG. postNfcData calls this twice on the same face, once for the
     * Base64 content and once for the hash input.
     */
    private byte[] bitmapToPngBytes(Bitmap bitmap) {
        Bitmap bmp = Bitmap.createBitmap(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /**
     * @return instance of ServiceCall singleton class
     */
    public static ServiceCall getInstance() {
        // Creates the instance only on the first call. After resetServiceCall it returns the
        // replacement built there, never a stale one.
        if (instance == null) {
            instance = new ServiceCall();
        }
        return instance;
    }

    /**
     * Sends the requests that were queued because the session was not created yet.
     */
    @SuppressWarnings("unchecked")
    private static void processWaitingRequests() {

        // repeat send all requests waiting for session
        for (int i = 0; i < waitingRequests.size(); i++) {

            // Every queued map holds exactly one key, put by the post method that queued it. The
            // else-if chain picks the method by that key and casts the parameters back in the
            // order they were added.
            final HashMap<ServiceType, ArrayList<Object>> request = waitingRequests.get(i);

            Log.i("TAG", "postWaitingRequests: " + request);

            if (request.containsKey(ServiceType.roomID)) {

                final ArrayList<Object> paramList = request.get(ServiceType.roomID);
                // Replay goes through the public method, so the request is rebuilt and re-signed
                // now, and document, chip and face models get a fresh dateTime. It is sent only if
                // isSessionCreated is true at this point, which postCallSession ensures before
                // flushing.
                getInstance().postRoomID((String) paramList.get(0));
            } else if (request.containsKey(ServiceType.customerIDDoc)) {

                final ArrayList<Object> paramList = request.get(ServiceType.customerIDDoc);
                // postIdDocData repeats its null checks on replay; the document was already
                // checked once before it was queued, so it passes them again.
                getInstance().postIdDocData((CustomerIdentityDoc) paramList.get(0));

            } else if (request.containsKey(ServiceType.customerChip)) {

                final ArrayList<Object> paramList = request.get(ServiceType.customerChip);
                getInstance().postNfcData((CustomerChip) paramList.get(0));

            } else if (request.containsKey(ServiceType.customerFace)) {

                final ArrayList<Object> paramList = request.get(ServiceType.customerFace);
                getInstance().postFaceData((CustomerFace) paramList.get(0));

            } else if (request.containsKey(ServiceType.callLogAdd)) {

                final ArrayList<Object> paramList = request.get(ServiceType.callLogAdd);
                // Index 0 is the log code and index 1 the message, matching the order postCallLog
                // added them.
                getInstance().postCallLog((String) paramList.get(0), (String) paramList.get(1));

            } else if (request.containsKey(ServiceType.integrationAdd)) {

                final ArrayList<Object> paramList = request.get(ServiceType.integrationAdd);
                // The four values come back as type, typeVersion, data and the registration model,
                // the order postIntegrationAdd stored them in.
                getInstance().postIntegrationAdd((String) paramList.get(0),
                        (String) paramList.get(1),
                        (String) paramList.get(2),
                        (VerifyCallIDRegistrationModel) paramList.get(3));
            } else if (request.containsKey(ServiceType.callEndResult)) {

                // The end-result request is queued with an empty list; the list is fetched but not
                // used, since getCallEndResult takes no arguments.
                final ArrayList<Object> paramList = request.get(ServiceType.callEndResult);
                getInstance().getCallEndResult();
            }
        }

        // clear processed requests to avoid double-processing
        ServiceCall.clearWaitingRequests();
    }

    //
    // Service calls to and their returns starts here...
    //

    /**
     * Resets the instance, the session state, the waiting requests and the token.
     */
    public static void resetServiceCall() {

        // Session Status
        setIsSessionCreated(false);

        // clear requests waiting for session
        clearWaitingRequests();

        // Only the static token is cleared; a later initToken or initTokenWithUserName fetches a
        // new one.
        token = null;

        // A new instance is made rather than nulling the field, so getInstance returns a fresh
        // object. That object re-reads the dispatcher and does not keep the old referenceID,
        // username or authClientInfo.
        instance = new ServiceCall();
    }

    /**
     * Closes session.
     */
    public void callSessionClose() {


        // The close message carries no fields; the signature is computed over the empty body all
        // the same.
        SignedMessageVerifyCallSessionCloseRequest closeRequest = new SignedMessageVerifyCallSessionCloseRequest();
        VerifyCallSessionCloseRequest body = new VerifyCallSessionCloseRequest();
        closeRequest.setMessage(body);
        closeRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        // Outcomes are only logged; no listener on the dispatcher hears about a close.
        final ApiCallback<VerifyCallSessionCloseResponse> callback = new ApiCallback<VerifyCallSessionCloseResponse>() {
            @Override
            public void onSuccess(final VerifyCallSessionCloseResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                Log.i("Servisssss", "callSessionClose service result: " + result);
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "callSessionClose service ex: " + ex);
            }


            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        // With no session the close is dropped, not queued. isSessionCreated is not cleared here;
        // resetServiceCall does that.
        if (isSessionCreated) {
            Log.i("Servisssss", "callSessionClose service request: " + closeRequest);
            try {
                // Catches any Exception, so a failure while building the call only prints a stack
                // trace and nothing is reported.
                ServiceApis.getInstance().getVerifyApi().apiVerifySessionClosePostAsync(closeRequest, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets Appointments.
     *
     * @param getAppointmentsCallback Callback of the incoming call to return data.
     */
    public void getAppointmentsRequest(final ApiCallback<VerifyAppointmentListMobileResponse> getAppointmentsCallback) {

        // The current user is identified by the identity number and type from the User singleton.
        // The caller's callback receives the raw response, and the dispatcher is not involved.
        final SignedMessageVerifyAppointmentListMobileRequest getAppointmentsRequest = new SignedMessageVerifyAppointmentListMobileRequest();
        VerifyAppointmentListMobileRequest body = new VerifyAppointmentListMobileRequest();
        User user = User.getInstance();
        body.setIdentityNo(user.getIdentityNo());
        body.setIdentityType(user.getIdentityType());
        getAppointmentsRequest.setMessage(body);
        getAppointmentsRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        Log.i("Servisssss", "Appointments request: " + getAppointmentsRequest);
        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentListPostAsync(getAppointmentsRequest, getAppointmentsCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }


    /**
     * Gets available appointments.
     *
     * @param getAvailableAppointmentRequest Callback of the incoming cal to return data.
     */
    public void getAvailableAppointmentsRequest(final String apiCallType, final OffsetDateTime startDate, final OffsetDateTime endDate, final ApiCallback<VerifyAvailableAppointmentListResponse> getAvailableAppointmentRequest) {

        // Sent at once whether or not a session exists; the date range and call type pass through
        // unchanged.
        final SignedMessageVerifyAvailableAppointmentListRequest availableAppointmentRequest = new SignedMessageVerifyAvailableAppointmentListRequest();
        VerifyAvailableAppointmentListRequest body = new VerifyAvailableAppointmentListRequest();
        body.setCallType(apiCallType);
        body.setStartDate(startDate);
        body.setEndDate(endDate);
        availableAppointmentRequest.setMessage(body);
        availableAppointmentRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        Log.i("Servisssss", "Available Appointment request: " + availableAppointmentRequest);
        try {
            // An ApiException thrown while setting up the call is only printed, and the caller's
            // callback is never invoked in that case.
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentAvailableListPostAsync(availableAppointmentRequest, getAvailableAppointmentRequest);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Retrieves successful call end result.
     */
    public void getCallEndResult() {

        // The end-result message is an empty BaseRequest; the server is expected to identify the
        // call from the bearer token and session.
        final SignedMessageBaseRequest getEndResultRequest = new SignedMessageBaseRequest();
        BaseRequest baseRequest = new BaseRequest();
        getEndResultRequest.setMessage(baseRequest);
        getEndResultRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(baseRequest));

        final ApiCallback<VerifyCallResultResponse> callback = new ApiCallback<VerifyCallResultResponse>() {
            @Override
            public void onSuccess(final VerifyCallResultResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                Log.i("Servisssss", "callEndResult service result: " + result);
                // A successful response without data still posts success with an empty
                // VerifyCallResultModel, so listeners always get a non-null model on success. An
                // unsuccessful or null response posts an empty model as the failure payload.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    if (result.getData() == null)
                        resultNotifier.postSuccess(ServiceType.callEndResult, new VerifyCallResultModel());
                    else
                        resultNotifier.postSuccess(ServiceType.callEndResult, result.getData());
                } else
                    resultNotifier.postFailure(ServiceType.callEndResult, new VerifyCallResultModel());
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "callEndResult service ex: " + ex);
                // Transport failures post a String here, so a callEndResult failure payload can be
                // either a VerifyCallResultModel or a String.
                resultNotifier.postFailure(ServiceType.callEndResult, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);

            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        Log.i("Servisssss", "callEndResult service request: " + getEndResultRequest);
        // The request object built above is discarded when queued; replay calls getCallEndResult
        // again and builds a new one.
        if (!isSessionCreated) {
            final ArrayList<Object> params = new ArrayList<>();
            final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
            request.put(ServiceType.callEndResult, params);
            waitingRequests.add(request);
        } else {
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyResultGetPostAsync(getEndResultRequest, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrieves known call types.
     *
     * @param callTypeCallback Callback of the incoming call to return call types.
     */
    public void getCallTypes(final ApiCallback<VerifyCallTypeNameListResponse> callTypeCallback) {

        // Sent directly with the caller's callback; call types do not depend on session state.
        final SignedMessageBaseRequest getCallTypesRequest = new SignedMessageBaseRequest();
        BaseRequest baseRequest = new BaseRequest();
        getCallTypesRequest.setMessage(baseRequest);
        getCallTypesRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(baseRequest));

        Log.i("Servisssss", "CallTypes request: " + getCallTypesRequest);
        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallTypeListPostAsync(getCallTypesRequest, callTypeCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Retrieves a user token to start a session with service parameters set via setAuthClientInfo() and setReferenceID();
     */
    public void initToken() {

        // The same username value fills both the userName and the password field; it defaults to
        // mobile unless setUsernameForToken changed it.
        final AuthTokenRequest authTokenRequest = new AuthTokenRequest();
        authTokenRequest.userName(username);
        authTokenRequest.password(username);
        // authClientInfo stays null if setAuthClientInfo was never called or threw, and the
        // request is sent with that null client.
        authTokenRequest.setClient(authClientInfo);
        Log.i("Servisssss", "token request: " + authTokenRequest);

        final ApiCallback<AuthTokenResponse> callback = new ApiCallback<AuthTokenResponse>() {
            @Override
            public void onSuccess(final AuthTokenResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    // The token is stored statically and installed on ServiceApis before
                    // postCallSession runs, so the session request already carries the bearer
                    // token. The session is opened with a null room ID and this instance's
                    // referenceID.
                    token = result.getToken();
                    ServiceApis.getInstance().setBearerToken(token);

                    // Next call
                    getInstance().postCallSession(User.getInstance()
                            , null
                            , referenceID);
                    Log.i("Servisssss", "token received");
                } else {
                    // The message records whether the result was null or what isIsSuccessful
                    // returned, e.g. "onSuccess()\tresult.isIsSuccessful() = false".
                    StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                    if (result == null)
                        exceptionMsg.append("result = null");
                    else
                        exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                    // The StringBuilder itself is posted here, while the other failure paths post
                    // a String.
                    resultNotifier.postFailure(ServiceType.authToken, exceptionMsg);
                }
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "ex: " + ex);
                // statusCode is whatever the client reports for the failed call and is appended
                // verbatim to the message.
                resultNotifier.postFailure(ServiceType.authToken, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        try {
            ServiceApis.getInstance().getAuthApi().apiAuthTokenPostAsync(authTokenRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets a token for the given username, which shadows the field and fills both userName and
     * password. Unlike initToken, success only stores the returned token and sets it on
     * ServiceApis; it does not open a session or notify the dispatcher, and failure is only
     * logged.
     */
    public void initTokenWithUserName(String username) {

        final AuthTokenRequest authTokenRequest = new AuthTokenRequest();
        authTokenRequest.userName(username);
        authTokenRequest.password(username);
        authTokenRequest.setClient(authClientInfo);

        final ApiCallback<AuthTokenResponse> callback = new ApiCallback<AuthTokenResponse>() {
            @Override
            public void onSuccess(final AuthTokenResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "token onSuccess: " + authTokenRequest);
                token = result.getToken();
                ServiceApis.getInstance().setBearerToken(token);
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "token onFailure: " + authTokenRequest);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        Log.i("Servisssss", "token request: " + authTokenRequest);
        try {
            ServiceApis.getInstance().getAuthApi().apiAuthTokenPostAsync(authTokenRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }


    /**
     * Send log info to the service.
     *
     * @param logCode    Log code
     * @param logMessage Log message
     */
    public void postCallLog(final String logCode, final String logMessage) {
        // A null or empty log code drops the log entirely: it is neither sent nor queued.
        if (logCode != null && !logCode.isEmpty()) {

            final SignedMessageVerifyCallLogAddRequest addLogRequest = new SignedMessageVerifyCallLogAddRequest();
            VerifyCallLogAddRequest body = new VerifyCallLogAddRequest();
            body.setCode(logCode);
            body.setMessage(logMessage);
            addLogRequest.setMessage(body);
            addLogRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

            final ApiCallback<VerifyCallLogAddResponse> callback = new ApiCallback<VerifyCallLogAddResponse>() {
                @Override
                public void onSuccess(final VerifyCallLogAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {
                    Log.i("Servisssss", "log service result: " + result);
                }

                @Override
                public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                    Log.i("Servisssss", "log service ex: " + ex);
                }

                @Override
                public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
                }

                @Override
                public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
                }
            };

            // Queued logs keep their position relative to the other queued requests and are
            // replayed in that order.
            if (!isSessionCreated) {
                final ArrayList<Object> params = new ArrayList<>();
                params.add(logCode);
                params.add(logMessage);
                final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
                request.put(ServiceType.callLogAdd, params);
                waitingRequests.add(request);
            } else {
                // Logs with the code Live are still sent, just not written to the local log first.
                if (!logCode.equals("Live")) {
                    Log.i("Servisssss", "log service request: " + addLogRequest);
                }
                try {
                    ServiceApis.getInstance().getVerifyApi().apiVerifyLogAddPostAsync(addLogRequest, callback);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Creates a session with provided parameters.
     *
     * @param user        A user object containing user's data.
     * @param mRoomID     Room ID of the call.
     * @param referenceID The reference for the incoming call.
     */
    public void postCallSession(User user, String mRoomID, String referenceID) {

        // Identity, contact and call-type fields all come from the User passed in; initToken
        // passes the User singleton.
        final SignedMessageVerifyCallSessionAddRequest addSessionRequest = new SignedMessageVerifyCallSessionAddRequest();
        VerifyCallSessionAddRequest body = new VerifyCallSessionAddRequest();
        body.setIdentityType(user.getIdentityType());
        body.setHandicapped(user.isHandicapped());
        body.setIdentityNo(user.getIdentityNo());
        body.setSurname(user.getLastName());
        body.setName(user.getFirstName());
        body.setType(user.getCallType());
        body.setPhone(user.getPhone());
        body.setEmail(user.getEmail());
        body.setRoomId(mRoomID);
        body.setReference(referenceID);
        // Uses the static NFC flag, so setDeviceHasNFC must run before the session request is
        // built for the server to see the right value.
        body.setNfCExists(deviceHasNFC);
        // videoId and data are set to null explicitly.
        body.setVideoId(null);
        body.setData(null);

        addSessionRequest.setMessage(body);
        addSessionRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        Log.i("Servisssss", "call session request: " + addSessionRequest);

        final ApiCallback<VerifyCallSessionAddResponse> callback = new ApiCallback<VerifyCallSessionAddResponse>() {
            @Override
            public void onSuccess(final VerifyCallSessionAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                // Set before flushWaitingRequests so the replayed post* calls see an open session
                // and send at once instead of adding themselves back to waitingRequests. It is set
                // only when the result reports success.
                final boolean sessionOk = result != null && result.isIsSuccessful() != null && result.isIsSuccessful();
                if (sessionOk) {
                    isSessionCreated = true;
                    // ServiceCall.this is the instance postCallSession was called on, so its
                    // referenceID is the one cleared.
                    ServiceCall.this.referenceID = null;
                    // The queue is flushed before the device logs below, so requests made before
                    // the session go out first and in their original order. The two logs are then
                    // sent at once because the session flag is already true.
                    flushWaitingRequests();

                    // Sent after every successful session creation, giving the server the device
                    // name each time.
                    postCallLog("DEVICE_NAME", DeviceUtils.getDeviceName());
                    if (getDeviceHasNFC()) {
                        postCallLog("NFC_EXIST", "");
                    } else {
                        postCallLog("NFC_NOT_EXIST", "");
                    }
                }

                // Only a successful result starts the room ID observer. A failure is reported and
                // isSessionCreated stays as it was, so queued requests keep waiting.
                if (sessionOk) {
                    resultNotifier.postSuccessNoPayload(ServiceType.callSession);
                    EvvoTraApi.getInstance().roomIdSenderStartObserver();
                } else {
                    StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                    if (result == null)
                        exceptionMsg.append("result = null");
                    else
                        exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                    // The failure message has the same shape as the token one, e.g.
                    // "onSuccess()\tresult = null".
                    resultNotifier.postFailure(ServiceType.callSession, exceptionMsg.toString());
                }

                Log.i("Servisssss", "call service result: " + result);
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                ex.printStackTrace();
                Log.i("Servisssss", "call service ex: " + ex);
                // A transport failure leaves isSessionCreated and the queue untouched, so nothing
                // queued is sent until a later session attempt succeeds.
                resultNotifier.postFailure(ServiceType.callSession, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        try {
            // A setup ApiException is only printed; no failure reaches the dispatcher, so
            // listeners waiting for callSession get no result.
            ServiceApis.getInstance().getVerifyApi().apiVerifySessionAddPostAsync(addSessionRequest, callback);
        } catch (final ApiException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the current user's appointment of the given call type.
     *
     * @param callType                        Call type of the appointment.
     * @param mVerifyAppointmentCancelRequest Callback of the incoming call to return data.
     */
    public void postCancelAppointment(final String callType, final ApiCallback<VerifyAppointmentCancelResponse> mVerifyAppointmentCancelRequest) {

        // The cancel targets the current user, taken from the User singleton, for the given call
        // type only; the response goes straight to the caller's callback.
        final SignedMessageVerifyAppointmentCancelRequest cancelAppointmentRequest;
        cancelAppointmentRequest = new SignedMessageVerifyAppointmentCancelRequest();
        VerifyAppointmentCancelRequest body = new VerifyAppointmentCancelRequest();
        User user = User.getInstance();
        body.setIdentityNo(user.getIdentityNo());
        body.setIdentityType(user.getIdentityType());
        body.callType(callType);
        cancelAppointmentRequest.setMessage(body);
        cancelAppointmentRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));


        Log.i("Servisssss", "cancelAppointment: " + cancelAppointmentRequest);

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentCancelPostAsync(cancelAppointmentRequest, mVerifyAppointmentCancelRequest);
        } catch (final ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Send face data to the service
     *
     * @param face A simple customerFace object containing embedded values (confidence, distance, ...)
     */
    public void postFaceData(final CustomerFace face) {

        // The request is built even when it will only be queued. In that case it is thrown away,
        // and the face object is rebuilt into a new request on replay.
        final VerifySignedMessageCallFaceAddRequest faceAddRequest = new VerifySignedMessageCallFaceAddRequest();
        VerifyCallFaceAddRequest body = new VerifyCallFaceAddRequest();

        final VerifyCallFaceModel faceModel = new VerifyCallFaceModel();
        // The timestamp is taken when the request is built, so a queued face gets the time of its
        // replay, not of the capture.
        faceModel.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
        faceModel.setChipConfidence(face.getChipConfidence());
        faceModel.setChipDistance(face.getChipDistance());
        faceModel.setConfidence(face.getIdConfidence());
        // The face image is optional; without it neither the content nor its hash is set. The
        // image goes in the outer request, while its hash goes into the body that the signature
        // covers, which ties the image to the signed message.
        if (face.getFace() != null) {
            faceAddRequest.setFaceDocumentContent(encodeBase64(face.getFace()));
            body.setFaceDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(face.getFace())));
        }
        faceModel.setDistance(face.getIdDistance());
        faceModel.setLeftEyeCloseConfidence(face.getLeftEyeCloseConfidence());
        faceModel.setRightEyeCloseConfidence(face.getRightEyeCloseConfidence());
        faceModel.setSmilingConfidence(face.getSmilingConfidence());
        body.setData(faceModel);
        faceAddRequest.setMessage(body);
        // The signature is computed after the body is fully filled, hash included; setting fields
        // on the body afterwards would leave them unsigned.
        faceAddRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        final ApiCallback<VerifyCallFaceAddResponse> callback = new ApiCallback<VerifyCallFaceAddResponse>() {
            @Override
            public void onSuccess(final VerifyCallFaceAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                Log.i("Servisssss", "face service result: " + result);
                // Success carries no payload; a false or null isIsSuccessful is reported as a
                // String failure for customerFace.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultNotifier.postSuccessNoPayload(ServiceType.customerFace);
                } else {
                    StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                    if (result == null)
                        exceptionMsg.append("result = null");
                    else
                        exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                    resultNotifier.postFailure(ServiceType.customerFace, exceptionMsg.toString());
                }
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "face service ex: " + ex);
                resultNotifier.postFailure(ServiceType.customerFace, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        // The queue keeps the CustomerFace object itself, so changes to it before replay end up in
        // the request that is sent.
        if (!isSessionCreated) {
            final ArrayList<Object> params = new ArrayList<>();
            params.add(face);
            final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
            request.put(ServiceType.customerFace, params);
            waitingRequests.add(request);
        } else {
            Log.i("Servisssss", "face service request: " + faceAddRequest);
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyFaceAddPostAsync(faceAddRequest, callback);
            } catch (final ApiException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Send identity document and corresponding customerFace picture to the service
     *
     * @param customerIdentityDoc A Customer's identity information obtained from provided document
     */
    public void postIdDocData(final CustomerIdentityDoc customerIdentityDoc) {
        // All three images are required. If any is missing, the failure is posted at once, even
        // before a session exists, and the document is not queued. A message such as
        // "customerIdentityDoc has null field(s): \tgetBackPage() = null" lists every null image.
        if (customerIdentityDoc.getFrontPage() == null || customerIdentityDoc.getBackPage() == null || customerIdentityDoc.getFace() == null) {
            StringBuilder nullCheckRestults = new StringBuilder("customerIdentityDoc has null field(s): ");

            if (customerIdentityDoc.getFrontPage() == null)
                nullCheckRestults.append("\tgetFrontPage() = null");

            if (customerIdentityDoc.getBackPage() == null)
                nullCheckRestults.append("\tgetBackPage() = null");

            if (customerIdentityDoc.getFace() == null)
                nullCheckRestults.append("\tgetFace() = null");

            resultNotifier.postFailure(ServiceType.customerIDDoc, nullCheckRestults.toString());

        } else {


            final VerifySignedMessageCallIDDocAddRequest idDocAddRequest = new VerifySignedMessageCallIDDocAddRequest();
            VerifyCallIDDocAddRequest verifyCallIDDocAddRequest = new VerifyCallIDDocAddRequest();


            final VerifyCallIDDocModel idDocModel = new VerifyCallIDDocModel();
            idDocModel.setGender(customerIdentityDoc.getGender());
            idDocModel.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
            idDocModel.setBirthDate(customerIdentityDoc.getBirthday());
            idDocModel.setDocumentNo(customerIdentityDoc.getDocumentNo());
            idDocModel.setExpireDate(customerIdentityDoc.getExpiryDate());
            idDocModel.setIdentityNo(customerIdentityDoc.getIdentityNo());
            idDocModel.setIdentityType(String.valueOf(customerIdentityDoc.getIdentityType()));
            idDocModel.setName(customerIdentityDoc.getName());
            idDocModel.setNationality(customerIdentityDoc.getNationality());
            idDocModel.setSurname(customerIdentityDoc.getSurname());


            // Page images go into the outer request as Base64; only their hashes, set below, are
            // inside the signed body.
            idDocAddRequest.setBackDocumentContent(encodeBase64(customerIdentityDoc.getBackPage()));
            idDocAddRequest.setFaceDocumentContent(encodeBase64(customerIdentityDoc.getFace()));
            idDocAddRequest.setFrontDocumentContent(encodeBase64(customerIdentityDoc.getFrontPage()));

            //holo page may be null. base64 cannot do null :)
            if (customerIdentityDoc.getHoloPage() != null)
                idDocAddRequest.setHoloDocumentContent(encodeBase64(customerIdentityDoc.getHoloPage()));

            verifyCallIDDocAddRequest.setData(idDocModel);

            // The same byte arrays are hashed that were encoded above, so each hash matches the
            // content sent with it.
            verifyCallIDDocAddRequest.setBackDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(customerIdentityDoc.getBackPage())));
            verifyCallIDDocAddRequest.setFaceDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(customerIdentityDoc.getFace())));
            verifyCallIDDocAddRequest.setFrontDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(customerIdentityDoc.getFrontPage())));

            //holo page may be null. base64 cannot do null :)
            if (customerIdentityDoc.getHoloPage() != null)
                verifyCallIDDocAddRequest.setHoloDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(customerIdentityDoc.getHoloPage())));

            idDocAddRequest.setMessage(verifyCallIDDocAddRequest);
            // Signing happens last, after every hash including the optional holo hash is set on
            // the body, so the signature covers all of them.
            idDocAddRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(verifyCallIDDocAddRequest));

            final ApiCallback<VerifyCallIDDocAddResponse> callback = new ApiCallback<VerifyCallIDDocAddResponse>() {
                @Override
                public void onSuccess(final VerifyCallIDDocAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                    Log.i("Servisssss", "iddoc service result: " + result);
                    // On success the dispatcher gets only the customerIDDoc type, without the
                    // response body.
                    if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                        resultNotifier.postSuccessNoPayload(ServiceType.customerIDDoc);
                    } else {
                        StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                        if (result == null)
                            exceptionMsg.append("result = null");
                        else
                            exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                        resultNotifier.postFailure(ServiceType.customerIDDoc, exceptionMsg.toString());
                    }
                }

                @Override
                public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                    Log.i("Servisssss", "iddoc service ex: " + ex);
                    resultNotifier.postFailure(ServiceType.customerIDDoc, "onFailure()"
                            + " exceptionMsg: " + ex.getMessage()
                            + "\tstatusCode: " + statusCode);
                }

                @Override
                public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
                }

                @Override
                public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
                }
            };

            // Only documents that passed the null checks reach the queue, so replay does not fail
            // on missing images.
            if (!isSessionCreated) {
                final ArrayList<Object> params = new ArrayList<>();
                params.add(customerIdentityDoc);
                final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
                request.put(ServiceType.customerIDDoc, params);

                waitingRequests.add(request);
            } else {
                Log.i("Servisssss", "iddoc service request: " + idDocAddRequest);
                try {
                    ServiceApis.getInstance().getVerifyApi().apiVerifyIDDocAddPostAsync(idDocAddRequest, callback);
                } catch (final ApiException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Add integration info.
     *
     * @param type                Type of the integration data.
     * @param typeVersion         Sent as the reference of the integration data.
     * @param data                Data of the integration specified by the type parameter.
     * @param idRegistrationModel ID registration data.
     */
    public void postIntegrationAdd(final String type, final String typeVersion, final String data, final VerifyCallIDRegistrationModel idRegistrationModel) {

        // Call type, phone and email come from the User singleton at build time, not from the
        // arguments.
        final SignedMessageVerifyCallIntegrationAddRequest integrationAddRequest = new SignedMessageVerifyCallIntegrationAddRequest();
        VerifyCallIntegrationAddRequest body = new VerifyCallIntegrationAddRequest();
        User user = User.getInstance();
        body.setType(type);
        // typeVersion is stored in the reference field of the body.
        body.setReference(typeVersion);
        body.setCallType(user.getCallType());
        body.setData(data);
        body.setPhone(user.getPhone());
        body.setEmail(user.getEmail());
        body.setIdRegistration(idRegistrationModel);
        integrationAddRequest.setMessage(body);
        integrationAddRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        final ApiCallback<VerifyCallIntegrationAddResponse> callback = new ApiCallback<VerifyCallIntegrationAddResponse>() {
            @Override
            public void onSuccess(final VerifyCallIntegrationAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                Log.i("Servisssss", "integration add service result: " + result);
                // Reports success with no payload, and failure with a String message, under
                // integrationAdd.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultNotifier.postSuccessNoPayload(ServiceType.integrationAdd);
                } else {
                    StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                    if (result == null)
                        exceptionMsg.append("result = null");
                    else
                        exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                    resultNotifier.postFailure(ServiceType.integrationAdd, exceptionMsg.toString());
                }
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "integration add service ex: " + ex);
                resultNotifier.postFailure(ServiceType.integrationAdd, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        // The four values are added in the order processWaitingRequests reads them back; changing
        // one side requires changing the other.
        if (!isSessionCreated) {
            final ArrayList<Object> params = new ArrayList<>();
            params.add(type);
            params.add(typeVersion);
            params.add(data);
            params.add(idRegistrationModel);
            final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
            request.put(ServiceType.integrationAdd, params);
            waitingRequests.add(request);
        } else {
            Log.i("Servisssss", "integration add service request: " + integrationAddRequest);
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyIntegrationAddPostAsync(integrationAddRequest, callback);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Send a customer object to the service. The object contains passport/ID card information
     * read from the document's NFC chip.
     *
     * @param customerChip A customer object containing identity information verified via NFC chip.
     */
    public void postNfcData(final CustomerChip customerChip) {

        // Builds the chip request from the CustomerChip fields; the timestamp is taken when the
        // request is built, as in the face and document requests.
        final VerifySignedMessageCallIDChipAddRequest chipAddRequest = new VerifySignedMessageCallIDChipAddRequest();

        VerifyCallIDChipAddRequest verifyCallIDChipAddRequest = new VerifyCallIDChipAddRequest();

        VerifyCallIDChipModel chipModel = new VerifyCallIDChipModel();
        chipModel.setBirthDate(customerChip.getBirthday());
        chipModel.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
        chipModel.setDocumentNo(customerChip.getDocumentNo());
        chipModel.setGender(customerChip.getGender());
        chipModel.setExpireDate(customerChip.getExpiryDate());
        chipModel.setIdentityNo(customerChip.getIdentityNo());
        chipModel.setIdentityType(customerChip.getIdentityType());
        chipModel.setName(customerChip.getName());
        chipModel.setSurname(customerChip.getSurname());
        chipModel.setNationality(customerChip.getNationality());
        // chips may not have a face datum on it
        if (customerChip.getFace() != null) {
            // The face bitmap is PNG-encoded separately for the Base64 content and for the hash,
            // so two encodings are produced for one image.
            chipAddRequest.faceDocumentContent(encodeBase64(bitmapToPngBytes(customerChip.getFace())));
            verifyCallIDChipAddRequest.setFaceDocumentContentHash(SignatureHelper.hashToString(SignatureHelper.computeHash(bitmapToPngBytes(customerChip.getFace()))));

        }
        chipModel.setActiveAuthSucceeded(customerChip.isActiveAuthSucceeded());
        chipModel.setPassiveAuthSucceeded(customerChip.isPassiveAuthSucceeded());

        // chip authentication result is not sent for identity type "I"
        if (customerChip.getIdentityType() != null && !customerChip.getIdentityType().equals("I"))
            chipModel.setChipAuthSucceeded(customerChip.isChipAuthSucceeded());

        chipModel.setPublicKey(customerChip.getPublicKey());

        verifyCallIDChipAddRequest.setData(chipModel);
        chipAddRequest.setMessage(verifyCallIDChipAddRequest);
        // Signing after setData and the face hash makes both part of the signed message.
        chipAddRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(verifyCallIDChipAddRequest));

        final ApiCallback<VerifyCallIDChipAddResponse> callback = new ApiCallback<VerifyCallIDChipAddResponse>() {
            @Override
            public void onSuccess(final VerifyCallIDChipAddResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                Log.i("Servisssss", "nfc service result: " + result);
                // Success is reported under customerChip with no payload.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultNotifier.postSuccessNoPayload(ServiceType.customerChip);
                } else {
                    StringBuilder exceptionMsg = new StringBuilder("onSuccess()\t");
                    if (result == null)
                        exceptionMsg.append("result = null");
                    else
                        exceptionMsg.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());

                    resultNotifier.postFailure(ServiceType.customerChip, exceptionMsg.toString());
                }
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                Log.i("Servisssss", "nfc service ex: " + ex);
                resultNotifier.postFailure(ServiceType.customerChip, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        // The CustomerChip object itself is queued and turned into a request again on replay.
        if (!isSessionCreated) {
            final ArrayList<Object> params = new ArrayList<>();
            params.add(customerChip);
            final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
            request.put(ServiceType.customerChip, params);
            waitingRequests.add(request);
        } else {
            Log.i("Servisssss", "nfc service request: " + chipAddRequest);
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyIDChipAddPostAsync(chipAddRequest, callback);
            } catch (final ApiException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Tells the service the Room ID of the call.
     *
     * @param roomID Room ID of the call.
     */
    public void postRoomID(final String roomID) {

        // Sends the room ID on its own; postCallSession can also carry one, but initToken opens
        // the session with a null room ID.
        final SignedMessageVerifyCallSessionRoomRequest sessionRoomRequest = new SignedMessageVerifyCallSessionRoomRequest();
        VerifyCallSessionRoomRequest body = new VerifyCallSessionRoomRequest();
        body.setRoomId(roomID);
        sessionRoomRequest.setMessage(body);
        sessionRoomRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        final ApiCallback<VerifyCallSessionRoomResponse> callback = new ApiCallback<VerifyCallSessionRoomResponse>() {
            @Override
            public void onSuccess(final VerifyCallSessionRoomResponse result, final int statusCode, final Map<String, List<String>> responseHeaders) {

                // Any response that reaches onSuccess counts as success; the result body is
                // printed and logged but not inspected.
                System.out.println(result);
                resultNotifier.postSuccessNoPayload(ServiceType.roomID);
                Log.i("Servisssss", "room id result: " + result);
            }

            @Override
            public void onFailure(final ApiException ex, final int statusCode, final Map<String, List<String>> responseHeaders) {
                ex.printStackTrace();
                Log.i("Servisssss", "room id ex: " + ex);
                // Room-ID failures are reported with a String message like the other transport
                // failures.
                resultNotifier.postFailure(ServiceType.roomID, "onFailure()"
                        + " exceptionMsg: " + ex.getMessage()
                        + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onUploadProgress(final long bytesRead, final long contentLength, final boolean done) {
            }

            @Override
            public void onDownloadProgress(final long bytesWritten, final long contentLength, final boolean done) {
            }
        };

        // A room ID set before the session exists waits in the queue and is processed in the order
        // it was queued.
        if (!isSessionCreated) {
            final ArrayList<Object> params = new ArrayList<>();
            params.add(roomID);
            final HashMap<ServiceType, ArrayList<Object>> request = new HashMap<>();
            request.put(ServiceType.roomID, params);

            waitingRequests.add(request);
        } else {
            Log.i("Servisssss", "room id request: " + sessionRoomRequest);
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifySessionRoomPostAsync(sessionRoomRequest, callback);
            } catch (final ApiException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Saves an appointment.
     *
     * @param startTime                 The start time of the appointment.
     * @param offsetDateTime            Date of the appointment.
     * @param appointmentID             Appointment ID.
     * @param mVerifyAppointmentAddCallback Callback of the incoming call to return data.
     */
    public void postSaveAppointmentRequest(final String apiCallType, final String startTime, final OffsetDateTime offsetDateTime, Long appointmentID, UUID appointmentUID, String appointmentCode, final ApiCallback<VerifyAppointmentAddResponse> mVerifyAppointmentAddCallback) {

        // Personal fields come from the User singleton; call type, date and start time come from
        // the arguments.
        final SignedMessageVerifyAppointmentSaveMobileRequest saveAppointmentRequest = new SignedMessageVerifyAppointmentSaveMobileRequest();

        VerifyAppointmentSaveMobileRequest saveAppointmentRequestBody = new VerifyAppointmentSaveMobileRequest();

        VerifyAppointmentSaveMobileModel appointmentModel = new VerifyAppointmentSaveMobileModel();
        User user = User.getInstance();
        appointmentModel.setName(user.getFirstName());
        appointmentModel.setSurname(user.getLastName());
        appointmentModel.setPhone(user.getPhone());
        appointmentModel.setEmail(user.getEmail());
        appointmentModel.setIdentityType(user.getIdentityType());
        appointmentModel.setIdentityNo(user.getIdentityNo());
        appointmentModel.setCallType(apiCallType);
        appointmentModel.setDate(offsetDateTime);
        appointmentModel.setStartTime(startTime);

        // The appointment ID, UID and code are set on the request body, not on the appointment
        // model.
        saveAppointmentRequestBody.setData(appointmentModel);
        saveAppointmentRequestBody.setCode(appointmentCode);
        saveAppointmentRequestBody.setUid(appointmentUID);
        saveAppointmentRequestBody.setId(appointmentID);

        saveAppointmentRequest.setMessage(saveAppointmentRequestBody);
        saveAppointmentRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(saveAppointmentRequestBody));

        Log.i("Servisssss", "postSaveAppointmentRequest: " + saveAppointmentRequest);


        try {
            // Sent without a session check; the response goes only to the caller's callback.
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentSavePostAsync(saveAppointmentRequest, mVerifyAppointmentAddCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets client information to be sent with the token request.
     * The context must be an Activity.
     *
     * @param context an Activity
     */
    public void setAuthClientInfo(final Context context) {

        // The context is cast to Activity to read the display size. A plain Context, or a failed
        // package lookup, is caught below and leaves authClientInfo unchanged, null if it was
        // never set.
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Resolution is written height first, e.g. a 1080 by 2340 portrait screen gives
            // 2340x1080. dateTime is the Date's toString text at the time of this call.
            authClientInfo = new AuthClientInfo()
                    .version(pInfo.versionName)
                    .device(DeviceUtils.getDeviceName())
                    .resolution(metrics.heightPixels + "x" + metrics.widthPixels)
                    .platform("Android " + DeviceUtils.osVersion())
                    .language(Locale.getDefault().getLanguage())
                    .dateTime(Calendar.getInstance().getTime().toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    //
    // Internal functions below
    //


    /**
     * Removes everything from waitingRequests
     */
    public static void clearWaitingRequests() {
        // Used after replay and by resetServiceCall; anything not yet replayed is lost.
        waitingRequests.clear();
    }

    /**
     * Calls waited requests at processWaitingRequests()
     */
    static void flushWaitingRequests() {
        // Called from the session success callback after isSessionCreated is true, so replayed
        // calls send instead of queueing again.
        processWaitingRequests();
    }

    /**
     * Base64.DEFAULT wraps the output into lines of 76 characters and ends it with a newline. A
     * null array throws, which is why callers check optional images first.
     */
    private String encodeBase64(final byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    //
    // Setters - Getters
    //


    public static boolean getDeviceHasNFC() {
        // Unboxes the static Boolean.
        return deviceHasNFC;
    }
    /**
     * Returns the boxed flag that every queueing post method checks.
     */
    public static Boolean getIsSessionCreated() {
        return isSessionCreated;
    }


    /**
     * Must be set before postCallSession builds its request to affect the nfCExists field and the
     * NFC log choice.
     */
    public static void setDeviceHasNFC(Boolean deviceHasNFC) {
        ServiceCall.deviceHasNFC = deviceHasNFC;
    }

    /**
     * Public so outside code can force the state; setting it to true before a real session makes
     * post calls send immediately instead of queueing.
     */
    public static void setIsSessionCreated(final Boolean isSessionCreated) {
        ServiceCall.isSessionCreated = isSessionCreated;
    }

    /**
     * Only the instance whose initToken runs reads this value, and it is cleared again once a
     * session is created.
     */
    public void setReferenceID(final String referenceID) {
        this.referenceID = referenceID;
    }

    /**
     * Used by initToken for both the user name and the password of the token request.
     */
    public void setUsernameForToken(final String username) {
        this.username = username;
    }

    /**
     * Enum to hold service call types of ServiceCall
     */
    enum ServiceType {
        /**
         * authToken and callSession only label dispatcher results. The other seven values also
         * serve as the single key of a queued request in waitingRequests.
         */
        authToken,
        callSession,
        customerIDDoc,
        customerChip,
        customerFace,
        integrationAdd,
        roomID,
        callLogAdd,
        callEndResult,
    }

}
