/*
 * Reads and writes ParticipateToCampaignResponse, handing the nested campaignDefinitionDTO object
 * to the CampaignItemResponse adapter that Moshi supplies. campaignDefinitionDTO has no default,
 * so it gets no mask bit and is required: a JSON null or a missing member throws.
 * participationSuccessMessage is optional and owns bit 1 of the mask, matching its second
 * parameter position. Whether that member appeared decides between the direct constructor and the
 * cached reflective defaults constructor.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A JSON (de)serializer for the [ParticipateToCampaignResponse] class.
 *
 * @param moshi The [Moshi] instance to use for building the other [JsonAdapter]s.
 */
public class ParticipateToCampaignResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParticipateToCampaignResponse>() {
	private val options = JsonReader.Options.of(
			"campaignDefinitionDTO",
			"participationSuccessMessage"
	)

	private val campaignItemResponseAdapter: JsonAdapter<CampaignItemResponse> = moshi.adapter(CampaignItemResponse::class.java, emptySet(), "campaignDefinitionDTO")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "participationSuccessMessage")

	override fun toString(): String =
			buildString(51) { append("GeneratedJsonAdapter(").append("ParticipateToCampaignResponse").append(')') }

	@Volatile private var cachedConstructor: Constructor<ParticipateToCampaignResponse>? = null

	override fun fromJson(reader: JsonReader): ParticipateToCampaignResponse {
		return with(reader) {
			beginObject()
			var campaignDefinitionDTO: CampaignItemResponse? = null
			var participationSuccessMessage: String? = null
			var mask0 = -1
			while (hasNext()) {
				when (selectName(options)) {
					0 -> {
						campaignDefinitionDTO = campaignItemResponseAdapter.fromJson(this)
						// This throws on an explicit null only. A missing member is caught after
						// the loop by missingProperty, in whichever constructor path runs.
						if (campaignDefinitionDTO == null) {
							throw Util.unexpectedNull("campaignDefinitionDTO", "campaignDefinitionDTO", this)
						}
					}
					1 -> {
						participationSuccessMessage = stringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffffd.toInt()
					}
					-1 -> {
						// Unknown name, skip
						skipName()
						skipValue()
					}
				}
			}
			endObject()
			// Bit 0 is never cleared, so 0xfffffffd only means the message member was present. The
			// defaults constructor disregards bit 0 because that parameter has no default.
			if (mask0 == 0xfffffffd.toInt()) {
				// All parameters with defaults are set, invoke the constructor directly
				return@with ParticipateToCampaignResponse(
						campaignDefinitionDTO ?: throw Util.missingProperty("campaignDefinitionDTO", "campaignDefinitionDTO", this),
						participationSuccessMessage
				)
			}
			// Reflection inlined
			var localConstructor = cachedConstructor
			if (localConstructor == null) {
				localConstructor = ParticipateToCampaignResponse::class.java.getDeclaredConstructor(
								CampaignItemResponse::class.java,
								String::class.java,
								Int::class.javaPrimitiveType,
								DefaultConstructorMarker::class.java
						).also { cachedConstructor = it }
			}
			// This is reached when the message is absent: mask0 stays -1, the null message is
			// replaced by its default, and the DTO is still checked for presence before the call.
			localConstructor.newInstance(
					campaignDefinitionDTO ?: throw Util.missingProperty("campaignDefinitionDTO", "campaignDefinitionDTO", this),
					participationSuccessMessage,
					mask0,
					null
			)
		}
	}

	/**
	 * The message is written even when null, and the nested DTO is written through the same
	 * CampaignItemResponse adapter used for reading.
	 */
	override fun toJson(writer: JsonWriter, response: ParticipateToCampaignResponse?) {
		if (response == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		with(writer) {
			beginObject()
			name("campaignDefinitionDTO")
			campaignItemResponseAdapter.toJson(this, response.campaignDefinitionDTO)
			name("participationSuccessMessage")
			stringAdapter.toJson(this, response.participationSuccessMessage)
			endObject()
		}
	}
}
