/*
 * Converts RejectShareRequest to and from JSON. fromJson matches each key against options, parses
 * its value, clears that key's bit in a mask and skips unknown keys. When all five keys were
 * present, it calls the primary constructor. Otherwise the reflected defaults constructor, cached
 * in constructorRef, fills the missing properties with their declared defaults. toJson writes all
 * five keys in one fixed order.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RejectShareRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RejectShareRequest>() {
    /**
     * Indices 0 to 4 here are both the branch numbers in fromJson and the bit positions in the
     * mask, so the names must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addToBlockedList", "id", "approvalId",
            "rejectReason", "shareRejectType")

    /**
     * The boxed Boolean type accepts a JSON null and stores it as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "addToBlockedList")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "rejectReason")

    /**
     * Same String type as stringAdapter but typed non-null, because shareRejectType cannot hold
     * null; fromJson throws on a JSON null for it.
     */
    private val shareRejectTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "shareRejectType")

    @Volatile
    private var constructorRef: Constructor<RejectShareRequest>? = null

    /**
     * The key order in the JSON does not matter, and a repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): RejectShareRequest {
        reader.beginObject()
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        var addToBlockedList: Boolean? = null
        var id: Long? = null
        var approvalId: Long? = null
        var rejectReason: String? = null
        var shareRejectType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null counts as present: {"addToBlockedList":null} yields null,
                    // while omitting the key yields the declared default false.
                    addToBlockedList = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    id = this.longAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    approvalId = this.longAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    rejectReason = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    shareRejectType = this.shareRejectTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shareRejectType", "shareRejectType", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, reached only when all five keys appeared.
        // shareRejectType is then non-null, since a null for it has already thrown.
        if (mask == -32) {
            // Every property was present, so no defaults are needed.
            return RejectShareRequest(
                addToBlockedList = addToBlockedList,
                id = id,
                approvalId = approvalId,
                rejectReason = rejectReason,
                shareRejectType = shareRejectType as String
            )
        }
        // Missing properties take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<RejectShareRequest> = this.constructorRef
                ?: RejectShareRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: JSON holding only id and shareRejectType leaves bits 0, 2 and 3 set, so mask is
        // -32 | 0xD = -19. addToBlockedList then becomes false, and approvalId and rejectReason
        // become null, their declared defaults.
        return localConstructor.newInstance(addToBlockedList, id, approvalId, rejectReason, shareRejectType,
                mask, null)
    }

    /**
     * A null value throws; wrapping this adapter with nullSafe() handles null.
     */
    public override fun toJson(writer: JsonWriter, value: RejectShareRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addToBlockedList")
        this.booleanAdapter.toJson(writer, value.addToBlockedList)
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("approvalId")
        this.longAdapter.toJson(writer, value.approvalId)
        writer.name("rejectReason")
        this.stringAdapter.toJson(writer, value.rejectReason)
        writer.name("shareRejectType")
        this.shareRejectTypeAdapter.toJson(writer, value.shareRejectType)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RejectShareRequest").append(')')
    }
}
