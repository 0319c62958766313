package com.cyvorix.controller.wallet.target

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps.all
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.snap
import com.cyvorix.Taps.tap
import com.cyvorix.Taps.touch
import com.cyvorix.Taps.type
import com.cyvorix.Taps.windows
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.backend.BackendState
import java.math.BigDecimal

/** From the balance card's detail: the main wallet's targets created, changed and deleted, and a target of zero refused on the form. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TargetScreensTest {
    /**
     * The companion holds the class-wide backend start, and openWalletDetail, which is callable
     * without a test instance and, being internal, from elsewhere in the module.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** Dashboard → the balance card's detail button → the main wallet's page of the spending analysis. */
        internal fun openWalletDetail(): MainActivity {
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
            // The detail button sits on the balance card inside the pager, so the wait lasts until
            // the card is laid out and showing it.
            waitUntil("wallet card") { pager.findViewById<View>(R.id.secondButton)?.isShown == true }
            // A pause of real time between the card appearing and the touch.
            Thread.sleep(450)
            touch(pager.findViewById(R.id.secondButton))
            waitUntil("spending analysis") { activity.at(R.id.walletDetailController) }
            return activity
        }
    }

    private val state = BackendStandIn.shared.state

    private fun openTargets(): MainActivity {
        val activity = openWalletDetail()
        // This sets the page in code rather than with a gesture, so Targets is looked up on page
        // 1.
        activity.findViewById<ViewPager2>(R.id.fragmentWalletDetailChartPager).currentItem = 1 // a swipe to the main wallet
        tap("Targets")
        waitUntil("targets") { activity.at(R.id.walletTargetsController) }
        return activity
    }

    @Test
    fun aZeroTargetIsRefusedOnScreen() {
        val activity = openTargets()
        tap("Create a target")
        waitUntil("target form") { activity.at(R.id.createOrUpdateTargetController) }
        snap(activity, "target-form")
        tap("Create")
        waitUntil("the amount's error") { "Enter an amount above zero." in shown() }
        // No target is stored after the refusal. This holds in either test order, because the
        // other test ends by deleting the only target it creates.
        assertTrue(state.targets.isEmpty())
    }

    @Test
    fun aTargetIsCreatedShownChangedAndDeleted() {
        val activity = openTargets()
        tap("Create a target")
        waitUntil("target form") { activity.at(R.id.createOrUpdateTargetController) }
        Thread.sleep(450)
        // The category picker is the spinnerLayout inside the first CylaRel shown in any window,
        // so this also finds one in a dialog or sheet.
        touch(windows().flatMap { all(it) }.filterIsInstance<CylaRel>().first { it.isShown }.findViewById(R.id.spinnerLayout))
        tap("Transport")
        // The digits are minor units: "50000" becomes 500.00, which is checked below.
        type("50000", 1)
        tap("Create")
        tap("OK")
        waitUntil("the target's row") { activity.at(R.id.walletTargetsController) && "Transport" in shown() }
        // single() fails unless exactly one target exists, which also catches a duplicate create.
        val target = state.targets.single()
        // setScale(2) is applied so that 500 and 500.00 compare equal; list equality uses
        // BigDecimal.equals, which counts the scale.
        assertEquals(listOf(2001L, 3002L, BigDecimal("500.00")), listOf(target.walletId, target.tagId, target.amount.setScale(2)))
        val now = BackendState.now()
        // Spending is the sum of the negated negative amounts for wallet 2001 and tag 3002 in the
        // current year and month. For example, -120.50 and -30.00 give 150.50.
        val spent = state.transactions.filter { it.walletId == 2001L && it.tagId == 3002L && it.amount.signum() < 0 && it.time.year == now.year && it.time.month == now.month }
            .fold(BigDecimal.ZERO) { sum, it -> sum - it.amount }
        // With spent at 150.50, left("500") is 349.50, which becomes "₺349,50 left". setScale(2)
        // without a rounding mode throws if the result has more than two decimals.
        fun left(amount: String) = "₺" + (BigDecimal(amount) - spent).setScale(2).toPlainString().replace('.', ',') + " left"
        waitUntil("its progress") { left("500") in shown() }
        snap(activity, "targets")
        tap("Transport")
        waitUntil("edit form") { activity.at(R.id.createOrUpdateTargetController) && "Edit target" in shown() }
        snap(activity, "target-edit")
        type("80000", 1)
        tap("Update")
        tap("OK")
        waitUntil("the changed progress") { activity.at(R.id.walletTargetsController) && left("800") in shown() }
        // The target object read before the edit is expected to hold the new amount, so the update
        // has to change that same stored object.
        assertEquals(BigDecimal("800.00"), target.amount.setScale(2))
        tap("Transport")
        tap("Delete target")
        tap("OK")
        waitUntil("no targets") { activity.at(R.id.walletTargetsController) && "You have no targets yet." in shown() }
        // The deletion has to remove the target on the server, not only the row on screen.
        assertTrue(state.targets.isEmpty())
    }
}
