package com.cyvorix.fups.core

import android.os.Build
import app.contacts.SecureTokenStore
import br.FormBody
import br.HttpUrl
import br.Interceptor
import br.Request
import com.cyvorix.fups.core.enums.CallType
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import lt.Invocation
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.UUID

class AuthInterceptor : Interceptor {

    /**
     * Requests with no Invocation tag or no ApiCall annotation are treated as AUTH calls.
     */
    private fun resolveCallType(request: Request): CallType {
        val invocation = request.tag(Invocation::class.java)
        val method     = invocation?.method()
        return method?.getAnnotation(ApiCall::class.java)?.callType ?: CallType.AUTH
    }

    private val deviceParams: Map<String, Any>
        get() = HashMap<String, Any>().apply {
            put("deviceInstallationId", SecureTokenStore.shared.getAppIdentifier())
            put("publicKey",            SecureTokenStore.shared.getPublicKeyPem())
            put("secret",               SecureTokenStore.shared.xSecretEncrypted)
        }

    @Throws(IOException::class)
    private fun readRequestBody(original: Request): String {
        // A request without a body yields "", as do form bodies, which intercept never reads.
        val body = original.body() ?: return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.O()
    }

    private fun getSignatureSecret(callType: CallType): String {
        return when (callType) {
            CallType.PUBLIC      -> SecureTokenStore.shared.publicSignatureSecret
            CallType.AUTH,
            CallType.DEVICE_PAIR -> SecureTokenStore.shared.getSignSecret()
        }
    }

    private fun currentTimestamp(): String {
        // Whole seconds since the epoch: 12_345_678 ms gives "12345".
        return (System.currentTimeMillis() / 1000).toString()
    }

    private fun getAuthToken(callType: CallType): String {
        return when (callType) {
            CallType.PUBLIC      -> SecureTokenStore.shared.publicToken
            CallType.AUTH        -> SecureTokenStore.shared.getBearerHeader()
            CallType.DEVICE_PAIR -> SecureTokenStore.shared.getPairedDeviceToken()
        }
    }

    private fun addDeviceParamsToForm(builder: FormBody.Builder) {
        val params = deviceParams
        for (entry in params.entries) {
            builder.a(entry.key, entry.value.toString())
        }
    }

    private fun addDeviceParamsToUrl(builder: HttpUrl.Builder) {
        val params = deviceParams
        for (entry in params.entries) {
            builder.b(entry.key, entry.value.toString())
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val callType       = resolveCallType(original)
        val signatureSecret = getSignatureSecret(callType)
        val authToken       = getAuthToken(callType)
        // Nonce and timestamp are generated once so the signature, payload hash and headers all
        // carry the same values.
        val timestamp       = currentTimestamp()
        val nonce           = generateNonce()
        val charset         = StandardCharsets.UTF_8

        val isFormBody = original.body() is FormBody
        // Form bodies are not read here, so their payload hash is computed over the digest of "".
        val rawBody    = if (!isFormBody) readRequestBody(original) else ""
        val security   = SecureTokenStore.shared
        val bodyDigest = security.sanitizeAlphanumeric(rawBody)

        // The signature covers the method, nonce, timestamp and this URI built from the original
        // request URL.
        val path        = original.url().newBuilder().o(null).build().uri()
        val signature         = security.encodeSignature(
            security.computeSignature(
                signatureSecret, authToken, nonce, timestamp,
                security.buildRequestSignature(original.method(), signatureSecret, nonce, timestamp, path, charset)
            )
        )
        val protectedPayload  = security.computeSignature(signatureSecret, authToken, nonce, timestamp, bodyDigest)

        val builder = original.newBuilder()
            .a("Accept",                    "*/*")
            .a("Nonce",                     nonce)
            .a("Timestamp",                 timestamp)
            .a("Signature",                 signature)
            .a("PayloadHash",               protectedPayload)
            .a("Cookie",                    "lang=" + AppSession.getInstance().getDeviceName())
            .a("ApplicationVersion",        CommonUtils.getApplicationVersion())
            .a("DeviceOperatingSystem",     DeviceUtils.getOperatingSystem().code)
            .a("DeviceOperatingSystemVersion", Build.VERSION.SDK_INT.toString())

        val contentType = original.body()?.contentType()
        if (contentType != null) {
            builder.a("Content-Type", contentType.toString())
        }

        // For PUBLIC calls the signature was already computed from the original URL and body
        // before device parameters are added below.
        when (callType) {
            CallType.PUBLIC -> {
                if (isFormBody) {
                    val form         = original.body() as FormBody
                    // The form is rebuilt in UTF-8, copying every original field in order before
                    // appending device parameters.
                    val newFormBody  = FormBody.Builder(charset)
                    for (i in 0 until form.size()) {
                        newFormBody.a(form.l(i), form.n(i))
                    }
                    addDeviceParamsToForm(newFormBody)
                    builder.k(newFormBody.build())
                } else if (original.method() == "GET") {
                    val urlBuilder = original.url().newBuilder()
                    addDeviceParamsToUrl(urlBuilder)
                    builder.url(urlBuilder.build())
                }
            }
            CallType.AUTH        -> builder.a("Authorization",           authToken)
            CallType.DEVICE_PAIR -> builder.a("DevicePairAuthorization", authToken)
        }

        return chain.proceed(builder.build())
    }

    private fun generateNonce(): String {
        // A UUID without its dashes: 32 hex characters per request.
        return UUID.randomUUID().toString().replace("-", "")
    }
}
