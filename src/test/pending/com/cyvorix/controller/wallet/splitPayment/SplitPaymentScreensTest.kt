package com.cyvorix.controller.wallet.splitPayment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.button.FupsButton
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** I3 from the wallet's split-payment shortcut: a payment split with a contact through the creation form. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SplitPaymentScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private fun views(view: View): Sequence<View> =
        if (view is ViewGroup) sequenceOf(view) + (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else sequenceOf(view)

    private fun MainActivity.roots() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, window.decorView)

    private fun MainActivity.shows(text: String) = roots().any { root -> views(root).any { it is TextView && it.isShown && it.text.toString() == text } }

    /** Taps the shown text, as a person does: the click lands on the nearest clickable view around it. */
    private fun MainActivity.tap(text: String) {
        waitUntil("'$text'") { shows(text) }
        val label = roots().firstNotNullOf { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
        var view: View? = label
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // A shortcut's label stands beside its button, which carries the same tag.
        view = view ?: views(label.rootView).first { it.hasOnClickListeners() && it.tag != null && it.tag == label.tag }
        Thread.sleep(450) // ButtonSection's click lock reads the wall clock
        view!!.performClick()
    }

    @Test
    fun aPaymentIsSplitWithAContact() {
        FormScreens.grantPhoneBook()
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        activity.tap("Split payment")
        waitUntil("split payment choice") { activity.at(R.id.splitPaymentController) }
        activity.tap("Split a new payment")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap("Ece Yilmaz")
        Thread.sleep(450)
        views(activity.window.decorView).filterIsInstance<FupsButton>().first { it.isShown }.performClick()
        waitUntil("creation form") { activity.at(R.id.splitPaymentCreationController) }
    }
}
