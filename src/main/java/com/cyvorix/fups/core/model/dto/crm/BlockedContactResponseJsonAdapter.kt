/*
 * Converts BlockedContactResponse to and from JSON, covering the eight constructor fields plus the
 * derived blockedReasonEnum. fromJson reads all nine names and picks the plain or the reflected
 * default-argument constructor depending on whether blockedPerson appeared. It then overwrites the
 * enum only when the JSON supplied one. toJson writes all nine names, so the enum it writes out is
 * read back by the next fromJson.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.BlockedReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockedContactResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BlockedContactResponse>() {
  /**
   * Index 8 names blockedReasonEnum, which is not a constructor parameter and is applied to the
   * built object afterwards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("blockedPerson", "blockedReason",
      "blockedPersonId", "blockedText", "blockedDate", "blockedTime", "blockedReasonType",
      "blockedPersonUserName", "blockedReasonEnum")

  private val blockedPersonAdapter: JsonAdapter<PersonClientResponse?> =
      moshi.adapter(PersonClientResponse::class.java, emptySet(), "blockedPerson")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "blockedReason")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "blockedPersonId")

  /**
   * Typed non-nullable, so fromJson rejects a JSON null for this field instead of storing it.
   */
  private val blockedReasonEnumAdapter: JsonAdapter<BlockedReason> =
      moshi.adapter(BlockedReason::class.java, emptySet(), "blockedReasonEnum")

  @Volatile
  private var constructorRef: Constructor<BlockedContactResponse>? = null

  override fun fromJson(reader: JsonReader): BlockedContactResponse {
    var blockedPerson: PersonClientResponse? = null
    var blockedReason: String? = null
    var blockedPersonId: Long? = null
    var blockedText: String? = null
    var blockedDate: String? = null
    var blockedTime: String? = null
    var blockedReasonType: Long? = null
    var blockedPersonUserName: String? = null
    var blockedReasonEnum: BlockedReason? = null
    // Only bit 0 is ever cleared, for blockedPerson, the one parameter with a default. The other
    // seven have no default, so an absent field is simply passed as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          blockedPerson = blockedPersonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> blockedReason = stringAdapter.fromJson(reader)
        2 -> blockedPersonId = longAdapter.fromJson(reader)
        3 -> blockedText = stringAdapter.fromJson(reader)
        4 -> blockedDate = stringAdapter.fromJson(reader)
        5 -> blockedTime = stringAdapter.fromJson(reader)
        6 -> blockedReasonType = longAdapter.fromJson(reader)
        7 -> blockedPersonUserName = stringAdapter.fromJson(reader)
        8 -> {
          blockedReasonEnum = blockedReasonEnumAdapter.fromJson(reader)
          // An explicit null for the enum fails the whole read with Moshi's unexpected-null error.
          if (blockedReasonEnum == null) {
            throw Util.unexpectedNull("blockedReasonEnum", "blockedReasonEnum", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached when blockedPerson appeared, even as null, so its default is not needed.
    if (mask0 == 0xfffffffe.toInt()) {
      val result = BlockedContactResponse(
        blockedPerson = blockedPerson,
        blockedReason = blockedReason,
        blockedPersonId = blockedPersonId,
        blockedText = blockedText,
        blockedDate = blockedDate,
        blockedTime = blockedTime,
        blockedReasonType = blockedReasonType,
        blockedPersonUserName = blockedPersonUserName
      )
      // A JSON enum value wins; when it is absent, the value computed from blockedReason during
      // construction is kept. Example: with no blockedReasonEnum in the JSON, the result keeps
      // BlockedReason.fromValueIgnoreCase(blockedReason).
      result.blockedReasonEnum = blockedReasonEnum ?: result.blockedReasonEnum
      return result
    } else {
      // Without blockedPerson the mask stays 0xffffffff, and this cached reflected constructor
      // applies its default; the marker slot is passed as null.
      val localConstructor: Constructor<BlockedContactResponse> = this.constructorRef ?:
          BlockedContactResponse::class.java.getDeclaredConstructor(PersonClientResponse::class.java,
          String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      val result = localConstructor.newInstance(
          blockedPerson,
          blockedReason,
          blockedPersonId,
          blockedText,
          blockedDate,
          blockedTime,
          blockedReasonType,
          blockedPersonUserName,
          mask0,
          null
      )
      result.blockedReasonEnum = blockedReasonEnum ?: result.blockedReasonEnum
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: BlockedContactResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blockedPerson")
    blockedPersonAdapter.toJson(writer, value.blockedPerson)
    writer.name("blockedReason")
    stringAdapter.toJson(writer, value.blockedReason)
    writer.name("blockedPersonId")
    longAdapter.toJson(writer, value.blockedPersonId)
    writer.name("blockedText")
    stringAdapter.toJson(writer, value.blockedText)
    writer.name("blockedDate")
    stringAdapter.toJson(writer, value.blockedDate)
    writer.name("blockedTime")
    stringAdapter.toJson(writer, value.blockedTime)
    writer.name("blockedReasonType")
    longAdapter.toJson(writer, value.blockedReasonType)
    writer.name("blockedPersonUserName")
    stringAdapter.toJson(writer, value.blockedPersonUserName)
    // The derived enum is serialized too, and fromJson then prefers it over the recomputed value.
    writer.name("blockedReasonEnum")
    blockedReasonEnumAdapter.toJson(writer, value.blockedReasonEnum)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BlockedContactResponse").append(')') }
}
