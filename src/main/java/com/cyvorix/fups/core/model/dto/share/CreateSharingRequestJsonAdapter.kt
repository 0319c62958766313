/*
 * Converts CreateSharingRequest to and from JSON with Moshi. fromJson reads keys in any order and
 * matches each against options. It parses each value with the adapter for its type and records
 * which of the thirteen properties it saw in a bit mask. If every key was seen, it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, looked up by reflection
 * and cached in constructorRef, so absent properties get their declared defaults. toJson writes
 * all thirteen properties in the same order as options.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Child adapters are resolved in this constructor, so a property type Moshi cannot adapt fails
 * when the adapter is created rather than during the first parse.
 */
public class CreateSharingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSharingRequest>() {
    /**
     * Positions in this list are the indices matched in fromJson, so names keep this order.
     * Position 11 is the JSON name "walletRequest", and it fills the walletRequest property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("walletId", "shareAmount", "spentAmount", "isBlocked",
            "isRepeatEveryMonth", "shareName", "iconName", "receiverAmountType", "sharePersonList",
            "shareRestrictionList", "endDate", "walletRequest", "chatMessageId")

    /**
     * The boxed Long type lets a JSON null through, and walletId then stays null; the last
     * argument only names the property when Moshi reports a lookup failure.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "walletId")

    /**
     * Shared by shareAmount and spentAmount; fromJson turns a null result from it into an error
     * for both properties.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "shareAmount")

    /**
     * Boolean::class.java is the primitive boolean type; it is shared by isBlocked and
     * isRepeatEveryMonth, and fromJson rejects a null result for either.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isBlocked")

    /**
     * Shared by the five nullable String properties shareName, iconName, receiverAmountType,
     * endDate and chatMessageId; a JSON null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "shareName")

    /**
     * The List<SharePersonCreation> type is built at runtime because a class literal cannot carry
     * the element type; each element then goes through Moshi's adapter for SharePersonCreation.
     */
    private val sharePersonListAdapter: JsonAdapter<List<SharePersonCreation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SharePersonCreation::class.java), emptySet(), "sharePersonList")

    /**
     * Built the same way as sharePersonListAdapter, with ShareRestrictionCreation as the element
     * type.
     */
    private val shareRestrictionListAdapter: JsonAdapter<List<ShareRestrictionCreation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ShareRestrictionCreation::class.java), emptySet(), "shareRestrictionList")

    /**
     * The walletRequest property is read from and written to the JSON key "walletRequest".
     */
    private val walletRequestAdapter: JsonAdapter<WalletRequest?> =
            moshi.adapter(WalletRequest::class.java, emptySet(), "walletRequest")

    @Volatile
    private var constructorRef: Constructor<CreateSharingRequest>? = null

    /**
     * Throws when shareAmount, spentAmount, isBlocked, isRepeatEveryMonth, sharePersonList or
     * shareRestrictionList is JSON null. A repeated key overwrites the earlier value and clears
     * the same bit again.
     */
    public override fun fromJson(reader: JsonReader): CreateSharingRequest {
        var walletId: Long? = null
        var shareAmount: BigDecimal? = null
        var spentAmount: BigDecimal? = null
        // false is only a placeholder, because the defaults constructor takes a primitive boolean.
        // When the key is absent, its set mask bit makes the constructor ignore this value, and
        // the same holds for isRepeatEveryMonth.
        var isBlocked: Boolean = false
        var isRepeatEveryMonth: Boolean = false
        var shareName: String? = null
        var iconName: String? = null
        var receiverAmountType: String? = null
        var sharePersonList: List<SharePersonCreation>? = null
        var shareRestrictionList: List<ShareRestrictionCreation>? = null
        var endDate: String? = null
        var walletRequest: WalletRequest? = null
        var chatMessageId: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key without
            // consuming it, which is why the -1 branch still calls skipName before skipValue.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here still clears bit 0, so an explicit null keeps walletId null
                    // instead of taking its declared default.
                    walletId = this.longAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    shareAmount = this.decimalAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shareAmount", "shareAmount", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    spentAmount = this.decimalAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("spentAmount", "spentAmount", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isBlocked = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isBlocked", "isBlocked", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isRepeatEveryMonth = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRepeatEveryMonth", "isRepeatEveryMonth", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    shareName = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    iconName = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    receiverAmountType = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    sharePersonList = this.sharePersonListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sharePersonList", "sharePersonList", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    shareRestrictionList = this.shareRestrictionListAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("shareRestrictionList", "shareRestrictionList",
                            reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    endDate = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    walletRequest = this.walletRequestAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    chatMessageId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with its low 13 bits cleared, one bit per property, so this holds only when
        // every key appeared. A null for a required property has already thrown, which is why the
        // casts below succeed.
        if (mask == -8192) {
            // Every property was present, so no defaults are needed.
            return CreateSharingRequest(
                walletId = walletId,
                shareAmount = shareAmount as BigDecimal,
                spentAmount = spentAmount as BigDecimal,
                isBlocked = isBlocked,
                isRepeatEveryMonth = isRepeatEveryMonth,
                shareName= shareName,
                iconName = iconName,
                receiverAmountType = receiverAmountType,
                sharePersonList = sharePersonList as List<SharePersonCreation>,
                shareRestrictionList = shareRestrictionList as List<ShareRestrictionCreation>,
                endDate = endDate,
                walletRequest = walletRequest,
                chatMessageId = chatMessageId
            )
        }
        // Missing properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<CreateSharingRequest> = this.constructorRef
                ?: CreateSharingRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                BigDecimal::class.java, BigDecimal::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                List::class.java, List::class.java, String::class.java, WalletRequest::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with defaults (a set bit
        // means default), and the trailing null fills the marker parameter. Example: if only
        // endDate is missing, mask is -8192 | 0x400 = -7168, so endDate takes its default and
        // every other property keeps its parsed value.
        return localConstructor.newInstance(walletId, shareAmount, spentAmount, isBlocked, isRepeatEveryMonth,
                shareName, iconName, receiverAmountType, sharePersonList, shareRestrictionList, endDate,
                walletRequest, chatMessageId, mask, null)
    }

    /**
     * Writes all thirteen keys in the order of options, each through the same adapter fromJson
     * uses, and hands null property values to those adapters as well. A null value throws;
     * wrapping the adapter with nullSafe() handles null.
     */
    public override fun toJson(writer: JsonWriter, value: CreateSharingRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletId")
        this.longAdapter.toJson(writer, value.walletId)
        writer.name("shareAmount")
        this.decimalAdapter.toJson(writer, value.shareAmount)
        writer.name("spentAmount")
        this.decimalAdapter.toJson(writer, value.spentAmount)
        writer.name("isBlocked")
        this.booleanAdapter.toJson(writer, value.isBlocked)
        writer.name("isRepeatEveryMonth")
        this.booleanAdapter.toJson(writer, value.isRepeatEveryMonth)
        writer.name("shareName")
        this.stringAdapter.toJson(writer, value.shareName)
        writer.name("iconName")
        this.stringAdapter.toJson(writer, value.iconName)
        writer.name("receiverAmountType")
        this.stringAdapter.toJson(writer, value.receiverAmountType)
        writer.name("sharePersonList")
        this.sharePersonListAdapter.toJson(writer, value.sharePersonList)
        writer.name("shareRestrictionList")
        this.shareRestrictionListAdapter.toJson(writer, value.shareRestrictionList)
        writer.name("endDate")
        this.stringAdapter.toJson(writer, value.endDate)
        writer.name("walletRequest")
        this.walletRequestAdapter.toJson(writer, value.walletRequest)
        writer.name("chatMessageId")
        this.stringAdapter.toJson(writer, value.chatMessageId)
        writer.endObject()
    }

    /**
     * Capacity 42 is exact: 21 characters for "GeneratedJsonAdapter(", 20 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateSharingRequest").append(')')
    }
}
