/*
 * Converts CustomChatMesssageFinancial to and from a JSON object with twelve named keys using
 * Moshi. Reading walks the object once and routes each key by its index in options to one of five
 * delegate adapters. It rejects explicit nulls and clears one bit in mask0 for each key it finds.
 * When all twelve keys are present, the object is built with its primary constructor. Otherwise a
 * cached reflective constructor receives the mask, so absent values fall back to the class
 * defaults. Writing emits every property in the same key order through the same delegate adapters.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CustomChatMesssageFinancialJsonAdapter(moshi: Moshi) : JsonAdapter<CustomChatMesssageFinancial>() {
  /**
   * The position of each name here is the index selectName returns, so the cases 0 to 11 in
   * fromJson and the matching mask bits (1 shl index) depend on this order; inserting a name means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chatMessageFinancialId",
      "remoteReferenceId", "chatFinancialType", "merchantName", "transactionCurrency",
      "totalPaidAmount", "approvedMessage", "completedPersons", "waitingPersons", "rejectedPersons",
      "participantPersons", "isCancelled")

  /**
   * One String adapter is shared by all seven String properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chatMessageFinancialId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "chatFinancialType")

  /**
   * Shared by completedPersons, waitingPersons and participantPersons.
   */
  private val participantListAdapter: JsonAdapter<List<CustomChatParticipantTransaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomChatParticipantTransaction::class.java),
      emptySet(), "completedPersons")

  /**
   * Only rejectedPersons uses this, because it holds plain strings rather than participant
   * objects.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rejectedPersons")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCancelled")

  /**
   * Caches the reflective default-argument constructor so the lookup runs at most once per
   * adapter; volatile publishes it across threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CustomChatMesssageFinancial>? = null

  override fun fromJson(reader: JsonReader): CustomChatMesssageFinancial {
    var chatMessageFinancialId: String? = null
    var remoteReferenceId: String? = null
    // chatFinancialType and isCancelled start as 0 and false rather than null because the
    // reflective branch passes them to primitive int and boolean parameters, where a null cannot
    // be unboxed.
    var chatFinancialType: Int? = 0
    var merchantName: String? = null
    var transactionCurrency: String? = null
    var totalPaidAmount: String? = null
    var approvedMessage: String? = null
    var completedPersons: List<CustomChatParticipantTransaction>? = null
    var waitingPersons: List<CustomChatParticipantTransaction>? = null
    var rejectedPersons: List<String>? = null
    var participantPersons: List<CustomChatParticipantTransaction>? = null
    var isCancelled: Boolean? = false
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; a repeated key
      // overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with the exception built by Util.unexpectedNull,
          // which names the key and reader path; it is not treated as a missing key.
          chatMessageFinancialId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chatMessageFinancialId", "chatMessageFinancialId",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          remoteReferenceId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("remoteReferenceId", "remoteReferenceId", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          chatFinancialType = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chatFinancialType", "chatFinancialType", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          merchantName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("merchantName", "merchantName", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          transactionCurrency = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transactionCurrency", "transactionCurrency", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          totalPaidAmount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalPaidAmount", "totalPaidAmount", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          approvedMessage = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("approvedMessage", "approvedMessage", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          completedPersons = participantListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("completedPersons", "completedPersons", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          waitingPersons = participantListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("waitingPersons", "waitingPersons", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          rejectedPersons = stringListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rejectedPersons", "rejectedPersons", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          participantPersons = participantListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("participantPersons", "participantPersons", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          isCancelled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCancelled", "isCancelled", reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so extra keys
          // never disturb the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is -1 with its low twelve bits cleared, one bit per key; for example, JSON
    // missing only isCancelled leaves bit 0x800 set, so mask0 is 0xfffff800 and the reflective
    // branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters were read, so the primary constructor is called directly.
      return CustomChatMesssageFinancial(
          chatMessageFinancialId = chatMessageFinancialId!!,
          remoteReferenceId = remoteReferenceId!!,
          chatFinancialType = chatFinancialType!!,
          merchantName = merchantName!!,
          transactionCurrency = transactionCurrency!!,
          totalPaidAmount = totalPaidAmount!!,
          approvedMessage = approvedMessage!!,
          completedPersons = completedPersons!!,
          waitingPersons = waitingPersons!!,
          rejectedPersons = rejectedPersons!!,
          participantPersons = participantPersons!!,
          isCancelled = isCancelled!!
      )
    } else {
      // Missing parameters take their defaults through the synthetic default constructor.
      val localConstructor: Constructor<CustomChatMesssageFinancial> = this.constructorRef ?:
          CustomChatMesssageFinancial::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the declared parameter order. Next comes mask0, where each still-set bit
      // selects that parameter's default, then null for the marker slot.
      return localConstructor.newInstance(
          chatMessageFinancialId,
          remoteReferenceId,
          chatFinancialType,
          merchantName,
          transactionCurrency,
          totalPaidAmount,
          approvedMessage,
          completedPersons,
          waitingPersons,
          rejectedPersons,
          participantPersons,
          isCancelled,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, in the same order each time; a null top-level value is refused here, so
   * callers writing nullable values must wrap the adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CustomChatMesssageFinancial?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatMessageFinancialId")
    stringAdapter.toJson(writer, value_.chatMessageFinancialId)
    writer.name("remoteReferenceId")
    stringAdapter.toJson(writer, value_.remoteReferenceId)
    writer.name("chatFinancialType")
    intAdapter.toJson(writer, value_.chatFinancialType)
    writer.name("merchantName")
    stringAdapter.toJson(writer, value_.merchantName)
    writer.name("transactionCurrency")
    stringAdapter.toJson(writer, value_.transactionCurrency)
    writer.name("totalPaidAmount")
    stringAdapter.toJson(writer, value_.totalPaidAmount)
    writer.name("approvedMessage")
    stringAdapter.toJson(writer, value_.approvedMessage)
    writer.name("completedPersons")
    participantListAdapter.toJson(writer, value_.completedPersons)
    writer.name("waitingPersons")
    participantListAdapter.toJson(writer, value_.waitingPersons)
    writer.name("rejectedPersons")
    stringListAdapter.toJson(writer, value_.rejectedPersons)
    writer.name("participantPersons")
    participantListAdapter.toJson(writer, value_.participantPersons)
    writer.name("isCancelled")
    booleanAdapter.toJson(writer, value_.isCancelled)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact result length: 21 for the prefix, 27 for the class name, and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CustomChatMesssageFinancial").append(')') }
}
