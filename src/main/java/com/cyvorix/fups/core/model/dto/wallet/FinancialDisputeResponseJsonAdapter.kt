/*
 * Converts FinancialDisputeResponse to and from a JSON object with three keys, handing each value
 * to an adapter taken from the Moshi instance. fromJson collects values in locals and records in a
 * bitmask which optional keys appeared. It then calls either the plain constructor or a defaults
 * constructor found by reflection and cached in constructorRef, depending on that mask. toJson
 * writes all three keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.card.CardId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FinancialDisputeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinancialDisputeResponse>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("financialDisputeReferenceId", "closedCardId",
        "isClosedCardVirtualCard")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "financialDisputeReferenceId")

  private val cardIdAdapter: JsonAdapter<CardId> = moshi.adapter(CardId::class.java, emptySet(),
      "closedCardId")

  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isClosedCardVirtualCard")

  @Volatile
  private var constructorRef: Constructor<FinancialDisputeResponse>? = null

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("FinancialDisputeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FinancialDisputeResponse {
    // Every bit starts set, meaning "use the default", and a parameter's bit is cleared once its
    // key is read: bit 1 (value 2) tracks closedCardId and bit 2 (value 4) tracks
    // isClosedCardVirtualCard.
    var mask0 = -1
    var referenceId: String? = null
    var closedCardId: CardId? = null
    var isClosedCardVirtualCard: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, while an absent key is only caught after endObject.
          referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "financialDisputeReferenceId", "financialDisputeReferenceId", reader)
        }
        1 -> {
          // There is no null check, so an explicit JSON null is kept and still clears the mask
          // bit, overriding the default.
          closedCardId = cardIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isClosedCardVirtualCard = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were present; if either
    // key is missing the mask differs and the defaults path runs.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FinancialDisputeResponse(
          financialDisputeReferenceId = referenceId ?: throw Util.missingProperty(
              "financialDisputeReferenceId", "financialDisputeReferenceId", reader),
          closedCardId = closedCardId,
          isClosedCardVirtualCard = isClosedCardVirtualCard,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<FinancialDisputeResponse> = constructorRef ?:
          FinancialDisputeResponse::class.java.getDeclaredConstructor(String::class.java,
          CardId::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask lets the constructor fill each parameter whose bit is still set with its default,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          referenceId ?: throw Util.missingProperty("financialDisputeReferenceId",
              "financialDisputeReferenceId", reader),
          closedCardId,
          isClosedCardVirtualCard,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FinancialDisputeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("financialDisputeReferenceId")
    stringAdapter.toJson(writer, value_.financialDisputeReferenceId)
    writer.name("closedCardId")
    cardIdAdapter.toJson(writer, value_.closedCardId)
    writer.name("isClosedCardVirtualCard")
    booleanAdapter.toJson(writer, value_.isClosedCardVirtualCard)
    writer.endObject()
  }
}
