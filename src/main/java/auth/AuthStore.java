package auth;

import android.content.Context;

import com.android.volley.Request;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.VSession;

import org.json.JSONException;
import org.json.JSONObject;

import network.RequestQueueHelper;
import requests.JsonApiRequest;

/**
 * The identity-verification back office's bearer token, shared by its requests.
 */
public class AuthStore {

    public static final AuthStore instance = new AuthStore();

    public String token;
    public String accessToken;

    public Context context;
    public VSession session;

    /**
     * Signs in to the session's back office with the session's credentials; with the tokens it
     * answers, the session is created there. A refusal fails the session.
     */
    public void authenticate() {
        JSONObject credentials = new JSONObject();
        try {
            credentials.put("username", session.getCredentialName());
            credentials.put("password", session.getCredentialPassword());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final VSession current = session;
        JsonApiRequest request = new JsonApiRequest(Request.Method.POST, current.getBackendDomain() + "auth/token/", credentials,
                response -> {
                    token = response.optString("token", null);
                    accessToken = response.optString("access_token", null);
                    current.create();
                },
                error -> current.setErrorState(IDVerifyFailureCode.getFailureCode(error)));
        RequestQueueHelper.getInstance(context).getQueue().add(request);
    }
}
