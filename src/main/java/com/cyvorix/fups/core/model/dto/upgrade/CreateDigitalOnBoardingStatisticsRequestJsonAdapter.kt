/*
 * Converts CreateDigitalOnBoardingStatisticsRequest to and from a JSON object of eight fields, all
 * required and non-null. Three delegate adapters, one each for String, Int and Boolean, are
 * fetched once from Moshi and shared by all fields of the same type. fromJson fills one nullable
 * local per field while scanning the object and skips unknown names. It then builds the request
 * and throws if any field was null or absent. toJson writes the eight names in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDigitalOnBoardingStatisticsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDigitalOnBoardingStatisticsRequest>() {

    /**
     * The index order here must match the when branches in fromJson, from entry 0 for sessionKey
     * to entry 7 for agentState.
     */
    private val options = JsonReader.Options.of(
        "sessionKey",
        "tryCountOcr",
        "ocrVerified",
        "tryCountNfc",
        "nfcVerified",
        "tryCountLiveness",
        "livenessVerified",
        "agentState"
    )
    /**
     * Serves both sessionKey and agentState.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sessionKey")
    /**
     * Uses the primitive int type and is shared by tryCountOcr, tryCountNfc and tryCountLiveness.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "tryCountOcr")
    /**
     * Shared by ocrVerified, nfcVerified and livenessVerified.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "ocrVerified")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateDigitalOnBoardingStatisticsRequest)"
    }

    override fun fromJson(reader: JsonReader): CreateDigitalOnBoardingStatisticsRequest {
        // The locals are nullable so that null can mean "not seen yet", which the constructor call
        // checks after the loop; a plain Int local could not tell an absent count from a count of
        // zero.
        var sessionKey: String? = null
        var tryCountOcr: Int? = null
        var ocrVerified: Boolean? = null
        var tryCountNfc: Int? = null
        var nfcVerified: Boolean? = null
        var tryCountLiveness: Int? = null
        var livenessVerified: Boolean? = null
        var agentState: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch turns a JSON null into an immediate unexpectedNull error, and a key
                // sent twice keeps its later value.
                0 -> sessionKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sessionKey",
                        "sessionKey", reader
                    )

                // The int delegate rejects a number that is not an exact int, such as 1.5, instead
                // of truncating it.
                1 -> tryCountOcr = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tryCountOcr",
                        "tryCountOcr", reader
                    )

                2 -> ocrVerified = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ocrVerified",
                        "ocrVerified", reader
                    )

                3 -> tryCountNfc = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tryCountNfc",
                        "tryCountNfc", reader
                    )

                4 -> nfcVerified = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nfcVerified",
                        "nfcVerified", reader
                    )

                5 -> tryCountLiveness = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tryCountLiveness",
                        "tryCountLiveness", reader
                    )

                6 -> livenessVerified = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "livenessVerified",
                        "livenessVerified", reader
                    )

                7 -> agentState = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "agentState",
                        "agentState", reader
                    )
            }
        }
        reader.endObject()

        // Example: a body that has every key except livenessVerified arrives here with that local
        // still null, so missingProperty is thrown naming livenessVerified; the order of keys in
        // the input makes no difference.
        return CreateDigitalOnBoardingStatisticsRequest(
            sessionKey = sessionKey ?: throw Util.missingProperty(
                "sessionKey",
                "sessionKey", reader
            ),
            tryCountOcr = tryCountOcr ?: throw Util.missingProperty(
                "tryCountOcr",
                "tryCountOcr", reader
            ),
            ocrVerified = ocrVerified ?: throw Util.missingProperty(
                "ocrVerified",
                "ocrVerified", reader
            ),
            tryCountNfc = tryCountNfc ?: throw Util.missingProperty(
                "tryCountNfc",
                "tryCountNfc", reader
            ),
            nfcVerified = nfcVerified ?: throw Util.missingProperty(
                "nfcVerified",
                "nfcVerified", reader
            ),
            tryCountLiveness = tryCountLiveness ?: throw Util.missingProperty(
                "tryCountLiveness",
                "tryCountLiveness", reader
            ),
            livenessVerified = livenessVerified ?: throw Util.missingProperty(
                "livenessVerified",
                "livenessVerified", reader
            ),
            agentState = agentState ?: throw Util.missingProperty(
                "agentState",
                "agentState", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        request: CreateDigitalOnBoardingStatisticsRequest?
    ) {
        // Null input throws instead of writing JSON null; callers that need JSON null wrap the
        // adapter in nullSafe().
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is non-null, so all eight name and value pairs are always written, in the
        // same order as the options list.
        writer.beginObject()
        writer.name("sessionKey")
        stringAdapter.toJson(writer, request.sessionKey)
        writer.name("tryCountOcr")
        intAdapter.toJson(writer, request.tryCountOcr)
        writer.name("ocrVerified")
        booleanAdapter.toJson(writer, request.ocrVerified)
        writer.name("tryCountNfc")
        intAdapter.toJson(writer, request.tryCountNfc)
        writer.name("nfcVerified")
        booleanAdapter.toJson(writer, request.nfcVerified)
        writer.name("tryCountLiveness")
        intAdapter.toJson(writer, request.tryCountLiveness)
        writer.name("livenessVerified")
        booleanAdapter.toJson(writer, request.livenessVerified)
        writer.name("agentState")
        stringAdapter.toJson(writer, request.agentState)
        writer.endObject()
    }
}
