/*
 * Converts WalletIdRequest to and from a JSON object with one optional walletId. fromJson tracks
 * in mask0 whether the name appeared. It builds the result either directly or through the
 * default-argument constructor found by reflection, which is cached in constructorRef after the
 * first lookup. toJson refuses a null value and always writes walletId.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WalletIdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WalletIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("walletId")
    
    private val walletIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "walletId")
    
    @Volatile
    private var constructorRef: Constructor<WalletIdRequest>? = null
    
    override fun toString(): String = "GeneratedJsonAdapter(WalletIdRequest)"
    
    override fun fromJson(reader: JsonReader): WalletIdRequest {
        var walletId: Long? = null
        // Bit 0 set means walletId is absent and its default should apply; the value -1 has every
        // bit set.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    walletId = walletIdAdapter.fromJson(reader)
                    // Once walletId is read, -1 and 0xfffffffe gives 0xfffffffe, so a present key
                    // takes the direct constructor branch even when its value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present.
            WalletIdRequest(walletId)
        } else {
            // Reflective constructor for default parameters
            val localConstructor: Constructor<WalletIdRequest> =
                constructorRef ?: WalletIdRequest::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            
            // With mask0 still -1, the constructor ignores the walletId passed in and applies the
            // default, null.
            localConstructor.newInstance(walletId, Integer.valueOf(mask0), null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value: WalletIdRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walletId")
        walletIdAdapter.toJson(writer, value.walletId)
        writer.endObject()
    }
}
