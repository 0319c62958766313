/*
 * Runs the address screens in Robolectric against the stub backend started by StartTest, the way a
 * person would: each test taps controls by their visible text, waits for a controller id and texts
 * to show, snaps screenshots, then checks the records in backend.state. The tests share that
 * backend state, so they measure against what was there before, such as a count or the last
 * record. The helpers reach the address list through the profile's menus, pick from the
 * bottom-sheet spinners and type into fields found by their hint. PhoneGeocoder stands in for the
 * platform geocoder in the map test and answers with the nearest of its fixed places.
 */
package com.cyvorix.controller.user.address

import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import com.cyvorix.FormScreens
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import app.contacts.SecureTokenStore
import com.cyvorix.SharedScreensTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.Manifest
import android.location.Address
import android.location.Geocoder
import com.cyvorix.util.ShadowPlayServicesPresent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** An address added, changed and deleted from the profile's information page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressScreensTest {
    /**
     * startBackend's own result is dropped by the let; the field holds whatever StartTest.backend
     * then refers to.
     */
    private val backend = StartTest.startBackend().let { StartTest.backend }

    @Test
    fun anAddressIsAddedChangedAndDeleted() {
        val (activity, profile) = openProfile()
        activity.openAddresses(profile)
        activity.tap("Add a new address")
        waitUntil("the form") { activity.at(R.id.newOrUpdateAddressController) }
        Taps.snap(activity, "address-form")
        activity.tap("Continue")
        // Continue on the empty form must be refused before anything is filled in.
        waitUntil("the missing name") { "Give the address a name." in activity.shown() }
        Taps.snap(activity, "address-form-refused")
        // The count is taken before saving, so the check after the save holds whatever addresses
        // earlier tests left behind.
        val count = backend.state.addresses.size
        activity.fill("Ankara", "Cankaya", "Ataturk Blv 12", "Office")
        waitUntil("the summary") { activity.at(R.id.addressSummaryController) && "Ataturk Blv 12\n06680 CANKAYA/ANKARA" in activity.shown() }
        Taps.snap(activity, "address-summary")
        activity.tap("Save the address")
        activity.tap("OK")
        waitUntil("the list") { activity.at(R.id.addressInformationController) && "Office" in activity.shown() }
        Taps.snap(activity, "address-list")
        // The later checks on the changed text and on active read this same object, so they pass
        // only if the backend changes its record in place.
        val saved = backend.state.addresses.last()
        assertEquals(count + 1, backend.state.addresses.size)
        // Ankara and Cankaya, as picked, must be stored as city 6 and town 601 along with the
        // typed text.
        assertEquals(listOf(6L, 601L, "Ataturk Blv 12"), listOf(saved.cityId, saved.townId, saved.text))

        // Tapping the row by its name opens the form filled with the saved values; waiting for
        // "Cankaya" waits for that filling.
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
        // The delete keeps the record and marks it inactive, so saved is still there to read.
        assertFalse(saved.active)
    }

    /**
     * Arda saves a new address from his profile; the bank first asks for his legal address, whose form refuses
     * nothing picked; the flat of his registered address picked and verified, the address is saved.
     */
    @Test
    fun theLegalAddressIsVerifiedBeforeAnAddressIsSaved() {
        // The person is read under the state's lock, as the other reads of backend.state in this
        // test are.
        val arda = synchronized(backend.state) { backend.state.persons.first { it.phone == "905551115544" } }
        // With no paired token, launch starts unpaired, so pairDevice pairs the phone as this
        // person; the finally block clears the token again.
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        try {
            pairDevice(activity, arda)
            waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
            SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainRightButton))
            waitUntil("profile") { activity.at(R.id.userProfileController) }
            // By now the profile is the current fragment, so the cast holds.
            activity.openAddresses(activity.currentFragment as BaseDynamicController)
            activity.tap("Add a new address")
            activity.fill("Izmir", "Konak", "Cumhuriyet Blv 5", "Work")
            activity.tap("Save the address")
            // The save is held back for the legal address while this person is in legalAddressDue.
            waitUntil("the legal address form") { activity.at(R.id.legalAddressController) && "Pick the address you are registered at." in activity.shown() }
            Taps.snap(activity, "address-legal")
            activity.tap("OK")
            waitUntil("nothing picked") { "Pick a city." in Taps.shown() && "Pick a flat." in Taps.shown() }
            Taps.snap(activity, "address-legal-refused")
            // The refused legal address form leaves the person still due.
            assertTrue(arda.id in backend.state.legalAddressDue)
            activity.pick("City", "Ankara", "Cities")
            activity.pick("Town", "Cankaya", "Towns")
            activity.pick("Neighbourhood", "Kizilay", "Neighbourhoods")
            activity.pick("Street", "Ataturk Boulevard", "Streets")
            activity.pick("Building", "No 101", "Buildings")
            activity.pick("Flat", "Flat 7", "Flats")
            Taps.snap(activity, "address-legal-picked")
            activity.tap("OK")
            waitUntil("saved") { "The address is in your saved addresses." in Taps.shown() }
            assertFalse(arda.id in backend.state.legalAddressDue)
            // Only this person's last address is taken, because other customers' addresses are in
            // the same list.
            assertEquals("Cumhuriyet Blv 5", synchronized(backend.state) { backend.state.addresses.last { it.customerId == arda.customerId }.text })
            activity.tap("OK")
            waitUntil("the list") { activity.at(R.id.addressInformationController) && "Work" in activity.shown() }
        } finally {
            SecureTokenStore.shared.clearPairedDeviceToken()
        }
    }

    /** The address form's map: the person allows the location, drags the map to Besiktas and takes the address the phone's geocoder finds there. */
    @Test
    @Config(shadows = [ShadowPlayServicesPresent::class, PhoneGeocoder::class])
    fun anAddressIsPickedOnTheMap() {
        // Both location permissions are granted up front, so the map screen does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (activity, profile) = openProfile()
        activity.openAddresses(profile)
        activity.tap("Add a new address")
        // Continue on the empty form raises "Write the address.", which must be gone once the map
        // fills the form.
        activity.tap("Continue")
        waitUntil("the missing address") { "Write the address." in activity.shown() }
        activity.tap("Find it on the map")
        waitUntil("the map") { activity.at(R.id.newOrUpdateAddressLocationController) }
        Taps.snap(activity, "address-map")
        val map = activity.findViewById<MapView>(R.id.mapView)
        // The person drags the map up and leftwards, north-east to Besiktas.
        drag(map, 120f, 150f)
        // Wherever the drag leaves the map centre, PhoneGeocoder answers with its nearest place,
        // and Besiktas is the one whose address line is waited for.
        waitUntil("the address found") { "Barbaros Blv 9" in Taps.shown() }
        Taps.snap(activity, "address-map-found")
        activity.tap("Use this place")
        // The map's city, town, postal code and address line (the field takes no full stop) reach the form, the address without its error.
        waitUntil("the form filled") { activity.at(R.id.newOrUpdateAddressController) && "Towns" !in Taps.shown() && Taps.shown().containsAll(listOf("Istanbul", "Besiktas", "34353", "Barbaros Blv 9")) }
        Taps.snap(activity, "address-from-map")
        assertFalse("Write the address." in activity.shown())
        type("Address name", "Home")
        activity.tap("Continue")
        activity.tap("Save the address")
        activity.tap("OK")
        waitUntil("the list") { activity.at(R.id.addressInformationController) && "Home" in activity.shown() }
        // The town taken from the map must be stored as town 3402.
        assertEquals(3402L, backend.state.addresses.last().townId)
    }

    /** A finger drags [view] leftwards by [dx] and downwards by [dy] pixels. */
    private fun drag(view: View, dx: Float, dy: Float) {
        // All events share one down and event time; only the action and the position change.
        val t = android.os.SystemClock.uptimeMillis()
        // The drag starts at half the view's height, 10 px in from its right edge.
        val y = view.height / 2f
        fun touch(action: Int, x: Float, y: Float) = view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, view.width - 10f, y)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, view.width - 10f - dx * it / 10, y + dy * it / 10) }
        // With dx 120 and dy 150, the ten moves step the finger 12 px left and 15 px down each,
        // and the up event lands 120 px left of and 150 px below the start.
        touch(android.view.MotionEvent.ACTION_UP, view.width - 10f - dx, y + dy)
        // Running the main looper's pending work lets the map act on the gesture before the test
        // goes on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    /** From the [profile], its settings, the information page and the addresses on it. */
    private fun MainActivity.openAddresses(profile: BaseDynamicController) {
        // openRow's result is nullable; the !! turns a row that opened nothing into a test
        // failure.
        val settings = openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        val information = openRow(settings, "profileInformations", R.id.userProfileInformationController)!!
        openRow(information, "profileSettingsAddresMenuItem", R.id.addressInformationController)
    }

    /** On the address form: [city] and [town] picked, the address [text] and its [name] typed, then Continue. */
    private fun MainActivity.fill(city: String, town: String, text: String, name: String) {
        // City is picked before town, and Continue comes last, so the form is submitted on return
        // whether or not it is accepted.
        pick("City", city, "Cities")
        pick("Town", town, "Towns")
        type("Address", text)
        type("Address name", name)
        tap("Continue")
    }

    /** Types [text] into the shown field whose hint is [hint]. */
    private fun type(hint: String, text: String) {
        // Only the last window is searched, and only shown EditTexts with exactly this hint; first
        // throws when there is none.
        val field = Taps.windows().last().let { FormScreens.views(it) }.filterIsInstance<EditText>().first { it.isShown && it.hint == hint }
        field.requestFocus()
        field.setText(text)
    }

    /** Once its list has loaded, opens the spinner titled [title] and picks [item] in its sheet ([sheet]). */
    private fun MainActivity.pick(title: String, item: String, sheet: String) {
        // The spinner is looked for in every window as a shown TextInputLayout with this hint; it
        // is null until the form shows it.
        fun spinner() = Taps.windows().flatMap { FormScreens.views(it).toList() }.filterIsInstance<TextInputLayout>().firstOrNull { it.isShown && it.hint == title }
        // The spinner counts as ready only once no progress dialog is up, which is when its list
        // has loaded.
        waitUntil("the $title spinner") { spinner() != null && !hasProgressDialog() }
        Thread.sleep(450)
        // The touch goes to the layout's parent, not to the TextInputLayout itself.
        Taps.touch(spinner()!!.parent as View)
        // The sheet's rows come with their line hidden (CylaRelItemSection's hideLine): no divider under the item.
        fun row() = Taps.windows().last().let(Taps::all).firstOrNull { it is TextView && it.isShown && it.text == item }?.parent as? ViewGroup
        // The row is the parent of the TextView that shows the item in the last window, which is
        // the sheet.
        waitUntil("$item in the $sheet") { row() != null }
        assertEquals(View.GONE, row()!!.getChildAt(1).visibility)
        Taps.tap(item)
        // The pick counts as done once the sheet's title is gone and the item still shows, now in
        // the form.
        waitUntil("$item picked") { sheet !in Taps.shown() && item in Taps.shown() }
    }
}

/** The phone's geocoder (Robolectric has none): the address of the nearest of a few places of Istanbul. */
@Implements(Geocoder::class)
class PhoneGeocoder {
    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true

        /**
         * Each place is a latitude, a longitude, then its town, postal code and address line.
         */
        private val places = listOf(
            Triple(40.9840, 29.0260, listOf("Kadikoy", "34710", "Moda Cd. 40")),
            Triple(41.0430, 29.0070, listOf("Besiktas", "34353", "Barbaros Blv 9")),
        )
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // The nearest place is found by plain distance in degrees; at 41.04, 29.00, Besiktas is
        // about 0.008 away and Kadikoy about 0.062, so Besiktas wins.
        val (lat, lon, where) = places.minBy { Math.hypot(it.first - latitude, it.second - longitude) }
        // The address carries the place's own coordinates, not the ones asked for, and always
        // Istanbul as its admin area; take(maxResults) gives an empty list when maxResults is 0.
        return listOf(Address(Locale("tr", "TR")).apply {
            this.latitude = lat; this.longitude = lon; adminArea = "Istanbul"; subAdminArea = where[0]; postalCode = where[1]; setAddressLine(0, where[2])
        }).take(maxResults)
    }
}
