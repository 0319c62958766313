/*
 * Reads and writes NotificationStatusRequest as a JSON object of five string-list fields, all
 * handled by one shared List<String> adapter. While reading, fromJson records which fields
 * appeared by clearing bits in a mask. If all five appeared, it calls the primary constructor
 * directly. Otherwise it reflectively calls the constructor Kotlin provides for default arguments,
 * so absent lists take the data class's empty-list defaults. That constructor is looked up once
 * and cached in a volatile field, and toJson always writes all five lists in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor

class NotificationStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationStatusRequest>() {
  /**
   * The index of each name, 0 to 4, also selects the mask bit that fromJson clears for it, from
   * 0x1 up to 0x10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationGuidList",
      "talmeVoNotificationGuidList", "askForMoneyNotificationGuidList",
      "shareNotificationGuidList", "splitPaymentNotificationGuidList")

  /**
   * A single adapter serves all five fields because they share the List<String> type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "notificationGuidList")

  /**
   * Volatile makes a constructor cached by one thread visible to the others. If two threads race,
   * each may look it up, but both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationStatusRequest>? = null

  override fun fromJson(reader: JsonReader): NotificationStatusRequest {
    var notificationGuidList: List<String>? = null
    var talmeVoNotificationGuidList: List<String>? = null
    var askForMoneyNotificationGuidList: List<String>? = null
    var shareNotificationGuidList: List<String>? = null
    var splitPaymentNotificationGuidList: List<String>? = null
    reader.beginObject()
    // All bits start set (-1). Reading a field clears its bit, and any bit still set later tells
    // the defaults constructor to substitute that field's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notificationGuidList = listOfStringAdapter.fromJson(reader) ?: throw
              unexpectedNull("notificationGuidList", "notificationGuidList", reader)
          // A repeated key clears the same bit again, which changes nothing.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          talmeVoNotificationGuidList = listOfStringAdapter.fromJson(reader) ?: throw
              unexpectedNull("talmeVoNotificationGuidList", "talmeVoNotificationGuidList",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          askForMoneyNotificationGuidList = listOfStringAdapter.fromJson(reader) ?: throw
              unexpectedNull("askForMoneyNotificationGuidList", "askForMoneyNotificationGuidList",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          shareNotificationGuidList = listOfStringAdapter.fromJson(reader) ?: throw
              unexpectedNull("shareNotificationGuidList", "shareNotificationGuidList", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          splitPaymentNotificationGuidList = listOfStringAdapter.fromJson(reader) ?: throw
              unexpectedNull("splitPaymentNotificationGuidList", "splitPaymentNotificationGuidList",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The mask reads -32 only when all five low bits are cleared, meaning every field was present.
    // If only notificationGuidList was read, the mask is -2, so the reflective path runs and bits
    // 1 to 4 give the other four lists their defaults.
    reader.endObject()
    // Every property was read, so no default values are needed.
    if (mask0 == -32) {
      // The unchecked casts only change the static type; the list objects the adapter returned are
      // passed on as they are.
      @Suppress("UNCHECKED_CAST")
      return NotificationStatusRequest(
          notificationGuidList = notificationGuidList as MutableList<String>,
          talmeVoNotificationGuidList = talmeVoNotificationGuidList as MutableList<String>,
          askForMoneyNotificationGuidList = askForMoneyNotificationGuidList as MutableList<String>,
          shareNotificationGuidList = shareNotificationGuidList as MutableList<String>,
          splitPaymentNotificationGuidList = splitPaymentNotificationGuidList as MutableList<String>
      )
    } else {
      // The parameter types must match the defaults constructor exactly: five lists, the int mask
      // and the marker type.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: NotificationStatusRequest::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it}
      // Absent fields are passed as null; the set bits in mask0 make the constructor replace them
      // with defaults, and the marker argument is null.
      return constructorRef.newInstance(
          notificationGuidList,
          talmeVoNotificationGuidList,
          askForMoneyNotificationGuidList,
          shareNotificationGuidList,
          splitPaymentNotificationGuidList,
          mask0,
          null
      )
    }
  }

  /**
   * A null request is rejected; nullable values need a nullSafe() wrapper around this adapter.
   */
  override fun toJson(writer: JsonWriter, request: NotificationStatusRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationGuidList")
    // Every list is written even when empty, always in the same order as options.
    listOfStringAdapter.toJson(writer, request.notificationGuidList)
    writer.name("talmeVoNotificationGuidList")
    listOfStringAdapter.toJson(writer, request.talmeVoNotificationGuidList)
    writer.name("askForMoneyNotificationGuidList")
    listOfStringAdapter.toJson(writer, request.askForMoneyNotificationGuidList)
    writer.name("shareNotificationGuidList")
    listOfStringAdapter.toJson(writer, request.shareNotificationGuidList)
    writer.name("splitPaymentNotificationGuidList")
    listOfStringAdapter.toJson(writer, request.splitPaymentNotificationGuidList)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 47 is only the builder's starting capacity.
   */
  override fun toString(): String {
    val sdkBuilder = StringBuilder(47)
    sdkBuilder.append("GeneratedJsonAdapter(").append("NotificationStatusRequest").append(')')
    return sdkBuilder.toString()
  }
}
