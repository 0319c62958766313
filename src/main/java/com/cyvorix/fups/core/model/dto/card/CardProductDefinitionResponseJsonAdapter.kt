/*
 * Reads and writes CardProductDefinitionResponse as a JSON object with seven keys, all optional on
 * input because every constructor parameter has a default. fromJson records in a bit mask which
 * keys it saw. When all seven are present it calls the primary constructor directly; otherwise it
 * calls the default-arguments constructor by reflection, cached in constructorRef, so the class's
 * own defaults fill the gaps. Of the seven keys, only productCode rejects an explicit null.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CardProductDefinitionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardProductDefinitionResponse>() {

    /**
     * Positions in this list are both the indices that selectName returns and the bit numbers
     * cleared in mask, so the key order, the when branches and the mask bits must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardFee",
        "productImageUrl",
        "productCode",
        "productCustomerViewTabTitle",
        "productCustomerViewTitle",
        "productRequestDescriptionDTOList",
        "productIconUrl"
    )

    private val nullableAmountModelAdapter: JsonAdapter<AmountModel?> = moshi.adapter(
        AmountModel::class.java,
        emptySet(),
        "cardFee"
    )

    /**
     * This adapter is shared by all four optional text keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productImageUrl"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productCode"
    )

    private val nullableListOfProductRequestDescriptionAdapter: JsonAdapter<List<ProductRequestDescription>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductRequestDescription::class.java),
            emptySet(),
            "productRequestDescriptionDTOList"
        )

    @Volatile
    private var constructorRef: Constructor<CardProductDefinitionResponse>? = null

    override fun toString(): String {
        return StringBuilder(51)
            .append("GeneratedJsonAdapter(")
            .append("CardProductDefinitionResponse")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): CardProductDefinitionResponse {
        reader.beginObject()

        // Bits still set mark parameters that take their default value.
        var mask = -1
        var cardFee: AmountModel? = null
        var productImageUrl: String? = null
        var productCode: String? = null
        var productCustomerViewTabTitle: String? = null
        var productCustomerViewTitle: String? = null
        var productRequestDescriptionDTOList: List<ProductRequestDescription>? = null
        var productIconUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike productCode, the optional keys accept an explicit null and still
                    // clear their bit, so the null is passed on instead of being replaced by the
                    // default.
                    cardFee = nullableAmountModelAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    productImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit null for productCode throws, while an absent key leaves bit 0x4
                    // set so the class default applies.
                    productCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productCode", "productCode", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    productCustomerViewTabTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    productCustomerViewTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    productRequestDescriptionDTOList =
                        nullableListOfProductRequestDescriptionAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    productIconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }

        reader.endObject()
        // Clearing the seven low bits 0x1 through 0x40 from -1 leaves -128, so this branch runs
        // only when every key was present. productCode is then known to be non-null, and the elvis
        // fallback never applies.
        if (mask == -128) {
            return CardProductDefinitionResponse(
                cardFee = cardFee,
                productImageUrl = productImageUrl,
                productCode = productCode ?: "",
                productCustomerViewTabTitle = productCustomerViewTabTitle,
                productCustomerViewTitle = productCustomerViewTitle,
                productRequestDescriptionDTOList = productRequestDescriptionDTOList,
                productIconUrl = productIconUrl
            )
        }
        // Missing properties are filled in by the synthetic constructor that applies defaults.
        val localConstructor: Constructor<CardProductDefinitionResponse> = this.constructorRef
            ?: CardProductDefinitionResponse::class.java.getDeclaredConstructor(
                AmountModel::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: a body containing only productCode clears just 0x4, giving mask -5, so the bits
        // for the other six parameters stay set and the constructor uses their defaults; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            cardFee,
            productImageUrl,
            productCode,
            productCustomerViewTabTitle,
            productCustomerViewTitle,
            productRequestDescriptionDTOList,
            productIconUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CardProductDefinitionResponse?) {
        // Nullable values need a nullSafe wrapper; this adapter itself accepts only a non-null
        // object.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in declaration order, and each value goes through the same adapter that
        // reads it, so fromJson can parse the output back.
        writer.beginObject()
        writer.name("cardFee")
        nullableAmountModelAdapter.toJson(writer, value.cardFee)
        writer.name("productImageUrl")
        nullableStringAdapter.toJson(writer, value.productImageUrl)
        writer.name("productCode")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("productCustomerViewTabTitle")
        nullableStringAdapter.toJson(writer, value.productCustomerViewTabTitle)
        writer.name("productCustomerViewTitle")
        nullableStringAdapter.toJson(writer, value.productCustomerViewTitle)
        writer.name("productRequestDescriptionDTOList")
        nullableListOfProductRequestDescriptionAdapter.toJson(
            writer,
            value.productRequestDescriptionDTOList
        )
        writer.name("productIconUrl")
        nullableStringAdapter.toJson(writer, value.productIconUrl)
        writer.endObject()
    }
}
