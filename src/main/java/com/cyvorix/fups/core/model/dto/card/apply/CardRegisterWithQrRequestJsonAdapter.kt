/*
 * Converts CardRegisterWithQrRequest to and from a JSON object with five string keys, using one
 * shared string adapter. fromJson records in a bit mask which keys it met. If all five arrived, it
 * calls the constructor directly. Otherwise it calls the constructor that takes the mask, so
 * absent properties get their declared defaults. That constructor is looked up by reflection on
 * first need and kept in constructorRef for later calls.
 */
package com.cyvorix.fups.core.model.dto.card.apply

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardRegisterWithQrRequestJsonAdapter(moshi: Moshi): JsonAdapter<CardRegisterWithQrRequest>() {
    /**
     * Key order sets the index selectName returns, so it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("qrCodeEncrypted", "qrCode", "pinCurrent",
        "pinNew", "cvv2")
    /**
     * Shared by all five properties, although it is requested under the first one's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "qrCodeEncrypted")

    // Cached synthetic constructor that takes the default-parameter mask
    @Volatile
    private var constructorRef: Constructor<CardRegisterWithQrRequest>? = null

    override fun fromJson(reader: JsonReader): CardRegisterWithQrRequest {
        reader.beginObject()
        // A cleared bit marks a parameter read from JSON; set bits fall back to their defaults
        var mask = -1
        var qrCodeEncrypted: String? = null
        var qrCode: String? = null
        var pinCurrent: String? = null
        var pinNew: String? = null
        var cvv2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    qrCodeEncrypted = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    qrCode = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    pinCurrent = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pinNew = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    cvv2 = this.stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // selectName gives -1 for a key not in options; both name and value must be
                    // consumed so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 has bits 0 to 4 clear and every higher bit set, which happens only when all five
        // keys appeared; a JSON null still clears its bit and overrides the default.
        if (mask == -32) {
            return CardRegisterWithQrRequest(
                qrCodeEncrypted = qrCodeEncrypted,
                qrCode = qrCode,
                pinCurrent = pinCurrent,
                pinNew = pinNew,
                cvv2= cvv2
            )
        }
        // Five strings, three booleans, the mask and a marker slot. For a body with only qrCode
        // and cvv2, mask is -1 and not 2 and not 16, giving -19, so the other three strings take
        // defaults.
        val constructor = this.constructorRef ?: CardRegisterWithQrRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The three false values are placeholders: mask bits 0x20 to 0x80 are never cleared, so
        // those parameters always take their defaults.
        return constructor.newInstance(
            qrCodeEncrypted,
            qrCode,
            pinCurrent,
            pinNew,
            cvv2,
            false,
            false,
            false,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CardRegisterWithQrRequest?) {
        // A null value throws IllegalArgumentException instead of writing JSON null.
        var value_ = requireNotNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("qrCodeEncrypted")
        this.stringAdapter.toJson(writer, value_.qrCodeEncrypted)
        writer.name("qrCode")
        this.stringAdapter.toJson(writer, value_.qrCode)
        writer.name("pinCurrent")
        this.stringAdapter.toJson(writer, value_.pinCurrent)
        writer.name("pinNew")
        this.stringAdapter.toJson(writer, value_.pinNew)
        writer.name("cvv2")
        this.stringAdapter.toJson(writer, value_.cvv2)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(47).append("GeneratedJsonAdapter(").append("CardRegisterWithQrRequest")).append(')').toString()
    }
}
