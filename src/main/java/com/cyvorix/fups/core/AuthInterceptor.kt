/*
 * Adds signing headers to each outgoing OkHttp request, plus authentication that depends on the
 * call type. The type comes from the ApiCall annotation on the Retrofit method and selects the
 * signature secret and token from SecureTokenStore. intercept builds a nonce and a seconds
 * timestamp, signs the method and path, and hashes the body. It then sets the common headers and
 * either attaches device parameters (PUBLIC) or an authorization header (AUTH, DEVICE_PAIR).
 */
package com.cyvorix.fups.core

import android.os.Build
import app.contacts.SecureTokenStore
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import com.cyvorix.fups.core.enums.CallType
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import retrofit2.Invocation
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.UUID

class AuthInterceptor : Interceptor {

    private fun resolveCallType(request: Request): CallType {
        // Requests without a Retrofit Invocation tag, or whose method lacks ApiCall, are treated
        // as AUTH.
        val invocation = request.tag(Invocation::class.java)
        val method     = invocation?.method()
        return method?.getAnnotation(ApiCall::class.java)?.callType ?: CallType.AUTH
    }

    private val deviceParams: Map<String, Any>
        get() = HashMap<String, Any>().apply {
            put("deviceInstallationId", SecureTokenStore.shared.appIdentifier)
            put("publicKey",            SecureTokenStore.shared.publicKeyPem)
            put("secret",               SecureTokenStore.shared.xSecretEncrypted)
        }

    @Throws(IOException::class)
    private fun readRequestBody(original: Request): String {
        // Returns an empty string when there is no body; otherwise writes the body into a buffer
        // and reads it as UTF-8.
        val body = original.body ?: return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    private fun getSignatureSecret(callType: CallType): String {
        return when (callType) {
            CallType.PUBLIC      -> SecureTokenStore.shared.publicSignatureSecret
            CallType.AUTH,
            CallType.DEVICE_PAIR -> SecureTokenStore.shared.signSecret
        }
    }

    private fun currentTimestamp(): String {
        // Unix time in whole seconds.
        return (System.currentTimeMillis() / 1000).toString()
    }

    private fun getAuthToken(callType: CallType): String {
        return when (callType) {
            CallType.PUBLIC      -> SecureTokenStore.shared.publicToken
            CallType.AUTH        -> SecureTokenStore.shared.bearerHeader
            CallType.DEVICE_PAIR -> SecureTokenStore.shared.pairedDeviceToken
        }
    }

    private fun addDeviceParamsToForm(builder: FormBody.Builder) {
        val params = deviceParams
        for (entry in params.entries) {
            // Each value is sent as its toString form.
            builder.add(entry.key, entry.value.toString())
        }
    }

    private fun addDeviceParamsToUrl(builder: HttpUrl.Builder) {
        val params = deviceParams
        for (entry in params.entries) {
            builder.addQueryParameter(entry.key, entry.value.toString())
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val callType       = resolveCallType(original)
        val signatureSecret = getSignatureSecret(callType)
        val authToken       = getAuthToken(callType)
        val timestamp       = currentTimestamp()
        val nonce           = generateNonce()
        val charset         = StandardCharsets.UTF_8

        val isFormBody = original.body is FormBody
        // Form bodies are not read, so their payload hash is computed over an empty string.
        val rawBody    = if (!isFormBody) readRequestBody(original) else ""
        val security   = SecureTokenStore.shared
        val bodyDigest = security.sanitizeAlphanumeric(rawBody)

        // The query is removed, so the signature covers the URL without its query string.
        val path        = original.url.newBuilder().query(null).build().toUri()
        // The method-and-path signature is combined with the secret, token, nonce and timestamp,
        // and the result is then signed with the private key.
        val signature         = security.signWithPrivateKey(
            security.computeSignatureExtended(
                signatureSecret, authToken, nonce, timestamp,
                security.buildRequestSignature(original.method, signatureSecret, nonce, timestamp, path, charset)
            )
        )
        // The same combination is applied to the sanitized body, without the private-key signing
        // step.
        val protectedPayload  = security.computeSignatureExtended(signatureSecret, authToken, nonce, timestamp, bodyDigest)

        // header() replaces any value of the same name already set on the request, including a
        // Cookie from the caller.
        val builder = original.newBuilder()
            .header("Accept",                    "*/*")
            .header("Nonce",                     nonce)
            .header("Timestamp",                 timestamp)
            .header("Signature",                 signature)
            .header("PayloadHash",               protectedPayload)
            .header("Cookie",                    "lang=" + AppSession.getInstance().deviceName)
            .header("ApplicationVersion",        CommonUtils.applicationVersion)
            .header("DeviceOperatingSystem",     DeviceUtils.operatingSystem.value)
            .header("DeviceOperatingSystemVersion", Build.VERSION.SDK_INT.toString())

        val contentType = original.body?.contentType()
        if (contentType != null) {
            builder.header("Content-Type", contentType.toString())
        }

        when (callType) {
            // PUBLIC form bodies are rebuilt with the device parameters appended and sent as POST.
            // PUBLIC GETs get them as query parameters, which the path signature leaves out. Other
            // PUBLIC methods pass through unchanged.
            CallType.PUBLIC -> {
                if (isFormBody) {
                    val form         = original.body as FormBody
                    val newFormBody  = FormBody.Builder(charset)
                    for (i in 0 until form.size) {
                        newFormBody.add(form.name(i), form.value(i))
                    }
                    addDeviceParamsToForm(newFormBody)
                    builder.post(newFormBody.build())
                } else if (original.method == "GET") {
                    val urlBuilder = original.url.newBuilder()
                    addDeviceParamsToUrl(urlBuilder)
                    builder.url(urlBuilder.build())
                }
            }
            // PUBLIC calls send no authorization header; their token enters only the signature and
            // payload hash.
            CallType.AUTH        -> builder.header("Authorization",           authToken)
            CallType.DEVICE_PAIR -> builder.header("DevicePairAuthorization", authToken)
        }

        return chain.proceed(builder.build())
    }

    private fun generateNonce(): String {
        // A random UUID without dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }
}
