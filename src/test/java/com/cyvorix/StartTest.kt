package com.cyvorix

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.controller.user.login.LoginController
import com.cyvorix.controller.user.phoneNumber.PhoneNumberValidationController
import com.cyvorix.controller.user.pin.PinController
import com.cyvorix.controller.welcome.WelcomeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.util.reflector.Reflector.reflector
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start as the host runs it: FupsApplication, MainActivity, splash and the first jobs, against
 * the backend stand-in. [firstScreen] is the README's start command: it prints the first screen's
 * texts and writes it to target/start/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        internal lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AndroidKeyStoreStandIn.install()
            HostHttp.install()
            backend = BackendStandIn.shared
            // The identity check's back office of this sandbox (each Robolectric sandbox loads the stand-ins anew).
            stubs.idverify.IdVerifyBackOffice.running?.pointTheAppHere()
        }

        internal fun launch(): MainActivity {
            // Robolectric sets its clock (the app's System.currentTimeMillis) back for each test: a click the
            // throttle took late in an earlier test would keep this test's taps refused.
            ButtonSection::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
            // Every test phone has an NFC reader, switched on (Robolectric resets both for each test).
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
            return Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }

        /** Runs the main looper, with time, until [done] holds; network answers arrive on other threads. */
        internal fun waitUntil(what: String, done: () -> Boolean) {
            // The stand-in's state is read under its lock: its calls change it on the server's threads.
            val check = { if (::backend.isInitialized) synchronized(backend.state) { done() } else done() }
            val deadline = System.nanoTime() + 20_000_000_000
            while (!check() && System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            assertTrue("timed out waiting for $what", check())
        }

        /** The destination [id] is current and its screen is the one shown. */
        internal fun MainActivity.at(id: Int) = navController.currentDestination.let {
            it?.id == id && currentFragment?.javaClass?.name == (it as? FragmentNavigator.Destination)?.className
        }

        internal fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Phone and password (the stand-in's person's, or [who]'s), the SMS code from the stand-in, the device paired. */
        internal fun pairDevice(activity: MainActivity, who: stubs.backend.Person = backend.state.person) {
            waitUntil("welcome") { activity.at(R.id.welcomeController) }
            Taps.snap(activity, "welcome")
            Taps.click((activity.currentFragment as WelcomeController).binding.secondActionButton)
            waitUntil("login") { activity.at(R.id.loginController) }
            Taps.snap(activity, "login")
            val logIn = ((activity.currentFragment as LoginController).findDtoAt(5) as DynamicItemSection).findItemByIndex(6) as ButtonSection
            // The phone and password fields are the last two on the screen.
            val fields = Taps.all(activity.window.decorView).count { it is android.widget.EditText && it.isShown }
            Taps.type(who.phone.removePrefix("90"), fields - 2)
            Taps.type(who.password, fields - 1)
            synchronized(backend.state) { backend.state.smsOutbox.remove(who.phone) } // no earlier test's code
            Thread.sleep(450) // ButtonSection's click lock reads the wall clock
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("Log in enabled by the typed phone and password", logIn.enabled)
            Taps.touch(Taps.all(activity.window.decorView).last { it is android.widget.Button && it.isShown && it.text.toString() == com.cyvorix.fups.core.util.CommonUtils.getLabel("LoginPageButton") })
            waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode(who.phone) != null }
            Taps.snap(activity, "login-sms-code")
            (activity.currentFragment as PhoneNumberValidationController).mHandler.onValueChanged(backend.lastSmsCode(who.phone)!!)
            waitUntil("pairing") { SecureTokenStore.shared.isPaired() && (activity.at(R.id.pairedDevicesController) || activity.at(R.id.walletDashboardController)) }
        }

        /** The PIN on the paired device opens the wallet dashboard. */
        internal fun unlock(): MainActivity {
            val activity = launch()
            waitUntil("PIN screen") { activity.at(R.id.pinController) }
            (activity.currentFragment as PinController).mHandler.onValueChanged("135790")
            waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
            return activity
        }
    }

    @Test
    fun firstScreen() {
        val activity = launch()
        waitUntil("first screen") { activity.at(R.id.welcomeController) || activity.at(R.id.pinController) }
        val root = activity.window.decorView
        texts(root).forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/first-screen.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("first screen written to ${file.absolutePath}")
    }

    /** An answered call lets go of its handle, and with it of the screen that made it. */
    @Test
    fun answeredCallsAreNotKept() {
        val activity = launch()
        waitUntil("first screen") { activity.at(R.id.welcomeController) || activity.at(R.id.pinController) }
        waitUntil("the start's calls let go") { com.cyvorix.fups.core.ServiceProxy.registry.size() == 0 }
    }

    @Test
    fun firstLoginPairsTheDeviceThenThePinOpensTheDashboard() {
        SecureTokenStore.shared.clearPairedDeviceToken() // a new device: an earlier test of this run may have paired it
        // Contacts allowed before the first login: their load at the start reads the settings the splash has not stored yet.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        pairDevice(launch())
        assertTrue(UserSession.getInstance().isEnabled)
        val activity = unlock()
        val main = backend.state.wallets.first { it.isDefault }
        val latest = backend.state.transactions.filter { it.walletId == main.id }.maxBy { it.time }
        waitUntil("the main wallet's last transaction") { latest.title in texts(activity.window.decorView) }
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        waitUntil("a page for each wallet and share") { pager.adapter?.itemCount == backend.state.wallets.size + backend.state.memberShares.size }
        backend.state.wallets.sortedBy { it.order }.forEachIndexed { page, wallet ->
            pager.currentItem = page
            waitUntil("${wallet.name}'s page") { texts(activity.window.decorView).any { it.contains(wallet.name) } }
            waitUntil("${wallet.name}'s cents apart") { "," + backend.state.balance(wallet).setScale(2).toPlainString().substringAfter('.') in texts(activity.window.decorView) }
            Taps.snap(activity, "dashboard-$page")
        }
        assertEquals(backend.state.wallets.size + backend.state.memberShares.size, UserSession.getInstance().wallets.size)
    }

    @Test
    fun idleSessionLogsOutAfterTheClientTimeout() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val timeout = com.cyvorix.fups.core.util.CommonUtils.getLocalSettings().clientSessionTimeout
        val sessions = backend.state.sessions.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout + 1000))
        waitUntil("idle logout") {
            !UserSession.getInstance().isEnabled && activity.at(R.id.pinController) &&
                synchronized(backend.state) { backend.state.sessions.size } == sessions - 1
        }
    }

    @Test
    fun logoutEndsTheServerSession() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val sessions = backend.state.sessions.size
        activity.logout()
        assertFalse(UserSession.getInstance().isEnabled)
        waitUntil("logout") {
            activity.at(R.id.pinController) && synchronized(backend.state) { backend.state.sessions.size } == sessions - 1
        }
    }

    /** The server ends the session while the app is in the background; back in front, the PIN screen asks again. */
    @Test
    fun aSessionEndedInTheBackgroundLogsOutOnReturn() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val app = reflector(ActivityReflector::class.java, activity)
        app.performPause()
        synchronized(backend.state) { backend.state.sessions.values.removeIf { it.person == backend.state.person } }
        activity.reauthenticate()
        waitUntil("the session refused") { !UserSession.getInstance().isEnabled }
        app.performResume(false, "back in front")
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
    }

    @Test
    fun bottomBarOpensItsFiveTabs() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val tabs = listOf(2 to R.id.cardDashboardController, 3 to R.id.operationsMenuController,
            4 to R.id.campaignsController, 5 to R.id.chatHistoryController, 1 to R.id.walletDashboardController)
        for ((item, destination) in tabs) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(item, 0)
            waitUntil("tab $item") { activity.at(destination) }
            Taps.snap(activity, "tab-$item")
        }
    }
}
