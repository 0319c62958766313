/*
 * Maps FinancialDisputeActionList to and from a JSON object with two string keys, using one Moshi
 * String adapter for both properties. fromJson fills locals by key index and builds the object
 * after endObject, and toJson writes the keys in the same order.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FinancialDisputeActionListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FinancialDisputeActionList>() {
  /**
   * Index 0 is financialDisputeActionType and index 1 is actionLocalizedName, as selectName uses
   * them in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("financialDisputeActionType",
      "actionLocalizedName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "financialDisputeActionType")

  public override fun fromJson(reader: JsonReader): FinancialDisputeActionList {
    reader.beginObject()
    var financialDisputeActionType: String? = null
    var actionLocalizedName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> financialDisputeActionType = stringAdapter.fromJson(reader)
        1 -> actionLocalizedName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value lets unrecognized keys pass without failing the
          // decode.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing or null keys give null properties, so no key is required.
    return FinancialDisputeActionList(
        financialDisputeActionType = financialDisputeActionType,
        actionLocalizedName = actionLocalizedName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FinancialDisputeActionList?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("financialDisputeActionType")
    stringAdapter.toJson(writer, value_.financialDisputeActionType)
    writer.name("actionLocalizedName")
    stringAdapter.toJson(writer, value_.actionLocalizedName)
    writer.endObject()
  }

  /**
   * 48 is the 21-character prefix plus the 26-character class name plus the closing parenthesis,
   * so the builder never needs to grow.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("FinancialDisputeActionList")
      append(')')
    }
}
