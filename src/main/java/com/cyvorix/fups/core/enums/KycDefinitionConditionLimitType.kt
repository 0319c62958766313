/*
 * Maps KYC condition limit kind strings from data to constants; the match is exact and
 * case-sensitive, and null or any unlisted string resolves to None.
 */
package com.cyvorix.fups.core.enums

enum class KycDefinitionConditionLimitType(val value: String) {
    None("None"),
    Free("Free"),
    Unlimited("Unlimited"),
    Allowed("Allowed"),
    NotAllowed("NotAllowed"),
    UpToBalance("UpToBalance"),
    Piece("Piece"),
    Price("Price"),
    Percent("Percent"),
    PieceRange("PieceRange"),
    PriceRange("PriceRange"),
    PercentRange("PercentRange"),
    PercentPlusPrice("PercentPlusPrice");

    companion object {
        fun fromValue(value: String?) = KycDefinitionConditionLimitType.values()
            .firstOrNull { it.value == value } ?: None
    }
}
