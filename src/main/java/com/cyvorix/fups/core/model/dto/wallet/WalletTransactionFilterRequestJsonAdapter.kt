/*
 * Reads and writes WalletTransactionFilterRequest as a flat JSON object of eighteen optional
 * properties, using Moshi. fromJson matches each incoming name against the options table and
 * decodes it with the shared adapter for its type. It also clears that property's bit in a mask,
 * and the mask then decides between calling the constructor directly and calling the reflective
 * defaults constructor. toJson writes all eighteen names in the same order as the options table.
 * The cached constructor is the only state kept across calls.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletTransactionFilterRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletTransactionFilterRequest>() {
  /**
   * Order matters here. selectName returns the position in this list, so index 0 is
   * campaignDefinitionId and index 17 is walletId, and that index also picks the mask bit (1 shl
   * index) in fromJson. Reordering this list without renumbering the when branches would store
   * values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignDefinitionId", "cardId",
      "invoiceInstitutionId", "forOnlySplitPaymentAllowed", "forOnlyInvoicePaymentsWithoutOrder",
      "forOnlyFinancialDisputeCreated", "lastFinancialTransactionDate", "originPersonId", "period",
      "tagId", "walletTransactionId", "personId", "shareId", "tmc", "currencyNumeric", "walletName",
      "transactionSearchPeriod", "walletId")

  /**
   * Uses the boxed Long type, so a JSON null decodes to Kotlin null. This one adapter serves all
   * ten Long properties.
   */
  @JvmSuppressWildcards
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "campaignDefinitionId")

  /**
   * Shared by the three flag properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "forOnlySplitPaymentAllowed")

  /**
   * Shared by the four String properties: lastFinancialTransactionDate, tmc, walletName and
   * transactionSearchPeriod.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastFinancialTransactionDate")

  /**
   * Used only for currencyNumeric.
   */
  @JvmSuppressWildcards
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "currencyNumeric")

  @Volatile
  private var cachedConstructor: Constructor<WalletTransactionFilterRequest>? = null

  /**
   * Collects each property into a local variable, which stays null when its name never appears,
   * then builds the object from those locals.
   */
  override fun fromJson(reader: JsonReader): WalletTransactionFilterRequest {
    var campaignDefinitionId: Long? = null
    var cardId: Long? = null
    var invoiceInstitutionId: Long? = null
    var forOnlySplitPaymentAllowed: Boolean? = null
    var forOnlyInvoicePaymentsWithoutOrder: Boolean? = null
    var forOnlyFinancialDisputeCreated: Boolean? = null
    var lastFinancialTransactionDate: String? = null
    var originPersonId: Long? = null
    var period: Long? = null
    var tagId: Long? = null
    var walletTransactionId: Long? = null
    var personId: Long? = null
    var shareId: Long? = null
    var tmc: String? = null
    var currencyNumeric: Int? = null
    var walletName: String? = null
    var transactionSearchPeriod: String? = null
    var walletId: Long? = null
    // Starts with all 32 bits set. Bit n stays set while the property at options index n has not
    // been seen, and a set bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; any other result is the index into
      // options.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present property clears its bit even when its JSON value is null, so an explicit
          // null replaces any default with null.
          campaignDefinitionId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (1.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cardId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (2.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          invoiceInstitutionId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (4.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          forOnlySplitPaymentAllowed = this.booleanAdapter.fromJson(reader)
          // $mask = $mask and (8.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          forOnlyInvoicePaymentsWithoutOrder = this.booleanAdapter.fromJson(reader)
          // $mask = $mask and (16.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          forOnlyFinancialDisputeCreated = this.booleanAdapter.fromJson(reader)
          // $mask = $mask and (32.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          lastFinancialTransactionDate = this.stringAdapter.fromJson(reader)
          // $mask = $mask and (64.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          originPersonId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (128.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          period = this.longAdapter.fromJson(reader)
          // $mask = $mask and (256.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          tagId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (512.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          walletTransactionId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (1024.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          personId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (2048.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          shareId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (4096.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          tmc = this.stringAdapter.fromJson(reader)
          // $mask = $mask and (8192.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          currencyNumeric = this.integerAdapter.fromJson(reader)
          // $mask = $mask and (16384.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          walletName = this.stringAdapter.fromJson(reader)
          // $mask = $mask and (32768.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          transactionSearchPeriod = this.stringAdapter.fromJson(reader)
          // $mask = $mask and (65536.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          // Bit 17, value 131072, is the highest bit used; bits 18 to 31 are never cleared.
          walletId = this.longAdapter.fromJson(reader)
          // $mask = $mask and (131072.inv() and 0xffffffff.toInt())
          mask0 = mask0 and 131072.inv()
        }
      }
    }
    reader.endObject()

    // 0xFFFC0000 has bits 18 to 31 set and bits 0 to 17 clear, so equality means all eighteen
    // properties appeared and no default is needed. For example, a body lacking only cardId leaves
    // mask0 at 0xFFFC0002, which takes the else branch.
    if (mask0 == 0xFFFC0000.toInt()) {
      return WalletTransactionFilterRequest(
          campaignDefinitionId = campaignDefinitionId,
          cardId = cardId,
          invoiceInstitutionId = invoiceInstitutionId,
          forOnlySplitPaymentAllowed = forOnlySplitPaymentAllowed,
          forOnlyInvoicePaymentsWithoutOrder = forOnlyInvoicePaymentsWithoutOrder,
          forOnlyFinancialDisputeCreated = forOnlyFinancialDisputeCreated,
          lastFinancialTransactionDate = lastFinancialTransactionDate,
          originPersonId = originPersonId,
          period = period,
          tagId = tagId,
          walletTransactionId = walletTransactionId,
          personId = personId,
          shareId = shareId,
          tmc = tmc,
          currencyNumeric = currencyNumeric,
          walletName = walletName,
          transactionSearchPeriod = transactionSearchPeriod,
          walletId = walletId,
      )
    } else {
      @Suppress(names = arrayOf("UNCHECKED_CAST"))
      var localConstructor: Constructor<WalletTransactionFilterRequest>? =
          this.cachedConstructor
      if (localConstructor == null) {
        // Looks up the constructor that takes the eighteen property types followed by an Int mask
        // and the marker type, which is the shape Kotlin gives a constructor with default
        // arguments. getDeclaredConstructor throws NoSuchMethodException if the class has no such
        // constructor.
        localConstructor = WalletTransactionFilterRequest::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Concurrent first calls may each perform the lookup, and each one stores an equivalent
        // constructor.
        this.cachedConstructor = localConstructor
      }
      // Arguments follow the parameter order of the lookup above: mask0 fills the Int slot and
      // null fills the marker slot. Exceptions thrown inside the constructor arrive wrapped in
      // InvocationTargetException.
      return localConstructor.newInstance(
          campaignDefinitionId,
          cardId,
          invoiceInstitutionId,
          forOnlySplitPaymentAllowed,
          forOnlyInvoicePaymentsWithoutOrder,
          forOnlyFinancialDisputeCreated,
          lastFinancialTransactionDate,
          originPersonId,
          period,
          tagId,
          walletTransactionId,
          personId,
          shareId,
          tmc,
          currencyNumeric,
          walletName,
          transactionSearchPeriod,
          walletId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in options order, whether or not it is null. Whether null entries
   * actually appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WalletTransactionFilterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignDefinitionId")
    this.longAdapter.toJson(writer, value_.campaignDefinitionId)
    writer.name("cardId")
    this.longAdapter.toJson(writer, value_.cardId)
    writer.name("invoiceInstitutionId")
    this.longAdapter.toJson(writer, value_.invoiceInstitutionId)
    writer.name("forOnlySplitPaymentAllowed")
    this.booleanAdapter.toJson(writer, value_.forOnlySplitPaymentAllowed)
    writer.name("forOnlyInvoicePaymentsWithoutOrder")
    this.booleanAdapter.toJson(writer, value_.forOnlyInvoicePaymentsWithoutOrder)
    writer.name("forOnlyFinancialDisputeCreated")
    this.booleanAdapter.toJson(writer, value_.forOnlyFinancialDisputeCreated)
    writer.name("lastFinancialTransactionDate")
    this.stringAdapter.toJson(writer, value_.lastFinancialTransactionDate)
    writer.name("originPersonId")
    this.longAdapter.toJson(writer, value_.originPersonId)
    writer.name("period")
    this.longAdapter.toJson(writer, value_.period)
    writer.name("tagId")
    this.longAdapter.toJson(writer, value_.tagId)
    writer.name("walletTransactionId")
    this.longAdapter.toJson(writer, value_.walletTransactionId)
    writer.name("personId")
    this.longAdapter.toJson(writer, value_.personId)
    writer.name("shareId")
    this.longAdapter.toJson(writer, value_.shareId)
    writer.name("tmc")
    this.stringAdapter.toJson(writer, value_.tmc)
    writer.name("currencyNumeric")
    this.integerAdapter.toJson(writer, value_.currencyNumeric)
    writer.name("walletName")
    this.stringAdapter.toJson(writer, value_.walletName)
    writer.name("transactionSearchPeriod")
    this.stringAdapter.toJson(writer, value_.transactionSearchPeriod)
    writer.name("walletId")
    this.longAdapter.toJson(writer, value_.walletId)
    writer.endObject()
  }

  /**
   * The capacity 52 is exactly the length of the finished text: a 21-character prefix, the
   * 30-character class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("WalletTransactionFilterRequest").append(')')
  }
}
