/*
 * Drives the tag screens from a transaction's detail and checks each outcome twice: on the screen
 * through Taps, and in the backend state the tests hold directly. Each test reaches the tag list
 * through openTags, which pairs the device only when it is not yet paired and then unlocks. The
 * tests then add, rename or delete a tag and wait until both the list and the state agree, or
 * check that an empty name leaves the tag count unchanged.
 */
package com.cyvorix.controller.tag

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.snap
import com.cyvorix.Taps.tap
import com.cyvorix.Taps.type
import com.cyvorix.fups.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn

/** From a transaction's detail: the tag list, a tag added, renamed and deleted; a nameless tag is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TagScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    /**
     * The backend's own shared state, so a saved, renamed or deleted tag can be checked without
     * another request.
     */
    private val state = BackendStandIn.shared.state

    /** Dashboard → a tagged card payment → its tag row → the "Tags" row. */
    private fun openTags(): com.cyvorix.MainActivity {
        // Pairs only when the store holds no pairing, so later tests in the same process go
        // straight to unlock.
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        tap("Market")
        waitUntil("transaction detail") { activity.at(R.id.transactionDetailViewController) }
        tap("Groceries")
        tap("Tags")
        // The tag list counts as open only once a tag already in the backend state, Holiday, is
        // drawn.
        waitUntil("tag list") { activity.at(R.id.tagController) && "Holiday" in shown() }
        return activity
    }

    @Test
    fun aTagIsAddedAndRenamed() {
        val activity = openTags()
        snap(activity, "tags")
        tap("+")
        tap("✈")
        snap(activity, "tag-sheet")
        type("Gym")
        tap("Save")
        // Waits on both sides, the row on screen and the tag in the state, so the single lookup
        // below finds exactly one Gym.
        waitUntil("Gym listed") { "Gym" in shown() && state.tags.any { it.name == "Gym" } }
        val gym = state.tags.single { it.name == "Gym" }
        // The ✈ icon tapped on the sheet is stored as "travel".
        assertEquals("travel", gym.icon)
        tap("✎", inRowOf = "Gym")
        type("Sports")
        tap("Update")
        // Waits on gym's own name, so this passes only if the backend renames the same tag object
        // rather than replacing it.
        waitUntil("renamed") { "Sports" in shown() && gym.name == "Sports" }
        tap("✎", inRowOf = "Sports")
        tap("Delete")
        tap("Confirm")
        waitUntil("deleted") { "Sports" !in shown() && gym !in state.tags }
    }

    @Test
    fun aTagIsDeletedAfterAnotherIconIsPicked() {
        openTags()
        tap("+")
        tap("✈")
        type("Cinema")
        tap("Save")
        waitUntil("Cinema listed") { "Cinema" in shown() && state.tags.any { it.name == "Cinema" } }
        val cinema = state.tags.single { it.name == "Cinema" }
        tap("✎", inRowOf = "Cinema")
        tap("✚")
        tap("Delete")
        tap("Confirm")
        waitUntil("deleted") { "Cinema" !in shown() && cinema !in state.tags }
    }

    @Test
    fun aTagWithoutANameIsNotSent() {
        openTags()
        val before = state.tags.size
        tap("+")
        tap("✚")
        tap("Save")
        // false.also keeps the wait going and scrolls the lists on each failed poll, until the
        // error below the pickers comes into view.
        waitUntil("the name's error") { "Enter a name for the tag." in shown() || false.also { Taps.scrollLists() } }
        // Nothing was sent: the count taken before the taps is unchanged.
        assertEquals(before, state.tags.size)
    }
}
