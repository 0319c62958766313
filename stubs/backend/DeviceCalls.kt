/*
 * The bank server's calls about the paired device, for the backend stand-in (BackendStandIn): the
 * PIN screen's "forget me" unpairs the device that sends it; a login on the bank's web site
 * asks the person's paired device by push to approve it, and the device's answer approves it;
 * so do a 3-D Secure purchase with the person's card, an EFT sent on the web site and a caller the
 * call centre checks, each answered at its own call (a 3-D Secure purchase can also be declined).
 */
package stubs.backend

import stubs.backend.BackendStandIn.Companion.longOtp
import stubs.backend.BackendStandIn.Companion.randomDigits
import stubs.backend.BackendStandIn.Companion.randomHex

class DeviceCalls(private val server: BackendStandIn) {
    private val security = SecurityCalls(server)
    private val state = server.state

    /** A question of [type] (a web login, or another kind) waiting for the paired device's answer; [approved] stays null until it comes. */
    class WebLogin(val person: Person, val guid: String, val question: String, val expiry: java.time.LocalDateTime, val type: String = AUTHENTICATION) {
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
            "3dSecureMobileNotification" to "3-D Secure purchase", "MobileNotification3DSInfo" to "Approve this online purchase with your card.",
            "transactionName" to "Merchant", "transactionAmount" to "Amount", "NotificationTransactionCardInfo" to "Card",
            "ThreeDSecureValidationSuccessMessage" to "You approved the purchase.", "ThreeDSecureValidationCancelTitle" to "Purchase declined",
            "ThreeDSecureValidationCancelMessage" to "You declined the purchase; it is not paid.",
            "eftWithMobileNotificationHeader" to "Money transfer on the web", "eftWithMobileNotificationInfo" to "Approve the EFT you sent on the web site.",
            "WebTransactionAuthenticateSuccessMessage" to "You approved the money transfer.",
            "ivrMobileApprovementTitle" to "Call centre", "ivrMobileApprovementMessage" to "Approve that it is you calling the call centre.",
            "VerificationIvrAuthenticateSuccessMessage" to "You approved the call.",
        )
        // The device's answer to the push: the one-time answer to its challenge, from the device's OTP secret.
        route("POST", "security/authentication/authenticateNotification") { call -> answer(call, AUTHENTICATION, true) }
        route("POST", "notificationVerification/threeds") { call -> answer(call, THREE_D_SECURE, true) }
        route("POST", "notificationVerification/threedsDecline") { call -> answer(call, THREE_D_SECURE, false) }
        route("POST", "wallet/transfer/eft/eftNotification") { call -> answer(call, "Transaction", true) }
        route("POST", "security/authentication/authenticateCallCenterNotification") { call -> answer(call, "IvrCallCenterAuthentication", true) }
    }

    /**
     * The bank's web site: [phone] logs in there with [password], and the person's paired device
     * gets a push (kept in state.pushes, as the push service hands it over) asking to approve it.
     * Null when the password is wrong or none of the person's devices is paired.
     */
    fun webLogin(phone: String, password: String): WebLogin? = synchronized(state) {
        val person = state.persons.firstOrNull { it.phone == phone && it.password == password } ?: return null
        ask(person, AUTHENTICATION, "Web login", "Approve the login to your account on the web.")
    }

    /** A merchant's 3-D Secure page: the card [pan] pays [amount] (its wallet's currency) at [merchant]; its holder's device is asked. Null for an unknown card. */
    fun threeDSecure(pan: String, merchant: String, amount: java.math.BigDecimal): WebLogin? = synchronized(state) {
        val card = state.cards.firstOrNull { it.pan == pan } ?: return null
        val currency = state.currencyOf(state.wallets.first { it.id == card.walletId }.currency)["numeric"]
        ask(state.person, THREE_D_SECURE, "3-D Secure", "Approve your purchase at $merchant.", mapOf("MerchantName" to merchant,
            "MaskedCardNo" to card.pan.take(6) + "******" + card.last4, "PurchaseAmount" to amount.toPlainString(), "PurchaseCurrencyNumeric" to currency.toString()))
    }

    /** The web site: [phone] logs in with [password] and sends an EFT there, which the device approves. */
    fun webEft(phone: String, password: String): WebLogin? = synchronized(state) {
        val person = state.persons.firstOrNull { it.phone == phone && it.password == password } ?: return null
        ask(person, "Transaction", "Money transfer", "Approve the EFT you sent on the web.")
    }

    /** The call centre: a caller from [phone] says he is its member; the member's device is asked. */
    fun callCentre(phone: String): WebLogin? = synchronized(state) {
        ask(state.persons.firstOrNull { it.phone == phone } ?: return null, "IvrCallCenterAuthentication", "Call centre", "Approve that you are calling us.")
    }

    /** Pushes a question of [type] to [person]'s paired device (as the push service hands it over) and keeps it; null when none is paired. */
    private fun ask(person: Person, type: String, title: String, body: String, extra: Map<String, String> = emptyMap()): WebLogin? {
        val device = state.devices.values.firstOrNull { it.isPaired && it.ownerId == person.id } ?: return null
        val login = WebLogin(person, randomHex(16), randomDigits(8), BackendState.now().plusSeconds(EXPIRY_SECONDS), type)
        state.pushLogins.add(login)
        state.pushes.add(device.installationId to mapOf(
            "NotificationTitle" to title, "NotificationBody" to body,
            "NotificationGuid" to login.guid, "LongOTPQuestion" to login.question, "VerificationType" to type,
            "ExpiryInSeconds" to EXPIRY_SECONDS.toString(), "ExpiryTime" to login.expiry.format(SecurityCalls.DATE_TIME), // the bank's local time
        ) + extra)
        return login
    }

    /** The device's answer to its latest open question of [type]: it must hold the one-time answer to the question's challenge. */
    private fun answer(call: Call, type: String, approved: Boolean): Answer {
        val device = security.pairedDevice(call)
        val login = synchronized(state) { state.pushLogins.lastOrNull { it.person.id == device.ownerId && it.type == type && it.approved == null } }
            ?: throw Refusal(400, "NotificationNotFoundMessage")
        if (login.expiry.isBefore(BackendState.now())) throw Refusal(400, "OtpExpiredErrorMessage")
        if (call.param("longOtp") != longOtp(device.otpSecret!!, device.pairToken!!, login.question)) throw Refusal(400, "OtpWrongErrorMessage")
        login.approved = approved
        return Answer(null)
    }

    companion object {
        const val EXPIRY_SECONDS = 180L
        const val AUTHENTICATION = "Authentication"
        const val THREE_D_SECURE = "ThreeDSVerification"
    }
}
