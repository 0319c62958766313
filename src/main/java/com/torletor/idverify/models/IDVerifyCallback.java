/*
 * Declares the events a verification flow reports to its host: call hang-ups and readiness, face
 * gestures detected during liveness checks, retries of the text, NFC and face steps, and
 * completion or verification of the document, chip and face stages.
 */
package com.torletor.idverify.models;

public interface IDVerifyCallback {
    void remoteHangedUp(); 
    void localHangedUp(); 
    void forceHangup(); 
    /**
     * Receives the state the flow was in, the failure code and a message.
     */
    void onFailure(IDVerifyState currentState, IDVerifyFailureCode failureType,
            String errorMessage); 
    void restartVerification(); 
    void agentRequest(String action); 
    void fakeChecked(); 
    void videoCallReady(); 
    void faceRightDetected(); 
    void faceLeftDetected(); 
    void faceUpDetected(); 
    void faceDetected(); 
    void faceReady(); 
    void selfServiceReady(); 
    void eyeCloseDetected();
    void eyeCloseIntervalDetected();
    void smileDetected(); 
    void leftEyeCloseDetected(); 
    void rightEyeCloseDetected(); 
    void retryTextVerification(); 
    void retryNFCVerification(); 
    void retryFaceVerification(); 
    void faceVerified(); 
    void faceCompleted(); 
    void nfcCompleted(); 
    void nfcReady(); 
    void faceRetry(); 
    void idRetry(); 
    void nfcRetry(); 
    void faceStoreCompleted(); 
    void nfcVerified(); 
    void idVerifyReady(); 
    void idSelfVerifyReady(); 
    void idDocCompleted(); 
    void idTypeVerified(); 
    void idDocVerified(); 
    void callWait();

    void resolutionChanged();

    void callStarted();

}
