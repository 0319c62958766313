/*
 * The bank server's remote identity check calls, for the backend stand-in (BackendStandIn): it
 * opens a check for the person (its session key is the reference of the back office's session,
 * stubs/idverify), hands the app the back office's accounts (the face-matching service's password
 * and the TURN key encrypted with the device's key), keeps the app's statistics of the tries, and on
 * completion asks the back office for the session's result: approved, the check is completed; else
 * the person may try again.
 */
package stubs.backend

import stubs.idverify.IdVerifyBackOffice
import stubs.idverify.SdkCalls
import java.util.UUID

class DigitalOnBoardingCalls(private val server: BackendStandIn) {
    private val security = SecurityCalls(server)

    /** Per session key, the person whose check it is. */
    private val checks = HashMap<String, Long>()

    /** The statistics the app sent, per session key. */
    val statistics = HashMap<String, Map<String, Any?>>()

    /** The back office that the app's identity check talks to, started with the stand-in. */
    val backOffice: IdVerifyBackOffice = IdVerifyBackOffice.start()

    fun register() = server.run {
        texts(
            "StepDigitalOnboardingMenuTitle" to "Identity check by video", "StepDigitalOnboardingMenuDesc" to "Your ID card, its chip and your face",
            "StepDigitalOnboardingPageDesc" to "Check your identity from your phone", "StepDigitalOnboardingPageHeader" to "Identity check",
            "StepDigitalOnboardingInitDesc" to "Have your ID card at hand and find a well-lit place.",
            "DigitalOnboardingOCRDesc" to "Hold your ID card inside the frame, front side first.",
            "DigitalOnboardingNFCDesc" to "Hold your ID card against the back of your phone to read its chip.",
            "DigitalOnboardingNFCDeviceCoverInfo" to "Take your phone out of its cover if the chip is not read.",
            "DigitalOnboardingAlivenessDesc" to "Look at the camera, blink and smile.",
            "StepDigitalOnboardingCallAgentDesc" to "An agent will now check your identity by video.",
            "StepDigitalOnboardingCallWaitDesc" to "Please wait, an agent will answer shortly.",
            "StepDigitalOnboardingInitPageDesc" to "Getting ready", "StepDigitalOnboardingOCRPageDesc" to "ID card",
            "StepDigitalOnboardingNFCPageDesc" to "ID card chip", "StepDigitalOnboardingAlivenessPageDesc" to "Face check",
            "StepDigitalOnboardingCallAgentPageDesc" to "Video call",
            "StepDigitalOnboardingRetryButton" to "Try again", "StepDigitalOnboardingOCRButton" to "Scan my ID card",
            "StepDigitalOnboardingNFCButton" to "Read the chip", "StepDigitalOnboardingAlivenessButton" to "Check my face",
            "StepDigitalOnboardingCallAgentButton" to "Call an agent", "StepDigitalOnboardingCallHangUpButton" to "Hang up",
            "IdentityVerificationWithNFCDone" to "Your ID card's chip was read.",
            "DigitalOnboardingIdentityDifferentTitle" to "Not your ID card",
            "DigitalOnboardingIdentityDifferentMessage" to "The ID card does not belong to the person of this account.",
            "StepPermissionPageDesc" to "The identity check needs these permissions", "AppAccessPermissionsTitle" to "Permissions",
            "GrantCameraPermission" to "Camera", "GrantMicrophonePermission" to "Microphone", "GrantNFCPermission" to "NFC",
            "GrantBiometricPermission" to "Biometric login", "GrantBiometricPermissionInfo" to "Log in with your fingerprint or face.",
            "BiometricPermissionTitle" to "Biometric login", "NFCStatusOpen" to "On", "NFCStatusClose" to "Off",
            "NFCStatusWarningDialogTitle" to "NFC is off", "NFCStatusWarningDialogDesc" to "Turn NFC on to read your ID card's chip.",
            "NFCStatusWarningDialogSettingsButton" to "Settings",
            "PremiumPermissionDialogTitle" to "Permissions needed", "PremiumPermissionDialogMessage" to "Allow the camera and microphone to check your identity.",
            "DigitalOnboardingSessionNotFound" to "This identity check is not known.",
        )
        route("POST", "crm/startDigitalOnboarding") { call ->
            val person = security.activeSession(call).person
            val key = UUID.randomUUID().toString()
            checks[key] = person.id
            Answer(mapOf("sessionKey" to key))
        }
        route("POST", "crm/getDigitalOnboardingParameters") { call ->
            val device = security.activeSession(call).device
            val key = device.publicKey ?: throw Refusal(400, "DeviceKeyMissingMessage")
            Answer(mapOf(
                "aiUsername" to SdkCalls.AI_USER, "aiPassword" to BackendStandIn.encryptFor(key, SdkCalls.AI_PASSWORD),
                "apiServerUser" to API_USER, "turnServerUser" to TURN_USER,
                "turnServerKey" to BackendStandIn.encryptFor(key, TURN_KEY), "enableMediaServer" to false,
                "ocrTryCount" to 3, "nfcTryCount" to 3, "livenessTryCount" to 3, "callWaitTimeoutInSeconds" to 600,
            ))
        }
        route("POST", "crm/createDigitalOnboardingStatistics") { call ->
            val person = security.activeSession(call).person
            val key = call.json?.get("sessionKey")?.toString()
            if (checks[key] != person.id) throw Refusal(400, "DigitalOnboardingSessionNotFound")
            statistics[key!!] = call.json!!
            Answer(null)
        }
        route("POST", "crm/completeDigitalOnboarding") { call ->
            val person = security.activeSession(call).person
            val key = call.json?.get("sessionKey")?.toString()
            if (key == null || checks[key] != person.id) throw Refusal(400, "DigitalOnboardingSessionNotFound")
            val status = if (backOffice.resultOf(key) == "Approved") "Completed" else "Retry"
            if (status == "Completed") server.state.remoteCheckDone.add(person.id)
            Answer(mapOf("completeStatus" to status))
        }
    }

    companion object {
        /** The app's user at the back office (ServiceCall's token: its password is the name). */
        const val API_USER = "mobile"
        const val TURN_USER = "fups-turn"
        private const val TURN_KEY = "fups-turn-key"
    }
}
