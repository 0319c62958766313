/*
 * Converts an InvoiceAllWaitingRequest to and from a JSON object with Moshi. The constructor
 * resolves one delegate adapter per value type. fromJson matches each key against a prebuilt
 * options table and keeps the values in nullable locals. It builds the object only after the
 * closing brace is read. toJson writes the three keys in a fixed order. invoiceInstitutionId and
 * subscriptionNo are required, and subscriptionNoAdditional may be null or absent.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvoiceAllWaitingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvoiceAllWaitingRequest>() {
  /**
   * Each name's position here is its case number in fromJson's when, so reordering these names
   * without changing the cases would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invoiceInstitutionId",
      "subscriptionNo", "subscriptionNoAdditional")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "invoiceInstitutionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionNo")

  /**
   * A separate nullable adapter lets a JSON null for subscriptionNoAdditional be stored instead of
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriptionNoAdditional")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InvoiceAllWaitingRequest").append(')') }

  public override fun fromJson(reader: JsonReader): InvoiceAllWaitingRequest {
    var invoiceInstitutionId1: Long? = null
    var subscriptionNo1: String? = null
    var subscriptionNoAdditional1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty.
        0 -> invoiceInstitutionId1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "invoiceInstitutionId", "invoiceInstitutionId", reader)
        1 -> subscriptionNo1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subscriptionNo", "subscriptionNo", reader)
        // Both a JSON null and a missing key leave this null. If a key repeats, the last value
        // wins because each case simply overwrites.
        2 -> subscriptionNoAdditional1 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that an enclosing reader continues after this object.
    reader.endObject()
    // Required fields are checked only once the whole object is read. For example,
    // {"subscriptionNo":"A"} parses fully and then throws missingProperty for
    // invoiceInstitutionId.
    return InvoiceAllWaitingRequest(
        invoiceInstitutionId = invoiceInstitutionId1 ?: throw Util.missingProperty("invoiceInstitutionId",
            "invoiceInstitutionId", reader),
        subscriptionNo = subscriptionNo1 ?: throw Util.missingProperty("subscriptionNo",
            "subscriptionNo", reader),
        subscriptionNoAdditional = subscriptionNoAdditional1
    )
  }

  public override fun toJson(writer: JsonWriter, value: InvoiceAllWaitingRequest?) {
    // A null request is rejected. Callers that must write null wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invoiceInstitutionId")
    longAdapter.toJson(writer, value.invoiceInstitutionId)
    writer.name("subscriptionNo")
    stringAdapter.toJson(writer, value.subscriptionNo)
    writer.name("subscriptionNoAdditional")
    // The key is always written, but whether a null value shows as an explicit null depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.subscriptionNoAdditional)
    writer.endObject()
  }
}
