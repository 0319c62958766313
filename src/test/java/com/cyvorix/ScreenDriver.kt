package com.cyvorix

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import org.robolectric.shadows.ShadowDialog

/*
 * A person's hands on MainActivity in a screen test: what the screen shows (the activity's window
 * and each dialog over it), the fields typed into and the views tapped by their shown text.
 */

/** The windows a person sees: the activity's and each dialog or bottom sheet shown over it. */
internal fun MainActivity.windows(): List<View> =
    listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

/** Every text shown, in the activity and its dialogs. */
internal fun MainActivity.shown(): List<String> = windows().flatMap { texts(it) }

private fun fields(view: View): List<EditText> = when {
    !view.isShown -> emptyList()
    view is EditText -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
    else -> emptyList()
}

/** Types [text] into the shown field at [index] (from the end if negative) of the topmost window with fields, then the keyboard's action key. */
internal fun MainActivity.type(index: Int, text: String) {
    windows().map(::fields).last { it.isNotEmpty() }.let { it[(index + it.size) % it.size] }.run {
        requestFocus(); setText(text); onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION)
    }
    waitUntil("typed") { true }
}

/** Taps the shown view whose text is [text] (or its clickable parent), in the topmost window that shows it. */
internal fun MainActivity.tap(text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var target = windows().reversed().firstNotNullOfOrNull(::find) ?: throw AssertionError("no '$text' on screen: ${shown()}")
    while (!target.isClickable && target.parent is ViewGroup) { // a touch it leaves goes to a clickable view under it, else to its parent
        val t = target; val parent = t.parent as ViewGroup
        target = (0 until parent.childCount).map(parent::getChildAt).firstOrNull {
            it.isClickable && it.isShown && it.left <= t.left && it.top <= t.top && it.right >= t.right && it.bottom >= t.bottom
        } ?: parent
    }
    Thread.sleep(450) // a button's click lock reads the wall clock
    target.performClick()
    waitUntil("tapped") { true }
}
