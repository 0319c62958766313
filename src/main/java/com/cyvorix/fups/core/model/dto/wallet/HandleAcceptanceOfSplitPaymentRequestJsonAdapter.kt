/*
 * Converts HandleAcceptanceOfSplitPaymentRequest to and from JSON with Moshi. Keys are matched
 * against a fixed options table whose positions pick the branches in fromJson, and values go
 * through per-type adapters shared by fields of the same type. fromJson collects values in locals,
 * then builds the request, substituting the data class defaults for keys that never appeared.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cyvorix.fups.core.enums.ShareRejectType
import java.math.BigDecimal

class HandleAcceptanceOfSplitPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandleAcceptanceOfSplitPaymentRequest>() {
  /**
   * Order here sets the indexes selectName returns, from 0 for approvalId to 7 for userMessage, so
   * adding or moving a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("approvalId",
      "addToBlockedList", "isAccept", "rejectReason", "shareRejectType", "walletId",
      "participantAmount", "userMessage")

  /**
   * Shared by approvalId and walletId, both nullable.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "approvalId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "addToBlockedList")

  /**
   * Shared by rejectReason and shareRejectType, whose fields are non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "rejectReason")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "participantAmount")

  private val userMessageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "userMessage")

  /**
   * Capacity 59 is the exact length: 21 characters of prefix, 37 of the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("HandleAcceptanceOfSplitPaymentRequest").append(')')
      }

  /**
   * Booleans start at false to match the data class defaults, while the two strings start null so
   * absence can be replaced at construction.
   */
  override fun fromJson(reader: JsonReader): HandleAcceptanceOfSplitPaymentRequest {
    var approvalId: Long? = null
    var addToBlockedList: Boolean = false
    var isAccept: Boolean = false
    var rejectReason: String? = null
    var shareRejectType: String? = null
    var walletId: Long? = null
    var participantAmount: BigDecimal? = null
    var userMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          approvalId = longAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null for a boolean or string field is an error, not a request for the default.
          addToBlockedList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addToBlockedList", "addToBlockedList", reader)
        }
        2 -> {
          isAccept = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccept",
              "isAccept", reader)
        }
        3 -> {
          rejectReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejectReason",
              "rejectReason", reader)
        }
        4 -> {
          shareRejectType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareRejectType",
              "shareRejectType", reader)
        }
        5 -> {
          walletId = longAdapter.fromJson(reader)
        }
        6 -> {
          participantAmount = bigDecimalAdapter.fromJson(reader)
        }
        7 -> {
          userMessage = userMessageAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName gave -1 for a key not in options; both the name and its whole value are
          // consumed so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only approvalId 5 yields isAccept false, an empty
    // rejectReason and ShareRejectType.NONE.value.
    return HandleAcceptanceOfSplitPaymentRequest(
        approvalId = approvalId,
        addToBlockedList = addToBlockedList,
        isAccept = isAccept,
        rejectReason = rejectReason ?: "",
        shareRejectType = shareRejectType ?:  ShareRejectType.NONE.value,
        walletId = walletId,
        participantAmount = participantAmount,
        userMessage = userMessage
    )
  }

  override fun toJson(writer: JsonWriter, value: HandleAcceptanceOfSplitPaymentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("approvalId")
    longAdapter.toJson(writer, value.approvalId)
    writer.name("addToBlockedList")
    booleanAdapter.toJson(writer, value.addToBlockedList)
    writer.name("isAccept")
    booleanAdapter.toJson(writer, value.isAccept)
    writer.name("rejectReason")
    stringAdapter.toJson(writer, value.rejectReason)
    writer.name("shareRejectType")
    stringAdapter.toJson(writer, value.shareRejectType)
    writer.name("walletId")
    longAdapter.toJson(writer, value.walletId)
    writer.name("participantAmount")
    bigDecimalAdapter.toJson(writer, value.participantAmount)
    writer.name("userMessage")
    userMessageAdapter.toJson(writer, value.userMessage)
    writer.endObject()
  }
}
