/*
 * Deep link destinations, each tied to the string that appears as the link's last path segment.
 * fromUrl parses a URL, takes that segment and passes it to fromValue, which scans the constants
 * in declaration order. Any unmatched or missing value resolves to NONE, never to null.
 */
package com.cyvorix.fups.core.enums

import android.net.Uri

enum class DeepLinkType(val value: String) {
    NONE("None"),
    NOTIFICATION("notification"),
    ASK_FOR_MONEY("askForMoney"),
    REGISTER_EMAIL_OTP("registerEmailOtp"),
    FORGET_PASSWORD_EMAIL_OTP("forgetPasswordEmailOtp"),
    CHANGE_EMAIL_OTP("changeEmailOtp"),
    CHAT_HISTORY("chatHistory"),
    NOTIFICATION_LOGIN_REQUIRE("notificationLoginRequire"),
    CHAT_DETAIL_LOGIN_REQUIRE("chatDetailLoginRequire"),
    CHAT_DETAIL("chatDetail"),
    VIRTUAL_CARD_LIMIT_DEFINITION("virtualCardLimitDefinition"),
    LEGAL_LIMITS("legalLimits"),
    REQUEST_CARD("requestCard"),
    TOP_UP_MENU("topupMenu"),
    CAMPAIGN("campaign"),
    CALL_PHONE("callPhone");

    companion object {
        /**
         * The comparison is case-sensitive, so "topUpMenu" does not match TOP_UP_MENU, whose value
         * is "topupMenu".
         */
        fun fromValue(value: String): DeepLinkType {
            for (order in DeepLinkType.values()) {
                if (order.value == value) {
                    return order;
                }
            }

            return NONE
        }

        /**
         * A URL whose path ends in chatDetail yields CHAT_DETAIL; a URL with no path segments
         * makes lastPathSegment null, and the result is NONE.
         */
        fun fromUrl(url: String): DeepLinkType {
            val pathSegment = Uri.parse(url).lastPathSegment

            return pathSegment?.let { fromValue(it) } ?: NONE;
        }
    }
}
