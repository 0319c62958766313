package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.enums.CardStatusPassiveReason
import com.cyvorix.fups.core.enums.ExternalRegisterStatusType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.squareup.moshi.JsonClass

/**
 * One card of the person. cardAlias, cardTypeLabel, lastFinancialTransactionDate and
 * bkmExpressExternalRegisterStatus default to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class CardResponse(
    val cardAlias: String? = null,
    val cardBrand: String,
    val cardEmbossName: String,
    val cardId: Long,
    val cardType: String,
    val cardTypeLabel: String? = null,
    val productCode: String,
    var dualPinWalletId: Long?,
    var isCardActive: Boolean,
    val isDualPinActive: Boolean,
    val last4Digit: String,
    var order: Int,
    val expiryDate: Long?,
    val provisionWalletId: Long?,
    var shareIdOfDualPinWallet: Long?,
    val shareIdOfProvisionWallet: Long?,
    var isCardAuthorityContactlessOn: Boolean?,
    var passiveReason: String,
    val lastFinancialTransactionDate: String? = null,
    val cardNoMaskedClient: String?,
    var bkmExpressExternalRegisterStatus: String? = null,
) : ResponseBase() {

    val id: Long
        get() = cardId

    /** The person's first card in their own order: the one a QR operation offers first. */
    val isDefault: Boolean
        get() = order == 1

    var isActive: Boolean
        get() = isCardActive
        set(value) {
            isCardActive = value
        }

    val isContactlessOn: Boolean?
        get() = isCardAuthorityContactlessOn

    val isFrozen: Boolean
        get() = passiveReason == CardStatusPassiveReason.FREEZED.getValue()

    var registerStatusValue: String?
        get() = bkmExpressExternalRegisterStatus
        set(value) {
            bkmExpressExternalRegisterStatus = value
        }

    val registerStatus: ExternalRegisterStatusType?
        get() = ExternalRegisterStatusType.fromValue(bkmExpressExternalRegisterStatus)

    /** Filled by the card dashboard from the card's transaction list, not by the service. */
    @Transient
    val transactions: MutableList<WalletTransactionResponse> = mutableListOf()

    @Transient
    var transactionCursor: String? = null

    @Transient
    var virtualCardLimit: VirtualCardLimitResponse? = null

    @Transient
    var sensitiveData: CardSensitiveDataResponse? = null
}
