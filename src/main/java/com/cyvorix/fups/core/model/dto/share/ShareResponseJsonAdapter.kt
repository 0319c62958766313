/*
 * Converts ShareResponse to and from JSON with Moshi, using the seventeen keys listed in options.
 * fromJson walks the object once, sends each known key by its index in options to a shared
 * delegate adapter, skips unknown keys, and throws on an explicit null for any property that may
 * not be null. A bit mask records which of the six properties that have constructor defaults were
 * read. When all six were read, the primary constructor is called directly; otherwise a cached
 * reflective constructor that takes the mask lets the declared defaults fill the gaps. toJson
 * writes all seventeen keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ShareResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareResponse>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering or
     * inserting a name shifts which variable receives which value; selectName returns -1 for any
     * key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareId", "idValue",
        "order", "balance", "balanceUsed", "balanceAvailable", "balanceAvailableCashable",
        "balanceInLocalCurrency", "currency", "shareOwnerPersonName", "isShareIncoming",
        "isDefaultWallet", "isAssignedToCard", "shareOwnerPersonId", "startDate", "shareName",
        "shareLastFinancialTransactionDate")

    /**
     * Shared by shareId, idValue and shareOwnerPersonId.
     */
    private val shareIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "shareId")

    private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "order")

    /**
     * One BigDecimal adapter serves balance, balanceUsed, balanceAvailable and
     * balanceAvailableCashable; balanceInLocalCurrency reads through its own instance and, unlike
     * these four, keeps a null.
     */
    private val balanceAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "balance")

    private val balanceInLocalCurrencyAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "balanceInLocalCurrency")

    private val currencyAdapter: JsonAdapter<CurrencyResponse> =
        moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

    /**
     * Reads shareOwnerPersonName, startDate and shareLastFinancialTransactionDate, and all three
     * keep a null instead of throwing.
     */
    private val shareOwnerPersonNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shareOwnerPersonName")

    /**
     * Shared by isShareIncoming, isDefaultWallet and isAssignedToCard.
     */
    private val isShareIncomingAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isShareIncoming")

    /**
     * Used only for shareName, whose null is reported with property name name and JSON name
     * shareName.
     */
    private val shareNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ShareResponse>? = null

    override fun fromJson(reader: JsonReader): ShareResponse? {
        var shareIdValue: Long? = null
        // The six properties with defaults start from placeholders (0L, false or null). A
        // placeholder is passed on only while its mask bit is still set, and in that case the
        // defaults constructor replaces it with the declared default.
        var shareIdInt: Long? = 0L
        var orderIndex: Int? = null
        var shareBalance: BigDecimal? = null
        var balanceUsed: BigDecimal? = null
        // Several locals hold other properties than their names suggest: limitAmount and
        // totalAmount receive balanceAvailable and balanceAvailableCashable, iban receives
        // shareOwnerPersonName, isPrimary receives isDefaultWallet, isCarRental receives
        // isAssignedToCard, userId receives shareOwnerPersonId and description receives
        // shareLastFinancialTransactionDate.
        var limitAmount: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        var balanceInLocalCurrency: BigDecimal? = null
        var shareCurrency: CurrencyResponse? = null
        var iban: String? = null
        var isShareIncoming: Boolean? = false
        var isPrimary: Boolean? = false
        var isCarRental: Boolean? = false
        var userId: Long? = 0L
        var startDate: String? = null
        var name: String? = null
        var description: String? = null
        // All 32 bits start set. Reading a defaulted property clears the bit at that property's
        // constructor position: idValue is parameter 1, so 2; isShareIncoming is parameter 10, so
        // 0x400; and so on, up to 0x10000 for parameter 16.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed, name and value, so the loop stays aligned with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here at once, instead of waiting for the missing-property
                    // check after the loop.
                    shareIdValue = shareIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shareId",
                        "shareId", reader)
                }
                1 -> {
                    shareIdInt = shareIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "idValue",
                        "idValue", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    orderIndex = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                }
                3 -> {
                    shareBalance = balanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balance", "balance", reader)
                }
                4 -> {
                    balanceUsed = balanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balanceUsed", "balanceUsed", reader)
                }
                5 -> {
                    limitAmount = balanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balanceAvailable", "balanceAvailable", reader)
                }
                6 -> {
                    totalAmount = balanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balanceAvailableCashable", "balanceAvailableCashable", reader)
                }
                7 -> {
                    // No null check: balanceInLocalCurrency is passed on as read, null included.
                    balanceInLocalCurrency = balanceInLocalCurrencyAdapter.fromJson(reader)
                }
                8 -> {
                    shareCurrency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency", reader)
                }
                9 -> {
                    iban = shareOwnerPersonNameAdapter.fromJson(reader)
                }
                10 -> {
                    isShareIncoming = isShareIncomingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isShareIncoming", "isShareIncoming", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    isPrimary = isShareIncomingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDefaultWallet", "isDefaultWallet", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    isCarRental = isShareIncomingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAssignedToCard", "isAssignedToCard", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    userId = shareIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareOwnerPersonId",
                        "shareOwnerPersonId", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    startDate = shareOwnerPersonNameAdapter.fromJson(reader)
                }
                15 -> {
                    name = shareNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "shareName", reader)
                }
                16 -> {
                    description = shareOwnerPersonNameAdapter.fromJson(reader)
                    // A null still clears the bit, so an explicit null replaces the default
                    // instead of falling back to it.
                    mask = mask and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask == -0x13c03) {
            // Each cast local started non-null and every assignment to it throws on null, so the
            // as casts hold. Required keys that were absent throw missingProperty here.
            return ShareResponse(
                shareId = shareIdValue ?: throw Util.missingProperty("shareId", "shareId", reader),
                idValue = shareIdInt as Long,
                order = orderIndex ?: throw Util.missingProperty("order", "order", reader),
                balance = shareBalance ?: throw Util.missingProperty("balance", "balance", reader),
                balanceUsed = balanceUsed
                    ?: throw Util.missingProperty("balanceUsed", "balanceUsed", reader),
                balanceAvailable = limitAmount
                    ?: throw Util.missingProperty("balanceAvailable", "balanceAvailable", reader),
                balanceAvailableCashable = totalAmount
                    ?: throw Util.missingProperty("balanceAvailableCashable", "balanceAvailableCashable", reader),
                balanceInLocalCurrency = balanceInLocalCurrency,
                currency = shareCurrency ?: throw Util.missingProperty("currency", "currency",
                    reader),
                shareOwnerPersonName = iban,
                isShareIncoming = isShareIncoming as Boolean,
                isDefaultWallet = isPrimary as Boolean,
                isAssignedToCard = isCarRental as Boolean,
                shareOwnerPersonId = userId as Long,
                startDate = startDate,
                name = name ?: throw Util.missingProperty("name", "shareName", reader),
                lastFinancialTransactionDate = description)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values from the mask
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // Asks for the 17 property types followed by one Int mask and the marker type, the
            // extra parameters Kotlin adds to a constructor with default arguments. One Int is
            // enough because there are fewer than 32 parameters.
            localConstructorRef =
                ShareResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, CurrencyResponse::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // Arguments follow constructor order. The mask tells the constructor which slots take
        // their defaults, and the trailing null fills the marker parameter. Required properties
        // still throw missingProperty when absent.
        return localConstructorRef.newInstance(
            shareIdValue ?: throw Util.missingProperty("shareId", "shareId", reader), shareIdInt,
            orderIndex ?: throw Util.missingProperty("order", "order", reader), shareBalance ?:
            throw Util.missingProperty("balance", "balance", reader), balanceUsed ?:
            throw Util.missingProperty("balanceUsed", "balanceUsed", reader), limitAmount ?:
            throw Util.missingProperty("balanceAvailable", "balanceAvailable", reader), totalAmount ?:
            throw Util.missingProperty("balanceAvailableCashable", "balanceAvailableCashable", reader),
            balanceInLocalCurrency, shareCurrency ?: throw Util.missingProperty("currency",
                "currency", reader), iban, isShareIncoming, isPrimary, isCarRental, userId,
            startDate, name ?: throw Util.missingProperty("name", "shareName", reader), description,
            mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ShareResponse?) {
        // A null value is refused here and never written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareId")
        shareIdAdapter.toJson(writer, value.shareId)
        writer.name("idValue")
        shareIdAdapter.toJson(writer, value.idValue)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("balance")
        balanceAdapter.toJson(writer, value.balance)
        writer.name("balanceUsed")
        balanceAdapter.toJson(writer, value.balanceUsed)
        writer.name("balanceAvailable")
        balanceAdapter.toJson(writer, value.balanceAvailable)
        writer.name("balanceAvailableCashable")
        balanceAdapter.toJson(writer, value.balanceAvailableCashable)
        writer.name("balanceInLocalCurrency")
        balanceInLocalCurrencyAdapter.toJson(writer, value.balanceInLocalCurrency)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("shareOwnerPersonName")
        shareOwnerPersonNameAdapter.toJson(writer, value.shareOwnerPersonName)
        writer.name("isShareIncoming")
        isShareIncomingAdapter.toJson(writer, value.isShareIncoming)
        writer.name("isDefaultWallet")
        isShareIncomingAdapter.toJson(writer, value.isDefaultWallet)
        writer.name("isAssignedToCard")
        isShareIncomingAdapter.toJson(writer, value.isAssignedToCard)
        writer.name("shareOwnerPersonId")
        shareIdAdapter.toJson(writer, value.shareOwnerPersonId)
        writer.name("startDate")
        shareOwnerPersonNameAdapter.toJson(writer, value.startDate)
        // The name property is written under shareName and lastFinancialTransactionDate under
        // shareLastFinancialTransactionDate, the same keys fromJson reads.
        writer.name("shareName")
        shareNameAdapter.toJson(writer, value.name)
        writer.name("shareLastFinancialTransactionDate")
        shareOwnerPersonNameAdapter.toJson(writer, value.lastFinancialTransactionDate)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(ShareResponse)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ShareResponse").append(')')
    }
}
