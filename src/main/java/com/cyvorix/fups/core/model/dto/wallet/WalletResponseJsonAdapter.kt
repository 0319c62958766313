/*
 * Converts WalletResponse objects to and from JSON with Moshi, handing each field to a
 * type-specific adapter built once from the supplied Moshi instance. fromJson walks the object key
 * by key, matches each name against options by index, and collects the values in locals. A bit
 * mask records which of four defaultable keys were read. When all four arrived it calls the
 * constructor directly; otherwise it goes through the reflective default-argument constructor
 * cached in constructorRef. toJson writes all sixteen keys in the same order as options.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress("UNCHECKED_CAST")
class WalletResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletResponse>() {
    /**
     * Each name's index here is its branch number in fromJson's when, so 0 is walletId and 15 is
     * walletName. Inserting or reordering a name without renumbering the branches would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "walletId",
            "idValue",
            "order",
            "balance",
            "balanceAvailable",
            "balanceAvailableCashable",
            "balanceInLocalCurrency",
            "currency",
            "isAssignedToCard",
            "firstFinancialTransactionDate",
            "lastFinancialTransactionDate",
            "shareOwnerPersonName",
            "isShareIncoming",
            "isDefaultWallet",
            "accountNo",
            "walletName",
        )

    /**
     * Shared by walletId, idValue and accountNo, even though it is requested under the walletId
     * name.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "walletId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "order")
    /**
     * Serves balance, balanceAvailable and balanceAvailableCashable; fromJson rejects a null
     * result for all three.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "balance")
    /**
     * Requested for the same BigDecimal type as bigDecimalAdapter, but only here is a null result
     * accepted, for balanceInLocalCurrency.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "balanceInLocalCurrency")
    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")
    /**
     * Shared by isAssignedToCard, isShareIncoming and isDefaultWallet.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAssignedToCard")
    /**
     * Reads the two transaction dates and shareOwnerPersonName; fromJson keeps whatever it returns
     * without a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstFinancialTransactionDate")
    /**
     * Used only for the walletName key, whose property is name; errors for it report both names.
     */
    private val walletNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Holds the default-argument constructor, looked up on the first parse that lacks a
     * defaultable key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<WalletResponse>? = null

    /**
     * Unknown keys are skipped and an explicit null for a non-null field throws at once. A missing
     * required key throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): WalletResponse {
        // Locals map to properties by position: accountId is walletId, updatedAt is idValue,
        // limitAmount and totalAmount are the two available balances, isCarRental is
        // isAssignedToCard, brandCode, enabled and productName are the three strings, primary and
        // isEnabled2 are isShareIncoming and isDefaultWallet, timestamp is accountNo, and
        // groupName is name.
        var accountId: Long? = null
        // Defaultable fields start with a placeholder instead of null. The placeholder only
        // reaches the object when its key was read; otherwise the mask bit makes the constructor
        // use its own default.
        var updatedAt: Long = 0L
        var order: Int? = null
        var balance: BigDecimal? = null
        var limitAmount: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        var balanceInLocalCurrency: BigDecimal? = null
        var currency: CurrencyResponse? = null
        var isCarRental: Boolean = false
        var brandCode: String? = null
        var enabled: String? = null
        var productName: String? = null
        var primary: Boolean = false
        var isEnabled2: Boolean = false
        var timestamp: Long? = null
        var groupName: String? = null

        // All bits set means every defaultable parameter still takes its default. Reading such a
        // key clears the bit equal to its constructor parameter index.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: selectName leaves an unmatched name unconsumed, so
                    // skipping only the value would put the reader out of step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId", "walletId", reader)
                }

                1 -> {
                    updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idValue", "idValue", reader)
                    // idValue is parameter index 1, so its bit is 0x2.
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                }

                3 -> {
                    balance = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                }

                4 -> {
                    limitAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceAvailable", "balanceAvailable", reader)
                }

                5 -> {
                    totalAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceAvailableCashable", "balanceAvailableCashable", reader)
                }

                6 -> {
                    // This is the only field where JSON null is stored as is; an absent key and a
                    // null value both leave it null.
                    balanceInLocalCurrency = nullableBigDecimalAdapter.fromJson(reader)
                }

                7 -> {
                    currency = currencyResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }

                8 -> {
                    isCarRental = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAssignedToCard", "isAssignedToCard", reader)
                    // isAssignedToCard is parameter index 8, so its bit is 0x100.
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    brandCode = stringAdapter.fromJson(reader)
                }

                10 -> {
                    enabled = stringAdapter.fromJson(reader)
                }

                11 -> {
                    productName = stringAdapter.fromJson(reader)
                }

                12 -> {
                    primary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShareIncoming", "isShareIncoming", reader)
                    // isShareIncoming is parameter index 12, so its bit is 0x1000.
                    mask = mask and 0x00001000.inv()
                }

                13 -> {
                    // isDefaultWallet is parameter index 13, so its bit is 0x2000.
                    isEnabled2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultWallet", "isDefaultWallet", reader)
                    mask = mask and 0x00002000.inv()
                }

                14 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNo", "accountNo", reader)
                }

                15 -> {
                    // The error names the property name together with the JSON key walletName.
                    groupName = walletNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "walletName", reader)
                }

                else -> Unit
            }
        }

        reader.endObject()

        // All defaulted properties were present: call the primary constructor directly.
        if (mask == -12547) {
            // -12547 is -1 with bits 0x2, 0x100, 0x1000 and 0x2000 cleared (0x3102 is 12546).
            // Required fields that are still missing throw here just as they do in the reflective
            // path.
            return WalletResponse(
                walletId = accountId ?: throw Util.missingProperty("walletId", "walletId", reader),
                idValue = updatedAt,
                order = order ?: throw Util.missingProperty("order", "order", reader),
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
                balanceAvailable = limitAmount ?: throw Util.missingProperty("balanceAvailable", "balanceAvailable", reader),
                balanceAvailableCashable = totalAmount ?: throw Util.missingProperty("balanceAvailableCashable", "balanceAvailableCashable", reader),
                balanceInLocalCurrency = balanceInLocalCurrency,
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                isAssignedToCard = isCarRental,
                firstFinancialTransactionDate = brandCode,
                lastFinancialTransactionDate = enabled,
                shareOwnerPersonName = productName,
                isShareIncoming = primary,
                isDefaultWallet = isEnabled2,
                accountNo = timestamp ?: throw Util.missingProperty("accountNo", "accountNo", reader),
                name = groupName ?: throw Util.missingProperty("name", "walletName", reader),
            )
        }

        // The volatile field is read once into a local, so the null check and the use see the same
        // value; a miss stores the looked-up constructor for later parses. Parameter types follow
        // the sixteen properties, then the Int mask and the DefaultConstructorMarker that Kotlin
        // appends to default-argument constructors.
        val localConstructor = constructorRef
        val constructor =
            localConstructor ?: WalletResponse::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    CurrencyResponse::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

        // Use Array<Any?> so nullable locals fit the vararg slot.
        val args =
            arrayOf<Any?>(
                accountId ?: throw Util.missingProperty("walletId", "walletId", reader),
                updatedAt,
                order ?: throw Util.missingProperty("order", "order", reader),
                balance ?: throw Util.missingProperty("balance", "balance", reader),
                limitAmount ?: throw Util.missingProperty("balanceAvailable", "balanceAvailable", reader),
                totalAmount ?: throw Util.missingProperty("balanceAvailableCashable", "balanceAvailableCashable", reader),
                balanceInLocalCurrency,
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                isCarRental,
                brandCode,
                enabled,
                productName,
                primary,
                isEnabled2,
                timestamp ?: throw Util.missingProperty("accountNo", "accountNo", reader),
                groupName ?: throw Util.missingProperty("name", "walletName", reader),
                mask,
                null,
            )
        // Example: JSON lacking only isDefaultWallet leaves bit 0x2000 set, so mask is -12547 +
        // 8192 = -4355. The constructor then substitutes its own default for that parameter and
        // ignores the false held in isEnabled2.
        return constructor.newInstance(*args)
    }

    /**
     * A null value throws rather than being written as JSON null. All sixteen keys are written in
     * options order, with the name property written under walletName.
     */
    override fun toJson(writer: JsonWriter, value: WalletResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletId")
        longAdapter.toJson(writer, value.walletId)
        writer.name("idValue")
        longAdapter.toJson(writer, value.idValue)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("balance")
        bigDecimalAdapter.toJson(writer, value.balance)
        writer.name("balanceAvailable")
        bigDecimalAdapter.toJson(writer, value.balanceAvailable)
        writer.name("balanceAvailableCashable")
        bigDecimalAdapter.toJson(writer, value.balanceAvailableCashable)
        writer.name("balanceInLocalCurrency")
        nullableBigDecimalAdapter.toJson(writer, value.balanceInLocalCurrency)
        writer.name("currency")
        currencyResponseAdapter.toJson(writer, value.currency)
        writer.name("isAssignedToCard")
        booleanAdapter.toJson(writer, value.isAssignedToCard)
        writer.name("firstFinancialTransactionDate")
        stringAdapter.toJson(writer, value.firstFinancialTransactionDate)
        writer.name("lastFinancialTransactionDate")
        stringAdapter.toJson(writer, value.lastFinancialTransactionDate)
        writer.name("shareOwnerPersonName")
        stringAdapter.toJson(writer, value.shareOwnerPersonName)
        writer.name("isShareIncoming")
        booleanAdapter.toJson(writer, value.isShareIncoming)
        writer.name("isDefaultWallet")
        booleanAdapter.toJson(writer, value.isDefaultWallet)
        writer.name("accountNo")
        longAdapter.toJson(writer, value.accountNo)
        writer.name("walletName")
        walletNameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(WalletResponse); 36 is only the builder's starting capacity.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("WalletResponse").append(')')
        }
}
