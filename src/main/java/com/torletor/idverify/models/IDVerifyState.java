/*
 * Names the steps of a verification run, covering document, NFC, face and call stages with their
 * retries and endings, which VSession.setState stores and announces to observers.
 */
package com.torletor.idverify.models;

public enum IDVerifyState {

    IDVERIFY_READY,
    IDTYPE_CHECK,
    ID_FAKE_CHECK,
    ID_FAKE_CHECK_COMPLETED,
    FRONT,
    BACK,
    IDDOC_COMPLETED,
    MRZ,

    // Face Verification Questions.. something like smiling, eye close
    FACE_DETECTED,
    SMILE_DETECTED,
    LEFTEYE_CLOSE,
    RIGHTEYE_CLOSE,
    FACE_COMPLETED,
    FACE_LEFT,
    FACE_RIGHT,
    FACE_UP,
    EYE_CLOSE_INTERVAL,


    EYE_OPEN_INTERVAL,

    TEXT_WAITSPEAK,
    FACE_WAITSPEAK,
    TEXT_WAITSTATE,
    FACE_WAITSTATE,


    IDDOC_VERIFIED,
    FACE_VERIFIED,
    /**
     * Entered through VSession.setErrorState, the only method that keeps a failure code alongside
     * the state; setState clears that code.
     */
    FAILURE,
    NFC_COMPLETED,
    NFC_VERIFIED,
    RESTART_VERIFICATION,


    VIDEO_CALL_READY,
    VIDEO_CALL_END,
    TOKEN_CREATED,
    TOKEN_FAILED,
    RETRY_TEXT_VERIFICATION,
    RETRY_NFC_VERIFICATION,
    RETRY_FACE_VERIFICATION,

    HANGUP_LOCAL,
    CALL_WAIT,
    CALL_START,
    EYE_CLOSE,

    HANGUP_REMOTE,
    SELF_SERVICE_READY,
    NFC_READY,
    FACE_READY,

    ID_RETRY,
    NFC_RETRY,
    FACE_RETRY,

    RESOLUTION_CHANGED,
    FACE_STORE_COMPLETED,

    FORCE_HANGUP,
    RESTART_HANGEDUPCALL,
    AGENT_REQUEST

}
