package com.cyvorix.controller.campaign

import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.callAndWait
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.campaign.ParticipateToCampaignRequest
import com.cyvorix.fups.core.model.dto.campaign.ParticipateToCampaignResponse
import com.cyvorix.fups.core.model.dto.common.EmptyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** K1: a campaign the list offers is joined (with its data entry where it asks for one) and comes back as joined. */
@RunWith(RobolectricTestRunner::class)
class CampaignJoinTest {

    private fun campaigns() = (answer(ServiceFactory.Campaign.GET_ALL_ACTIVE_CAMPAIGNS, EmptyRequest()) as List<*>).filterIsInstance<CampaignItemResponse>()

    @Test
    fun aCampaignIsJoinedOnceWithAValidEntry() {
        logInSeededPerson()
        val campaign = campaigns().first { it.isDataEntryRequiredToParticipate == true && it.canBeParticipated == true }
        // A value of the wrong length is refused and nothing is joined.
        assertNotNull(callAndWait(ServiceFactory.Campaign.PARTICIPATE_TO_CAMPAIGN, ParticipateToCampaignRequest(campaign.campaignDefinitionId, "12")).failure)
        val code = "1".repeat(campaign.dataEntryLength!!)
        val joined = answer(ServiceFactory.Campaign.PARTICIPATE_TO_CAMPAIGN, ParticipateToCampaignRequest(campaign.campaignDefinitionId, code)) as ParticipateToCampaignResponse
        assertEquals(true, joined.campaignDefinitionDTO.isParticipated)
        assertTrue(campaigns().first { it.campaignDefinitionId == campaign.campaignDefinitionId }.isParticipated == true)
        assertNotNull(callAndWait(ServiceFactory.Campaign.PARTICIPATE_TO_CAMPAIGN, ParticipateToCampaignRequest(campaign.campaignDefinitionId, code)).failure)
    }
}
