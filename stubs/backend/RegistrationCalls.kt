/*
 * The bank server's registration and password calls, for the backend stand-in (BackendStandIn):
 * registering a person (name and e-mail, the e-mail code, the phone number and its SMS code, the
 * password), the forgotten-password reset (an SMS and then an e-mail code, or the card's last
 * digits, CVV and PIN) and the password change. An e-mail the server would send is printed on the
 * console like an SMS, and its code is kept in the same outbox under the e-mail address.
 *
 * A registration or a reset is a pending session: its bearer token ("Authorization") opens the
 * calls of its flow. Once a registration is complete, or a reset has set the new password, the
 * same token is an active session (SecurityCalls): the person is logged in.
 */
package stubs.backend

import stubs.backend.BackendStandIn.Companion.decryptWithServerKey
import stubs.backend.BackendStandIn.Companion.randomDigits
import stubs.backend.BackendStandIn.Companion.randomHex
import java.time.LocalDateTime
import java.util.Base64

class Pending(val token: String, val device: Device, val person: Person?) {
    var name = ""
    var surname = ""
    var email = ""
    var phone = ""
    var smsCode = ""
    var emailCode = ""
    var codeExpiry: LocalDateTime = LocalDateTime.MIN
    var emailVerified = false
    var phoneVerified = false
    /** A reset is verified by the SMS and e-mail codes or by the card. */
    var resetVerified = false
}

class RegistrationCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)
    private val pending = HashMap<String, Pending>()

    fun register() = server.run {
        texts(
            "RegisterTitle" to "Sign up", "RegisterResultMessage" to "You are signed up. Welcome!", "RegisterUserNameLastNameMessage" to "Tell us your name.",
            "NamePlaceHolder" to "Name", "LastNamePlaceHolder" to "Last name",
            "NameFieldError" to "Enter your name.", "LastNameFieldError" to "Enter your last name.",
            "CommercialPermissionText" to "Send me offers and news", "ConsentPermissionText" to "I agree to the processing of my data",
            "TermsAndConditionsTextWithTilde" to "I accept the ~terms and conditions~",
            "ConsentCheckedTextWithTilde" to "Read the ~consent text~", "Start" to "Start", "registerOr" to "or",
            "continueWithFacebookButton" to "Continue with Facebook", "continueWithGoogleButton" to "Continue with Google",
            "RegisterEmailTitle" to "Your e-mail", "RegisterUserEmailMessage" to "Hello #, what is your e-mail address?",
            "defineYourEMailAddress" to "E-mail address", "EmptyEmailErrorMessage" to "Enter a valid e-mail address.",
            "RegisterPhoneNumberTitle" to "Your phone", "RegisterUserPhoneMessage" to "What is your mobile phone number?",
            "RegisterPasswordTitle" to "Your password", "RegisterUserPasswordMessage" to "Choose a six-digit password.",
            "LoginPasswordPlaceHolder" to "New password",
        )
        route("POST", "security/registration/personRegistration", ::personRegistration)
        route("POST", "security/registration/verifyEmail") { call ->
            val registration = pendingOf(call)
            checkCode(call.param("emailOtp"), registration.emailCode, registration)
            registration.emailVerified = true
            Answer(null)
        }
        route("POST", "security/registration/savePersonPhoneNumber", ::savePhoneNumber)
        route("POST", "security/registration/verifyPhoneNumber") { call ->
            val registration = pendingOf(call)
            checkCode(call.param("smsOtp"), registration.smsCode, registration)
            registration.phoneVerified = true
            Answer(null)
        }
        route("POST", "security/registration/createPasswordAndCompleteRegistration", ::completeRegistration)
        route("POST", "security/password/forgotPassword", ::forgotPassword)
        route("POST", "security/password/forgotPasswordWithOtp") { call -> Answer(null, sendSmsCode(pendingOf(call))) }
        route("POST", "security/password/forgotPasswordVerifySmsOtp") { call ->
            val reset = pendingOf(call)
            checkCode(call.param("smsOtp"), reset.smsCode, reset)
            reset.emailCode = randomDigits(6)
            reset.codeExpiry = BackendState.now().plusSeconds(SecurityCalls.OTP_SECONDS)
            sendEmail(reset.email, reset.emailCode, "Your password reset code is ${reset.emailCode}.")
            Answer(null, mapOf("MaskedEmail" to reset.email.replace(Regex("(?<=.).(?=[^@]*@)"), "*"),
                "LastOTPExpiryInSeconds" to SecurityCalls.OTP_SECONDS.toString()))
        }
        route("POST", "security/password/forgotPasswordVerifyEmailOtp") { call ->
            val reset = pendingOf(call)
            checkCode(call.param("emailOtp"), reset.emailCode, reset)
            reset.resetVerified = true
            Answer(null)
        }
        route("POST", "security/password/forgotPasswordVerifyCard", ::verifyCard)
        route("POST", "security/password/changePassword", ::changePassword)
        route("POST", "security/password/changePasswordAuthorized") { call ->
            val person = security.activeSession(call).person
            if (decryptWithServerKey(call.param("password").orEmpty()) != person.password) throw Refusal(400, "OldPasswordWrongMessage")
            person.password = newPassword(call.param("newPassword"), person)
            Answer(null)
        }
    }

    /** PUBLIC call: opens a registration for a name and an e-mail address no person has yet. */
    private fun personRegistration(call: Call): Answer {
        val email = call.param("email")?.lowercase() ?: throw Refusal(400, "EmptyEmailErrorMessage")
        if (state.persons.any { it.email.equals(email, ignoreCase = true) }) throw Refusal(400, "EmailAlreadyRegisteredMessage")
        val registration = Pending(randomHex(32), device(call), null)
        registration.name = call.param("name") ?: throw Refusal(400, "NameFieldError")
        registration.surname = call.param("surname") ?: throw Refusal(400, "LastNameFieldError")
        registration.email = email
        pending[registration.token] = registration
        val headers = openingHeaders(registration)
        // An address given by a sign-in provider needs no code.
        if (call.param("oAuth2Provider") != null) {
            registration.emailVerified = true
            headers["EmailOTPRequired"] = "false"
        } else {
            registration.emailCode = randomDigits(6)
            registration.codeExpiry = BackendState.now().plusSeconds(SecurityCalls.OTP_SECONDS)
            sendEmail(email, registration.emailCode, "Your registration code is ${registration.emailCode}.")
            headers["EmailOTPRequired"] = "true"
            headers["LastOTPExpiryInSeconds"] = SecurityCalls.OTP_SECONDS.toString()
        }
        return Answer(null, headers)
    }

    private fun savePhoneNumber(call: Call): Answer {
        val registration = pendingOf(call)
        if (!registration.emailVerified) throw Refusal(400, "EmailNotVerifiedMessage")
        val phone = listOf("countryCode", "areaCode", "phoneNumber").joinToString("") { call.param(it).orEmpty() }
        if (phone.length < 10) throw Refusal(400, "PhoneNumberFormatError")
        if (state.persons.any { it.phone == phone }) throw Refusal(400, "PhoneNumberAlreadyRegisteredMessage")
        registration.phone = phone
        registration.phoneVerified = false
        return Answer(null, sendSmsCode(registration))
    }

    /** The password comes encrypted with the server's key; the person is created and logged in. */
    private fun completeRegistration(call: Call): Answer {
        val registration = pendingOf(call)
        if (!registration.emailVerified || !registration.phoneVerified) throw Refusal(400, "RegistrationNotCompletedMessage")
        val person = Person(
            id = state.newId(), phone = registration.phone, password = "", pin = "",
            name = registration.name, surname = registration.surname, callName = registration.name,
            email = registration.email, birthDate = "", nationality = "", nationalId = "",
            customerId = state.newId(), kycLevel = "0", kycLevelDesc = "Registered customer",
        )
        person.password = newPassword(call.param("password"), person)
        state.persons.add(person)
        logIn(registration, person)
        return Answer(null)
    }

    /** PUBLIC call: a reset for the person with this phone number; one with a card checks it first. */
    private fun forgotPassword(call: Call): Answer {
        val phone = call.param("principalValue").orEmpty().filter(Char::isDigit)
        val person = state.persons.firstOrNull { it.phone == phone } ?: throw Refusal(400, "LoginWrongUserInfoErrorMessage")
        val reset = Pending(randomHex(32), device(call), person)
        reset.phone = person.phone
        reset.email = person.email
        pending[reset.token] = reset
        val headers = openingHeaders(reset)
        // The wallets and cards of the stand-in are the seeded person's.
        val hasCard = person == state.person && state.cards.any { it.active }
        headers["HaveCard"] = hasCard.toString()
        if (!hasCard) headers.putAll(sendSmsCode(reset))
        return Answer(null, headers)
    }

    /**
     * The card's last digits must be those of one of the person's active cards. The stand-in's
     * cards keep no CVV or PIN: those must come encrypted and be three and four digits long.
     */
    private fun verifyCard(call: Call): Answer {
        val reset = pendingOf(call)
        val lastDigits = call.param("cardLastDigits").orEmpty()
        val cvv = decryptWithServerKey(call.param("cardCvv").orEmpty()).orEmpty()
        val pin = decryptWithServerKey(call.param("cardPin").orEmpty()).orEmpty()
        val known = reset.person == state.person && state.cards.any { it.active && lastDigits.length >= 4 && it.last4 == lastDigits.takeLast(4) && it.cvv2 == cvv && it.pin == pin }
        if (!known) throw Refusal(400, "CardInformationWrongMessage")
        reset.resetVerified = true
        return Answer(null)
    }

    /** After a verified reset (which then logs the person in) or on an active session. */
    private fun changePassword(call: Call): Answer {
        val token = call.header("Authorization")?.removePrefix("Bearer ")
        val reset = pending[token]
        if (reset?.person == null) {
            val person = security.activeSession(call).person
            person.password = newPassword(call.param("newPassword"), person)
            return Answer(null)
        }
        if (!reset.resetVerified) throw Refusal(400, "PasswordResetNotVerifiedMessage")
        val person = reset.person!!
        person.password = newPassword(call.param("newPassword"), person)
        logIn(reset, person)
        return Answer(null)
    }

    /** Six digits, not the current password. */
    private fun newPassword(encrypted: String?, person: Person): String {
        val password = decryptWithServerKey(encrypted.orEmpty()) ?: throw Refusal(400, "PasswordEncryptionErrorMessage")
        if (!password.matches(Regex("\\d{6}"))) throw Refusal(400, "PasswordMustBeConsistOfSixDigits")
        if (password == person.password) throw Refusal(400, "oldPasswordCanNotEqualNewPassword")
        return password
    }

    private fun logIn(flow: Pending, person: Person) {
        pending.remove(flow.token)
        val session = Session(flow.token, person, flow.device, SessionStep.ACTIVE)
        session.lastSeen = BackendState.now()
        state.sessions[session.token] = session
    }

    private fun pendingOf(call: Call): Pending =
        call.header("Authorization")?.removePrefix("Bearer ")?.let { pending[it] } ?: throw Refusal(401, "SessionExpiredMessage")

    private fun checkCode(given: String?, expected: String, flow: Pending) {
        if (flow.codeExpiry.isBefore(BackendState.now())) throw Refusal(400, "OtpExpiredErrorMessage")
        if (expected.isEmpty() || given != expected) throw Refusal(400, "OtpWrongErrorMessage")
    }

    private fun sendSmsCode(flow: Pending): Map<String, String> {
        flow.smsCode = randomDigits(6)
        flow.codeExpiry = BackendState.now().plusSeconds(SecurityCalls.OTP_SECONDS)
        server.sendSms(flow.phone, flow.smsCode, "Your verification code is ${flow.smsCode}. It is valid for ${SecurityCalls.OTP_SECONDS} seconds.")
        return mapOf("SmsOTPRequired" to "true", "LastOTPExpiryInSeconds" to SecurityCalls.OTP_SECONDS.toString())
    }

    private fun sendEmail(address: String, code: String, text: String) {
        state.smsOutbox[address] = code
        println("[backend stand-in] e-mail to $address: $text")
    }

    /**
     * The token of the flow, the server's key, which the app encrypts passwords with, and the
     * secret it signs its calls with (encrypted with the device's key).
     */
    private fun openingHeaders(flow: Pending): MutableMap<String, String> {
        val headers = linkedMapOf(
            "Authorization" to "Bearer ${flow.token}",
            "PayloadPublicKey" to Base64.getEncoder().encodeToString(BackendStandIn.serverPublicKey.encoded),
        )
        flow.device.publicKey?.let { headers["SignatureSecret"] = BackendStandIn.encryptFor(it, randomHex(64)) }
        return headers
    }

    /** The calling device, as a PUBLIC call's device fields name it. */
    private fun device(call: Call): Device {
        val installationId = call.param("deviceInstallationId") ?: throw Refusal(400, "DeviceInformationMissingMessage")
        val device = state.devices.getOrPut(installationId) { Device(installationId, state.newId()) }
        device.name = call.param("deviceName") ?: call.param("deviceModel") ?: device.name
        BackendStandIn.readDeviceKey(call.param("publicKey"))?.let { device.publicKey = it }
        return device
    }
}
