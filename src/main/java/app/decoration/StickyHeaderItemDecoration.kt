/*
 * Draws one section header over the list after its rows are drawn, asking the
 * StickyHeaderInterface which header belongs to the first visible row, what its view type is, and
 * what data it shows. A single view holder is created through the list's own adapter and kept
 * across frames. On each frame that holder is rebound, measured and laid out before it is drawn.
 */
package app.decoration

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BindingViewHolder
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

/**
 * Keeps the header of the section at the top of the list drawn over the rows while they scroll,
 * and lets the next section's header push it up.
 */
class StickyHeaderItemDecoration(
    @Suppress("UNUSED_PARAMETER") parent: RecyclerView,
    private val listener: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {

    /**
     * findHeaderPosition maps any row to the position of its section's header. When hasHeaders
     * returns false, nothing is drawn.
     */
    interface StickyHeaderInterface {
        fun findHeaderPosition(itemPosition: Int): Int
        fun getHeaderType(headerPosition: Int): Int
        fun bindHeaderData(holder: BindingViewHolder<*>?, position: Int)
        fun isHeader(itemPosition: Int): Boolean
        fun getItemAt(position: Int): DataTransferObjectInterface
        fun hasHeaders(): Boolean
    }

    private var headerHolder: BindingViewHolder<*>? = null
    private var headerType = RecyclerView.INVALID_TYPE

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (!listener.hasHeaders()) return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = listener.findHeaderPosition(topPosition)
        val header = headerView(parent, headerPosition) ?: return
        val contactChild = childInContact(parent, header.bottom)
        // This is the case where a header row straddles the sticky header's bottom edge. The copy
        // is shifted by that row's top minus the header height. For example, a height of 48 and a
        // top of 30 draw it 18 pixels higher.
        if (contactChild != null && listener.isHeader(parent.getChildAdapterPosition(contactChild))) {
            c.save()
            c.translate(0f, (contactChild.top - header.height).toFloat())
            header.draw(c)
            c.restore()
            return
        }
        header.draw(c)
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerView(parent: RecyclerView, headerPosition: Int): View? {
        val adapter = parent.adapter as? RecyclerView.Adapter<BindingViewHolder<*>> ?: return null
        val type = listener.getHeaderType(headerPosition)
        // The holder is rebuilt only when the header's view type changes. Otherwise the same
        // holder is simply rebound.
        if (headerHolder == null || headerType != type) {
            headerHolder = adapter.onCreateViewHolder(parent, type)
            headerType = type
        }
        val holder = headerHolder ?: return null
        listener.bindHeaderData(holder, headerPosition)
        val view = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // The list's padding is taken from the available size. A view without layout params fills
        // the width and wraps its height.
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        // The view is laid out at 0,0, so its bottom equals its height. onDrawOver uses that as
        // the contact point.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // This matches a child whose top is at or above the point and whose bottom is below
            // it. The first match in child order is returned.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }
}
