/*
 * Reads and writes InvoiceAllActiveOrdersResponse as a JSON object through Moshi. fromJson matches
 * each key against a fixed list of names and hands the value to the delegate adapter for its type.
 * Each value is kept in a nullable local. Only after the object closes does fromJson check that
 * every required field appeared, and then it builds the data class. toJson writes all eighteen
 * fields in a fixed order through the same delegates. The constructor uses the Moshi instance only
 * to look up those delegates once.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvoiceAllActiveOrdersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceAllActiveOrdersResponse>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alias", "invoiceCategoryId", "invoiceCategoryName", "invoiceInstitutionId",
        "invoiceInstitutionName", "institutionImageUrl", "invoiceOrderId",
        "orderExecutionCount", "orderLastExecutionDateTime", "orderNextExecutionDate",
        "orderStartDate", "subscriptionNo", "subscriptionNoAdditional", "subscriptionNoAdditionalFieldName",
        "subscriptionNoFieldName", "shareId", "walletId", "categoryIconName"
    )

    /**
     * There is one delegate per value type, shared by all fields of that type; for example,
     * stringAdapter also handles invoiceCategoryName and subscriptionNo. The third argument is the
     * field name Moshi uses in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "invoiceCategoryId")
    /**
     * The read through the non-null string delegate above can still yield null for a JSON null,
     * which is why each required field is checked right after reading. This nullable delegate's
     * results are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "institutionImageUrl")
    /**
     * The boxed java.lang.Integer class is passed so that the delegate yields Int? rather than a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "orderExecutionCount")

    /**
     * One nullable Long delegate serves both shareId and walletId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(java.lang.Long::class.java, emptySet(), "shareId")

    /**
     * Every local starts as null, so after the loop null means the key never appeared, or, for
     * optional fields, that it was absent or JSON null. A duplicate key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): InvoiceAllActiveOrdersResponse {
        var alias: String? = null
        var invoiceCategoryId: Long? = null
        var invoiceCategoryName: String? = null
        var invoiceInstitutionId: Long? = null
        var invoiceInstitutionName: String? = null
        // This local fills the property institutionImageUrl at construction, despite its different
        // name.
        var invoiceInstitutionImageUrl: String? = null
        var invoiceOrderId: Long? = null
        var orderExecutionCount: Int? = null
        var orderLastExecutionDateTime: String? = null
        var orderNextExecutionDate: String? = null
        var orderStartDate: String? = null
        var subscriptionNo: String? = null
        var subscriptionNoAdditional: String? = null
        var subscriptionNoAdditionalFieldName: String? = null
        var subscriptionNoFieldName: String? = null
        var shareId: Long? = null
        var walletId: Long? = null
        var categoryIconName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra server fields
                    // do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    alias = this.stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here with unexpectedNull.
                    // An absent key is reported differently, by missingProperty after the loop.
                    if (alias == null) {
                        throw Util.unexpectedNull("alias", "alias", reader)
                    }
                }

                1 -> {
                    invoiceCategoryId = this.longAdapter.fromJson(reader)
                    if (invoiceCategoryId == null) {
                        throw Util.unexpectedNull("invoiceCategoryId", "invoiceCategoryId", reader)
                    }
                }

                2 -> {
                    invoiceCategoryName = this.stringAdapter.fromJson(reader)
                    if (invoiceCategoryName == null) {
                        throw Util.unexpectedNull("invoiceCategoryName", "invoiceCategoryName", reader)
                    }
                }

                3 -> {
                    invoiceInstitutionId = this.longAdapter.fromJson(reader)
                    if (invoiceInstitutionId == null) {
                        throw Util.unexpectedNull("invoiceInstitutionId", "invoiceInstitutionId", reader)
                    }
                }

                4 -> {
                    invoiceInstitutionName = this.stringAdapter.fromJson(reader)
                    if (invoiceInstitutionName == null) {
                        throw Util.unexpectedNull("invoiceInstitutionName", "invoiceInstitutionName", reader)
                    }
                }

                5 -> {
                    // Optional fields take no check, so absence and JSON null both leave null.
                    invoiceInstitutionImageUrl = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    invoiceOrderId = longAdapter.fromJson(reader)
                    if (invoiceOrderId == null) {
                        throw Util.unexpectedNull("invoiceOrderId", "invoiceOrderId", reader)
                    }
                }

                7 -> {
                    orderExecutionCount = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    orderLastExecutionDateTime = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    orderNextExecutionDate = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    // Dates are kept as raw strings; no format is checked here.
                    orderStartDate = stringAdapter.fromJson(reader)
                    if (orderStartDate == null) {
                        throw Util.unexpectedNull("orderStartDate", "orderStartDate", reader)
                    }
                }

                11 -> {
                    subscriptionNo = this.stringAdapter.fromJson(reader)
                    if (subscriptionNo == null) {
                        throw Util.unexpectedNull("subscriptionNo", "subscriptionNo", reader)
                    }
                }

                12 -> {
                    subscriptionNoAdditional = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    subscriptionNoAdditionalFieldName = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    subscriptionNoFieldName = this.stringAdapter.fromJson(reader)
                    if (subscriptionNoFieldName == null) {
                        throw Util.unexpectedNull(
                            "subscriptionNoFieldName", "subscriptionNoFieldName", reader
                        )
                    }
                }

                15 -> {
                    shareId = nullableLongAdapter.fromJson(reader)
                }

                16 -> {
                    walletId = nullableLongAdapter.fromJson(reader)
                }

                17 -> {
                    categoryIconName = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace, so the required-field checks below run only once the whole
        // object has been read.
        reader.endObject()
        // Missing fields are checked in declaration order, so the error names the first absent
        // one. For example, JSON lacking both alias and subscriptionNo reports alias.
        if (alias == null) {
            throw Util.missingProperty("alias", "alias", reader)
        }
        if (invoiceCategoryId == null) {
            throw Util.missingProperty("invoiceCategoryId", "invoiceCategoryId", reader)
        }
        if (invoiceCategoryName == null) {
            throw Util.missingProperty("invoiceCategoryName", "invoiceCategoryName", reader)
        }
        if (invoiceInstitutionId == null) {
            throw Util.missingProperty("invoiceInstitutionId", "invoiceInstitutionId", reader)
        }
        if (invoiceInstitutionName == null) {
            throw Util.missingProperty("invoiceInstitutionName", "invoiceInstitutionName", reader)
        }
        if (invoiceOrderId == null) {
            throw Util.missingProperty("invoiceOrderId", "invoiceOrderId", reader)
        }
        if (orderStartDate == null) {
            throw Util.missingProperty("orderStartDate", "orderStartDate", reader)
        }
        if (subscriptionNo == null) {
            throw Util.missingProperty("subscriptionNo", "subscriptionNo", reader)
        }
        if (subscriptionNoFieldName == null) {
            throw Util.missingProperty("subscriptionNoFieldName", "subscriptionNoFieldName", reader)
        }
        // The checks above smart-cast the required locals to non-null; the optional ones are
        // passed through as read.
        return InvoiceAllActiveOrdersResponse(
            alias = alias,
            invoiceCategoryId = invoiceCategoryId,
            invoiceCategoryName = invoiceCategoryName,
            invoiceInstitutionId = invoiceInstitutionId,
            invoiceInstitutionName = invoiceInstitutionName,
            institutionImageUrl = invoiceInstitutionImageUrl,
            invoiceOrderId = invoiceOrderId,
            orderExecutionCount = orderExecutionCount,
            orderLastExecutionDateTime = orderLastExecutionDateTime,
            orderNextExecutionDate = orderNextExecutionDate,
            orderStartDate = orderStartDate,
            subscriptionNo = subscriptionNo,
            subscriptionNoAdditional = subscriptionNoAdditional,
            subscriptionNoAdditionalFieldName = subscriptionNoAdditionalFieldName,
            subscriptionNoFieldName = subscriptionNoFieldName,
            shareId = shareId,
            walletId = walletId,
            categoryIconName = categoryIconName
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvoiceAllActiveOrdersResponse?) {
        // Writing a null object requires the nullSafe wrapper; calling this directly with null
        // throws NullPointerException with this message.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null fields are handed to the nullable delegates rather than skipped. Whether they
        // appear as JSON null therefore depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("invoiceCategoryId")
        longAdapter.toJson(writer, value_.invoiceCategoryId)
        writer.name("invoiceCategoryName")
        stringAdapter.toJson(writer, value_.invoiceCategoryName)
        writer.name("invoiceInstitutionId")
        longAdapter.toJson(writer, value_.invoiceInstitutionId)
        writer.name("invoiceInstitutionName")
        stringAdapter.toJson(writer, value_.invoiceInstitutionName)
        writer.name("institutionImageUrl")
        nullableStringAdapter.toJson(writer, value_.institutionImageUrl)
        writer.name("invoiceOrderId")
        longAdapter.toJson(writer, value_.invoiceOrderId)
        writer.name("orderExecutionCount")
        nullableIntAdapter.toJson(writer, value_.orderExecutionCount)
        writer.name("orderLastExecutionDateTime")
        nullableStringAdapter.toJson(writer, value_.orderLastExecutionDateTime)
        writer.name("orderNextExecutionDate")
        nullableStringAdapter.toJson(writer, value_.orderNextExecutionDate)
        writer.name("orderStartDate")
        stringAdapter.toJson(writer, value_.orderStartDate)
        writer.name("subscriptionNo")
        stringAdapter.toJson(writer, value_.subscriptionNo)
        writer.name("subscriptionNoAdditional")
        nullableStringAdapter.toJson(writer, value_.subscriptionNoAdditional)
        writer.name("subscriptionNoAdditionalFieldName")
        nullableStringAdapter.toJson(writer, value_.subscriptionNoAdditionalFieldName)
        writer.name("subscriptionNoFieldName")
        stringAdapter.toJson(writer, value_.subscriptionNoFieldName)
        writer.name("shareId")
        nullableLongAdapter.toJson(writer, value_.shareId)
        writer.name("walletId")
        nullableLongAdapter.toJson(writer, value_.walletId)
        writer.name("categoryIconName")
        nullableStringAdapter.toJson(writer, value_.categoryIconName)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name in logs and Moshi error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(InvoiceAllActiveOrdersResponse)"
    }
}
