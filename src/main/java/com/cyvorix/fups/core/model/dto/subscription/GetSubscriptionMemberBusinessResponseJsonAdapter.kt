/*
 * Converts GetSubscriptionMemberBusinessResponse to and from a JSON object with seven named
 * fields, using delegate adapters fetched once from the supplied Moshi. fromJson gathers each
 * field into a nullable local while scanning the object and skips names it does not know. It then
 * builds the response, throwing if merchantName, virtualCardMerchantCategory or
 * virtualCardMerchantId was null or absent, while the other four fields may be null or missing.
 * toJson writes the same seven names in the same order.
 */
package com.cyvorix.fups.core.model.dto.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSubscriptionMemberBusinessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSubscriptionMemberBusinessResponse>() {

    /**
     * Names are matched by position: selectName returns the index of the matching entry, and the
     * when branches in fromJson depend on this exact order, so adding or reordering a name means
     * moving its branch too.
     */
    private val options = JsonReader.Options.of(
        "maxProvisionUniqueId",
        "merchantUrl",
        "merchantName",
        "order",
        "virtualCardMerchantCategory",
        "virtualCardMerchantCategoryDesc",
        "virtualCardMerchantId"
    )
    /**
     * Uses the boxed Long type so the delegate can yield null for a nullable field.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "maxProvisionUniqueId"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "merchantUrl"
    )
    /**
     * Shared by merchantName and virtualCardMerchantCategory; fromJson turns any null it yields
     * into an error.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "merchantName")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "order")
    /**
     * Uses the primitive long type; a null result for virtualCardMerchantId is still checked in
     * fromJson.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "virtualCardMerchantId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSubscriptionMemberBusinessResponse)"
    }

    override fun fromJson(reader: JsonReader): GetSubscriptionMemberBusinessResponse {
        var maxProvisionUniqueId: Long? = null
        var merchantUrl: String? = null
        var merchantName: String? = null
        var order: Int? = null
        var virtualCardMerchantCategory: String? = null
        var virtualCardMerchantCategoryDesc: String? = null
        var virtualCardMerchantId: Long? = null

        reader.beginObject()
        // Each match overwrites its local, so a name that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped along with its whole value, however deeply
                    // nested, so extra fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> maxProvisionUniqueId = nullableLongAdapter.fromJson(reader)

                1 -> merchantUrl = nullableStringAdapter.fromJson(reader)

                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is a different error from the missingProperty raised after the loop for an
                // absent key.
                2 -> merchantName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "merchantName",
                        "merchantName", reader
                    )

                3 -> order = nullableIntAdapter.fromJson(reader)

                4 -> virtualCardMerchantCategory = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "virtualCardMerchantCategory",
                        "virtualCardMerchantCategory", reader
                    )

                5 -> virtualCardMerchantCategoryDesc =
                    nullableStringAdapter.fromJson(reader)

                6 -> virtualCardMerchantId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "virtualCardMerchantId",
                        "virtualCardMerchantId", reader
                    )
            }
        }
        reader.endObject()

        // Example:
        // {"merchantName":"A","virtualCardMerchantCategory":"ECommerce","virtualCardMerchantId":5}
        // gives null for maxProvisionUniqueId, merchantUrl, order and
        // virtualCardMerchantCategoryDesc, while leaving out virtualCardMerchantId instead throws
        // missingProperty.
        return GetSubscriptionMemberBusinessResponse(
            maxProvisionUniqueId = maxProvisionUniqueId,
            merchantUrl = merchantUrl,
            merchantName = merchantName ?: throw Util.missingProperty(
                "merchantName",
                "merchantName", reader
            ),
            order = order,
            virtualCardMerchantCategory = virtualCardMerchantCategory
                ?: throw Util.missingProperty(
                    "virtualCardMerchantCategory",
                    "virtualCardMerchantCategory", reader
                ),
            virtualCardMerchantCategoryDesc = virtualCardMerchantCategoryDesc,
            virtualCardMerchantId = virtualCardMerchantId ?: throw Util.missingProperty(
                "virtualCardMerchantId",
                "virtualCardMerchantId", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: GetSubscriptionMemberBusinessResponse?
    ) {
        // This adapter cannot write a null response; callers that want JSON null must wrap it with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven names are written on every call, and whether a null nullable value actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("maxProvisionUniqueId")
        nullableLongAdapter.toJson(writer, response.maxProvisionUniqueId)
        writer.name("merchantUrl")
        nullableStringAdapter.toJson(writer, response.merchantUrl)
        writer.name("merchantName")
        stringAdapter.toJson(writer, response.merchantName)
        writer.name("order")
        nullableIntAdapter.toJson(writer, response.order)
        writer.name("virtualCardMerchantCategory")
        stringAdapter.toJson(writer, response.virtualCardMerchantCategory)
        writer.name("virtualCardMerchantCategoryDesc")
        nullableStringAdapter.toJson(writer, response.virtualCardMerchantCategoryDesc)
        writer.name("virtualCardMerchantId")
        longAdapter.toJson(writer, response.virtualCardMerchantId)
        writer.endObject()
    }
}
