package com.cyvorix.controller

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.QrScanTest.Companion.qr
import com.cyvorix.Taps
import com.cyvorix.controller.QrScanTest.Companion.scan
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.label
import com.cyvorix.controller.wallet.moneytransfer.TransferToPersonController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.util.CommonUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.memberQr
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/** Money sent to a member whose QR the camera reads, from the operations tab's money transfer menu. */
@RunWith(RobolectricTestRunner::class)
class QrTransferTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val state get() = StartTest.backend.state

    @Test
    fun sendToAMemberByItsQr() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val member = state.persons.first { it.surname == "Kaya" }
        fun sent() = synchronized(state) { state.transactions.count { it.title == "Money to Mert Kaya" && it.amount.compareTo(BigDecimal("-17.25")) == 0 } }
        val before = sent()
        val activity = StartTest.unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        Taps.tap(label("moneyTransferFunctionMenu"))
        Taps.tap(label("sendMoneyFunctionMenu"))
        Taps.tap(label("qrCodeSelective"))
        // First his payment link with the amount written with a comma: a warning, and the camera reads on.
        activity.scan(CommonUtils.buildDeepLink(DeepLinkType.ASK_FOR_MONEY.value, mapOf("moneyAmount" to "17,25", "phoneNumber" to member.phone)))
        waitUntil("the warning") { label("QrCodeResolveWarning") in Taps.shown() }
        Taps.tap(label("Ok"))
        activity.scan(member.memberQr)
        // The member's masked name, or his name in the phone book once the chat has made him a known contact.
        val names = listOf("Mert K***", "Mert Kaya")
        waitUntil("the transfer to the member") { activity.currentFragment is TransferToPersonController && names.any { it in Taps.shown() } }
        val name = names.first { it in Taps.shown() }
        Taps.type("1725", 1) // the amount, typed in cents as the field reads it
        Taps.tap(label("Continue"))
        Taps.tap(label("Approve"))
        waitUntil("money sent") { sent() == before + 1 }
        waitUntil("the result") { label("MoneyTransferToQrMessage").replaceFirst("#", name).substringBefore("#") in Taps.shown().joinToString("|") }
    }

    /** From his payment link with a long amount: the transfer opens with exactly that amount. */
    @Test
    fun hisPaymentLinkWithALongAmount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val member = state.persons.first { it.surname == "Kaya" }
        val activity = StartTest.unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        listOf("moneyTransferFunctionMenu", "sendMoneyFunctionMenu", "qrCodeSelective").forEach { Taps.tap(label(it)) }
        activity.scan(CommonUtils.buildDeepLink(DeepLinkType.ASK_FOR_MONEY.value, mapOf("moneyAmount" to "1234567.89", "currencyNumeric" to "949", "phoneNumber" to member.phone)))
        waitUntil("the transfer to the member") { activity.currentFragment is TransferToPersonController }
        waitUntil("the amount") { "₺1.234.567,89" in Taps.shown() }
    }

    /** From a picture: the member's QR, saved in the Files app's Download folder, chosen from the gallery. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMembersQrChosenFromTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val member = state.persons.first { it.surname == "Kaya" }
        // The picture as the Files app serves it: its document id "primary:Download/mert.png" is the last path segment.
        val picture = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fmert.png")
        val png = ByteArrayOutputStream().also { Bitmap.createScaledBitmap(qr(member.memberQr), 1200, 1200, false).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(picture, png.toByteArray().inputStream())
        val activity = StartTest.unlock()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        listOf("moneyTransferFunctionMenu", "sendMoneyFunctionMenu", "qrCodeSelective").forEach { Taps.tap(label(it)) }
        waitUntil("the scanner") { activity.at(R.id.scanQrController) }
        Thread.sleep(450) // ButtonSection's click lock reads the wall clock
        Taps.click((activity.currentFragment as ScanQrController).mBinding.qrSwipeModalControllerButton)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitUntil("the transfer to the member") { activity.currentFragment is TransferToPersonController && listOf("Mert K***", "Mert Kaya").any { it in Taps.shown() } }
    }
}
