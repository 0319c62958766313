/*
 * Reads and writes WalletAndShareIncomingResponse as a JSON object with two required lists.
 * fromJson fills local variables as names arrive and builds the result only after the whole object
 * is consumed. So a missing list is reported at the end, while an explicit null is reported at the
 * point where it occurs. toJson writes both names unconditionally.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletAndShareIncomingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletAndShareIncomingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shareList", "walletList")
    
    private val shareListAdapter: JsonAdapter<List<ShareResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShareResponse::class.java), emptySet(), "shareList")
    
    private val walletListAdapter: JsonAdapter<List<WalletResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WalletResponse::class.java), emptySet(), "walletList")
    
    override fun toString(): String = "GeneratedJsonAdapter(WalletAndShareIncomingResponse)"
    
    override fun fromJson(reader: JsonReader): WalletAndShareIncomingResponse {
        var shareList: List<ShareResponse>? = null
        var walletList: List<WalletResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null such as "shareList":null fails here at once with
                // unexpectedNull, but an empty array [] is accepted.
                0 -> shareList = shareListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareList", "shareList", reader)
                1 -> walletList = walletListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletList", "walletList", reader)
                -1 -> {
                    // Names outside options are skipped together with their values, so extra
                    // fields do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A list that was never seen is still null and throws missingProperty here; for example,
        // {"shareList":[]} fails and names walletList.
        return WalletAndShareIncomingResponse(
            shareList = shareList ?: throw Util.missingProperty("shareList", "shareList", reader),
            walletList = walletList ?: throw Util.missingProperty("walletList", "walletList", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: WalletAndShareIncomingResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shareList")
        shareListAdapter.toJson(writer, value.shareList)
        writer.name("walletList")
        walletListAdapter.toJson(writer, value.walletList)
        writer.endObject()
    }
}
