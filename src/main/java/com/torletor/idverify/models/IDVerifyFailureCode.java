/*
 * Lists the numbered reasons a verification run can fail, each with a fixed int code, and maps
 * Volley network errors onto the first six of them. VSession passes either the result of
 * getFailureCode or one of the connection codes to setErrorState.
 */
package com.torletor.idverify.models;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public enum IDVerifyFailureCode {

    TimeoutError(4000),
    NoConnectionError(4001),
    AuthFailureError(4002),
    ServerError(4003),
    NetworkError(4004),
    ParseError(4005),
    CustomerStateNotFound(4006),
    TokenError(4007),
    NFCUndefined(4008),
    TxtBackFail(4009),
    RightEyeCloseCheckFailure(4010),
    LeftEyeCloseCheckFailure(4011),
    SmilingCheckFailure(4012),
    faceNotFound(4013),
    FakeIDCheckFailure(4014),
    EyeCloseCheckFailure(4015),
    IDTextRecognitionTimeout(4016),
    NFCKeysFailure(4017),
    NFCTimeout(4018),
    NFCCameraEnabled(4019),
    NFCCameraDisabled(4020),
    EyeOpenCheckFailure(4022),
    FaceAngleFailure(4023),

    // Connection Failures
    IDConnectionError(4030),
    NFCConnectionError(4040),
    FaceConnectionError(4050),
    CallConnectionError(4060);

    public final int value;

    IDVerifyFailureCode(int value) {
        this.value = value;
    }

    /**
     * The checks are ordered because NoConnectionError is a subclass of NetworkError in Volley, so
     * testing NetworkError first would report 4004 instead of 4001. Null or any other VolleyError
     * returns null.
     */
    static public IDVerifyFailureCode getFailureCode(VolleyError error) {
        // In instanceof the name resolves to the imported Volley class; in the return statement it
        // resolves to the enum constant of the same name.
        if (error instanceof TimeoutError) {
            return TimeoutError;
        } else if (error instanceof NoConnectionError) {
            return NoConnectionError;
        } else if (error instanceof AuthFailureError) {
            return AuthFailureError;
        } else if (error instanceof ServerError) {
            return ServerError;
        } else if (error instanceof NetworkError) {
            return NetworkError;
        } else if (error instanceof ParseError) {
            return ParseError;
        } else {
            return null;
        }
    }

    public int getValue() {
        return value;
    }
}
