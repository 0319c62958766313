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
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.snap
import com.cyvorix.Taps.tap
import com.cyvorix.Taps.touch
import com.cyvorix.fups.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn

/** J1 from the balance card's detail: the main wallet's targets, and a target of zero refused on the form. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TargetScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** Dashboard → the balance card's detail button → the main wallet's page of the spending analysis. */
        internal fun openWalletDetail(): MainActivity {
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
            waitUntil("wallet card") { pager.findViewById<View>(R.id.secondButton)?.isShown == true }
            Thread.sleep(450)
            touch(pager.findViewById(R.id.secondButton))
            waitUntil("spending analysis") { activity.at(R.id.walletDetailController) }
            return activity
        }
    }

    private val state = BackendStandIn.shared.state

    private fun openTargets(): MainActivity {
        val activity = openWalletDetail()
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
        assertTrue(state.targets.isEmpty())
    }
}
