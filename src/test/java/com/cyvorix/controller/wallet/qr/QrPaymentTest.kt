package com.cyvorix.controller.wallet.qr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.QrScanTest.Companion.codeOnShow
import com.cyvorix.controller.QrScanTest.Companion.scan
import com.cyvorix.controller.QrScanTest.Companion.shown
import com.cyvorix.controller.QrScanTest.Companion.tap
import com.cyvorix.controller.dialog.message.MessageDialogController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.button.SwitchButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.hms.api.HuaweiApiAvailability
import com.google.android.gms.common.ConnectionResult
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.math.BigDecimal

/** The phone has Huawei Mobile Services, whose location service gives the phone's last fix. */
@Implements(HuaweiApiAvailability::class)
class ShadowHmsPresent {
    @Implementation
    fun isHuaweiMobileServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** Paying at a POS and withdrawing cash at an ATM by their QR codes, from the QR hub. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp", shadows = [ShadowHmsPresent::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrPaymentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val backend get() = StartTest.backend
    private val main get() = backend.state.wallets.first { it.isDefault }
    private fun balance() = synchronized(backend.state) { backend.state.balance(main) }

    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The phone stands at the ATM at Taksim.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.0372; longitude = 28.9853; time = System.currentTimeMillis() })
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
    }

    /** Logged in, the operations tab's QR hub, the entry [title], past its info page. */
    private fun openFromQrHub(title: String): MainActivity {
        val activity = StartTest.unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        tap(activity.window.decorView, "QR operations")
        waitUntil("QR operations") { activity.at(R.id.qrOperationsController) }
        tap(activity.window.decorView, title)
        // The info page shows until its "don't show this screen again" switch (on at first) has been seen once.
        waitUntil("the info page or past it") { activity.at(R.id.qrQuickLaunchController) || activity.at(R.id.scanQrController) || activity.at(R.id.withdrawMoneyFromAtmWithQRController) }
        if (activity.at(R.id.qrQuickLaunchController)) {
            waitUntil("its Continue") { "Continue" in texts(activity.window.decorView) }
            Taps.snap(activity, "qr-info")
            tap(activity.window.decorView, "Continue")
        }
        return activity
    }

    /** The QR hub, the info page, the POS code scanned, the card and account, Pay. */
    @Test
    fun payAtAPosByItsQr() {
        val code = codeOnShow("pos/showQr?merchant=Corner%20Cafe&amount=84.90")
        val before = balance()
        val activity = openFromQrHub("Pay at a POS with QR")
        activity.scan(code)
        waitUntil("the payment") { activity.at(R.id.qrPosOperationController) && "Corner Cafe" in texts(activity.window.decorView) }
        waitUntil("card and account") { (activity.currentFragment as QrPosOperationController).handler.selectedWallet != null }
        tap(activity.window.decorView, "Pay")
        waitUntil("paid") { balance().compareTo(before - BigDecimal("84.90")) == 0 }
        waitUntil("the result") { "Your QR payment is done." in texts(activity.window.decorView) }
    }

    /**
     * Before login: the PIN screen's QR button, "Pay with QR", the camera allowed on the
     * permissions screen (Continue stays off until then), the POS code read, the PIN, Pay.
     */
    @Test
    fun payAtAPosFromThePinScreenOnceTheCameraIsAllowed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val code = codeOnShow("pos/showQr?merchant=Corner%20Cafe&amount=12.40")
        val before = balance()
        val activity = StartTest.unlock().apply { logout() }
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
        Taps.snap(activity, "pin-keypad")
        Taps.tap("QR operations")
        Taps.tap("Pay with QR")
        waitUntil("the permissions screen") { activity.at(R.id.qrPermissionsController) && "Allow the camera" in texts(activity.window.decorView) }
        Taps.tap("Continue")
        assertTrue(activity.at(R.id.qrPermissionsController))
        // The switch on the camera's row.
        val row = Taps.windows().flatMap { Taps.all(it) }.first { it is TextView && it.isShown && it.text.toString() == "Allow the camera" }
        Thread.sleep(450)
        Taps.touch(generateSequence(row) { it.parent as? View }.firstNotNullOf { r -> Taps.all(r).firstOrNull { it is SwitchButton } })
        // The system's question, answered by the person: allowed.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Taps.tap("Continue")
        waitUntil("the info page or past it") { activity.at(R.id.qrQuickLaunchController) || activity.at(R.id.scanQrController) }
        if (activity.at(R.id.qrQuickLaunchController)) Taps.tap("Continue")
        activity.scan(code)
        waitUntil("the PIN asked for") { "Enter your PIN to continue." in Taps.shown() }
        Taps.type(backend.state.person.pin)
        waitUntil("the payment") { activity.at(R.id.qrPosOperationController) && "Corner Cafe" in texts(activity.window.decorView) }
        waitUntil("card and account") { (activity.currentFragment as QrPosOperationController).handler.selectedWallet != null }
        Taps.tap("Pay")
        waitUntil("paid") { balance().compareTo(before - BigDecimal("12.40")) == 0 }
        waitUntil("the result") { "Your QR payment is done." in texts(activity.window.decorView) }
    }

    /** A QR that is no payment code is refused and the scanner reads again. */
    @Test
    fun codeThatIsNoPaymentIsRefused() {
        val before = balance()
        val activity = openFromQrHub("Pay at a POS with QR")
        activity.scan("https://example.com/menu")
        waitUntil("the refusal") { activity.shown<MessageDialogController>()?.view?.let { "This QR code is not valid." in texts(it) } == true }
        assertEquals(before, balance())
    }

    /**
     * The amount at the ATM (25 is no multiple of 10 and stays on the form), then 200 and the
     * ATM's code scanned where the phone stands.
     */
    @Test
    fun withdrawCashAtAnAtmByItsQr() {
        val code = codeOnShow("atm/showQr")
        val before = balance()
        val activity = openFromQrHub("Withdraw cash with QR")
        waitUntil("the withdrawal form") { (activity.currentFragment as? WithdrawMoneyFromAtmWithQRController)?.handler?.card != null }
        Taps.type("2500", 1) // the amount, between the account and card pickers
        tap(activity.window.decorView, "Continue")
        waitUntil("the amount's error") { "The amount must be a multiple of 10." in texts(activity.window.decorView) }
        Taps.type("20000", 1)
        tap(activity.window.decorView, "Continue")
        activity.scan(code)
        waitUntil("cash paid out") { balance().compareTo(before - BigDecimal("200")) == 0 }
        waitUntil("the result") { "The ATM pays out your cash now." in texts(activity.window.decorView) }
    }
}
