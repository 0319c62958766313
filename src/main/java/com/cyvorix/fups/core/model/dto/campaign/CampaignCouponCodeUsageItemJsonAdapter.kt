/*
 * Maps a CampaignCouponCodeUsageItem to and from a JSON object with three required string fields
 * using Moshi. fromJson matches each key by its position in the options list and keeps the values
 * in locals. It builds the item only after the whole object has been read, and fails if any field
 * is null or missing. toJson always writes the same three names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CampaignCouponCodeUsageItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignCouponCodeUsageItem>() {
  /**
   * The index of each name here is the case label used in fromJson, so reordering or inserting
   * names means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponCodeInterval",
      "couponCodeStatus", "couponCodeText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "couponCodeInterval")

  /**
   * A key present with a JSON null fails at once through unexpectedNull, while a key that never
   * appears fails only after endObject through missingProperty. A repeated key simply overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader): CampaignCouponCodeUsageItem {
    var couponCodeInterval: String? = null
    var couponCodeStatus: String? = null
    var couponCodeText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponCodeInterval = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("couponCodeInterval", "couponCodeInterval", reader)
        1 -> couponCodeStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("couponCodeStatus", "couponCodeStatus", reader)
        2 -> couponCodeText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("couponCodeText", "couponCodeText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampaignCouponCodeUsageItem(
        couponCodeInterval = couponCodeInterval ?: throw
            Util.missingProperty("couponCodeInterval", "couponCodeInterval", reader),
        couponCodeStatus = couponCodeStatus ?: throw
            Util.missingProperty("couponCodeStatus", "couponCodeStatus", reader),
        couponCodeText = couponCodeText ?: throw
            Util.missingProperty("couponCodeText", "couponCodeText", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, so nullable positions need the adapter
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CampaignCouponCodeUsageItem?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponCodeInterval")
    stringAdapter.toJson(writer, value.couponCodeInterval)
    writer.name("couponCodeStatus")
    stringAdapter.toJson(writer, value.couponCodeStatus)
    writer.name("couponCodeText")
    stringAdapter.toJson(writer, value.couponCodeText)
    writer.endObject()
  }

  /**
   * The 49 is only an initial capacity for the builder and does not limit the output.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CampaignCouponCodeUsageItem").append(')')
  }
}
