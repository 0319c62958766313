/*
 * Steps of a digital verification flow; descriptionKey gives the string key for each step's
 * description.
 */
package com.cyvorix.fups.core.enums

enum class DigitalVerifyStepType {
    NONE, INIT, IDENTITY, NFC, FACE,CALL,CALL_WAIT;

    val descriptionKey: String
        get() {
            // CALL and CALL_WAIT share one key, while NONE takes the else branch and gets an empty
            // key.
            return when (this) {
                INIT -> "StepDigitalOnboardingInitPageDesc"
                IDENTITY -> "StepDigitalOnboardingOCRPageDesc"
                NFC -> "StepDigitalOnboardingNFCPageDesc"
                FACE -> "StepDigitalOnboardingAlivenessPageDesc"
                CALL -> "StepDigitalOnboardingCallAgentPageDesc"
                CALL_WAIT -> "StepDigitalOnboardingCallAgentPageDesc"
                else -> ""
            }
        }
}
