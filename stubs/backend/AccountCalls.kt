/*
 * The backend stand-in's calls and texts for the person's account (password reset, phone
 * number change: the registration's phone calls, on a logged-in session; the notification
 * inbox and its preferences): see BackendStandIn.
 */
package stubs.backend

import java.time.LocalDateTime

/**
 * Adds the account texts and routes to the server. The notification-setting calls edit the
 * logged-in person's settings map in place. The two registration phone paths are re-routed: a
 * caller with an active session changes his own account's number, and any other caller reaches the
 * handler that handlerOf gave for that path. A change takes two calls: changePhone sends an SMS
 * code and keeps the new number in phoneChanges under the session token, and verifyPhone writes it
 * to the person once the code matches.
 */
class AccountCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** Per session, the new phone number waiting for its SMS code, the code and its expiry. */
    private val phoneChanges = HashMap<String, Triple<String, String, LocalDateTime>>()

    fun register() = server.run {
        texts(
            "PasswordResetSubLabel" to "Enter the mobile number of your account.", "NewPasswordInfoStep" to "Check one of your cards to set a new password.",
            "LastFourDigitCardNumbers" to "Card number (last four digits)", "SecurityCode" to "Security code", "cardPin" to "Card PIN",
            "GoWithoutCard" to "Go on without a card", "CardInformationWrongMessage" to "The card details are wrong.",
            "EnterTheCodeOnYourPhone" to "Enter the code sent to #.", "verificationCodeToYourPhone" to "Enter the code sent to #.",
            "RegisterUserPhoneNumberVerificationMessage" to "Enter the code sent to #.",
            "EnterTheCodeOnYourEmail" to "Enter the code sent to your e-mail.", "CheckJunkFolderWarning" to "No e-mail? Look in the junk folder.",
            "RegisterEmailConfirmationTitle" to "Confirm your e-mail",
            "PasswordPlaceHolder" to "New password", "PasswordAgainPlaceHolder" to "New password again",
            "profileInformationsTitle" to "Personal information", "phoneNumberSubTitle" to "Phone number", "eMailAddressSubTitle" to "E-mail address",
            "notificationInfoTitle" to "Notifications #", "waitingApproveTitle" to "Waiting for you #",
            "EmptyNotificationMessage" to "You have no notifications.", "EmptyActionNotificationMessage" to "Nothing waits for your approval.", "NotificationDelete" to "Delete",
            "notificationSettingsHeader" to "Notification settings", "notificaitonChannelTitle" to "Notify me by",
            "notifyWithSms" to "SMS", "notifyWithEmail" to "E-mail", "defineEmailAddress" to "Add an e-mail address", "notifyWithMobileDevice" to "This phone",
            "notificationPermissionTitle" to "Notify me about", "financialNotifications" to "Money movements", "campaignNotifications" to "Campaigns",
        )
        route("GET", "crm/getPersonNotificationSettings") { call -> Answer(state.notificationSettingsOf(security.activeSession(call).person)) }
        // Both paths share one handler, so either one accepts channel and group keys alike.
        for (path in listOf("crm/changeNotificationChannelSettings", "crm/changeNotificationGroupSettings")) route("POST", path) { call ->
            val settings = state.notificationSettingsOf(security.activeSession(call).person)
            // Only keys the person's settings already hold and Boolean values are taken; any other
            // key or value is dropped without a refusal, so a body of one known key set to "yes"
            // changes nothing.
            call.json.orEmpty().forEach { (key, value) -> if (key in settings && value is Boolean) settings[key] = value }
            Answer(null)
        }
        // Outside a registration, the same two calls change the logged-in person's number.
        val save = handlerOf("security/registration/savePersonPhoneNumber")
        route("POST", "security/registration/savePersonPhoneNumber") { call -> if (loggedIn(call)) changePhone(call) else save(call) }
        val verify = handlerOf("security/registration/verifyPhoneNumber")
        route("POST", "security/registration/verifyPhoneNumber") { call -> if (loggedIn(call)) verifyPhone(call) else verify(call) }
    }

    /**
     * A missing header, an unknown token or a session still in another step, such as a
     * registration, all give false.
     */
    private fun loggedIn(call: Call) =
        call.header("Authorization")?.removePrefix("Bearer ")?.let { state.sessions[it] }?.step == SessionStep.ACTIVE

    private fun changePhone(call: Call): Answer {
        val session = security.activeSession(call)
        // Missing parts count as empty and only the length is checked: "90", "532" and "1234567"
        // give "905321234567", twelve characters, which passes.
        val phone = listOf("countryCode", "areaCode", "phoneNumber").joinToString("") { call.param(it).orEmpty() }
        if (phone.length < 10) throw Refusal(400, "PhoneNumberFormatError")
        if (state.persons.any { it.phone == phone }) throw Refusal(400, "PhoneNumberAlreadyRegisteredMessage")
        val code = BackendStandIn.randomDigits(6)
        // A second request replaces the pending number and code, so only the latest SMS code
        // verifies.
        phoneChanges[session.token] = Triple(phone, code, BackendState.now().plusSeconds(SecurityCalls.OTP_SECONDS))
        server.sendSms(phone, code, "Your verification code is $code. It is valid for ${SecurityCalls.OTP_SECONDS} seconds.")
        return Answer(null, mapOf("SmsOTPRequired" to "true", "LastOTPExpiryInSeconds" to SecurityCalls.OTP_SECONDS.toString()))
    }

    private fun verifyPhone(call: Call): Answer {
        val session = security.activeSession(call)
        // With no pending change the caller gets the same refusal as for a wrong code.
        val (phone, code, expiry) = phoneChanges[session.token] ?: throw Refusal(400, "OtpWrongErrorMessage")
        // A wrong or expired code leaves the pending change in place; only a match removes it,
        // before the new number is written.
        if (expiry.isBefore(BackendState.now())) throw Refusal(400, "OtpExpiredErrorMessage")
        if (call.param("smsOtp") != code) throw Refusal(400, "OtpWrongErrorMessage")
        phoneChanges.remove(session.token)
        session.person.phone = phone
        return Answer(null)
    }
}
