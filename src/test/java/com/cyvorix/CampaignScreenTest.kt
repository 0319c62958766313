package com.cyvorix

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the bottom bar: the campaigns tab lists the stand-in's campaigns; a campaign's detail
 * shows its conditions, refuses a loyalty number of the wrong length and joins with the right one; a
 * joined cashback campaign shows the cashback its card payments earned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun aListedCampaignIsJoinedWithItsLoyaltyNumber() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(4, 0)
        waitUntil("campaigns tab") { activity.at(R.id.campaignsController) }
        Taps.tap("Bring your loyalty card")
        waitUntil("campaign detail") { activity.at(R.id.campaignDetailController) }
        Taps.tap("Conditions")
        waitUntil("its conditions") { "The loyalty card number has 8 digits." in activity.shown() }
        Taps.snap(activity, "campaign-detail")
        activity.type(0, "1234")
        Taps.tap("Join")
        waitUntil("refusal") { "The value you entered is not valid for this campaign." in activity.shown() }
        Taps.tap("OK")
        activity.type(0, "12345678")
        Taps.tap("Join")
        waitUntil("joined") { "You have joined the campaign." in activity.shown() }
        val members = StartTest.backend.state.campaignMembers.getValue(7003)
        assertEquals("", synchronized(StartTest.backend.state) { members[StartTest.backend.state.person.id] })
        // Its page again, as one joined: no more Join.
        Taps.tap("See the campaign")
        waitUntil("the joined campaign") { activity.at(R.id.campaignDetailController) && "Conditions" in activity.shown() && "Join" !in activity.shown() }
        Taps.snap(activity, "campaign-joined")
        // The market campaign joined, its cashback: each card payment since it began earns 5% (₺120,75 at the market: ₺6,04).
        activity.onBackPressedDispatcher.onBackPressed() // the phone's back key
        Taps.tap("5% back at the market")
        Taps.tap("Join")
        Taps.tap("See the campaign")
        Taps.tap("My cashback")
        waitUntil("the cashback") { activity.at(R.id.campaignCashbackController) && "₺6,04" in Taps.shown() }
        Taps.snap(activity, "campaign-cashback")
        Taps.tap("5% back at the market")
        waitUntil("the joined campaigns") { "Your campaigns" in Taps.shown() && "Bring your loyalty card" in Taps.shown() }
        Taps.snap(activity, "campaign-cashback-campaigns")
        // The joined loyalty campaign picked there: it earns no cashback, and its page says so.
        Taps.tap("Bring your loyalty card")
        waitUntil("the loyalty campaign's cashback") { "No cashback yet in Bring your loyalty card." in Taps.shown() }
    }
}
