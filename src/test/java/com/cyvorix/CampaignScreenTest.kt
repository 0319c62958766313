package com.cyvorix

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.campaign.CampaignDetailController
import com.cyvorix.controller.campaign.CampaignsController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * K1 from the bottom bar: the campaigns tab lists the stand-in's campaigns, a campaign's detail
 * loads its conditions and its button joins it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CampaignScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun aListedCampaignIsJoinedFromItsDetail() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(4, 0)
        waitUntil("campaigns tab") { activity.at(R.id.campaignsController) }
        val list = activity.currentFragment as CampaignsController
        fun listed() = list.fupsAdapter.getItems().filterIsInstance<CampaignItemSection>().filter { it.response != null }
        waitUntil("the stand-in's campaigns") { listed().size == 3 }
        list.mHandler.onCampaignClicked(list.rootView, listed().first { it.response!!.isDataEntryRequiredToParticipate != true })
        waitUntil("campaign detail") { activity.at(R.id.campaignDetailController) }
        val detail = activity.currentFragment as CampaignDetailController
        waitUntil("conditions") { (detail.findDtoAt(2) as VerticalDynamicItemSection).dynamicViews.isNotEmpty() }
        detail.participateCampaignButtonPressed(detail.rootView)
        waitUntil("joined") { detail.navArgs.campaignItem.isParticipated == true }
    }
}
