/*
 * Reads and writes GetCampaignConditionsRequest as a JSON object whose only recognised member is
 * campaignDefinitionId, using a boxed Long adapter so null is accepted in both directions.
 * fromJson records whether that member appeared in a one-bit mask. If it appeared, the constructor
 * is called directly; if not, the defaults constructor is found by reflection, cached, and told
 * through the mask to apply the default.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A convenient JSON (de)serializer for [GetCampaignConditionsRequest].
 *
 * @constructor create an adapter for processing JSON and Kotlin values using [moshi].
 */
@Suppress("unused")
public class GetCampaignConditionsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetCampaignConditionsRequest>() {
	private val options = JsonReader.Options.of(
			"campaignDefinitionId"
	)

	private val campaignDefinitionIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "campaignDefinitionId")

	override fun toString(): String =
			buildString(50) { append("GeneratedJsonAdapter(").append("GetCampaignConditionsRequest").append(')') }

	@Volatile private var cachedConstructor: Constructor<GetCampaignConditionsRequest>? = null

	override fun fromJson(reader: JsonReader): GetCampaignConditionsRequest {
		return with(reader) {
			beginObject()
			var campaignDefinitionId: Long? = null
			var mask0 = -1
			while (hasNext()) {
				when (selectName(options)) {
					0 -> {
						campaignDefinitionId = campaignDefinitionIdAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffffe.toInt()
					}
					-1 -> {
						// Unknown name, skip
						skipName()
						skipValue()
					}
				}
			}
			endObject()
			// 0xfffffffe means bit 0 was cleared, so the key appeared, even when its value was an
			// explicit null that is then passed through as null.
			if (mask0 == 0xfffffffe.toInt()) {
				// All parameters with defaults are set, invoke the constructor directly
				return@with GetCampaignConditionsRequest(
						campaignDefinitionId
				)
			}
			// Reflection inlined
			var localConstructor = cachedConstructor
			if (localConstructor == null) {
				// The synthetic signature is the boxed Long, then the int mask, then the marker,
				// which is why newInstance receives exactly three arguments.
				localConstructor = GetCampaignConditionsRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType
				,
						Int::class.java, DefaultConstructorMarker::class.java).also { cachedConstructor = it }
			}
			// This is reached only when the key is missing, so mask0 is still -1, and the null
			// passed here is replaced by the parameter's default.
			localConstructor.newInstance(
					campaignDefinitionId,mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, request: GetCampaignConditionsRequest?) {
		if (request == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		with(writer) {
			beginObject()
			name("campaignDefinitionId")
			campaignDefinitionIdAdapter.toJson(this, request.campaignDefinitionId)
			endObject()
		}
	}
}
