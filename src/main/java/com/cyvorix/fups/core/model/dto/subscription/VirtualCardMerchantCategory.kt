/*
 * Maps a category string from the server to an enum constant, and maps each constant to a title
 * made by calling stripHashes on a key string.
 */
package com.cyvorix.fups.core.model.dto.subscription

import app.dateutil.stripHashes

enum class VirtualCardMerchantCategory(val value: String) {
    NONE("None"),
    EDUCATION("Education"),
    ECOMMERCE("ECommerce"),
    INSURANCE("Insurance"),
    SOCIAL_MEDIA("SocialMedia"),
    OTHER("Other"),
    CUSTOMER_SPECIAL("CustomerSpecial");

    companion object {
        fun fromValue(value: String): VirtualCardMerchantCategory {
            // The match is exact and case-sensitive, so an unmatched string such as "ecommerce"
            // falls back to NONE instead of throwing.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }

    val groupTitle: String get() {
        return when (this) {
            EDUCATION -> "educationMerchantGroupTitle".stripHashes()
            ECOMMERCE -> "eCommerceMerchantGroupTitle".stripHashes()
            INSURANCE -> "insuranceGroupTitle".stripHashes()
            SOCIAL_MEDIA -> "socialMediaMerchantGroupTitle".stripHashes()
            CUSTOMER_SPECIAL -> "customerSpecialMerchantGroupTitle".stripHashes()
            OTHER -> "otherMerchantGroupTitle".stripHashes()
            // NONE uses the same key as OTHER, so both get the same title.
            NONE -> "otherMerchantGroupTitle".stripHashes()
        }
    }
}
