/*
 * Converts RepeatDtoForInvoicePayment to and from JSON with Moshi in the same way as the invoice
 * payment request adapter. fromJson collects the three keys into nullable locals by option index.
 * Before building the object, it requires that invoiceInstitutionId and subscriptionNo were
 * present and non-null. toJson writes the three keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepeatDtoForInvoicePaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<RepeatDtoForInvoicePayment>() {
    /**
     * The indexes 0 to 2 in this list must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "invoiceInstitutionId", "subscriptionNo", "subscriptionNoAdditional"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "invoiceInstitutionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "subscriptionNo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subscriptionNoAdditional")

    /**
     * For example, {"invoiceInstitutionId":7,"subscriptionNo":"A1","note":1} gives (7, "A1",
     * null), with note skipped. {"invoiceInstitutionId":7} throws missingProperty for
     * subscriptionNo after the object is closed. A JSON null for subscriptionNo throws
     * unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): RepeatDtoForInvoicePayment {
        var invoiceInstitutionId: Long? = null
        var subscriptionNo: String? = null
        var subscriptionNoAdditional: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> invoiceInstitutionId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invoiceInstitutionId",
                        "invoiceInstitutionId", reader
                    )

                1 -> subscriptionNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subscriptionNo",
                    "subscriptionNo", reader
                )

                2 -> subscriptionNoAdditional = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RepeatDtoForInvoicePayment(
            invoiceInstitutionId = invoiceInstitutionId ?: throw Util.missingProperty(
                "invoiceInstitutionId",
                "invoiceInstitutionId", reader
            ),
            subscriptionNo = subscriptionNo ?: throw Util.missingProperty(
                "subscriptionNo", "subscriptionNo",
                reader
            ),
            subscriptionNoAdditional = subscriptionNoAdditional
        )
    }

    /**
     * Throws on a null object instead of writing JSON null. subscriptionNoAdditional goes through
     * the nullable adapter, so a null there is passed on to the writer.
     */
    override fun toJson(writer: JsonWriter, payment: RepeatDtoForInvoicePayment?) {
        if (payment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invoiceInstitutionId")
        longAdapter.toJson(writer, payment.invoiceInstitutionId)
        writer.name("subscriptionNo")
        stringAdapter.toJson(writer, payment.subscriptionNo)
        writer.name("subscriptionNoAdditional")
        nullableStringAdapter.toJson(writer, payment.subscriptionNoAdditional)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RepeatDtoForInvoicePayment)"
    }
}
