/*
 * Converts InvoicePaymentRequest to and from a JSON object with Moshi. fromJson reads each key
 * once, matches it against the options table by index, and stores the value in a local nullable
 * slot. Required fields are checked only after the closing brace, and then the request is built.
 * toJson writes all nine keys in one fixed order through the same per-type adapters, which are
 * fetched from the Moshi instance once, when the adapter is constructed.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvoicePaymentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvoicePaymentRequest>() {
    /**
     * Each name's position here is the index 0 to 8 matched in fromJson, so adding or reordering a
     * name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "fromShareId", "fromWalletId", "invoiceInqueryId",
        "invoiceInstitutionId", "invoiceNo", "saveAsRecurring", "subscriptionNo",
        "subscriptionNoAdditional"
    )

    private val amountAdapter: JsonAdapter<AmountModel> =
        moshi.adapter<AmountModel>(AmountModel::class.java, emptySet(), "amount")

    /**
     * Uses the boxed Long type so fromShareId and fromWalletId may stay null; the required ids use
     * the primitive-type adapter below.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "fromShareId")

    private val longPrimitiveAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "invoiceInqueryId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "invoiceNo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "saveAsRecurring")

    /**
     * Uses the same String type as stringAdapter but is typed non-null, and serves only
     * subscriptionNo, whose null is rejected in fromJson.
     */
    private val stringNonNullAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "subscriptionNo")

    /**
     * For example,
     * {"invoiceInqueryId":5,"invoiceInstitutionId":7,"saveAsRecurring":false,"subscriptionNo":"A1"}
     * yields a request whose amount, both source ids, invoiceNo and subscriptionNoAdditional are
     * null. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InvoicePaymentRequest {
        var amount: AmountModel? = null
        var fromShareId: Long? = null
        var fromWalletId: Long? = null
        var invoiceInqueryId: Long? = null
        var invoiceInstitutionId: Long? = null
        var invoiceNo: String? = null
        var saveAsRecurring: Boolean? = null
        var subscriptionNo: String? = null
        var subscriptionNoAdditional: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> fromShareId = longAdapter.fromJson(reader)
                2 -> fromWalletId = longAdapter.fromJson(reader)
                // An explicit JSON null on a required key fails here at once, naming the field,
                // instead of waiting for the missing-property check.
                3 -> invoiceInqueryId = longPrimitiveAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "invoiceInqueryId", "invoiceInqueryId", reader
                    )

                4 -> invoiceInstitutionId = longPrimitiveAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "invoiceInstitutionId", "invoiceInstitutionId", reader
                    )

                5 -> invoiceNo = stringAdapter.fromJson(reader)
                6 -> saveAsRecurring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "saveAsRecurring",
                    "saveAsRecurring", reader
                )

                7 -> subscriptionNo =
                    stringNonNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptionNo",
                        "subscriptionNo", reader
                    )

                8 -> subscriptionNoAdditional = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A required key that was never seen is detected only here, after endObject. For example,
        // an object without subscriptionNo throws Util.missingProperty at this point even if every
        // other field is valid.
        return InvoicePaymentRequest(
            amount = amount,
            fromShareId = fromShareId,
            fromWalletId = fromWalletId,
            invoiceInqueryId = invoiceInqueryId ?: throw Util.missingProperty(
                "invoiceInqueryId", "invoiceInqueryId", reader
            ),
            invoiceInstitutionId = invoiceInstitutionId ?: throw Util.missingProperty(
                "invoiceInstitutionId",
                "invoiceInstitutionId", reader
            ),
            invoiceNo = invoiceNo,
            saveAsRecurring = saveAsRecurring ?: throw Util.missingProperty(
                "saveAsRecurring",
                "saveAsRecurring", reader
            ),
            subscriptionNo = subscriptionNo ?: throw Util.missingProperty(
                "subscriptionNo", "subscriptionNo",
                reader
            ),
            subscriptionNoAdditional = subscriptionNoAdditional
        )
    }

    /**
     * A null request is refused outright, and wrapping with nullSafe() is needed to write JSON
     * null. A name is written for every key, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, request: InvoicePaymentRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, request.amount)
        writer.name("fromShareId")
        longAdapter.toJson(writer, request.fromShareId)
        writer.name("fromWalletId")
        longAdapter.toJson(writer, request.fromWalletId)
        writer.name("invoiceInqueryId")
        longPrimitiveAdapter.toJson(writer, request.invoiceInqueryId)
        writer.name("invoiceInstitutionId")
        longPrimitiveAdapter.toJson(writer, request.invoiceInstitutionId)
        writer.name("invoiceNo")
        stringAdapter.toJson(writer, request.invoiceNo)
        writer.name("saveAsRecurring")
        booleanAdapter.toJson(writer, request.saveAsRecurring)
        writer.name("subscriptionNo")
        stringNonNullAdapter.toJson(writer, request.subscriptionNo)
        writer.name("subscriptionNoAdditional")
        stringAdapter.toJson(writer, request.subscriptionNoAdditional)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InvoicePaymentRequest)"
    }
}
