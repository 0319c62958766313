package com.cyvorix.fups.core.enums

import dateutil.toLowerEnglish

enum class LongOtpVerificationType(val value: String) {
    None("None"),
    Transaction("Transaction"),
    Authentication("Authentication"),
    ThreeDSVerification("ThreeDSVerification"),
    IvrCallCenterAuthentication("IvrCallCenterAuthentication");

    companion object {
        fun fromValue(value: String?) = LongOtpVerificationType.values()
            .find { it.value.toLowerEnglish() == value?.toLowerEnglish() } ?: None
    }
}
