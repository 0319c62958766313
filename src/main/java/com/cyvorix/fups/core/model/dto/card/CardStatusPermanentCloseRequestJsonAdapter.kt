/*
 * Converts CardStatusPermanentCloseRequest to and from JSON, handling the optional feedback field
 * through a bit mask. fromJson records which defaulted parameters appeared in the input. If all of
 * them appeared, it calls the primary constructor. If any was absent, it calls Kotlin's
 * default-arguments constructor, found by reflection and cached, so that the declared default
 * applies. toJson always writes all three fields.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardStatusPermanentCloseRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardStatusPermanentCloseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cardId",
      "cardStatusPermanentCloseReasonKey", "freeTextUserFeedback")

  private val cardIdAdapter: JsonAdapter<CardId> = moshi.adapter(CardId::class.java, emptySet(),
      "cardId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cardStatusPermanentCloseReasonKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "freeTextUserFeedback")

  /**
   * The constructor is looked up lazily and cached here. Concurrent first calls may each look it
   * up, but the results are equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<CardStatusPermanentCloseRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "CardStatusPermanentCloseRequest" + ")"

  override fun fromJson(reader: JsonReader): CardStatusPermanentCloseRequest {
    var cardId: CardId? = null
    var cardStatusPermanentCloseReasonKey: Int? = null
    var freeTextUserFeedback: String? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId",
            "cardId", reader)
        1 -> cardStatusPermanentCloseReasonKey = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardStatusPermanentCloseReasonKey",
            "cardStatusPermanentCloseReasonKey", reader)
        2 -> {
          freeTextUserFeedback = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("freeTextUserFeedback", "freeTextUserFeedback", reader)
          // Clearing bit 2 (value 4) marks the feedback as present, which turns -1 into
          // 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With feedback present, the mask equals 0xfffffffb and the primary constructor runs. The cast
    // cannot fail here because that branch stored a non-null value. Without feedback, the mask
    // stays -1 and the else branch runs.
    return if (mask0 == 0xfffffffb.toInt()) {
      CardStatusPermanentCloseRequest( cardId ?: throw
          Util.missingProperty("cardId", "cardId", reader),
          cardStatusPermanentCloseReasonKey ?: throw
          Util.missingProperty("cardStatusPermanentCloseReasonKey",
          "cardStatusPermanentCloseReasonKey", reader), freeTextUserFeedback as String)
    } else {
      // The synthetic constructor fills in defaults for parameters whose mask bit is still set.
      val localConstructor = this.constructorRef ?:
          CardStatusPermanentCloseRequest::class.java.getDeclaredConstructor(CardId::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the three field values, then the mask, then a null marker. An absent
      // feedback is passed as null, and its set bit makes the constructor use the empty default.
      // The required fields still throw when missing.
      return localConstructor.newInstance(cardId ?: throw
          Util.missingProperty("cardId", "cardId", reader),
          cardStatusPermanentCloseReasonKey ?: throw
          Util.missingProperty("cardStatusPermanentCloseReasonKey",
          "cardStatusPermanentCloseReasonKey", reader), freeTextUserFeedback, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CardStatusPermanentCloseRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    cardIdAdapter.toJson(writer, value.cardId)
    writer.name("cardStatusPermanentCloseReasonKey")
    intAdapter.toJson(writer, value.cardStatusPermanentCloseReasonKey)
    // Feedback is written even when it holds the default, so the output always has all three keys.
    writer.name("freeTextUserFeedback")
    stringAdapter.toJson(writer, value.freeTextUserFeedback)
    writer.endObject()
  }
}
