/*
 * The bank server's calls around single wallet transactions and pending operations, for the
 * backend stand-in (BackendStandIn): a transaction's detail and tag, receipts by e-mail, merchant
 * blocking, financial disputes (reasons, create, detail, undo), the person's pending requests
 * (summary, list, cancel), wallet and spending summaries, and opening, renaming, closing or leaving a wallet.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PendingAction(
    val reference: Long,
    val type: String,
    val amount: BigDecimal,
    val currency: String,
    val personId: Long,
    val personName: String,
    val note: String,
    val paymentLink: String?,
    val time: LocalDateTime = BackendState.now().minusDays(1),
)

class Dispute(val reference: String, val transactionId: Long, val reason: Int, val description: String) {
    var status = "DisputeCreated"
    val events = arrayListOf("DisputeCreated" to BackendState.now())
}

class WalletOperationCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        route("GET", "wallet/getWalletTransactionDetail") { call -> security.activeSession(call); Answer(detailJson(transaction(call.long("walletTransactionId")))) }
        route("POST", "wallet/changeTransactionTag") { call ->
            security.activeSession(call)
            val t = transaction(idOf(call.json?.get("walletTransactionId")))
            val tag = state.tags.firstOrNull { it.id == idOf(call.json?.get("tagId")) } ?: throw Refusal(400, "TagNotFoundMessage")
            t.tagId = tag.id
            Answer(null)
        }
        route("POST", "wallet/sendReceiptForWalletTransaction") { call ->
            security.activeSession(call)
            val t = transaction(number(call.json?.get("id")))
            val email = call.json?.get("email") as? String
            if (email.isNullOrBlank() || !email.contains('@')) throw Refusal(400, "emptyEmailErrorMessage")
            // The receipt is not e-mailed by this stub, unlike the bank server, which sends it to
            // the given address. Here the text is only stored in state.smsOutbox under that
            // address, replacing any earlier entry for it, and printed to the console.
            state.smsOutbox[email] = "Receipt of ${t.title} ${t.amount} on ${t.time.format(DATE)}"
            println("[backend stand-in] e-mail to $email: ${state.smsOutbox[email]}")
            Answer(null)
        }
        route("POST", "merchantBasedOrder/blockMerchant") { call ->
            security.activeSession(call)
            val t = transaction(number(call.json?.get("walletTransactionId")))
            if (!state.blockedMerchants.add(t.title)) throw Refusal(400, "MerchantAlreadyBlockedMessage")
            Answer(mapOf("merchantBasedOrderId" to t.id, "merchantBlockingActionType" to "CanUnblock", "walletTransactionId" to t.id))
        }
        route("POST", "merchantBasedOrder/makePassive") { call ->
            security.activeSession(call)
            if (!state.blockedMerchants.remove(transaction(number(call.json?.get("id"))).title)) throw Refusal(400, "MerchantNotBlockedMessage")
            Answer(null)
        }
        route("GET", "dispute/getFinancialDisputeReasonTypesByFilter") { call ->
            security.activeSession(call)
            disputable(transaction(call.long("walletTransactionId")))
            Answer(REASONS.map { (value, name, description) ->
                mapOf("financialDisputeReasonValue" to value, "financialDisputeReasonName" to name, "financialDisputeReasonDescription" to description)
            })
        }
        route("POST", "dispute/createFinancialDispute", ::createDispute)
        route("GET", "dispute/getFinancialDisputeDetailForWalletTransaction") { call ->
            security.activeSession(call)
            val id = call.long("walletTransactionId")
            Answer(disputeJson(state.disputes.lastOrNull { it.transactionId == id } ?: throw Refusal(400, "FinancialDisputeNotFoundMessage")))
        }
        route("POST", "dispute/undoFinancialDispute") { call ->
            security.activeSession(call)
            val dispute = state.disputes.firstOrNull { it.reference == call.json?.get("financialDisputeReferenceId") }
                ?: throw Refusal(400, "FinancialDisputeNotFoundMessage")
            if (dispute.status != "DisputeCreated") throw Refusal(400, "FinancialDisputeCannotBeUndoneMessage")
            if ((call.json?.get("description") as? String).isNullOrBlank()) throw Refusal(400, "financialDisputeUndoReasonInputDescWarning")
            dispute.status = "Undone"
            dispute.events.add("Undone" to BackendState.now())
            Answer(null)
        }
        route("GET", "wallet/getWalletSummary") { call ->
            security.activeSession(call)
            val wallet = state.wallets.firstOrNull { it.id == call.long("walletId") } ?: throw Refusal(400, "WalletNotFoundMessage")
            val balance = state.balance(wallet)
            Answer(mapOf("balance" to balance, "balanceAvailable" to balance, "balanceAvailableCashable" to balance,
                "activeWalletShareCount" to 0, "activeWalletTagBudgetCount" to 0, "currency" to state.currencyOf(wallet.currency)))
        }
        route("GET", "wallet/getWalletPersonSummary") { call ->
            security.activeSession(call)
            val total = state.wallets.fold(BigDecimal.ZERO) { sum, w -> sum + state.balance(w) * state.rates.getValue(w.currency) }
            Answer(mapOf("totalBalance" to total, "totalBalanceAvailable" to total, "totalBalanceAvailableCashable" to total,
                "totalActiveWalletShareCount" to 0, "totalActiveWalletTagBudgetCount" to 0, "systemLocalCurrency" to state.currencyOf("TRY")))
        }
        route("GET", "wallet/getWalletTagBudgetSummary") { call ->
            security.activeSession(call)
            val wallet = state.wallets.firstOrNull { it.id == call.long("walletId") } ?: throw Refusal(400, "WalletNotFoundMessage")
            Answer(spending(listOf(wallet), call.long("period"), wallet.currency))
        }
        route("GET", "wallet/getWalletTagBudgetPersonSummary") { call ->
            security.activeSession(call)
            Answer(spending(state.wallets, call.long("period"), "TRY"))
        }
        route("GET", "wallet/getUserActionsSummary") { call ->
            security.activeSession(call)
            Answer(mapOf(
                "walletActionCount" to state.unreadNotifications.size, "splitPaymentAllCount" to 0,
                "askForMoneyOutgoingCount" to state.pendingActions.count { it.type == "AskForMoney" },
                "talmeVoOutgoingCount" to state.pendingActions.count { it.type == "TalmeVo" }, "moneyTransferOrderCount" to 0,
                "disputedTransactionCount" to state.disputes.size,
                "activeDisputedTransactionCount" to state.disputes.count { it.status == "DisputeCreated" },
            ))
        }
        route("GET", "wallet/getPendingActions") { call ->
            security.activeSession(call)
            val type = call.param("req") ?: throw Refusal(400, "GeneralErrorMessage", "The pending action type is missing")
            Answer(state.pendingActions.filter { it.type == type }.mapIndexed { i, a -> pendingJson(a, i + 1) })
        }
        route("POST", "wallet/cancelPendingAction") { call ->
            security.activeSession(call)
            val reference = number(call.json?.get("actionReference"))
            if (!state.pendingActions.removeIf { it.reference == reference && it.type == call.json?.get("pendingAction") })
                throw Refusal(400, "PendingActionNotFoundMessage")
            Answer(null)
        }
        route("POST", "wallet/createWallet") { call ->
            security.activeSession(call)
            val name = (call.json?.get("walletName") as? String)?.trim()
            if (name.isNullOrEmpty()) throw Refusal(400, "EmptyWalletNameErrorMessage")
            val numeric = number(call.json?.get("currencyNumeric"))?.toInt()
            val currency = state.currencies.entries.firstOrNull { it.value == numeric }?.key ?: throw Refusal(400, "CurrencyNotSupportedMessage")
            val id = state.newId()
            state.wallets.add(Wallet(id, 100200000 + id, name, currency, (state.wallets.maxOfOrNull { it.order } ?: 0) + 1, false))
            Answer(null)
        }
        route("POST", "wallet/changeWalletName") { call ->
            security.activeSession(call)
            val wallet = state.wallets.firstOrNull { it.id == idOf((call.json?.get("walletId") as? Map<*, *>)?.get("walletId")) }
                ?: throw Refusal(400, "WalletNotFoundMessage")
            val name = (call.json?.get("walletName") as? String)?.trim()
            if (name.isNullOrEmpty()) throw Refusal(400, "EmptyWalletNameErrorMessage")
            wallet.name = name
            Answer(null)
        }
        route("POST", "wallet/deleteWallet") { call ->
            security.activeSession(call)
            val wallet = state.wallets.firstOrNull { it.id == number(call.json?.get("id")) } ?: throw Refusal(400, "WalletNotFoundMessage")
            if (wallet.isDefault) throw Refusal(400, "DefaultWalletCannotBeClosedMessage")
            if (state.balance(wallet).signum() != 0) throw Refusal(400, "WalletHasBalanceMessage")
            state.wallets.remove(wallet)
            Answer(null)
        }
        route("GET", "share/getShareIncoming") { call ->
            security.activeSession(call)
            val share = state.memberShares.firstOrNull { it.id == call.long("shareId") } ?: throw Refusal(400, "ShareNotFoundMessage")
            Answer(mapOf("shareId" to share.id, "isRepeatEveryMonth" to false, "shareRestrictionList" to emptyList<Any>()))
        }
        route("POST", "share/leaveShare") { call ->
            security.activeSession(call)
            if (!state.memberShares.removeIf { it.id == number(call.json?.get("id")) }) throw Refusal(400, "ShareNotFoundMessage")
            Answer(null)
        }
    }

    /** The money that went out of [wallets] in month [period] (yyyyMM) per tag, in [currency]; untagged spending is "other". */
    private fun spending(wallets: List<Wallet>, period: Long?, currency: String): Map<String, Any?> {
        val month = period ?: throw Refusal(400, "GeneralErrorMessage", "The period is missing")
        val rate = state.rates.getValue(currency)
        val byTag = state.transactions.filter { t ->
            t.amount.signum() < 0 && t.time.year * 100L + t.time.monthValue == month && wallets.any { it.id == t.walletId }
        }.groupBy { it.tagId }.mapValues { (_, list) ->
            list.fold(BigDecimal.ZERO) { sum, t -> sum + t.amount.negate() * state.rates.getValue(state.wallets.first { it.id == t.walletId }.currency) }
                .divide(rate, 2, java.math.RoundingMode.HALF_UP)
        }
        val items = byTag.entries.sortedByDescending { it.value }.map { (tagId, amount) ->
            mapOf("tagId" to tagId, "tagName" to state.tags.firstOrNull { it.id == tagId }?.name, "isOtherTagId" to (tagId == null),
                "totalNetAmount" to amount, "currency" to state.currencyOf(currency))
        }
        return mapOf("period" to month, "items" to items, "totalNetAmount" to byTag.values.fold(BigDecimal.ZERO, BigDecimal::add),
            "currency" to state.currencyOf(currency))
    }

    private fun createDispute(call: Call): Answer {
        security.activeSession(call)
        val ids = (call.json?.get("walletTransactionIdList") as? List<*>).orEmpty().map { idOf(it) }
        val t = transaction(ids.firstOrNull())
        disputable(t)
        val reason = (call.json?.get("financialDisputeReason") as? String)?.toIntOrNull()
        if (reason == null || REASONS.none { it.first == reason }) throw Refusal(400, "financialDisputeInputErrorMessage")
        val description = call.json?.get("customerDescription") as? String
        if (description.isNullOrBlank()) throw Refusal(400, "financialDisputeNoteError")
        val dispute = Dispute("FD" + state.newId(), t.id, reason, description)
        state.disputes.add(dispute)
        return Answer(mapOf("financialDisputeReferenceId" to dispute.reference))
    }

    private fun disputable(t: Transaction) {
        if (!isDisputable(state, t)) throw Refusal(400, "FinancialDisputeNotAllowedMessage")
    }

    private fun transaction(id: Long?): Transaction =
        state.transactions.firstOrNull { it.id == id } ?: throw Refusal(400, "TransactionNotFoundMessage")

    private fun detailJson(t: Transaction) = mapOf(
        "walletTransactionId" to t.id,
        "merchantBlockingActionType" to when {
            t.category != "CardPayment" -> "BlockingNotSupported"
            t.title in state.blockedMerchants -> "CanUnblock"
            else -> "CanBlock"
        },
        "merchantBasedOrderId" to t.id, "personId" to state.person.id,
        "chatWithPerson" to (t.counterparty != null), "personFullName" to t.counterparty,
    )

    private fun disputeJson(d: Dispute) = mapOf(
        "description" to d.description, "financialDisputeReason" to REASONS.first { it.first == d.reason }.second,
        "financialDisputeReferenceId" to d.reference, "financialDisputeTransactionStatus" to d.status,
        "financialDisputeEventForWalletTransactionDTOList" to d.events.map { (name, time) ->
            mapOf("financialDisputeEventName" to (EVENT_NAMES[name] ?: name), "financialDisputeEventDateTime" to time.format(DATE_TIME), "isCurrentStatus" to (name == d.status))
        },
        "financialDisputeActionList" to if (d.status == "DisputeCreated")
            listOf(mapOf("financialDisputeActionType" to "Undo", "actionLocalizedName" to "financialDisputeUndoButton")) else emptyList(),
    )

    private fun pendingJson(a: PendingAction, order: Int) = mapOf(
        "actionReference" to a.reference, "askedAmount" to a.amount, "askedCurrency" to state.currencyOf(a.currency),
        "askedDateTime" to a.time.format(DATE_TIME), "askedPersonId" to a.personId, "order" to order,
        "isPaymentLink" to (a.paymentLink != null), "paymentLink" to a.paymentLink, "pendingAction" to a.type,
        "askedPersonName" to a.personName, "askedPersonNote" to a.note,
    )

    /** An IdValue ({"id": n}) or a plain number. */
    private fun idOf(value: Any?): Long? = if (value is Map<*, *>) number(value["id"]) else number(value)

    private fun number(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }

    companion object {
        /** A card payment (money out) can be disputed while no dispute on it is open. */
        fun isDisputable(state: BackendState, t: Transaction) = t.category == "CardPayment" && t.amount.signum() < 0 &&
            state.disputes.none { it.transactionId == t.id && it.status == "DisputeCreated" }

        /** The status of the transaction's last dispute, "None" without one. */
        fun disputeStatus(state: BackendState, t: Transaction) = state.disputes.lastOrNull { it.transactionId == t.id }?.status ?: "None"

        /** A dispute's events as the person reads them. */
        private val EVENT_NAMES = mapOf("DisputeCreated" to "Dispute opened", "Undone" to "Dispute withdrawn")
        /** The bank's dispute reasons: value, name and description in the person's language. */
        val REASONS = listOf(Triple(1, "I don't recognise it", "You did not make this payment."),
            Triple(2, "I was charged twice", "The same payment was taken more than once."),
            Triple(3, "The amount is wrong", "You were charged another amount than you agreed."),
            Triple(4, "Nothing arrived", "You paid but got no goods or service."))
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
