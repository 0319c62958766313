/*
 * Converts WalletTransferFindAllActiveOrdersResponse objects to and from JSON with Moshi. The
 * constructor gets one delegate adapter per value type from the given Moshi instance. fromJson and
 * toJson share those delegates. Reading fills one nullable local per property as names arrive in
 * any order and skips unknown names. It builds the response only after the object closes, and
 * fails if any of five required properties is absent or an explicit null. Writing emits all 25
 * names in one fixed alphabetical order, each through its delegate.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

/**
 * Holds no state beyond the options table and delegate adapters set up at construction, so one
 * instance can read and write any number of responses.
 */
class WalletTransferFindAllActiveOrdersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletTransferFindAllActiveOrdersResponse>() {
    /**
     * The position of each name here is the number selectName returns and the when branch in
     * fromJson must match it, e.g. "orderAmount" is 8 and "walletId" is 24, so adding or removing
     * a name means renumbering the branches after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate",
            "executionCount", "executionTryCount", "lastExecutionDate",
            "lastExecutionTime", "moneyTransferOrderId", "nextExecutionDate",
            "nextExecutionSkippable", "orderAmount", "orderDesc",
            "orderInterval", "orderIntervalDayIndex", "orderType",
            "receiverIban", "receiverIbanBankEftCode", "receiverIbanName",
            "receiverPersonId", "receiverPersonName", "receiverWalletId",
            "repeatDayCountInCaseOfFailure", "repeatInCaseOfFailure",
            "startDate", "subtitle", "title", "walletId")
  
    /**
     * Nullable String delegate shared by every optional text property; the last argument only
     * names a property for Moshi, and the adapter is not tied to endDate.
     */
    private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "endDate")
  
    /**
     * Int::class.javaObjectType is the boxed Integer, so this delegate can carry the null that the
     * four optional counters and indexes allow.
     */
    private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "executionCount")
  
    /**
     * Long::class.java is the primitive long type; this delegate serves only the required
     * moneyTransferOrderId.
     */
    private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "moneyTransferOrderId")
  
    /**
     * Boxed Boolean so the two optional flags can stay null when the JSON has null for them.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nextExecutionSkippable")
  
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "orderAmount")
  
    /**
     * Same String type as stringAdapter, but it is used only for the required orderInterval and
     * orderType, whose nulls fromJson rejects right after reading.
     */
    private val nonNullStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "orderInterval")
  
    private val personIdResponseAdapter: JsonAdapter<PersonIdResponse?> =
      moshi.adapter(PersonIdResponse::class.java, emptySet(), "receiverPersonId")
  
    /**
     * Two WalletId delegates are kept apart, this one for the optional receiverWalletId and
     * walletIdAdapter for the required walletId.
     */
    private val receiverWalletIdAdapter: JsonAdapter<WalletId?> =
      moshi.adapter(WalletId::class.java, emptySet(), "receiverWalletId")
  
    private val walletIdAdapter: JsonAdapter<WalletId> =
      moshi.adapter(WalletId::class.java, emptySet(), "walletId")
  
    /**
     * The capacity of 63 is exactly the length of the result, 21 characters of prefix, 41 of type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("WalletTransferFindAllActiveOrdersResponse")
        append(')') 
    }
  
    /**
     * Expects the reader to be positioned at a JSON object and leaves it just after the closing
     * brace.
     */
    override fun fromJson(reader: JsonReader): WalletTransferFindAllActiveOrdersResponse {
      reader.beginObject() 
      // Every local starts as null, so a null after the loop means either the name never appeared
      // or its value was null, which matters only for the five required properties.
      var endDate: String? = null
      var executionCount: Int? = null
      var executionTryCount: Int? = null
      var lastExecutionDate: String? = null
      var lastExecutionTime: String? = null
      var moneyTransferOrderId: Long? = null
      var nextExecutionDate: String? = null
      var nextExecutionSkippable: Boolean? = null
      var orderAmount: BigDecimal? = null
      var orderDesc: String? = null
      var orderInterval: String? = null
      var orderIntervalDayIndex: Int? = null
      var orderType: String? = null
      var receiverIban: String? = null
      var receiverIbanBankEftCode: String? = null
      var receiverIbanName: String? = null
      var receiverPersonId: PersonIdResponse? = null
      var receiverPersonName: String? = null
      var receiverWalletId: WalletId? = null
      var repeatDayCountInCaseOfFailure: Int? = null
      var repeatInCaseOfFailure: Boolean? = null
      var startDate: String? = null
      var subtitle: String? = null
      var title: String? = null
      var walletId: WalletId? = null
      // If a name appears twice, the later value overwrites the earlier one because each branch
      // just assigns.
      while (reader.hasNext()) { 
        when (reader.selectName(options)) {
          0 -> endDate = stringAdapter.fromJson(reader) 
          1 -> executionCount = integerAdapter.fromJson(reader) 
          2 -> executionTryCount = integerAdapter.fromJson(reader) 
          3 -> lastExecutionDate = stringAdapter.fromJson(reader) 
          4 -> lastExecutionTime = stringAdapter.fromJson(reader) 
          // A required property given as JSON null fails here at once with the reader's current
          // path, before the rest of the object is read.
          5 -> {
              moneyTransferOrderId = longAdapter.fromJson(reader) 
              if (moneyTransferOrderId == null) {
              throw unexpectedNull("moneyTransferOrderId", "moneyTransferOrderId",
                  reader)
            } 
          }
          6 -> nextExecutionDate = stringAdapter.fromJson(reader) 
          7 -> nextExecutionSkippable = booleanAdapter.fromJson(reader) 
          8 -> {
              orderAmount = bigDecimalAdapter.fromJson(reader) 
              if (orderAmount == null) {
              throw unexpectedNull("orderAmount", "orderAmount", reader)
            } 
          }
          9 -> orderDesc = stringAdapter.fromJson(reader) 
          10 -> {
              orderInterval = nonNullStringAdapter.fromJson(reader) 
              if (orderInterval == null) {
              throw unexpectedNull("orderInterval", "orderInterval",
                  reader)
            } 
          }
          11 -> orderIntervalDayIndex = integerAdapter.fromJson(reader) 
          12 -> {
              orderType = nonNullStringAdapter.fromJson(reader) 
              if (orderType == null) {
              throw unexpectedNull("orderType", "orderType", reader)
            } 
          }
          13 -> receiverIban = stringAdapter.fromJson(reader) 
          14 -> receiverIbanBankEftCode = stringAdapter.fromJson(reader) 
          15 -> receiverIbanName = stringAdapter.fromJson(reader) 
          16 -> receiverPersonId = personIdResponseAdapter.fromJson(reader) 
          17 -> receiverPersonName = stringAdapter.fromJson(reader) 
          18 -> receiverWalletId = receiverWalletIdAdapter.fromJson(reader) 
          19 -> repeatDayCountInCaseOfFailure = integerAdapter.fromJson(reader) 
          20 -> repeatInCaseOfFailure = booleanAdapter.fromJson(reader) 
          21 -> startDate = stringAdapter.fromJson(reader) 
          22 -> subtitle = stringAdapter.fromJson(reader) 
          23 -> title = stringAdapter.fromJson(reader) 
          24 -> {
              walletId = walletIdAdapter.fromJson(reader) 
              if (walletId == null) {
              throw unexpectedNull("walletId", "walletId", reader)
            } 
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue drops the whole value, including any nested object or array, so the next
            // loop pass starts at the next name.
            reader.skipValue()
          }
        }
      } 
      // The object must be closed before building so a malformed tail is reported rather than left
      // in the reader.
      reader.endObject()
      // Required properties are checked left to right, so for input with only {"orderAmount":1}
      // the error names moneyTransferOrderId first; optional properties that never appeared are
      // passed on as null.
      return WalletTransferFindAllActiveOrdersResponse(
          moneyTransferOrderId = moneyTransferOrderId ?: throw missingProperty("moneyTransferOrderId",
              "moneyTransferOrderId", reader),
          orderAmount = orderAmount ?: throw missingProperty("orderAmount", "orderAmount", reader),
          orderInterval = orderInterval ?: throw missingProperty("orderInterval",
              "orderInterval", reader),
          orderType = orderType ?: throw missingProperty("orderType", "orderType", reader), 
          walletId = walletId ?: throw missingProperty("walletId", "walletId", 
              reader),
          endDate = endDate, 
          executionCount = executionCount, 
          executionTryCount = executionTryCount, 
          lastExecutionDate = lastExecutionDate, 
          lastExecutionTime = lastExecutionTime, 
          nextExecutionDate = nextExecutionDate, 
          nextExecutionSkippable = nextExecutionSkippable, 
          orderDesc = orderDesc, 
          orderIntervalDayIndex = orderIntervalDayIndex, 
          receiverIban = receiverIban, 
          receiverIbanBankEftCode = receiverIbanBankEftCode, 
          receiverIbanName = receiverIbanName, 
          receiverPersonId = receiverPersonId, 
          receiverPersonName = receiverPersonName, 
          receiverWalletId = receiverWalletId, 
          repeatDayCountInCaseOfFailure = repeatDayCountInCaseOfFailure, 
          repeatInCaseOfFailure = repeatInCaseOfFailure, 
          startDate = startDate, 
          subtitle = subtitle, 
          title = title)
    }
  
    /**
     * Writes one response as a JSON object; the parameter is nullable only to match the
     * JsonAdapter signature.
     */
    override fun toJson(writer: JsonWriter, response: WalletTransferFindAllActiveOrdersResponse?)
        {
      // A null response is refused instead of written as JSON null; nullSafe() wraps this adapter
      // to handle that case.
      if (response == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Names are written in the same order as the options table. Whether a null optional value
      // shows up as JSON null or is left out depends on the writer's serializeNulls setting.
      writer.beginObject() 
      writer.name("endDate") 
      stringAdapter.toJson(writer, response.endDate) 
      writer.name("executionCount") 
      integerAdapter.toJson(writer, response.executionCount) 
      writer.name("executionTryCount") 
      integerAdapter.toJson(writer, response.executionTryCount) 
      writer.name("lastExecutionDate") 
      stringAdapter.toJson(writer, response.lastExecutionDate) 
      writer.name("lastExecutionTime") 
      stringAdapter.toJson(writer, response.lastExecutionTime) 
      writer.name("moneyTransferOrderId") 
      longAdapter.toJson(writer, response.moneyTransferOrderId) 
      writer.name("nextExecutionDate") 
      stringAdapter.toJson(writer, response.nextExecutionDate) 
      writer.name("nextExecutionSkippable") 
      booleanAdapter.toJson(writer, response.nextExecutionSkippable) 
      writer.name("orderAmount") 
      bigDecimalAdapter.toJson(writer, response.orderAmount) 
      writer.name("orderDesc") 
      stringAdapter.toJson(writer, response.orderDesc) 
      writer.name("orderInterval") 
      nonNullStringAdapter.toJson(writer, response.orderInterval) 
      writer.name("orderIntervalDayIndex") 
      integerAdapter.toJson(writer, response.orderIntervalDayIndex) 
      writer.name("orderType") 
      nonNullStringAdapter.toJson(writer, response.orderType) 
      writer.name("receiverIban") 
      stringAdapter.toJson(writer, response.receiverIban) 
      writer.name("receiverIbanBankEftCode") 
      stringAdapter.toJson(writer, response.receiverIbanBankEftCode) 
      writer.name("receiverIbanName") 
      stringAdapter.toJson(writer, response.receiverIbanName) 
      writer.name("receiverPersonId") 
      personIdResponseAdapter.toJson(writer, response.receiverPersonId) 
      writer.name("receiverPersonName") 
      stringAdapter.toJson(writer, response.receiverPersonName) 
      writer.name("receiverWalletId") 
      receiverWalletIdAdapter.toJson(writer, response.receiverWalletId) 
      writer.name("repeatDayCountInCaseOfFailure") 
      integerAdapter.toJson(writer, response.repeatDayCountInCaseOfFailure) 
      writer.name("repeatInCaseOfFailure") 
      booleanAdapter.toJson(writer, response.repeatInCaseOfFailure) 
      writer.name("startDate") 
      stringAdapter.toJson(writer, response.startDate) 
      writer.name("subtitle") 
      stringAdapter.toJson(writer, response.subtitle) 
      writer.name("title") 
      stringAdapter.toJson(writer, response.title) 
      writer.name("walletId") 
      walletIdAdapter.toJson(writer, response.walletId) 
      // Closes the object opened above; every beginObject must be matched before the writer can
      // continue with an enclosing value.
      writer.endObject() 
    }
  }
