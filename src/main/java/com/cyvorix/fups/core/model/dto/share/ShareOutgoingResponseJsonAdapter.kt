/*
 * Converts between JSON objects and ShareOutgoingResponse values, reading the sixteen keys in
 * options and writing them back in the same order. Each field holds a Moshi adapter fetched once
 * from the supplied Moshi, and several are shared by properties of the same type. fromJson gathers
 * values into locals and records which keys appeared in a bit mask. It then calls the primary
 * constructor when every key was present, or a reflective default-arguments constructor cached in
 * constructorCache when some were missing. toJson writes every property.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Objects
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * GeneratedJsonAdapter for [ShareOutgoingResponse].
 */
class ShareOutgoingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareOutgoingResponse>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and their mask bits depend on this order; inserting or reordering a name means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "shareId", "shareName",
            "sharePersonList", "shareRestrictionList", "iconName", "isBlocked", "isRepeatEveryMonth",
            "receiverAmountType", "currency", "sharedAmount", "sharedAmountUsed",
            "singleReceiverPersonId", "startDate", "endDate", "walletId")

    private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")

    /**
     * Shared by shareId and walletId, both decoded as primitive longs.
     */
    private val shareIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "shareId")

    /**
     * Shared by shareName and startDate; both are null-checked after reading, unlike the
     * properties read with nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shareName")

    private val sharePersonListAdapter: JsonAdapter<List<SharePersonResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SharePersonResponse::class.java), emptySet(), "sharePersonList")

    private val shareRestrictionListAdapter: JsonAdapter<List<ShareRestrictionResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ShareRestrictionResponse::class.java), emptySet(), "shareRestrictionList")

    /**
     * Used for iconName, receiverAmountType and endDate, which fromJson passes on without a null
     * check, so a JSON null reaches the constructor for these.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBlocked")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(CurrencyResponse::class.java,
            emptySet(), "currency")

    /**
     * Shared by sharedAmount and sharedAmountUsed, both null-checked after reading.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "sharedAmount")

    /**
     * Requested for the boxed Long type so that singleReceiverPersonId can stay null, unlike the
     * primitive shareIdAdapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "singleReceiverPersonId")

    /**
     * Holds the reflective constructor after its first lookup. It is volatile so a value stored by
     * one thread is seen by others, and concurrent first calls at worst repeat the same lookup.
     */
    @Volatile private var constructorCache: Constructor<ShareOutgoingResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ShareOutgoingResponse" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): ShareOutgoingResponse {
        // order, shareId, isBlocked, isRepeatEveryMonth and walletId start with non-null
        // placeholders because they go to primitive parameters of the reflective constructor,
        // where newInstance cannot unbox null; while their bit stays set, the constructor's
        // default handling decides the value.
        var order: Int? = 0
        var shareId: Long? = 0L
        var shareName: String? = null
        var sharePersonList: List<SharePersonResponse>? = null
        var shareRestrictionList: List<ShareRestrictionResponse>? = null
        var iconName: String? = null
        var isBlocked: Boolean? = false
        var isRepeatEveryMonth: Boolean? = false
        var receiverAmountTypeName: String? = null
        var currency: CurrencyResponse? = null
        var sharedAmount: BigDecimal? = null
        var sharedAmountUsed: BigDecimal? = null
        var singleReceiverPersonId: Long? = null
        var startDate: String? = null
        var endDate: String? = null
        var walletId: Long? = 0L
        // Each bit stays set until its property has been read; set bits select the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key;
            // such a key is skipped together with its value, so unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = orderAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails the whole parse with the
                    // JsonDataException built by Util.unexpectedNull, which names the property and
                    // the reader's path.
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                    // Clearing bit 0 records that order was present. A repeated key overwrites the
                    // value and clears the same bit again, so duplicates keep the last value.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    shareId = shareIdAdapter.fromJson(reader)
                    if (shareId == null) {
                        throw Util.unexpectedNull("shareId", "shareId",
                                reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    shareName = stringAdapter.fromJson(reader)
                    if (shareName == null) {
                        throw Util.unexpectedNull("shareName",
                                "shareName", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    sharePersonList = sharePersonListAdapter.fromJson(reader)
                    if (sharePersonList == null) {
                        throw Util.unexpectedNull("sharePersonList",
                                "sharePersonList", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    shareRestrictionList = shareRestrictionListAdapter.fromJson(reader)
                    if (shareRestrictionList == null) {
                        throw Util.unexpectedNull(
                                "shareRestrictionList", "shareRestrictionList", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    // iconName accepts null but still clears its bit, so an explicit null
                    // overrides the default while an absent key keeps it.
                    iconName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    isBlocked = booleanAdapter.fromJson(reader)
                    if (isBlocked == null) {
                        throw Util.unexpectedNull("isBlocked",
                                "isBlocked", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    isRepeatEveryMonth = booleanAdapter.fromJson(reader)
                    if (isRepeatEveryMonth == null) {
                        throw Util.unexpectedNull(
                                "isRepeatEveryMonth", "isRepeatEveryMonth", reader)
                    }
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    // The JSON key receiverAmountType is held in receiverAmountTypeName and passed
                    // back as the receiverAmountType argument.
                    receiverAmountTypeName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    // currency is neither null-checked nor required to be present.
                    currency = currencyResponseAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    sharedAmount = bigDecimalAdapter.fromJson(reader)
                    if (sharedAmount == null) {
                        throw Util.unexpectedNull("sharedAmount",
                                "sharedAmount", reader)
                    }
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    sharedAmountUsed = bigDecimalAdapter.fromJson(reader)
                    if (sharedAmountUsed == null) {
                        throw Util.unexpectedNull("sharedAmountUsed",
                                "sharedAmountUsed", reader)
                    }
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    singleReceiverPersonId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    startDate = stringAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate",
                                "startDate", reader)
                    }
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    // walletId is the sixteenth property, bit 15 (0x8000), the highest bit the
                    // mask uses.
                    walletId = shareIdAdapter.fromJson(reader)
                    if (walletId == null) {
                        throw Util.unexpectedNull("walletId",
                                "walletId", reader)
                    }
                    mask = mask and 0x00008000.inv()
                }
            }
        }
        reader.endObject()

        // 0xffff0000 is -1 with the low sixteen bits cleared, meaning every key was read, so each
        // non-null local has been checked and the !! assertions hold. For example, JSON lacking
        // only endDate leaves bit 14 set, gives 0xffff4000 and takes the reflective branch.
        if (mask == 0xffff0000.toInt()) {
            return ShareOutgoingResponse(
                    order = order!!,
                    shareId = shareId!!,
                    shareName = shareName!!,
                    sharePersonList = sharePersonList!!,
                    shareRestrictionList = shareRestrictionList!!,
                    iconName = iconName,
                    isBlocked = isBlocked!!,
                    isRepeatEveryMonth = isRepeatEveryMonth!!,
                    receiverAmountType = receiverAmountTypeName,
                    currency = currency,
                    sharedAmount = sharedAmount!!,
                    sharedAmountUsed = sharedAmountUsed!!,
                    singleReceiverPersonId = singleReceiverPersonId,
                    startDate = startDate!!,
                    endDate = endDate,
                    walletId = walletId!!
            )
        } else {
            // This list must match the default-arguments constructor exactly: the sixteen property
            // types in declaration order, then an Int mask and a DefaultConstructorMarker. If a
            // property type or position changes without this list, getDeclaredConstructor throws
            // NoSuchMethodException on the first object with a missing key.
            val localConstructor: Constructor<ShareOutgoingResponse> = this.constructorCache
                    ?: ShareOutgoingResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java, List::class.java,
                            List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, CurrencyResponse::class.java,
                            BigDecimal::class.java, BigDecimal::class.java, Long::class.javaObjectType, String::class.java,
                            String::class.java, Long::class.javaPrimitiveType, Integer.TYPE,
                            DefaultConstructorMarker::class.java).also { this.constructorCache = it }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    order,
                    shareId,
                    shareName,
                    sharePersonList,
                    shareRestrictionList,
                    iconName,
                    isBlocked,
                    isRepeatEveryMonth,
                    receiverAmountTypeName,
                    currency,
                    sharedAmount,
                    sharedAmountUsed,
                    singleReceiverPersonId,
                    startDate,
                    endDate,
                    walletId,
                    mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ShareOutgoingResponse?) {

        // A null value fails at once with NullPointerException carrying this message; callers that
        // need null output must wrap the adapter with nullSafe.
        val value_: ShareOutgoingResponse = Objects.requireNonNull<ShareOutgoingResponse>(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Names are written in options order, so the output keys are exactly the ones fromJson
        // reads; nullable values are passed to their adapters as they are.
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("shareId")
        shareIdAdapter.toJson(writer, value_.shareId)
        writer.name("shareName")
        stringAdapter.toJson(writer, value_.shareName)
        writer.name("sharePersonList")
        sharePersonListAdapter.toJson(writer, value_.sharePersonList)
        writer.name("shareRestrictionList")
        shareRestrictionListAdapter.toJson(writer, value_.shareRestrictionList)
        writer.name("iconName")
        nullableStringAdapter.toJson(writer, value_.iconName)
        writer.name("isBlocked")
        booleanAdapter.toJson(writer, value_.isBlocked)
        writer.name("isRepeatEveryMonth")
        booleanAdapter.toJson(writer, value_.isRepeatEveryMonth)
        writer.name("receiverAmountType")
        nullableStringAdapter.toJson(writer, value_.receiverAmountType)
        writer.name("currency")
        currencyResponseAdapter.toJson(writer, value_.currency)
        writer.name("sharedAmount")
        bigDecimalAdapter.toJson(writer, value_.sharedAmount)
        writer.name("sharedAmountUsed")
        bigDecimalAdapter.toJson(writer, value_.sharedAmountUsed)
        writer.name("singleReceiverPersonId")
        nullableLongAdapter.toJson(writer, value_.singleReceiverPersonId)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("walletId")
        shareIdAdapter.toJson(writer, value_.walletId)
        writer.endObject()
    }
}
