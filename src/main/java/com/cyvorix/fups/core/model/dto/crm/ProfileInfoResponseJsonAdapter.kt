/*
 * Converts ProfileInfoResponse to and from JSON with Moshi, handing each property to a nested
 * adapter fetched from the Moshi instance at construction. fromJson records in a bitmask which
 * names appeared. It calls the plain constructor when all five are present, and otherwise a
 * reflective constructor that applies the class's defaults for the absent ones. toJson writes all
 * five names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ProfileInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileInfoResponse>() {
    
    /**
     * Index n here matches branch n in fromJson and clears mask bit 1 shl n, so reordering these
     * names also means changing both of those.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kycLevelDesc", "currency", "walletBalanceTotal", "sharedBalanceTotal", "isProfileImagePublic")
    
    private val kycLevelDescAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kycLevelDesc")

    
    private val currencyAdapter: JsonAdapter<CurrencyResponse?> = moshi.adapter(CurrencyResponse::class.java, emptySet(), "currency")

    
    /**
     * Shared by walletBalanceTotal and sharedBalanceTotal; the name given here only labels the
     * lookup.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "walletBalanceTotal")

    
    private val isProfileImagePublicAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isProfileImagePublic")

    
    override fun toString(): String = "GeneratedJsonAdapter(${"ProfileInfoResponse"})"
    override fun fromJson(reader: JsonReader): ProfileInfoResponse {
        var kycLevelDesc: String? = null
        var currency: CurrencyResponse? = null
        var walletBalanceTotal: BigDecimal? = null
        var sharedBalanceTotal: BigDecimal? = null
        var isProfileImagePublic: Boolean? = null
        // Starts with all 32 bits set, so any bit still set at the end marks an absent property;
        // the trailing and with 0xffffffff.toInt() is an and with -1 and changes nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null is accepted and still clears the bit, so an explicit null stores
                  // null while an absent name leaves the constructor default in place.
                  kycLevelDesc = kycLevelDescAdapter.fromJson(reader)
                  mask0 = mask0 and (1.inv()) and 0xffffffff.toInt()
              }
              1 -> {
                  currency = currencyAdapter.fromJson(reader)
                  mask0 = mask0 and (2.inv()) and 0xffffffff.toInt()
              }
              2 -> {
                  walletBalanceTotal = bigDecimalAdapter.fromJson(reader)
                  // An explicit null balance fails with the JSON path; an absent balance is not
                  // caught here and goes on to the constructor choice below.
                  if (walletBalanceTotal == null) {
                      throw Util.unexpectedNull("walletBalanceTotal", "walletBalanceTotal", reader)
                  }
                  mask0 = mask0 and (4.inv()) and 0xffffffff.toInt()
              }
              3 -> {
                  sharedBalanceTotal = bigDecimalAdapter.fromJson(reader)
                  if (sharedBalanceTotal == null) {
                      throw Util.unexpectedNull("sharedBalanceTotal", "sharedBalanceTotal", reader)
                  }
                  mask0 = mask0 and (8.inv()) and 0xffffffff.toInt()
              }
              4 -> {
                  isProfileImagePublic = isProfileImagePublicAdapter.fromJson(reader)
                  mask0 = mask0 and (16.inv()) and 0xffffffff.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every name appeared. Example:
        // input with only the two balances clears bits 2 and 3, giving 0xfffffff3, so the
        // reflective branch runs with bits 0, 1 and 4 set.
        return if (mask0 == 0xffffffe0.toInt()) {
          ProfileInfoResponse(
              kycLevelDesc = kycLevelDesc,
              currency = currency,
              walletBalanceTotal = walletBalanceTotal as BigDecimal,
              sharedBalanceTotal = sharedBalanceTotal as BigDecimal,
              isProfileImagePublic = isProfileImagePublic
          )
        } else {
          // Some fields were absent; the synthetic constructor fills in their defaults from the mask
          val localConstructor: Constructor<ProfileInfoResponse> = this.constructorRef ?:
              ProfileInfoResponse::class.java.getDeclaredConstructor(String::class.java,CurrencyResponse::class.java,BigDecimal::class.java,BigDecimal::class.java,Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
          // The mask tells this constructor which arguments to replace with defaults, and the
          // trailing null fills its marker parameter.
          localConstructor.newInstance(
              kycLevelDesc,
              currency,
              walletBalanceTotal,
              sharedBalanceTotal,
              isProfileImagePublic,
              mask0,
              /* DefaultConstructorMarker */ null
          )
        }
    }

    
    /**
     * Volatile so a constructor cached by one thread is seen by others; threads racing on the
     * first lookup just repeat it.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileInfoResponse>? = null
    override fun toJson(writer: JsonWriter, value_: ProfileInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values are passed to the nested adapters as they are, with each name
        // written first.
        writer.beginObject()
        writer.name("kycLevelDesc")
        kycLevelDescAdapter.toJson(writer, value_.kycLevelDesc)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("walletBalanceTotal")
        bigDecimalAdapter.toJson(writer, value_.walletBalanceTotal)
        writer.name("sharedBalanceTotal")
        bigDecimalAdapter.toJson(writer, value_.sharedBalanceTotal)
        writer.name("isProfileImagePublic")
        isProfileImagePublicAdapter.toJson(writer, value_.isProfileImagePublic)
        writer.endObject()
    }

}
