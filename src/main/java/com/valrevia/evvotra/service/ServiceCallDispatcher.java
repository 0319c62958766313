/*
 * Turns posted service results into calls on the verification callback. A poster gives a service
 * type and optional data. The data goes into the payload field and the type into one of two
 * LiveData objects, whose observers call dispatchSuccess or dispatchFailure. These pass payload to
 * dispatchResult, which picks the callback method by service type and outcome.
 */
package com.valrevia.evvotra.service;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.valrevia.evvotra.IDVerifyCallbackImpl;

import io.swagger.client.model.VerifyCallResultModel;

/**
 * Forwards success and failure results of service calls to the verification callback.
 */
class ServiceCallDispatcher {
    static ServiceCallDispatcher instance;
    IDVerifyCallbackImpl callback = IDVerifyCallbackImpl.getInstance();
    /**
     * Shared by both outcomes: each dispatch reads the last non-null data stored, whether it came
     * with a success or a failure.
     */
    Object payload = null;
    private MutableLiveData<ServiceCall.ServiceType> failureResults;
    private MutableLiveData<ServiceCall.ServiceType> successResults;

    ServiceCallDispatcher() {
        if (failureResults == null && successResults == null) {
            failureResults = new MutableLiveData<>();
            // observeForever needs no lifecycle owner, so these observers stay for the life of the
            // dispatcher. LiveData requires this call on the main thread, so the first getInstance
            // call must run there.
            failureResults.observeForever(type -> dispatchFailure(type));
            successResults = new MutableLiveData<>();
            successResults.observeForever(type -> dispatchSuccess(type));
        }
    }

    public static ServiceCallDispatcher getInstance() {
        if (instance == null) {
            instance = new ServiceCallDispatcher();
        }
        return instance;
    }

    private void dispatchResult(boolean isSuccess, ServiceCall.ServiceType serviceType, Object data) {
        // A null serviceType makes the switch throw NullPointerException, and a type with no case
        // does nothing. For example, dispatchResult(false, roomID, "timeout") calls
        // onRoomIDSendFailed("timeout").
        switch (serviceType) {
            case authToken:
                if (isSuccess) {
                    callback.onTokenGetSucceed();
                } else callback.onTokenGetFailure((String) data);
                break;
            case callSession:
                if (isSuccess) {
                    callback.onSessionStartSucceed();
                } else callback.onSessionStartFailed((String) data);
                break;
            case roomID:
                if (isSuccess) {
                    callback.onRoomIDSendSucceed();
                } else callback.onRoomIDSendFailed((String) data);
                break;
            case customerIDDoc:
                if (isSuccess) {
                    callback.idDocStored();
                } else callback.idDocStoreFailed((String) data);
                break;
            case customerChip:
                if (isSuccess) {
                    callback.nfcStored();
                } else callback.nfcStoreFailed((String) data);
                break;
            case customerFace:
                if (isSuccess) {
                    callback.faceStored();
                } else callback.faceStoreFailed((String) data);
                break;
            case integrationAdd:
                if (isSuccess) {
                    callback.onIntegrationSucceed();
                } else callback.onIntegrationFailed((String) data);
                break;
            case callEndResult:
                if (isSuccess) {
                    // Success data here must be a VerifyCallResultModel or null, or the cast
                    // throws ClassCastException; the other success cases ignore data.
                    callback.onResultGetSucceed((VerifyCallResultModel) data);
                } else callback.onResultGetFailed((String) data);
                break;
        }
    }

    /**
     * payload is updated on the main thread just before the failure is dispatched. Null data leaves the previous payload in place.
     */
    void postFailure(ServiceCall.ServiceType serviceType, Object data) {
        // setValue must run on the main thread, so each call posts to a new Handler on the main
        // looper, where the payload write and the dispatch run in that order.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) {
                this.payload = data;
            }
            failureResults.setValue(serviceType);
        });
    }

    void postSuccess(ServiceCall.ServiceType serviceType, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) {
                this.payload = data;
            }
            successResults.setValue(serviceType);
        });
    }

    void postSuccessNoPayload(ServiceCall.ServiceType serviceType) {
        // postValue may be called from any thread, but payload is left as it was, so the success
        // sees the last stored data. Values posted again before the main thread runs are merged,
        // and only the last one is delivered.
        successResults.postValue(serviceType);
    }

    private void dispatchFailure(ServiceCall.ServiceType serviceType) {
        // Only a String payload is passed on as the error; any other payload is passed as null.
        dispatchResult(false, serviceType, payload instanceof String ? payload : null);
    }

    /**
     * For callEndResult the payload must be a VerifyCallResultModel or null, or the cast in
     * dispatchResult throws.
     */
    private void dispatchSuccess(ServiceCall.ServiceType serviceType) {
        dispatchResult(true, serviceType, payload);
    }
}
