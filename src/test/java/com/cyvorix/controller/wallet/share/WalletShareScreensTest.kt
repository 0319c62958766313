package com.cyvorix.controller.wallet.share

import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.FormScreens.draw
import com.cyvorix.FormScreens.tap
import com.cyvorix.FormScreens.texts
import com.cyvorix.FormScreens.type
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.controller.wallet.dashboard.WalletDashboardController
import com.cyvorix.controller.wallet.dashboard.fragmentWalletSharedPersonList
import com.cyvorix.fups.core.view.button.FupsButton
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** I4 from the dashboard's shared-persons row: a wallet shared with a contact up to a limit, its detail, and stopping it asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletShareScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun aWalletIsSharedWithAContact() {
        FormScreens.grantPhoneBook()
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        fun shares() = (activity.currentFragment as WalletDashboardController).mBinding.fragmentWalletSharedPersonList
        waitUntil("share tile") { shares().childCount > 0 }
        FormScreens.tap(shares().getChildAt(0))
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap("Ece Yilmaz")
        Thread.sleep(450)
        FormScreens.views(activity.window.decorView).filterIsInstance<FupsButton>().first { it.isShown }.performClick()
        waitUntil("creation form") { activity.at(R.id.walletShareCreationController) }
        activity.draw("share-creation")
        val form = activity.currentFragment as WalletShareCreationController
        form.moneyAmountSection.money = Money(BigDecimal("300"), form.selectedWallet!!.currency)
        activity.type("Name and icon", "Family")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.walletShareSummaryController) }
        activity.draw("share-summary")
        activity.tap("Approve")
        activity.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        waitUntil("the new share's tile") { activity.texts().contains("Shared with (1)") && shares().adapter!!.itemCount == 2 }
        shares().scrollToPosition(1)
        waitUntil("the tile shown") { shares().findViewHolderForAdapterPosition(1) != null }
        FormScreens.tap(shares().findViewHolderForAdapterPosition(1)!!.itemView)
        waitUntil("share detail") { activity.at(R.id.walletShareDetailController) }
        activity.draw("share-detail")
        assertTrue(activity.texts().containsAll(listOf("People (1)", "₺300,00")))
        activity.tap("Stop sharing")
        waitUntil("confirmation") { activity.texts().contains("Stop sharing Family (₺300,00)?") }
    }
}
