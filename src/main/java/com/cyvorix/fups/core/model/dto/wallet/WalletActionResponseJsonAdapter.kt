/*
 * Converts a JSON object holding up to four approval lists into a WalletActionResponse and back.
 * fromJson reads the object's names once and matches each one against options by index. It then
 * hands the value to the list adapter built for that element type. toJson writes the four names in
 * a fixed order through the same adapters. On read, every list is optional: a name that never
 * appears leaves its list null, and no field is required.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalletActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletActionResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Reordering the names without changing the branches would send
     * lists to the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareIncomingApprovalList", "splitPaymentIncomingApprovalList", "askForMoneyIncomingApprovalList", "shareTalmeVoApprovalList")
    
    /**
     * Each list adapter is resolved once, from the parameterized List type, when this adapter is
     * built, and is reused for every read and write.
     */
    private val shareApprovalListAdapter: JsonAdapter<List<ShareApprovalResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShareApprovalResponse::class.java), emptySet(), "shareIncomingApprovalList")
    
    private val splitPaymentApprovalListAdapter: JsonAdapter<List<SplitPaymentIncomingApprovalResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SplitPaymentIncomingApprovalResponse::class.java), emptySet(), "splitPaymentIncomingApprovalList")

    private val askForMoneyApprovalListAdapter: JsonAdapter<List<AskForMoneyIncomingApprovalResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AskForMoneyIncomingApprovalResponse::class.java), emptySet(), "askForMoneyIncomingApprovalList")

    private val talmeVoApprovalListAdapter =
        moshi.adapter<List<TalmeVoApprovalResponse>>(
            Types.newParameterizedType(List::class.java, TalmeVoApprovalResponse::class.java),
            emptySet(),
            "shareTalmeVoApprovalList"
        )
    
    override fun toString(): String = "GeneratedJsonAdapter(WalletActionResponse)"
    
    /**
     * Names may come in any order. If a name appears twice, the later value wins, because each
     * branch overwrites its variable. For example, {"shareTalmeVoApprovalList":[]} gives an empty
     * fourth list and null for the other three.
     */
    override fun fromJson(reader: JsonReader): WalletActionResponse {
        var shareIncomingApprovalList: List<ShareApprovalResponse>? = null
        var splitPaymentIncomingApprovalList: List<SplitPaymentIncomingApprovalResponse>? = null
        var askForMoneyIncomingApprovalList: List<AskForMoneyIncomingApprovalResponse>? = null
        var shareTalmeVoApprovalList: List<TalmeVoApprovalResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shareIncomingApprovalList = shareApprovalListAdapter.fromJson(reader)
                1 -> splitPaymentIncomingApprovalList = splitPaymentApprovalListAdapter.fromJson(reader)
                2 -> askForMoneyIncomingApprovalList = askForMoneyApprovalListAdapter.fromJson(reader)
                3 -> shareTalmeVoApprovalList = talmeVoApprovalListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalletActionResponse(
            shareIncomingApprovalList = shareIncomingApprovalList,
            splitPaymentIncomingApprovalList = splitPaymentIncomingApprovalList,
            askForMoneyIncomingApprovalList = askForMoneyIncomingApprovalList,
            shareTalmeVoApprovalList = shareTalmeVoApprovalList
        )
    }
    
    override fun toJson(writer: JsonWriter, value: WalletActionResponse?) {
        // Null values are refused here rather than written; callers that need them wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All four names are written every time, including null lists, in the same order as
        // options.
        writer.beginObject()
        writer.name("shareIncomingApprovalList")
        shareApprovalListAdapter.toJson(writer, value.shareIncomingApprovalList)

        writer.name("splitPaymentIncomingApprovalList")
        splitPaymentApprovalListAdapter.toJson(writer, value.splitPaymentIncomingApprovalList)

        writer.name("askForMoneyIncomingApprovalList")
        askForMoneyApprovalListAdapter.toJson(writer, value.askForMoneyIncomingApprovalList)

        writer.name("shareTalmeVoApprovalList")
        talmeVoApprovalListAdapter.toJson(writer, value.shareTalmeVoApprovalList)
        writer.endObject()
    }
}
