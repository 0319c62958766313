/*
 * The identity-verification back office's second face, for IdVerifyBackOffice: the REST API that
 * the verification models call over Volley (com.torletor.idverify.models: AuthStore, VSession,
 * CustomerChip, CustomerFace; IDVerifyAPI's call records) under /sdk/, which the system property
 * idverify.sdk.url hands to the app (VSession.getBackendDomain). Sign-in with the face-matching
 * service's credentials gives the tokens; a verification session, the chip's data groups and the
 * call records are kept in memory; faces are matched by comparing the pictures the app sends (the
 * selfie against the ID card's face and the chip's), so a selfie that is not the card's person is
 * far and gets a low confidence.
 */
package stubs.idverify

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.roundToInt

class SdkCalls {

    private class Failure(val status: Int, message: String) : Exception(message)

    private val gson = Gson()

    /** The face-matching service's accounts: user name -> password. */
    val accounts = hashMapOf(AI_USER to AI_PASSWORD)

    /** Issued tokens (for sessions and call records) and access tokens (for chips and faces). */
    private val tokens = HashSet<String>()
    private val accessTokens = HashSet<String>()

    val sessions = LinkedHashMap<String, MutableMap<String, Any?>>()
    val chips = LinkedHashMap<String, Map<String, String>>()
    val faces = LinkedHashMap<String, Map<String, Any>>()
    val callRecords = LinkedHashMap<String, MutableMap<String, Any?>>()
    private var lastId = 0

    fun serve(exchange: HttpExchange) = exchange.use {
        val raw = it.requestBody.readBytes()
        val path = it.requestURI.path.removePrefix("/sdk/").trimEnd('/').split('/')
        val bearer = it.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val (status, answer) = try {
            200 to synchronized(this) {
                when (path[0]) {
                    "auth" -> signIn(json(raw))
                    "vsessions" -> { need(bearer, tokens); record(sessions, path, it.requestMethod, json(raw)) }
                    "callrecords" -> { need(bearer, tokens); record(callRecords, path, it.requestMethod, json(raw)) }
                    "customerchips" -> { need(bearer, accessTokens); chip(multipart(it, raw)) }
                    "faces" -> { need(bearer, accessTokens); face(multipart(it, raw)) }
                    else -> throw Failure(404, "No such call")
                }
            }
        } catch (e: Failure) {
            e.status to mapOf("message" to e.message)
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        it.sendResponseHeaders(status, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    private fun signIn(body: JsonObject): Map<String, Any?> {
        val user = body.get("username")?.asString
        if (user == null || accounts[user] != body.get("password")?.asString) throw Failure(401, "Wrong credentials")
        val token = UUID.randomUUID().toString()
        val access = UUID.randomUUID().toString()
        tokens.add(token)
        accessTokens.add(access)
        return mapOf("token" to token, "access_token" to access)
    }

    /* POST creates a record with the body's fields; PATCH on its id changes the fields given. */
    private fun record(into: MutableMap<String, MutableMap<String, Any?>>, path: List<String>, method: String, body: JsonObject): Map<String, Any?> {
        val fields = body.entrySet().associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
        if (method == "POST" && path.size == 1) {
            val id = (++lastId).toString()
            return HashMap<String, Any?>(fields).apply { put("id", id) }.also { into[id] = it }
        }
        val record = into[path.getOrNull(1)] ?: throw Failure(404, "No such record")
        if (method != "PATCH") throw Failure(405, method)
        fields["chip_id"]?.let { if (it !in chips) throw Failure(400, "No such chip") }
        fields["face_id"]?.let { if (it !in faces) throw Failure(400, "No such face") }
        record.putAll(fields)
        return record
    }

    /* The chip's data group 1 as the app read it, with the face of its data group 2. */
    private fun chip(parts: Map<String, ByteArray>): Map<String, Any?> {
        val fields = parts.filterKeys { it != "face" }.mapValues { String(it.value, Charsets.UTF_8) }
        if (fields["vsession_id"] !in sessions) throw Failure(400, "No such session")
        for (name in listOf("name", "surname", "identity_no", "document_no", "birthdate", "expiry_date")) {
            if (fields[name].isNullOrBlank()) throw Failure(400, "$name is missing")
        }
        parts["face"]?.let { picture(it, "face") }
        val id = (++lastId).toString()
        chips[id] = fields
        return mapOf("id" to id.toInt())
    }

    private fun face(parts: Map<String, ByteArray>): Map<String, Any?> {
        val selfie = picture(parts["selfie_face"] ?: throw Failure(400, "No selfie"), "selfie_face")
        val card = picture(parts["id_face"] ?: throw Failure(400, "No face of the card"), "id_face")
        val chip = parts["chip_face"]?.let { picture(it, "chip_face") }
        val eye = parts["eye_face"]?.let { picture(it, "eye_face") }
        val distance = distance(selfie, card)
        val chipDistance = chip?.let { distance(selfie, it) } ?: 1.0
        val eyeDistance = eye?.let { distance(it, card) } ?: 1.0
        val id = (++lastId).toString()
        val result = mapOf(
            "id" to id.toInt(), "distance" to distance, "confidence" to confidence(distance),
            "chip_distance" to chipDistance, "chip_confidence" to if (chip == null) 0 else confidence(chipDistance),
            "eye_distance" to eyeDistance, "eye_confidence" to if (eye == null) 0 else confidence(eyeDistance),
        )
        faces[id] = result
        return result + ("hash" to resultHash(result))
    }

    private fun need(bearer: String?, issued: Set<String>) {
        if (bearer == null || bearer !in issued) throw Failure(401, "No valid token")
    }

    private fun json(raw: ByteArray): JsonObject =
        runCatching { JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject()

    private fun picture(bytes: ByteArray, name: String): BufferedImage =
        runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() ?: throw Failure(400, "$name is not a picture")

    /* multipart/form-data: each part's name and its bytes. */
    private fun multipart(exchange: HttpExchange, raw: ByteArray): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.takeIf { it.isNotEmpty() } ?: throw Failure(400, "Not multipart")
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    companion object {
        /** The face-matching service's account that the app is given (DigitalOnBoarding parameters' aiUsername/aiPassword). */
        const val AI_USER = "fups-ai"
        const val AI_PASSWORD = "fups-ai-secret"

        /* Both pictures at 16 x 16 in grey: the mean difference of their pixels, 0 (the same) to 1. */
        fun distance(a: BufferedImage, b: BufferedImage): Double {
            val x = grey(a)
            val y = grey(b)
            return x.indices.sumOf { abs(x[it] - y[it]) } / (x.size * 255.0)
        }

        /* The answer's hash that the app checks: SHA-256 of the salt and the answer's figures, as CustomerFace writes them. */
        private fun resultHash(r: Map<String, Any>): String {
            fun f(key: String) = String.format(Locale.ENGLISH, "%.4f", r.getValue(key) as Double)
            val text = "${r["id"]}${f("distance")}${r["confidence"]}${f("chip_distance")}${r["chip_confidence"]}" +
                "${f("eye_distance")}${r["eye_confidence"]}${String.format(Locale.ENGLISH, "%.4f", 1.0)}"
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(HASH_SALT.toByteArray(Charsets.UTF_8))
            return digest.digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }

        private const val HASH_SALT = "HASH_SALT_PLACEHOLDER"

        fun confidence(distance: Double): Int = ((1 - distance) * 100).roundToInt().coerceIn(0, 100)

        private fun grey(image: BufferedImage): IntArray {
            val small = BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY)
            small.createGraphics().apply { drawImage(image, 0, 0, 16, 16, null); dispose() }
            return IntArray(256) { small.raster.getSample(it % 16, it / 16, 0) }
        }
    }
}
