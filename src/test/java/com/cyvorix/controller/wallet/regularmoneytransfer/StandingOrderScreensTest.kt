/*
 * Drives standing orders through the app against the stub backend. One order to a saved account is
 * saved, changed, viewed and cancelled; a daily one has its next run skipped; one without an
 * amount is refused. Each test opens the form through openOrderForm and types the sum with
 * typeAmount, which scrolls until the amount field exists. Results are checked on the order the
 * backend holds, found by its note and read under the state's lock. Dates are counted from
 * BackendState.now(), so the expected days move with the backend's clock.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.FormScreens.draw
import com.cyvorix.FormScreens.tap
import com.cyvorix.FormScreens.texts
import com.cyvorix.FormScreens.type
import com.cyvorix.StartTest
import com.cyvorix.Taps
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.widget.CylaRel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.cyvorix.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendState
import java.math.BigDecimal
import java.time.format.DateTimeFormatter

/** From the operations tab's money transfer hub: a standing order to a saved bank account; a daily one's next run skipped. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandingOrderScreensTest {
    /**
     * The backend starts once for the whole class, before any test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    /** The amount field (the form scrolled down to it) takes digits, its last two the cents. */
    private fun typeAmount(activity: MainActivity, digits: String) {
        // Looked up afresh on each call, because the field may not exist until the form has
        // scrolled to it.
        fun field() = FormScreens.views(activity.window.decorView).filterIsInstance<MoneyAmountEditText>().firstOrNull()
        // Each time the field is missing the lists are scrolled and the condition stays false, so
        // the wait keeps scrolling until the field appears.
        waitUntil("the amount field") { field() != null || false.also { Taps.scrollLists() } }
        // The digits go straight into the first EditText inside the amount view; 7500 reads as
        // ₺75,00.
        FormScreens.views(field()!!).filterIsInstance<EditText>().first().setText(digits)
    }

    /** The PIN, then operations tab → money transfer → standing orders → new order → the saved account's form. */
    private fun openOrderForm(): MainActivity {
        // Contacts are granted before the contact list opens.
        FormScreens.grantPhoneBook()
        // Pairs only when no pairing is stored, so a device paired by an earlier test is reused.
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        // Item id 3 of the bottom navigation, which the next wait expects to be the operations
        // tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Money transfer")
        activity.tap("Standing orders")
        waitUntil("standing orders") { activity.at(R.id.regularMoneyTransferController) }
        activity.tap("New order")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap("To a bank account")
        waitUntil("saved accounts") { activity.at(R.id.transferToIbanMenuController) }
        // Tapping the saved account's alias opens the order form for that account.
        activity.tap("Mert rent")
        waitUntil("order form") { activity.at(R.id.regularMoneyCreateTransferController) }
        return activity
    }

    @Test
    fun aStandingOrderToASavedAccountIsSavedAndListed() {
        val activity = openOrderForm()
        activity.draw("standing-order-form")
        typeAmount(activity, "7500")
        Taps.scrollLists()
        activity.type("Note", "Rent share")
        // The form's button and the summary's button carry the same label: the first tap leads to
        // the summary and the second saves.
        activity.tap("Save the order")
        waitUntil("summary") { activity.at(R.id.regularMoneySummaryTransferController) }
        activity.draw("standing-order-summary")
        activity.tap("Save the order")
        waitUntil("saved") { "MERT KAYA gets ₺75,00 by your standing order." in activity.texts() }
        // single fails unless exactly one order carries this note. The object is kept and read
        // again after the order is changed.
        val order = synchronized(backend.state) { backend.state.transferOrders.single { it.desc == "Rent share" } }
        assertEquals("TR320010009999901234567890", order.receiverIban)
        // setScale(2) keeps the stored scale out of the comparison: 75 becomes 75.00, which equals
        // BigDecimal("75.00").
        assertEquals(BigDecimal("75.00"), order.amount.setScale(2))
        // A new order's first run is the day after the backend's today.
        assertEquals(BackendState.now().toLocalDate().plusDays(1), order.next)
        activity.tap("OK")
        waitUntil("the order listed") { activity.at(R.id.regularMoneyTransferController) && "MERT KAYA" in activity.texts() }
        activity.draw("standing-orders")

        activity.tap("MERT KAYA")
        waitUntil("the order") { activity.at(R.id.regularMoneyEditTransferController) }
        activity.draw("standing-order-edit")
        // The order's one day moved on by two days: the summary of the change shows the new day, the one it sends.
        val moved = BackendState.now().toLocalDate().plusDays(3)
        // The first shown EditText whose text looks like a date, as dd.MM.yyyy or yyyy-MM-dd;
        // focusing it opens the date picker.
        FormScreens.views(activity.window.decorView).filterIsInstance<EditText>().first { it.isShown && it.text.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4}|\\d{4}-\\d\\d-\\d\\d")) }.requestFocus()
        // Once the picker shows, it is set to the moved day and confirmed with its positive
        // button; the picker counts months from 0, hence monthValue - 1.
        waitUntil("the date picker") { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(moved.year, moved.monthValue - 1, moved.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 8000 reads as ₺80,00, the new amount.
        typeAmount(activity, "8000")
        activity.tap("Continue")
        waitUntil("summary of the change") { activity.at(R.id.regularMoneySummaryTransferController) }
        // The summary writes the moved day, today plus three, as day.month.year with dots.
        assertTrue(moved.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) in activity.texts())
        activity.tap("Update the order")
        waitUntil("changed") { "MERT KAYA gets ₺80,00 by your standing order." in activity.texts() }
        // This reads the object kept when the order was saved, so it holds only if the update
        // changes that same object in the backend's list.
        assertEquals(BigDecimal("80.00"), synchronized(backend.state) { order.amount.setScale(2) })
        assertEquals(moved, synchronized(backend.state) { order.next })
        activity.tap("OK")
        activity.tap("MERT KAYA")
        waitUntil("the order") { activity.at(R.id.regularMoneyEditTransferController) }
        activity.tap("Runs of the order")
        // A fresh order has no runs, so its runs screen says it has not run yet.
        waitUntil("its runs") { activity.at(R.id.regularMoneyTransferOperationsController) && "The order has not run yet." in activity.texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the order again") { activity.at(R.id.regularMoneyEditTransferController) }
        activity.tap("Cancel the order")
        activity.tap("Approve")
        waitUntil("cancelled") { "Your standing order is cancelled." in activity.texts() }
        // The order's id is gone from the backend's list.
        assertTrue(synchronized(backend.state) { backend.state.transferOrders.none { it.id == order.id } })
        activity.tap("OK")
        waitUntil("the list") { activity.at(R.id.regularMoneyTransferController) }
    }

    @Test
    fun theNextRunOfADailyOrderIsSkipped() {
        val activity = openOrderForm()
        typeAmount(activity, "2500")
        Thread.sleep(450)
        // The period spinner is the CylaRel whose texts include "Once", the period shown before
        // any pick; its spinnerLayout opens the periods' sheet.
        Taps.touch(FormScreens.views(activity.window.decorView).filterIsInstance<CylaRel>().first { "Once" in StartTest.texts(it) }.findViewById(R.id.spinnerLayout))
        waitUntil("the periods' sheet") { "Every day" in Taps.shown() }
        Taps.snap(activity, "standing-order-period")
        activity.tap("Every day")
        // The last day: the second of the two date fields (first and last day), both on tomorrow.
        FormScreens.views(activity.window.decorView).filterIsInstance<EditText>().last { it.isShown && it.text.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4}")) }.requestFocus()
        // This wait only checks that the latest dialog is a DatePickerDialog, not that it is
        // showing.
        waitUntil("the date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        // The last day is four days past today, so with the first run tomorrow the daily order
        // runs from today plus one to today plus four.
        val last = BackendState.now().toLocalDate().plusDays(4)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(last.year, last.monthValue - 1, last.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Taps.scrollLists()
        activity.type("Note", "Daily pocket money")
        activity.tap("Save the order")
        waitUntil("summary") { activity.at(R.id.regularMoneySummaryTransferController) }
        activity.tap("Save the order")
        activity.tap("OK")
        // Read after saving; this object is checked again once the next run is skipped.
        val order = synchronized(backend.state) { backend.state.transferOrders.single { it.desc == "Daily pocket money" } }
        activity.tap("MERT KAYA")
        waitUntil("the order") { activity.at(R.id.regularMoneyEditTransferController) }
        activity.tap("Skip the next transfer")
        activity.tap("Approve")
        waitUntil("skipped") { "The next transfer is skipped." in activity.texts() }
        // The next run was tomorrow, so skipping it leaves the day after, today plus two.
        assertEquals(BackendState.now().toLocalDate().plusDays(2), synchronized(backend.state) { order.next })
        activity.tap("OK")
        activity.tap("MERT KAYA")
        activity.tap("Cancel the order")
        activity.tap("Approve")
        waitUntil("cancelled") { "Your standing order is cancelled." in activity.texts() }
        // As in the first test, cancelling takes the order out of the backend's list.
        assertTrue(synchronized(backend.state) { backend.state.transferOrders.none { it.id == order.id } })
    }

    @Test
    fun anOrderWithoutAnAmountIsNotSaved() {
        val activity = openOrderForm()
        Taps.scrollLists()
        activity.type("Note", "No amount")
        activity.tap("Save the order")
        // With no amount typed, Save shows the warning and the form stays.
        waitUntil("the amount's warning") { "Enter an amount above zero." in activity.texts() }
        assertTrue(activity.at(R.id.regularMoneyCreateTransferController))
        // Nothing is stored under this note.
        assertTrue(synchronized(backend.state) { backend.state.transferOrders.none { it.desc == "No amount" } })
    }
}
