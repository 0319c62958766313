/*
 * Converts an AuthenticateQRRequest to and from JSON with the keys password, authenticationId and
 * longOtp. Decoding starts both ids as empty strings, so missing keys fall back to them, while
 * password may be absent or null. The transient fields are never read, so a decoded request has
 * isBiometricLogin false and an empty loggedInToken.
 */
package com.cyvorix.fups.core.model.dto.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthenticateQRRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticateQRRequest>() {
  private val options: JsonReader.Options =
          JsonReader.Options.of("password", "authenticationId", "longOtp")

  private val passwordAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "password")

  /**
   * This String adapter also handles longOtp, since both fields are non-null strings.
   */
  private val authenticationIdAdapter: JsonAdapter<String> =
          moshi.adapter<String>(String::class.java, emptySet(), "authenticationId")

  override fun fromJson(reader: JsonReader): AuthenticateQRRequest {
    reader.beginObject()
    var password: String? = null
    // Starting from an empty string instead of null means a missing key never throws, so
    // {"password":"x"} decodes with both ids empty.
    var authenticationId: String? = ""
    var longOtp: String? = ""
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          password = passwordAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null value throws with the reader's path, so only a missing key yields the
          // empty default.
          authenticationId = authenticationIdAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("authenticationId", "authenticationId", reader)
        }
        2 -> {
          longOtp = authenticationIdAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("longOtp", "longOtp", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticateQRRequest(
            password = password,
            authenticationId = authenticationId ?: "",
            longOtp = longOtp ?: ""
    )
  }

  /**
   * Writes all three keys in a fixed order, and password goes through the nullable adapter so a
   * null password reaches the writer as null.
   */
  override fun toJson(writer: JsonWriter, value: AuthenticateQRRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    passwordAdapter.toJson(writer, value.password)
    writer.name("authenticationId")
    authenticationIdAdapter.toJson(writer, value.authenticationId)
    writer.name("longOtp")
    authenticationIdAdapter.toJson(writer, value.longOtp)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AuthenticateQRRequest").append(')') }
}
