/*
 * Converts CreateCardLimitResponse to and from a JSON object with six required keys. fromJson
 * stores each key in a nullable local as it appears, in any order. It builds the object only after
 * endObject, so a missing key fails only once the whole object has been read. toJson writes the
 * same six keys in a fixed order. The three delegate adapters are fetched from the Moshi instance
 * once, at construction, and reused on every call.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCardLimitResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCardLimitResponse>() {
  /**
   * selectName returns a name's index in this list, so the order here fixes the 0 to 5 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentCardCount", "maxCardCount",
      "remainingCardCount", "canCreateCard", "infoMessageTitle", "infoMessage")

  /**
   * One adapter serves all three Int properties; a JSON null read through it is caught by the
   * explicit checks in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentCardCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "canCreateCard")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "infoMessageTitle")

  override fun fromJson(reader: JsonReader): CreateCardLimitResponse {
    var currentCardCount: Int? = null
    var maxCardCount: Int? = null
    var remainingCardCount: Int? = null
    var canCreateCard: Boolean? = null
    var infoMessageTitle: String? = null
    var infoMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value throws at once, unlike an absent key; a repeated key simply
        // overwrites the earlier value.
        0 -> currentCardCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentCardCount", "currentCardCount", reader)
        1 -> maxCardCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxCardCount", "maxCardCount", reader)
        2 -> remainingCardCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("remainingCardCount", "remainingCardCount", reader)
        3 -> canCreateCard = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canCreateCard", "canCreateCard", reader)
        4 -> infoMessageTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("infoMessageTitle", "infoMessageTitle", reader)
        5 -> infoMessage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("infoMessage", "infoMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six locals still null here never appeared, and missingProperty reports it by
    // name.
    return CreateCardLimitResponse(
        currentCardCount = currentCardCount ?: throw
        Util.missingProperty("currentCardCount", "currentCardCount", reader),
        maxCardCount = maxCardCount ?: throw
        Util.missingProperty("maxCardCount", "maxCardCount", reader),
        remainingCardCount = remainingCardCount ?: throw
        Util.missingProperty("remainingCardCount", "remainingCardCount", reader),
        canCreateCard = canCreateCard ?: throw
        Util.missingProperty("canCreateCard", "canCreateCard", reader),
        infoMessageTitle = infoMessageTitle ?: throw
        Util.missingProperty("infoMessageTitle", "infoMessageTitle", reader),
        infoMessage = infoMessage ?: throw
        Util.missingProperty("infoMessage", "infoMessage", reader)
    )
  }

  /**
   * usagePercent is not written; the constructor recomputes it from the two counts when the JSON
   * is read back.
   */
  override fun toJson(writer: JsonWriter, value_: CreateCardLimitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentCardCount")
    intAdapter.toJson(writer, value_.currentCardCount)
    writer.name("maxCardCount")
    intAdapter.toJson(writer, value_.maxCardCount)
    writer.name("remainingCardCount")
    intAdapter.toJson(writer, value_.remainingCardCount)
    writer.name("canCreateCard")
    booleanAdapter.toJson(writer, value_.canCreateCard)
    writer.name("infoMessageTitle")
    stringAdapter.toJson(writer, value_.infoMessageTitle)
    writer.name("infoMessage")
    stringAdapter.toJson(writer, value_.infoMessage)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the resulting text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreateCardLimitResponse").append(')') }
}
