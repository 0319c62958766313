/*
 * Converts BannerItemResponse to and from a JSON object with eleven keys. fromJson reads each
 * known key into a local variable through one of two shared adapters, String or Long, and skips
 * unknown keys. It then always calls the constructor with every argument, so a key that is missing
 * simply stays null and no default-argument mask or reflection is needed. toJson writes all eleven
 * keys in the same order as the options list.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerItemResponse>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches numbered 0 to 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerBody",
        "bannerBodyDetailed",
        "bannerId",
        "bannerLargeImageUrl",
        "bannerSmallImageUrl",
        "bannerTitle",
        "campaignDefinitionId",
        "darkBackgroundColor",
        "darkTextColor",
        "lightBackgroundColor",
        "lightTextColor"
    )

    /**
     * One adapter instance serves all nine String fields. The field name given here is only the
     * one passed in this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerBody")

    /**
     * Uses the boxed Long type so that the two id fields can hold null; bannerId and
     * campaignDefinitionId share this adapter.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "bannerId")

    override fun fromJson(reader: JsonReader): BannerItemResponse {
        reader.beginObject()

        // Every field starts as null, and a key that is absent from the JSON leaves its variable
        // at that value.
        var bannerBody: String? = null
        var bannerBodyDetailed: String? = null
        var bannerId: Long? = null
        var bannerLargeImageUrl: String? = null
        var bannerSmallImageUrl: String? = null
        var bannerTitle: String? = null
        var campaignDefinitionId: Long? = null
        var darkBackgroundColor: String? = null
        var darkTextColor: String? = null
        var lightBackgroundColor: String? = null
        var lightTextColor: String? = null

        while (reader.hasNext()) {
            // A key that appears twice overwrites the first value, because each branch simply
            // reassigns its variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and their value consumed, so that the
                    // reader stays positioned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bannerBody = stringAdapter.fromJson(reader)
                1 -> bannerBodyDetailed = stringAdapter.fromJson(reader)
                2 -> bannerId = longAdapter.fromJson(reader)
                3 -> bannerLargeImageUrl = stringAdapter.fromJson(reader)
                4 -> bannerSmallImageUrl = stringAdapter.fromJson(reader)
                5 -> bannerTitle = stringAdapter.fromJson(reader)
                6 -> campaignDefinitionId = longAdapter.fromJson(reader)
                7 -> darkBackgroundColor = stringAdapter.fromJson(reader)
                8 -> darkTextColor = stringAdapter.fromJson(reader)
                9 -> lightBackgroundColor = stringAdapter.fromJson(reader)
                10 -> lightTextColor = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Every parameter is passed explicitly, so missing keys become null rather than any
        // constructor default.
        return BannerItemResponse(
            bannerBody = bannerBody,
            bannerBodyDetailed = bannerBodyDetailed,
            bannerId = bannerId,
            bannerLargeImageUrl = bannerLargeImageUrl,
            bannerSmallImageUrl = bannerSmallImageUrl,
            bannerTitle = bannerTitle,
            campaignDefinitionId = campaignDefinitionId,
            darkBackgroundColor = darkBackgroundColor,
            darkTextColor = darkTextColor,
            lightBackgroundColor = lightBackgroundColor,
            lightTextColor = lightTextColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerItemResponse?) {
        if (value_ == null) {
            // Writing a null object is refused here; the nullSafe wrapper is the way to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on every call, in declaration order, and null values are handed to
        // the field adapter as they are.
        writer.beginObject()

        writer.name("bannerBody")
        stringAdapter.toJson(writer, value_.bannerBody)

        writer.name("bannerBodyDetailed")
        stringAdapter.toJson(writer, value_.bannerBodyDetailed)

        writer.name("bannerId")
        longAdapter.toJson(writer, value_.bannerId)

        writer.name("bannerLargeImageUrl")
        stringAdapter.toJson(writer, value_.bannerLargeImageUrl)

        writer.name("bannerSmallImageUrl")
        stringAdapter.toJson(writer, value_.bannerSmallImageUrl)

        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value_.bannerTitle)

        writer.name("campaignDefinitionId")
        longAdapter.toJson(writer, value_.campaignDefinitionId)

        writer.name("darkBackgroundColor")
        stringAdapter.toJson(writer, value_.darkBackgroundColor)

        writer.name("darkTextColor")
        stringAdapter.toJson(writer, value_.darkTextColor)

        writer.name("lightBackgroundColor")
        stringAdapter.toJson(writer, value_.lightBackgroundColor)

        writer.name("lightTextColor")
        stringAdapter.toJson(writer, value_.lightTextColor)

        writer.endObject()
    }

    override fun toString(): String {
        // Produces a fixed label naming the adapter's target type, with the buffer sized ahead of
        // time.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BannerItemResponse").append(')')
        }
    }
}
