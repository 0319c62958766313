/*
 * Header field names, with toString returning the exact header name instead of the constant name.
 * Most names are the constant written in camel case. The two BKM_EXPRESS entries map to lowercase
 * snake-case names, and the three HTML entries keep an underscore suffix. DocumentType relies on
 * these HTML names through its headerItem property.
 */
package com.cyvorix.fups.core.enums

enum class HeaderItem {
    NONE,
    SMS_OTP_REQUIRED,
    EMAIL_OTP_REQUIRED,
    MASKED_PHONE_NUMBER,
    PAYLOAD_PUBLIC_KEY,
    AUTHORIZATION,
    SIGNATURE_SECRET,
    LAST_FAIL_EVENT,
    LAST_OTP_EXPIRY_IN_SECONDS,
    LAST_SUCCESS_EVENT,
    OCRA_SECRET,
    HAVE_CARD,
    VERIFY_IBAN_REQUIRED,
    DEVICE_PAIR_AUTHORIZATION,
    LONG_OTP_QUESTION,
    CONSENT_TEXT_HTML,
    PRIVACY_POLICY_HTML,
    CUSTOMER_CONTRACT_HTML,
    BKM_EXPRESS_AGREEMENT_REQUIRED,
    BKM_EXPRESS_AGREEMENT_URL,
    MASKED_EMAIL,
    ;

    /**
     * The when has no else branch, so adding a constant breaks compilation until it gets a name
     * here. The branch order differs from the declaration order: MASKED_EMAIL is declared last but
     * listed fourth, which has no effect.
     */
    override fun toString(): String {
        return when (this) {
            NONE -> "None"
            SMS_OTP_REQUIRED -> "SmsOTPRequired"
            EMAIL_OTP_REQUIRED -> "EmailOTPRequired"
            MASKED_PHONE_NUMBER -> "MaskedPhoneNumber"
            MASKED_EMAIL -> "MaskedEmail"
            PAYLOAD_PUBLIC_KEY -> "PayloadPublicKey"
            AUTHORIZATION -> "Authorization"
            SIGNATURE_SECRET -> "SignatureSecret"
            LAST_FAIL_EVENT -> "LastFailEvent"
            LAST_SUCCESS_EVENT -> "LastSuccessEvent"
            LAST_OTP_EXPIRY_IN_SECONDS -> "LastOTPExpiryInSeconds"
            OCRA_SECRET -> "OcraSecret"
            HAVE_CARD -> "HaveCard"
            VERIFY_IBAN_REQUIRED -> "VerifyIbanRequired"
            DEVICE_PAIR_AUTHORIZATION -> "DevicePairAuthorization"
            LONG_OTP_QUESTION -> "LongOTPQuestion"
            CONSENT_TEXT_HTML -> "ConsentText_HTML"
            PRIVACY_POLICY_HTML -> "PrivacyPolicy_HTML"
            CUSTOMER_CONTRACT_HTML -> "CustomerContract_HTML"
            BKM_EXPRESS_AGREEMENT_REQUIRED -> "agreement_required"
            BKM_EXPRESS_AGREEMENT_URL -> "agreement_url"
        }
    }
}
