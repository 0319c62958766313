/*
 * Stands in for the identity-verification back office that the remote identity check talks to
 * through io.swagger.client (AuthApi, VerifyApi; com.valrevia.evvotra.service.ServiceCall). It runs
 * in-process on a free port of 127.0.0.1; the system property idverify.api.url hands its address
 * to the app (ServiceApis). Its second API, for the verification models, is SdkCalls under /sdk/.
 * State is in memory: tokens, and per token the verification session of the person the app names,
 * with its room, log, document, chip and face, from which the session's result is decided.
 *
 * Wire form: JSON bodies POSTed to /api/Auth/Token and /api/Verify/<Call>; a verify call carries
 * "Authorization: bearer <token>" and {"Message": ..., "Signature": {"Hash", "Nonce", "Time"}},
 * the hash being the one com.valrevia.evvotra.helpers.RequestHelpers computes with the shared
 * request-signing key. A missing token, an unknown token or a wrong signature is a 401; a call the
 * back office refuses on its merits is a 200 with "IsSuccessful": false and the reason in "Result".
 */
package stubs.idverify

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class IdVerifyBackOffice private constructor() {

    /** One person's verification, opened by SessionAdd. */
    class Session(val person: JsonObject) {
        var status = "Ready"
        var roomId: String? = null
        val log = ArrayList<Pair<String, String?>>()
        var document: JsonObject? = null
        var chip: JsonObject? = null
        var face: JsonObject? = null
        var approvedByAgent = false
        val integrations = ArrayList<JsonObject>()
        val nfcExists: Boolean get() = person.bool("NFCExists")
    }

    private class Refused(val reason: String) : Exception(reason)
    private class Unauthorized(reason: String) : Exception(reason)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50)
    private val gson = Gson()

    /** The request-signing key the back office shares with the app (the production build's, SecureTokenStore.saltChars). */
    @Volatile var signKey = "PLACEHOLDER"

    /** Token -> client user name, and token -> that client's open session. */
    val tokens = HashMap<String, String>()
    val sessions = HashMap<String, Session>()
    private val nonces = HashSet<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** The REST API of the verification models, under /sdk/. */
    val sdk = SdkCalls()

    /** The video call's signalling, started with the back office. */
    lateinit var signalling: stubs.signalling.SignallingServer
        private set

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "idverify-back-office").apply { isDaemon = true } }
        server.createContext("/api/") { exchange -> runCatching { serve(exchange) }.onFailure { it.printStackTrace() } }
        server.createContext("/sdk/") { exchange -> runCatching { sdk.serve(exchange) }.onFailure { it.printStackTrace() } }
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        val body = runCatching { JsonParser.parseString(String(it.requestBody.readBytes(), Charsets.UTF_8)).asJsonObject }.getOrNull()
        val path = it.requestURI.path.removePrefix("/api/")
        val (status, answer) = try {
            if (it.requestMethod != "POST" || body == null) 400 to mapOf("Message" to "A JSON body is POSTed")
            else synchronized(this) { 200 to answer(path, body, it.requestHeaders.getFirst("Authorization")) }
        } catch (e: Unauthorized) {
            401 to mapOf("Message" to e.message)
        } catch (e: NoSuchElementException) {
            404 to mapOf("Message" to path)
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        it.sendResponseHeaders(status, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    private fun answer(path: String, body: JsonObject, authorization: String?): Map<String, Any?> {
        if (path == "Auth/Token") return token(body)
        val token = authorization?.takeIf { it.startsWith("bearer ", ignoreCase = true) }?.substring(7)
        if (token == null || token !in tokens) throw Unauthorized("No valid token")
        val message = body.get("Message")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw Unauthorized("No message")
        checkSignature(message, body.get("Signature")?.takeIf { it.isJsonObject }?.asJsonObject)
        return try {
            val data = verify(path.removePrefix("Verify/"), token, message, body)
            mapOf("IsSuccessful" to true, "ReferenceId" to UUID.randomUUID().toString()) + data
        } catch (e: Refused) {
            sessions[token]?.log?.add("REFUSED" to "$path: ${e.reason}")
            mapOf("IsSuccessful" to false, "Result" to mapOf("Message" to e.reason))
        }
    }

    /** A client signs in with its user name, which is also its password. */
    private fun token(body: JsonObject): Map<String, Any?> {
        val user = body.str("UserName")
        if (user.isNullOrBlank() || body.str("Password") != user) return mapOf("IsSuccessful" to false)
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return mapOf("IsSuccessful" to true, "Token" to token)
    }

    private fun verify(call: String, token: String, message: JsonObject, body: JsonObject): Map<String, Any?> {
        if (call == "SessionAdd") return openSession(token, message)
        if (call == "CallTypeList") return mapOf("Data" to CALL_TYPES.map { mapOf("Name" to it) })
        val session = sessions[token] ?: throw Refused("No session")
        if (session.status == "Closed" && call != "LogAdd") throw Refused("The session is closed")
        when (call) {
            "SessionClose" -> session.status = "Closed"
            "SessionRoom" -> {
                session.roomId = message.str("RoomId") ?: throw Refused("No room")
                session.status = "Started"
                return mapOf("Status" to session.status)
            }
            "LogAdd" -> session.log.add((message.str("Code") ?: throw Refused("No code")) to message.str("Message"))
            "IDDocAdd" -> session.document = document(session, message, body)
            "IDChipAdd" -> session.chip = chip(session, message, body)
            "FaceAdd" -> session.face = face(session, message, body)
            "IntegrationAdd" -> session.integrations.add(message)
            "ResultGet" -> return mapOf("Data" to mapOf("Result" to result(session)))
            else -> throw NoSuchElementException(call)
        }
        return emptyMap()
    }

    private fun openSession(token: String, message: JsonObject): Map<String, Any?> {
        for (field in listOf("IdentityNo", "Name", "Surname", "Type")) {
            if (message.str(field).isNullOrBlank()) throw Refused("$field is missing")
        }
        if (message.str("Type") !in CALL_TYPES) throw Refused("Unknown call type ${message.str("Type")}")
        sessions[token] = Session(message)
        return mapOf("Status" to "Ready")
    }

    /*
     * The identity card's pages and the face cut from it, with the fields read from them: each
     * image is one that its hash in the signed message names, and the fields are the person's.
     */
    private fun document(session: Session, message: JsonObject, body: JsonObject): JsonObject {
        for (page in listOf("Front", "Back", "Face")) image(body.str("${page}DocumentContent"), message.str("${page}DocumentContentHash"), page)
        body.str("HoloDocumentContent")?.let { image(it, message.str("HoloDocumentContentHash"), "Holo") }
        val data = message.obj("Data") ?: throw Refused("No document data")
        samePerson(session.person, data, "document")
        val expiry = date(data.str("ExpireDate")) ?: throw Refused("The document's expiry date is unreadable")
        if (expiry.isBefore(LocalDate.now())) throw Refused("The document expired on $expiry")
        if (date(data.str("BirthDate")) == null) throw Refused("The document's birth date is unreadable")
        if (data.str("DocumentNo").isNullOrBlank()) throw Refused("The document's number is missing")
        return data
    }

    /* The chip's data group 1 (and its face, if read) must be the document's, and its passive authentication must have passed. */
    private fun chip(session: Session, message: JsonObject, body: JsonObject): JsonObject {
        val document = session.document ?: throw Refused("The document comes before its chip")
        val data = message.obj("Data") ?: throw Refused("No chip data")
        body.str("FaceDocumentContent")?.let { image(it, message.str("FaceDocumentContentHash"), "Chip face") }
        if (!data.bool("PassiveAuthSucceeded")) throw Refused("The chip's passive authentication failed")
        samePerson(session.person, data, "chip")
        for (field in listOf("DocumentNo", "BirthDate", "ExpireDate")) {
            val onChip = if (field == "DocumentNo") data.str(field) else date(data.str(field))?.toString()
            val onCard = if (field == "DocumentNo") document.str(field) else date(document.str(field))?.toString()
            if (onChip == null || !onChip.equals(onCard, ignoreCase = true)) throw Refused("The chip's $field does not match the document")
        }
        return data
    }

    /* The selfie against the document's face, and the chip's when the chip had one: close enough and confident enough. */
    private fun face(session: Session, message: JsonObject, body: JsonObject): JsonObject {
        if (session.document == null) throw Refused("The document comes before the face")
        body.str("FaceDocumentContent")?.let { image(it, message.str("FaceDocumentContentHash"), "Selfie") }
        val data = message.obj("Data") ?: throw Refused("No face data")
        if (data.num("Distance") > MAX_DISTANCE || data.num("Confidence") < MIN_CONFIDENCE) throw Refused("The face is not the document's")
        if (session.chip != null && data.has("ChipDistance") && data.num("ChipDistance") > MAX_DISTANCE) throw Refused("The face is not the chip's")
        return data
    }

    /** The result of the session opened with [reference] (the bank's session key); null when there is none. */
    fun resultOf(reference: String): String? = synchronized(this) {
        sessions.values.lastOrNull { it.person.str("Reference") == reference }?.let { result(it) }
    }

    /** The agent's decision after the video call in [roomId]: he has seen the person and her document, and approves her session. */
    fun approveByAgent(roomId: String) = synchronized(this) { sessions.values.single { it.roomId == roomId }.approvedByAgent = true }

    private fun result(session: Session): String = when {
        session.approvedByAgent -> "Approved"
        session.document == null || session.face == null -> "Pending"
        session.nfcExists && session.chip == null -> "Pending"
        else -> "Approved"
    }

    private fun samePerson(person: JsonObject, data: JsonObject, what: String) {
        if (data.str("IdentityNo") != person.str("IdentityNo")) throw Refused("The $what's identity number is not the person's")
        for (field in listOf("Name", "Surname")) {
            if (fold(data.str(field)) != fold(person.str(field))) throw Refused("The $what's ${field.lowercase()} is not the person's")
        }
    }

    private fun image(content: String?, hash: String?, what: String) {
        val bytes = runCatching { Base64.getMimeDecoder().decode(content) }.getOrNull() ?: throw Refused("$what image is missing")
        if (hash != Base64.getEncoder().encodeToString(sha256(bytes))) throw Refused("$what image does not match its hash")
        if (ImageIO.read(ByteArrayInputStream(bytes)) == null) throw Refused("$what image is not a picture")
    }

    /* RequestHelpers' signature: HMAC over the sorted bytes of the payload's hash, the nonce and the key's salt. A nonce counts once. */
    private fun checkSignature(message: JsonElement, signature: JsonObject?) {
        val nonce = signature?.str("Nonce") ?: throw Unauthorized("No signature")
        val payloadHash = Base64.getEncoder().encodeToString(sha256(gson.toJson(message).toByteArray(Charsets.UTF_8)))
        val sorted = payloadHash.toByteArray(Charsets.UTF_8).map { it.toInt() and 0xff }.sorted()
        val salt = sha256(signKey.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        val text = sorted.joinToString("") { "%02x".format(it) }.uppercase() + nonce + salt
        val mac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(if (signKey.isEmpty()) ByteArray(1) else signKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        }
        if (signature.str("Hash") != Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray(Charsets.UTF_8)))) throw Unauthorized("Wrong signature")
        if (!nonces.add(nonce)) throw Unauthorized("Nonce used before")
    }

    fun stop() { server.stop(0); signalling.stop() }

    /** Points the app's settings (idverify.api.url, idverify.sdk.url, idverify.signalling.url) at this back office; each test sandbox has its own. */
    fun pointTheAppHere() {
        running = this
        System.setProperty("idverify.api.url", baseUrl)
        System.setProperty("idverify.sdk.url", "$baseUrl/sdk/")
        System.setProperty("idverify.signalling.url", signalling.url)
    }

    companion object {
        private val CALL_TYPES = listOf("NewCustomer", "ExistingCustomer")
        private const val MAX_DISTANCE = 0.5
        private const val MIN_CONFIDENCE = 50.0
        private val DATE_FORMATS = listOf("dd.MM.yyyy", "yyyy-MM-dd", "dd/MM/yyyy", "yyMMdd").map { DateTimeFormatter.ofPattern(it) }

        /** The back office started last: the one the app's setting points at. */
        @Volatile var running: IdVerifyBackOffice? = null
            private set

        /** Starts a back office on a free port and points the app's settings at it. */
        @JvmStatic
        fun start(): IdVerifyBackOffice = IdVerifyBackOffice().also {
            it.server.start()
            it.signalling = stubs.signalling.SignallingServer.start()
            it.pointTheAppHere()
            println("[idverify back office] listening on ${it.baseUrl}")
        }

        private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

        /* A name as the card's machine-readable lines write it: upper case in Latin letters (İ, Ş, Ç... as I, S, C). */
        private fun fold(text: String?) = text?.trim()?.uppercase(Locale.forLanguageTag("tr"))
            ?.let { java.text.Normalizer.normalize(it, java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "") }

        private fun date(text: String?): LocalDate? = text?.trim()?.let { value ->
            DATE_FORMATS.firstNotNullOfOrNull { runCatching { LocalDate.parse(value, it) }.getOrNull() }
        }

        private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
        private fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        private fun JsonObject.num(name: String): Double = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
        private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    }
}
