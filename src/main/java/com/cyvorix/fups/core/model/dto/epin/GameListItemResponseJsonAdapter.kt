/*
 * Converts GameListItemResponse to and from a JSON object for Moshi. fromJson reads keys in any
 * order, dispatching on the options index, stores each value in a local and builds the response
 * after endObject; toJson writes all eight keys in a fixed order. Adapters are shared by type: one
 * String? adapter serves both description and imageUrl, and one Boolean adapter serves both active
 * and isStoreItem. The list adapter hands each element to whatever adapter Moshi supplies for
 * GameItemResponse.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameListItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameListItemResponse>() {
  /**
   * Index order drives the when branches in fromJson, from id at 0 to isStoreItem at 7; unlisted
   * keys yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "epinGameId",
      "description", "active", "imageUrl", "name", "itemList", "isStoreItem")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val epinGameIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "epinGameId")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built from a parameterized List<GameItemResponse> type so that Moshi resolves the element
   * adapter.
   */
  private val itemListAdapter: JsonAdapter<List<GameItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GameItemResponse::class.java),
      emptySet(), "itemList")

  /**
   * 42 is the exact length of GeneratedJsonAdapter(GameListItemResponse): 21 plus 20 plus 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GameListItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): GameListItemResponse {
    var id: Long? = null
    var epinGameId: Long? = null
    var description: String? = null
    var active: Boolean? = null
    var imageUrl: String? = null
    var name: String? = null
    var itemList: List<GameItemResponse>? = null
    var isStoreItem: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys holding an explicit JSON null fail here with unexpectedNull; epinGameId,
        // description and imageUrl accept null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> epinGameId = epinGameIdAdapter.fromJson(reader)
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
        }
        4 -> imageUrl = descriptionAdapter.fromJson(reader)
        5 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> {
          itemList = itemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemList", "itemList",
              reader)
        }
        7 -> {
          isStoreItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStoreItem",
              "isStoreItem", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, nested objects and arrays included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys surface here with missingProperty, after the object is closed; for
    // example, a payload without isStoreItem fails even if every other field is valid.
    return GameListItemResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        epinGameId = epinGameId,
        description = description,
        active = active ?: throw Util.missingProperty("active", "active", reader),
        imageUrl = imageUrl,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        itemList = itemList ?: throw Util.missingProperty("itemList", "itemList", reader),
        isStoreItem = isStoreItem ?: throw Util.missingProperty("isStoreItem", "isStoreItem", reader)
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() makes it write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: GameListItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("epinGameId")
    epinGameIdAdapter.toJson(writer, value.epinGameId)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.name("imageUrl")
    descriptionAdapter.toJson(writer, value.imageUrl)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("itemList")
    itemListAdapter.toJson(writer, value.itemList)
    writer.name("isStoreItem")
    booleanAdapter.toJson(writer, value.isStoreItem)
    writer.endObject()
  }
}
