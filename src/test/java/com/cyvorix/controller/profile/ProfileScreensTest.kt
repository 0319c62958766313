package com.cyvorix.controller.profile

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.webkit.WebView
import com.cyvorix.FormScreens
import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.SharedScreensTest.Companion.tap
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ExternalDocumentType
import com.cyvorix.shown
import com.cyvorix.type
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** The phone's gallery pictures are decoded as the platform does (Robolectric's own hands back a blank 100x100 picture). */
@Implements(MediaStore.Images.Media::class)
class ShadowDecodingMedia {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap? = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}

/** The profile's own screens, reached from the dashboard's avatar by taps: limits, support, e-mail, my QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }

    /** The photo private again, as the seeded person has it. */
    @After
    fun photoPrivate() { synchronized(backend.state) { backend.state.publicPhotos.remove(backend.state.person.id) } }

    /** The limits open on the next level; a tap on the person's own level shows its limits and selects only it. */
    @Test
    fun myLimitsShowTheTappedLevelsLimits() {
        val (activity, profile) = openProfile()
        activity.openRow(profile, "LegalLimits", R.id.legalLimitsController)
        // The level each shown check box stands for, and whether it is checked.
        fun checked() = FormScreens.views(activity.window.decorView).filter { it.id == R.id.legalTabItemCheck && it.isShown }
            .associate { (it.parent as View).findViewById<TextView>(R.id.legalTabItemLevel).text.toString() to (it as CheckBox).isChecked }
        waitUntil("the next level's limits") { activity.shown().any { it.endsWith("₺100.000,00") } }
        assertEquals(mapOf("1" to false, "2" to false, "3" to true), checked())
        Taps.snap(activity, "limits")
        Taps.tap("2")
        waitUntil("the own level's limits") { activity.shown().any { it.endsWith("₺30.000,00") } }
        assertEquals(mapOf("1" to false, "2" to true, "3" to false), checked())
        Taps.snap(activity, "limits-own-level")
    }

    /** The toolbar's menu opens support, which dials the call centre and opens the how-to-use page. */
    @Test
    fun supportDialsTheCallCentreAndOpensHowToUse() {
        val (activity, profile) = openProfile()
        activity.openRow(profile, "LegalLimits", R.id.legalLimitsController)
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        Taps.tap("Support")
        waitUntil("support") { activity.at(R.id.supportController) }
        Taps.snap(activity, "support")
        Taps.tap("Call customer support")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+90 850 000 00 00", dial.data.toString())
        Taps.tap("How to use the app")
        waitUntil("the how-to-use page") { activity.at(R.id.externalDocumentWebViewController) }
        assertEquals(ExternalDocumentType.HOW_TO_USE.url, shadowOf(activity.findViewById<WebView>(R.id.fragmentDocumentWebView)).lastLoadedUrl)
    }

    /** The photo shown to everyone from the profile settings (the server's profile says so on the next visit); the last login on the personal information page. */
    @Test
    fun thePhotoIsShownToEveryoneAndTheLastLoginListed() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        waitUntil("the photo's privacy") { "Just me" in activity.shown() }
        Taps.snap(activity, "profile-settings")
        activity.openRow(settings, "ProfileSettingsProfilePhotoPrivacy", R.id.profilePhotoPrivacyController)
        waitUntil("the choices") { "Everyone" in Taps.shown() }
        Taps.snap(activity, "profile-photo-privacy")
        Taps.tap("Everyone")
        waitUntil("the settings again") { activity.at(R.id.userProfileSettingsController) && "Everyone" in activity.shown() }
        assertTrue(synchronized(backend.state) { backend.state.person.id in backend.state.publicPhotos })
        val (again, profileAgain) = openProfile()
        val settingsAgain = again.openRow(profileAgain, "profileSettings", R.id.userProfileSettingsController)!!
        waitUntil("the server's privacy") { "Everyone" in again.shown() }
        again.openRow(settingsAgain, "profileInformations", R.id.userProfileInformationController)
        // This device's unlock a moment ago, as the server logged it.
        waitUntil("the last login") { again.shown().any { it.startsWith("robolectric, ") } }
        Taps.snap(again, "last-logins")
    }

    /** A new photo picked from the gallery, cropped square, uploaded; the stand-in keeps it and the profile shows it. A pick given up sends nothing. */
    @Test
    @Config(shadows = [ShadowDecodingMedia::class])
    fun aPickedPhotoIsCroppedUploadedAndShown() {
        val (activity, _) = openProfile()
        Taps.snap(activity, "profile")
        // Back from the gallery without a pick: the sheet closes, nothing is sent.
        Taps.tap("⌾")
        waitUntil("the photo sheet") { "Choose from the gallery" in Taps.shown() }
        Taps.snap(activity, "profile-photo-sheet")
        Taps.tap("Choose from the gallery")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        waitUntil("the sheet closed") { "Choose from the gallery" !in Taps.shown() }
        assertEquals(null, synchronized(backend.state) { backend.state.profilePhotos[backend.state.person.id] })
        Taps.tap("⌾")
        Taps.tap("Choose from the gallery")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The gallery app hands back a 300x200 picture of the device's.
        val picture = File(activity.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Thread.sleep(450)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil("the uploaded photo") { synchronized(backend.state) { backend.state.profilePhotos[backend.state.person.id] } != null }
        val uploaded = backend.state.profilePhotos.getValue(backend.state.person.id).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(200 to 200, uploaded.width to uploaded.height)
        // The profile's circle shows the red photo.
        waitUntil("the photo on the profile") {
            Taps.all(activity.window.decorView).any { v -> v.isShown && ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.let { Color.red(it.getPixel(it.width / 2, it.height / 2)) > 200 } == true }
        }
        Taps.snap(activity, "profile-photo")
    }

    /** A new e-mail address from the personal information page; a wrong code is refused, its own code changes it. */
    @Test
    fun theEmailAddressChangesWithItsCode() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        val information = activity.openRow(settings, "profileInformations", R.id.userProfileInformationController)!!
        activity.openRow(information, "eMailAddressSubTitle", R.id.emailController)
        Taps.snap(activity, "profile-email")
        val address = "deniz.aydin@example.net"
        activity.type(0, address)
        Taps.tap("Continue")
        waitUntil("the code screen") { activity.at(R.id.emailVerificationController) && backend.lastSmsCode(address) != null }
        Taps.snap(activity, "email-code")
        activity.type(0, "000000")
        waitUntil("refusal") { "The code is wrong." in activity.shown() }
        Taps.tap("OK")
        waitUntil("the message closed") { "The code is wrong." !in activity.shown() }
        assertTrue(backend.state.person.email != address)
        activity.type(0, backend.lastSmsCode(address)!!)
        waitUntil("changed") { "E-mail address changed" in activity.shown() }
        Taps.snap(activity, "profile-email-changed")
        assertEquals(address, backend.state.person.email)
    }

    /** The avatar's QR badge shows the person's own code, the app's link with his phone number. */
    @Test
    fun myQrCodeCarriesMyPhoneNumber() {
        val (activity, _) = openProfile()
        Taps.tap("▦")
        waitUntil("my code") { "My QR code" in activity.shown() && "Others can scan this code to send you money." in activity.shown() }
        Taps.snap(activity, "my-qr-code")
        val code = Taps.windows().flatMap { Taps.all(it) }.mapNotNull { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
            .first { it.width == it.height && it.width > 200 }
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val link = Uri.parse(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))).text)
        assertEquals(activity.getString(R.string.deep_link_scheme), link.scheme)
        assertEquals("+" + backend.state.person.phone, link.getQueryParameter("phoneNumber"))
    }

    /** The profile's row shows the person's level as the server describes it, once the profile info arrives. */
    @Test
    fun theProfileShowsTheLevel() {
        val (activity, _) = openProfile()
        waitUntil("the level") { backend.state.person.kycLevelDesc in activity.shown() }
    }
}
