/*
 * The bank server's limit-request calls, for the backend stand-in (BackendStandIn): a member of
 * another person's shared wallet asks its owner for more limit, and the owner approves (with the
 * amount he grants) or rejects what his members ask of him. The shares the person is a member of
 * are listed on the dashboard beside his wallets.
 */
package stubs.backend

import java.math.BigDecimal

/** A wallet [ownerId] shares with the person up to [limit], of which [used] is spent. */
class MemberShare(val id: Long, val ownerId: Long, val name: String, var limit: BigDecimal, val used: BigDecimal, val currency: String, val order: Int)

/** A member's request for [amount] more limit on a share of [ownerId]; [status] Approved or Rejected once answered. */
class LimitRequest(val id: Long, val askerId: Long, val ownerId: Long, val amount: BigDecimal, val currency: String, val note: String,
    val time: java.time.LocalDateTime, var status: String? = null, var granted: BigDecimal? = null)

class LimitRequestCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "WalletFunctionTalmeVo" to "Ask for limit", "talmeVoHeader" to "Ask for more limit", "walletToTalmeVo" to "Shared wallet",
            "availableBalance" to "Available #", "talmeVoAmountAndNoteTitle" to "Amount and note", "talmeVoAmountTitle" to "Amount",
            "talmeVoAmountInput" to "Limit to ask for #", "TalmeVoAmountSelected" to "Enter the limit to ask for.",
            "talmeVoSummaryHeader" to "Check and ask", "talmeVoTotalXAmountMessage" to "Your limit would be #",
            "talmeVoSuccessPageTitle" to "Request sent", "talmeVoSuccessPageDesc" to "The owner is asked for # more limit.",
            "walletShareNotificationTalmeVoHeader" to "Limit request", "walletShareNotificationTalmeVoPerson" to "Asked by",
            "walletShareNotificationTalmeVoApproveButton" to "Grant", "TransferToWalletMoneyAmountSelected" to "Enter an amount.",
            "areYouSureNotAcceptTalmeVoHeader" to "Reject the request?", "areYouSureNotAcceptTalmeVoMessage" to "The person is told you rejected it.",
            "rejectTalmeVoButton" to "Reject request", "cancelTalmeVoButton" to "Keep it",
            "accountOwnerTitle" to "Owner", "NoTransactionMessage" to "No transactions yet.",
        )
        route("POST", "share/talmeVoCreate") { call ->
            val person = security.activeSession(call).person
            val body = call.json.orEmpty()
            val share = state.memberShares.firstOrNull { it.id == bodyLong(body["shareId"]) } ?: throw Refusal(400, "ShareNotFoundMessage")
            val amount = bodyAmount(body["askingAmount"])
            if (amount.signum() <= 0) throw Refusal(400, "AmountMustBeGreaterThanZero")
            val owner = state.persons.first { it.id == share.ownerId }
            // The owner sees it among his limit requests; the person among his pending operations.
            state.limitRequests.add(LimitRequest(state.newId(), person.id, owner.id, amount, share.currency, body["askingPersonMessage"]?.toString().orEmpty(), BackendState.now()))
            state.pendingActions.add(PendingAction(state.newId(), "TalmeVo", amount, share.currency, owner.id, "${owner.name} ${owner.surname}",
                body["askingPersonMessage"]?.toString().orEmpty(), null, BackendState.now()))
            Answer(null)
        }
        route("POST", "share/talmeVoApprove") { call ->
            val body = call.json.orEmpty()
            val request = open(call, (body["entityId"] as? Map<*, *>)?.get("id"))
            val amount = bodyAmount(body["acceptedAmount"])
            if (amount.signum() <= 0) throw Refusal(400, "AmountMustBeGreaterThanZero")
            request.status = "Approved"
            request.granted = amount
            Answer(null)
        }
        route("POST", "share/talmeVoReject") { call ->
            open(call, call.json?.get("id")).status = "Rejected"
            Answer(null)
        }
    }

    /** The person's unanswered request [id], asked of him as the share's owner. */
    private fun open(call: Call, id: Any?): LimitRequest {
        val person = security.activeSession(call).person
        return state.limitRequests.firstOrNull { it.id == bodyLong(id) && it.ownerId == person.id && it.status == null }
            ?: throw Refusal(400, "GeneralErrorMessage", "no open limit request $id")
    }

    companion object {
        /** The dashboard's shareList: the shares the person is a member of. */
        fun shareList(state: BackendState) = state.memberShares.map { s ->
            val owner = state.persons.first { it.id == s.ownerId }
            mapOf(
                "shareId" to s.id, "order" to s.order, "shareName" to s.name, "balance" to s.limit, "balanceUsed" to s.used,
                "balanceAvailable" to s.limit - s.used, "balanceAvailableCashable" to s.limit - s.used, "currency" to state.currencyOf(s.currency),
                "shareOwnerPersonName" to "${owner.name} ${owner.surname}", "shareOwnerPersonId" to owner.id, "isShareIncoming" to true,
            )
        }

        /** The inbox's limit requests: the open ones members asked of the person. */
        fun approvals(state: BackendState) = state.limitRequests.filter { it.ownerId == state.person.id && it.status == null }.map { r ->
            val asker = state.persons.first { it.id == r.askerId }
            mapOf(
                "id" to r.id, "reference" to r.id.toString(), "askingAmount" to r.amount, "askingCurrency" to state.currencyOf(r.currency),
                "askingDateTime" to r.time.toString(), "askingPersonFullPhoneNumber" to asker.phone, "askingPersonMessage" to r.note,
                "askingPersonFullName" to "${asker.name} ${asker.surname}", "askingPersonId" to asker.id, "notificationGuid" to "limit-${r.id}",
                "infoText" to "${asker.name} ${asker.surname} asks you for more limit: ${r.note}",
            )
        }
    }
}
