/*
 * Converts between JSON and SharePersonCreation, reading and writing only receiverPersonId and
 * sharedAmount. The @Transient properties never appear in JSON and always get their constructor
 * defaults when parsing. fromJson records the keys that appeared in a mask and then uses either
 * the primary constructor or a cached reflective default-arguments constructor; toJson writes both
 * keys.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Objects
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * GeneratedJsonAdapter for [SharePersonCreation].
 */
class SharePersonCreationJsonAdapter(moshi: Moshi) : JsonAdapter<SharePersonCreation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("receiverPersonId", "sharedAmount")

    /**
     * Boxed Long adapter, so receiverPersonId may be null in JSON and is not null-checked.
     */
    private val receiverPersonIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "receiverPersonId")

    private val sharedAmountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "sharedAmount")

    @Volatile private var constructorCache: Constructor<SharePersonCreation>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SharePersonCreation" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): SharePersonCreation {
        var receiverPersonId: Long? = null
        var sharedAmount: BigDecimal? = null
        // Each bit stays set until its property has been read; set bits select the constructor defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    receiverPersonId = receiverPersonIdAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    sharedAmount = sharedAmountAdapter.fromJson(reader)
                    if (sharedAmount == null) {
                        throw Util.unexpectedNull("sharedAmount",
                                "sharedAmount", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc clears only bits 0 and 1, so this branch runs when both keys were read; bits
        // 2 to 5, for the transient properties, are never cleared. For example, {"sharedAmount":5}
        // leaves the mask at 0xfffffffd and takes the reflective branch, where receiverPersonId
        // falls back to null.
        if (mask == 0xfffffffc.toInt()) {
            return SharePersonCreation(
                    receiverPersonId = receiverPersonId,
                    sharedAmount = sharedAmount!!
            )
        } else {
            // The types follow SharePersonCreation's six constructor parameters in order, then the
            // Int mask and the DefaultConstructorMarker.
            val localConstructor: Constructor<SharePersonCreation> = this.constructorCache
                    ?: SharePersonCreation::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            BigDecimal::class.java, ShareAcceptStatus::class.java, BigDecimal::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, Integer.TYPE,
                            DefaultConstructorMarker::class.java).also { this.constructorCache = it }
            // The null and false arguments for the transient properties are ignored because their
            // mask bits stay set, so each transient property gets its declared default. false is
            // needed because isEdited is a primitive boolean. If sharedAmount was absent, its null
            // here is likewise replaced by BigDecimal.ZERO.
            return localConstructor.newInstance(
                    receiverPersonId,
                    sharedAmount,
                    null,
                    null,
                    false,
                    null,
                    mask,
                    null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, creation: SharePersonCreation?) {

        // A null value throws NullPointerException with this message.
        val value_: SharePersonCreation = Objects.requireNonNull<SharePersonCreation>(creation,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("receiverPersonId")
        receiverPersonIdAdapter.toJson(writer, value_.receiverPersonId)
        writer.name("sharedAmount")
        sharedAmountAdapter.toJson(writer, value_.sharedAmount)
        writer.endObject()
    }
}
