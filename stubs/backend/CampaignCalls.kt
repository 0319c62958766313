/*
 * The bank server's campaign calls, for the backend stand-in (BackendStandIn): the active
 * campaigns and their banners, a campaign's conditions, joining a campaign and a joined campaign's
 * cashback (its card payments, in the wallet transaction list). The campaigns are defined here;
 * who joined which (and the coupon code a join gives) is kept in memory for the stand-in's life.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime

class CampaignCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)
    private val wallets = WalletCalls(server)

    private class Campaign(
        val id: Long, val name: String, val title: String, val body: String, val fullText: String,
        val start: LocalDateTime, val end: LocalDateTime, val conditions: List<String>,
        /** Cashback share of the card payments a member makes while the campaign runs; null: none. */
        val cashbackRate: BigDecimal? = null,
        val givesCoupon: Boolean = false,
        /** A campaign that asks for a value on joining: its title and exact length (digits only). */
        val dataEntryTitle: String? = null, val dataEntryLength: Int? = null,
        val bannerId: Long? = null,
    ) {
        /** Person id to the coupon code (or "") their join gave. */
        val members = LinkedHashMap<Long, String>()
    }

    private val campaigns = BackendState.now().let { now ->
        listOf(
            Campaign(7001, "MarketCashback", "5% back at the market", "Pay by card at markets, get 5% back.",
                "Every card payment at a market earns 5% cashback into your main wallet while the campaign runs.",
                now.minusDays(30), now.plusDays(30), listOf("Card payments at markets count.", "Cashback is paid to the default wallet."),
                cashbackRate = BigDecimal("0.05"), bannerId = 7101),
            Campaign(7002, "TransitCoupon", "Free ride coupon", "Join and get a coupon for a free city ride.",
                "Each member gets one coupon code for a free ride on city transit.",
                now.minusDays(10), now.plusDays(20), listOf("One coupon per person."), givesCoupon = true, bannerId = 7102),
            Campaign(7003, "LoyaltyCard", "Bring your loyalty card", "Enter your loyalty card number to join.",
                "Members who enter their 8-digit loyalty card number earn double points.",
                now.minusDays(5), now.plusDays(60), listOf("The loyalty card number has 8 digits."),
                dataEntryTitle = "Loyalty card number", dataEntryLength = 8),
        )
    }

    fun register() = server.run {
        campaigns.forEach { state.campaignMembers[it.id] = it.members }
        texts(
            "campaignDetailPageHader" to "Campaign", "campaignDetailSubmitButton" to "Join", "campaignDetailDateTitle" to "Dates",
            "campaignDetailConditionsMenuItem" to "Conditions", "campaignDetailCashbackButton" to "My cashback",
            "CampaignsPreviousCouponCodesTitle" to "Earlier coupon codes", "CampaignParticipationSuccessMessage" to "You have joined the campaign.",
            "CampaignDataEntryInvalidMessage" to "The value you entered is not valid for this campaign.",
            "CampaignAlreadyParticipatedMessage" to "You have already joined this campaign.", "CampaignDetailButton" to "See the campaign",
            "cashbackDetailPageHeader" to "My cashback", "cashbackDetailTotalLabel" to "Total cashback", "cashbackDetailCampaignsModalHeader" to "Your campaigns",
            "cashbackDetailListTitle" to "Cashback payments #", "cashbackDetailNoDataFound" to "No cashback yet in #.",
        )
        // A campaign's cashback: its card payments, each with the cashback it earned.
        val walletTransactions = handlerOf("wallet/getWalletTransactionList")
        route("GET", "wallet/getWalletTransactionList") { call ->
            val campaign = call.long("campaignDefinitionId")?.let(::find) ?: return@route walletTransactions(call)
            val payments = cashbackPayments(campaign, security.activeSession(call).person)
            Answer(payments.mapIndexed { i, t -> state.wallets.first { it.id == t.walletId }.let { w -> wallets.transactionJson(w, t, state.balance(w), i + 1) } +
                mapOf("cashbackAmount" to cashback(campaign, t), "cashbackAmountCurrency" to state.currencyOf("TRY")) })
        }
        route("GET", "campaign/findAllActiveCampaignDefinitions") { call ->
            val person = security.activeSession(call).person
            Answer(active().map { item(it, person) })
        }
        route("GET", "campaign/findAllActiveBanners") { call ->
            security.activeSession(call)
            // Campaign banners are the active campaigns'; the other types are the bank's, kept in the state.
            val rows = if (call.param("bannerType") != "Campaign") state.banners[call.param("bannerType")].orEmpty() else active().filter { it.bannerId != null }.map {
                mapOf(
                    "bannerId" to it.bannerId, "campaignDefinitionId" to it.id, "bannerTitle" to it.title, "bannerBody" to it.body,
                    "bannerBodyDetailed" to it.fullText, "bannerSmallImageUrl" to null, "bannerLargeImageUrl" to null,
                    "lightBackgroundColor" to "#FFFFFF", "lightTextColor" to "#000000", "darkBackgroundColor" to "#000000", "darkTextColor" to "#FFFFFF",
                )
            }
            Answer(rows)
        }
        route("GET", "campaign/findAllCampaignDefinitionConditions") { call ->
            security.activeSession(call)
            val campaign = find(call.long("campaignDefinitionId"))
            Answer(campaign.conditions.mapIndexed { i, text -> mapOf("campaignDefinitionId" to campaign.id, "conditionText" to text, "showOrder" to i + 1) })
        }
        route("POST", "campaign/participate/v2") { call ->
            val person = security.activeSession(call).person
            val body = call.json.orEmpty()
            val campaign = find(bodyLong(body["campaignDefinitionId"]))
            if (campaign.members.containsKey(person.id)) throw Refusal(400, "CampaignAlreadyParticipatedMessage")
            val value = body["dataEntryValue"]?.toString().orEmpty()
            if (campaign.dataEntryLength != null && (value.length != campaign.dataEntryLength || !value.all(Char::isDigit))) {
                throw Refusal(400, "CampaignDataEntryInvalidMessage")
            }
            campaign.members[person.id] = if (campaign.givesCoupon) "RIDE" + BackendStandIn.randomHex(3).uppercase() else ""
            Answer(mapOf("campaignDefinitionDTO" to item(campaign, person), "participationSuccessMessage" to "CampaignParticipationSuccessMessage"))
        }
    }

    private fun active() = BackendState.now().let { now -> campaigns.filter { now in it.start..it.end } }

    private fun find(id: Long?) = active().firstOrNull { it.id == id } ?: throw Refusal(400, "CampaignNotFoundMessage")

    /** Cashback: the card payments of the person's wallets while [c] runs, once [person] joined it (none when it pays no cashback). */
    private fun cashbackPayments(c: Campaign, person: Person) = if (c.cashbackRate == null || !c.members.containsKey(person.id)) emptyList() else
        state.transactions.filter { t -> state.wallets.any { it.id == t.walletId } && t.category == "CardPayment" && t.time >= c.start && t.amount.signum() < 0 }
            .sortedByDescending { it.time }

    private fun cashback(c: Campaign, t: Transaction) = t.amount.negate().multiply(c.cashbackRate).setScale(2, java.math.RoundingMode.HALF_UP)

    private fun item(c: Campaign, person: Person): Map<String, Any?> {
        val joined = c.members.containsKey(person.id)
        val earned = c.cashbackRate?.takeIf { joined }?.let { cashbackPayments(c, person).fold(BigDecimal.ZERO) { sum, t -> sum + cashback(c, t) } }
        return mapOf(
            "showOrder" to campaigns.indexOf(c) + 1, "campaignDefinitionId" to c.id, "campaignName" to c.name, "campaignTitle" to c.title,
            "campaignBody" to c.body, "campaignFullText" to c.fullText, "campaignImageUrl" to null, "campaignLogoUrl" to null,
            "canBeParticipated" to !joined, "isParticipated" to joined,
            "startDate" to c.start.format(SecurityCalls.DATE_TIME), "endDate" to c.end.format(SecurityCalls.DATE_TIME),
            "campaignCurrency" to state.currencyOf("TRY"), "activePeriodEarningAmount" to earned, "totalEarningAmount" to earned,
            "couponCodeText" to c.members[person.id]?.takeIf { it.isNotEmpty() }, "showEarningButton" to (c.cashbackRate != null && joined),
            "isDataEntryRequiredToParticipate" to (c.dataEntryLength != null), "isDataEntryNumeric" to (c.dataEntryLength != null),
            "dataEntryTitle" to c.dataEntryTitle, "dataEntryLength" to c.dataEntryLength,
        )
    }
}
