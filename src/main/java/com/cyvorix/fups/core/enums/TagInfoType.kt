/*
 * Maps spending-tag categories to a lowercase key, a font-icon string and a display name, and
 * converts in both directions with TagResponse. getIcon resolves a string resource through
 * ResourceHelper on each call, and getTagName passes a literal through stripHashes. toTagResponse
 * builds a response from the name and key, and fromValue maps a key back to an entry. The
 * companion caches the values array once, and both fromValue and getValues use that array.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import java.util.Locale

/**
 * value is the lowercase key sent as tagIconName and read back by fromValue, so renaming a value breaks
 * stored tags.
 */
enum class TagInfoType(
    val value: String
) {
    FAMILY("family"),
    GIFT("gift"),
    HEALTH("health"),
    TRAVEL("travel"),
    FOOD("food"),
    FUEL_OIL("fuel_oil"),
    GAME("game"),
    MARKET("market"),
    EDUCATION("education"),
    TECHNOLOGY("technology"),
    ECOMMERCE("ecommerce"),
    BILL("bill"),
    INVOICE("invoice"),
    RENT("rent"),
    HOLIDAY("holiday"),
    CLOTHING("clothing"),
    EVENT("event"),
    GOODS("goods"),
    OTHER("other");

    /**
     * The when is exhaustive with no else, so a new entry won't compile until it gets a branch
     * here. INVOICE and BILL resolve the same resource, so the icon alone cannot tell them apart.
     * RENT and GOODS use resources whose names differ from their entry names.
     */
    fun getIcon(): String = when (this) {
        FAMILY -> ResourceHelper.getString(R.string.font_icon_tag_family)
        GIFT -> ResourceHelper.getString(R.string.font_icon_tag_gift)
        HEALTH -> ResourceHelper.getString(R.string.font_icon_tag_health)
        TRAVEL -> ResourceHelper.getString(R.string.font_icon_tag_travel)
        FOOD -> ResourceHelper.getString(R.string.font_icon_tag_food)
        FUEL_OIL -> ResourceHelper.getString(R.string.font_icon_tag_fuel_oil)
        GAME -> ResourceHelper.getString(R.string.font_icon_tag_game)
        MARKET -> ResourceHelper.getString(R.string.font_icon_tag_market)
        EDUCATION -> ResourceHelper.getString(R.string.font_icon_tag_education)
        TECHNOLOGY -> ResourceHelper.getString(R.string.font_icon_tag_technology)
        ECOMMERCE -> ResourceHelper.getString(R.string.font_icon_tag_ecommerce)
        INVOICE -> ResourceHelper.getString(R.string.font_icon_tag_bill)
        RENT -> ResourceHelper.getString(R.string.font_icon_tag_retail)
        HOLIDAY -> ResourceHelper.getString(R.string.font_icon_tag_holiday)
        CLOTHING -> ResourceHelper.getString(R.string.font_icon_tag_clothing)
        EVENT -> ResourceHelper.getString(R.string.font_icon_tag_event)
        GOODS -> ResourceHelper.getString(R.string.font_icon_tag_ware)
        BILL -> ResourceHelper.getString(R.string.font_icon_tag_bill)
        OTHER -> ResourceHelper.getString(R.string.font_icon_tag_other)
    }

    /**
     * Like getIcon, this when is exhaustive. Each literal goes through stripHashes, and the result
     * is whatever that returns; nothing here is cached.
     */
    fun getTagName(): String = when (this) {
        FAMILY -> "".stripHashes()
        GIFT -> "TagNameGift".stripHashes()
        HEALTH -> "".stripHashes()
        TRAVEL -> "TagNameTravel".stripHashes()
        FOOD -> "".stripHashes()
        FUEL_OIL -> "".stripHashes()
        GAME -> "".stripHashes()
        MARKET -> "".stripHashes()
        EDUCATION -> "".stripHashes()
        TECHNOLOGY -> "".stripHashes()
        ECOMMERCE -> "".stripHashes()
        INVOICE -> "".stripHashes()
        RENT -> "".stripHashes()
        HOLIDAY -> "".stripHashes()
        CLOTHING -> "".stripHashes()
        EVENT -> "TagNameActivity".stripHashes()
        GOODS -> "".stripHashes()
        BILL -> "".stripHashes()
        OTHER -> "TagNameOther".stripHashes()
    }
    /**
     * tagIconName is value, so fromValue(toTagResponse().tagIconName) returns this same entry.
     */
    fun toTagResponse(): TagResponse {
        return TagResponse(
            tagName = this.getTagName(),
            tagIconName = this.value
        )
    }

    companion object {
        /**
         * values() builds a new array on every call, so the array is cached once here. getValues
         * hands out this same array, so callers must not write into it or fromValue would search
         * the changed contents.
         */
        private val values = TagInfoType.values()
        fun getValues(): Array<TagInfoType> = values
        /**
         * Both sides are lowercased with Locale.ENGLISH, so "Fuel_Oil" becomes "fuel_oil" and
         * matches FUEL_OIL. A null input lowercases to null, which never equals a key, so null and
         * unknown keys both fall back to OTHER.
         */
        fun fromValue(value: String?): TagInfoType =
            values.firstOrNull {
                it.value.lowercase(Locale.ENGLISH) == value?.lowercase(Locale.ENGLISH)
            } ?: OTHER

    }
}
