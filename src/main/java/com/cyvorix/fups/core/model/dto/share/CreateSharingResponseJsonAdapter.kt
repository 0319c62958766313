/*
 * Converts CreateSharingResponse to and from JSON. It reads only the shareId key and skips any
 * other key. A single mask bit records whether shareId was seen; when it was not, the cached
 * defaults constructor applies the declared default of 0.
 */
package com.cyvorix.fups.core.model.dto.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateSharingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSharingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shareId")

    /**
     * Long::class.java is the primitive long type, and fromJson turns a null result into an error,
     * so a JSON null for shareId throws instead of being stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "shareId")

    @Volatile
    private var constructorRef: Constructor<CreateSharingResponse>? = null

    public override fun fromJson(reader: JsonReader): CreateSharingResponse {
        // 0L is a placeholder for the primitive constructor parameter. When shareId is missing,
        // its set mask bit makes the defaults constructor use the declared default instead.
        var shareId: Long = 0L
        reader.beginObject()
        // Bit n is cleared once the n-th property has been read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    shareId = this.longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shareId", "shareId", reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, that is, shareId was read.
        if (mask == -2) {
            return CreateSharingResponse(
                shareId = shareId
            )
        }
        // A missing shareId takes its default through the synthetic defaults constructor.
        val localConstructor: Constructor<CreateSharingResponse> = this.constructorRef
                ?: CreateSharingResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // With shareId absent, mask stays -1 and bit 0 is set, so the result's shareId is the
        // declared 0.
        return localConstructor.newInstance(shareId, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value: CreateSharingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareId")
        this.longAdapter.toJson(writer, value.shareId)
        writer.endObject()
    }

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateSharingResponse").append(')')
    }
}
