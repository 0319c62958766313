/*
 * Maps a JSON object with an optional walletId to WalletId and back. fromJson records in mask0
 * whether walletId was read. It then calls either the plain constructor or the Kotlin
 * default-argument constructor, which it looks up by reflection once and caches in constructorRef.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class WalletIdJsonAdapter(moshi: Moshi) : JsonAdapter<WalletId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("walletId")
    
    private val walletIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "walletId")
    
    /**
     * Marked volatile so that a constructor cached by one thread is visible to other threads; two
     * threads may still both look it up before either one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<WalletId>? = null
    
    override fun toString(): String = "GeneratedJsonAdapter(WalletId)"
    
    override fun fromJson(reader: JsonReader): WalletId {
        var walletId: Long? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    walletId = walletIdAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe (-2), which marks walletId as read
                    // even when its JSON value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        if (mask0 == 0xfffffffe.toInt()) {
            return WalletId(walletId)
        }
        
        // If we get here, we need to use the constructor with DefaultConstructorMarker
        val constructor = constructorRef
            ?: WalletId::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
        
        // In the mask, a set bit tells the synthetic constructor to use that parameter's default;
        // the trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(walletId, Integer.valueOf(mask0), null)
    }
    
    override fun toJson(writer: JsonWriter, value: WalletId?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("walletId")
        walletIdAdapter.toJson(writer, value.walletId)
        writer.endObject()
    }
}
