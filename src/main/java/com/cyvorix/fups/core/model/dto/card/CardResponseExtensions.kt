package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardStatusPassiveReason
import com.cyvorix.fups.core.enums.CardTypes
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface

/*
 * What the card screens read off a card that the service does not send under these names: each
 * is worked out from the card's own fields (cardType, passiveReason, the wallet ids) and the
 * session's wallets.
 */

fun CardResponse.isQrCard() = CardTypes.fromValue(cardType) == CardTypes.QR

fun CardResponse.isVirtualCard() = CardTypes.fromValue(cardType) == CardTypes.VIRTUAL

/** Active and passive for no reason (not frozen, printing or in delivery). */
fun CardResponse.isStatusActive() =
    isActive && CardStatusPassiveReason.fromValue(passiveReason) == CardStatusPassiveReason.NONE

fun CardResponse.setContactless(isEnabled: Boolean) {
    isCardAuthorityContactlessOn = isEnabled
}

/** The masked number the service sends; the full one comes with the sensitive data. */
val CardResponse.cardNumber: String?
    get() = cardNoMaskedClient

val CardResponse.cardNoMasked: String?
    get() = cardNoMaskedClient

/** QR cards are the app's own sticker cards: they carry no number, expiry or CVV to show. */
val CardResponse.isFupsCard: Boolean
    get() = isQrCard()

val CardResponse.isCardDetailsHidden: Boolean
    get() = isQrCard()

/** The wallet the card spends from, found among the session's wallets. */
val CardResponse.provisionWallet: DashboardWalletInterface?
    get() = findCardWallet(provisionWalletId, shareIdOfProvisionWallet)

/** The wallet a second PIN spends from, when dual PIN is set. */
val CardResponse.dualPinWallet: DashboardWalletInterface?
    get() = findCardWallet(dualPinWalletId, shareIdOfDualPinWallet)

private fun findCardWallet(walletId: Long?, shareId: Long?): DashboardWalletInterface? =
    if (walletId == null && shareId == null) null else UserSession.instance.findWallet(walletId, shareId)

/** The name the person gave the card, else the name embossed on it. */
val CardResponse.displayName: String
    get() = cardAlias ?: cardEmbossName

/** A plastic card (chip or magnetic stripe), as opposed to a virtual, mobile or QR card. */
val CardResponse.isPhysical: Boolean
    get() = CardTypes.fromValue(cardType) in listOf(CardTypes.EMV, CardTypes.MAGNETIC)

/** The card's BKM Express registration, under the name the card settings read. */
val CardResponse.externalRegisterStatus
    get() = registerStatus

/** A QR card has no number to pay online, abroad or through BKM Express with: those authorities are not its to switch. */
val CardResponse.isAuthorityLocked: Boolean
    get() = isQrCard()
