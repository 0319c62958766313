/*
 * Robolectric tests that drive the saved bank accounts screens by taps and then check the test
 * backend's state, read while holding its monitor. Both tests reach the new-account form through
 * openForm: profile, saved accounts row, then the list's add row. One adds an IBAN, verifies it
 * with the SMS code the backend last issued and removes it by swiping its row; the other types a
 * short IBAN and checks that the form stays open with nothing pending.
 */
package com.cyvorix.controller.operations.savedbankaccounts

import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.tap
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The person's own bank accounts, from the profile's saved accounts row. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerIbanScreensTest {
    /**
     * Starts the backend as each test instance is built, then takes StartTest's backend;
     * startBackend's own result is dropped.
     */
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val state get() = backend.state

    @Test
    fun anOwnIbanIsAddedVerifiedWithItsSmsCodeAndRemoved() {
        val activity = openForm()
        Taps.type(IBAN, 0)
        Taps.type("My savings", 1)
        tap("Continue")
        tap("Verify now")
        waitUntil("the verification") { activity.at(R.id.customerIbanVerificationController) && "Waiting for its code" in shown() }
        Taps.snap(activity, "iban-verify")
        // The code the backend last sent; the !! fails the test if none was sent.
        Taps.type(backend.lastSmsCode()!!)
        tap("Verify the account")
        tap("Understood")
        // The list shows the 26-character IBAN in groups of four, the last group two characters
        // long.
        waitUntil("the list") { activity.at(R.id.customerIbanListController) && "TR12 0006 2000 0000 0012 3456 78" in shown() }
        Taps.snap(activity, "iban-list")
        // Exactly one saved account with this IBAN, under its alias, so a duplicate would fail
        // here.
        assertEquals(listOf("My savings"), synchronized(state) { state.ownIbans.filter { it.iban == IBAN }.map { it.alias } })
        // Once verified, the IBAN no longer waits among the pending ones.
        assertTrue(state.pendingIbans.none { it.iban == IBAN })

        val row = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwipeRevealLayout>().first { "My savings" in texts(it) }
        Taps.swipeLeft(row)
        waitUntil("the row open") { row.isOpened() }
        Taps.snap(activity, "iban-row-open")
        // Only the Delete button the swipe revealed is shown, so hidden copies are skipped.
        Taps.touch(Taps.all(row).first { it.isShown && texts(it) == listOf("Delete") })
        tap("Remove")
        // The header's count must match the accounts left after the removal.
        waitUntil("the account removed") { "My savings" !in shown() && "My bank accounts (${state.ownIbans.size})" in shown() }
        assertTrue(synchronized(state) { state.ownIbans.none { it.iban == IBAN } })
    }

    /** An IBAN without its 24 digits is refused on the form, and nothing is registered. */
    @Test
    fun aShortIbanIsRefusedOnTheForm() {
        val activity = openForm()
        // Twelve characters against the 26 of a full Turkish IBAN.
        Taps.type("TR1200062000", 0)
        Taps.type("Short one", 1)
        tap("Continue")
        waitUntil("the warning") { "This IBAN is not valid." in shown() }
        Taps.snap(activity, "iban-short")
        assertTrue(activity.at(R.id.newCustomerIbanController))
        assertTrue(synchronized(state) { state.pendingIbans.none { it.alias == "Short one" } })
    }

    /** The profile's saved accounts row, then the list's add row. */
    private fun openForm(): MainActivity {
        val (activity, profile) = openProfile()
        activity.openRow(profile, "MySavedAccounts", R.id.customerIbanListController)
        tap("Add a new account")
        waitUntil("the form") { activity.at(R.id.newCustomerIbanController) }
        return activity
    }

    private companion object {
        const val IBAN = "TR120006200000000012345678"
    }
}
