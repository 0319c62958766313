/*
 * Converts DigitalOnBoardingParametersResponse to and from JSON with Moshi, using one String, one
 * Boolean and one Int adapter for the ten keys. fromJson scans the object once and records in mask
 * whether callWaitTimeoutInSeconds appeared. It then checks the nine required fields and builds
 * the instance in one of two ways. If that key was present, it calls the primary constructor. If
 * the key was absent, it calls the reflected default-arguments constructor so the class default
 * applies. toJson writes the masked password and key fields under their JSON names, never the
 * decrypted properties.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DigitalOnBoardingParametersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DigitalOnBoardingParametersResponse>() {
  /**
   * The order of keys here fixes the indices that selectName returns, and the when branches in
   * fromJson depend on them, so reordering this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aiUsername",
      "aiPassword", "apiServerUser", "turnServerKey", "turnServerUser", "enableMediaServer",
      "ocrTryCount", "nfcTryCount", "livenessTryCount", "callWaitTimeoutInSeconds")

  /**
   * One adapter is shared by all five String properties; booleanAdapter and intAdapter are
   * likewise shared by every property of their type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aiUsername")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableMediaServer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "ocrTryCount")

  @Volatile
  private var constructorRef:
      Constructor<DigitalOnBoardingParametersResponse>? = null

  override fun fromJson(reader: JsonReader): DigitalOnBoardingParametersResponse {
    var aiUsername: String? = null
    var aiPasswordMasked: String? = null
    var apiServerUser: String? = null
    var turnServerKeyMasked: String? = null
    var turnServerUser: String? = null
    var enableMediaServer: Boolean? = null
    var ocrTryCount: Int? = null
    var nfcTryCount: Int? = null
    var livenessTryCount: Int? = null
    // Starts at 0 rather than null so the !! in the direct call and slot 9 of the parameter array
    // hold an Int; when the key is absent, bit 9 of mask stays set and the constructor applies the
    // declared default of 600 instead of this 0.
    var callWaitTimeoutInSeconds: Int? = 0
    // -1 has every bit set, meaning use the default for every defaultable parameter; only bit 9,
    // for callWaitTimeoutInSeconds, is ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key that is not in options, which is skipped along with its value; a repeated
      // known key overwrites the earlier value, so the last one wins.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          aiUsername = this.stringAdapter.fromJson(reader)
          if (aiUsername == null) {
            // An explicit JSON null is rejected here while reading, whereas an absent key is only
            // reported after endObject.
            throw Util.unexpectedNull("aiUsername", "aiUsername", reader)
          }
        }
        1 -> {
          aiPasswordMasked = this.stringAdapter.fromJson(reader)
          if (aiPasswordMasked == null) {
            throw Util.unexpectedNull("aiPasswordMasked", "aiPassword", reader)
          }
        }
        2 -> {
          apiServerUser = this.stringAdapter.fromJson(reader)
          if (apiServerUser == null) {
            throw Util.unexpectedNull("apiServerUser", "apiServerUser", reader)
          }
        }
        3 -> {
          turnServerKeyMasked = this.stringAdapter.fromJson(reader)
          if (turnServerKeyMasked == null) {
            throw Util.unexpectedNull("turnServerKeyMasked", "turnServerKey", reader)
          }
        }
        4 -> {
          turnServerUser = this.stringAdapter.fromJson(reader)
          if (turnServerUser == null) {
            throw Util.unexpectedNull("turnServerUser", "turnServerUser", reader)
          }
        }
        5 -> {
          enableMediaServer = this.booleanAdapter.fromJson(reader)
          if (enableMediaServer == null) {
            throw Util.unexpectedNull("enableMediaServer", "enableMediaServer", reader)
          }
        }
        6 -> {
          ocrTryCount = this.intAdapter.fromJson(reader)
          if (ocrTryCount == null) {
            throw Util.unexpectedNull("ocrTryCount", "ocrTryCount", reader)
          }
        }
        7 -> {
          nfcTryCount = this.intAdapter.fromJson(reader)
          if (nfcTryCount == null) {
            throw Util.unexpectedNull("nfcTryCount", "nfcTryCount", reader)
          }
        }
        8 -> {
          livenessTryCount = this.intAdapter.fromJson(reader)
          if (livenessTryCount == null) {
            throw Util.unexpectedNull("livenessTryCount", "livenessTryCount", reader)
          }
        }
        9 -> {
          callWaitTimeoutInSeconds = this.intAdapter.fromJson(reader)
          if (callWaitTimeoutInSeconds == null) {
            throw Util.unexpectedNull("callWaitTimeoutInSeconds",
                "callWaitTimeoutInSeconds", reader)
          }
          // 0xfffffdff is -1 with bit 9 cleared, which tells the constructor to take
          // callWaitTimeoutInSeconds from the argument; for example, an object containing
          // "callWaitTimeoutInSeconds":30 ends with mask 0xfffffdff and a value of 30.
          mask = mask and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Every defaulted parameter was present, so the primary constructor can be used directly.
    if (mask == 0xfffffdff.toInt()) {
      // Required fields are checked in declaration order, so when several are absent the error
      // names the first of them.
      if (aiUsername == null) {
        throw Util.missingProperty("aiUsername", "aiUsername", reader)
      }
      if (aiPasswordMasked == null) {
        throw Util.missingProperty("aiPasswordMasked", "aiPassword", reader)
      }
      if (apiServerUser == null) {
        throw Util.missingProperty("apiServerUser", "apiServerUser", reader)
      }
      if (turnServerKeyMasked == null) {
        throw Util.missingProperty("turnServerKeyMasked", "turnServerKey", reader)
      }
      if (turnServerUser == null) {
        throw Util.missingProperty("turnServerUser", "turnServerUser", reader)
      }
      if (enableMediaServer == null) {
        throw Util.missingProperty("enableMediaServer", "enableMediaServer", reader)
      }
      if (ocrTryCount == null) {
        throw Util.missingProperty("ocrTryCount", "ocrTryCount", reader)
      }
      if (nfcTryCount == null) {
        throw Util.missingProperty("nfcTryCount", "nfcTryCount", reader)
      }
      if (livenessTryCount == null) {
        throw Util.missingProperty("livenessTryCount", "livenessTryCount", reader)
      }
      // Both construction paths run the class's property initializers, so each successful fromJson
      // calls decryptRsa on the masked password and the masked TURN key.
      return DigitalOnBoardingParametersResponse(aiUsername, aiPasswordMasked, apiServerUser,
          turnServerKeyMasked, turnServerUser, enableMediaServer, ocrTryCount, nfcTryCount,
          livenessTryCount, callWaitTimeoutInSeconds!!)
    } else {
      // The lookup matches the synthetic default-arguments constructor: the ten declared parameter
      // types, then an Int bit mask, then the marker type.
      val localConstructor: Constructor<DigitalOnBoardingParametersResponse>? =
          this.constructorRef
              ?: DigitalOnBoardingParametersResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply {
                  this@DigitalOnBoardingParametersResponseJsonAdapter.constructorRef = this
          }
      // Twelve slots: ten property values, the mask at index 10 and a null marker at index 11.
      val localParams: Array<Any?> = arrayOfNulls<Any?>(12)
      if (aiUsername == null) {
        throw Util.missingProperty("aiUsername", "aiUsername", reader)
      }
      localParams[0] = aiUsername
      if (aiPasswordMasked == null) {
        throw Util.missingProperty("aiPasswordMasked", "aiPassword", reader)
      }
      localParams[1] = aiPasswordMasked
      if (apiServerUser == null) {
        throw Util.missingProperty("apiServerUser", "apiServerUser", reader)
      }
      localParams[2] = apiServerUser
      if (turnServerKeyMasked == null) {
        throw Util.missingProperty("turnServerKeyMasked", "turnServerKey", reader)
      }
      localParams[3] = turnServerKeyMasked
      if (turnServerUser == null) {
        throw Util.missingProperty("turnServerUser", "turnServerUser", reader)
      }
      localParams[4] = turnServerUser
      if (enableMediaServer == null) {
        throw Util.missingProperty("enableMediaServer", "enableMediaServer", reader)
      }
      localParams[5] = enableMediaServer
      if (ocrTryCount == null) {
        throw Util.missingProperty("ocrTryCount", "ocrTryCount", reader)
      }
      localParams[6] = ocrTryCount
      if (nfcTryCount == null) {
        throw Util.missingProperty("nfcTryCount", "nfcTryCount", reader)
      }
      localParams[7] = nfcTryCount
      if (livenessTryCount == null) {
        throw Util.missingProperty("livenessTryCount", "livenessTryCount", reader)
      }
      localParams[8] = livenessTryCount
      localParams[9] = callWaitTimeoutInSeconds
      localParams[10] = mask
      localParams[11] = null
      return localConstructor!!.newInstance(*localParams)
    }
  }

  /**
   * Writes all ten keys in a fixed order, with the password and TURN key in their masked form; a
   * null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DigitalOnBoardingParametersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aiUsername")
    stringAdapter.toJson(writer, value_.aiUsername)
    writer.name("aiPassword")
    stringAdapter.toJson(writer, value_.aiPasswordMasked)
    writer.name("apiServerUser")
    stringAdapter.toJson(writer, value_.apiServerUser)
    writer.name("turnServerKey")
    stringAdapter.toJson(writer, value_.turnServerKeyMasked)
    writer.name("turnServerUser")
    stringAdapter.toJson(writer, value_.turnServerUser)
    writer.name("enableMediaServer")
    booleanAdapter.toJson(writer, value_.enableMediaServer)
    writer.name("ocrTryCount")
    intAdapter.toJson(writer, value_.ocrTryCount)
    writer.name("nfcTryCount")
    intAdapter.toJson(writer, value_.nfcTryCount)
    writer.name("livenessTryCount")
    intAdapter.toJson(writer, value_.livenessTryCount)
    writer.name("callWaitTimeoutInSeconds")
    intAdapter.toJson(writer, value_.callWaitTimeoutInSeconds)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 57 is the exact length: 21 characters of prefix, 35 of the class name and 1 for the
    // closing parenthesis.
    return buildString(57) {
        append("GeneratedJsonAdapter(").append("DigitalOnBoardingParametersResponse").append(')')

    }
  }
}
