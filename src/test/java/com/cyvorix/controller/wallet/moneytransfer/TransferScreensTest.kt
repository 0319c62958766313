/*
 * Drives the app under Robolectric through three money transfers against the stub backend, then
 * checks the backend's balances. Each test starts with moneyTransfer, which pairs the device once
 * per class load, unlocks with the PIN, grants contacts and opens the operations tab's transfer
 * hub. setUp registers the phone book provider so the contact list can read contacts. Screens are
 * reached by tapping visible labels and waiting on the current controller id or on shown text.
 * Balances are read from the backend state before and after, so each expected balance is the
 * earlier one less the amount sent.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.Manifest
import android.provider.ContactsContract
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.FormScreens
import com.cyvorix.fups.R
import com.cyvorix.widget.CylaRel
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.backend.BackendState
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration
import android.os.Looper

/** From the operations tab's money transfer hub: a contact from the phone book paid, money moved between own wallets, a new IBAN paid and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
class TransferScreensTest {
    /**
     * paired lives in the companion because JUnit makes a new instance for every test; as an
     * instance field it would reset, and the device would be paired again for each test.
     */
    companion object {
        private var paired = false
    }

    /**
     * A getter, so each read goes to backend.state as it is at that moment.
     */
    private val state get() = backend.state
    /**
     * Finds the wallet by id in the backend's list and asks the state for its balance, all under
     * the state object's monitor; first throws if no wallet has that id.
     */
    private fun balance(id: Long) = synchronized(state) { state.balance(state.wallets.first { it.id == id }) }

    @Before
    fun setUp() {
        StartTest.startBackend()
        // Registered under the contacts authority, so the contact list's queries reach
        // FormScreens.PhoneBook.
        Robolectric.setupContentProvider(FormScreens.PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    /** The PIN (the device paired anew: earlier tests may have emptied its storage), then operations tab → Money transfer. */
    private fun moneyTransfer(): MainActivity {
        // Pairing happens only on the first call; later tests reuse the paired device and only
        // unlock.
        if (!paired) {
            app.contacts.SecureTokenStore.shared.clearPairedDeviceToken()
            StartTest.pairDevice(StartTest.launch())
            paired = true
        }
        val activity = StartTest.unlock()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS) // the person allows it
        // Picks the bottom navigation's item with id 3; the next wait expects it to land on the
        // operations tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Money transfer")
        waitUntil("money transfer hub") { activity.at(R.id.moneyTransferFunctionController) }
        return activity
    }

    @Test
    fun aContactIsPaid() {
        val activity = moneyTransfer()
        val wallet = state.wallets.first { it.isDefault }
        val before = balance(wallet.id)
        // The backend's second person; their full name is what the contact list shows and what
        // gets tapped.
        val contact = state.persons[1]
        activity.tap("Send money")
        waitUntil("send menu") { "To a contact" in activity.shown() }
        activity.tap("To a contact")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        waitUntil("the contact") { "${contact.name} ${contact.surname}" in activity.shown() }
        activity.tap("${contact.name} ${contact.surname}")
        activity.tap("Continue")
        waitUntil("transfer screen") { activity.at(R.id.transferToPersonController) }
        // Field index 1 takes digits whose last two are the cents, so 2550 reads as ₺25,50, the
        // sum shown on the result and taken off the balance.
        activity.type(1, "2550")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        activity.tap("Approve")
        waitUntil("sent") { "Money sent" in activity.shown() }
        assertTrue("${contact.name} ${contact.surname} gets ₺25,50." in activity.shown())
        // assertEquals on BigDecimal compares scale as well as value, so the balance must come
        // back with the scale of the subtraction.
        assertEquals(before - BigDecimal("25.50"), balance(wallet.id))
    }

    /** Both wallets picked in their sheets; an amount over the balance is refused first. */
    @Test
    fun moneyMovesBetweenOwnWallets() {
        val activity = moneyTransfer()
        // A destructured Pair of the default wallet and the one named Savings Wallet; first throws
        // if either is missing.
        val (main, savings) = state.wallets.first { it.isDefault } to state.wallets.first { it.name == "Savings Wallet" }
        val before = balance(main.id) to balance(savings.id)
        activity.tap("Send money")
        activity.tap("Between my wallets")
        waitUntil("wallet transfer form") { activity.at(R.id.transferToWalletController) }
        // Touches the spinner at the given index among the shown CylaRel views. It waits for a
        // second window, the sheet, that shows the wallet's name, then taps that name.
        fun pick(spinner: Int, wallet: String) {
            Thread.sleep(450)
            Taps.touch(FormScreens.views(activity.window.decorView).filterIsInstance<CylaRel>().filter { it.isShown }.elementAt(spinner).findViewById(R.id.spinnerLayout))
            waitUntil("the wallets' sheet") { Taps.windows().size > 1 && wallet in Taps.shown() }
            activity.tap(wallet)
        }
        // The first spinner gets the wallet the money leaves and the second the wallet it goes to,
        // as the balance check at the end bears out.
        pick(0, "Main Wallet")
        pick(1, "Savings Wallet")
        // 99999999 reads as ₺999.999,99, beyond the balance, so Continue shows the warning and the
        // form stays.
        activity.type(2, "99999999")
        activity.tap("Continue")
        waitUntil("the balance's warning") { activity.shown().any { it.startsWith("Your balance is not enough for") } }
        // 4000 reads as ₺40,00, the sum moved.
        activity.type(2, "4000")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        activity.tap("Approve")
        waitUntil("sent") { "Savings Wallet gets ₺40,00." in activity.shown() }
        // Both balances are compared at once as a Pair: the main wallet lower by 40.00 and savings
        // higher by the same.
        assertEquals(before.first - BigDecimal("40.00") to before.second + BigDecimal("40.00"), balance(main.id) to balance(savings.id))
    }

    @Test
    fun anIbanIsPaid() {
        val activity = moneyTransfer()
        val wallet = state.wallets.first { it.isDefault }
        val before = balance(wallet.id)
        activity.tap("Send money")
        activity.tap("To an IBAN")
        waitUntil("IBAN menu") { activity.at(R.id.transferToIbanMenuController) }
        // The saved receiver's row shows its name above its IBAN.
        waitUntil("the saved receiver") { "Mert rent" in activity.shown() }
        // Walks every view under the window for the TextView whose text is exactly the saved
        // receiver's alias.
        val alias = Taps.all(activity.window.decorView).first { it is android.widget.TextView && it.text.toString() == "Mert rent" }
        // Index 0 in its parent means the alias is the row's first child, above the IBAN.
        assertEquals(0, (alias.parent as android.view.ViewGroup).indexOfChild(alias))
        activity.tap("New IBAN")
        waitUntil("IBAN form") { activity.at(R.id.transferToIbanController) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the person reads the form
        // Taps.type fills the shown field with the given index: 0 is the IBAN, 3 the amount
        // (₺40,00) and 5 the alias it is saved under. The name field, index 1, is left empty.
        Taps.type("TR180006200119000006672315", 0)
        Taps.type("4000", 3)
        Taps.type("Selin rent", 5)
        activity.tap("Send")
        // With the name empty, Send keeps the form and asks for it; once it is typed at index 1,
        // the second Send goes through.
        waitUntil("the name asked for") { "Enter the receiver's name and surname." in activity.shown() }
        Taps.type("Selin Demir", 1)
        activity.tap("Send")
        // The wait needs both the summary screen and the name of the bank the typed IBAN belongs
        // to.
        waitUntil("summary with the IBAN's bank") { activity.at(R.id.transferSummaryController) && "Marmara Bank" in activity.shown() }
        activity.tap("Approve")
        // On a weekend the server offers the next business day, and the money leaves then.
        val weekend = BackendState.now().dayOfWeek >= java.time.DayOfWeek.SATURDAY
        if (weekend) {
            waitUntil("the business-day question") { "EFT on the next business day" in activity.shown() }
            activity.tap("Send then")
        }
        // On a weekend the result text only has to start with the receiver and the amount; on a
        // weekday it must go on with "by EFT.".
        waitUntil("sent") { activity.shown().any { it.startsWith("Selin Demir gets ₺40,00 " + if (weekend) "" else "by EFT.") } }
        // On a weekend nothing leaves yet, so the balance is unchanged; on a weekday 40.00 is
        // gone.
        assertEquals(before - if (weekend) BigDecimal.ZERO else BigDecimal("40.00"), balance(wallet.id))
        // single fails unless exactly one saved receiver has the typed IBAN, and that receiver
        // must carry the alias typed on the form.
        assertEquals("Selin rent", state.savedReceivers.single { it.iban == "TR180006200119000006672315" }.alias)
    }
}
