package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyCallFaceAddResponse;
import io.swagger.client.model.VerifyCallIDChipAddResponse;
import io.swagger.client.model.VerifyCallIDDocAddResponse;
import io.swagger.client.model.VerifySignedMessageCallFaceAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDChipAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDDocAddRequest;

/**
 * The identity-verification back office's verification calls, each a signed message POSTed with
 * the client's bearer token.
 */
public class VerifyApi {

    private ApiClient apiClient = new ApiClient();

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void apiVerifyIDDocAddPostAsync(VerifySignedMessageCallIDDocAddRequest body, ApiCallback<VerifyCallIDDocAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/IDDocAdd", body, VerifyCallIDDocAddResponse.class, callback);
    }

    public void apiVerifyIDChipAddPostAsync(VerifySignedMessageCallIDChipAddRequest body, ApiCallback<VerifyCallIDChipAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/IDChipAdd", body, VerifyCallIDChipAddResponse.class, callback);
    }

    public void apiVerifyFaceAddPostAsync(VerifySignedMessageCallFaceAddRequest body, ApiCallback<VerifyCallFaceAddResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Verify/FaceAdd", body, VerifyCallFaceAddResponse.class, callback);
    }
}
