/*
 * Converts TransactionResponse to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per value type once, and fromJson and toJson reuse each delegate for every field of that
 * type. fromJson fills local slots while it walks the object and checks the required fields only
 * after endObject, when it builds the instance. toJson writes every property in declaration order.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused")
class TransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionResponse>() {
    /**
     * selectName returns a matched key's position in this list, so fromJson's branch numbers
     * depend on this exact order; inserting or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("walletTransactionId",
        "transactionUniqueId", "epinGameListImageUrl", "epinGameListId", "epinGameListName",
        "epinGameListItemName", "totalOrderAmount", "transactionDateStr",
        "transactionStartDateTime", "transactionEndDateTime", "currency", "pinCodeStatus",
        "refundable", "pinCodes", "transactionDate", "id", "itemPriceCurrency")

    /**
     * Shared by walletTransactionId, transactionUniqueId and epinGameListId; the name passed is
     * just the first field that uses it.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "walletTransactionId")

    /**
     * Serves the four nullable String fields; the two required strings use requiredStringAdapter,
     * whose null results fromJson turns into errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "epinGameListImageUrl")

    private val totalOrderAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "totalOrderAmount")

    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "transactionStartDateTime")

    /**
     * currency is a nullable amount, unlike totalOrderAmount, and gets its own adapter field even
     * though both resolve BigDecimal.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "currency")

    /**
     * Boxed Boolean, shared by pinCodeStatus and refundable, so a JSON null yields null rather
     * than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "pinCodeStatus")

    /**
     * Types.newParameterizedType tells Moshi the element type PinCodeItemResponse, which a plain
     * List class would lose to erasure.
     */
    private val pinCodesAdapter: JsonAdapter<List<PinCodeItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PinCodeItemResponse::class.java), emptySet(), "pinCodes")

    /**
     * Long::class.java is the primitive long class, unlike the boxed javaObjectType used by
     * longAdapter; only the required id uses it.
     */
    private val longPrimitiveAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val currencyResponseAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(CurrencyResponse::class.java,
        emptySet(), "itemPriceCurrency")

    override fun fromJson(reader: JsonReader): TransactionResponse {
        // Every slot is nullable, even for required properties, so a property that was never seen
        // stays null until the checks at construction.
        var walletTransactionId: Long? = null
        var transactionUniqueId: Long? = null
        var epinGameListImageUrl: String? = null
        var epinGameListId: Long? = null
        var epinGameListName: String? = null
        var epinGameListItemName: String? = null
        var totalOrderAmount: BigDecimal? = null
        var transactionDateStr: String? = null
        var transactionStartDateTime: String? = null
        var transactionEndDateTime: String? = null
        var currency: BigDecimal? = null
        var pinCodeStatus: Boolean? = null
        var refundable: Boolean? = null
        var pinCodes: List<PinCodeItemResponse>? = null
        var transactionDate: String? = null
        var id: Long? = null
        var itemPriceCurrency: CurrencyResponse? = null

        reader.beginObject()
        // Keys may come in any order, and a repeated key overwrites its earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> walletTransactionId = longAdapter.fromJson(reader)
                1 -> transactionUniqueId = longAdapter.fromJson(reader)
                2 -> epinGameListImageUrl = stringAdapter.fromJson(reader)
                3 -> epinGameListId = longAdapter.fromJson(reader)
                4 -> epinGameListName = stringAdapter.fromJson(reader)
                5 -> epinGameListItemName = stringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here at once with
                // unexpectedNull; a key that is absent is caught later by missingProperty.
                6 -> {
                    totalOrderAmount = totalOrderAmountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalOrderAmount",
                            "totalOrderAmount", reader)
                }
                7 -> transactionDateStr = stringAdapter.fromJson(reader)
                8 -> {
                    transactionStartDateTime = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionStartDateTime",
                            "transactionStartDateTime", reader)
                }
                9 -> transactionEndDateTime = stringAdapter.fromJson(reader)
                10 -> currency = nullableBigDecimalAdapter.fromJson(reader)
                11 -> pinCodeStatus = booleanAdapter.fromJson(reader)
                12 -> refundable = booleanAdapter.fromJson(reader)
                13 -> pinCodes = pinCodesAdapter.fromJson(reader)
                14 -> {
                    transactionDate = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionDate",
                            "transactionDate", reader)
                }
                15 -> id = longPrimitiveAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                16 -> itemPriceCurrency = currencyResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemPriceCurrency", "itemPriceCurrency",
                        reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any missing-field check, so a missing property is
        // reported only after the whole object has been read.
        reader.endObject()
        // Arguments are evaluated in order, so for input {"id":5} the error is missingProperty for
        // totalOrderAmount, even though transactionStartDateTime, transactionDate and
        // itemPriceCurrency are also absent. Nullable properties end up null whether they were
        // absent or null.
        return TransactionResponse(
            walletTransactionId = walletTransactionId,
            transactionUniqueId = transactionUniqueId,
            epinGameListImageUrl = epinGameListImageUrl,
            epinGameListId = epinGameListId,
            epinGameListName = epinGameListName,
            epinGameListItemName = epinGameListItemName,
            totalOrderAmount = totalOrderAmount
                ?: throw Util.missingProperty("totalOrderAmount", "totalOrderAmount",
                    reader),
            transactionDateStr = transactionDateStr,
            transactionStartDateTime = transactionStartDateTime
                ?: throw Util.missingProperty("transactionStartDateTime",
                    "transactionStartDateTime", reader),
            transactionEndDateTime = transactionEndDateTime,
            currency = currency,
            pinCodeStatus = pinCodeStatus,
            refundable = refundable,
            pinCodes = pinCodes,
            transactionDate = transactionDate
                ?: throw Util.missingProperty("transactionDate", "transactionDate",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            itemPriceCurrency = itemPriceCurrency
                ?: throw Util.missingProperty("itemPriceCurrency", "itemPriceCurrency",
                    reader))
    }

    override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order here follows the properties, not options. Null properties go to their
        // delegates as null, and whether they then appear as JSON null depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("walletTransactionId")
        longAdapter.toJson(writer, value_.walletTransactionId)
        writer.name("transactionUniqueId")
        longAdapter.toJson(writer, value_.transactionUniqueId)
        writer.name("epinGameListImageUrl")
        stringAdapter.toJson(writer, value_.epinGameListImageUrl)
        writer.name("epinGameListId")
        longAdapter.toJson(writer, value_.epinGameListId)
        writer.name("epinGameListName")
        stringAdapter.toJson(writer, value_.epinGameListName)
        writer.name("epinGameListItemName")
        stringAdapter.toJson(writer, value_.epinGameListItemName)
        writer.name("totalOrderAmount")
        totalOrderAmountAdapter.toJson(writer, value_.totalOrderAmount)
        writer.name("transactionDateStr")
        stringAdapter.toJson(writer, value_.transactionDateStr)
        writer.name("transactionStartDateTime")
        requiredStringAdapter.toJson(writer, value_.transactionStartDateTime)
        writer.name("transactionEndDateTime")
        stringAdapter.toJson(writer, value_.transactionEndDateTime)
        writer.name("currency")
        nullableBigDecimalAdapter.toJson(writer, value_.currency)
        writer.name("pinCodeStatus")
        booleanAdapter.toJson(writer, value_.pinCodeStatus)
        writer.name("refundable")
        booleanAdapter.toJson(writer, value_.refundable)
        writer.name("pinCodes")
        pinCodesAdapter.toJson(writer, value_.pinCodes)
        writer.name("transactionDate")
        requiredStringAdapter.toJson(writer, value_.transactionDate)
        writer.name("id")
        longPrimitiveAdapter.toJson(writer, value_.id)
        writer.name("itemPriceCurrency")
        currencyResponseAdapter.toJson(writer, value_.itemPriceCurrency)
        writer.endObject()
    }

    /**
     * A capacity of 41 fits the result exactly: 21 characters for the prefix with its opening
     * parenthesis, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("TransactionResponse")
        append(')')
    }

}
