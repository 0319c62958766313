/*
 * Maps InstitutionAccountResponse to and from a JSON object with thirteen named fields, where the
 * JSON name institutionAppAndroidPackageName feeds the appPackageName property. One adapter per
 * value type comes from the Moshi instance and is shared by all fields of that type. fromJson
 * collects values into locals and fails when isDefault is absent. It then uses a bit mask to see
 * whether appPackageName was supplied. If it was not, it calls a reflectively found constructor
 * that applies that parameter's default. toJson writes every field in declaration order.
 */
package com.cyvorix.fups.core.model.dto.iban

import com.cyvorix.fups.core.model.dto.AmountModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstitutionAccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstitutionAccountResponse>() {
  /**
   * selectName returns the position in this list, and the when branches 0 to 12 rely on it;
   * reordering names here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountCurrency", "accountName",
      "bankName", "iban", "ibanName", "id", "institutionId", "institutionLogo", "isDefault",
      "maxTopupAmount", "montlyTopupAmount", "eftCode", "institutionAppAndroidPackageName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountCurrency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * isDefault is the only field read through a non-nullable adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  private val nullableAmountModelAdapter: JsonAdapter<AmountModel?> =
      moshi.adapter(AmountModel::class.java, emptySet(), "maxTopupAmount")

  /**
   * Caches the reflective constructor across calls; a race between threads only causes a repeated
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InstitutionAccountResponse>? = null

  override fun fromJson(reader: JsonReader): InstitutionAccountResponse {
    var accountCurrency: Int? = null
    var accountName: String? = null
    var bankName: String? = null
    var iban: String? = null
    var ibanName: String? = null
    var id: Long? = null
    var institutionId: Long? = null
    var institutionLogo: String? = null
    // Boxed so that an absent isDefault stays null and can be reported by missingProperty instead
    // of silently becoming false.
    var isDefault: Boolean? = null
    var maxTopupAmount: AmountModel? = null
    var montlyTopupAmount: AmountModel? = null
    var eftCode: String? = null
    var appPackageName: String? = null
    // Only bit 12, for appPackageName, is ever cleared. The other twelve parameters have no
    // default, so an absent field simply stays null and needs no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountCurrency = nullableIntAdapter.fromJson(reader)
        1 -> accountName = nullableStringAdapter.fromJson(reader)
        2 -> bankName = nullableStringAdapter.fromJson(reader)
        3 -> iban = nullableStringAdapter.fromJson(reader)
        4 -> ibanName = nullableStringAdapter.fromJson(reader)
        5 -> id = nullableLongAdapter.fromJson(reader)
        6 -> institutionId = nullableLongAdapter.fromJson(reader)
        7 -> institutionLogo = nullableStringAdapter.fromJson(reader)
        8 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        9 -> {
          maxTopupAmount = nullableAmountModelAdapter.fromJson(reader)
        }
        10 -> {
          montlyTopupAmount = nullableAmountModelAdapter.fromJson(reader)
        }
        11 -> eftCode = nullableStringAdapter.fromJson(reader)
        12 -> {
          appPackageName = nullableStringAdapter.fromJson(reader)
          // -1 and 0xffffefff gives 0xffffefff, the value the check below looks for.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"isDefault":true} leaves mask0 at -1 and takes the reflective path:
    // appPackageName gets its default null and the other fields stay null. Adding
    // institutionAppAndroidPackageName yields 0xffffefff and the direct call.
    return if (mask0 == 0xffffefff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      InstitutionAccountResponse(
        accountCurrency = accountCurrency,
        accountName = accountName,
        bankName = bankName,
        iban = iban,
        ibanName = ibanName,
        id = id,
        institutionId = institutionId,
        institutionLogo = institutionLogo,
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
        maxTopupAmount = maxTopupAmount,
        montlyTopupAmount = montlyTopupAmount,
        eftCode = eftCode,
        appPackageName = appPackageName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InstitutionAccountResponse> = this.constructorRef ?:
          InstitutionAccountResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Boolean::class.javaPrimitiveType, AmountModel::class.java, AmountModel::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells this constructor which defaults to apply, and null fills the
      // marker parameter. The isDefault check is repeated here because the direct branch's check
      // is not reached.
      localConstructor.newInstance(
        accountCurrency,
        accountName,
        bankName,
        iban,
        ibanName,
        id,
        institutionId,
        institutionLogo,
        isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
        maxTopupAmount,
        montlyTopupAmount,
        eftCode,
        appPackageName,
        mask0,
        null
      )
    }
  }

  /**
   * Nullable fields are passed through as is; whether null entries appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: InstitutionAccountResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountCurrency")
    nullableIntAdapter.toJson(writer, `value`.accountCurrency)
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, `value`.accountName)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, `value`.bankName)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, `value`.iban)
    writer.name("ibanName")
    nullableStringAdapter.toJson(writer, `value`.ibanName)
    writer.name("id")
    nullableLongAdapter.toJson(writer, `value`.id)
    writer.name("institutionId")
    nullableLongAdapter.toJson(writer, `value`.institutionId)
    writer.name("institutionLogo")
    nullableStringAdapter.toJson(writer, `value`.institutionLogo)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, `value`.isDefault)
    writer.name("maxTopupAmount")
    nullableAmountModelAdapter.toJson(writer, `value`.maxTopupAmount)
    writer.name("montlyTopupAmount")
    nullableAmountModelAdapter.toJson(writer, `value`.montlyTopupAmount)
    writer.name("eftCode")
    nullableStringAdapter.toJson(writer, `value`.eftCode)
    // Written under the JSON name rather than the property name, so the output reads back through
    // option 12 of this adapter.
    writer.name("institutionAppAndroidPackageName")
    nullableStringAdapter.toJson(writer, `value`.appPackageName)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InstitutionAccountResponse").append(')') }
}
