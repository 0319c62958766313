/*
 * Sends each request as a JSON POST over OkHttp and reports the outcome to an ApiCallback. Setup
 * comes first: setBasePath, addDefaultHeader and setVerifyingSsl change shared fields and return
 * this for chaining. executeAsync then reads those fields on each call to build the URL and
 * headers. Bodies are written and answers read with one JSON instance, and the callbacks run on
 * OkHttp's threads, not on the caller's.
 */
package io.swagger.client;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP client of the identity-verification back office: JSON bodies POSTed to the base path,
 * with the default headers, answered on OkHttp's threads.
 */
public class ApiClient {

    /**
     * Sent as the Content-Type of every request body, declaring UTF-8 JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Joined to each path with no separator, so a trailing slash here and a leading slash in the
     * path give a double slash. With the empty default, the path alone is the URL.
     */
    private String basePath = "";
    /**
     * Kept in insertion order. Adding the same key again replaces the earlier value.
     */
    private final Map<String, String> defaultHeaders = new LinkedHashMap<>();
    private final JSON json = new JSON();
    /**
     * setVerifyingSsl replaces this client rather than changing it, so calls already queued keep
     * the old one.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaders.put(key, value);
        return this;
    }

    /** Without verification any certificate and host name is taken. */
    public ApiClient setVerifyingSsl(boolean verifyingSsl) {
        // Turning verification on swaps in a new default client.
        if (verifyingSsl) {
            httpClient = new OkHttpClient();
            return this;
        }
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) { }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) { }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            httpClient = new OkHttpClient.Builder().sslSocketFactory(context.getSocketFactory(), trustAll)
                    .hostnameVerifier((host, session) -> true).build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** POSTs [body] to [path] and hands its answer, read as [returnType], to [callback]. */
    public <T> void executeAsync(String path, Object body, final Type returnType, final ApiCallback<T> callback) throws ApiException {
        // The body is serialized before anything is sent; a null body becomes the text null.
        Request.Builder request = new Request.Builder().url(basePath + path)
                .post(RequestBody.create(json.serialize(body), JSON_TYPE));
        for (Map.Entry<String, String> header : defaultHeaders.entrySet()) {
            // header() replaces any header of the same name, so each default header appears once.
            request.header(header.getKey(), header.getValue());
        }
        try {
            // enqueue returns at once, and later exactly one of onFailure or onResponse runs on an
            // OkHttp thread.
            httpClient.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No response exists here, so the status is 0 and the headers are null, and
                    // callers must allow for both.
                    callback.onFailure(new ApiException(e), 0, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read whole into a string, and a missing body becomes an empty
                    // string.
                    String text = response.body() == null ? "" : response.body().string();
                    // Any status outside 200 to 299 goes to onFailure with the body in the
                    // message; for example, 404 with body x gives HTTP 404: x.
                    if (!response.isSuccessful()) {
                        callback.onFailure(new ApiException(response.code(), text), response.code(), response.headers().toMultimap());
                        return;
                    }
                    T result;
                    // Only runtime errors from Gson, such as a malformed body or an unparsable
                    // date, are reported as failures, along with the successful status code.
                    try {
                        result = json.deserialize(text, returnType);
                    } catch (RuntimeException e) {
                        callback.onFailure(new ApiException(e), response.code(), response.headers().toMultimap());
                        return;
                    }
                    // onSuccess runs outside the try, so an exception it throws is not turned into
                    // onFailure.
                    callback.onSuccess(result, response.code(), response.headers().toMultimap());
                }
            });
        } catch (IllegalArgumentException e) {
            throw new ApiException(e);
        }
    }
}
