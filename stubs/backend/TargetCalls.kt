/*
 * The bank server's spending-target calls, for the backend stand-in (BackendStandIn): a target is
 * an amount the person means to spend at most in a month on one tag, from one wallet. He creates,
 * changes and ends targets; the summary sets each one against what went out of the wallet under
 * its tag in the asked month (yyyyMM, this month without one), for one wallet or for all of them.
 */
package stubs.backend

import java.math.BigDecimal
import java.math.RoundingMode

class TargetCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    class Target(val id: Long, val walletId: Long, val tagId: Long, var amount: BigDecimal)

    fun register() = server.run {
        texts(
            "myTargetsHeader" to "My targets", "createMyTargetButton" to "Create a target", "TargetPeriod" to "Period",
            "TargetPeriodPlaceHolder" to "Month", "thisMonth" to "This month", "myDefinedTargetsTitle" to "My targets",
            "totalTargets" to "Total targets", "spent" to "Spent", "remains" to "Remaining", "exceeded" to "Exceeded",
            "EmptyTargetWarning" to "You have no targets yet.", "remainFromSharedWalletX" to "# left",
            "remainMaxFromSharedWalletX" to "# over", "spentFromSharedWalletX" to "# spent",
            "newTargetHeader" to "New target", "updateTargetHeader" to "Edit target", "TargetCategoryPageTitle" to "Category",
            "categoryInputTitle" to "Category", "targetAmountTitle" to "Target amount", "createNewTargetButton" to "Create",
            "updateTargetButton" to "Update", "deleteTargetButton" to "Delete target",
            "CreateTargetAmountSelected" to "Enter an amount above zero.",
            "NewTargetCreatedSuccessfullyHeader" to "Target created", "NewTargetCreatedSuccessfullyMessage" to "Your new target is set.",
            "NewTargetUpdatedSuccessfullyHeader" to "Target updated", "NewTargetUpdatedSuccessfullyMessage" to "Your target is changed.",
            "NewTargetDeletedSuccessfullyHeader" to "Target deleted", "NewTargetDeletedSuccessfullyMessage" to "Your target is removed.",
            "TagBudgetExistsMessage" to "This tag already has a target for this wallet.", "TagBudgetNotFoundMessage" to "The target was not found.",
        )
        route("POST", "wallet/createTagBudget") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            val wallet = state.wallets.firstOrNull { it.id == bodyLong((body["walletId"] as? Map<*, *>)?.get("walletId")) }
                ?: throw Refusal(400, "WalletNotFoundMessage")
            val tag = state.tags.firstOrNull { it.id == bodyLong(body["tagId"]) } ?: throw Refusal(400, "TagNotFoundMessage")
            if (state.targets.any { it.walletId == wallet.id && it.tagId == tag.id }) throw Refusal(400, "TagBudgetExistsMessage")
            state.targets.add(Target(state.newId(), wallet.id, tag.id, positive(body["target"])))
            Answer(null)
        }
        route("POST", "wallet/editTagBudget") { call ->
            security.activeSession(call)
            target(call.json?.get("tagBudgetId")).amount = positive(call.json?.get("target"))
            Answer(null)
        }
        route("POST", "wallet/deactivateTagBudget") { call ->
            security.activeSession(call)
            state.targets.remove(target(call.json?.get("id")))
            Answer(null)
        }
        route("GET", "wallet/getTagBudgetSummary") { call ->
            security.activeSession(call)
            val wallet = state.wallets.firstOrNull { it.id == call.long("walletId") } ?: throw Refusal(400, "WalletNotFoundMessage")
            Answer(summary(listOf(wallet), call.long("period"), wallet.currency))
        }
        route("GET", "wallet/getTagBudgetPersonSummary") { call ->
            security.activeSession(call)
            Answer(summary(state.wallets, call.long("period"), "TRY"))
        }
    }

    private fun positive(value: Any?): BigDecimal =
        bodyAmount(value).takeIf { it.signum() > 0 } ?: throw Refusal(400, "CreateTargetAmountSelected")

    private fun target(id: Any?) = state.targets.firstOrNull { it.id == bodyLong(id) } ?: throw Refusal(400, "TagBudgetNotFoundMessage")

    /** The targets of [wallets] against their spending in month [period], amounts in [currency]. */
    private fun summary(wallets: List<Wallet>, period: Long?, currency: String): Map<String, Any?> {
        val now = BackendState.now()
        val month = period ?: (now.year * 100L + now.monthValue)
        val rate = state.rates.getValue(currency)
        fun inCurrency(amount: BigDecimal, from: String) = (amount * state.rates.getValue(from)).divide(rate, 2, RoundingMode.HALF_UP)
        val items = state.targets.filter { t -> wallets.any { it.id == t.walletId } }.map { t ->
            val wallet = state.wallets.first { it.id == t.walletId }
            val spent = state.transactions.filter {
                it.walletId == t.walletId && it.tagId == t.tagId && it.amount.signum() < 0 && it.time.year * 100L + it.time.monthValue == month
            }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount.negate() }
            val target = inCurrency(t.amount, wallet.currency)
            val achieved = inCurrency(spent, wallet.currency)
            mapOf("currency" to state.currencies[currency], "period" to month, "tagBudgetId" to t.id, "tagId" to t.tagId,
                "target" to target, "targetAchieved" to achieved, "targetRemaining" to target - achieved)
        }
        return mapOf("currency" to state.currencyOf(currency), "period" to month, "items" to items,
            "totalTarget" to items.fold(BigDecimal.ZERO) { sum, it -> sum + it["target"] as BigDecimal },
            "totalTargetAchieved" to items.fold(BigDecimal.ZERO) { sum, it -> sum + it["targetAchieved"] as BigDecimal })
    }
}
