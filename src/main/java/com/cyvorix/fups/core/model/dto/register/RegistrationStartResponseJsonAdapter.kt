/*
 * Reads and writes RegistrationStartResponse as a JSON object for Moshi, mapping the secret
 * property to the secretKey key. Reading loops over the keys, keeps each known value in a local
 * and skips unknown ones. It calls the constructor only after the object is closed. Secret and
 * question must be present and non-null, while exceptionInfoResponse may be absent or null.
 * Writing emits all three keys every time.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationStartResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationStartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("secretKey", "question",
      "exceptionInfoResponse")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "secret")

  /**
   * This is a nullable adapter, so a JSON null here yields a null property instead of an error.
   */
  private val exceptionInfoResponseAdapter: JsonAdapter<ExceptionInfoResponse?> =
      moshi.adapter(ExceptionInfoResponse::class.java, emptySet(), "exceptionInfoResponse")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RegistrationStartResponse").append(')') }

  override fun fromJson(reader: JsonReader): RegistrationStartResponse {
    var secret: String? = null
    var question: String? = null
    var exceptionInfoResponse: ExceptionInfoResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A secretKey holding JSON null fails at once, and the error names both the property and
        // its JSON key.
        0 -> secret = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("secret", "secretKey", reader)
        1 -> question = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("question", "question", reader)
        2 -> exceptionInfoResponse = exceptionInfoResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values that are still null were never seen. For example, a body holding only
    // question throws missingProperty for secret, reported under the secretKey name.
    return RegistrationStartResponse(
        secret = secret ?: throw Util.missingProperty("secret", "secretKey", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        exceptionInfoResponse = exceptionInfoResponse
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationStartResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("secretKey")
    stringAdapter.toJson(writer, value.secret)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("exceptionInfoResponse")
    exceptionInfoResponseAdapter.toJson(writer, value.exceptionInfoResponse)
    writer.endObject()
  }
}
