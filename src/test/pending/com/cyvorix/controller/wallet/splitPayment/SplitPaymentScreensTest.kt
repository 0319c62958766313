package com.cyvorix.controller.wallet.splitPayment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contacts.SecureTokenStore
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** The device's phone book: the stand-in's two other members. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(Phone._ID, Phone.NORMALIZED_NUMBER, Phone.NUMBER, Phone.DISPLAY_NAME)).apply {
                addRow(arrayOf("1", "+905321234567", "0532 123 45 67", "Ece Yilmaz"))
                addRow(arrayOf("2", "+905339876543", "0533 987 65 43", "Mert Kaya"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, "com.android.contacts")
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
