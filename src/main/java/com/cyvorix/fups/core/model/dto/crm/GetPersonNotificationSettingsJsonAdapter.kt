/*
 * Converts GetPersonNotificationSettings to and from a JSON object that holds its five flags.
 * fromJson walks the object once and matches each key by index against options. It stores each
 * result in a local that starts as null, then builds the settings after the object closes. No flag
 * is required, so a missing or null key leaves that flag null. toJson writes all five keys in a
 * fixed order and rejects a null settings object.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPersonNotificationSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPersonNotificationSettings>() {
    /**
     * The index order here must match the when branches in fromJson: 0 advertisement, 1 email, 2
     * financial transaction, 3 mobile, 4 SMS.
     */
    private val options =
        JsonReader.Options.of(
            "isAdvertisementNotificationGroupEnabled",
            "isEmailNotificationEnabled", "isFinancialTransactionNotificationGroupEnabled",
            "isMobileNotificationEnabled", "isSmsNotificationEnabled"
        )

    /**
     * javaObjectType requests the boxed Boolean type, which admits null. This one adapter serves
     * all five flags, although it is labeled with the first.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "isAdvertisementNotificationGroupEnabled"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(GetPersonNotificationSettings)"

    override fun fromJson(
        reader: JsonReader
    ): GetPersonNotificationSettings {
        var isAdvertisementNotificationGroupEnabled: Boolean? = null
        var isEmailNotificationEnabled: Boolean? = null
        var isFinancialTransactionNotificationGroupEnabled: Boolean? = null
        var isMobileNotificationEnabled: Boolean? = null
        var isSmsNotificationEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options. That branch drops the key
            // and its whole value, nested or not, so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> isAdvertisementNotificationGroupEnabled =
                    nullableBooleanAdapter.fromJson(reader)
                1 -> isEmailNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
                2 -> isFinancialTransactionNotificationGroupEnabled =
                    nullableBooleanAdapter.fromJson(reader)
                3 -> isMobileNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
                4 -> isSmsNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPersonNotificationSettings(
            isAdvertisementNotificationGroupEnabled = isAdvertisementNotificationGroupEnabled,
            isEmailNotificationEnabled = isEmailNotificationEnabled,
            isFinancialTransactionNotificationGroupEnabled = isFinancialTransactionNotificationGroupEnabled,
            isMobileNotificationEnabled = isMobileNotificationEnabled,
            isSmsNotificationEnabled = isSmsNotificationEnabled
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetPersonNotificationSettings?
    ) {
        // A null value is rejected here rather than written, so callers that may hold null need
        // the nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("isAdvertisementNotificationGroupEnabled")
        nullableBooleanAdapter.toJson(writer, value.isAdvertisementNotificationGroupEnabled)

        writer.name("isEmailNotificationEnabled")
        nullableBooleanAdapter.toJson(writer, value.isEmailNotificationEnabled)

        writer.name("isFinancialTransactionNotificationGroupEnabled")
        nullableBooleanAdapter.toJson(writer, value.isFinancialTransactionNotificationGroupEnabled)

        writer.name("isMobileNotificationEnabled")
        nullableBooleanAdapter.toJson(writer, value.isMobileNotificationEnabled)

        writer.name("isSmsNotificationEnabled")
        nullableBooleanAdapter.toJson(writer, value.isSmsNotificationEnabled)

        writer.endObject()
    }
}
