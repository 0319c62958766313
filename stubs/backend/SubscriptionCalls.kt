/*
 * The bank server's subscription calls, for the backend stand-in (BackendStandIn): the merchants a
 * virtual card's spending limit can be set for, the limits the person set (create, change, end),
 * and the merchants the person blocked (listed here; blocking and unblocking are in
 * WalletOperationCalls). The bank's merchant list is defined here; merchants the person paid by card
 * that the list lacks are offered as new ones.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A spending limit on a virtual card at one merchant, from [start] to [end]. */
class MerchantLimit(val id: Long, val cardId: Long, val merchantId: Long, val merchantName: String, var limit: BigDecimal, val start: LocalDate, var end: LocalDate)

class SubscriptionCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class Merchant(val id: Long, val name: String, val category: String)

    private val merchants = listOf(
        Merchant(8001, "StreamBox", "SocialMedia"), Merchant(8002, "Online shop", "ECommerce"),
        Merchant(8003, "CodeCampus", "Education"), Merchant(8004, "SafeHome Insurance", "Insurance"),
    )

    fun register() = server.run {
        route("GET", "card/findVirtualCardMerchantLimits") { call ->
            security.activeSession(call)
            Answer(state.merchantLimits.mapIndexed { i, limit -> limitJson(limit, i + 1) })
        }
        route("GET", "card/getVirtualCardMerchantList") { call ->
            security.activeSession(call)
            Answer(if (call.param("justForNewMerchantList") == "true") newMerchants() else merchants.map { merchantJson(it, null) })
        }
        route("POST", "card/virtualCardLimitCreateForMerchant", ::saveLimit)
        route("POST", "card/finalizeVirtualCardLimit") { call ->
            security.activeSession(call)
            val id = (call.json?.get("id") as? Number)?.toLong()
            if (!state.merchantLimits.removeIf { it.id == id }) throw Refusal(400, "VirtualCardMerchantLimitNotFoundMessage")
            Answer(null)
        }
        route("GET", "merchantBasedOrder/findAllActiveMerchantBlock") { call ->
            security.activeSession(call)
            // A block is known by the last transaction at the merchant (the id unblocking sends back).
            Answer(state.blockedMerchants.mapNotNull { name -> state.transactions.lastOrNull { it.title == name } }.map {
                mapOf("merchantBasedOrderEntityId" to mapOf("id" to it.id), "merchantName" to it.title, "merchantUrl" to null,
                    "insertedAt" to it.time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            })
        }
        texts(
            "merchantVirtualCardLimitHeader" to "Merchant limits", "merchantVirtualCardLimitDescription" to "Limit what your virtual card spends at a merchant",
            "merchantVirtualCardLimitPageHeader" to "Merchant limits", "addNewVirtualCardMerchantLimit" to "Add a merchant limit",
            "virtualCardMerchantLimitNotFound" to "You have no merchant limits yet.", "savedVirtualCardMerchantList" to "Your merchant limits",
            "virtualCardMerchantDefinitionHeader" to "New merchant limit", "virtualCardMerchantSelectedCardTitle" to "Card",
            "cardSelectionComboPlaceHolder" to "Choose a card", "chooseCardTitle" to "Choose a card", "virtualCardMerchantSettingsTitle" to "Merchant",
            "definedMerchantListHeader" to "Choose a merchant", "subscriptionLimitTitle" to "Limit", "virtualCardMerchantLimitEndDateTitle" to "Ends",
            "virtualCardMerchantLimitChooseExpireDate" to "Choose how long", "virtualCardMerchantLimitExpireDate" to "The limit ends on #", "virtualCardMerchantLimitExpireDateShort" to "Ends #",
            "month" to "months", "saveButton" to "Save", "subscriptionInformationTitle" to "Limit details", "finalizeSubscription" to "End this limit",
            "virtualCardMerchantSelectedCardTitleVal" to "Choose a card", "definedMerchantListHeaderVal" to "Choose a merchant",
            "virtualCardMerchantLimitAmountGreaterThanZeroVal" to "The limit must be more than zero",
            "closeSubscriptionWarningDialogHeader" to "End limit", "closeSubscriptionQuestionDialogMessage" to "End this merchant limit?",
            "searchMerchant" to "Search merchants", "addMerchantForVirtualCardLimit" to "Show other merchants",
            "myMerchantListNoDataMessage" to "No other merchants found", "eCommerceMerchantGroupTitle" to "Shopping",
            "educationMerchantGroupTitle" to "Education", "insuranceGroupTitle" to "Insurance", "socialMediaMerchantGroupTitle" to "Streaming and social",
            "customerSpecialMerchantGroupTitle" to "Your merchants", "otherMerchantGroupTitle" to "Other merchants",
            "createVirtualCardNowTitle" to "No virtual card", "createVirtualCardNowDesc" to "Merchant limits need a virtual card.",
            "createVirtualCardNowButton" to "Get a virtual card", "VirtualCardMerchantLimitNotFoundMessage" to "This merchant limit no longer exists.",
            "VirtualCardNotFoundMessage" to "Choose one of your virtual cards.", "MerchantNotFoundMessage" to "Choose a merchant from the list.",
            "LimitEndDateInvalidMessage" to "The end date must be after today.",
            "profileSettingsBlockedMerchantsMenuItem" to "Blocked merchants", "profileSettingsBlockedMerchantsMenuItemDesc" to "Merchants that can't charge you",
            "BlockedMerchantsPageHeader" to "Blocked merchants", "BlockedMerchantsPageInfo" to "These merchants can't take payments from your cards.",
            "emptyBlockedMerchantsMessage" to "You have blocked no merchants.", "blockedMerchantsCountTitle" to "# blocked merchants", "blockedMerchantDate" to "Blocked on #",
            "unBlockMerchantDialogHeader" to "Unblock merchant", "unBlockMerchantDialogMessage" to "Let # charge your cards again?",
            "unBlockMerchantDialogApproveButton" to "Unblock", "unBlockMerchantDialogCancelButton" to "Cancel",
        )
    }

    /** Merchants the person paid by card that the bank's list lacks; each is known by its first payment's id. */
    private fun newMerchants() = state.transactions.filter { it.category == "CardPayment" && merchants.none { m -> m.name == it.title } }
        .distinctBy { it.title }.map { merchantJson(Merchant(it.id, it.title, "CustomerSpecial"), it.id) }

    private fun merchantJson(m: Merchant, provisionId: Long?) = mapOf(
        "maxProvisionUniqueId" to provisionId, "merchantUrl" to null, "merchantName" to m.name, "order" to null,
        "virtualCardMerchantCategory" to m.category, "virtualCardMerchantCategoryDesc" to null, "virtualCardMerchantId" to m.id,
    )

    /** A new limit, or a new amount and end for the card's limit at that merchant. */
    private fun saveLimit(call: Call): Answer {
        security.activeSession(call)
        val body = call.json ?: throw Refusal(400, "GeneralErrorMessage")
        val cardId = ((body["cardId"] as? Map<*, *>)?.get("cardId") as? Number)?.toLong()
        val card = state.cards.firstOrNull { it.id == cardId && it.active && it.type == "Virtual" } ?: throw Refusal(400, "VirtualCardNotFoundMessage")
        val merchantId = (body["virtualCardMerchantId"] as? Number)?.toLong()
        val name = merchants.firstOrNull { it.id == merchantId }?.name ?: state.transactions.firstOrNull { it.id == merchantId }?.title
            ?: throw Refusal(400, "MerchantNotFoundMessage")
        val amount = body["limit"]?.toString()?.toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) throw Refusal(400, "virtualCardMerchantLimitAmountGreaterThanZeroVal")
        val end = (body["endDate"] as? String)?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
        if (end == null || !end.isAfter(BackendState.now().toLocalDate())) throw Refusal(400, "LimitEndDateInvalidMessage")
        val limit = state.merchantLimits.firstOrNull { it.cardId == card.id && it.merchantId == merchantId }
            ?: MerchantLimit(state.newId(), card.id, merchantId!!, name, amount, BackendState.now().toLocalDate(), end).also { state.merchantLimits.add(it) }
        limit.limit = amount
        limit.end = end
        val used = used(limit)
        return Answer(mapOf("currency" to currencyOf(limit), "limit" to amount, "limitAvailable" to (amount - used).max(BigDecimal.ZERO),
            "limitUsed" to used, "virtualCardLimitOrder" to null))
    }

    /** What the card's wallet paid the merchant since the limit started. */
    private fun used(limit: MerchantLimit): BigDecimal {
        val walletId = state.cards.first { it.id == limit.cardId }.walletId
        return state.transactions.filter { it.walletId == walletId && it.title == limit.merchantName && it.amount.signum() < 0 &&
            !it.time.toLocalDate().isBefore(limit.start) }.fold(BigDecimal.ZERO) { sum, t -> sum - t.amount }
    }

    private fun currencyOf(limit: MerchantLimit) =
        state.currencyOf(state.wallets.first { it.id == state.cards.first { c -> c.id == limit.cardId }.walletId }.currency)

    private fun limitJson(limit: MerchantLimit, order: Int): Map<String, Any?> {
        val used = used(limit)
        return mapOf(
            "cardId" to limit.cardId, "cardLimitId" to limit.id, "currency" to currencyOf(limit),
            "startDate" to limit.start.toString(), "endDate" to limit.end.toString(), "limit" to limit.limit,
            "limitAvailable" to (limit.limit - used).max(BigDecimal.ZERO), "limitUsed" to used, "merchantName" to limit.merchantName,
            "merchantUrl" to "", "order" to order, "virtualCardMerchantId" to limit.merchantId,
        )
    }
}
