package com.cyvorix.controller

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.dialog.message.MessageDialogController
import com.cyvorix.controller.user.pin.PinDialogController
import com.cyvorix.controller.user.pin.PinQrOperationsController
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** The QR scanner's jobs, a person at MainActivity holding the phone's camera to a code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** What the camera sees: [text] as a QR code on a white ground. */
        fun qr(text: String): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            return Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
                for (x in 0 until 300) for (y in 0 until 300) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        /** The fragments shown now (dialogs and sheets included). */
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

        inline fun <reified T : Fragment> MainActivity.shown(): T? = supportFragmentManager.all().filterIsInstance<T>().lastOrNull()

        /** Taps the view that shows [text] in [root], as a person does. */
        fun tap(root: View, text: String) = com.cyvorix.Taps.tap(text)


        /** The camera shows [code] to the scanner on screen once its preview runs. */
        fun MainActivity.scan(code: String) {
            waitUntil("the scanner") { at(R.id.scanQrController) }
            val scanner = (currentFragment as ScanQrController).mBinding.qrSwipeModalControllerBarcodeScanner
            waitUntil("the camera preview") { scanner.isPreviewing }
            scanner.deliverFrame(qr(code))
        }

        /** The code on a screen of the stand-in's terminals ([path]: the bank's web login page, a POS, an ATM). */
        fun codeOnShow(path: String): String =
            Regex("\"qrText\":\"([^\"]+)\"").find(URL(StartTest.backend.baseUrl.replace("/mobile/", "/$path")).readText())!!.groupValues[1]
    }

    private val backend get() = StartTest.backend

    @Before
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
    }

    /** From the PIN screen: QR operations, web login, the site's code scanned, the PIN given. */
    @Test
    fun webLoginFromThePinScreen() {
        val code = codeOnShow("web/qrLogin")
        val activity = StartTest.unlock().apply { logout() }
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
        com.cyvorix.Taps.tap("QR operations")
        waitUntil("QR operations") { activity.shown<PinQrOperationsController>()?.view != null }
        tap(activity.shown<PinQrOperationsController>()!!.requireView(), "Web login with QR")
        activity.scan(code)
        waitUntil("the PIN dialog") { activity.shown<PinDialogController>()?.view != null }
        backend.state.person.pin.forEach { com.cyvorix.Taps.tap(it.toString()) } // on the dialog's keypad
        waitUntil("web login approved") { synchronized(backend.state) { backend.state.webLogins.last().personId } == backend.state.person.id }
        waitUntil("the result") { "You are logged in on the web." in texts(activity.window.decorView) }
    }

    /** Logged in, from the operations tab: a code the bank's site never showed is refused, nothing is approved. */
    @Test
    fun unknownCodeIsRefused() {
        val activity = StartTest.unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        tap(activity.window.decorView, "QR operations")
        waitUntil("QR operations") { activity.at(R.id.qrOperationsController) }
        tap(activity.window.decorView, "Web login with QR")
        activity.scan("FUPSWEB|00000000|12345678|2020-01-01")
        waitUntil("the refusal") { activity.shown<MessageDialogController>()?.view?.let { "This QR code is not valid." in texts(it) } == true }
        assertTrue(synchronized(backend.state) { backend.state.webLogins.none { it.id == "00000000" } })
    }
}
