/*
 * Converts SplitPaymentPersonResponse to and from JSON with Moshi. fromJson accepts keys in any
 * order: it matches each key against options, stores the value in a local and, for parameters with
 * defaults, clears that key's bit in mask0. When every such bit is cleared it calls the primary
 * constructor directly; otherwise it looks up a constructor that takes the mask, caches it in
 * constructorRef and lets the class fill in the defaults. toJson writes all fourteen keys through
 * the same per-type adapters. The key list, the branch indices, the mask constant and the
 * reflective parameter list follow one parameter order and must change together.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class SplitPaymentPersonResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SplitPaymentPersonResponse>() {
  /**
   * selectName returns a key's position in this list, so this order fixes both the branch numbers
   * in fromJson and the bit positions in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEditable", "isDeletable",
      "participantAmount", "transactionAmount", "participantAmountSent",
      "participantAmountWillBeSent", "splitPaymentPersonAcceptAndPaymentStatus", "order",
      "receiverAcceptStatusDateTime", "receiverFullPhoneNumber", "receiverPersonFullName",
      "receiverPersonId", "recordId", "receiverIsMember")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEditable")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "participantAmount")

  private val splitPaymentStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "splitPaymentPersonAcceptAndPaymentStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "order")

  /**
   * Nullable String adapter, also reused for the phone number and full name; its results are
   * stored without a null check, so an explicit JSON null becomes a null property.
   */
  private val receiverAcceptStatusDateTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "receiverAcceptStatusDateTime")

  /**
   * javaObjectType selects the boxed Long so receiverPersonId can hold null, while longAdapter
   * uses the primitive type for the non-null order and recordId.
   */
  private val receiverPersonIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "receiverPersonId")

  /**
   * Filled on the first call that needs defaults and reused afterwards; concurrent first calls may
   * each look it up, and whichever value is stored last works equally well.
   */
  @Volatile
  private var constructorRef: Constructor<SplitPaymentPersonResponse>? = null

  public override fun fromJson(reader: JsonReader): SplitPaymentPersonResponse {
    // Placeholder values only reach a constructor when their key is absent, and then the set mask
    // bit makes the constructor use the declared default instead.
    var isEditable: Boolean = false
    var isDeletable: Boolean = false
    var participantAmount: BigDecimal? = null
    var transactionAmount: BigDecimal? = null
    var participantAmountSent: BigDecimal? = null
    var participantAmountWillBeSent: BigDecimal? = null
    var splitPaymentPersonAcceptAndPaymentStatus: String? = null
    var order: Long = 0L
    var receiverAcceptStatusDateTime: String? = null
    var receiverFullPhoneNumber: String? = null
    var receiverPersonFullName: String? = null
    var receiverPersonId: Long? = null
    var recordId: Long = 0L
    var receiverIsMember: Boolean = false
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options; any other value is that key's index.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException naming the
          // key and the reader's path instead of storing null.
          isEditable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEditable",
              "isEditable", reader)
          // (1 shl 0).inv() has every bit set except bit 0, so the and clears only that bit; each
          // branch does the same with its own index.
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          isDeletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeletable",
              "isDeletable", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          participantAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantAmount",
              "participantAmount", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          transactionAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionAmount",
              "transactionAmount", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          participantAmountSent = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantAmountSent",
              "participantAmountSent", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> {
          participantAmountWillBeSent = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantAmountWillBeSent",
              "participantAmountWillBeSent", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }

        6 -> {
          splitPaymentPersonAcceptAndPaymentStatus =
              splitPaymentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splitPaymentPersonAcceptAndPaymentStatus",
              "splitPaymentPersonAcceptAndPaymentStatus", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }

        7 -> {
          order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }

        8 -> {
          // Nullable but still tracked: an explicit null clears bit 8 and passes null, while a
          // missing key leaves the bit set so the default applies.
          receiverAcceptStatusDateTime = receiverAcceptStatusDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }

        // The phone number, full name and person id never touch mask0, so leaving them out does
        // not force the reflective path; they just stay null.
        9 -> receiverFullPhoneNumber = receiverAcceptStatusDateTimeAdapter.fromJson(reader)

        10 -> receiverPersonFullName = receiverAcceptStatusDateTimeAdapter.fromJson(reader)

        11 -> receiverPersonId = receiverPersonIdAdapter.fromJson(reader)

        12 -> {
          recordId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordId",
              "recordId", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }

        13 -> {
          receiverIsMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverIsMember",
              "receiverIsMember", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffce00 keeps only bits 9 to 11 and 14 to 31 set, so this matches only when bits 0 to 8,
    // 12 and 13 were all cleared, which also guarantees that the casts below see non-null values.
    // Example: a body without order leaves bit 7 set, giving 0xffffce80, which takes the else
    // branch.
    if (mask0 == 0xffffce00.toInt()) {
      // Every parameter with a default value was present, so the primary constructor is used.
      return SplitPaymentPersonResponse(
        isEditable = isEditable,
        isDeletable = isDeletable,
        participantAmount = participantAmount as BigDecimal,
        transactionAmount = transactionAmount as BigDecimal,
        participantAmountSent = participantAmountSent as BigDecimal,
        participantAmountWillBeSent = participantAmountWillBeSent as BigDecimal,
        splitPaymentPersonAcceptAndPaymentStatus = splitPaymentPersonAcceptAndPaymentStatus as String,
        order = order,
        receiverAcceptStatusDateTime = receiverAcceptStatusDateTime,
        receiverFullPhoneNumber = receiverFullPhoneNumber,
        receiverPersonFullName = receiverPersonFullName,
        receiverPersonId = receiverPersonId,
        recordId = recordId,
        receiverIsMember = receiverIsMember
      )
    } else {
      // Missing parameters take their default values through the synthetic constructor.
      val localConstructor: Constructor<SplitPaymentPersonResponse> = this.constructorRef ?:
          SplitPaymentPersonResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, BigDecimal::class.java, BigDecimal::class.java,
          BigDecimal::class.java, BigDecimal::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup lists the constructor parameters in order, then the Int mask and the marker
          // type; a mismatch with the class makes getDeclaredConstructor throw
          // NoSuchMethodException.
          this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
        isEditable,
        isDeletable,
        participantAmount,
        transactionAmount,
        participantAmountSent,
        participantAmountWillBeSent,
        splitPaymentPersonAcceptAndPaymentStatus,
        order,
        receiverAcceptStatusDateTime,
        receiverFullPhoneNumber,
        receiverPersonFullName,
        receiverPersonId,
        recordId,
        receiverIsMember,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Whether a null nullable value is written as JSON null or dropped depends on the writer's
   * serializeNulls setting; a dropped receiverAcceptStatusDateTime reads back through the default
   * path.
   */
  public override fun toJson(writer: JsonWriter, response: SplitPaymentPersonResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEditable")
    booleanAdapter.toJson(writer, response.isEditable)
    writer.name("isDeletable")
    booleanAdapter.toJson(writer, response.isDeletable)
    writer.name("participantAmount")
    bigDecimalAdapter.toJson(writer, response.participantAmount)
    writer.name("transactionAmount")
    bigDecimalAdapter.toJson(writer, response.transactionAmount)
    writer.name("participantAmountSent")
    bigDecimalAdapter.toJson(writer, response.participantAmountSent)
    writer.name("participantAmountWillBeSent")
    bigDecimalAdapter.toJson(writer, response.participantAmountWillBeSent)
    writer.name("splitPaymentPersonAcceptAndPaymentStatus")
    splitPaymentStatusAdapter.toJson(writer, response.splitPaymentPersonAcceptAndPaymentStatus)
    writer.name("order")
    longAdapter.toJson(writer, response.order)
    writer.name("receiverAcceptStatusDateTime")
    receiverAcceptStatusDateTimeAdapter.toJson(writer, response.receiverAcceptStatusDateTime)
    writer.name("receiverFullPhoneNumber")
    receiverAcceptStatusDateTimeAdapter.toJson(writer, response.receiverFullPhoneNumber)
    writer.name("receiverPersonFullName")
    receiverAcceptStatusDateTimeAdapter.toJson(writer, response.receiverPersonFullName)
    writer.name("receiverPersonId")
    receiverPersonIdAdapter.toJson(writer, response.receiverPersonId)
    writer.name("recordId")
    longAdapter.toJson(writer, response.recordId)
    writer.name("receiverIsMember")
    booleanAdapter.toJson(writer, response.receiverIsMember)
    writer.endObject()
  }

  /**
   * 48 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SplitPaymentPersonResponse").append(')') }
}
