package com.cyvorix.controller.wallet.moneytransfer

import android.Manifest
import android.provider.ContactsContract
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.FormScreens
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C1 from the operations tab's money transfer hub: a contact from the phone book paid, the summary approved. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
class TransferScreensTest {
    companion object {
        private var paired = false
    }

    private val state get() = backend.state
    private fun balance(id: Long) = synchronized(state) { state.balance(state.wallets.first { it.id == id }) }

    @Before
    fun setUp() {
        StartTest.startBackend()
        Robolectric.setupContentProvider(FormScreens.PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    /** The PIN (the device paired anew: earlier tests may have emptied its storage), then operations tab → Money transfer. */
    private fun moneyTransfer(): MainActivity {
        if (!paired) {
            app.contacts.SecureTokenStore.shared.clearPairedDeviceToken()
            StartTest.pairDevice(StartTest.launch())
            paired = true
        }
        val activity = StartTest.unlock()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS) // the person allows it
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Money transfer")
        waitUntil("money transfer hub") { activity.at(R.id.moneyTransferFunctionController) }
        return activity
    }

    @Test
    fun c1AContactIsPaid() {
        val activity = moneyTransfer()
        val wallet = state.wallets.first { it.isDefault }
        val before = balance(wallet.id)
        val contact = state.persons[1]
        activity.tap("Send money")
        waitUntil("send menu") { "To a contact" in activity.shown() }
        activity.tap("To a contact")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        waitUntil("the contact") { "${contact.name} ${contact.surname}" in activity.shown() }
        activity.tap("${contact.name} ${contact.surname}")
        activity.tap("Continue")
        waitUntil("transfer screen") { activity.at(R.id.transferToPersonController) }
        activity.type(1, "2550")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        activity.tap("Approve")
        waitUntil("transfer booked") { balance(wallet.id) != before }
        assertEquals(before - BigDecimal("25.50"), balance(wallet.id))
    }
}
