/*
 * The bank server's wallet basics, for the backend stand-in (BackendStandIn): the wallets and
 * incoming shares of the dashboard, a wallet's transactions (balances follow from them), active
 * cards, tags, person settings, missing customer information and unread action notifications.
 */
package stubs.backend

import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.format.DateTimeFormatter

class WalletCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        // the shared wallet's page: its amounts' labels
        texts("sharedWalletDashboardReservedAmountTitle" to "Limit", "sharedWalletDashboardUsedAmountTitle" to "Used",
            "sharedWalletDashboardAvailableAmountTitle" to "Available")
        route("GET", "dashboard/getWalletAndShareIncomingList") { call ->
            security.activeSession(call)
            Answer(mapOf("walletList" to state.wallets.map(::walletJson), "shareList" to LimitRequestCalls.shareList(state)))
        }
        route("GET", "wallet/getWalletTransactionList", ::transactions)
        route("GET", "card/getActiveCardList") { call ->
            security.activeSession(call)
            val saved = savedOrders("CardOrders", "cardOrders")
            Answer(state.cards.filter { it.active || it.passiveReason in CardCalls.STEPS }.mapIndexed { i, card -> cardJson(card, saved[card.id] ?: (i + 1)) })
        }
        route("GET", "wallet/getTags") { call -> security.activeSession(call); Answer(state.tags.map(::tagJson)) }
        route("GET", "crm/getPersonSettings") { call -> security.activeSession(call); Answer(state.personSettings) }
        route("POST", "crm/savePersonSettings") { call ->
            security.activeSession(call)
            val settings = call.json ?: throw Refusal(400, "GeneralErrorMessage", "A JSON object is expected")
            settings.forEach { (key, value) -> if (value is String) state.personSettings[key] = value }
            Answer(null)
        }
        route("GET", "crm/getMissingInformationAll") { call -> security.activeSession(call); Answer(state.missingInformation) }
        route("GET", "wallet/getUnreadMobileActionNotificationList") { call ->
            security.pairedDevice(call)
            Answer(mapOf("unreadMobileNotificationActionList" to state.unreadNotifications))
        }
    }

    /** The filters are walletId (none: the person's spending, SpendingCalls), transactionSearchPeriod, tmc (All/Incoming/Outgoing), tagId and period (yyyyMM). */
    private fun transactions(call: Call): Answer {
        security.activeSession(call)
        val billsOnly = call.param("forOnlyInvoicePaymentsWithoutOrder") == "true"
        if (billsOnly || call.param("forOnlyFinancialDisputeCreated") == "true") return Answer(state.transactions.filter { t -> if (billsOnly) BillCalls.paidWithoutOrder(state, t) else state.disputes.any { it.transactionId == t.id } }
            .sortedByDescending { it.time }.mapIndexed { i, t -> transactionJson(state.wallets.first { it.id == t.walletId }, t, state.balance(state.wallets.first { it.id == t.walletId }), i + 1) })
        if (state.memberShares.any { it.id == call.long("walletId") }) return Answer(emptyList<Any>()) // a share's spending is its owner's wallet's
        if (call.param("walletId") == null) return SpendingCalls.personTransactions(state, call, ::transactionJson)
        val wallet = state.wallets.firstOrNull { it.id == call.long("walletId") } ?: throw Refusal(400, "WalletNotFoundMessage")
        val days = PERIODS[call.param("transactionSearchPeriod")]
        val from = days?.let { BackendState.now().minusDays(it) }
        var balance = BigDecimal.ZERO
        val list = state.transactions.filter { it.walletId == wallet.id }.sortedBy { it.time }.map { t ->
            balance += t.amount
            t to balance
        }.filter { (t, _) ->
            (from == null || !t.time.isBefore(from)) &&
                (call.long("tagId") == null || t.tagId == call.long("tagId")) &&
                (call.long("period") == null || t.time.year * 100L + t.time.monthValue == call.long("period")) &&
                when (call.param("tmc")) {
                    "Incoming" -> t.amount.signum() > 0
                    "Outgoing" -> t.amount.signum() < 0
                    else -> true
                }
        }.reversed()
        return Answer(list.mapIndexed { i, (t, after) -> transactionJson(wallet, t, after, i + 1) })
    }

    fun walletJson(wallet: Wallet): Map<String, Any?> {
        val balance = state.balance(wallet)
        val dates = state.transactions.filter { it.walletId == wallet.id }.map { it.time }
        return mapOf(
            "walletId" to wallet.id, "order" to (savedOrders("WalletOrders", "walletOrders")[wallet.id] ?: wallet.order), "walletName" to wallet.name, "accountNo" to wallet.accountNo,
            "balance" to balance, "balanceAvailable" to balance, "balanceAvailableCashable" to balance,
            "balanceInLocalCurrency" to (balance * state.rates.getValue(wallet.currency)).setScale(2, RoundingMode.HALF_UP),
            "currency" to state.currencyOf(wallet.currency), "isDefaultWallet" to wallet.isDefault,
            "isAssignedToCard" to state.cards.any { it.active && it.walletId == wallet.id }, "isShareIncoming" to false,
            "firstFinancialTransactionDate" to dates.minOrNull()?.format(DATE), "lastFinancialTransactionDate" to dates.maxOrNull()?.format(DATE),
        )
    }

    fun transactionJson(wallet: Wallet, t: Transaction, balanceAfter: BigDecimal, order: Int) = mapOf(
        "walletTransactionId" to t.id, "walletId" to wallet.id, "personId" to state.person.id, "order" to order,
        "title" to t.title, "subTitle" to t.subTitle, "category" to t.category, "detail" to t.subTitle,
        "transactionAmount" to t.amount, "transactionCurrency" to state.currencyOf(wallet.currency), "walletBalanceAfter" to balanceAfter,
        "transactionDate" to t.time.format(DATE), "transactionTime" to t.time.format(TIME),
        "tag" to state.tags.firstOrNull { it.id == t.tagId }?.let(::tagJson), "isTagActive" to (t.tagId != null),
        "personFullName" to t.counterparty, "chatWithPerson" to (t.counterparty != null),
        "isCardBasedTransaction" to (t.category == "CardPayment"), "isFinancialDisputeAllowed" to WalletOperationCalls.isDisputable(state, t),
        "financialDisputeStatus" to WalletOperationCalls.disputeStatus(state, t),
        "isRepeatable" to (t.category == "MoneyTransfer"), "isReceiptRequestAllowed" to true, "isSplitPaymentAllowed" to (t.amount.signum() < 0),
    )

    fun cardJson(card: Card, order: Int) = mapOf(
        "cardId" to card.id, "cardBrand" to card.brand, "cardType" to card.type, "cardEmbossName" to card.embossName,
        "productCode" to card.productCode, "isCardActive" to card.active, "isDualPinActive" to (card.dualPinWalletId != null), "dualPinWalletId" to card.dualPinWalletId, "last4Digit" to card.last4,
        "order" to order, "expiryDate" to card.expiry, "provisionWalletId" to card.walletId, "passiveReason" to card.passiveReason,
        "isCardAuthorityContactlessOn" to card.contactless, "cardNoMaskedClient" to "**** **** **** ${card.last4}",
        "cardAlias" to card.alias, "bkmExpressExternalRegisterStatus" to card.bkmExpress,
    )

    /** The order the person saved: person setting CardOrders {"cardOrders": [{"itemId", "order"}]}, WalletOrders {"walletOrders": [...]}. */
    private fun savedOrders(setting: String, list: String): Map<Long, Int> {
        val text = state.personSettings[setting] ?: return emptyMap()
        val orders = runCatching { Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as? Map<*, *> }.getOrNull()
        return (orders?.get(list) as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            .associate { (it["itemId"] as Number).toLong() to (it["order"] as Number).toInt() }
    }

    private fun tagJson(tag: Tag) = mapOf("tagId" to tag.id, "tagName" to tag.name, "tagIconName" to tag.icon, "isEditable" to tag.editable)

    companion object {
        /** The search periods of the TransactionSearchPeriods group, in days. */
        val PERIODS = linkedMapOf("Last7Days" to 7L, "Last30Days" to 30L, "Last90Days" to 90L, "Last365Days" to 365L)
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    }
}
