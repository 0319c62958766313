/*
 * Maps each verification operation to one POST path on an ApiClient, naming the response class for
 * Gson to build and passing the callback through. None of these methods waits for the answer: each
 * returns once the call is queued, and the results arrive on OkHttp threads. The default client
 * has an empty base path and no headers, so setApiClient has to come first for requests to reach a
 * host.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.*;

/**
 * The identity-verification back office's verification calls, each a signed message POSTed with
 * the client's bearer token.
 */
public class VerifyApi {

    /**
     * Not final, because setApiClient swaps it; calls already queued keep the client they started
     * on.
     */
    private ApiClient apiClient = new ApiClient();

    /**
     * Lets one configured client, with its base path and headers, serve these calls as well as
     * AuthApi's.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The methods differ only in path, request type and response class. A response class that does
     * not match the returned body leaves the unmatched fields at their defaults, since Gson skips
     * unknown names.
     */
    public void apiVerifyIDDocAddPostAsync(VerifySignedMessageCallIDDocAddRequest body, ApiCallback<VerifyCallIDDocAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/IDDocAdd", body, VerifyCallIDDocAddResponse.class, callback);
    }

    public void apiVerifyIDChipAddPostAsync(VerifySignedMessageCallIDChipAddRequest body, ApiCallback<VerifyCallIDChipAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/IDChipAdd", body, VerifyCallIDChipAddResponse.class, callback);
    }

    public void apiVerifyFaceAddPostAsync(VerifySignedMessageCallFaceAddRequest body, ApiCallback<VerifyCallFaceAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/FaceAdd", body, VerifyCallFaceAddResponse.class, callback);
    }

    public void apiVerifySessionAddPostAsync(SignedMessageVerifyCallSessionAddRequest body, ApiCallback<VerifyCallSessionAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/SessionAdd", body, VerifyCallSessionAddResponse.class, callback);
    }

    public void apiVerifySessionClosePostAsync(SignedMessageVerifyCallSessionCloseRequest body, ApiCallback<VerifyCallSessionCloseResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/SessionClose", body, VerifyCallSessionCloseResponse.class, callback);
    }

    public void apiVerifySessionRoomPostAsync(SignedMessageVerifyCallSessionRoomRequest body, ApiCallback<VerifyCallSessionRoomResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/SessionRoom", body, VerifyCallSessionRoomResponse.class, callback);
    }

    public void apiVerifyLogAddPostAsync(SignedMessageVerifyCallLogAddRequest body, ApiCallback<VerifyCallLogAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/LogAdd", body, VerifyCallLogAddResponse.class, callback);
    }

    /**
     * ResultGet and CallTypeList both take SignedMessageBaseRequest and differ only in path and
     * response class.
     */
    public void apiVerifyResultGetPostAsync(SignedMessageBaseRequest body, ApiCallback<VerifyCallResultResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/ResultGet", body, VerifyCallResultResponse.class, callback);
    }

    public void apiVerifyCallTypeListPostAsync(SignedMessageBaseRequest body, ApiCallback<VerifyCallTypeNameListResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/CallTypeList", body, VerifyCallTypeNameListResponse.class, callback);
    }

    public void apiVerifyIntegrationAddPostAsync(SignedMessageVerifyCallIntegrationAddRequest body, ApiCallback<VerifyCallIntegrationAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/IntegrationAdd", body, VerifyCallIntegrationAddResponse.class, callback);
    }

    /**
     * As with the other calls, a wrong path shows up only as an HTTP failure in the callback, not
     * as an exception here.
     */
    public void apiVerifyAppointmentListPostAsync(SignedMessageVerifyAppointmentListMobileRequest body, ApiCallback<VerifyAppointmentListMobileResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/AppointmentList", body, VerifyAppointmentListMobileResponse.class, callback);
    }

    public void apiVerifyAppointmentAvailableListPostAsync(SignedMessageVerifyAvailableAppointmentListRequest body, ApiCallback<VerifyAvailableAppointmentListResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/AppointmentAvailableList", body, VerifyAvailableAppointmentListResponse.class, callback);
    }

    public void apiVerifyAppointmentSavePostAsync(SignedMessageVerifyAppointmentSaveMobileRequest body, ApiCallback<VerifyAppointmentAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/AppointmentSave", body, VerifyAppointmentAddResponse.class, callback);
    }

    public void apiVerifyAppointmentCancelPostAsync(SignedMessageVerifyAppointmentCancelRequest body, ApiCallback<VerifyAppointmentCancelResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/AppointmentCancel", body, VerifyAppointmentCancelResponse.class, callback);
    }
}
