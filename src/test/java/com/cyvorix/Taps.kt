package com.cyvorix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.StartTest.Companion.waitUntil
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What a person sees and touches: the views of every window, the top one (a dialog, a sheet) last. */
internal object Taps {
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.filter { it.isShown }
    }

    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    fun shown(): List<String> = windows().flatMap { StartTest.texts(it) }

    /** Waits until [text] is shown, then taps its view (or the nearest ancestor that takes taps), in the top window first. */
    fun tap(text: String, inRowOf: String? = null) {
        var found: View? = null
        try {
            waitUntil("\"$text\" on screen") {
                val rows = if (inRowOf == null) windows().reversed() else windows().flatMap { all(it) }
                    .filter { it.isShown && label(it) == inRowOf }.mapNotNull { it.parent as? View }
                found = rows.asSequence().flatMap { all(it) }.firstOrNull { it.isShown && label(it) == text }
                // Not in sight: the person scrolls the lists on screen a little further.
                if (found == null) scrollLists()
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${shown()}")
        }
        Thread.sleep(450) // ButtonSection's click lock reads the wall clock
        touch(found!!)
    }

    /** The person scrolls the lists on screen a little further. */
    fun scrollLists() = windows().flatMap { all(it) }.filterIsInstance<RecyclerView>()
        .filter { it.isShown && it.canScrollVertically(1) }.forEach { it.scrollBy(0, it.height / 2) }

    /** The text a view shows: a TextView's, or a drawn icon's (IconView, CircleImageView). */
    private fun label(v: View): String? = if (v is TextView) v.text.toString()
        else runCatching { v.javaClass.getMethod("getText").invoke(v)?.toString() }.getOrNull()

    /**
     * A tap on the middle of [view]: the nearest view around it that takes taps there (the view, an
     * ancestor, or a button laid over the row) is clicked.
     */
    fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        fun hits(v: View) = v.isShown && v.hasOnClickListeners() && IntArray(2).also { v.getLocationOnScreen(it) }
            .let { x >= it[0] && x < it[0] + v.width && y >= it[1] && y < it[1] + v.height }
        if (view.hasOnClickListeners()) { click(view); shadowOf(Looper.getMainLooper()).idle(); return }
        var scope: View? = view
        while (scope != null) {
            all(scope).lastOrNull(::hits)?.let { click(it); shadowOf(Looper.getMainLooper()).idle(); return }
            scope = scope.parent as? View
        }
        throw AssertionError("nothing takes a tap on $view")
    }

    /** A person's click on [view], once the screen shows its last changes: a view that is not enabled takes none. */
    fun click(view: View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        if (!view.isEnabled) throw AssertionError("tap on a view that is not enabled: " +
            (label(view) ?: runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("$view")))
        return view.performClick()
    }

    /** A finger drawn from the row's right edge to its left. */
    fun swipeLeft(row: View) {
        val y = row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, x: Float, t: Long) = MotionEvent.obtain(start, start + t, action, x, y, 0).also { row.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, row.width - 10f, 0)
        for (i in 1..10) event(MotionEvent.ACTION_MOVE, row.width - 10f - i * row.width / 12f, i * 10L)
        event(MotionEvent.ACTION_UP, 10f, 110)
        waitUntil("the row slid open") { true }
    }

    /** Types [text] into the [index]th shown field of the top window that has one. */
    fun type(text: String, index: Int = 0) {
        fun fields() = windows().reversed().map { w -> all(w).filterIsInstance<EditText>().filter { it.isShown } }.firstOrNull { it.size > index }
        waitUntil("a field to type \"$text\" into") {
            // Not in sight: the person scrolls the lists on screen a little further.
            fields() != null || false.also { scrollLists() }
        }
        val field = fields()!![index]
        field.requestFocus()
        field.setText(text)
    }

    /**
     * Snaps [screen], then fails on a shown control (it has a click listener, or is a field or button) or text
     * that is 0 px, not wholly on the 360x740 dp screen (a list or scroll view the person scrolls aside), or
     * whose middle a view drawn above it takes for another action.
     */
    fun fits(activity: Activity, screen: String) {
        snap(activity, screen)
        fun scrolls(v: View) = v is RecyclerView || v is android.widget.ScrollView || v is android.widget.HorizontalScrollView ||
            v is androidx.core.widget.NestedScrollView || v is android.widget.AbsListView ||
            (v.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior is com.google.android.material.bottomsheet.BottomSheetBehavior
        fun action(v: View) = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(v)
            ?.let { info -> info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }.get(info) }
        fun name(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() ?: v.tag ?: label(v) ?: "$v"
        val d = activity.resources.displayMetrics.density
        val phone = android.graphics.Rect(0, 0, (360 * d).toInt(), (740 * d).toInt())
        for (window in windows()) {
            val views = all(window).filter { it.isShown }
            views.forEachIndexed { i, v ->
                if (generateSequence(v) { it.parent as? View }.any { it.alpha == 0f }) return@forEachIndexed // not seen
                // A plain text view is judged by its text: one without text shows nothing to reach.
                val control = v is android.widget.Button || (v is EditText && v.isFocusableInTouchMode) ||
                    v.hasOnClickListeners() && (v !is TextView || v.text.isNotBlank())
                if (!control && (v !is TextView || v.text.isBlank())) return@forEachIndexed
                if (v.width <= 0 || v.height <= 0) throw AssertionError("$screen: ${name(v)} in ${name(v.parent as View)} is ${v.width}x${v.height} px")
                val whole = IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
                val seen = android.graphics.Rect()
                val shown = v.getGlobalVisibleRect(seen)
                if (generateSequence(v.parent as? View) { it.parent as? View }.none(::scrolls) &&
                    (!shown || seen.width() < v.width || seen.height() < v.height || !phone.contains(whole)))
                    throw AssertionError("$screen: ${name(v)} lies off the screen or is cut: $whole, shown $seen")
                if (!shown || !control) return@forEachIndexed
                val top = views.drop(i + 1).lastOrNull { c -> c.isClickable && generateSequence(c.parent) { it.parent }.none { it === v } &&
                    android.graphics.Rect().let { c.getGlobalVisibleRect(it) && it.contains(seen.centerX(), seen.centerY()) } }
                // Reached: the view on top does the same, or is the widget around the control taking its taps.
                if (top != null && (action(top) == null || action(top) != action(v) && generateSequence(v as Any) { (it as View).parent as? View }.none { it === action(top) }))
                    throw AssertionError("$screen: ${name(v)} is covered by ${name(top)}")
            }
        }
    }

    /** Writes what [activity]'s window and the windows over it show to target/screens/[name].png (draw in GraphicsMode NATIVE). */
    fun snap(activity: Activity, name: String) {
        // A person reads the screen once its loading layer is gone (it goes 250 ms after the last answer).
        for (step in 1..30) {
            if ((activity.window.decorView as ViewGroup).findViewWithTag<View>("ProgressDialog") == null) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { w -> IntArray(2).also { w.getLocationOnScreen(it); canvas.save(); canvas.translate(it[0].toFloat(), it[1].toFloat()); w.draw(canvas); canvas.restore() } }
        File("target/screens/$name.png").apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
