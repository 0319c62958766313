/*
 * Converts SplitPaymentSummaryResponse to and from a JSON object using Moshi. Reading matches each
 * key against a fixed name table and hands the value to a typed delegate adapter. Required fields
 * are checked twice: an explicit null is rejected as soon as it is read, and an absent key is
 * rejected after the object closes. Writing emits every field in the same fixed order. Delegates
 * are built once in the constructor and shared between all fields of the same Kotlin type, so one
 * adapter per type serves several properties.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Needs a Moshi instance that can supply adapters for BigDecimal, CurrencyResponse and
 * WalletTransactionResponse, because each delegate below is looked up eagerly and construction
 * fails if one cannot be built.
 */
class SplitPaymentSummaryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SplitPaymentSummaryResponse>() {
  /**
   * The position of each name here is the index selectName returns, and it must match the branch
   * numbers in fromJson. For example, "hasMore" is index 2, so inserting a name before it would
   * send its value to the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "targetWalletId",
      "hasMore", "splitPaymentDate", "splitPaymentDateTime", "splitPaymentDesc",
      "splitPaymentSummaryText", "splitPaymentId", "splitPaymentOwnerPersonId",
      "splitPaymentOwnerPersonName", "splitPaymentPersonId", "splitPaymentStatus",
      "transactionAmount", "transactionAmountWillBeSent", "transactionAmountSent",
      "transactionCurrency", "isOwnerIncluded", "walletTransactionDTO", "totalParticipantCount",
      "singleParticipantInfo", "transactionSource", "isAcceptEnabled", "isPaymentEnabled",
      "isRejectEnabled", "isNoLongerShowEnabled", "ownerAmount", "participantAmount",
      "participantAmountSent", "participantAmountWillBeSent", "participantWalletId")

  /**
   * Nullable Long delegate, shared by cardId, targetWalletId, splitPaymentPersonId and
   * participantWalletId. javaObjectType requests boxed Long so that JSON null can be represented.
   */
  private val cardIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "cardId")

  /**
   * Delegate for primitive Boolean, shared by the required hasMore and isOwnerIncluded fields.
   */
  private val hasMoreAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasMore")

  /**
   * Delegate for non-null Strings, shared by splitPaymentDate, splitPaymentDateTime,
   * splitPaymentOwnerPersonName, splitPaymentStatus and transactionSource. Each of these gets a
   * null check in fromJson.
   */
  private val splitPaymentDateAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "splitPaymentDate")

  /**
   * Nullable String delegate, shared by splitPaymentDesc, splitPaymentSummaryText and
   * singleParticipantInfo. A null read from it is stored as-is.
   */
  private val splitPaymentDescAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "splitPaymentDesc")

  /**
   * Delegate for primitive Long, used for the required splitPaymentId and
   * splitPaymentOwnerPersonId.
   */
  private val splitPaymentIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "splitPaymentId")

  /**
   * Delegate for the one required BigDecimal field, transactionAmount.
   */
  private val transactionAmountAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "transactionAmount")

  /**
   * Nullable BigDecimal delegate, shared by transactionAmountWillBeSent, transactionAmountSent,
   * ownerAmount and the three participant amounts.
   */
  private val transactionAmountWillBeSentAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(),
      "transactionAmountWillBeSent")

  private val transactionCurrencyAdapter: JsonAdapter<CurrencyResponse> =
      moshi.adapter<CurrencyResponse>(CurrencyResponse::class.java, emptySet(),
      "transactionCurrency")

  /**
   * Nullable delegate for the nested wallet transaction object. A JSON null here leaves
   * walletTransactionDTO null without raising an error.
   */
  private val walletTransactionDTOAdapter: JsonAdapter<WalletTransactionResponse?> =
      moshi.adapter<WalletTransactionResponse?>(WalletTransactionResponse::class.java,
      emptySet(), "walletTransactionDTO")

  /**
   * Delegate for primitive Int, used only for totalParticipantCount.
   */
  private val totalParticipantCountAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "totalParticipantCount")

  /**
   * Nullable Boolean delegate, shared by the four is…Enabled flags. An absent or null flag stays
   * null rather than defaulting to false.
   */
  private val isAcceptEnabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAcceptEnabled")

  /**
   * Reads one JSON object into a SplitPaymentSummaryResponse. Any JsonDataException from a check,
   * or from a delegate, stops parsing with no partial result.
   */
  override fun fromJson(reader: JsonReader): SplitPaymentSummaryResponse {
    // Every field starts as null, so after the loop a null means either the key never appeared or
    // a nullable field held JSON null. The required fields cannot be null at this point, because
    // their branches reject null.
    var isHasMore: Boolean? = null
    var cardId: Long? = null
    var targetWalletId: Long? = null
    var isOwnerIncluded: Boolean? = null
    var totalParticipantCount: Int? = null
    var splitPaymentId: Long? = null
    var splitPaymentOwnerPersonId: Long? = null
    var splitPaymentPersonId: Long? = null
    var splitPaymentDate: String? = null
    var splitPaymentDateTime: String? = null
    var splitPaymentDesc: String? = null
    var splitPaymentSummaryText: String? = null
    var splitPaymentOwnerPersonName: String? = null
    var splitPaymentStatus: String? = null
    var transactionAmount: BigDecimal? = null
    var transactionAmountWillBeSent: BigDecimal? = null
    var transactionAmountSent: BigDecimal? = null
    var transactionCurrency: CurrencyResponse? = null
    var walletTransactionDTO: WalletTransactionResponse? = null
    var singleParticipantInfo: String? = null
    var transactionSource: String? = null
    var isAcceptEnabled: Boolean? = null
    var isPaymentEnabled: Boolean? = null
    var isRejectEnabled: Boolean? = null
    var isNoLongerShowEnabled: Boolean? = null
    var ownerAmount: BigDecimal? = null
    var participantAmount: BigDecimal? = null
    var participantAmountSent: BigDecimal? = null
    var participantAmountWillBeSent: BigDecimal? = null
    var participantWalletId: Long? = null
    // The reader must be positioned at an object. The matching endObject call below consumes the
    // closing brace before the required-field checks run.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is simply assigned again, so the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
        // Branches that have no null check accept JSON null, and they also accept a missing key.
        0 -> cardId = cardIdAdapter.fromJson(reader)

        // targetWalletId reuses the nullable Long delegate, so a JSON null here leaves the value
        // null.
        1 -> targetWalletId = cardIdAdapter.fromJson(reader)

        2 -> {
          isHasMore = hasMoreAdapter.fromJson(reader)
          // This catches a JSON null given for hasMore. For example, {"hasMore":null} fails here
          // with unexpectedNull, while {} fails later with missingProperty.
          if (isHasMore == null) {
            throw Util.unexpectedNull("hasMore", "hasMore", reader)
          }
        }
        3 -> {
          splitPaymentDate = splitPaymentDateAdapter.fromJson(reader)
          if (splitPaymentDate == null) {
            throw Util.unexpectedNull("splitPaymentDate", "splitPaymentDate", reader)
          }
        }
        // This has the same effect as the if-blocks around it: the elvis throws before the
        // assignment whenever the delegate returns null.
        4 -> splitPaymentDateTime = splitPaymentDateAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("splitPaymentDateTime", "splitPaymentDateTime", reader)
        // Optional text fields keep null, and they are passed to the constructor unchanged.
        5 -> splitPaymentDesc = splitPaymentDescAdapter.fromJson(reader)
        6 -> splitPaymentSummaryText = splitPaymentDescAdapter.fromJson(reader)
        7 -> {
          splitPaymentId = splitPaymentIdAdapter.fromJson(reader)
          if (splitPaymentId == null) {
            throw Util.unexpectedNull("splitPaymentId", "splitPaymentId", reader)
          }
        }
        8 -> {
          splitPaymentOwnerPersonId = splitPaymentIdAdapter.fromJson(reader)
          if (splitPaymentOwnerPersonId == null) {
            throw Util.unexpectedNull("splitPaymentOwnerPersonId", "splitPaymentOwnerPersonId",
                reader)
          }
        }
        9 -> {
          splitPaymentOwnerPersonName = splitPaymentDateAdapter.fromJson(reader)
          if (splitPaymentOwnerPersonName == null) {
            throw Util.unexpectedNull("splitPaymentOwnerPersonName", "splitPaymentOwnerPersonName",
                reader)
          }
        }
        // splitPaymentPersonId is optional, unlike splitPaymentOwnerPersonId, so it reuses the
        // nullable Long delegate instead of the required one.
        10 -> splitPaymentPersonId = cardIdAdapter.fromJson(reader)

        // splitPaymentStatus is required and is kept as a raw String. No set of allowed values is
        // checked here.
        11 -> splitPaymentStatus = splitPaymentDateAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("splitPaymentStatus", "splitPaymentStatus", reader)
        12 -> {
          transactionAmount = transactionAmountAdapter.fromJson(reader)
          if (transactionAmount == null) {
            throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
          }
        }
        // transactionAmountWillBeSent and transactionAmountSent are optional, whereas
        // transactionAmount above is required.
        13 -> transactionAmountWillBeSent = transactionAmountWillBeSentAdapter.fromJson(reader)

        14 -> transactionAmountSent = transactionAmountWillBeSentAdapter.fromJson(reader)

        15 -> {
          transactionCurrency = transactionCurrencyAdapter.fromJson(reader)
          if (transactionCurrency == null) {
            throw Util.unexpectedNull("transactionCurrency", "transactionCurrency", reader)
          }
        }
        16 -> {
          // isOwnerIncluded is required, just like hasMore, and it shares that delegate.
          isOwnerIncluded = hasMoreAdapter.fromJson(reader)
          if (isOwnerIncluded == null) {
            throw Util.unexpectedNull("isOwnerIncluded", "isOwnerIncluded", reader)
          }
        }
        17 -> walletTransactionDTO = walletTransactionDTOAdapter.fromJson(reader)

        18 -> {
          totalParticipantCount = totalParticipantCountAdapter.fromJson(reader)
          if (totalParticipantCount == null) {
            throw Util.unexpectedNull("totalParticipantCount", "totalParticipantCount", reader)
          }
        }
        // singleParticipantInfo is read as optional text.
        19 -> singleParticipantInfo = splitPaymentDescAdapter.fromJson(reader)
        20 -> {
          transactionSource = splitPaymentDateAdapter.fromJson(reader)
          if (transactionSource == null) {
            throw Util.unexpectedNull("transactionSource", "transactionSource", reader)
          }
        }
        // Each flag is read independently. Any combination of true, false and null is accepted.
        21 -> isAcceptEnabled = isAcceptEnabledAdapter.fromJson(reader)
        22 -> isPaymentEnabled = isAcceptEnabledAdapter.fromJson(reader)
        23 -> isRejectEnabled = isAcceptEnabledAdapter.fromJson(reader)
        24 -> isNoLongerShowEnabled = isAcceptEnabledAdapter.fromJson(reader)
        // Branches 25 through 28 are all optional BigDecimal amounts read through the same
        // nullable delegate.
        25 -> ownerAmount = transactionAmountWillBeSentAdapter.fromJson(reader)
        26 -> participantAmount = transactionAmountWillBeSentAdapter.fromJson(reader)
        27 -> participantAmountSent = transactionAmountWillBeSentAdapter.fromJson(reader)
        28 -> participantAmountWillBeSent = transactionAmountWillBeSentAdapter.fromJson(reader)
        29 -> participantWalletId = cardIdAdapter.fromJson(reader)
        -1 -> {
          // On -1 selectName has not consumed the key, so the name must be skipped before its
          // value. This lets unknown keys pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the whole object is read. Within the constructor
    // arguments, hasMore is the first one tested, so parsing {} reports hasMore as the missing
    // property.
    reader.endObject()
    // Each required value that is still null throws missingProperty, which names the field and the
    // reader's path. Optional values pass through as null.
    return SplitPaymentSummaryResponse(
        cardId = cardId,
        targetWalletId = targetWalletId,
        hasMore = isHasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        splitPaymentDate = splitPaymentDate ?: throw Util.missingProperty("splitPaymentDate",
            "splitPaymentDate", reader),
        splitPaymentDateTime = splitPaymentDateTime ?: throw
            Util.missingProperty("splitPaymentDateTime", "splitPaymentDateTime", reader),
        splitPaymentDesc = splitPaymentDesc,
        splitPaymentSummaryText = splitPaymentSummaryText,
        splitPaymentId = splitPaymentId ?: throw Util.missingProperty("splitPaymentId",
            "splitPaymentId", reader),
        splitPaymentOwnerPersonId = splitPaymentOwnerPersonId ?: throw
            Util.missingProperty("splitPaymentOwnerPersonId", "splitPaymentOwnerPersonId", reader),
        splitPaymentOwnerPersonName = splitPaymentOwnerPersonName ?: throw
            Util.missingProperty("splitPaymentOwnerPersonName", "splitPaymentOwnerPersonName",
            reader),
        splitPaymentPersonId = splitPaymentPersonId,
        splitPaymentStatus = splitPaymentStatus ?: throw Util.missingProperty("splitPaymentStatus",
            "splitPaymentStatus", reader),
        transactionAmount = transactionAmount ?: throw Util.missingProperty("transactionAmount",
            "transactionAmount", reader),
        transactionAmountWillBeSent = transactionAmountWillBeSent,
        transactionAmountSent = transactionAmountSent,
        transactionCurrency = transactionCurrency ?: throw
            Util.missingProperty("transactionCurrency", "transactionCurrency", reader),
        isOwnerIncluded = isOwnerIncluded ?: throw Util.missingProperty("isOwnerIncluded",
            "isOwnerIncluded", reader),
        walletTransactionDTO = walletTransactionDTO,
        totalParticipantCount = totalParticipantCount ?: throw
            Util.missingProperty("totalParticipantCount", "totalParticipantCount", reader),
        singleParticipantInfo = singleParticipantInfo,
        transactionSource = transactionSource ?: throw
            Util.missingProperty("transactionSource", "transactionSource", reader),
        isAcceptEnabled = isAcceptEnabled,
        isPaymentEnabled = isPaymentEnabled,
        isRejectEnabled = isRejectEnabled,
        isNoLongerShowEnabled = isNoLongerShowEnabled,
        ownerAmount = ownerAmount,
        participantAmount = participantAmount,
        participantAmountSent = participantAmountSent,
        participantAmountWillBeSent = participantAmountWillBeSent,
        participantWalletId = participantWalletId
    )
  }

  /**
   * Writes all thirty properties in the fixed order of the options table. Whether null optional
   * values appear as JSON null or are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SplitPaymentSummaryResponse?) {
    // A null top-level value is refused rather than written as JSON null. To allow null at this
    // level, callers wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    // Each property is written as a name followed by its value. Each value uses the same delegate
    // that fromJson uses for that key, so the output can be read back by this adapter.
    cardIdAdapter.toJson(writer, value.cardId)
    writer.name("targetWalletId")
    cardIdAdapter.toJson(writer, value.targetWalletId)
    writer.name("hasMore")
    hasMoreAdapter.toJson(writer, value.hasMore)
    writer.name("splitPaymentDate")
    splitPaymentDateAdapter.toJson(writer, value.splitPaymentDate)
    writer.name("splitPaymentDateTime")
    splitPaymentDateAdapter.toJson(writer, value.splitPaymentDateTime)
    writer.name("splitPaymentDesc")
    splitPaymentDescAdapter.toJson(writer, value.splitPaymentDesc)
    writer.name("splitPaymentSummaryText")
    splitPaymentDescAdapter.toJson(writer, value.splitPaymentSummaryText)
    writer.name("splitPaymentId")
    splitPaymentIdAdapter.toJson(writer, value.splitPaymentId)
    writer.name("splitPaymentOwnerPersonId")
    splitPaymentIdAdapter.toJson(writer, value.splitPaymentOwnerPersonId)
    writer.name("splitPaymentOwnerPersonName")
    splitPaymentDateAdapter.toJson(writer, value.splitPaymentOwnerPersonName)
    writer.name("splitPaymentPersonId")
    cardIdAdapter.toJson(writer, value.splitPaymentPersonId)
    writer.name("splitPaymentStatus")
    splitPaymentDateAdapter.toJson(writer, value.splitPaymentStatus)
    writer.name("transactionAmount")
    transactionAmountAdapter.toJson(writer, value.transactionAmount)
    writer.name("transactionAmountWillBeSent")
    transactionAmountWillBeSentAdapter.toJson(writer, value.transactionAmountWillBeSent)
    writer.name("transactionAmountSent")
    transactionAmountWillBeSentAdapter.toJson(writer, value.transactionAmountSent)
    writer.name("transactionCurrency")
    transactionCurrencyAdapter.toJson(writer, value.transactionCurrency)
    writer.name("isOwnerIncluded")
    // isOwnerIncluded is written with the primitive Boolean delegate, the same one used for
    // hasMore.
    hasMoreAdapter.toJson(writer, value.isOwnerIncluded)
    writer.name("walletTransactionDTO")
    walletTransactionDTOAdapter.toJson(writer, value.walletTransactionDTO)
    writer.name("totalParticipantCount")
    totalParticipantCountAdapter.toJson(writer, value.totalParticipantCount)
    writer.name("singleParticipantInfo")
    splitPaymentDescAdapter.toJson(writer, value.singleParticipantInfo)
    writer.name("transactionSource")
    splitPaymentDateAdapter.toJson(writer, value.transactionSource)
    writer.name("isAcceptEnabled")
    isAcceptEnabledAdapter.toJson(writer, value.isAcceptEnabled)
    writer.name("isPaymentEnabled")
    isAcceptEnabledAdapter.toJson(writer, value.isPaymentEnabled)
    writer.name("isRejectEnabled")
    isAcceptEnabledAdapter.toJson(writer, value.isRejectEnabled)
    writer.name("isNoLongerShowEnabled")
    isAcceptEnabledAdapter.toJson(writer, value.isNoLongerShowEnabled)
    writer.name("ownerAmount")
    transactionAmountWillBeSentAdapter.toJson(writer, value.ownerAmount)
    writer.name("participantAmount")
    transactionAmountWillBeSentAdapter.toJson(writer, value.participantAmount)
    writer.name("participantAmountSent")
    transactionAmountWillBeSentAdapter.toJson(writer, value.participantAmountSent)
    writer.name("participantAmountWillBeSent")
    transactionAmountWillBeSentAdapter.toJson(writer, value.participantAmountWillBeSent)
    writer.name("participantWalletId")
    // participantWalletId is written last. endObject then closes the object that beginObject
    // opened.
    cardIdAdapter.toJson(writer, value.participantWalletId)
    writer.endObject()
  }

  /**
   * The capacity of 49 is the exact length of the result: "GeneratedJsonAdapter(" is 21
   * characters, the type name is 27, and ")" is 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SplitPaymentSummaryResponse").append(')') }
}
