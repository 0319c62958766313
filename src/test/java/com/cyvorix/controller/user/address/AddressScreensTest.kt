package com.cyvorix.controller.user.address

import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import android.view.View
import android.widget.EditText
import com.cyvorix.FormScreens
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Q4: an address added, changed and deleted from the profile's information page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }

    @Test
    fun anAddressIsAddedChangedAndDeleted() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        val information = activity.openRow(settings, "profileInformations", R.id.userProfileInformationController)!!
        activity.openRow(information, "profileSettingsAddresMenuItem", R.id.addressInformationController)
        activity.tap("Add a new address")
        waitUntil("the form") { activity.at(R.id.newOrUpdateAddressController) }
        activity.tap("Continue")
        waitUntil("the missing name") { "Give the address a name." in activity.shown() }
        val count = backend.state.addresses.size
        activity.pick("City", "Ankara", "Cities")
        // The town sheet opens by itself once the city's towns have come.
        activity.tap("Cankaya")
        waitUntil("Cankaya picked") { "Towns" !in Taps.shown() && "Cankaya" in Taps.shown() }
        type("Address", "Ataturk Blv 12")
        type("Address name", "Office")
        activity.tap("Continue")
        waitUntil("the summary") { activity.at(R.id.addressSummaryController) && "Ataturk Blv 12\n06680 CANKAYA/ANKARA" in activity.shown() }
        Taps.snap(activity, "address-summary")
        activity.tap("Save the address")
        activity.tap("OK")
        waitUntil("the list") { activity.at(R.id.addressInformationController) && "Office" in activity.shown() }
        val saved = backend.state.addresses.last()
        assertEquals(count + 1, backend.state.addresses.size)
        assertEquals(listOf(6L, 601L, "Ataturk Blv 12"), listOf(saved.cityId, saved.townId, saved.text))

        activity.tap("Office")
        waitUntil("the filled form") { activity.at(R.id.newOrUpdateAddressController) && "Cankaya" in activity.shown() }
        Taps.snap(activity, "address-edit")
        type("Address", "Ataturk Blv 14")
        activity.tap("Continue")
        activity.tap("Update the address")
        activity.tap("OK")
        waitUntil("the list again") { activity.at(R.id.addressInformationController) && "Ataturk Blv 14" in activity.shown() }
        assertEquals("Ataturk Blv 14", saved.text)

        activity.tap("Office")
        activity.tap("Delete the address")
        activity.tap("Approve")
        waitUntil("the list without it") { activity.at(R.id.addressInformationController) && "Office" !in activity.shown() }
        assertFalse(saved.active)
    }

    /** Types [text] into the shown field whose hint is [hint]. */
    private fun type(hint: String, text: String) {
        val field = Taps.windows().last().let { FormScreens.views(it) }.filterIsInstance<EditText>().first { it.isShown && it.hint == hint }
        field.requestFocus()
        field.setText(text)
    }

    /** Once its list has loaded, opens the spinner titled [title] and picks [item] in its sheet ([sheet]). */
    private fun MainActivity.pick(title: String, item: String, sheet: String) {
        fun spinner() = Taps.windows().flatMap { FormScreens.views(it).toList() }.filterIsInstance<TextInputLayout>().firstOrNull { it.isShown && it.hint == title }
        waitUntil("the $title spinner") { spinner() != null && !hasProgressDialog() }
        Thread.sleep(450)
        Taps.touch(spinner()!!.parent as View)
        Taps.tap(item)
        waitUntil("$item picked") { sheet !in Taps.shown() && item in Taps.shown() }
    }
}
