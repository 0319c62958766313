/*
 * Converts SplitPaymentSummaryListResponse to and from a JSON object that holds four lists of
 * SplitPaymentSummaryResponse, and one shared list adapter handles all four. Reading matches names
 * against a fixed option table and records which fields arrived in a bit mask. If all four fields
 * arrived, it calls the four-argument constructor. Otherwise it calls a reflected defaults
 * constructor, which is cached after its first use. Writing emits all four names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi adapter for SplitPaymentSummaryListResponse.
 */
class SplitPaymentSummaryListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplitPaymentSummaryListResponse>() {
    /**
     * Indices 0 to 3 of these names are the branch numbers in fromJson, so their order here must
     * stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allIncomingListActive",
        "allIncomingListNoneActive",
        "allOutgoingListActive",
        "allOutgoingListNoneActive"
    )

    /**
     * One adapter serves all four fields because they share the element type; the name given is
     * only the field name passed to this lookup.
     */
    private val listAdapter: JsonAdapter<List<SplitPaymentSummaryResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, SplitPaymentSummaryResponse::class.java
            ), emptySet(), "allIncomingListActive"
        )

    /**
     * Stays null until the first read that lacks a field. It is volatile so other threads see the
     * cached constructor, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SplitPaymentSummaryListResponse>? = null

    override fun fromJson(reader: JsonReader): SplitPaymentSummaryListResponse {
        var allIncomingListActive: List<SplitPaymentSummaryResponse>? = null
        var allIncomingListNoneActive: List<SplitPaymentSummaryResponse>? = null
        var allOutgoingListActive: List<SplitPaymentSummaryResponse>? = null
        var allOutgoingListNoneActive: List<SplitPaymentSummaryResponse>? = null

        // Starts with every bit set, and each field read clears its own bit (0x01 to 0x08), so low
        // bits still set mark fields absent from the JSON. For example, if only the two incoming
        // lists arrive, mask becomes -1 and ~0x01 and ~0x02 = ~0x03, which leaves bits 0x04 and
        // 0x08 set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the four lists throws at once rather than leaving the
                    // local unset. A repeated name overwrites the earlier value, and its bit is
                    // already clear.
                    allIncomingListActive =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allIncomingListActive", "allIncomingListActive", reader)
                    mask = mask and (0x01.inv())
                }

                1 -> {
                    allIncomingListNoneActive =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allIncomingListNoneActive", "allIncomingListNoneActive", reader)
                    mask = mask and (0x02.inv())
                }

                2 -> {
                    allOutgoingListActive =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allOutgoingListActive", "allOutgoingListActive", reader)
                    mask = mask and (0x04.inv())
                }

                3 -> {
                    allOutgoingListNoneActive =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allOutgoingListNoneActive", "allOutgoingListNoneActive", reader)
                    mask = mask and (0x08.inv())
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four low bits are cleared, every local holds a non-null list, so the assertions
        // below cannot fail on this path.
        if (mask == (0x0f.inv())) {
            return SplitPaymentSummaryListResponse(
                allIncomingListActive!!,
                allIncomingListNoneActive!!,
                allOutgoingListActive!!,
                allOutgoingListNoneActive!!
            )
        }
        // The parameter list is the four lists, then the int mask, then the marker type, which
        // matches the constructor Kotlin generates for default arguments.
        val localConstructor = constructorRef ?: SplitPaymentSummaryListResponse::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Bits still set in the mask mark the parameters that take their default values.
        return localConstructor.newInstance(
            allIncomingListActive,
            allIncomingListNoneActive,
            allOutgoingListActive,
            allOutgoingListNoneActive,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SplitPaymentSummaryListResponse?) {
        // A null value is rejected instead of being written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("allIncomingListActive")
        listAdapter.toJson(writer, value.allIncomingListActive)
        writer.name("allIncomingListNoneActive")
        listAdapter.toJson(writer, value.allIncomingListNoneActive)
        writer.name("allOutgoingListActive")
        listAdapter.toJson(writer, value.allOutgoingListActive)
        writer.name("allOutgoingListNoneActive")
        listAdapter.toJson(writer, value.allOutgoingListNoneActive)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(53)
        .append("GeneratedJsonAdapter(")
        .append("SplitPaymentSummaryListResponse")
        .append(')').toString()
}
