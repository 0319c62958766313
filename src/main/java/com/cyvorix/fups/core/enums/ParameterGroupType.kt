/*
 * Names the server-side parameter groups, each with a numeric code and a wire string. toString
 * turns a constant into its string and fromName turns a string back, so fromName(x.toString())
 * returns x for all 21 constants. The Long code plays no part in either direction. Neither the
 * wire string nor the code matches the Kotlin constant name, so name and valueOf cannot stand in
 * for these methods.
 */
package com.cyvorix.fups.core.enums

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The codes are consecutive from 0 to 0x14, which is 20. The hex literals from 0xA on continue the
 * same sequence, e.g. TIME_STAMP is 10 and SUPPORTED_COUNTRIES is 20.
 */
enum class ParameterGroupType(val value: Long) {
    NONE(0),
    LOCALIZATION_RESOURCES(1),
    SUPPORTED_LANGUAGES(2),
    DEFAULT_WALLET_FUNCTIONS(3),
    DEFAULT_SHARED_WALLET_FUNCTIONS(4),
    SYSTEM_LOCAL_SETTINGS(5),
    SUPPORTED_CURRENCIES(6),
    SUPPORTED_WALLET_TYPES_WITH_CURRENCIES(7),
    TRANSACTION_TYPES_FOR_SEARCH(8),
    TRANSACTION_SEARCH_PERIODS(9),
    TIME_STAMP(0xA),
    INSTITUTION(0xB),
    SPLIT_PAYMENT_TRANSACTION_TYPES_FOR_SEARCH(0xC),
    CARD_WALLET_ASSIGNMENT_AND_CURRENCY(0xD),
    CARD_TRANSACTION_TYPES_FOR_SEARCH(0xE),
    WEB_SOCKET_SETTINGS(0xF),
    SUPPORTED_CURRENCY_FEATURES(0x10),
    MONEY_TRANSFER_ORDER_SETTINGS(0x11),
    CHAT_SETTINGS(0x12),
    TIME_STAMP_WITH_ZONE(0x13),
    SUPPORTED_COUNTRIES(0x14);

    /**
     * Returns the wire string rather than the constant name, e.g. DEFAULT_WALLET_FUNCTIONS gives
     * "CurrencyAndWalletFunctionsV2" and SUPPORTED_COUNTRIES gives "SupportedCountryList". String
     * templates and log lines that include these constants show this text too.
     */
    override fun toString(): String {
        var result = ""

        // Each constant has its own branch here. A new constant needs a branch here and a matching
        // case in fromName to keep the round trip between the two methods.
        when(this) {
            ParameterGroupType.NONE -> result = "None"
            ParameterGroupType.LOCALIZATION_RESOURCES -> result = "LocalizationResources"
            ParameterGroupType.SUPPORTED_LANGUAGES -> result = "SupportedLanguages"
            ParameterGroupType.DEFAULT_WALLET_FUNCTIONS -> result = "CurrencyAndWalletFunctionsV2"
            ParameterGroupType.DEFAULT_SHARED_WALLET_FUNCTIONS -> result = "CurrencyAndSharedWalletFunctionsV2"
            ParameterGroupType.SYSTEM_LOCAL_SETTINGS -> result = "SystemLocalSettings"
            ParameterGroupType.SUPPORTED_CURRENCIES -> result = "SupportedCurrencies"
            ParameterGroupType.TRANSACTION_TYPES_FOR_SEARCH -> result = "TransactionTypesForSearch"
            ParameterGroupType.TRANSACTION_SEARCH_PERIODS -> result = "TransactionSearchPeriods"
            // The two timestamp groups use lowercase-first strings, unlike the other groups.
            // fromName matches them exactly, so "Timestamp" would not map to TIME_STAMP.
            ParameterGroupType.TIME_STAMP -> result = "timestamp"
            ParameterGroupType.INSTITUTION -> result = "Institution"
            ParameterGroupType.SUPPORTED_WALLET_TYPES_WITH_CURRENCIES -> result = "SupportedWalletTypesWithCurrencies"
            ParameterGroupType.SPLIT_PAYMENT_TRANSACTION_TYPES_FOR_SEARCH -> result = "SplitPaymentTransactionTypesForSearch"
            ParameterGroupType.CARD_WALLET_ASSIGNMENT_AND_CURRENCY -> result = "CardWalletAssigmentAndCurrency"
            ParameterGroupType.CARD_TRANSACTION_TYPES_FOR_SEARCH -> result = "CardTransactionTypesForSearch"
            ParameterGroupType.WEB_SOCKET_SETTINGS -> result = "WebSocketSettings"
            ParameterGroupType.SUPPORTED_CURRENCY_FEATURES -> result = "SupportedCurrencyFeatures"
            ParameterGroupType.MONEY_TRANSFER_ORDER_SETTINGS -> result = "MoneyTransferOrderSettings"
            ParameterGroupType.CHAT_SETTINGS -> result = "ChatSettings"
            ParameterGroupType.TIME_STAMP_WITH_ZONE -> result = "timestampWithZone"
            ParameterGroupType.SUPPORTED_COUNTRIES -> result = "SupportedCountryList"
        }
        return result
    }

    companion object {
        /**
         * Used only by fromName, to record unknown group strings at info level.
         */
        private val logger: Logger = LoggerFactory.getLogger(ParameterGroupType::class.java.name)
        /**
         * Matches exactly and case-sensitively against the strings toString produces. Branch order
         * does not matter because all the strings are distinct.
         */
        fun fromName(item: String): ParameterGroupType {
            return when (item) {
                "SupportedCurrencies" -> ParameterGroupType.SUPPORTED_CURRENCIES
                "TransactionSearchPeriods" -> ParameterGroupType.TRANSACTION_SEARCH_PERIODS
                "CurrencyAndSharedWalletFunctionsV2" -> ParameterGroupType.DEFAULT_SHARED_WALLET_FUNCTIONS
                "WebSocketSettings" -> ParameterGroupType.WEB_SOCKET_SETTINGS
                "Institution" -> ParameterGroupType.INSTITUTION
                "ChatSettings" -> ParameterGroupType.CHAT_SETTINGS
                "SupportedCurrencyFeatures" -> ParameterGroupType.SUPPORTED_CURRENCY_FEATURES
                "SupportedCountryList" -> ParameterGroupType.SUPPORTED_COUNTRIES
                "CardTransactionTypesForSearch" -> ParameterGroupType.CARD_TRANSACTION_TYPES_FOR_SEARCH
                "CurrencyAndWalletFunctionsV2" -> ParameterGroupType.DEFAULT_WALLET_FUNCTIONS
                "MoneyTransferOrderSettings" -> ParameterGroupType.MONEY_TRANSFER_ORDER_SETTINGS
                "SystemLocalSettings" -> ParameterGroupType.SYSTEM_LOCAL_SETTINGS
                "LocalizationResources" -> ParameterGroupType.LOCALIZATION_RESOURCES
                "timestamp" -> ParameterGroupType.TIME_STAMP
                "SplitPaymentTransactionTypesForSearch" -> ParameterGroupType.SPLIT_PAYMENT_TRANSACTION_TYPES_FOR_SEARCH
                "CardWalletAssigmentAndCurrency" -> ParameterGroupType.CARD_WALLET_ASSIGNMENT_AND_CURRENCY
                "timestampWithZone" -> ParameterGroupType.TIME_STAMP_WITH_ZONE
                "SupportedLanguages" -> ParameterGroupType.SUPPORTED_LANGUAGES
                "SupportedWalletTypesWithCurrencies" -> ParameterGroupType.SUPPORTED_WALLET_TYPES_WITH_CURRENCIES
                "TransactionTypesForSearch" -> ParameterGroupType.TRANSACTION_TYPES_FOR_SEARCH
                else -> {
                    // Any unmatched string reaches this branch, including "None" itself. "None"
                    // has no branch of its own, so it is logged here and still resolves to NONE.
                    logger.info("ParameterGroupType $item not found!")
                    ParameterGroupType.NONE
                }
            }
        }
    }
}
