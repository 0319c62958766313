package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON request to the identity-verification back office; its users add the Authorization header.
 */
public class JsonApiRequest extends JsonObjectRequest {

    public JsonApiRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
