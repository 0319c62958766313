/*
 * Extends IDVerifyCallback with success and failure pairs for storing the ID document, face and
 * NFC data, session start, room ID sending, result fetch and integration, plus agent camera
 * toggles; EvvoTraApi.init installs its adapter only for contexts implementing this.
 */
package com.valrevia.evvotra;

import com.torletor.idverify.models.IDVerifyCallback;

import io.swagger.client.model.VerifyCallResultModel;

@SuppressWarnings("unused")
public interface EvvoTraCallback extends IDVerifyCallback {

    void idDocStored();
    void faceStored();
    void nfcStored();

    void idDocStoreFailed();
    void faceStoreFailed();
    void nfcStoreFailed();

    void agentCameraEnabled();
    void agentCameraDisabled();

    void onSessionStartSucceed();
    void onSessionStartFailed();

    void onRoomIDSendSucceed();
    void onRoomIDSendFailed();

    void onResultGetSucceed(VerifyCallResultModel verifyCallResultModel);
    void onResultGetFailed();

    void onIntegrationSucceed();
    void onIntegrationFailed();

}
