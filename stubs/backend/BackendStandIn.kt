/*
 * Stands in for the bank's mobile REST server (the production base URL ends in "/mobile/"), so
 * that the app's own stack (ServiceFactory -> Retrofit/OkHttp/Moshi -> FupsApi) has something to
 * talk to on this machine. It runs in-process on a free port of 127.0.0.1, keeps its state in
 * memory (BackendState) and answers each call from the request and that state. An SMS the server
 * would send is printed on the console: this class stands in for the SMS gateway as well.
 *
 * Wire form, as the app's ServiceRequestCall reads it: 200 with a JSON body (or an empty body for
 * the calls FupsApi declares as Void) and tokens in the response headers; an error is a non-2xx
 * status with the body {"errorMessage", "errorDetails", "traceId", "code"}, where errorMessage is
 * a localization key; 401 means a missing or spent session (or wrong credentials for login).
 */
package stubs.backend

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.Buffer
import java.io.BufferedInputStream
import java.io.InputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** One call as the server sees it: form or query fields in [params], a JSON body in [json]. */
class Call(
    val params: Map<String, String>,
    val json: Map<String, Any?>?,
    private val headers: Map<String, String>,
) {
    fun header(name: String): String? = headers[name.lowercase()]
    fun param(name: String): String? = params[name]?.takeIf { it.isNotEmpty() }
    fun long(name: String): Long? = param(name)?.toBigDecimalOrNull()?.toLong()
}

/** A 2xx answer: [body] null gives an empty body, a ByteArray is sent as a PNG image unless [headers] name its Content-Type. */
class Answer(val body: Any?, val headers: Map<String, String> = emptyMap())

/** The server's refusal, written in its error form. [key] is a localization key. */
class Refusal(val status: Int, val key: String, val details: String? = null) : Exception(key)

class BackendStandIn private constructor(val state: BackendState) {

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val workers = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
    private val routes = HashMap<String, Pair<String, (Call) -> Answer>>()

    /** Localization texts that an area's calls add to ParameterCalls.TEXTS (see [texts]). */
    val areaTexts = LinkedHashMap<String, String>()

    /** The live exchange rates' STOMP broker and publisher. */
    val rateFeed = RateFeed(this)

    val port: Int get() = server.localPort

    /** The value for the app's REST base URL setting. */
    val baseUrl: String get() = "http://127.0.0.1:$port/mobile/"

    init {
        SecurityCalls(this).register()
        ParameterCalls(this).register()
        WalletCalls(this).register()
        CardCalls(this).register()
        ApplyCardCalls(this).register()
        WalletOperationCalls(this).register()
        RegistrationCalls(this).register()
        PeopleCalls(this).register()
        TransferCalls(this).register()
        IbanCalls(this).register()
        ShareCalls(this).register()
        DeviceCalls(this).register()
        SplitPaymentCalls(this).register()
        CampaignCalls(this).register()
        ProfileCalls(this).register()
        TopUpCalls(this).register()
        AskAndEPinCalls(this).register()
        SubscriptionCalls(this).register()
        ExchangeCalls(this).register()
        BillCalls(this).register()
        TagCalls(this).register()
        TargetCalls(this).register()
        StandingOrderCalls(this).register()
        SpendingCalls(this).register()
        QrCalls(this).register()
        ChatCalls(this).register()
        ScreenTexts(this).register()
        WalletFunctionCalls(this).register()
        ExchangeRateCalls(this).register()
        AccountCalls(this).register()
        rateFeed.register()
        WalletSettingsCalls(this).register()
        AddressCalls(this).register()
        UpgradeCalls(this).register()
        LimitRequestCalls(this).register()
        VirtualCardLimitCalls(this).register()
        DigitalOnBoardingCalls(this).register()
    }

    /** Adds the texts of an area's screens to the LocalizationResources group. */
    fun texts(vararg pairs: Pair<String, String>) = areaTexts.putAll(pairs)

    fun route(method: String, path: String, handler: (Call) -> Answer) {
        routes[path] = method to handler
    }

    /** The handler another area registered for [path], for an area that serves a second case of the same call. */
    fun handlerOf(path: String): (Call) -> Answer = routes.getValue(path).second

    private fun accept() {
        while (!server.isClosed) {
            val socket = runCatching { server.accept() }.getOrNull() ?: continue
            workers.execute { runCatching { serve(socket) }.onFailure { it.printStackTrace() } }
        }
    }

    fun stop() {
        server.close()
        workers.shutdownNow()
    }

    /** The last code sent by SMS to [phone], as the SMS gateway stand-in printed it. */
    fun lastSmsCode(phone: String = state.person.phone): String? = synchronized(state) { state.smsOutbox[phone] }

    /** Prints an SMS the server sends; the code is also kept for [lastSmsCode]. */
    fun sendSms(phone: String, code: String, text: String) {
        state.smsOutbox[phone] = code
        println("[backend stand-in] SMS to +$phone: $text")
    }

    /*
     * A plain HTTP/1.1 exchange over one connection, closed after the answer. Header names go out
     * exactly as written (the app looks them up case-sensitively, e.g. "SignatureSecret").
     */
    private fun serve(socket: Socket): Unit = socket.use {
        val input = BufferedInputStream(socket.getInputStream())
        val requestLine = readLine(input) ?: return
        val (method, target) = requestLine.split(' ').let { it[0] to it.getOrElse(1) { "/" } }
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input)
            if (line.isNullOrEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val raw = String(input.readNBytes(length), Charsets.UTF_8)
        val uri = URI(target)
        val path = uri.rawPath.removePrefix("/").removePrefix("mobile/")
        val params = LinkedHashMap<String, String>()
        parseForm(uri.rawQuery, params)
        var json: Map<String, Any?>? = null
        if (headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")) parseForm(raw, params)
        else if (raw.isNotBlank()) json = runCatching { moshi.adapter(Any::class.java).fromJson(raw) as? Map<String, Any?> }.getOrNull()

        val (status, body, answerHeaders) = try {
            val (routeMethod, handler) = routes[path] ?: throw Refusal(404, "ServiceNotFound", path)
            if (routeMethod != method) throw Refusal(405, "MethodNotAllowed", method)
            // The app's texts (the prompt's too) come first; every other call meets a required update. A suggested one
            // rides on the unread notifications that the PIN screen asks for once a start and that no step waits for.
            val upgrade = if (path.startsWith("parameter/")) null else synchronized(state) { state.upgradeFor(headers["applicationversion"]) }
                ?.takeIf { it == "UpgradeAppForced" || path == "wallet/getUnreadMobileActionNotificationList" }
            val answer = if (upgrade == "UpgradeAppForced") Answer(null) else try {
                synchronized(state) { handler(Call(params, json, headers)) }
            } catch (e: RuntimeException) {
                throw Refusal(500, "GeneralErrorMessage", e.toString())
            }
            Triple(200, answer.body?.let { it as? ByteArray ?: toJson(it) }, answer.headers + listOfNotNull(upgrade).associateWith { "true" })
        } catch (refusal: Refusal) {
            val error = mapOf(
                "errorMessage" to refusal.key, "errorDetails" to refusal.details,
                "traceId" to UUID.randomUUID().toString().replace("-", "").take(16), "code" to refusal.status
            )
            Triple(refusal.status, toJson(error), emptyMap())
        }
        val bytes = body as? ByteArray ?: (body as String?)?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val head = StringBuilder("HTTP/1.1 $status ${REASONS[status] ?: "Error"}\r\n")
        answerHeaders.forEach { (name, value) -> head.append("$name: $value\r\n") }
        if (body != null && "Content-Type" !in answerHeaders) head.append("Content-Type: ${if (body is ByteArray) "image/png" else "application/json; charset=utf-8"}\r\n")
        head.append("Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n")
        socket.getOutputStream().apply { write(head.toString().toByteArray(Charsets.UTF_8)); write(bytes); flush() }
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().removeSuffix("\r")
            line.append(c.toChar())
        }
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        if (text.isNullOrEmpty()) return
        for (part in text.split('&')) {
            if (part.isEmpty()) continue
            val at = part.indexOf('=')
            val key = URLDecoder.decode(if (at < 0) part else part.substring(0, at), "UTF-8")
            into[key] = if (at < 0) "" else URLDecoder.decode(part.substring(at + 1), "UTF-8")
        }
    }

    companion object {
        private val moshi = Moshi.Builder().build()
        private val random = SecureRandom()
        private val REASONS = mapOf(200 to "OK", 400 to "Bad Request", 401 to "Unauthorized", 404 to "Not Found", 405 to "Method Not Allowed", 500 to "Internal Server Error")

        private val running = HashMap<String, BackendStandIn>()

        /** Starts a stand-in with fresh seeded state on a free port of 127.0.0.1. */
        @JvmStatic
        fun start(): BackendStandIn = BackendStandIn(BackendState()).also {
            it.workers.execute(it::accept)
            running[it.baseUrl] = it
            println("[backend stand-in] listening on ${it.baseUrl}")
        }

        /** The running stand-in at [baseUrl], if one was started there. */
        fun at(baseUrl: String?): BackendStandIn? = running[baseUrl]

        /**
         * One stand-in for all tests of a run, with the app's REST base URL setting pointed at it: the
         * app builds its REST client once, at the first call, so later stand-ins would not be reached.
         */
        val shared: BackendStandIn by lazy { start().also { System.setProperty("fups.api.url", it.baseUrl) } }

        fun toJson(value: Any): String {
            val buffer = Buffer()
            JsonWriter.of(buffer).use { write(it, value) }
            return buffer.readUtf8()
        }

        private fun write(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> writer.nullValue()
                is Map<*, *> -> {
                    writer.beginObject()
                    value.forEach { (k, v) -> if (v != null) { writer.name(k.toString()); write(writer, v) } }
                    writer.endObject()
                }
                is Iterable<*> -> { writer.beginArray(); value.forEach { write(writer, it) }; writer.endArray() }
                is Boolean -> writer.value(value)
                is BigDecimal -> writer.value(value.stripTrailingZeros().toPlainString().toBigDecimal())
                is Number -> writer.value(value)
                else -> writer.value(value.toString())
            }
        }

        fun randomHex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

        fun randomDigits(count: Int): String = (1..count).joinToString("") { random.nextInt(10).toString() }

        /*
         * The server's RSA key. Its public half is the app's bundled certificate (res/raw/certprod and
         * certdev, X.509 SubjectPublicKeyInfo): the app encrypts passwords and PINs with it before
         * login, and gets it again as PayloadPublicKey after login.
         */
        private val serverKey: RSAPrivateCrtKey = KeyFactory.getInstance("RSA").generatePrivate(
            PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_KEY))
        ) as RSAPrivateCrtKey

        val serverPublicKey: PublicKey =
            KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(serverKey.modulus, serverKey.publicExponent))

        /** Null when [base64] was not encrypted with the server's public key. */
        fun decryptWithServerKey(base64: String): String? = runCatching {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, serverKey) }
            String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), Charsets.UTF_8)
        }.getOrNull()

        /** The device's key from the PEM it sends as "publicKey"; null when it sends none. */
        fun readDeviceKey(pem: String?): PublicKey? = runCatching {
            val body = pem!!.replace(Regex("-----[A-Z ]+-----"), "").replace(Regex("\\s"), "")
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(body)))
        }.getOrNull()

        fun encryptFor(key: PublicKey, text: String): String {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
        }

        /**
         * The one-time answer the app computes for a challenge (SecureTokenStore.computeSignature):
         * HMAC-SHA512 keyed by the hex [secret] over the hex of the upper-cased [token], zero-padded
         * in front to 1024 digits, followed by the hex of the upper-cased [question], zero-padded
         * behind to 128 digits; written as lowercase hex.
         */
        fun longOtp(secret: String, token: String, question: String): String {
            fun hex(text: String) = text.uppercase().toByteArray().joinToString("") { "%02x".format(it) }
            val input = hex(token).padStart(1024, '0') + hex(question).padEnd(128, '0')
            val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(hexBytes(secret), "RAW")) }
            return mac.doFinal(hexBytes(input)).joinToString("") { "%02x".format(it) }
        }

        private fun hexBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        private const val SERVER_KEY =
            "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCiICl8QoqEyGh3bi1cpMw9StQ94IlXjz2qNfa1QCkMyPwC" +
            "fd//wUNmpJNdXKTnOO8/zrH8QB/R7jA8iaXWLn+V/PuJntQ3r9n6Mxv6huovyLGiKY7s2m87WOdtttnaRFPfrig0zy5/FwKU" +
            "BKEhQCpYin1YmrGqN1vKNxy3Qd6P7+rGNaoAVse3J+ut9ZxPa0NdyR9GO7RhEUJNHlSCxh5ivyIWkKs6xvNlBeV+XQ0hbc2y" +
            "T1ppH/+90O5m26eIm4UfgSzoPIM/PUu+QHQaSWi6FnX4vEJzS0sxoVTN6INGtCPb2v+rSSI2yP7oxfZbA1M/k7hyOSN3xqIK" +
            "jK2uCE8PAgMBAAECggEADEP5pNcrP/jM1ShGkfPn0xqbrGNrO0QbgAqdc8Cluma5kNNcGdnRvcIQDL1VvnveDIpDM0MuBRsL" +
            "ltuPv9X8Z2kLJgdtpRmOmLFlhFJ7r4oeokGZo2KyjUoLFuUBXf7TB6EB6rONStEqAUUeZEkZ9baN3XZf9ZxC5gK9uew8/c+j" +
            "0tu0NgVsDJB9Xt3tz+0bd5GXzjSFdUcPZx9ZHjH7GBXYQl9zinJnjWP/hZulzFTNC9MbpHDHVlJ8/eRFO1MxgwgoKeZxiYna" +
            "X1QsWWYyBAfMMb0TKTafWslkwypoVGhWlf0so5cz4qX7yi7sekKgBG3s8Vv3GBc69wm7N/As5QKBgQDXakK7FqHUkVVDMznl" +
            "YKgRNRtKfAFVhtE+Lj+qThUwJZrDgGnsu4ZUaSnaSHh40yoPPpZ5st8P4ziGcD+X1rUDbX3xOPxo5xPWWo0DP0UnYg5oyQH8" +
            "0+Dnbrc6yui67CalXacDox2nIZyIjeoF/kgD0O8r0vbNuL5hmyv0ZJXFSwKBgQDAq689egC1HwgBhICGxq7ZjtRuv++1+YVZ" +
            "OfsX06/OO3D9ouBZLuPbCKcvjdA7iMIwO92ZMvmMyu8dSt463OnqBfu8hUkHpVuAztW/7RpMQs/N1zmgoF1f+s97l9Y4GEql" +
            "8uC/Q7xK5FYqvWesLmmY0M6GK61T0wgPO68fT8K2zQKBgD+oaDXvdz1hAWhNcBOH38LOBdWaFa7Xm2gbtLa4QmyrADQ785GA" +
            "zS6OsU6PUgKqrGg6367xHBgO1rpr228chPuRVMF/TKAXgXY75iYKgX4k7QssM4kqd/EMd9tI8UOj27vMlDlv76hfN2nnPjwt" +
            "K8zs5nD18/dRW/luKKwdOWFHAoGAXddBEwBJN+5VR+fxcbNzliMq9IYnisptWHgVBBXmmtv4vJCIFOfxss0UIOVBdr21VyjR" +
            "VbyuLxToQawlcSYICCPB6KBCYab4WlRjZ4dkN6CS9f7N4p443Hacd+YMQGYUdZ9GN+IV46QzE74MsKAqbnPFIzRCx4ERe9nm" +
            "AaonfEECgYAeFEjwRfVdzh7yzglc7K/Qb55FQ74sVXXa8/iBoZUbCnCeLBmJM+LxDG2ELwdIz2G04VTEAMKeyEnd1Yu0i16g" +
            "j3jv4bY2jQL9uKFBcDI+BXZyrn7ltzCF7CW3BULXEGTuco/Chfa+x0QbvQWT680IPM+mAgTYcSuOzBgtwStdgA=="
    }
}
