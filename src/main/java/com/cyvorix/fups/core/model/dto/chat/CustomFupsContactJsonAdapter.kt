/*
 * A Moshi JsonAdapter that maps CustomFupsContact to and from a JSON object keyed by the
 * constructor's property names. fromJson streams through the object, matches each key by its index
 * in options, and keeps each value in a local variable. After the object closes, any key that
 * never appeared gets the constructor's own default. toJson writes all nineteen properties in
 * constructor order. The typed sub-adapters are looked up from Moshi once, at construction, and
 * reused for every call.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class CustomFupsContactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomFupsContact>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson are numbered to
   * match (0 to 18). Inserting or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fupsContactId", "fupsUsername",
      "phoneContactId", "personId", "phoneNumberId", "phoneNumber", "name", "lastname", "fupsName",
      "fupsLastname", "phoneType", "companyName", "isAddedToChatContacts", "profileStatusInfo",
      "lastStatusTime", "unseenMessageCount", "slientEndTime", "profileImage", "color")

  /**
   * Shared by every String property that must not be null, not only fupsContactId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "fupsContactId")

  /**
   * Uses the boxed Long type so that a JSON null can be read. personId is one of only two
   * properties read without a null check.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "personId")

  /**
   * A primitive Int adapter shared by phoneType, unseenMessageCount and color. A JSON null read
   * through it reaches the callers' unexpectedNull throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "phoneType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAddedToChatContacts")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastStatusTime")

  /**
   * Kept apart from stringAdapter because profileImage, unlike the other Strings, accepts null.
   */
  private val profileImageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profileImage")

  /**
   * A missing key and an explicit null are handled differently. For example, {} yields name ""
   * through the defaults below, while {"name":null} throws a JsonDataException from
   * unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): CustomFupsContact {
    var fupsContactId: String? = null
    var fupsUsername: String? = null
    var phoneContactId: String? = null
    var personId: Long? = null
    var phoneNumberId: String? = null
    var phoneNumber: String? = null
    var name: String? = null
    var lastname: String? = null
    var fupsName: String? = null
    var fupsLastname: String? = null
    var phoneType: Int? = 0
    var companyName: String? = null
    var isAddedToChatContacts: Boolean? = false
    var profileStatusInfo: String? = null
    var lastStatusTime: Long? = 0L
    var unseenMessageCount: Int? = 0
    var slientEndTime: Long? = 0L
    var profileImage: String? = null
    var color: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> fupsContactId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("fupsContactId", "fupsContactId", reader)
        1 -> fupsUsername = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("fupsUsername", "fupsUsername", reader)
        2 -> phoneContactId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("phoneContactId", "phoneContactId", reader)
        // Both an explicit null and a missing key leave personId null, which the constructor
        // keeps.
        3 -> personId = nullableLongAdapter.fromJson(reader)
        4 -> phoneNumberId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("phoneNumberId", "phoneNumberId", reader)
        5 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("phoneNumber", "phoneNumber", reader)
        6 -> name = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("name", "name", reader)
        7 -> lastname = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("lastname", "lastname", reader)
        8 -> fupsName = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("fupsName", "fupsName", reader)
        9 -> fupsLastname = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("fupsLastname", "fupsLastname", reader)
        10 -> phoneType = intAdapter.fromJson(reader) ?: throw
            unexpectedNull("phoneType", "phoneType", reader)
        11 -> companyName = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("companyName", "companyName", reader)
        12 -> isAddedToChatContacts = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isAddedToChatContacts", "isAddedToChatContacts", reader)
        13 -> profileStatusInfo = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("profileStatusInfo", "profileStatusInfo", reader)
        14 -> lastStatusTime = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("lastStatusTime", "lastStatusTime", reader)
        15 -> unseenMessageCount = intAdapter.fromJson(reader) ?: throw
            unexpectedNull("unseenMessageCount", "unseenMessageCount", reader)
        16 -> slientEndTime = longAdapter.fromJson(reader) ?: throw
            unexpectedNull("slientEndTime", "slientEndTime", reader)
        // A null profileImage is stored as is, with no default substituted.
        17 -> profileImage = profileImageAdapter.fromJson(reader)
        18 -> color = intAdapter.fromJson(reader) ?: throw
            unexpectedNull("color", "color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped after the name, including any nested object or array, so
          // that the next hasNext or selectName call starts at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace only after every key has been read, leaving the reader positioned
    // after this object.
    reader.endObject()
    // The fallbacks equal the constructor defaults, so {"fupsName":"Kim"} decodes to the same
    // object as CustomFupsContact(fupsName = "Kim"), with personId null.
    return CustomFupsContact(
        fupsContactId = fupsContactId ?: "",
        fupsUsername = fupsUsername ?: "",
        phoneContactId = phoneContactId ?: "",
        personId = personId,
        phoneNumberId = phoneNumberId ?: "",
        phoneNumber = phoneNumber ?: "",
        name = name ?: "",
        lastname = lastname ?: "",
        fupsName = fupsName ?: "",
        fupsLastname = fupsLastname ?: "",
        phoneType = phoneType ?: 0,
        companyName = companyName ?: "",
        isAddedToChatContacts = isAddedToChatContacts ?: false,
        profileStatusInfo = profileStatusInfo ?: "",
        lastStatusTime = lastStatusTime ?: 0L,
        unseenMessageCount = unseenMessageCount ?: 0,
        slientEndTime = slientEndTime ?: 0L,
        profileImage = profileImage,
        color = color ?: 0
    )
  }

  /**
   * Refuses a null top-level value. Callers that need nulls must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CustomFupsContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes names in the same spelling that options expects, so the output decodes back through
    // fromJson to equal field values.
    writer.beginObject()
    writer.name("fupsContactId")
    stringAdapter.toJson(writer, value_.fupsContactId)
    writer.name("fupsUsername")
    stringAdapter.toJson(writer, value_.fupsUsername)
    writer.name("phoneContactId")
    stringAdapter.toJson(writer, value_.phoneContactId)
    writer.name("personId")
    nullableLongAdapter.toJson(writer, value_.personId)
    writer.name("phoneNumberId")
    stringAdapter.toJson(writer, value_.phoneNumberId)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastname)
    writer.name("fupsName")
    stringAdapter.toJson(writer, value_.fupsName)
    writer.name("fupsLastname")
    stringAdapter.toJson(writer, value_.fupsLastname)
    writer.name("phoneType")
    intAdapter.toJson(writer, value_.phoneType)
    writer.name("companyName")
    stringAdapter.toJson(writer, value_.companyName)
    writer.name("isAddedToChatContacts")
    booleanAdapter.toJson(writer, value_.isAddedToChatContacts)
    writer.name("profileStatusInfo")
    stringAdapter.toJson(writer, value_.profileStatusInfo)
    writer.name("lastStatusTime")
    longAdapter.toJson(writer, value_.lastStatusTime)
    writer.name("unseenMessageCount")
    intAdapter.toJson(writer, value_.unseenMessageCount)
    writer.name("slientEndTime")
    longAdapter.toJson(writer, value_.slientEndTime)
    writer.name("profileImage")
    profileImageAdapter.toJson(writer, value_.profileImage)
    writer.name("color")
    intAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the exact label length: "GeneratedJsonAdapter(" is 21 characters,
   * "CustomFupsContact" is 17, and ")" is 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CustomFupsContact").append(')') }
}
