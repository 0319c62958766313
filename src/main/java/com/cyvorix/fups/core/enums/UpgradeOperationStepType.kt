/*
 * Upgrade operation steps, each with a server key in value and three text keys: a menu title, a
 * menu description and a step page description. fromValue finds a step by exact, case-sensitive
 * key and falls back to NONE.
 */
package com.cyvorix.fups.core.enums

enum class UpgradeOperationStepType(
    val value: String,
    val titleKey: String = "",
    val subTitleKey: String = "",
    val stepTitleKey : String = ""
) {
    /**
     * NONE, INTERNAL_ASSESSMENT and UPGRADE pass only value, so their three text keys keep the
     * constructor defaults.
     */
    NONE("None"),
    OBNORIA("Obnoria", titleKey = "StepObnoriaMenuTitle", subTitleKey = "StepObnoriaMenuDesc",stepTitleKey = "StepObnoriaPageDesc"),
    PERSONAL_INFORMATION("PersonalInformation", titleKey = "StepPersonalInfoTitle", subTitleKey = "StepPersonalInfoDesc", stepTitleKey = "StepPersonalPageDesc"),
    LEGAL_ADDRESS("LegalAddress",titleKey = "StepLegalAddressInfoTitle",subTitleKey = "StepLegalAddressInfoDesc",stepTitleKey = "StepLegalAddressPageDesc"),
    ADDRESS("Address",titleKey = "StepAddressInfoTitle",subTitleKey = "StepAddressInfoDesc",stepTitleKey = "StepAddressPageDesc"),
    BANK_APPROVAL("BankApproval",titleKey = "StepBankVerificationTitle",subTitleKey = "StepBankVerificationDesc",stepTitleKey = "StepBankVerificationPageDesc"),
    DIGITAL_ON_BOARDING("DigitalOnboarding",titleKey = "StepDigitalOnboardingMenuTitle",subTitleKey = "StepDigitalOnboardingMenuDesc",stepTitleKey = "StepDigitalOnboardingPageDesc"),
    INTERNAL_ASSESSMENT("InternalAssessment"),
    /**
     * The key is "UpgradeKyc", not the entry name, so fromValue("Upgrade") gives NONE.
     */
    UPGRADE("UpgradeKyc");

    companion object {
        /**
         * Unlike TagInfoType, values() is called fresh on each lookup. The search runs linearly
         * over the nine entries and returns the first match.
         */
        fun fromValue(value: String) : UpgradeOperationStepType =
            values().firstOrNull {
                it.value == value
            } ?: NONE
    }
}
