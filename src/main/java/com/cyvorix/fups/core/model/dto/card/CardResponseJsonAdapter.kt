/*
 * Turns a JSON object into a CardResponse and writes one back, field by field, with Moshi.
 * fromJson matches each key against a fixed name table and reads the value with a per-type adapter
 * held in a field. It also records in a bit mask which of four defaulted parameters appeared. A
 * required field that is absent or given as JSON null raises a Moshi error naming it. When every
 * defaulted parameter was present the primary constructor is called; otherwise a synthetic
 * constructor found by reflection receives the mask so the class fills in its own defaults, and
 * that constructor is cached for later calls.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from a Moshi instance, from which it fetches the element adapters once; apart from the
 * cached constructor it keeps no state between parses.
 */
class CardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardResponse>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so index 0 is
     * cardAlias and index 20 is bkmExpressExternalRegisterStatus; inserting or reordering a key
     * shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardAlias",
        "cardBrand", "cardEmbossName", "cardId", "cardType", "cardTypeLabel", "productCode",
        "dualPinWalletId", "isCardActive", "isDualPinActive", "last4Digit", "order",
        "expiryDate", "provisionWalletId", "shareIdOfDualPinWallet", "shareIdOfProvisionWallet",
        "isCardAuthorityContactlessOn", "passiveReason", "lastFinancialTransactionDate",
        "cardNoMaskedClient", "bkmExpressExternalRegisterStatus")

    /**
     * Used for every nullable String property; whatever it returns, null included, is stored
     * without a check.
     */
    private val cardAliasAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "cardAlias")

    /**
     * Shared by the six non-null String properties; a null it yields is turned into an
     * unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "cardBrand")

    /**
     * javaPrimitiveType asks for the primitive long adapter for cardId, while the nullable Long
     * properties go through the boxed adapter below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "cardId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "dualPinWalletId")

    /**
     * Reads isCardActive and isDualPinActive, both of which reject a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "isCardActive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "order")

    /**
     * Boxed Boolean so that isCardAuthorityContactlessOn can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isCardAuthorityContactlessOn")

    @Volatile
    private var constructorRef: Constructor<CardResponse>? = null

    /**
     * Every property starts as null, so after the loop null means either never seen or, for
     * nullable properties, seen as JSON null; for the four defaulted parameters only the mask
     * tells these apart.
     */
    public override fun fromJson(reader: JsonReader): CardResponse {
        var cardAlias: String? = null
        var cardBrand: String? = null
        var cardEmbossName: String? = null
        var cardId: Long? = null
        var cardType: String? = null
        var cardTypeLabel: String? = null
        var productCode: String? = null
        var dualPinWalletId: Long? = null
        var isCardActive: Boolean? = null
        var isDualPinActive: Boolean? = null
        var last4Digit: String? = null
        var order: Int? = null
        var expiryDate: Long? = null
        var provisionWalletId: Long? = null
        var shareIdOfDualPinWallet: Long? = null
        var shareIdOfProvisionWallet: Long? = null
        var isCardAuthorityContactlessOn: Boolean? = null
        var passiveReason: String? = null
        var lastFinancialTransactionDate: String? = null
        var cardNoMaskedClient: String? = null
        var bkmExpressExternalRegisterStatus: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    cardAlias = this.cardAliasAdapter.fromJson(reader)
                    // Clears bit 0, the position of cardAlias among the constructor parameters, so
                    // the default is marked as not needed even when the value read was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> cardBrand = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardBrand", "cardBrand", reader)
                2 -> cardEmbossName = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardEmbossName", "cardEmbossName", reader)
                3 -> cardId = this.longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardId", "cardId", reader)
                4 -> cardType = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardType", "cardType", reader)
                5 -> {
                    cardTypeLabel = this.cardAliasAdapter.fromJson(reader)
                    // Bit 5 matches the parameter position of cardTypeLabel.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> productCode = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productCode", "productCode", reader)
                // Nullable properties without a default clear no bit, so when absent they are
                // passed as null instead of being left to the class.
                7 -> dualPinWalletId = this.nullableLongAdapter.fromJson(reader)
                8 -> isCardActive = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCardActive", "isCardActive", reader)
                9 -> isDualPinActive = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isDualPinActive", "isDualPinActive", reader)
                10 -> last4Digit = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("last4Digit", "last4Digit", reader)
                11 -> order = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("order", "order", reader)
                12 -> expiryDate = this.nullableLongAdapter.fromJson(reader)
                13 -> provisionWalletId = this.nullableLongAdapter.fromJson(reader)
                14 -> shareIdOfDualPinWallet = this.nullableLongAdapter.fromJson(reader)
                15 -> shareIdOfProvisionWallet = this.nullableLongAdapter.fromJson(reader)
                16 -> isCardAuthorityContactlessOn = this.nullableBooleanAdapter.fromJson(reader)
                17 -> passiveReason = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("passiveReason", "passiveReason", reader)
                18 -> {
                    lastFinancialTransactionDate = this.cardAliasAdapter.fromJson(reader)
                    // Bit 18 matches lastFinancialTransactionDate; cardNoMaskedClient at index 19
                    // clears no bit.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> cardNoMaskedClient = this.cardAliasAdapter.fromJson(reader)
                20 -> {
                    bkmExpressExternalRegisterStatus = this.cardAliasAdapter.fromJson(reader)
                    // Bit 20 matches bkmExpressExternalRegisterStatus; with bits 0, 5, 18 and 20
                    // cleared, -1 becomes 0xffebffde, the value tested after the loop.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so it is skipped before its
                    // value; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the whole object is consumed, so the error
        // names the first missing one in parameter order.
        reader.endObject()
        // Example: JSON with cardAlias and cardTypeLabel but neither later defaulted key leaves
        // mask0 at 0xffffffde. That fails this test and takes the reflective path, where bits 18
        // and 20, still set, tell the constructor to supply those two defaults.
        if (mask0 == 0xffebffde.toInt()) {
            // All parameters with default values were present, so the primary constructor is used
            return CardResponse(cardAlias = cardAlias,
                cardBrand = cardBrand ?: throw Util.missingProperty("cardBrand", "cardBrand", reader)
                ,
                cardEmbossName = cardEmbossName ?: throw Util.missingProperty("cardEmbossName",
                    "cardEmbossName", reader),
                cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
                cardTypeLabel = cardTypeLabel,
                productCode = productCode ?: throw Util.missingProperty("productCode",
                    "productCode", reader),
                dualPinWalletId = dualPinWalletId,
                isCardActive = isCardActive ?: throw Util.missingProperty("isCardActive",
                    "isCardActive", reader),
                isDualPinActive = isDualPinActive ?: throw Util.missingProperty("isDualPinActive",
                    "isDualPinActive", reader),
                last4Digit = last4Digit ?: throw Util.missingProperty("last4Digit", "last4Digit", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                expiryDate = expiryDate,
                provisionWalletId = provisionWalletId,
                shareIdOfDualPinWallet = shareIdOfDualPinWallet,
                shareIdOfProvisionWallet = shareIdOfProvisionWallet,
                isCardAuthorityContactlessOn = isCardAuthorityContactlessOn,
                passiveReason = passiveReason ?: throw Util.missingProperty("passiveReason",
                    "passiveReason", reader),
                lastFinancialTransactionDate = lastFinancialTransactionDate,
                cardNoMaskedClient = cardNoMaskedClient, bkmExpressExternalRegisterStatus =
                    bkmExpressExternalRegisterStatus)
        } else {
            // Some defaults are needed, so the synthetic defaults constructor is called with the mask
            val localConstructor: Constructor<CardResponse> = this.constructorRef
                ?: CardResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
                    Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments mirror the parameter types requested above: the 21 property values, then
            // the mask as the trailing int, then null in the DefaultConstructorMarker slot;
            // required values get the same missingProperty checks as the primary path.
            return localConstructor.newInstance(
                cardAlias,
                cardBrand ?: throw Util.missingProperty("cardBrand", "cardBrand", reader),
                cardEmbossName ?: throw Util.missingProperty("cardEmbossName", "cardEmbossName", reader),
                cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
                cardTypeLabel,
                productCode ?: throw Util.missingProperty("productCode", "productCode", reader),
                dualPinWalletId,
                isCardActive ?: throw Util.missingProperty("isCardActive", "isCardActive", reader),
                isDualPinActive ?: throw Util.missingProperty("isDualPinActive", "isDualPinActive",
                    reader),
                last4Digit ?: throw Util.missingProperty("last4Digit", "last4Digit", reader),
                order ?: throw Util.missingProperty("order", "order", reader),
                expiryDate,
                provisionWalletId,
                shareIdOfDualPinWallet,
                shareIdOfProvisionWallet,
                isCardAuthorityContactlessOn,
                passiveReason ?: throw Util.missingProperty("passiveReason", "passiveReason", reader),
                lastFinancialTransactionDate,
                cardNoMaskedClient,
                bkmExpressExternalRegisterStatus,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 21 keys in the same order as options; nullable values go to their adapters as
     * null, and whether a null pair appears in the output is left to the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value: CardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardAlias")
        this.cardAliasAdapter.toJson(writer, value.cardAlias)
        writer.name("cardBrand")
        this.stringAdapter.toJson(writer, value.cardBrand)
        writer.name("cardEmbossName")
        this.stringAdapter.toJson(writer, value.cardEmbossName)
        writer.name("cardId")
        this.longAdapter.toJson(writer, value.cardId)
        writer.name("cardType")
        this.stringAdapter.toJson(writer, value.cardType)
        writer.name("cardTypeLabel")
        this.cardAliasAdapter.toJson(writer, value.cardTypeLabel)
        writer.name("productCode")
        this.stringAdapter.toJson(writer, value.productCode)
        writer.name("dualPinWalletId")
        this.nullableLongAdapter.toJson(writer, value.dualPinWalletId)
        writer.name("isCardActive")
        this.booleanAdapter.toJson(writer, value.isCardActive)
        writer.name("isDualPinActive")
        this.booleanAdapter.toJson(writer, value.isDualPinActive)
        writer.name("last4Digit")
        this.stringAdapter.toJson(writer, value.last4Digit)
        writer.name("order")
        this.intAdapter.toJson(writer, value.order)
        writer.name("expiryDate")
        this.nullableLongAdapter.toJson(writer, value.expiryDate)
        writer.name("provisionWalletId")
        this.nullableLongAdapter.toJson(writer, value.provisionWalletId)
        writer.name("shareIdOfDualPinWallet")
        this.nullableLongAdapter.toJson(writer, value.shareIdOfDualPinWallet)
        writer.name("shareIdOfProvisionWallet")
        this.nullableLongAdapter.toJson(writer, value.shareIdOfProvisionWallet)
        writer.name("isCardAuthorityContactlessOn")
        this.nullableBooleanAdapter.toJson(writer, value.isCardAuthorityContactlessOn)
        writer.name("passiveReason")
        this.stringAdapter.toJson(writer, value.passiveReason)
        writer.name("lastFinancialTransactionDate")
        this.cardAliasAdapter.toJson(writer, value.lastFinancialTransactionDate)
        writer.name("cardNoMaskedClient")
        this.cardAliasAdapter.toJson(writer, value.cardNoMaskedClient)
        writer.name("bkmExpressExternalRegisterStatus")
        this.cardAliasAdapter.toJson(writer, value.bkmExpressExternalRegisterStatus)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 34 is the exact length: 21 characters for GeneratedJsonAdapter(, 12 for
        // CardResponse and 1 for the closing parenthesis.
        return buildString(34) { append("GeneratedJsonAdapter(").append("CardResponse").append(')') }
    }
}
