/*
 * The bank server's wallet-share calls, for the backend stand-in (BackendStandIn): the person
 * shares a wallet with other persons up to a limit (create, edit, list, reset the used limit,
 * delete). The shares are kept in BackendState, in memory, for the stand-in's life.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ShareCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    class Receiver(val id: Long, val personId: Long, var amount: BigDecimal) {
        var used: BigDecimal = BigDecimal.ZERO
        var status = "Pending"
    }

    class Share(val id: Long, val walletId: Long, val start: LocalDateTime) {
        var name = ""
        var icon: String? = null
        var amount: BigDecimal = BigDecimal.ZERO
        var used: BigDecimal = BigDecimal.ZERO
        var blocked = false
        var monthly = false
        var amountType: String? = null
        var endDate: String? = null
        var restrictions: List<Map<*, *>> = emptyList()
        val receivers = ArrayList<Receiver>()
    }

    private val shares = state.shares

    fun register() = server.run {
        texts(
            "justSocialAccountTitle" to "Shared with #", "walletShareAccountHeader" to "Share a wallet", "sharedAccountDetailHeader" to "Shared wallet",
            "sharedAccountAndAmount" to "Wallet and limit", "shareWalletPersonTitleWithCount" to "People #",
            "sharedNameAndIcon" to "Name and icon", "ShareNamePlaceholder" to "Share name", "advancedSettingsLinkButton" to "Advanced settings",
            "ShareAmountWarning" to "Enter the limit to share.", "ShareNameEmptyWarning" to "Give the share a name.",
            "SelectShareIconWarning" to "Pick an icon for a share with several people.",
            "sharedWalletTagAndReceiverCountSummary" to "Share", "xParticipant" to "# person(s)", "sharedWalletAdvancedSettingsDetails" to "Advanced settings",
            "walletShareIsNotBlocked" to "Spending allowed", "walletShareIsBlocked" to "Spending blocked", "walletShareBlockStatus" to "Status",
            "sharedWalletUpdateHeader" to "Check the share", "shareCreateSuccessMessage" to "The wallet is shared.",
            "shareUpdateSuccessMessage" to "The share is updated.", "sharedAccountTransactions" to "Transactions",
            "WalletShareResetUsedLimitMenuItem" to "Reset the used limit", "WalletShareResetUsedLimitsMenuItem" to "Reset the used limits",
            "stopSharingMenuItem" to "Stop sharing", "confirmationWalletShareStopHeader" to "Stop sharing?",
            "stopSharingXWalletNameXAmount" to "Stop sharing # (#)?", "stopShareConfirmButton" to "Stop sharing", "giveUpStopShareConfirmButton" to "Keep it",
            "InformationAlertTitle" to "Information", "stopSharingSuccessMessage" to "The wallet is no longer shared.",
            "WalletShareResetUsedLimitWarningHeader" to "Reset the used limit", "WalletShareResetUsedLimitApproveMessage" to "Start the used limit again from zero?",
            "WalletShareResetUsedLimitSuccessHeader" to "Limit reset", "WalletShareResetUsedLimitsSuccessMessage" to "The used limits start again from zero.",
            "editPerson" to "People", "addPersonOrChangeAmount" to "Add people or change their limits", "DividedAmounForPerson" to "A limit for each person",
            "walletShareEmptyUserWarning" to "Add at least one person.", "stopSharingForEmptyUserMessage" to "No one is left: stop sharing?",
            "ShareWalletInconsistencyAmountWarning" to "The limits are # over the total.", "spentFromSharedWalletX" to "Spent #",
            "NoneShareStatus" to "Not asked yet", "WaitingShareStatus" to "Waiting for an answer", "AcceptedShareStatus" to "Joined",
            "RejectShareStatus" to "Declined", "LeftShareStatus" to "Left", "RemovedShareStatus" to "Taken off", "WillRemovedShareStatus" to "To be taken off",
        )
        route("POST", "share/createShare") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            val wallet = state.wallets.firstOrNull { it.id == bodyLong(body["walletId"]) } ?: throw Refusal(400, "WalletNotFoundMessage")
            val share = Share(state.newId(), wallet.id, BackendState.now())
            fill(share, body)
            shares.add(share)
            Answer(mapOf("shareId" to share.id))
        }
        route("POST", "share/editShare") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            // The share's id under "shareId", or its wallet request naming the share or the wallet it is drawn from now
            // ("walletId" is the wallet picked for it).
            val request = body["walletRequest"] as? Map<*, *>
            val id = bodyLong(body["shareId"]) ?: bodyLong(request?.get("shareId"))
            val share = shares.firstOrNull { it.id == id } ?: shares.singleOrNull { it.walletId == bodyLong(request?.get("walletId")) }
                ?: throw Refusal(400, "ShareNotFoundMessage")
            fill(share, body)
            Answer(null)
        }
        val outgoing = { call: Call ->
            security.activeSession(call)
            val walletId = call.long("walletId")
            Answer(shares.filter { walletId == null || it.walletId == walletId }.mapIndexed { i, it -> json(it, i + 1) })
        }
        route("GET", "share/getShareOutgoingList", outgoing)
        route("GET", "dashboard/getShareOutgoingListByWalletId", outgoing)
        route("POST", "share/removeParticipant") { call ->
            security.activeSession(call)
            val id = bodyLong(call.json?.get("id"))
            val share = shares.firstOrNull { s -> s.receivers.any { it.id == id } } ?: throw Refusal(400, "ShareNotFoundMessage")
            // The last person is not removed: the share itself is closed instead (deleteShare).
            if (share.receivers.size == 1) throw Refusal(400, "ShareLastPersonMessage")
            share.receivers.removeAll { it.id == id }
            Answer(null)
        }
        route("POST", "share/resetSharePersonLimitUsed") { call ->
            security.activeSession(call)
            val personId = bodyLong(call.json?.get("id"))
            val found = shares.flatMap { s -> s.receivers.filter { it.personId == personId }.map { s to it } }
            if (found.isEmpty()) throw Refusal(400, "PersonNotFoundMessage")
            found.forEach { (share, receiver) -> share.used -= receiver.used; receiver.used = BigDecimal.ZERO }
            Answer(null)
        }
        route("POST", "share/resetShareLimitUsed") { call ->
            val share = own(call)
            share.used = BigDecimal.ZERO
            share.receivers.forEach { it.used = BigDecimal.ZERO }
            Answer(null)
        }
        route("POST", "share/deleteShare") { call -> shares.remove(own(call)); Answer(null) }
    }

    /** The share named by the body's "id": its share id, or the id of the wallet it is drawn from. */
    private fun own(call: Call): Share {
        security.activeSession(call)
        val id = bodyLong(call.json?.get("id"))
        return shares.firstOrNull { it.id == id } ?: shares.firstOrNull { it.walletId == id } ?: throw Refusal(400, "ShareNotFoundMessage")
    }

    /**
     * Takes the share's settings and persons from a create or edit body. A person left out of the
     * list is removed; one still listed keeps what he spent, and his limit may not go below it.
     */
    private fun fill(share: Share, body: Map<String, Any?>) {
        val amount = bodyAmount(body["shareAmount"])
        if (amount.signum() <= 0) throw Refusal(400, "AmountMustBeGreaterThanZero")
        if (amount < share.used) throw Refusal(400, "ShareAmountBelowUsedMessage")
        val persons = (body["sharePersonList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        if (persons.isEmpty()) throw Refusal(400, "SharePersonListEmptyMessage")
        val kept = persons.map { p ->
            val personId = bodyLong(p["receiverPersonId"]) ?: throw Refusal(400, "PersonNotFoundMessage")
            val receiver = share.receivers.firstOrNull { it.personId == personId } ?: Receiver(state.newId(), personId, BigDecimal.ZERO)
            receiver.amount = bodyAmount(p["sharedAmount"]).takeIf { it.signum() > 0 } ?: amount
            if (receiver.amount > amount || receiver.amount < receiver.used) throw Refusal(400, "SharePersonAmountInvalidMessage")
            receiver
        }
        share.receivers.clear()
        share.receivers.addAll(kept)
        share.amount = amount
        share.name = body["shareName"]?.toString().orEmpty()
        share.icon = body["iconName"] as? String
        share.blocked = body["isBlocked"] == true
        share.monthly = body["isRepeatEveryMonth"] == true
        share.amountType = body["receiverAmountType"] as? String
        share.endDate = body["endDate"] as? String
        share.restrictions = (body["shareRestrictionList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
    }

    private fun json(s: Share, order: Int): Map<String, Any?> {
        val wallet = state.wallets.first { it.id == s.walletId }
        return mapOf(
            "order" to order, "shareId" to s.id, "shareName" to s.name, "iconName" to s.icon, "isBlocked" to s.blocked,
            "isRepeatEveryMonth" to s.monthly, "receiverAmountType" to s.amountType, "currency" to state.currencyOf(wallet.currency),
            "sharedAmount" to s.amount, "sharedAmountUsed" to s.used, "startDate" to s.start.format(DAY), "endDate" to s.endDate,
            "walletId" to s.walletId, "singleReceiverPersonId" to s.receivers.singleOrNull()?.personId,
            "shareRestrictionList" to s.restrictions.map { mapOf("mccGroupBudgetId" to it["mccGroupBudgetId"], "shareRestrictionType" to it["shareRestrictionType"]) },
            "sharePersonList" to s.receivers.map {
                val person = state.persons.firstOrNull { p -> p.id == it.personId }
                mapOf(
                    "receiver" to mapOf("personId" to it.personId, "personFullName" to person?.let { p -> "${p.name} ${p.surname}" }.orEmpty(), "fullPhoneNumber" to person?.phone),
                    "shareAcceptStatus" to it.status, "sharePersonId" to it.id, "sharedAmount" to it.amount, "sharedAmountUsed" to it.used,
                )
            },
        )
    }

}

/** A JSON number (or numeric text) of a request body as a Long. */
internal fun bodyLong(value: Any?): Long? = when (value) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

/** A JSON amount of a request body; zero when absent. */
internal fun bodyAmount(value: Any?): BigDecimal = value?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

internal val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
