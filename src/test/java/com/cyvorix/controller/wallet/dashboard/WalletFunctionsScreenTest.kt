package com.cyvorix.controller.wallet.dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** From the wallet page's "More": the sheet's shortcuts, changed by dragging a function onto one. */
@RunWith(RobolectricTestRunner::class)
// A phone's density: the sheet places the dragged function by fixed pixel offsets from the finger.
@Config(sdk = [35], qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletFunctionsScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val frame = Bitmap.createBitmap(1080, 2220, Bitmap.Config.ARGB_8888)

    private fun sheet() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Waits as [waitUntil] does, drawing the sheet on each turn: its MotionLayout moves on only when drawn. */
    private fun drawnUntil(what: String, done: () -> Boolean) = waitUntil(what) { sheet()?.draw(Canvas(frame)); done() }

    private fun at(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }

    /** The shortcuts' actions the stand-in keeps for the main wallet. */
    private fun saved(): List<String> {
        val state = StartTest.backend.state
        val json = synchronized(state) { state.personSettings["CurrencyAndWalletFunctionsV2"] } ?: return emptyList()
        return Regex("\"action\":\"(\\w+)\"").findAll(json).map { it.groupValues[1] }.toList()
    }

    /** A long press on [function]'s row handle, the finger then drawn onto [slot] and lifted. */
    private fun drag(function: String, slot: View) {
        val decor = sheet()!!
        val row = Taps.all(decor).first { it.id == R.id.itemWalletActionChildTitleText && (it as TextView).text.toString() == function }.parent as View
        val handle = row.findViewById<View>(R.id.itemWalletActionChildDragIconView)
        val from = at(handle).let { intArrayOf(it[0] + handle.width / 2, it[1] + handle.height / 2) }
        // The sheet draws the function 130 px left of and 375 px above the finger: its corner just above the slot's.
        val to = at(slot).let { intArrayOf(it[0] + 130, it[1] - 40 + 375) }
        val start = SystemClock.uptimeMillis()
        fun finger(action: Int, x: Int, y: Int) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x.toFloat(), y.toFloat(), 0)
            .also { decor.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        finger(MotionEvent.ACTION_DOWN, from[0], from[1])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the long press
        for (i in 1..8) finger(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 8, from[1] + (to[1] - from[1]) * i / 8)
        finger(MotionEvent.ACTION_UP, to[0], to[1])
    }

    @Test
    fun aFunctionDraggedOntoAShortcutReplacesIt() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val pager = activity.findViewById<View>(R.id.fragmentWalletBalancePager)
        fun more() = Taps.all(pager).firstOrNull { it is TextView && it.text.toString() == "More" && it.isShown }
        waitUntil("the wallet's buttons") { more() != null }
        Thread.sleep(450)
        Taps.touch(more()!!)
        drawnUntil("the functions sheet") { sheet()?.let { Taps.all(it).filterIsInstance<MotionLayout>().single().currentState } == R.id.walletFunctionScreenHalfState }
        val motion = Taps.all(sheet()!!).filterIsInstance<MotionLayout>().single()
        val slot = motion.findViewById<View>(R.id.walletFunctionView2)
        assertEquals("Top up", texts(slot).last())
        Taps.snap(activity, "wallet-functions")

        Taps.tap("Edit")
        drawnUntil("the edit state's handles") {
            motion.currentState == R.id.walletFunctionScreenFullState && Taps.all(motion).any { it.id == R.id.itemWalletActionChildDragIconView && it.width > 0 }
        }
        drag("Ask for money", slot)
        // Saved, and the dragged copy gone from over the sheet.
        drawnUntil("the shortcut saved") {
            saved() == listOf("SendMoney", "AskForMoney", "OtherFunctions") && motion.findViewById<View>(R.id.walletFunctionFreeItem).alpha == 0f
        }
        assertEquals("Ask for money", texts(slot).last())
        waitUntil("the wallet page's new button") { "Ask for money" in texts(pager) && "Top up" !in texts(pager) }

        // Top up back in its place, for the tests that tap it.
        drag("Top up", slot)
        drawnUntil("Top up saved again") { saved() == listOf("SendMoney", "Topup", "OtherFunctions") }
        Taps.touch(motion.findViewById(R.id.walletFunctionPageHeaderBackButton))
        waitUntil("the sheet closed and Top up on the page") { sheet() == null && "Top up" in texts(pager) }
    }
}
