/*
 * The bank server's calls about the paired device, for the backend stand-in (BackendStandIn): the
 * PIN screen's "forget me" unpairs the device that sends it (A7); a login on the bank's web site
 * asks the person's paired device by push to approve it, and the device's answer approves it (A8).
 */
package stubs.backend

import stubs.backend.BackendStandIn.Companion.longOtp
import stubs.backend.BackendStandIn.Companion.randomDigits
import stubs.backend.BackendStandIn.Companion.randomHex

class DeviceCalls(private val server: BackendStandIn) {
    private val security = SecurityCalls(server)
    private val state = server.state

    /** A login on the web site waiting for the paired device's answer; [approved] stays null until it comes. */
    class WebLogin(val person: Person, val guid: String, val question: String, val expiry: java.time.LocalDateTime) {
        @Volatile var approved: Boolean? = null
    }

    fun register() = server.run {
        texts("ForgetMe" to "Not you? Forget this device")
        route("POST", "security/registration/forgetMe") { call ->
            security.pairedDevice(call).apply { ownerId = null; otpSecret = null; pairToken = null; pairDate = null }
            Answer(null)
        }
        texts(
            "MobileNotificationWebLoginTitle" to "Web login", "MobileNotificationWebLoginInfo" to "Someone is logging in to your account on the web. Is it you?",
            "WebLoginAuthenticateSuccessMessage" to "You approved the web login.", "notificationApprove" to "Approve", "notificationReject" to "Reject",
        )
        // The device's answer to the push: the one-time answer to its challenge, from the device's OTP secret.
        route("POST", "security/authentication/authenticateNotification") { call ->
            val device = security.pairedDevice(call)
            val login = synchronized(state) { state.pushLogins.lastOrNull { it.person.id == device.ownerId && it.approved == null } }
                ?: throw Refusal(400, "NotificationNotFoundMessage")
            if (login.expiry.isBefore(BackendState.now())) throw Refusal(400, "OtpExpiredErrorMessage")
            if (call.param("longOtp") != longOtp(device.otpSecret!!, device.pairToken!!, login.question)) throw Refusal(400, "OtpWrongErrorMessage")
            login.approved = true
            Answer(null)
        }
    }

    /**
     * The bank's web site: [phone] logs in there with [password], and the person's paired device
     * gets a push (kept in state.pushes, as the push service hands it over) asking to approve it.
     * Null when the password is wrong or none of the person's devices is paired.
     */
    fun webLogin(phone: String, password: String): WebLogin? = synchronized(state) {
        val person = state.persons.firstOrNull { it.phone == phone && it.password == password } ?: return null
        val device = state.devices.values.firstOrNull { it.isPaired && it.ownerId == person.id } ?: return null
        val login = WebLogin(person, randomHex(16), randomDigits(8), BackendState.now().plusSeconds(EXPIRY_SECONDS))
        state.pushLogins.add(login)
        state.pushes.add(device.installationId to mapOf(
            "NotificationTitle" to "Web login", "NotificationBody" to "Approve the login to your account on the web.",
            "NotificationGuid" to login.guid, "LongOTPQuestion" to login.question, "VerificationType" to "Authentication",
            "ExpiryInSeconds" to EXPIRY_SECONDS.toString(), "ExpiryTime" to login.expiry.format(SecurityCalls.DATE_TIME), // the bank's local time
        ))
        login
    }

    companion object {
        const val EXPIRY_SECONDS = 180L
    }
}
