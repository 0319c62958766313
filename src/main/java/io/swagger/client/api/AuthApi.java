/*
 * Posts a token request to /api/Auth/Token on its own ApiClient and hands the parsed
 * AuthTokenResponse to the callback.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthTokenRequest;
import io.swagger.client.model.AuthTokenResponse;

/**
 * The identity-verification back office's sign-in: a token for the verification calls.
 */
public class AuthApi {

    private ApiClient apiClient = new ApiClient();

    /**
     * Exposes the client so that its base path and headers can be set before the call is made.
     */
    public ApiClient getApiClient() {
        return apiClient;
    }

    public void apiAuthTokenPostAsync(AuthTokenRequest body, ApiCallback<AuthTokenResponse> callback) throws ApiException {
        apiClient.executeAsync("/api/Auth/Token", body, AuthTokenResponse.class, callback);
    }
}
