package com.cyvorix

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bottom bar of the unlocked app opens its five tabs. Pending: the campaigns tab's screen
 * (controller/campaign, handler/campaign) is still out of the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartTabsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun bottomBarOpensItsFiveTabs() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val tabs = listOf(2 to R.id.cardDashboardController, 3 to R.id.operationsMenuController,
            4 to R.id.campaignsController, 5 to R.id.chatHistoryController, 1 to R.id.walletDashboardController)
        for ((item, destination) in tabs) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(item, 0)
            waitUntil("tab $item") { activity.at(destination) }
        }
    }
}
