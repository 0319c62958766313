/*
 * Converts ShareRestrictionCreation to and from JSON with Moshi, reading and writing only
 * mccGroupBudgetId and shareRestrictionType; the transient mccGroupName is never read or written.
 * fromJson records in a bit mask which of the two keys appeared. When both did, it uses the plain
 * constructor; otherwise it calls a cached reflective constructor that applies the declared
 * defaults to the missing ones.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareRestrictionCreationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareRestrictionCreation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mccGroupBudgetId",
        "shareRestrictionType")

    /**
     * Declared with the boxed Long type, so this adapter's type admits a null id, and a null read
     * is kept as is.
     */
    private val mccGroupBudgetIdAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "mccGroupBudgetId")

    private val shareRestrictionTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shareRestrictionType")

    @Volatile
    private var constructorRef: Constructor<ShareRestrictionCreation>? = null

    override fun fromJson(reader: JsonReader): ShareRestrictionCreation? {
        var mccGroupBudgetId: Long? = null
        var shareRestrictionType: String? = null
        // Bit 0 tracks mccGroupBudgetId and bit 1 tracks shareRestrictionType; bit 2, for
        // mccGroupName, is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mccGroupBudgetId = mccGroupBudgetIdAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    shareRestrictionType = shareRestrictionTypeAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so {"shareRestrictionType":
                    // null} gives a null type, not "None".
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both serialized properties were present; only the transient one keeps its default
        if (mask == -4) {
            return ShareRestrictionCreation(
                mccGroupBudgetId = mccGroupBudgetId,
                shareRestrictionType = shareRestrictionType
            )
        }
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The parameter list is the three constructor property types, then one Int mask and
            // the marker type added for default arguments.
            localConstructorRef =
                ShareRestrictionCreation::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // null is passed for mccGroupName, whose bit stays set so the constructor uses its
        // default. For example, a body with only mccGroupBudgetId leaves mask = -2 (~1), so
        // shareRestrictionType also gets "None".
        return localConstructorRef.newInstance(mccGroupBudgetId, shareRestrictionType, null, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ShareRestrictionCreation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mccGroupBudgetId")
        mccGroupBudgetIdAdapter.toJson(writer, value.mccGroupBudgetId)
        writer.name("shareRestrictionType")
        shareRestrictionTypeAdapter.toJson(writer, value.shareRestrictionType)
        writer.endObject()
    }

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(ShareRestrictionCreation)": 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ShareRestrictionCreation").append(')')
    }
}
