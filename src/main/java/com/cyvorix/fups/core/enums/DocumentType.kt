/*
 * Document kinds that map to an HTML name and a matching HeaderItem; DEFAULT maps to an empty name
 * and to HeaderItem.NONE.
 */
package com.cyvorix.fups.core.enums

enum class DocumentType {

    DEFAULT,
    CONSENT_TEXT,
    PRIVACY_POLICY,
    CUSTOMER_CONTRACT,
    ;


    /**
     * Each name equals the toString of the HeaderItem that headerItem returns for the same
     * constant, so the two properties must change together.
     */
    val htmlName
        get() = when (this) {
            CONSENT_TEXT -> "ConsentText_HTML"
            PRIVACY_POLICY -> "PrivacyPolicy_HTML"
            CUSTOMER_CONTRACT -> "CustomerContract_HTML"
            else -> ""
        }

    val headerItem
        get() = when (this) {
            CONSENT_TEXT -> HeaderItem.CONSENT_TEXT_HTML
            PRIVACY_POLICY -> HeaderItem.PRIVACY_POLICY_HTML
            CUSTOMER_CONTRACT -> HeaderItem.CUSTOMER_CONTRACT_HTML
            else -> HeaderItem.NONE
        }

}
