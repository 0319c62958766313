package io.swagger.client;

/**
 * A call to the identity-verification back office that failed: its HTTP status and body, or the
 * cause when no answer came.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(int code, String responseBody) {
        super("HTTP " + code + ": " + responseBody);
    }
}
