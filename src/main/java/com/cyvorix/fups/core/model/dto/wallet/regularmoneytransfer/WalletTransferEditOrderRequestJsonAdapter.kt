/*
 * Reads and writes WalletTransferEditOrderRequest as a JSON object through Moshi, one field at a
 * time. fromJson walks the keys through a fixed name table, gives each value to a per-type
 * delegate adapter, and then checks that the four non-null fields were present before calling the
 * constructor. toJson writes every property in the table's order. Delegate adapters are shared
 * between properties of the same type, so one String? adapter serves three fields.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class WalletTransferEditOrderRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<WalletTransferEditOrderRequest>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate",
            "moneyTransferOrderId", "oneTimeExecutionDate", "orderAmount", "orderDesc",
            "orderInterval", "orderIntervalDayIndex", "repeatDayCountInCaseOfFailure",
            "repeatInCaseOfFailure", "walletId")

    /**
     * Also reused for oneTimeExecutionDate and orderDesc, since all three are nullable strings.
     */
    private val endDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "endDate")

    private val moneyTransferOrderIdAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(),
            "moneyTransferOrderId")

    private val orderAmountAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(),
            "orderAmount")

    private val orderIntervalAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orderInterval")

    /**
     * javaObjectType asks for boxed Integer so that JSON null reads as null; the same adapter
     * serves repeatDayCountInCaseOfFailure.
     */
    private val orderIntervalDayIndexAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "orderIntervalDayIndex")

    private val repeatInCaseOfFailureAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "repeatInCaseOfFailure")

    private val walletIdAdapter: JsonAdapter<WalletId> = moshi.adapter(WalletId::class.java,
            emptySet(), "walletId")

    /**
     * Every field starts as null, and null means "not seen yet". After the loop, a null in a
     * required field means its key never appeared. When a key appears twice, the later value
     * replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): WalletTransferEditOrderRequest? {
        reader.beginObject()
        var endDate: String? = null
        var moneyTransferOrderId: Long? = null
        var oneTimeExecutionDate: String? = null
        var orderAmount: BigDecimal? = null
        var orderDesc: String? = null
        var orderInterval: String? = null
        var orderIntervalDayIndex: Int? = null
        var repeatDayCountInCaseOfFailure: Int? = null
        var repeatInCaseOfFailure: Boolean? = null
        var walletId: WalletId? = null
        while (reader.hasNext()) {
            // An explicit JSON null in a required field fails at once with unexpectedNull, while
            // an omitted key fails after the loop with missingProperty. For example,
            // {"orderAmount": null} stops at branch 3, before any later keys are read.
            when (reader.selectName(options)) {
                0 -> endDate = endDateAdapter.fromJson(reader)
                1 -> {
                    moneyTransferOrderId = moneyTransferOrderIdAdapter.fromJson(reader)
                    if (moneyTransferOrderId == null) {
                        throw Util.unexpectedNull("moneyTransferOrderId", "moneyTransferOrderId", reader)
                    }
                }
                2 -> oneTimeExecutionDate = endDateAdapter.fromJson(reader)
                3 -> {
                    orderAmount = orderAmountAdapter.fromJson(reader)
                    if (orderAmount == null) {
                        throw Util.unexpectedNull("orderAmount", "orderAmount", reader)
                    }
                }
                4 -> orderDesc = endDateAdapter.fromJson(reader)
                5 -> {
                    orderInterval = orderIntervalAdapter.fromJson(reader)
                    if (orderInterval == null) {
                        throw Util.unexpectedNull("orderInterval", "orderInterval", reader)
                    }
                }
                6 -> orderIntervalDayIndex = orderIntervalDayIndexAdapter.fromJson(reader)
                // Reads through the Int? adapter, so 3 gives 3 and null stays null.
                7 -> repeatDayCountInCaseOfFailure = orderIntervalDayIndexAdapter
                    .fromJson(reader)

                8 -> repeatInCaseOfFailure = repeatInCaseOfFailureAdapter.fromJson(reader)
                9 -> {
                    walletId = walletIdAdapter.fromJson(reader)
                    if (walletId == null) {
                        throw Util.unexpectedNull("walletId", "walletId", reader)
                    }
                }
                -1 -> {
                    // Unknown keys (selectName gives -1) are skipped with their whole value,
                    // including nested objects. This keeps fields the class does not know from
                    // breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so the error names
        // the first absent field in this order: moneyTransferOrderId, orderAmount, orderInterval,
        // walletId.
        reader.endObject()
        if (moneyTransferOrderId == null) {
            throw Util.missingProperty("moneyTransferOrderId", "moneyTransferOrderId", reader)
        }
        if (orderAmount == null) {
            throw Util.missingProperty("orderAmount", "orderAmount", reader)
        }
        if (orderInterval == null) {
            throw Util.missingProperty("orderInterval", "orderInterval", reader)
        }
        if (walletId == null) {
            throw Util.missingProperty("walletId", "walletId", reader)
        }
        // Smart casts let the checked locals pass as non-null. Nullable fields that were never
        // seen are passed as null.
        return WalletTransferEditOrderRequest(
                endDate = endDate,
                moneyTransferOrderId = moneyTransferOrderId,
                oneTimeExecutionDate = oneTimeExecutionDate,
                orderAmount = orderAmount,
                orderDesc = orderDesc,
                orderInterval = orderInterval,
                orderIntervalDayIndex = orderIntervalDayIndex,
                repeatDayCountInCaseOfFailure = repeatDayCountInCaseOfFailure,
                repeatInCaseOfFailure = repeatInCaseOfFailure,
                walletId = walletId
        )
    }

    override fun toJson(writer: JsonWriter,
            request: WalletTransferEditOrderRequest?) {
        // A null request is rejected here rather than written as JSON null, so callers wanting
        // null output must wrap this adapter with nullSafe().
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including the nullable ones. Whether null values actually
        // appear in the output is left to the writer's own null handling.
        writer.beginObject()
        writer.name("endDate")
        endDateAdapter.toJson(writer, request.endDate)
        writer.name("moneyTransferOrderId")
        moneyTransferOrderIdAdapter.toJson(writer, request.moneyTransferOrderId)
        writer.name("oneTimeExecutionDate")
        endDateAdapter.toJson(writer, request.oneTimeExecutionDate)
        writer.name("orderAmount")
        orderAmountAdapter.toJson(writer, request.orderAmount)
        writer.name("orderDesc")
        endDateAdapter.toJson(writer, request.orderDesc)
        writer.name("orderInterval")
        orderIntervalAdapter.toJson(writer, request.orderInterval)
        writer.name("orderIntervalDayIndex")
        orderIntervalDayIndexAdapter.toJson(writer, request.orderIntervalDayIndex)
        writer.name("repeatDayCountInCaseOfFailure")
        orderIntervalDayIndexAdapter.toJson(writer, request.repeatDayCountInCaseOfFailure)
        writer.name("repeatInCaseOfFailure")
        repeatInCaseOfFailureAdapter.toJson(writer, request.repeatInCaseOfFailure)
        writer.name("walletId")
        walletIdAdapter.toJson(writer, request.walletId)
        writer.endObject()
    }

    /**
     * The initial capacity 52 only sizes the builder and does not limit the text.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("WalletTransferEditOrderRequest")
            append(')')
        }
}
