/*
 * Keeps a side index and a list in step in both directions. A touch on the strip maps its y
 * position to a letter row, marks that letter and scrolls the attached RecyclerView to the
 * letter's index. A scroll listener maps the first visible item back to a letter through the
 * adapter. Both directions share the letters list and each item's isSelected flag, which onDraw
 * reads to pick the colour. setRecyclerView has to be called before a touch can scroll anything,
 * and setUpAlphabet before anything is drawn or can be touched.
 */
package com.cyvorix.fups.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fastscroll.AlphabetIndexItem
import com.cyvorix.fups.core.R

/**
 * A vertical strip of index letters beside a list. Touching a letter scrolls the list to the start
 * of its section; while the list scrolls, the letter of the first visible item's section (as the
 * adapter's [FastScrollable.getSectionTitle] names it) is highlighted.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The list's adapter implements this so the scroll listener can name the section of a
     * position; with any other adapter the highlight stays unchanged.
     */
    interface FastScrollable {
        fun getSectionTitle(itemPosition: Int): String
    }

    private var recyclerView: RecyclerView? = null
    private var letters: List<AlphabetIndexItem> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private val normalColor = ContextCompat.getColor(context, R.color.colorSecondaryText)
    private val selectedColor = ContextCompat.getColor(context, R.color.fupsBlue)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            val title = (recyclerView.adapter as? FastScrollable)?.getSectionTitle(first) ?: return
            // A title that is not among the letters gives -1, which select ignores, so the
            // previous highlight stays.
            select(letters.indexOfFirst { it.title == title })
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaching the listener from a previous list stops that list's scrolls from moving the
        // highlight.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setUpAlphabet(items: List<AlphabetIndexItem>) {
        letters = items
        requestLayout()
        invalidate()
    }

    private fun select(position: Int) {
        if (position < 0) return
        // Clears every other flag, so at most one letter is highlighted at a time.
        letters.forEachIndexed { i, item -> item.isSelected = i == position }
        invalidate()
    }

    /**
     * Rows split the padded height evenly: a 520 px view with 10 px top and bottom padding and 25
     * letters gives 20 px rows, and zero letters gives 0.
     */
    private val rowHeight: Float
        get() = if (letters.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / letters.size

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Continuing the example, a touch at y = 75 gives (75 - 10) / 20 = 3.25, so row 3;
                // touches above or below the strip clamp to the first or last letter.
                val position = ((event.y - paddingTop) / rowHeight).toInt().coerceIn(0, letters.size - 1)
                select(position)
                // A negative index is moved to 0, the top of the list.
                val target = letters[position].index.coerceAtLeast(0)
                (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, 0)
                    ?: recyclerView?.scrollToPosition(target)
                // Returning true on the down event keeps the following move events coming to this
                // view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        val row = rowHeight
        val cx = width / 2f
        letters.forEachIndexed { i, item ->
            paint.color = if (item.isSelected) selectedColor else normalColor
            // Shifting by half of descent plus ascent centres the glyphs on the row's middle
            // instead of putting the baseline there.
            val cy = paddingTop + row * i + row / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(item.title, cx, cy, paint)
        }
    }
}
