/*
 * Converts FinancialDisputeRequest to and from JSON with Moshi. fromJson reads the object key by
 * key into locals and records in mask0 whether walletTransactionIdList was present. If it was, the
 * plain constructor is called; otherwise the reflectively found synthetic constructor fills in the
 * empty-list default. toJson always writes all three properties, the list through a List<IdValue>
 * adapter from the same Moshi instance.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class FinancialDisputeRequestJsonAdapter(
        moshi: Moshi) : JsonAdapter<FinancialDisputeRequest>() {

    /**
     * Key order fixes the indexes selectName returns: 0 customerDescription, 1
     * financialDisputeReason, 2 walletTransactionIdList, and -1 for anything else.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "customerDescription",
                    "financialDisputeReason",
                    "walletTransactionIdList")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "customerDescription")

    /**
     * Built from a parameterized List<IdValue> type so Moshi resolves the element adapter for
     * IdValue.
     */
    private val listAdapter: JsonAdapter<List<IdValue>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, IdValue::class.java),
            emptySet(),
            "walletTransactionIdList")

    @Volatile
    private var constructorRef: Constructor<FinancialDisputeRequest>? = null

    override fun fromJson(reader: JsonReader): FinancialDisputeRequest {
        var customerDescription: String? = null
        var financialDisputeReason: String? = null
        var walletTransactionIdList: List<IdValue>? = null
        // Bit 2 stands for the third constructor parameter, the only one with a default. It stays
        // set, meaning use the default, unless the list key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    customerDescription = stringAdapter.fromJson(reader)
                    if (customerDescription == null) {
                        throw Util.unexpectedNull(
                                "customerDescription",
                                "customerDescription",
                                reader)
                    }
                }
                1 -> {
                    financialDisputeReason = stringAdapter.fromJson(reader)
                    if (financialDisputeReason == null) {
                        throw Util.unexpectedNull(
                                "financialDisputeReason",
                                "financialDisputeReason",
                                reader)
                    }
                }
                2 -> {
                    walletTransactionIdList = listAdapter.fromJson(reader)
                    // A JSON null list throws here rather than falling back to the empty-list
                    // default, which applies only when the key is absent.
                    if (walletTransactionIdList == null) {
                        throw Util.unexpectedNull(
                                "walletTransactionIdList",
                                "walletTransactionIdList",
                                reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 cleared. JSON containing walletTransactionIdList comes here,
        // while JSON without it keeps mask0 at -1 and takes the default path.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FinancialDisputeRequest(
                    customerDescription = customerDescription ?: throw Util.missingProperty("customerDescription", "customerDescription", reader),
                    financialDisputeReason = financialDisputeReason ?: throw Util.missingProperty("financialDisputeReason", "financialDisputeReason", reader),
                    walletTransactionIdList = walletTransactionIdList as List<IdValue>)
        } else {
            // Reflectively invoke the synthetic constructor for default parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FinancialDisputeRequest> =
                    constructorRef ?: FinancialDisputeRequest::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // Bit 2 is still set here, so the synthetic constructor substitutes emptyList() for
            // the null walletTransactionIdList passed in.
            return localConstructor.newInstance(
                    customerDescription
                            ?: throw Util.missingProperty("customerDescription", "customerDescription", reader),
                    financialDisputeReason
                            ?: throw Util.missingProperty("financialDisputeReason", "financialDisputeReason", reader),
                    walletTransactionIdList,
                    mask0,
                    null // Constructor marker
            )
        }
    }

    /**
     * Writes the three properties in declaration order; an empty list is still written as an empty
     * JSON array.
     */
    override fun toJson(writer: JsonWriter, value_: FinancialDisputeRequest?): Unit {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerDescription")
        stringAdapter.toJson(writer, value_.customerDescription)
        writer.name("financialDisputeReason")
        stringAdapter.toJson(writer, value_.financialDisputeReason)
        writer.name("walletTransactionIdList")
        listAdapter.toJson(writer, value_.walletTransactionIdList)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FinancialDisputeRequest").append(')')
    }
}
