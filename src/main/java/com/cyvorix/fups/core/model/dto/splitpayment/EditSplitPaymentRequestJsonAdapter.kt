/*
 * Converts EditSplitPaymentRequest to and from JSON with Moshi; its only property is the list of
 * per-participant edits, and each element is handled by the adapter for
 * EditSplitPaymentPersonRequest. fromJson tracks in one mask bit whether the list arrived. It then
 * calls either the primary constructor or the cached Kotlin defaults constructor, so an omitted
 * list becomes the class default.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditSplitPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditSplitPaymentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("splitPaymentPersonEditDTOList")

    private val splitPaymentPersonEditDTOListAdapter:
            JsonAdapter<List<EditSplitPaymentPersonRequest>> = moshi.adapter<List<EditSplitPaymentPersonRequest>>(
            Types.newParameterizedType(List::class.java, EditSplitPaymentPersonRequest::class.java),
            emptySet(), "splitPaymentPersonEditDTOList")

    @Volatile
    private var constructorRef: Constructor<EditSplitPaymentRequest>? = null

    override fun fromJson(reader: JsonReader): EditSplitPaymentRequest {
        var splitPaymentPersonEditDTOList: List<EditSplitPaymentPersonRequest>? = null
        // A set bit means the constructor parameter keeps its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for the list is rejected with an error rather than
                    // replaced by the default.
                    splitPaymentPersonEditDTOList =
                            splitPaymentPersonEditDTOListAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("splitPaymentPersonEditDTOList",
                                        "splitPaymentPersonEditDTOList", reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // Names not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A cleared bit 0 means the list was read: -1 with bit 0 cleared is -2.
        if (mask == -2) {
            return EditSplitPaymentRequest(
                splitPaymentPersonEditDTOList as List<EditSplitPaymentPersonRequest>)
        }
        // The list was missing: the synthetic defaults constructor supplies it
        val localConstructor: Constructor<EditSplitPaymentRequest> = this.constructorRef
            ?: EditSplitPaymentRequest::class.java.getDeclaredConstructor(List::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // At this point mask is still -1, so the null list argument is ignored and the default
        // empty list is used; the trailing null fills the marker parameter.
        return localConstructor.newInstance(splitPaymentPersonEditDTOList, mask, null)
    }

    override fun toJson(writer: JsonWriter, request: EditSplitPaymentRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("splitPaymentPersonEditDTOList")
        // The list key is always written, because the property is non-null.
        this.splitPaymentPersonEditDTOListAdapter.toJson(writer,
                request.splitPaymentPersonEditDTOList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditSplitPaymentRequest)"
    }
}
