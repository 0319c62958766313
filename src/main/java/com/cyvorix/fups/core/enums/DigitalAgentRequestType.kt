/*
 * Request kinds for a digital agent flow, each tied to a string that fromValue maps back to its
 * constant.
 */
package com.cyvorix.fups.core.enums

enum class DigitalAgentRequestType(val value: String) {
    NONE("None"),
    BACK_TO_CALL("BackToVideoCall"),
    OCR_RETRIED("OcrRetried"),
    NFC_RETRIED("NfcRetried"),
    FACE_RETRIED("FaceRecognitionRetried"),
    LIVENESS_RETRIED("LivenessControlRetried"),
    ;

    companion object {

        /**
         * Null input, unmatched input and case differences all return NONE, so callers never
         * receive null.
         */
        fun fromValue(value: String?): DigitalAgentRequestType {
            for (type in DigitalAgentRequestType.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return NONE
        }
    }
}
