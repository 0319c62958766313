/*
 * Reads and writes CustomerIbanRequest as JSON. fromJson records in a bit mask which of the two
 * keys arrived. When both are present it calls the normal constructor; otherwise it calls the
 * Kotlin default-arguments constructor through reflection, so each missing field takes its
 * declared default. That reflective constructor is looked up once and then cached.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CustomerIbanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerIbanRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iban", "ibanAliasName")

  /**
   * Non-null String adapter: a JSON null yields null here, which fromJson turns into a
   * JsonDataException through Util.unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iban")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads racing may
   * both look it up, which only repeats the same result.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerIbanRequest>? = null

  override fun fromJson(reader: JsonReader): CustomerIbanRequest {
    var iban: String? = null
    var ibanAliasName: String? = null
    // Starts with all bits set, and each received field clears its own bit: iban clears bit 0,
    // ibanAliasName clears bit 1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iban = stringAdapter.fromJson(reader)
          if (iban == null) {
            throw Util.unexpectedNull("iban", "iban", reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          ibanAliasName = stringAdapter.fromJson(reader)
          if (ibanAliasName == null) {
            throw Util.unexpectedNull("ibanAliasName", "ibanAliasName", reader)
          }
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means -1 with bits 0 and 1 off, which is 0xfffffffc. For example, sending
    // only iban leaves 0xfffffffe, so bit 1 stays set and the reflective path runs.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are provided.
      return CustomerIbanRequest(
          iban = iban as String,
          ibanAliasName = ibanAliasName as String
      )
    }
    // The synthetic constructor takes the two strings, the mask (a set bit marks a parameter to
    // replace with its default) and a marker argument passed as null.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CustomerIbanRequest> = this.constructorRef ?: CustomerIbanRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        iban,
        ibanAliasName,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomerIbanRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iban")
    stringAdapter.toJson(writer, value_.iban)
    writer.name("ibanAliasName")
    stringAdapter.toJson(writer, value_.ibanAliasName)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CustomerIbanRequest").append(')')
    }
}
