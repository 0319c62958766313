/*
 * Converts GetWalletActionsCountResponse to and from a one-key JSON object. fromJson notes in a
 * bitmask whether actionCount appeared and calls the plain constructor if it did. Otherwise it
 * calls a defaults constructor found by reflection and cached in constructorRef, so the declared
 * default of 0 applies. toJson always writes actionCount.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetWalletActionsCountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetWalletActionsCountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "actionCount")

  /**
   * Volatile makes a stored constructor visible to other threads; concurrent first calls may each
   * look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetWalletActionsCountResponse>? = null

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("GetWalletActionsCountResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetWalletActionsCountResponse {
    var mask0 = -1
    var actionCount: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws unexpectedNull because actionCount is a non-null Int, and only a
          // real number clears bit 0.
          actionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "actionCount", "actionCount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"actionCount":3} leaves mask0 at 0xfffffffe and builds directly with 3. An
    // empty object keeps mask0 at -1, so the defaults constructor ignores the local 0 and uses the
    // declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetWalletActionsCountResponse(
          actionCount = actionCount!!,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetWalletActionsCountResponse> = constructorRef ?:
          GetWalletActionsCountResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      return localConstructor.newInstance(
          actionCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetWalletActionsCountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionCount")
    intAdapter.toJson(writer, value_.actionCount)
    writer.endObject()
  }
}
