/*
 * Converts WalletTransactionDetailResponse to and from JSON with Moshi. fromJson matches each key
 * against the options table in whatever order the keys arrive, keeps the values in locals, and
 * builds the response only once the object has closed. toJson writes the same thirteen keys in a
 * fixed order. Each field goes through a Moshi adapter that is looked up once in the constructor
 * and reused on every call. The nested repeat DTOs are handed to their own adapters.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.billpayment.RepeatDtoForInvoicePayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up the delegate adapters during construction, and keeps no
 * reference to it afterwards.
 */
class WalletTransactionDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletTransactionDetailResponse>() {
    /**
     * Each name's position is the index that selectName returns, and the when branches in fromJson
     * depend on those indices, so adding or reordering a name here means renumbering the branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "walletTransactionId", "merchantBlockingActionType", "merchantBasedOrderId", "personId",
        "chatWithPerson", "personFullName", "gsmNumberForChatWithPerson", "repeatUiOperationType",
        "isInvoiceOrderCreationEnabled", "repeatDtoForSendMoneyToIban",
        "repeatDtoForSendMoneyToFupsMember", "repeatDtoForSendMoneyToOwnWallet",
        "repeatDtoForInvoicePayment")

    /**
     * Looked up for the primitive long type, unlike nullableLongAdapter, which uses the boxed
     * type; the string argument names the field in Moshi's error message if the lookup fails.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "walletTransactionId")

    /**
     * Shared by all four optional string fields, not only the one named here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "merchantBlockingActionType")

    /**
     * Boxed Long adapter shared by merchantBasedOrderId and personId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "merchantBasedOrderId")

    /**
     * Shared by chatWithPerson and isInvoiceOrderCreationEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "chatWithPerson")

    private val repeatDtoForSendMoneyToIbanAdapter: JsonAdapter<RepeatDtoForSendMoneyToIban>
        = moshi.adapter(RepeatDtoForSendMoneyToIban::class.java, emptySet(),
                "repeatDtoForSendMoneyToIban")

    private val repeatDtoForSendMoneyToFupsMemberAdapter:
            JsonAdapter<RepeatDtoForSendMoneyToFupsMember>
            = moshi.adapter(RepeatDtoForSendMoneyToFupsMember::class.java, emptySet(),
                "repeatDtoForSendMoneyToFupsMember")

    private val repeatDtoForSendMoneyToOwnWalletAdapter:
            JsonAdapter<RepeatDtoForSendMoneyToOwnWallet>
            = moshi.adapter(RepeatDtoForSendMoneyToOwnWallet::class.java, emptySet(),
                "repeatDtoForSendMoneyToOwnWallet")

    private val repeatDtoForInvoicePaymentAdapter: JsonAdapter<RepeatDtoForInvoicePayment>
        = moshi.adapter(RepeatDtoForInvoicePayment::class.java, emptySet(),
            "repeatDtoForInvoicePayment")

    /**
     * Every local starts as null, so a key that is missing from the JSON leaves its field null; if
     * a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): WalletTransactionDetailResponse {
        var walletTransactionId: Long? = null
        var merchantBlockingActionType: String? = null
        var merchantBasedOrderId: Long? = null
        var personId: Long? = null
        var chatWithPerson: Boolean? = null
        var personFullName: String? = null
        var gsmNumberForChatWithPerson: String? = null
        var repeatUiOperationType: String? = null
        var isInvoiceOrderCreationEnabled: Boolean? = null
        var repeatDtoForSendMoneyToIban: RepeatDtoForSendMoneyToIban? = null
        var repeatDtoForSendMoneyToFupsMember: RepeatDtoForSendMoneyToFupsMember? = null
        var repeatDtoForSendMoneyToOwnWallet: RepeatDtoForSendMoneyToOwnWallet? = null
        var repeatDtoForInvoicePayment: RepeatDtoForInvoicePayment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // walletTransactionId is the only required field: a null from the adapter here
                // fails at once with unexpectedNull, which names the field and the reader's path.
                0 -> walletTransactionId = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("walletTransactionId",
                        "walletTransactionId", reader)

                1 -> merchantBlockingActionType = this.nullableStringAdapter.fromJson(reader)

                2 -> merchantBasedOrderId = this.nullableLongAdapter.fromJson(reader)

                3 -> personId = this.nullableLongAdapter.fromJson(reader)

                4 -> chatWithPerson = this.nullableBooleanAdapter.fromJson(reader)

                5 -> personFullName = this.nullableStringAdapter.fromJson(reader)

                6 -> gsmNumberForChatWithPerson = this.nullableStringAdapter.fromJson(reader)

                7 -> repeatUiOperationType = this.nullableStringAdapter.fromJson(reader)

                8 -> isInvoiceOrderCreationEnabled = this.nullableBooleanAdapter.fromJson(reader)

                9 -> repeatDtoForSendMoneyToIban =
                    this.repeatDtoForSendMoneyToIbanAdapter.fromJson(reader)

                10 -> repeatDtoForSendMoneyToFupsMember =
                    this.repeatDtoForSendMoneyToFupsMemberAdapter.fromJson(reader)

                11 -> repeatDtoForSendMoneyToOwnWallet =
                    this.repeatDtoForSendMoneyToOwnWalletAdapter.fromJson(reader)

                12 -> repeatDtoForInvoicePayment =
                    this.repeatDtoForInvoicePaymentAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it and
                    // skipValue drops its whole value, nested objects included, which lets unknown
                    // keys pass without failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object before the result is built, leaving the reader positioned just past
        // this object for the caller.
        reader.endObject()
        // If walletTransactionId never appeared, missingProperty throws here; every other field
        // passes through as read, or null if absent. For example, {"walletTransactionId":5,"x":1}
        // yields id 5 with all other fields null.
        return WalletTransactionDetailResponse(
            walletTransactionId = walletTransactionId ?: throw Util.missingProperty(
                "walletTransactionId", "walletTransactionId", reader),
            merchantBlockingActionType = merchantBlockingActionType,
            merchantBasedOrderId = merchantBasedOrderId,
            personId = personId,
            chatWithPerson = chatWithPerson,
            personFullName = personFullName,
            gsmNumberForChatWithPerson = gsmNumberForChatWithPerson,
            repeatUiOperationType = repeatUiOperationType,
            isInvoiceOrderCreationEnabled = isInvoiceOrderCreationEnabled,
            repeatDtoForSendMoneyToIban = repeatDtoForSendMoneyToIban,
            repeatDtoForSendMoneyToFupsMember = repeatDtoForSendMoneyToFupsMember,
            repeatDtoForSendMoneyToOwnWallet = repeatDtoForSendMoneyToOwnWallet,
            repeatDtoForInvoicePayment = repeatDtoForInvoicePayment)
    }

    /**
     * Writes every property in the fixed order below, nulls included; whether the key of a null
     * property is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WalletTransactionDetailResponse?) {
        // A null response is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() is what allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" + " to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletTransactionId")
        this.longAdapter.toJson(writer, value.walletTransactionId)
        writer.name("merchantBlockingActionType")
        this.nullableStringAdapter.toJson(writer, value.merchantBlockingActionType)
        writer.name("merchantBasedOrderId")
        this.nullableLongAdapter.toJson(writer, value.merchantBasedOrderId)
        writer.name("personId")
        this.nullableLongAdapter.toJson(writer, value.personId)
        writer.name("chatWithPerson")
        this.nullableBooleanAdapter.toJson(writer, value.chatWithPerson)
        writer.name("personFullName")
        this.nullableStringAdapter.toJson(writer, value.personFullName)
        writer.name("gsmNumberForChatWithPerson")
        this.nullableStringAdapter.toJson(writer, value.gsmNumberForChatWithPerson)
        writer.name("repeatUiOperationType")
        this.nullableStringAdapter.toJson(writer, value.repeatUiOperationType)
        writer.name("isInvoiceOrderCreationEnabled")
        this.nullableBooleanAdapter.toJson(writer, value.isInvoiceOrderCreationEnabled)
        writer.name("repeatDtoForSendMoneyToIban")
        this.repeatDtoForSendMoneyToIbanAdapter.toJson(writer, value.repeatDtoForSendMoneyToIban)
        writer.name("repeatDtoForSendMoneyToFupsMember")
        this.repeatDtoForSendMoneyToFupsMemberAdapter
            .toJson(writer, value.repeatDtoForSendMoneyToFupsMember)
        writer.name("repeatDtoForSendMoneyToOwnWallet")
        this.repeatDtoForSendMoneyToOwnWalletAdapter
            .toJson(writer, value.repeatDtoForSendMoneyToOwnWallet)
        writer.name("repeatDtoForInvoicePayment")
        this.repeatDtoForInvoicePaymentAdapter.toJson(writer, value.repeatDtoForInvoicePayment)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(WalletTransactionDetailResponse)"; 53 is only the builder's
     * starting capacity.
     */
    override fun toString()
            = StringBuilder(53).append("GeneratedJsonAdapter(").append(
        "WalletTransactionDetailResponse")
        .append(')').toString()
}
