/*
 * Reads and writes LimitResponse as a JSON object with four keys, handing each value to an adapter
 * taken from Moshi when this adapter is built. Reading gathers values into local nullable
 * variables, skips unknown keys, and checks required fields only after the object closes. Only the
 * four constructor properties are written; LimitResponse rebuilds upgradeOperationType and
 * upgradeToPremium itself when constructed.
 */
package com.cyvorix.fups.core.model.dto.crm

public class LimitResponseJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<LimitResponse>() {
  /**
   * selectName returns an index into this list, so its order must match the numbered branches in
   * fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("kycLevel", "kycLevelUpgradeUIOperationType",
      "kycLimits", "order")

  private val kycLevelAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "kycLevel")

  private val kycLevelUpgradeUIOperationTypeAdapter:
      com.squareup.moshi.JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(),
      "kycLevelUpgradeUIOperationType")

  private val kycLimitsAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<KycLimitResponse>?>
      = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
      KycLimitResponse::class.java), kotlin.collections.emptySet(), "kycLimits")

  /**
   * Looked up for the primitive int type, yet fromJson below still treats a null result as an
   * error.
   */
  private val orderAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
      moshi.adapter(kotlin.Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "order")

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): LimitResponse {
    var kycLevel: kotlin.String? = null
    var kycLevelUpgradeUIOperationType: kotlin.String? = null
    var kycLimits: kotlin.collections.List<KycLimitResponse>? = null
    var order: kotlin.Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // kycLevel and order are required: a JSON null throws here at once, while an absent key
        // throws missingProperty after the loop.
        0 -> kycLevel = kycLevelAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("kycLevel", "kycLevel", reader)
        1 ->
            kycLevelUpgradeUIOperationType = kycLevelUpgradeUIOperationTypeAdapter.fromJson(reader)
        2 -> kycLimits = kycLimitsAdapter.fromJson(reader)
        3 -> order = orderAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("order",
            "order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LimitResponse(
        kycLevel = kycLevel ?: throw com.squareup.moshi.internal.Util.missingProperty("kycLevel", "kycLevel",
        reader),
        kycLevelUpgradeUIOperationType = kycLevelUpgradeUIOperationType,
        kycLimits = kycLimits,
        order = order ?: throw com.squareup.moshi.internal.Util.missingProperty("order", "order", reader)
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: LimitResponse?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The four names are written in the options order, with null values handed to their adapters.
    writer.name("kycLevel")
    kycLevelAdapter.toJson(writer, value_.kycLevel)
    writer.name("kycLevelUpgradeUIOperationType")
    kycLevelUpgradeUIOperationTypeAdapter.toJson(writer, value_.kycLevelUpgradeUIOperationType)
    writer.name("kycLimits")
    kycLimitsAdapter.toJson(writer, value_.kycLimits)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(LimitResponse)": 21 + 13 + 1.
   */
  public override fun toString(): kotlin.String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LimitResponse").append(')') }
}
