/*
 * The bank server's security calls, for the backend stand-in (BackendStandIn): login with password
 * or PIN, the second factor (SMS code or the paired device's one-time answer), the soft-OTP device
 * pairing, the session (authenticated user, re-authentication, logout), last login events and the
 * server time.
 *
 * Sessions: LOGIN issues a bearer token ("Authorization" header) that only LOGIN2FA accepts; once
 * the second factor is given, the same token opens the AUTH calls until logout or until it has been
 * idle for longer than AuthenticationTimeout. DEVICE_PAIR calls carry the token given to a paired
 * device ("DevicePairAuthorization").
 */
package stubs.backend

import stubs.backend.BackendStandIn.Companion.decryptWithServerKey
import stubs.backend.BackendStandIn.Companion.encryptFor
import stubs.backend.BackendStandIn.Companion.longOtp
import stubs.backend.BackendStandIn.Companion.randomDigits
import stubs.backend.BackendStandIn.Companion.randomHex
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

class SecurityCalls(private val server: BackendStandIn) {
    private val state = server.state

    fun register() = server.run {
        route("POST", "security/authentication/login", ::login)
        route("POST", "security/authentication/authenticateCustomerUser2FA", ::login2fa)
        route("GET", "security/authentication/getAuthenticatedUser") { Answer(authenticatedUser(activeSession(it).person)) }
        route("GET", "security/authentication/reAuthenticate") { Answer(authenticatedUser(activeSession(it).person)) }
        route("GET", "security/authentication/logout") { call -> state.sessions.remove(activeSession(call).token); Answer(null) }
        route("POST", "security/registration/softOtpRegister", ::softOtpRegister)
        route("POST", "security/registration/verifySoftOtpRegister", ::verifySoftOtpRegister)
        route("GET", "security/authentication/getLastLoginEvents", ::lastLoginEvents)
        route("POST", "parameter/getServerTime") { call ->
            pairedDevice(call)
            Answer(mapOf("serverTimeUTC" to LocalDateTime.now(ZoneOffset.UTC).format(DATE_TIME)))
        }
    }

    /** The session of an AUTH call; a missing, unfinished, idle or ended one is refused with 401. */
    fun activeSession(call: Call): Session {
        val session = bearerSession(call)?.takeIf { it.step == SessionStep.ACTIVE }
            ?: throw Refusal(401, "SessionExpiredMessage")
        val timeout = ParameterCalls.SYSTEM_SETTINGS.getValue("AuthenticationTimeout").toLong()
        if (session.lastSeen.plusSeconds(timeout).isBefore(BackendState.now())) {
            state.sessions.remove(session.token)
            throw Refusal(401, "SessionExpiredMessage")
        }
        session.lastSeen = BackendState.now()
        return session
    }

    /** The paired device of a DEVICE_PAIR call; an unknown token is refused with 401. */
    fun pairedDevice(call: Call): Device {
        val token = call.header("DevicePairAuthorization")
        return state.devices.values.firstOrNull { it.isPaired && it.pairToken != null && it.pairToken == token }
            ?: throw Refusal(401, "DeviceNotPairedMessage")
    }

    private fun bearerSession(call: Call): Session? =
        call.header("Authorization")?.removePrefix("Bearer ")?.let { state.sessions[it] }

    /**
     * PUBLIC call. The password (or, on the person's paired device, the PIN) comes encrypted with
     * the server's key. A password login gets an SMS code; a PIN login gets a challenge
     * (LongOTPQuestion) that the paired device answers with its OTP secret.
     */
    private fun login(call: Call): Answer {
        val installationId = call.param("deviceInstallationId") ?: throw Refusal(400, "DeviceInformationMissingMessage")
        val device = state.devices.getOrPut(installationId) { Device(installationId, state.newId()) }
        device.name = call.param("deviceName") ?: call.param("deviceModel") ?: device.name
        device.manufacturer = call.param("deviceManufacturer") ?: device.manufacturer
        device.model = call.param("deviceModel") ?: device.model
        device.operatingSystem = call.param("deviceOperatingSystem") ?: device.operatingSystem
        device.operatingSystemVersion = call.param("deviceOperatingSystemVersion") ?: device.operatingSystemVersion
        device.applicationVersion = call.param("applicationVersion") ?: device.applicationVersion
        device.lastLoginIp = call.param("deviceIpAddress") ?: device.lastLoginIp
        BackendStandIn.readDeviceKey(call.param("publicKey"))?.let { device.publicKey = it }

        val principal = call.param("principalValue").orEmpty().filter(Char::isDigit)
        val person = state.persons.firstOrNull { it.phone == principal || it.id.toString() == principal }
            ?: throw Refusal(401, "LoginWrongUserInfoErrorMessage")
        val secret = call.param("password")?.let { decryptWithServerKey(it) }
        val byPin = device.isPaired && person.id == device.ownerId && secret == person.pin
        if (secret != person.password && !byPin) {
            state.loginEvents.add(LoginEvent(device.name, BackendState.now(), false))
            throw Refusal(401, "LoginWrongUserInfoErrorMessage")
        }

        val session = Session(randomHex(32), person, device, if (byPin) SessionStep.LONG_OTP else SessionStep.SMS_OTP)
        state.sessions[session.token] = session
        val headers = linkedMapOf(
            "Authorization" to "Bearer ${session.token}",
            "PayloadPublicKey" to Base64.getEncoder().encodeToString(BackendStandIn.serverPublicKey.encoded),
        )
        device.publicKey?.let { headers["SignatureSecret"] = encryptFor(it, randomHex(64)) }
        lastEvent(false)?.let { headers["LastFailEvent"] = it.time.format(DATE_TIME) }
        lastEvent(true)?.let { headers["LastSuccessEvent"] = it.time.format(DATE_TIME) }
        if (byPin) {
            session.code = randomDigits(8)
            headers["LongOTPQuestion"] = session.code
        } else {
            session.code = randomDigits(6)
            session.codeExpiry = BackendState.now().plusSeconds(OTP_SECONDS)
            server.sendSms(person.phone, session.code, "Your login code is ${session.code}. It is valid for $OTP_SECONDS seconds.")
            headers["SmsOTPRequired"] = "true"
            headers["LastOTPExpiryInSeconds"] = OTP_SECONDS.toString()
            headers["MaskedPhoneNumber"] = "+" + person.phone.take(5) + "*".repeat(person.phone.length - 7) + person.phone.takeLast(2)
        }
        return Answer(null, headers)
    }

    /** The second factor: the SMS code, or the answer of the paired device to the challenge. */
    private fun login2fa(call: Call): Answer {
        val session = bearerSession(call)?.takeIf { it.step != SessionStep.ACTIVE }
            ?: throw Refusal(401, "SessionExpiredMessage")
        val accepted = when (session.step) {
            SessionStep.SMS_OTP -> {
                if (session.codeExpiry.isBefore(BackendState.now())) throw Refusal(400, "OtpExpiredErrorMessage")
                call.param("smsOtp") == session.code
            }
            else -> call.param("longOtp") == longOtp(session.device.otpSecret!!, session.token, session.code)
        }
        if (!accepted) {
            state.loginEvents.add(LoginEvent(session.device.name, BackendState.now(), false))
            throw Refusal(400, "OtpWrongErrorMessage")
        }
        session.step = SessionStep.ACTIVE
        session.lastSeen = BackendState.now()
        session.device.lastLoginDate = session.lastSeen
        state.loginEvents.add(LoginEvent(session.device.name, session.lastSeen, true))
        return Answer(null)
    }

    /** Gives the device a new OTP secret (encrypted with its key) and a challenge to answer with it. */
    private fun softOtpRegister(call: Call): Answer {
        val session = activeSession(call)
        val key = session.device.publicKey ?: throw Refusal(400, "DeviceKeyMissingMessage")
        session.newOtpSecret = randomHex(32)
        session.registerQuestion = randomDigits(8)
        return Answer(null, mapOf("OcraSecret" to encryptFor(key, session.newOtpSecret!!), "LongOTPQuestion" to session.registerQuestion!!))
    }

    /** A right answer pairs the device with the person; the answer lists the person's paired devices. */
    private fun verifySoftOtpRegister(call: Call): Answer {
        val session = activeSession(call)
        val secret = session.newOtpSecret ?: throw Refusal(400, "OtpRegisterNotStartedMessage")
        if (call.param("longOtp") != longOtp(secret, session.token, session.registerQuestion!!)) throw Refusal(400, "OtpWrongErrorMessage")
        val device = session.device
        device.otpSecret = secret
        device.pairToken = randomHex(32)
        ChatCalls.account(state, session.person.id, device.pairToken!!)
        device.pairDate = BackendState.now()
        device.ownerId = session.person.id
        session.newOtpSecret = null
        val list = state.devices.values.filter { it.isPaired && it.ownerId == session.person.id }.map { pairedDeviceJson(it) }
        return Answer(list, mapOf("DevicePairAuthorization" to device.pairToken!!))
    }

    /** The failed logins since the last successful one, and that one. */
    private fun lastLoginEvents(call: Call): Answer {
        pairedDevice(call)
        val lastSuccess = lastEvent(true)
        val fails = state.loginEvents.drop(state.loginEvents.indexOf(lastSuccess) + 1).takeLast(5).reversed()
        fun json(event: LoginEvent) = mapOf("deviceName" to event.deviceName, "eventDateTime" to event.time.format(DATE_TIME))
        return Answer(mapOf("lastFailEventList" to fails.map(::json), "lastSuccessEvent" to lastSuccess?.let(::json)))
    }

    private fun lastEvent(success: Boolean) = state.loginEvents.lastOrNull { it.success == success }

    private fun pairedDeviceJson(device: Device) = mapOf(
        "applicationVersion" to device.applicationVersion, "deviceName" to device.name,
        "deviceOperatingSystem" to device.operatingSystem?.let { mapOf("key" to it, "value" to it, "resourceValue" to it) },
        "deviceOperatingSystemVersion" to device.operatingSystemVersion,
        "devicePairDate" to device.pairDate?.format(DATE_TIME), "lastLoginDate" to device.lastLoginDate?.format(DATE_TIME),
        "lastLoginIpAddress" to device.lastLoginIp, "registerId" to device.registerId,
        "deviceInstallationId" to device.installationId, "deviceManufacturer" to device.manufacturer, "deviceModel" to device.model,
    )

    private fun authenticatedUser(person: Person) = mapOf(
        "principalValue" to person.phone, "username" to person.id.toString(), "email" to person.email, "fullPhoneNumber" to "+" + person.phone,
        "person" to mapOf(
            "id" to person.id, "name" to person.name, "surname" to person.surname, "callName" to person.callName,
            "birthDate" to person.birthDate, "nationality" to person.nationality, "nationalId" to person.nationalId,
            "oratoryId" to ParameterCalls.SYSTEM_SETTINGS.getValue("SystemOratoryId").toInt(),
            "isAdvertisementNotificationGroupEnabled" to (state.personSettings["AdvertisementNotification"] != "false"),
            "isEmailNotificationEnabled" to (state.personSettings["EmailNotification"] != "false"),
            "isFinancialTransactionNotificationGroupEnabled" to (state.personSettings["FinancialTransactionNotification"] != "false"),
            "isMobileNotificationEnabled" to (state.personSettings["MobileNotification"] != "false"),
            "isSmsNotificationEnabled" to (state.personSettings["SmsNotification"] != "false"),
        ),
        "customer" to mapOf("id" to person.customerId, "kycLevel" to person.kycLevel, "kycLevelDesc" to person.kycLevelDesc, "type" to "Individual"),
    )

    companion object {
        const val OTP_SECONDS = 180L
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
