/*
 * Drives wallet sharing in the app against the stub backend. A new share is made from the
 * dashboard's shared-persons row, and shares already in the backend are reset, edited, shown in
 * another wallet's currency and stopped. The later tests open a share through openShare, which
 * pages the dashboard to the wallet, waits for the share's tile and taps it. Results are checked
 * on screen texts and in the backend's state, read under its lock through share. The share the
 * first test makes is never stopped, since that test ends at the confirmation.
 */
package com.cyvorix.controller.wallet.share

import app.contacts.SecureTokenStore
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cyvorix.FormScreens
import com.cyvorix.MainActivity
import com.cyvorix.Taps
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
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.widget.CylaRel
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn

/** From the dashboard's shared-persons row: a wallet shared with a contact up to a limit; a share's used limit reset, a person taken off, renamed; sharing stopped. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletShareScreensTest {
    /**
     * The backend starts once for the class.
     */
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
        // Read from the current dashboard fragment on each call, so it sees the list as it is at
        // that moment.
        fun shares() = (activity.currentFragment as WalletDashboardController).mBinding.fragmentWalletSharedPersonList
        // Tile 0 is there before any share is added; tapping it opens the contact list for a new
        // share.
        waitUntil("share tile") { shares().childCount > 0 }
        FormScreens.tap(shares().getChildAt(0))
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap("Ece Yilmaz")
        Thread.sleep(450)
        // The first shown FupsButton, tapped after the contact is picked, leads on to the creation
        // form.
        Taps.click(FormScreens.views(activity.window.decorView).filterIsInstance<FupsButton>().first { it.isShown })
        waitUntil("creation form") { activity.at(R.id.walletShareCreationController) }
        activity.draw("share-creation")
        // The limit, in cents as the field reads the digits.
        val money = Taps.all(activity.window.decorView).first { it is MoneyAmountEditText && it.isShown }
        (Taps.all(money).first { it is TextInputEditText } as TextInputEditText).setText("30000")
        // The limit 30000 reads as ₺300,00, the sum the detail page and the confirmation show.
        activity.type("Name and icon", "Family")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.walletShareSummaryController) }
        activity.draw("share-summary")
        activity.tap("Approve")
        activity.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        // An item count of 2 is tile 0 plus the new share's tile, and the header counts one
        // person.
        waitUntil("the new share's tile") { activity.texts().contains("Shared with (1)") && shares().adapter!!.itemCount == 2 }
        // Scrolled so the recycler lays out the new tile and a view holder exists to tap.
        shares().scrollToPosition(1)
        waitUntil("the tile shown") { shares().findViewHolderForAdapterPosition(1) != null }
        FormScreens.tap(shares().findViewHolderForAdapterPosition(1)!!.itemView)
        waitUntil("share detail") { activity.at(R.id.walletShareDetailController) }
        activity.draw("share-detail")
        // One person, and the limit typed as 30000 shown as ₺300,00.
        assertTrue(activity.texts().containsAll(listOf("People (1)", "₺300,00")))
        activity.tap("Stop sharing")
        // The test stops at the confirmation's question; nothing confirms it, so the share stays
        // in the backend.
        waitUntil("confirmation") { activity.texts().contains("Stop sharing Family (₺300,00)?") }
    }

    /**
     * The backend state this instance reads; share and openShare both use it.
     */
    private val state = BackendStandIn.shared.state

    /**
     * Null when no share has this name, and also when more than one does.
     */
    private fun share(name: String) = synchronized(state) { state.shares.singleOrNull { it.name == name } }

    /** PIN unlock, the dashboard's page of [wallet], then the tile of its share [name]: the share's page. */
    private fun openShare(wallet: String, name: String): MainActivity {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        // The pager has one page for each wallet and for each share in memberShares; the wait
        // holds until both lists are paged.
        waitUntil("a page for each wallet and share") { pager.adapter?.itemCount == state.wallets.size + state.memberShares.size }
        // The wallet's page index is its place among the wallets sorted by order; indexOfFirst
        // gives -1 if no wallet has that name.
        pager.currentItem = state.wallets.sortedBy { it.order }.indexOfFirst { it.name == wallet }
        val dashboard = activity.currentFragment as WalletDashboardController
        // Item 1 of the shared-persons list must be an outgoing share with this name and its view
        // must be laid out, so the tap by name below finds the tile.
        waitUntil("$wallet's share") {
            (dashboard.sharedPersonList.getOrNull(1) as? ShareOutgoingItemSection)?.response?.shareName == name &&
                dashboard.mBinding.fragmentWalletSharedPersonList.findViewHolderForAdapterPosition(1) != null
        }
        Taps.tap(name) // the tile shows the share's name
        waitUntil("share detail") { activity.at(R.id.walletShareDetailController) }
        return activity
    }

    /** The savings wallet's share: Ece's used limit reset, then Mert taken off and the share renamed (an empty name refused first). */
    @Test
    fun aShareIsResetThenEditedWithoutAPerson() {
        var activity = openShare("Savings Wallet", "Family trip")
        activity.draw("share-detail-two")
        // Confirmed with Approve; afterwards every receiver's used amount adds up to zero.
        activity.tap("Reset the used limits")
        activity.tap("Approve")
        waitUntil("reset") { "The used limits start again from zero." in activity.texts() }
        // signum of the sum is 0 only for a zero sum, whatever its scale.
        assertEquals(0, share("Family trip")!!.receivers.sumOf { it.used }.signum())
        activity.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        // Opened again from the dashboard, which OK led back to.
        activity = openShare("Savings Wallet", "Family trip")
        activity.tap("Edit")
        waitUntil("the people") { activity.at(R.id.walletShareEditController) && "Mert Kaya" in activity.texts() }
        activity.draw("share-edit")
        // Taps the X in the row that shows this person's name.
        Taps.tap("X", inRowOf = "Mert Kaya")
        waitUntil("Mert to be taken off") { "To be taken off" in activity.texts() }
        activity.tap("Continue")
        // On the share page the lists are scrolled until the name field shows; false.also keeps
        // the wait going after each scroll.
        waitUntil("the name field") { activity.at(R.id.walletShareDetailController) && "Name and icon" in activity.texts() || false.also { Taps.scrollLists() } }
        // An empty name is refused with the message below before the real name goes in.
        activity.type("Name and icon", "")
        activity.tap("Continue")
        waitUntil("the name asked for") { "Give the share a name." in activity.texts() }
        activity.type("Name and icon", "Summer trip")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.walletShareSummaryController) }
        activity.draw("share-edit-summary")
        activity.tap("Approve")
        activity.tap("OK")
        // After the edit only one receiver remains, and the backend holds the share under its new
        // name.
        waitUntil("renamed, Mert taken off") { share("Summer trip")?.receivers?.map { it.personId } == listOf(1002L) }
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
    }

    /** On the savings wallet's share page the dollar wallet picked: every person's limit and spending turn to dollars. */
    @Test
    fun aPickedWalletsCurrencyShowsOnEveryPersonsRow() {
        // The share's name is looked up from the share whose walletId matches, not typed in.
        val activity = openShare("Savings Wallet", synchronized(state) { state.shares.first { it.walletId == 2013L }.name })
        // The first shown CylaRel on the share page is the wallet picker; its spinnerLayout opens
        // the list of wallets.
        Taps.touch(Taps.all(activity.currentFragment!!.requireView()).filterIsInstance<CylaRel>().first { it.isShown }.findViewById<View>(R.id.spinnerLayout))
        activity.tap("Dollar Wallet")
        // Each person's row shows the limit and what was spent, both in the picked wallet's currency.
        waitUntil("the rows in dollars") { activity.texts().filter { it.endsWith(" spent") }.let { it.isNotEmpty() && it.all { it.startsWith("$") } } }
        activity.draw("share-detail-dollars")
        // No text on screen starts with the lira sign.
        assertTrue(activity.texts().none { it.startsWith("₺") })
    }

    /** Sharing the pocket wallet stopped from its share's page, "Keep it" stopping nothing first. */
    @Test
    fun sharingAWalletIsStopped() {
        val activity = openShare("Pocket Wallet", "Pocket money")
        activity.tap("Stop sharing")
        // Keep it closes the question, and the share stays in the backend.
        activity.tap("Keep it")
        assertNotNull(share("Pocket money"))
        activity.tap("Stop sharing")
        waitUntil("confirmation") { "Keep it" in activity.texts() }
        // This tap is meant for the question's button, which bears the same label as the page's
        // button.
        activity.tap("Stop sharing")
        waitUntil("stopped") { "The wallet is no longer shared." in activity.texts() }
        // After stopping, no share has this name.
        assertNull(share("Pocket money"))
        activity.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
    }
}
