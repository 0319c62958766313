/*
 * Converts CampaignItemResponse to and from a JSON object with 23 named members, handing each
 * member's value to a per-type adapter taken from the Moshi instance at construction. Reading
 * walks the object once, stores each recognised member in a local and clears that member's bit in
 * an int mask. Once the object closes, the mask decides between calling the primary constructor
 * directly and calling the Kotlin defaults constructor, which is found by reflection and cached.
 * Writing emits all 23 members in a fixed order. The options list, the mask bit positions and the
 * constructor argument order all follow the same member order, so changing one means changing all
 * three.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A convenient JSON (de)serializer for [CampaignItemResponse].
 *
 * @constructor create an adapter for processing JSON and Kotlin values using [moshi].
 */
@Suppress("unused")
public class CampaignItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignItemResponse>() {
	/**
	 * The index of a name in this list is what selectName returns, and it is also the mask bit
	 * that member clears. For example, "campaignCurrency" is index 12 and clears bit 12, so
	 * reordering or inserting names shifts both.
	 */
	private val options = JsonReader.Options.of(
			"showOrder",
			"campaignDefinitionId",
			"campaignTitle",
			"campaignBody",
			"campaignFullText",
			"campaignImageUrl",
			"campaignLogoUrl",
			"campaignName",
			"canBeParticipated",
			"isParticipated",
			"endDate",
			"startDate",
			"campaignCurrency",
			"activePeriodEarningAmount",
			"totalEarningAmount",
			"couponCodeText",
			"showEarningButton",
			"isDataEntryRequiredToParticipate",
			"isDataEntryNumeric",
			"dataEntryTitle",
			"dataEntryLength",
			"activeCampaignCouponCodeUsage",
			"campaignCouponCodeUsageList"
	)

	/**
	 * javaObjectType gives the boxed Long, so a JSON null reads as null and is accepted.
	 * campaignDefinitionIdAdapter instead uses the primitive class, and its caller rejects null.
	 */
	private val showOrderAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "showOrder")

	private val campaignDefinitionIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
			emptySet(), "campaignDefinitionId")

	/**
	 * campaignTitle, campaignBody and campaignName all share this adapter, and fromJson throws for
	 * each of the three when the JSON value is null.
	 */
	private val campaignTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "campaignTitle")

	/**
	 * Every optional string member shares this adapter, including endDate, startDate,
	 * couponCodeText and dataEntryTitle, not just campaignFullText.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "campaignFullText")

	/**
	 * This boxed Boolean serves every optional flag, while showEarningButton uses the primitive
	 * booleanAdapter below.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "canBeParticipated")

	private val campaignCurrencyAdapter: JsonAdapter<CurrencyResponse> = moshi.adapter(CurrencyResponse::class.java,
			emptySet(), "campaignCurrency")

	private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
			emptySet(), "activePeriodEarningAmount")

	/**
	 * The primitive boolean class matches the constructor signature, which takes a primitive
	 * boolean at showEarningButton's position.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "showEarningButton")

	private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "dataEntryLength")

	private val couponCodeUsageItemAdapter: JsonAdapter<CampaignCouponCodeUsageItem> = moshi.adapter(CampaignCouponCodeUsageItem::class.java,
			emptySet(), "activeCampaignCouponCodeUsage")

	/**
	 * newParameterizedType builds List<CampaignCouponCodeUsageItem>, so Moshi resolves the element
	 * adapter for that item type rather than treating the elements as untyped values.
	 */
	private val couponCodeUsageListAdapter: JsonAdapter<List<CampaignCouponCodeUsageItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, CampaignCouponCodeUsageItem::class.java),
			emptySet(), "campaignCouponCodeUsageList")

	override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter(").append("CampaignItemResponse").append(')')
	}

	@Volatile
	private var cachedConstructor: Constructor<CampaignItemResponse>? = null

	override fun fromJson(reader: JsonReader): CampaignItemResponse {
		// These two are seeded with 0L and false rather than null because the defaults constructor
		// takes a primitive long and a primitive boolean at their positions. newInstance cannot
		// unbox a null, so an absent member passes its seed, and the still-set mask bit makes the
		// constructor ignore that seed.
		var campaignDefinitionId: Long? = 0L
		var showEarningButton: Boolean? = false
		return with(reader) {
			beginObject()
			var showOrder: Long? = null
			var campaignTitle: String? = null
			var campaignBody: String? = null
			var campaignFullText: String? = null
			var campaignImageUrl: String? = null
			var campaignLogoUrl: String? = null
			var campaignName: String? = null
			var canBeParticipated: Boolean? = null
			var isParticipated: Boolean? = null
			var endDate: String? = null
			var startDate: String? = null
			var campaignCurrency: CurrencyResponse? = null
			var activePeriodEarningAmount: BigDecimal? = null
			var totalEarningAmount: BigDecimal? = null
			var couponCodeText: String? = null
			var isDataEntryRequiredToParticipate: Boolean? = null
			var isDataEntryNumeric: Boolean? = null
			var dataEntryTitle: String? = null
			var dataEntryLength: Int? = null
			var activeCampaignCouponCodeUsage: CampaignCouponCodeUsageItem? = null
			var campaignCouponCodeUsageList: List<CampaignCouponCodeUsageItem>? = null
			// -1 sets all 32 bits. Each member seen clears its own bit, so any set bit among the
			// low 23 marks a member the constructor must fill from its default.
			var mask0 = -1
			while (hasNext()) {
				when (selectName(options)) {
					0 -> {
						showOrder = showOrderAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffffe.toInt()
					}
					1 -> {
						campaignDefinitionId = campaignDefinitionIdAdapter.fromJson(this)
						// An explicit JSON null throws at once, naming the member and the reader's
						// path. Only a missing member falls back to the default.
						if (campaignDefinitionId == null) {
							throw Util.unexpectedNull("campaignDefinitionId", "campaignDefinitionId",
									this)
						}
					// $mask = $mask and (1 shl pos).inv()
							mask0 = mask0 and 0xfffffffd.toInt()
						}
					2 -> {
						campaignTitle = campaignTitleAdapter.fromJson(this)
						if (campaignTitle == null) {
							throw Util.unexpectedNull("campaignTitle", "campaignTitle", this)
						}
					// $mask = $mask and (1 shl pos).inv()
							mask0 = mask0 and 0xfffffffb.toInt()
						}
					3 -> {
						campaignBody = campaignTitleAdapter.fromJson(this)
						if (campaignBody == null) {
							throw Util.unexpectedNull("campaignBody", "campaignBody", this)
						}
					// $mask = $mask and (1 shl pos).inv()
							mask0 = mask0 and 0xfffffff7.toInt()
						}
					4 -> {
						campaignFullText = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffffef.toInt()
					}
					5 -> {
						campaignImageUrl = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffffdf.toInt()
					}
					6 -> {
						campaignLogoUrl = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffffbf.toInt()
					}
					7 -> {
						campaignName = campaignTitleAdapter.fromJson(this)
						if (campaignName == null) {
							throw Util.unexpectedNull("campaignName", "campaignName", this)
						}
					// $mask = $mask and (1 shl pos).inv()
							mask0 = mask0 and 0xffffff7f.toInt()
						}
					8 -> {
						canBeParticipated = nullableBooleanAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffeff.toInt()
					}
					9 -> {
						isParticipated = nullableBooleanAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffdff.toInt()
					}
					10 -> {
						endDate = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffffbff.toInt()
					}
					11 -> {
						startDate = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffff7ff.toInt()
					}
					// Worked mask: 0xffffefff is the inverse of 1 shl 12. Reading only
					// campaignCurrency turns -1 into 0xffffefff and leaves every other member's
					// bit set.
					12 -> {
						campaignCurrency = campaignCurrencyAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffefff.toInt()
					}
					13 -> {
						activePeriodEarningAmount = bigDecimalAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffdfff.toInt()
					}
					14 -> {
						totalEarningAmount = bigDecimalAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffffbfff.toInt()
					}
					15 -> {
						couponCodeText = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffff7fff.toInt()
					}
					16 -> {
						showEarningButton = booleanAdapter.fromJson(this)
						// Null is rejected here because the value is later unboxed into the
						// constructor's primitive boolean parameter.
						if (showEarningButton == null) {
							throw Util.unexpectedNull(
									"showEarningButton", "showEarningButton", this
							)
						}
					// $mask = $mask and (1 shl pos).inv()
							mask0 = mask0 and 0xfffeffff.toInt()
						}
					17 -> {
						isDataEntryRequiredToParticipate = nullableBooleanAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffdffff.toInt()
					}
					18 -> {
						isDataEntryNumeric = nullableBooleanAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfffbffff.toInt()
					}
					19 -> {
						dataEntryTitle = nullableStringAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xfff7ffff.toInt()
					}
					20 -> {
						dataEntryLength = integerAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffefffff.toInt()
					}
					21 -> {
						activeCampaignCouponCodeUsage = couponCodeUsageItemAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffdfffff.toInt()
					}
					22 -> {
						campaignCouponCodeUsageList = couponCodeUsageListAdapter.fromJson(this)
						// $mask = $mask and (1 shl pos).inv()
						mask0 = mask0 and 0xffbfffff.toInt()
					}
					-1 -> {
						// Unknown name, skip
						skipName()
						// skipValue after skipName discards the unknown member's whole value,
						// including nested objects, so the loop resumes at the next name.
						skipValue()
					}
				}
			}
			// endObject requires that the reader is at the closing brace, so it fails if the loop
			// stopped anywhere else.
			endObject()
			// 0xff800000 has bits 0 to 22 clear and bits 23 to 31 set, and the upper nine bits are
			// never touched. The mask therefore equals it only when all 23 members were read, so
			// every argument is known, and the !! and as String casts hold because those members
			// passed their null checks.
			if (mask0 == 0xff800000.toInt()) {
				// All parameters with defaults are set, invoke the constructor directly
				return@with CampaignItemResponse(
						showOrder,
						campaignDefinitionId!!,
						campaignTitle as String,
						campaignBody as String,
						campaignFullText,
						campaignImageUrl,
						campaignLogoUrl,
						campaignName as String,
						canBeParticipated,
						isParticipated,
						endDate,
						startDate,
						campaignCurrency,
						activePeriodEarningAmount,
						totalEarningAmount,
						couponCodeText,
						showEarningButton!!,
						isDataEntryRequiredToParticipate,
						isDataEntryNumeric,
						dataEntryTitle,
						dataEntryLength,
						activeCampaignCouponCodeUsage,
						campaignCouponCodeUsageList
				)
			}
			// Reflection inlined
			var localConstructor = cachedConstructor
			if (localConstructor == null) {
				// The parameter list mirrors the properties in order, followed by an Int mask and
				// a DefaultConstructorMarker, which is the shape of Kotlin's constructor for
				// default arguments. javaObjectType marks boxed parameters, and plain java marks
				// the primitive long and boolean.
				localConstructor = CampaignItemResponse::class.java.getDeclaredConstructor(
						Long::class.javaObjectType,
						Long::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Boolean::class.javaObjectType,
						Boolean::class.javaObjectType,
						String::class.java,
						String::class.java,
						CurrencyResponse::class.java,
						BigDecimal::class.java,
						BigDecimal::class.java,
						String::class.java,
						Boolean::class.java,
						Boolean::class.javaObjectType,
						Boolean::class.javaObjectType,
						String::class.java,
						Int::class.javaObjectType,
						CampaignCouponCodeUsageItem::class.java,
						List::class.java,
						Int::class.java,
						DefaultConstructorMarker::class.java
				).also { cachedConstructor = it }
			}
			// Absent members are passed as null, or as their seed value, and the mask tells the
			// constructor which ones to replace with defaults. For example, a payload missing only
			// showOrder leaves bit 0 set, so mask0 is 0xff800001 and showOrder takes its default.
			// The trailing null fills the marker parameter.
			localConstructor.newInstance(
					showOrder,
					campaignDefinitionId,
					campaignTitle,
					campaignBody,
					campaignFullText,
					campaignImageUrl,
					campaignLogoUrl,
					campaignName,
					canBeParticipated,
					isParticipated,
					endDate,
					startDate,
					campaignCurrency,
					activePeriodEarningAmount,
					totalEarningAmount,
					couponCodeText,
					showEarningButton,
					isDataEntryRequiredToParticipate,
					isDataEntryNumeric,
					dataEntryTitle,
					dataEntryLength,
					activeCampaignCouponCodeUsage,
					campaignCouponCodeUsageList,
					mask0,
					null
			)
		}
	}

	/**
	 * A null response is refused unless the adapter is wrapped with nullSafe(). Otherwise every
	 * member is written, with nullable properties passed to their adapters as null.
	 */
	override fun toJson(writer: JsonWriter, response: CampaignItemResponse?) {
		if (response == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		with(writer) {
			beginObject()
			// Members are written in this sequence, which matches the options order but does not
			// depend on it.
			name("showOrder")
			showOrderAdapter.toJson(this, response.showOrder)
			name("campaignDefinitionId")
			campaignDefinitionIdAdapter.toJson(this, response.campaignDefinitionId)
			name("campaignTitle")
			campaignTitleAdapter.toJson(this, response.campaignTitle)
			name("campaignBody")
			campaignTitleAdapter.toJson(this, response.campaignBody)
			name("campaignFullText")
			nullableStringAdapter.toJson(this, response.campaignFullText)
			name("campaignImageUrl")
			nullableStringAdapter.toJson(this, response.campaignImageUrl)
			name("campaignLogoUrl")
			nullableStringAdapter.toJson(this, response.campaignLogoUrl)
			name("campaignName")
			campaignTitleAdapter.toJson(this, response.campaignName)
			name("canBeParticipated")
			nullableBooleanAdapter.toJson(this, response.canBeParticipated)
			name("isParticipated")
			nullableBooleanAdapter.toJson(this, response.isParticipated)
			name("endDate")
			nullableStringAdapter.toJson(this, response.endDate)
			name("startDate")
			nullableStringAdapter.toJson(this, response.startDate)
			name("campaignCurrency")
			campaignCurrencyAdapter.toJson(this, response.campaignCurrency)
			name("activePeriodEarningAmount")
			bigDecimalAdapter.toJson(this, response.activePeriodEarningAmount)
			name("totalEarningAmount")
			bigDecimalAdapter.toJson(this, response.totalEarningAmount)
			name("couponCodeText")
			nullableStringAdapter.toJson(this, response.couponCodeText)
			name("showEarningButton")
			booleanAdapter.toJson(this, response.showEarningButton)
			name("isDataEntryRequiredToParticipate")
			nullableBooleanAdapter.toJson(this, response.isDataEntryRequiredToParticipate)
			name("isDataEntryNumeric")
			nullableBooleanAdapter.toJson(this, response.isDataEntryNumeric)
			name("dataEntryTitle")
			nullableStringAdapter.toJson(this, response.dataEntryTitle)
			name("dataEntryLength")
			integerAdapter.toJson(this, response.dataEntryLength)
			name("activeCampaignCouponCodeUsage")
			couponCodeUsageItemAdapter.toJson(this, response.activeCampaignCouponCodeUsage)
			name("campaignCouponCodeUsageList")
			couponCodeUsageListAdapter.toJson(this, response.campaignCouponCodeUsageList)
			endObject()
		}
	}
}
