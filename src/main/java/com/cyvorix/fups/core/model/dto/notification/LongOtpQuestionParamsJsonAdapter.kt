/*
 * Converts LongOtpQuestionParams to and from a JSON object with nine named fields, using Moshi
 * adapters fetched once when the adapter is built. fromJson matches each incoming name against the
 * options table and stores the value in a nullable local, skipping names it does not know. It
 * builds the object only after the closing brace. toJson writes all nine fields in a fixed order.
 * notificationGuid is the only field that may be null or absent; every other field throws
 * unexpectedNull on an explicit JSON null and missingProperty if it never appears.
 */
package com.cyvorix.fups.core.model.dto.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.math.BigDecimal

class LongOtpQuestionParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LongOtpQuestionParams>() {
  /**
   * The position of each name here is the index selectName returns, from 0 for notificationGuid to
   * 8 for expiryTime, so reordering this list means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationGuid",
      "verificationType", "longOtpQuestion", "expiryInSeconds", "merchantName", "maskedCardNo",
      "purchaseAmount", "purchaseCurrencyCode", "expiryTime")

  /**
   * Kept apart from stringAdapter because its result is stored with no null check, which lets a
   * JSON null leave notificationGuid null.
   */
  private val notificationGuidAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "notificationGuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationType")

  /**
   * Shared by both integer fields, expiryInSeconds and purchaseCurrencyCode.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expiryInSeconds")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "purchaseAmount")

  /**
   * Each local stays null until its name is seen, so after the loop a null means the field was
   * absent. A repeated key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): LongOtpQuestionParams {
    var notificationGuid: String? = null
    var verificationType: String? = null
    var longOtpQuestion: String? = null
    var expiryInSeconds: Int? = null
    var merchantName: String? = null
    var maskedCardNo: String? = null
    var purchaseAmount: BigDecimal? = null
    var purchaseCurrencyCode: Int? = null
    var expiryTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name from options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> notificationGuid = notificationGuidAdapter.fromJson(reader)
        // An explicit null fails at once, before any later fields are read.
        1 -> verificationType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "verificationType", "verificationType", reader)
        2 -> longOtpQuestion = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "longOtpQuestion", "longOtpQuestion", reader)
        3 -> expiryInSeconds = intAdapter.fromJson(reader) ?: throw unexpectedNull(
            "expiryInSeconds", "expiryInSeconds", reader)
        4 -> merchantName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("merchantName",
            "merchantName", reader)
        5 -> maskedCardNo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("maskedCardNo",
            "maskedCardNo", reader)
        6 -> purchaseAmount = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull(
            "purchaseAmount", "purchaseAmount", reader)
        7 -> purchaseCurrencyCode = intAdapter.fromJson(reader) ?: throw unexpectedNull(
            "purchaseCurrencyCode", "purchaseCurrencyCode", reader)
        8 -> expiryTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("expiryTime",
            "expiryTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes the unknown field's value, so the next pass of the loop starts
          // at the following name.
          reader.skipValue()
        }
      }
    }
    // Missing fields are checked only after the whole object has been read, so a field counts as
    // missing only if it appears nowhere in the object.
    reader.endObject()
    // Arguments are evaluated in order, so the first absent field in this list is the one
    // reported. For example, {"verificationType":"x"} fails with missingProperty for
    // longOtpQuestion.
    return LongOtpQuestionParams(
        notificationGuid = notificationGuid,
        verificationType = verificationType ?: throw missingProperty("verificationType",
            "verificationType", reader),
        longOtpQuestion = longOtpQuestion ?: throw missingProperty("longOtpQuestion",
            "longOtpQuestion", reader),
        expiryInSeconds = expiryInSeconds ?: throw missingProperty("expiryInSeconds",
            "expiryInSeconds", reader),
        merchantName = merchantName ?: throw missingProperty("merchantName", "merchantName",
            reader),
        maskedCardNo = maskedCardNo ?: throw missingProperty("maskedCardNo", "maskedCardNo",
            reader),
        purchaseAmount = purchaseAmount ?: throw missingProperty("purchaseAmount", "purchaseAmount",
            reader),
        purchaseCurrencyCode = purchaseCurrencyCode ?: throw
            missingProperty("purchaseCurrencyCode", "purchaseCurrencyCode", reader),
        expiryTime = expiryTime ?: throw missingProperty("expiryTime", "expiryTime", reader)
    )
  }

  /**
   * A null value is rejected rather than written; callers with nullable values must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LongOtpQuestionParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationGuid")
    // notificationGuid is passed on even when null, and its adapter decides how a null is written.
    notificationGuidAdapter.toJson(writer, value_.notificationGuid)
    writer.name("verificationType")
    stringAdapter.toJson(writer, value_.verificationType)
    writer.name("longOtpQuestion")
    stringAdapter.toJson(writer, value_.longOtpQuestion)
    writer.name("expiryInSeconds")
    intAdapter.toJson(writer, value_.expiryInSeconds)
    writer.name("merchantName")
    stringAdapter.toJson(writer, value_.merchantName)
    writer.name("maskedCardNo")
    stringAdapter.toJson(writer, value_.maskedCardNo)
    writer.name("purchaseAmount")
    bigDecimalAdapter.toJson(writer, value_.purchaseAmount)
    writer.name("purchaseCurrencyCode")
    intAdapter.toJson(writer, value_.purchaseCurrencyCode)
    writer.name("expiryTime")
    stringAdapter.toJson(writer, value_.expiryTime)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 43 is only the builder's starting capacity.
   */
  override fun toString(): String {
    val sdkBuilder = StringBuilder(43)
    sdkBuilder.append("GeneratedJsonAdapter(").append("LongOtpQuestionParams").append(')')
    return sdkBuilder.toString()
  }
}
