package com.cyvorix.controller.wallet.askformoney

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import android.provider.ContactsContract
import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/** From the money transfer hub's "Ask for money": a contact asked (no amount first), then anyone by a link or a QR code; the cancel of a request is WalletScreensTest's. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AskForMoneyScreensTest {
    private val state get() = backend.state

    @Before
    fun setUp() {
        StartTest.startBackend()
        Robolectric.setupContentProvider(FormScreens.PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    /** The PIN, the dashboard's page of the wallet in [currency] (the main wallet's when null), then the operations tab's Ask for money. */
    private fun askForMoney(currency: String? = null): MainActivity {
        if (!SecureTokenStore.shared.isPaired()) StartTest.pairDevice(StartTest.launch())
        val activity = StartTest.unlock()
        currency?.let { showWalletPage(activity, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS) // the person allows it
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Money transfer")
        activity.tap("Ask for money")
        waitUntil("contacts") { activity.at(R.id.contactListController) }
        return activity
    }

    @Test
    fun aContactIsAsked() {
        val activity = askForMoney()
        Taps.snap(activity, "ask-contacts")
        activity.tap("Mert Kaya")
        activity.tap("Continue")
        waitUntil("ask form") { activity.at(R.id.askForMoneyController) }
        activity.tap("Continue")
        waitUntil("the amount asked for") { "Enter an amount." in activity.shown() }
        activity.type(1, "7500")
        activity.type(2, "Tickets")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        Taps.snap(activity, "ask-summary")
        // The phone book's name and the member's, one under the other.
        val names = FormScreens.views(activity.window.decorView).filter { it is TextView && it.isShown && it.text.toString() == "Mert Kaya" }
            .map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }.toList()
        assertTrue("$names", names.size == 2 && !Rect.intersects(names[0], names[1]))
        activity.tap("Approve")
        waitUntil("asked") { "Mert Kaya is asked for ₺75,00." in activity.shown() }
        val asked = synchronized(state) { state.pendingActions.last { it.note == "Tickets" } }
        assertEquals(1003L to BigDecimal("75.00"), asked.personId to asked.amount.setScale(2))
    }

    /** The person swipes the dashboard to the page of the first wallet in [currency], which the session then keeps selected. */
    private fun showWalletPage(activity: MainActivity, currency: String) {
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        val wallets = state.wallets.sortedBy { it.order }
        val page = wallets.indexOfFirst { it.currency == currency }
        waitUntil("the wallet pages") { (pager.adapter?.itemCount ?: 0) > page }
        // The dashboard's late answers can put the page back: the person swipes again until it stays.
        var settled = 0
        waitUntil("its page") {
            if (UserSession.getInstance().findSelectedWallet()?.name != wallets[page].name) { pager.currentItem = page; settled = 0 }
            ++settled > 20
        }
    }

    /** By link, from the dollar wallet's page: the link asks for dollars; the server's link is handed to the share sheet; the person's pick in it ends the job. */
    @Test
    fun askedByALink() {
        val activity = askForMoney("USD")
        activity.tap("Ask by link")
        waitUntil("ask form") { activity.at(R.id.askForMoneyController) }
        activity.type(0, "2000")
        activity.type(1, "Coffee")
        activity.tap("Continue")
        waitUntil("link summary") { activity.at(R.id.askForMoneyWithLinkSummaryController) }
        activity.tap("Share")
        val asked = { synchronized(state) { state.pendingActions.lastOrNull { it.note == "Coffee" } } }
        waitUntil("the share sheet") { asked() != null && shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(asked()!!.paymentLink, shared.getStringExtra(Intent.EXTRA_TEXT))
        activity.sendBroadcast(Intent("com.CopyPasteReceiver").setPackage(activity.packageName)) // the person picks an app
        waitUntil("shared") { "Whoever opens the link can pay you $20,00." in activity.shown() }
        assertEquals("USD", asked()!!.currency)
        // The main wallet's page again, which the session keeps selected for the tests after this one.
        showWalletPage(StartTest.unlock(), "TRY")
    }

    /** By QR: the code shown holds the app's link that asks the person's own phone number for the amount. */
    @Test
    fun askedByAQrCode() {
        val activity = askForMoney()
        activity.tap("Ask by QR")
        waitUntil("ask form") { activity.at(R.id.askForMoneyController) }
        activity.type(0, "3500")
        activity.tap("Continue")
        waitUntil("the code") { activity.at(R.id.askForMoneyWithQrSummaryController) }
        Taps.snap(activity, "ask-qr")
        val code = FormScreens.views(activity.window.decorView).mapNotNull { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
            .first { it.width == it.height && it.width > 200 }
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val link = Uri.parse(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))).text)
        assertEquals("35.0", link.getQueryParameter("moneyAmount"))
        assertTrue(link.getQueryParameter("phoneNumber")!!.filter(Char::isDigit).let { it.length >= 10 && state.person.phone.endsWith(it) })
    }
}
