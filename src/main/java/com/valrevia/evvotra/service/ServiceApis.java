/*
 * Builds swagger API clients that point at one back-office base address. setBackOfficeBaseUrl
 * should run before getAuthApi or getVerifyApi, because each client reads the base path when it is
 * built. getVerifyApi also reads the bearer token at that moment, so a later setBearerToken
 * affects only clients built afterwards.
 */
package com.valrevia.evvotra.service;

import io.swagger.client.ApiClient;
import io.swagger.client.api.AuthApi;
import io.swagger.client.api.VerifyApi;

public class ServiceApis {
    private static ServiceApis instance = null;

    /**
     * Static, so every ServiceApis object shares it, while bearerToken belongs to each object.
     */
    private static String backOfficeBaseUrl = "";

    private String bearerToken;

    public static ServiceApis getInstance() {
        if (instance == null) {
            instance = new ServiceApis();
        }

        return instance;
    }

    public AuthApi getAuthApi() {
        // The AuthApi keeps its own client; only the base path and SSL checking are set on it,
        // with no Authorization header.
        AuthApi authApi = new AuthApi();
        ApiClient apiClient = authApi.getApiClient();
        apiClient.setBasePath(backOfficeBaseUrl);
        apiClient.setVerifyingSsl(true);
        return authApi;
    }

    public VerifyApi getVerifyApi() {
        ApiClient apiClient = new ApiClient();
        apiClient.setBasePath(backOfficeBaseUrl);
        VerifyApi verifyApi = new VerifyApi();
        // With no token set, string concatenation makes the header "bearer null".
        apiClient.addDefaultHeader("Authorization", "bearer " + bearerToken);
        apiClient.setVerifyingSsl(true);
        verifyApi.setApiClient(apiClient);
        return verifyApi;
    }

    public void setBackOfficeBaseUrl(String baseUrl) {
        // A setting: the system property idverify.api.url, when set, takes the place of the given address.
        String setting = System.getProperty("idverify.api.url");
        backOfficeBaseUrl = setting != null ? setting : baseUrl;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }
}
