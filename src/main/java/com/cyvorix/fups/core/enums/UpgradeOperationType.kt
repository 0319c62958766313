/*
 * Maps the string values of upgrade operations to enum constants. Each constant carries a header
 * key and an optional title key. fromValue turns a received string back into a constant, and
 * isKycUpgrade singles out the two KYC upgrade steps.
 */
package com.cyvorix.fups.core.enums

/**
 * headerKey and titleKey default to empty strings. NONE therefore has neither key, and only the
 * two KYC upgrades set a titleKey.
 */
enum class UpgradeOperationType(val value: String, val headerKey: String = "", val titleKey: String = "") {
    NONE("None"),
    UNDEFINED("Undefined", "upgradeOperationHeader"),
    SHARE_CREATE("ShareCreate", "walletShareAccountHeader"),
    SHARE_ACCEPT("ShareAccept", "splitPaymentAcceptHeader"),
    SPLIT_PAYMENT_CREATE("SplitPaymentCreate", "splitPaymentCreateHeader"),
    VIRTUAL_CARD_CREATE("VirtualCardCreate", "virtualCardCreateHeader"),
    DEFINE_CARD("OwnerlessCardAdd", "defineCardHeader"),
    PHYSICAL_CARD_CREATE("EmbossedCardRequest", "embossedCardRequestHeader"),
    UPGRADE_TO_PREMIUM("UpgradeToPremiumKyc", "UpgradeToPremiumPageHeader", "UpgradeToPremiumPageTitle"),
    UPGRADE_TO_APPROVED("UpgradeToApprovedKyc", "UpgradeToApprovedPageHeader", "UpgradeToApprovedPageTitle"),
    TOP_UP_WITH_CARD("TopupWithCard", "TopUp"),
    SEND_MONEY_TO_IBAN("SendMoneyToIBAN", "sendMoneyToIBANHeader"),
    REGISTER_IBAN("IbanRegistration", "registerIBANHeader"),
    SEND_MONEY_TO_MEMBER("SendMoneyToFupsMember", "sendMoneyToMemberHeader");

    /** Every operation listed here returns to its listener (or home) after its steps; none goes on outside the wizard. */
    val isExternal: Boolean
        get() = false

    /**
     * True only for UPGRADE_TO_PREMIUM and UPGRADE_TO_APPROVED.
     */
    val isKycUpgrade: Boolean
        get() = when(this){
            UPGRADE_TO_PREMIUM, UPGRADE_TO_APPROVED -> true
            else -> false
        }

    companion object {
        /**
         * Does an exact, case-sensitive linear match on value. Null or any unmatched string, such
         * as "sharecreate", returns NONE rather than UNDEFINED.
         */
        fun fromValue(value: String?): UpgradeOperationType {
            for(i in values())
                if(i.value == value)
                    return i
            return NONE
        }
    }
}
