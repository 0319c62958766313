/*
 * The bank server's split-payment calls, for the backend stand-in (BackendStandIn): a payment of
 * the person's split among other persons (create, read, stop, send the payment link again by SMS). Each
 * split payment is kept here, in memory, for the stand-in's life; the person's is seeded, with a friend who is no member,
 * and Ece's, with the person among its members.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Another member's split payment of [amount], of which the person's share is [share]; [status] Paid or Rejected once answered. */
class IncomingSplit(val approvalId: Long, val ownerId: Long, val description: String, val amount: BigDecimal, val share: BigDecimal,
    val currency: String, val time: LocalDateTime, var paid: BigDecimal = BigDecimal.ZERO, var status: String? = null)

class SplitPaymentCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class Participant(val recordId: Long, val personId: Long, val phone: String, var amount: BigDecimal) {
        var status = "Pending"
    }

    private class SplitPayment(
        val id: Long, val ownerId: Long, val walletId: Long, val amount: BigDecimal, val currency: String, val ownerAmount: BigDecimal,
        val ownerIncluded: Boolean, val description: String?, val source: String, val transactionId: Long?,
        val cardId: Long?, val persons: List<Participant>, val time: LocalDateTime,
    ) {
        var status = "Active"
    }

    private val splitPayments = ArrayList<SplitPayment>()

    /** The person's concert tickets, split two days ago with Ece and Selin, a friend who is no member (her link went by SMS). */
    init {
        splitPayments.add(SplitPayment(7601, state.person.id, 2001, BigDecimal("240.00"), "TRY", BigDecimal("80.00"), true, "Concert tickets",
            "Independent", null, 4001, listOf(Participant(7602, 1002, "905321234567", BigDecimal("80.00")),
                Participant(7603, 0, "905427654321", BigDecimal("80.00"))), BackendState.now().minusDays(2)))
    }

    /** Ece's birthday cake, split yesterday with the person and Mert; the person pays his share from its page under Received. */
    init {
        splitPayments.add(SplitPayment(7604, 1002, 0, BigDecimal("90.00"), "TRY", BigDecimal("30.00"), true, "Birthday cake",
            "Independent", null, null, listOf(Participant(7605, state.person.id, state.person.phone, BigDecimal("30.00")),
                Participant(7606, 1003, "905339876543", BigDecimal("30.00"))), BackendState.now().minusDays(1)))
    }

    fun register() = server.run {
        texts(
            "choosePayment" to "Choose a payment", "findPayment" to "Find a payment", "StartIndependentSplitSharing" to "Split a new payment",
            "choosePerson" to "Choose people", "SearchPerson" to "Search", "SplitPaymentHeader" to "Split payment",
            "paymentWillShare" to "Payment to split", "Amount" to "Amount", "chooseAccountAndNot" to "Wallet and note",
            "writeNote" to "Note", "IncludeMyself" to "Include me",
            "splitPaymentPersonTitleWithCount" to "People #", "Edit" to "Edit", "EnterSplitPaymentAmountWarning" to "Enter the amount to split",
            "EnterSplitPaymentDescription" to "Write what the payment was for",
            "editPerson" to "People and shares", "PersonUpdatePageInfoForSplitPayment" to "Set each person's share of the payment.",
            "SplitPaymentInconsistencyAmountWarning" to "The shares are # more than the payment.",
            "SplitPaymentRemainingAmountWarning" to "A share can be at most #.", "SplitPaymentMinAmountWarning" to "A share can be no less than #.",
            "DeleteSplitPaymentPersonAlertHeader" to "Remove person", "DeleteSplitPaymentPersonMessage" to "Remove this person from the split payment?",
            "IConfirm" to "Confirm", "IGiveUp" to "Give up", "splitPaymentPersonEditDialogHeader" to "Shares changed",
            "splitPaymentPersonEditDialogText" to "The people in the split payment get their new shares.", "splitPaymentPersonEditDialogButton" to "OK",
            "SplitPaymentAmountExceedsMessage" to "The shares add up to more than the payment.",
            "pinSetDescriptionForVirtual" to "Choose the card the payments are to reach.", "pinSetDescription" to "Choose the card the payments are to reach and set its PIN.",
            "setSplitPaymentCustomPin" to "The card's new PIN", "PINAgain" to "PIN again", "cardOptionTitle" to "Card", "fupsCardPlaceHolder" to "Your card",
            "splitPaymentSummaryHeader" to "Check and approve", "SplitPaymentSuccessTitle" to "Payment split",
            "includeYouSplitPaymentSuccessMessage" to "# people, you among them, share #.", "withoutYouSplitPaymentSuccessMessage" to "# people share #.",
            "splitPaymentListPageTitle" to "Your split payments", "splitPaymentOutgoingTabTitle" to "Sent", "splitPaymentIncomingTabTitle" to "Received",
            "splitPaymentListWaitingGroupTitle" to "Waiting", "splitPaymentListDoneGroupTitle" to "Finished", "splitWithCountPerson" to "Split among #",
            "splitPaymentListHeader" to "Split payments", "splitPaymentCardUpdate" to "Change the card", "WaitingSplitPaymentStatus" to "Waiting",
            "pauseSplitPaymentButton" to "Stop splitting", "MakeSplitPaymentPassiveAlertHeader" to "Stop splitting",
            "AreYouSureMakeSplitPaymentPassive" to "No one is asked for a share any more. Stop this split payment?", "StopSplitPayment" to "Stop",
            "StopSplitPaymentSuccessTitle" to "Split payment stopped", "StopSplitPaymentSuccessMessage" to "No one is asked for a share any more.",
            "AdmitSplitPayment" to "Pay my share", "splitPaymentAcceptNotificaitonPageHeader" to "Your share", "splitPaymentAcceptNotificaitonPersonTitle" to "Split by",
            "splitPaymentPlaceHolder" to "Your share", "acceptItButton" to "Pay", "SplitPaymentAmountMaxValue" to "You can pay at most #.",
            "IndependentSplitPaymentSuccessfully" to "Share paid", "IndependentSplitPaymentSuccessfullyMessage" to "Your share is sent.",
            "SplitPaymentRemindPaymentDialogHeader" to "Remind", "SplitPaymentRemindPaymentDialogMessage" to "Send # the payment link again?",
            "SplitPaymentRemindPaymentApproveButton" to "Send again", "SplitPaymentRemindPaymentCancelButton" to "Not now",
            "SplitPaymentRemindPaymentSuccessHeader" to "Link sent", "SplitPaymentRemindPaymentSuccessMessage" to "The payment link is sent again by SMS.",
            "MakePayment" to "Make payment", "RejectPayment" to "Leave", "NoLongerShow" to "Don't show again",
            "splitPaymentTitle" to "Split payment", "splitPaymentOwnerTitle" to "Started by", "spendingDetailTitle" to "Payment",
            "participationAmountTitle" to "Share", "spendingAmountTitle" to "Payment amount", "TodoTransaction" to "Waiting for payment",
            "SendMoneySenderWalletAndNoteTitle" to "Wallet and note", "Note" to "Note",
        )
        route("POST", "splitPayment/createSplitPayment") { call ->
            val owner = security.activeSession(call).person
            val body = call.json.orEmpty()
            val wallet = state.wallets.firstOrNull { it.id == bodyLong((body["targetWalletId"] as? Map<*, *>)?.get("walletId")) }
                ?: throw Refusal(400, "WalletNotFoundMessage")
            val amount = bodyAmount(body["transactionAmount"])
            if (amount.signum() <= 0) throw Refusal(400, "AmountMustBeGreaterThanZero")
            val persons = (body["splitPaymentPersonCreationDTOList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
                Participant(state.newId(), bodyLong(it["receiverPersonId"]) ?: 0, it["fullPhoneNumber"]?.toString().orEmpty(), bodyAmount(it["participantAmount"]))
            }
            if (persons.isEmpty()) throw Refusal(400, "SplitPaymentPersonListEmptyMessage")
            val ownerIncluded = body["isOwnerIncluded"] == true
            val ownerAmount = if (ownerIncluded) bodyAmount(body["ownerAmount"]) else BigDecimal.ZERO
            // The shares may not add up to more than the payment itself.
            if (persons.fold(ownerAmount) { sum, p -> sum + p.amount } > amount) throw Refusal(400, "SplitPaymentAmountExceedsMessage")
            val payment = SplitPayment(
                state.newId(), owner.id, wallet.id, amount, wallet.currency, ownerAmount, ownerIncluded, body["splitPaymentDesc"] as? String,
                body["splitPaymentTransactionSource"]?.toString() ?: "Independent", bodyLong(body["walletTransactionId"]),
                bodyLong((body["cardId"] as? Map<*, *>)?.get("cardId")), persons, BackendState.now(),
            )
            splitPayments.add(payment)
            persons.forEach { sendLink(payment, it) }
            Answer(mapOf("splitPaymentId" to payment.id))
        }
        route("GET", "splitPayment/getSplitPaymentSummaryList") { call ->
            val person = security.activeSession(call).person
            val all = call.param("listAllWaitingAndAllDone") == "true"
            // Newest first; of the finished ones only the latest few unless all are asked for.
            fun group(list: List<SplitPayment>, active: Boolean): List<Map<String, Any?>> {
                val rows = list.filter { (it.status == "Active") == active }.reversed()
                val shown = if (active || all) rows else rows.take(DONE_SHOWN)
                return shown.map { summaryJson(it, person.id, shown.size < rows.size) }
            }
            val outgoing = splitPayments.filter { it.ownerId == person.id }
            val incoming = splitPayments.filter { p -> p.persons.any { it.personId == person.id } }
            Answer(mapOf(
                "allIncomingListActive" to group(incoming, true), "allIncomingListNoneActive" to group(incoming, false),
                "allOutgoingListActive" to group(outgoing, true), "allOutgoingListNoneActive" to group(outgoing, false),
            ))
        }
        route("GET", "splitPayment/getSplitPayment") { call ->
            security.activeSession(call)
            val id = call.long("splitPaymentId")
            val payment = splitPayments.firstOrNull { it.id == id } ?: splitPayments.lastOrNull { it.transactionId != null && it.transactionId == id }
                ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            Answer(json(payment))
        }
        route("POST", "splitPayment/makeSplitPaymentPassive") { call ->
            val payment = ownActive(call, bodyLong(call.json?.get("id")))
            payment.status = "Passive"
            Answer(null)
        }
        route("POST", "splitPayment/handleAcceptanceOfSplitPayment") { call ->
            val person = security.activeSession(call).person
            val body = call.json.orEmpty()
            val id = bodyLong(body["approvalId"])
            state.incomingSplits.firstOrNull { it.approvalId == id && it.status == null }?.let { return@route answer(it, body) }
            val payment = splitPayments.firstOrNull { p -> p.persons.any { it.recordId == id && it.personId == person.id } }
                ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            val me = payment.persons.first { it.recordId == id }
            // An answer is taken once, while the split payment is still running.
            if (payment.status != "Active" || me.status != "Pending") throw Refusal(400, "SplitPaymentAlreadyAnsweredMessage")
            me.status = if (body["isAccept"] == true) "AcceptedFullyAndTransactionIsBeenWaiting" else "Rejected"
            Answer(null)
        }
        route("POST", "splitPayment/editSplitPayment") { call ->
            security.activeSession(call)
            val edits = (call.json?.get("splitPaymentPersonEditDTOList") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
                .associate { bodyLong(it["recordId"]) to bodyAmount(it["participantAmountNew"]) }
            val payment = splitPayments.firstOrNull { p -> p.persons.any { it.recordId in edits } } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            if (payment.status != "Active") throw Refusal(400, "SplitPaymentNotActiveMessage")
            // Only a share still waiting changes, and the shares may not add up to more than the payment.
            if (payment.persons.any { it.recordId in edits && it.status != "Pending" }) throw Refusal(400, "SplitPaymentAlreadyAnsweredMessage")
            if (payment.persons.fold(payment.ownerAmount) { sum, p -> sum + (edits[p.recordId] ?: p.amount) } > payment.amount)
                throw Refusal(400, "SplitPaymentAmountExceedsMessage")
            payment.persons.forEach { p -> edits[p.recordId]?.let { p.amount = it } }
            Answer(null)
        }
        route("POST", "splitPayment/removeSplitPaymentPerson") { call ->
            security.activeSession(call)
            val id = bodyLong(call.json?.get("id"))
            val payment = splitPayments.firstOrNull { p -> p.persons.any { it.recordId == id } } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            val person = payment.persons.first { it.recordId == id }
            if (payment.status != "Active" || person.status != "Pending") throw Refusal(400, "SplitPaymentAlreadyAnsweredMessage")
            person.status = "Removed"
            Answer(null)
        }
        route("POST", "splitPayment/sendAgainPaymentLink") { call ->
            security.activeSession(call)
            val id = bodyLong(call.json?.get("id"))
            val payment = splitPayments.firstOrNull { p -> p.persons.any { it.recordId == id } } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
            if (payment.status != "Active") throw Refusal(400, "SplitPaymentNotActiveMessage")
            val person = payment.persons.first { it.recordId == id }
            if (person.status != "Pending") throw Refusal(400, "SplitPaymentAlreadyAnsweredMessage")
            sendLink(payment, person)
            Answer(null)
        }
    }

    /** The SMS with [to]'s payment link, kept in the SMS gateway's outbox under the phone number. */
    private fun sendLink(payment: SplitPayment, to: Participant) {
        val text = "Your share of ${payment.description}: ${to.amount} ${payment.currency}, https://pay.example/s/${to.recordId}"
        state.smsOutbox[to.phone] = text
        println("[backend stand-in] payment link to +${to.phone.filter(Char::isDigit)}: $text")
    }

    /** The person's answer to another member's split payment: rejected, or (part of) his share paid from a wallet of his. */
    private fun answer(split: IncomingSplit, body: Map<String, Any?>): Answer {
        if (body["isAccept"] != true) return Answer(null).also { split.status = "Rejected" }
        val wallet = state.wallets.firstOrNull { it.id == bodyLong(body["walletId"]) } ?: throw Refusal(400, "WalletNotFoundMessage")
        val amount = bodyAmount(body["participantAmount"])
        if (amount.signum() <= 0 || amount > split.share - split.paid) throw Refusal(400, "SplitPaymentAmountExceedsMessage")
        if (wallet.currency != split.currency || state.balance(wallet) < amount) throw Refusal(400, "InsufficientBalanceMessage")
        val owner = state.persons.first { it.id == split.ownerId }
        state.transactions.add(Transaction(state.newId(), wallet.id, amount.negate(), "Split payment to ${owner.name} ${owner.surname}", split.description,
            "MoneyTransfer", BackendState.now(), counterparty = "${owner.name} ${owner.surname}"))
        split.paid += amount
        if (split.paid.compareTo(split.share) == 0) split.status = "Paid"
        return Answer(null)
    }

    private fun ownActive(call: Call, id: Long?): SplitPayment {
        security.activeSession(call)
        val payment = splitPayments.firstOrNull { it.id == id } ?: throw Refusal(400, "SplitPaymentNotFoundMessage")
        if (payment.status != "Active") throw Refusal(400, "SplitPaymentNotActiveMessage")
        return payment
    }

    private fun summaryJson(p: SplitPayment, personId: Long, hasMore: Boolean): Map<String, Any?> {
        val owner = state.persons.firstOrNull { it.id == p.ownerId }
        val mine = p.persons.firstOrNull { it.personId == personId }
        return mapOf(
            "cardId" to p.cardId, "targetWalletId" to p.walletId, "hasMore" to hasMore, "splitPaymentDate" to p.time.format(DAY),
            "splitPaymentDateTime" to p.time.format(DATE_TIME), "splitPaymentDesc" to p.description, "splitPaymentId" to p.id,
            "splitPaymentSummaryText" to p.description, "splitPaymentOwnerPersonId" to p.ownerId, "splitPaymentOwnerPersonName" to owner?.let { "${it.name} ${it.surname}" }.orEmpty(),
            "splitPaymentPersonId" to mine?.recordId, "splitPaymentStatus" to p.status, "transactionAmount" to p.amount,
            "transactionCurrency" to state.currencyOf(p.currency), "isOwnerIncluded" to p.ownerIncluded,
            "totalParticipantCount" to p.persons.size + (if (p.ownerIncluded) 1 else 0), "transactionSource" to p.source,
            "ownerAmount" to p.ownerAmount, "participantAmount" to mine?.amount,
            // The person's own share can be paid while it waits and the split payment runs.
            "isPaymentEnabled" to (p.status == "Active" && mine?.status == "Pending"),
        )
    }

    private fun json(p: SplitPayment): Map<String, Any?> {
        val sent = p.persons.filter { it.status == "AcceptedAndPaymentIsDoneFully" }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
        val waiting = p.persons.filter { it.status == "Pending" }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
        // What the waiting shares may add up to: the payment less the owner's share and the answered ones.
        val editable = p.persons.filter { it.status != "Pending" && it.status != "Removed" && it.status != "Rejected" }
            .fold(p.amount - p.ownerAmount) { rest, it -> rest - it.amount }
        return mapOf(
            "splitPaymentDate" to p.time.format(DAY), "splitPaymentDateTime" to p.time.format(DATE_TIME), "splitPaymentId" to p.id,
            "splitPaymentStatus" to p.status, "splitPaymentDesc" to p.description, "order" to 1, "ownerAmount" to p.ownerAmount,
            "totalEditableAmount" to editable, "transactionAmount" to p.amount, "transactionAmountSent" to sent,
            "transactionAmountWillBeSent" to waiting, "transactionCurrency" to state.currencyOf(p.currency),
            "splitPaymentPersonList" to p.persons.mapIndexed { i, it ->
                val member = state.persons.firstOrNull { m -> m.id == it.personId }
                mapOf(
                    "isEditable" to (it.status == "Pending"), "isDeletable" to (it.status == "Pending"), "participantAmount" to it.amount,
                    "transactionAmount" to p.amount, "participantAmountSent" to BigDecimal.ZERO,
                    "participantAmountWillBeSent" to if (it.status == "AcceptedFullyAndTransactionIsBeenWaiting") it.amount else BigDecimal.ZERO,
                    "splitPaymentPersonAcceptAndPaymentStatus" to it.status, "order" to i + 1, "receiverFullPhoneNumber" to it.phone,
                    "receiverPersonFullName" to member?.let { m -> "${m.name} ${m.surname}" }, "receiverPersonId" to it.personId,
                    "recordId" to it.recordId, "receiverIsMember" to (member != null),
                )
            },
            "targetWalletId" to p.walletId, "transactionSource" to p.source, "isOwnerIncluded" to p.ownerIncluded, "cardId" to p.cardId,
        )
    }

    companion object {
        /** The inbox's split payments: the open shares other members asked of the person. */
        fun approvals(state: BackendState) = state.incomingSplits.filter { it.status == null }.map { s ->
            val owner = state.persons.first { it.id == s.ownerId }
            mapOf(
                "splitPaymentId" to s.approvalId, "approvalId" to s.approvalId, "transactionAmount" to s.amount, "participantAmount" to s.share,
                "participantAmountSent" to s.paid, "transactionCurrency" to state.currencyOf(s.currency), "ownerPersonName" to "${owner.name} ${owner.surname}",
                "ownerPersonId" to owner.id, "isTransactionDone" to false, "hasPartialPayment" to (s.paid.signum() > 0), "isDependent" to false,
                "splitPaymentInsertDate" to s.time.format(DAY), "splitPaymentInsertTime" to s.time.toLocalTime().toString(), "notificationGuid" to "split-${s.approvalId}",
                "infoText" to "${owner.name} ${owner.surname} asks you for your share of ${s.description}.",
            )
        }
        private const val DONE_SHOWN = 3
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
