package com.cyvorix.controller.wallet.topup

import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest.Companion.find
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import webview.ThreeDWebViewJsInterface
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL

/** From the main wallet's Top up button: a new card, its service price approved, 3-D Secure passed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopUpScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val state get() = backend.state

    /** The PIN, then the wallet page's Top up button. */
    private fun topUpMenu(): MainActivity {
        if (!SecureTokenStore.shared.isPaired()) StartTest.pairDevice(StartTest.launch())
        val activity = StartTest.unlock()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        fun button() = find(pager) { it is TextView && it.text.toString() == "Top up" && it.isShown }
        // A person taps once the page has loaded: the loading layer gone (the window takes touches again) and the pager at rest.
        waitUntil("the wallet's buttons") {
            button() != null && activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 &&
                pager.scrollState == ViewPager2.SCROLL_STATE_IDLE
        }
        Thread.sleep(450) // ButtonSection's click lock reads the wall clock
        Taps.touch(button()!!)
        waitUntil("top-up menu") { activity.at(R.id.topupMenuController) }
        return activity
    }

    /** The bank accounts to send money to; the chosen one's IBAN, holder and the wallet's number to write in the transfer, shown step by step in its tour. */
    @Test
    fun theInstitutionAccountsAreListed() {
        val activity = topUpMenu()
        activity.tap("By bank transfer")
        waitUntil("accounts") { activity.at(R.id.institutionAccountsController) }
        activity.tap("From any other bank, by EFT")
        waitUntil("the transfer details") { activity.at(R.id.institutionAccountDetailController) }
        val wallet = state.wallets.first { it.isDefault }
        waitUntil("IBAN, holder and wallet number") {
            activity.shown().containsAll(listOf("TR12 0006 2000 0010 0200 3019 99", "CYVORIX ODEME HIZMETLERI A.S.", wallet.accountNo.toString()))
        }
        activity.tap("Show me")
        for (step in 1..3) {
            waitUntil("tour step $step") { "$step / 4" in Taps.shown() }
            activity.tap("Next")
        }
        activity.tap("Done")
        waitUntil("the tour over") { "4 / 4" !in Taps.shown() }
    }

    @Test
    fun aNewCardTopsUpThroughThreeDSecure() {
        val activity = topUpMenu()
        activity.tap("With a card")
        waitUntil("saved cards") { activity.at(R.id.topUpWithCreditCardController) }
        activity.tap("Use a new card")
        waitUntil("card entry") { activity.at(R.id.topUpWithCreditCardEntryController) }
        val wallet = state.wallets.first { it.isDefault }
        val before = synchronized(state) { state.balance(wallet) }
        Taps.type("4543600299995555", 1)
        Taps.type("1230", 2)
        Taps.type("123", 3)
        Taps.type("Travel card", 4)
        activity.tap("Top up")
        waitUntil("the amount asked for") { "Enter an amount." in activity.shown() }
        Taps.type("20000", 5)
        activity.tap("Top up")
        waitUntil("the service price") { "Approve" in activity.shown() }
        activity.tap("Approve")
        waitUntil("3-D Secure page") { activity.at(R.id.threeDWebViewController) }
        // The issuer's page (a web view draws nothing here): the person types the SMS code into its form,
        // and the page's script hands its result to the app's androidObj.
        val page = shadowOf(activity.findViewById<WebView>(R.id.fragmentThreeDWebView))
        val form = URL(page.lastLoadedUrl).openConnection() as HttpURLConnection
        form.requestMethod = "POST"; form.doOutput = true
        form.outputStream.write("code=${backend.lastSmsCode()}".toByteArray())
        val script = form.inputStream.reader().readText()
        (page.getJavascriptInterface("androidObj") as ThreeDWebViewJsInterface).onResult(Regex("onResult\\('(.*)'\\)").find(script)!!.groupValues[1])
        waitUntil("the result") { "Top-up done" in activity.shown() }
        assertEquals(before + BigDecimal("200.00"), synchronized(state) { state.balance(wallet) })
    }
}
