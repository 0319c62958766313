/*
 * Converts between JSON objects and InvoiceInstitutionResponse values through Moshi. Reading walks
 * the object once, matches each key by index against a fixed name table, and hands each value to a
 * per-type delegate adapter. A required property that arrives as JSON null fails at once, and one
 * still unset after the object ends fails as missing. An int mask records whether
 * invoiceCategoryIcon appeared. If it did, the primary constructor is called directly; if not, a
 * defaults constructor is looked up by reflection once, cached in a volatile field, and invoked
 * with the mask. Writing emits all fourteen keys in one fixed order.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the fields are initialised, to resolve the delegate
 * adapters; after that the adapter keeps no reference to it.
 */
internal class InvoiceInstitutionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InvoiceInstitutionResponse>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Reordering or inserting a name here without renumbering those
     * branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invoiceCategoryId", "invoiceCategoryName",
            "invoiceInstitutionId", "invoiceInstitutionName", "institutionImageUrl", "isOrderAvailable",
            "subscriptionNoAdditionalFieldIsRequired", "subscriptionNoAdditionalFieldMaxLength",
            "subscriptionNoAdditionalFieldName", "subscriptionNoFieldName", "subscriptionNoHelpText",
            "subscriptionNoIsNumeric", "subscriptionNoMaxLength", "invoiceCategoryIcon")

    /**
     * One delegate serves both Long properties, invoiceCategoryId and invoiceInstitutionId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "invoiceCategoryId")

    /**
     * Shared by the three non-null String properties; nullableStringAdapter covers the four String
     * properties that accept null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "invoiceCategoryName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "institutionImageUrl")

    /**
     * Shared by the three non-null Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isOrderAvailable")

    /**
     * Looked up with the boxed Integer type, so a JSON null can come back as null. intAdapter
     * below uses the primitive int type instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "subscriptionNoAdditionalFieldMaxLength")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "subscriptionNoMaxLength")

    @Volatile
    private var constructorRef: Constructor<InvoiceInstitutionResponse>? = null

    override fun fromJson(reader: JsonReader): InvoiceInstitutionResponse {
        // Every local starts as null, so after the loop null means the key never appeared. The
        // required branches below already reject explicit JSON nulls.
        var invoiceCategoryId: Long? = null
        var invoiceCategoryName: String? = null
        var invoiceInstitutionId: Long? = null
        var invoiceInstitutionName: String? = null
        var institutionImageUrl: String? = null
        var isOrderAvailable: Boolean? = null
        var subscriptionNoAdditionalFieldIsRequired: Boolean? = null
        var subscriptionNoAdditionalFieldMaxLength: Int? = null
        var subscriptionNoAdditionalFieldName: String? = null
        var subscriptionNoFieldName: String? = null
        var subscriptionNoHelpText: String? = null
        var subscriptionNoIsNumeric: Boolean? = null
        var subscriptionNoMaxLength: Int? = null
        var invoiceCategoryIcon: String? = null
        // Bit 13 is cleared once invoiceCategoryIcon (a parameter with a default value) was read
        var mask = -1
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options. Both the name and its value must be
                    // consumed so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // For a required property, a JSON null throws unexpectedNull, naming the
                    // property and the reader's path, instead of waiting for the missing check. If
                    // a key repeats, the later value overwrites the earlier one.
                    invoiceCategoryId = longAdapter.fromJson(reader)
                    if (invoiceCategoryId == null) {
                        throw Util.unexpectedNull("invoiceCategoryId",
                                "invoiceCategoryId", reader)
                    }
                }

                1 -> {
                    invoiceCategoryName = stringAdapter.fromJson(reader)
                    if (invoiceCategoryName == null) {
                        throw Util.unexpectedNull("invoiceCategoryName",
                                "invoiceCategoryName", reader)
                    }
                }

                2 -> {
                    invoiceInstitutionId = longAdapter.fromJson(reader)
                    if (invoiceInstitutionId == null) {
                        throw Util.unexpectedNull("invoiceInstitutionId",
                                "invoiceInstitutionId", reader)
                    }
                }

                3 -> {
                    invoiceInstitutionName = stringAdapter.fromJson(reader)
                    if (invoiceInstitutionName == null) {
                        throw Util.unexpectedNull("invoiceInstitutionName",
                                "invoiceInstitutionName", reader)
                    }
                }

                // Nullable properties take JSON null as it comes, with no check.
                4 -> institutionImageUrl = nullableStringAdapter.fromJson(reader)

                5 -> {
                    isOrderAvailable = booleanAdapter.fromJson(reader)
                    if (isOrderAvailable == null) {
                        throw Util.unexpectedNull("isOrderAvailable", "isOrderAvailable",
                                reader)
                    }
                }

                6 -> {
                    subscriptionNoAdditionalFieldIsRequired = booleanAdapter.fromJson(reader)
                    if (subscriptionNoAdditionalFieldIsRequired == null) {
                        throw Util.unexpectedNull("subscriptionNoAdditionalFieldIsRequired",
                                "subscriptionNoAdditionalFieldIsRequired", reader)
                    }
                }

                7 -> subscriptionNoAdditionalFieldMaxLength = nullableIntAdapter.fromJson(reader)

                8 -> subscriptionNoAdditionalFieldName = nullableStringAdapter.fromJson(reader)

                9 -> {
                    subscriptionNoFieldName = stringAdapter.fromJson(reader)
                    if (subscriptionNoFieldName == null) {
                        throw Util.unexpectedNull("subscriptionNoFieldName",
                                "subscriptionNoFieldName", reader)
                    }
                }

                10 -> subscriptionNoHelpText = nullableStringAdapter.fromJson(reader)

                11 -> {
                    subscriptionNoIsNumeric = booleanAdapter.fromJson(reader)
                    if (subscriptionNoIsNumeric == null) {
                        throw Util.unexpectedNull("subscriptionNoIsNumeric",
                                "subscriptionNoIsNumeric", reader)
                    }
                }

                12 -> {
                    subscriptionNoMaxLength = intAdapter.fromJson(reader)
                    if (subscriptionNoMaxLength == null) {
                        throw Util.unexpectedNull("subscriptionNoMaxLength",
                                "subscriptionNoMaxLength", reader)
                    }
                }

                13 -> {
                    invoiceCategoryIcon = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit null. So
                    // {"invoiceCategoryIcon": null} passes null to the constructor, whereas an
                    // absent key lets the declared default apply.
                    mask = mask and 0x2000.inv()
                }
            }
        }
        // Consumes the closing brace; a missing property is detected only after the whole object
        // has been read.
        reader.endObject()
        // All defaulted parameters were present, so the primary constructor can be used directly
        if (mask == -8193) {
            // The same checks appear on both paths because Kotlin needs each local proven non-null
            // before it can be passed to a non-null parameter. missingProperty reports a required
            // key that was absent from the JSON.
            if (invoiceCategoryId == null) {
                throw Util.missingProperty("invoiceCategoryId", "invoiceCategoryId", reader)
            }
            if (invoiceCategoryName == null) {
                throw Util.missingProperty("invoiceCategoryName", "invoiceCategoryName", reader)
            }
            if (invoiceInstitutionId == null) {
                throw Util.missingProperty("invoiceInstitutionId", "invoiceInstitutionId", reader)
            }
            if (invoiceInstitutionName == null) {
                throw Util.missingProperty("invoiceInstitutionName", "invoiceInstitutionName", reader)
            }
            if (isOrderAvailable == null) {
                throw Util.missingProperty("isOrderAvailable", "isOrderAvailable", reader)
            }
            if (subscriptionNoAdditionalFieldIsRequired == null) {
                throw Util.missingProperty("subscriptionNoAdditionalFieldIsRequired", "subscriptionNoAdditionalFieldIsRequired", reader)
            }
            if (subscriptionNoFieldName == null) {
                throw Util.missingProperty("subscriptionNoFieldName", "subscriptionNoFieldName", reader)
            }
            if (subscriptionNoIsNumeric == null) {
                throw Util.missingProperty("subscriptionNoIsNumeric", "subscriptionNoIsNumeric", reader)
            }
            if (subscriptionNoMaxLength == null) {
                throw Util.missingProperty("subscriptionNoMaxLength", "subscriptionNoMaxLength", reader)
            }
            return InvoiceInstitutionResponse(invoiceCategoryId, invoiceCategoryName, invoiceInstitutionId, invoiceInstitutionName, institutionImageUrl, isOrderAvailable, subscriptionNoAdditionalFieldIsRequired, subscriptionNoAdditionalFieldMaxLength, subscriptionNoAdditionalFieldName, subscriptionNoFieldName, subscriptionNoHelpText, subscriptionNoIsNumeric, subscriptionNoMaxLength, invoiceCategoryIcon)
        }
        // Otherwise go through the synthetic defaults constructor, passing the mask of present parameters
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // This type list must match the constructor parameters exactly. Non-null Long, Boolean
            // and Int are primitive, and the nullable Int is boxed. The Int mask and the Util.DEFAULT_CONSTRUCTOR_MARKER
            // slot follow. If a property's type, nullability or position in
            // InvoiceInstitutionResponse changes without this list, NoSuchMethodException is
            // thrown the first time a payload omits invoiceCategoryIcon.
            localConstructor = InvoiceInstitutionResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Only this branch writes the cache, so every later defaults-path read skips the
            // reflective lookup.
            this.constructorRef = localConstructor
        }
        // Same required-property checks as the direct path, run after the constructor is resolved.
        if (invoiceCategoryId == null) {
            throw Util.missingProperty("invoiceCategoryId", "invoiceCategoryId", reader)
        }
        if (invoiceCategoryName == null) {
            throw Util.missingProperty("invoiceCategoryName", "invoiceCategoryName", reader)
        }
        if (invoiceInstitutionId == null) {
            throw Util.missingProperty("invoiceInstitutionId", "invoiceInstitutionId", reader)
        }
        if (invoiceInstitutionName == null) {
            throw Util.missingProperty("invoiceInstitutionName", "invoiceInstitutionName", reader)
        }
        if (isOrderAvailable == null) {
            throw Util.missingProperty("isOrderAvailable", "isOrderAvailable", reader)
        }
        if (subscriptionNoAdditionalFieldIsRequired == null) {
            throw Util.missingProperty("subscriptionNoAdditionalFieldIsRequired", "subscriptionNoAdditionalFieldIsRequired", reader)
        }
        if (subscriptionNoFieldName == null) {
            throw Util.missingProperty("subscriptionNoFieldName", "subscriptionNoFieldName", reader)
        }
        if (subscriptionNoIsNumeric == null) {
            throw Util.missingProperty("subscriptionNoIsNumeric", "subscriptionNoIsNumeric", reader)
        }
        if (subscriptionNoMaxLength == null) {
            throw Util.missingProperty("subscriptionNoMaxLength", "subscriptionNoMaxLength", reader)
        }
        // Bit 13 still set in the mask makes the defaults constructor compute the declared default
        // for invoiceCategoryIcon and ignore the null passed in that position. The trailing null
        // fills the marker slot.
        val o = localConstructor.newInstance(invoiceCategoryId, invoiceCategoryName,
                invoiceInstitutionId, invoiceInstitutionName, institutionImageUrl,
                isOrderAvailable, subscriptionNoAdditionalFieldIsRequired,
                subscriptionNoAdditionalFieldMaxLength, subscriptionNoAdditionalFieldName,
                subscriptionNoFieldName, subscriptionNoHelpText, subscriptionNoIsNumeric,
                subscriptionNoMaxLength, invoiceCategoryIcon, mask, null)
        return o
    }

    override fun toJson(writer: JsonWriter, value: InvoiceInstitutionResponse?) {
        // A null value is rejected rather than written as JSON null. Wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. Nullable properties go to the writer as
        // null, and whether the name is then emitted depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("invoiceCategoryId")
        longAdapter.toJson(writer, value.invoiceCategoryId)
        writer.name("invoiceCategoryName")
        stringAdapter.toJson(writer, value.invoiceCategoryName)
        writer.name("invoiceInstitutionId")
        longAdapter.toJson(writer, value.invoiceInstitutionId)
        writer.name("invoiceInstitutionName")
        stringAdapter.toJson(writer, value.invoiceInstitutionName)
        writer.name("institutionImageUrl")
        nullableStringAdapter.toJson(writer, value.institutionImageUrl)
        writer.name("isOrderAvailable")
        booleanAdapter.toJson(writer, value.isOrderAvailable)
        writer.name("subscriptionNoAdditionalFieldIsRequired")
        booleanAdapter.toJson(writer, value.subscriptionNoAdditionalFieldIsRequired)
        writer.name("subscriptionNoAdditionalFieldMaxLength")
        nullableIntAdapter.toJson(writer, value.subscriptionNoAdditionalFieldMaxLength)
        writer.name("subscriptionNoAdditionalFieldName")
        nullableStringAdapter.toJson(writer, value.subscriptionNoAdditionalFieldName)
        writer.name("subscriptionNoFieldName")
        stringAdapter.toJson(writer, value.subscriptionNoFieldName)
        writer.name("subscriptionNoHelpText")
        nullableStringAdapter.toJson(writer, value.subscriptionNoHelpText)
        writer.name("subscriptionNoIsNumeric")
        booleanAdapter.toJson(writer, value.subscriptionNoIsNumeric)
        writer.name("subscriptionNoMaxLength")
        intAdapter.toJson(writer, value.subscriptionNoMaxLength)
        writer.name("invoiceCategoryIcon")
        nullableStringAdapter.toJson(writer, value.invoiceCategoryIcon)
        writer.endObject()
    }

    /**
     * 48 is only the builder's starting capacity; the result reads
     * GeneratedJsonAdapter(InvoiceInstitutionResponse).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("InvoiceInstitutionResponse").append(')')
    }
}
