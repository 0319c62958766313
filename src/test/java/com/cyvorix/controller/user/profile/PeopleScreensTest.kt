/*
 * Drives the password change from the profile's settings: a wrong current password is refused and
 * leaves the server's value alone, then the right one stores the new password. The password read
 * when the instance is built is written back after the test, so the server ends as it began.
 */
package com.cyvorix.controller.user.profile

import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.StartTest
import com.cyvorix.Taps
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The person's own settings, reached by taps from the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PeopleScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    /**
     * Read once per test instance, before the test changes it; restorePassword writes this value
     * back.
     */
    private val password = backend.state.person.password

    /** The other tests log in with the seeded password. */
    @After
    fun restorePassword() { backend.state.person.password = password }

    /** A wrong old password is refused and the password stays; the right one changes it. */
    @Test
    fun thePasswordIsChangedFromTheProfile() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        activity.openRow(settings, "changeThePasswordSubTitle", R.id.passwordController)
        Taps.snap(activity, "change-password")
        // Field 0 holds the current password, here a wrong one; fields 1 and 2 hold the new one
        // twice.
        activity.type(0, "975318")
        activity.type(1, "481357")
        activity.type(2, "481357")
        activity.tap("Change password")
        waitUntil("refusal") { "Your current password is wrong." in activity.shown() }
        Taps.snap(activity, "change-password-wrong")
        assertEquals("246810", backend.state.person.password)
        activity.tap("OK")
        // Only the current password is retyped; fields 1 and 2 still hold 481357 from the first
        // try.
        activity.type(0, "246810")
        activity.tap("Change password")
        waitUntil("changed") { "Password changed" in activity.shown() }
        com.cyvorix.Taps.snap(activity, "profile-password-changed")
        assertEquals("481357", backend.state.person.password)
        activity.tap("OK")
        waitUntil("back in the settings") { activity.at(R.id.userProfileSettingsController) }
    }
}
