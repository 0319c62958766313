/*
 * Converts CreateSplitPaymentRequest objects to and from JSON with Moshi, handing each property to
 * a per-type adapter that is resolved once from the supplied Moshi instance. fromJson reads
 * properties in any order and records which ones arrived in a bitmask. It then either calls the
 * primary constructor directly or, when some were absent, the Kotlin defaults constructor, which
 * it finds by reflection and caches. toJson writes the twelve properties in a fixed order. Two
 * constructor parameters, a WalletTransactionResponse and a String in the twelfth position, are
 * never read or written here and always take their Kotlin defaults.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class CreateSplitPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSplitPaymentRequest>() {
    /**
     * selectName returns the zero-based index of the matched name in this list, so this order must
     * stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isOwnerIncluded", "splitPaymentDesc",
        "walletTransactionId", "transactionAmount", "splitPaymentPersonCreationDTOList",
        "splitPaymentTransactionSource", "transactionCurrency", "targetWalletId", "ownerAmount",
        "splitPaymentPin", "cardId", "chatMessageId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isOwnerIncluded")

    /**
     * Shared by splitPaymentDesc, splitPaymentPin and chatMessageId, all three of which accept
     * JSON null and store it as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "splitPaymentDesc")

    /**
     * The boxed Long class is used so that a JSON null can come back as a Kotlin null instead of
     * failing as a primitive.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "walletTransactionId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "transactionAmount")

    /**
     * Built from the parameterized List<SplitPaymentPersonRequest> type, so each element is read
     * and written by that class's own adapter.
     */
    private val splitPaymentPersonListAdapter: JsonAdapter<List<SplitPaymentPersonRequest>?> =
            moshi.adapter<List<SplitPaymentPersonRequest>?>(Types.newParameterizedType(List::class.java,
            SplitPaymentPersonRequest::class.java), emptySet(), "splitPaymentPersonCreationDTOList")

    /**
     * Although it is typed nullable, fromJson rejects a null splitPaymentTransactionSource with an
     * error.
     */
    private val transactionSourceAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "splitPaymentTransactionSource")

    /**
     * Non-null Int adapter; the branch that reads transactionCurrency still checks for a null
     * result and throws.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "transactionCurrency")

    private val walletIdAdapter: JsonAdapter<WalletId?> =
            moshi.adapter<WalletId?>(WalletId::class.java, emptySet(), "targetWalletId")

    private val cardIdAdapter: JsonAdapter<CardId?> =
            moshi.adapter<CardId?>(CardId::class.java, emptySet(), "cardId")

    @Volatile
    private var constructorRef: Constructor<CreateSplitPaymentRequest>? = null

    override fun fromJson(reader: JsonReader): CreateSplitPaymentRequest {
        // isOwnerIncluded and transactionCurrency start with primitive placeholders; when their
        // keys are absent, their mask bits stay set, so the defaults constructor ignores these
        // values and uses the class defaults.
        var isOwnerIncluded: Boolean? = false
        var splitPaymentDesc: String? = null
        var walletTransactionId: Long? = null
        var transactionAmount: BigDecimal? = null
        var splitPaymentPersonCreationDTOList: List<SplitPaymentPersonRequest>? = null
        var splitPaymentTransactionSource: String? = null
        var transactionCurrency: Int? = 0
        var targetWalletId: WalletId? = null
        var ownerAmount: BigDecimal? = null
        var splitPaymentPin: String? = null
        var cardId: CardId? = null
        var chatMessageId: String? = null
        // A set bit means the constructor parameter at that position keeps its default value
        var mask = -1

        reader.beginObject()
        // Loops until the object's closing brace; a repeated key overwrites the earlier value and
        // clears the same bit again, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException that names the property and its
                    // JSON path instead of storing null.
                    isOwnerIncluded = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isOwnerIncluded", "isOwnerIncluded", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    splitPaymentDesc = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    walletTransactionId = longAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    transactionAmount = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    splitPaymentPersonCreationDTOList = splitPaymentPersonListAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("splitPaymentPersonCreationDTOList",
                                    "splitPaymentPersonCreationDTOList", reader)
                    // Bit 0x10 is skipped because constructor position 4 holds the
                    // WalletTransactionResponse, which is not read from JSON, so mask bits follow
                    // constructor positions rather than option indices.
                    mask = mask and 0x20.inv()
                }
                5 -> {
                    splitPaymentTransactionSource = transactionSourceAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("splitPaymentTransactionSource",
                                    "splitPaymentTransactionSource", reader)
                    mask = mask and 0x40.inv()
                }
                6 -> {
                    transactionCurrency = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionCurrency", "transactionCurrency", reader)
                    mask = mask and 0x80.inv()
                }
                7 -> {
                    targetWalletId = walletIdAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                8 -> {
                    ownerAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ownerAmount", "ownerAmount", reader)
                    mask = mask and 0x200.inv()
                }
                9 -> {
                    splitPaymentPin = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                10 -> {
                    cardId = cardIdAdapter.fromJson(reader)
                    // Bit 0x800 is skipped for the unread String parameter at position 11, so
                    // cardId, at position 12, clears 0x1000.
                    mask = mask and 0x1000.inv()
                }
                11 -> {
                    chatMessageId = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // Unknown names (index -1) are discarded together with their whole value,
                    // including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every JSON property was present: only the two parameters not read from JSON use defaults
        if (mask == -14320) {
            // The twelve read bits add up to 14319, and -1 with those bits cleared is -14320,
            // which leaves only 0x10 and 0x800 set; since every branch that reads a non-null
            // property throws on null, these casts hold here.
            return CreateSplitPaymentRequest(
                isOwnerIncluded = isOwnerIncluded as Boolean,
                splitPaymentDesc = splitPaymentDesc,
                walletTransactionId = walletTransactionId,
                transactionAmount = transactionAmount as BigDecimal,
                splitPaymentPersonCreationDTOList = splitPaymentPersonCreationDTOList as List<SplitPaymentPersonRequest>,
                splitPaymentTransactionSource = splitPaymentTransactionSource as String,
                transactionCurrency = transactionCurrency as Int,
                targetWalletId = targetWalletId,
                ownerAmount = ownerAmount as BigDecimal,
                splitPaymentPin = splitPaymentPin,
                cardId = cardId,
                chatMessageId = chatMessageId)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<CreateSplitPaymentRequest> = constructorRef
            ?: CreateSplitPaymentRequest::class.java.getDeclaredConstructor(Boolean::class.java,
                String::class.java, Long::class.javaObjectType, BigDecimal::class.java,
                WalletTransactionResponse::class.java, List::class.java, String::class.java, Int::class.java,
                WalletId::class.java, BigDecimal::class.java, String::class.java, String::class.java,
                CardId::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The nulls in positions 4 and 11 are ignored because their bits remain set; for example,
        // JSON missing only chatMessageId gives mask -14320 + 0x2000 = -6128, so chatMessageId
        // also takes its default, and the trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(isOwnerIncluded, splitPaymentDesc, walletTransactionId,
            transactionAmount, null, splitPaymentPersonCreationDTOList,
            splitPaymentTransactionSource, transactionCurrency, targetWalletId,
            ownerAmount, splitPaymentPin, null, cardId, chatMessageId, mask, null)
    }

    override fun toJson(writer: JsonWriter, request: CreateSplitPaymentRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order; null values still go through their adapters,
        // so the writer's serializeNulls setting decides whether they appear as null or are left
        // out.
        writer.beginObject()
        writer.name("isOwnerIncluded")
        booleanAdapter.toJson(writer, request.isOwnerIncluded)

        writer.name("splitPaymentDesc")
        stringAdapter.toJson(writer, request.splitPaymentDesc)

        writer.name("walletTransactionId")
        longAdapter.toJson(writer, request.walletTransactionId)

        writer.name("transactionAmount")
        bigDecimalAdapter.toJson(writer, request.transactionAmount)

        writer.name("splitPaymentPersonCreationDTOList")
        splitPaymentPersonListAdapter.toJson(writer, request.splitPaymentPersonCreationDTOList)

        writer.name("splitPaymentTransactionSource")
        transactionSourceAdapter.toJson(writer, request.splitPaymentTransactionSource)

        writer.name("transactionCurrency")
        intAdapter.toJson(writer, request.transactionCurrency)

        writer.name("targetWalletId")
        walletIdAdapter.toJson(writer, request.targetWalletId)

        writer.name("ownerAmount")
        bigDecimalAdapter.toJson(writer, request.ownerAmount)

        writer.name("splitPaymentPin")
        stringAdapter.toJson(writer, request.splitPaymentPin)

        writer.name("cardId")
        cardIdAdapter.toJson(writer, request.cardId)

        writer.name("chatMessageId")
        stringAdapter.toJson(writer, request.chatMessageId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CreateSplitPaymentRequest" + ")"
}
