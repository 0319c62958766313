/*
 * Converts ChatFinancialResponse to and from a JSON object of nine named fields. fromJson reads
 * each known name into a local and records in mask0 which defaulted properties were seen. It then
 * either calls the constructor directly or, when some were absent, calls Kotlin's synthetic
 * defaults constructor through reflection so the class's own default values fill the gaps. That
 * reflective constructor is looked up once and cached in constructorRef. toJson writes all nine
 * names in declaration order.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class ChatFinancialResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatFinancialResponse>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order. Adding or reordering a name means renumbering those branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isApproved",
            "messageId", "from", "transactionAmount", "approvedMessage", "isGroup", "receiverId", "status",
            "financial")

    /**
     * Shared by isApproved and isGroup, which have the same Boolean? type.
     */
    private val isApprovedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApproved")

    /**
     * Shared by all four nullable string fields: messageId, from, approvedMessage and receiverId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageId")

    private val transactionAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "transactionAmount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    private val financialAdapter: JsonAdapter<CustomChatMesssageFinancial?> = moshi.adapter(CustomChatMesssageFinancial::class.java, emptySet(), "financial")

    @Volatile
    private var constructorRef: Constructor<ChatFinancialResponse>? = null

    override fun fromJson(reader: JsonReader): ChatFinancialResponse {
        var isApproved: Boolean? = null
        var messageId: String? = null
        var from: String? = null
        var transactionAmount: BigDecimal? = null
        var approvedMessage: String? = null
        var isGroup: Boolean? = null
        var receiverId: String? = null
        var status: Int? = null
        var financial: CustomChatMesssageFinancial? = null
        reader.beginObject()
        // Starts with every bit set, meaning use the default for every parameter. Each branch for
        // a defaulted field clears that parameter's bit, so bit n stands for constructor parameter
        // n.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Reading clears the bit even when the JSON value is null, so
                    // {"isApproved":null} yields null while an absent isApproved yields the
                    // default false.
                    isApproved = isApprovedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    messageId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    from = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // transactionAmount has no default, so it never touches the mask. An explicit
                    // null fails at once with unexpectedNull.
                    transactionAmount = transactionAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionAmount", "transactionAmount", reader)
                }
                4 -> {
                    approvedMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isGroup = isApprovedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    receiverId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    financial = financialAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe08 has bits 0, 1, 2 and 4 to 8 clear, so every defaulted field was present and
        // the plain constructor is enough.
        return if (mask0 == 0xfffffe08.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ChatFinancialResponse(
                isApproved = isApproved,
                messageId = messageId,
                from = from,
                transactionAmount = transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount", reader),
                approvedMessage = approvedMessage,
                isGroup = isGroup,
                receiverId = receiverId,
                status = status,
                financial = financial,
            )
        } else {
            // Parameter list of Kotlin's synthetic constructor: the nine properties in order, then
            // the Int mask and a DefaultConstructorMarker slot, which is passed as null.
            val localConstructor: Constructor<ChatFinancialResponse> = this.constructorRef ?: ChatFinancialResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType ,
                    String::class.java, String::class.java, BigDecimal::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, CustomChatMesssageFinancial::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: for {"transactionAmount":5}, mask0 stays -1, so every set bit tells the
            // constructor to ignore the passed null and use the default. This gives isApproved
            // false, messageId "" and the rest null. A missing transactionAmount still fails here
            // with missingProperty.
            localConstructor.newInstance(isApproved,
                    messageId,
                    from,
                    transactionAmount ?: throw Util.missingProperty("transactionAmount", "transactionAmount", reader),
                    approvedMessage,
                    isGroup,
                    receiverId,
                    status,
                    financial,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChatFinancialResponse?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Every property is named even when null; whether a null value stays in the output depends
        // on the writer's serializeNulls setting.
        writer.name("isApproved")
        isApprovedAdapter.toJson(writer, value_.isApproved)
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("transactionAmount")
        transactionAmountAdapter.toJson(writer, value_.transactionAmount)
        writer.name("approvedMessage")
        stringAdapter.toJson(writer, value_.approvedMessage)
        writer.name("isGroup")
        isApprovedAdapter.toJson(writer, value_.isGroup)
        writer.name("receiverId")
        stringAdapter.toJson(writer, value_.receiverId)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("financial")
        financialAdapter.toJson(writer, value_.financial)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChatFinancialResponse").append(')')
    }
}
