package com.cyvorix.fups.core.enums

/**
 * Value strings differ from constant names, e.g. OBNORIA is "VerifyObnoriaRequired", so name cannot
 * replace value.
 */
enum class RequiredEventType(val value: String) {
    OBNORIA("VerifyObnoriaRequired"),
    PASSWORD_CHANGE("PasswordChangeRequired"),
    KYC_FROM_CUSTOMER("KycFromCustomerRequired"),
    KYC_TO_CUSTOMER("KycToCustomerRequired"),
    LEGAL_ADDRESS("VerifyLegalAddressRequired"),
    MISSING_INFORMATION("MissingInformationRequired"),
    FORCED_UPGRADE_APP("UpgradeAppForced"),
    UPGRADE_APP("UpgradeAppRequired")
}
