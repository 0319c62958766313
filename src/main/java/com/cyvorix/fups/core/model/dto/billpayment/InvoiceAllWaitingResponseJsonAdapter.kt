/*
 * Moshi adapter that turns a JSON object into an InvoiceAllWaitingResponse and back. Delegate
 * adapters are resolved once in the constructor. fromJson streams the keys, matches each against
 * the options table and stores its value in a nullable local, skipping unknown keys. After
 * endObject it checks the six required fields and calls the constructor. toJson writes all eight
 * keys in a fixed order. Only invoiceDate and subscriptionNoAdditional may be null or absent.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvoiceAllWaitingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvoiceAllWaitingResponse>() {
  /**
   * The index of each name is its case number in fromJson, from 0 for amount to 7 for
   * subscriptionNoAdditional. The order here and the when cases must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "invoiceInstitutionId",
      "invoiceInqueryId", "invoiceDate", "lastPaymentDate", "invoiceNo", "subscriptionNo",
      "subscriptionNoAdditional")

  /**
   * The amount object is parsed by whatever AmountModel adapter the Moshi instance supplies.
   */
  private val amountAdapter: JsonAdapter<AmountModel> = moshi.adapter(AmountModel::class.java,
      emptySet(), "amount")

  /**
   * This adapter is shared by both id fields. The name argument only refers to the first of them.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "invoiceInstitutionId")

  /**
   * Shared by invoiceDate and subscriptionNoAdditional, while stringAdapter serves the three
   * required strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "invoiceDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastPaymentDate")

  /**
   * The capacity 47 is the exact text length: "GeneratedJsonAdapter(" is 21 characters, the class
   * name is 25, and ")" is 1.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InvoiceAllWaitingResponse").append(')') }

  public override fun fromJson(reader: JsonReader): InvoiceAllWaitingResponse {
    // Every local starts as null, so once the loop ends, null means the key was absent or, for
    // nullable fields, explicitly null.
    var amount1: AmountModel? = null
    var invoiceInstitutionId1: Long? = null
    var invoiceInqueryId1: Long? = null
    var invoiceDate1: String? = null
    var lastPaymentDate1: String? = null
    var invoiceNo1: String? = null
    var subscriptionNo1: String? = null
    var subscriptionNoAdditional1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for amount is rejected immediately with unexpectedNull rather than left for
        // the missing-property check.
        0 -> amount1 = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> invoiceInstitutionId1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "invoiceInstitutionId", "invoiceInstitutionId", reader)
        2 -> invoiceInqueryId1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "invoiceInqueryId", "invoiceInqueryId", reader)
        // A nullable field: a null value is stored as null.
        3 -> invoiceDate1 = nullableStringAdapter.fromJson(reader)
        4 -> lastPaymentDate1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastPaymentDate", "lastPaymentDate", reader)
        5 -> invoiceNo1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invoiceNo", "invoiceNo", reader)
        6 -> subscriptionNo1 = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionNo", "subscriptionNo", reader)
        7 -> subscriptionNoAdditional1 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the response
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required local is checked here. For example, JSON lacking invoiceNo is read to the end
    // and then throws missingProperty for invoiceNo.
    return InvoiceAllWaitingResponse(
        amount = amount1 ?: throw Util.missingProperty("amount", "amount", reader),
        invoiceInstitutionId = invoiceInstitutionId1 ?: throw Util.missingProperty("invoiceInstitutionId",
            "invoiceInstitutionId", reader),
        invoiceInqueryId = invoiceInqueryId1 ?: throw Util.missingProperty("invoiceInqueryId",
            "invoiceInqueryId", reader),
        invoiceDate = invoiceDate1,
        lastPaymentDate = lastPaymentDate1 ?: throw Util.missingProperty("lastPaymentDate",
            "lastPaymentDate", reader),
        invoiceNo = invoiceNo1 ?: throw Util.missingProperty("invoiceNo", "invoiceNo", reader),
        subscriptionNo = subscriptionNo1 ?: throw Util.missingProperty("subscriptionNo",
            "subscriptionNo", reader),
        subscriptionNoAdditional = subscriptionNoAdditional1
    )
  }

  public override fun toJson(writer: JsonWriter, value: InvoiceAllWaitingResponse?) {
    // Null values are rejected. Use nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("invoiceInstitutionId")
    longAdapter.toJson(writer, value.invoiceInstitutionId)
    writer.name("invoiceInqueryId")
    longAdapter.toJson(writer, value.invoiceInqueryId)
    writer.name("invoiceDate")
    // Nullable fields go through nullableStringAdapter. Whether a null is written depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.invoiceDate)
    writer.name("lastPaymentDate")
    stringAdapter.toJson(writer, value.lastPaymentDate)
    writer.name("invoiceNo")
    stringAdapter.toJson(writer, value.invoiceNo)
    writer.name("subscriptionNo")
    stringAdapter.toJson(writer, value.subscriptionNo)
    writer.name("subscriptionNoAdditional")
    nullableStringAdapter.toJson(writer, value.subscriptionNoAdditional)
    writer.endObject()
  }
}
