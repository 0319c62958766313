package com.cyvorix

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cyvorix.StartTest.Companion.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** Drives the form screens as a person does: finds shown texts, taps, types, and draws the screen. */
internal object FormScreens {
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

    fun grantPhoneBook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, "com.android.contacts")
    }

    fun views(view: View): Sequence<View> =
        if (view is ViewGroup) sequenceOf(view) + (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else sequenceOf(view)

    /** The shown dialog's window first, then the activity's. */
    fun MainActivity.roots() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, window.decorView)

    fun MainActivity.shown(text: String) = roots().firstNotNullOfOrNull { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }

    fun MainActivity.shows(text: String) = shown(text) != null

    /** Taps the view around the shown text that takes clicks, after the buttons' click lock (wall clock) has passed. */
    fun MainActivity.tap(text: String) = Taps.tap(text)

    fun tap(target: View) {
        var view: View? = target
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        Thread.sleep(450)
        Taps.click(view ?: views(target).first { it.hasOnClickListeners() })
    }

    /** Types into the shown input that follows the shown text [label] (its title or hint). */
    fun MainActivity.type(label: String, value: String) {
        fun field() = roots().flatMap { views(it).toList() }.filter { it.isShown }
            .let { all -> all.drop(all.indexOf(shown(label))).filterIsInstance<EditText>().firstOrNull() }
        // The field not yet in sight below its title: the person scrolls the list a little further.
        waitUntil("'$label'") { shows(label) && (field() != null || false.also { Taps.scrollLists() }) }
        val input = field()!!
        input.requestFocus()
        input.setText(value)
        input.clearFocus()
    }

    fun MainActivity.texts() = roots().flatMap { StartTest.texts(it) }

    /** Draws the activity's window into target/screens/[name].png. */
    fun MainActivity.draw(name: String) {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
