package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ShadowHelper

/**
 * A gap of spaceDp between the items of a horizontal list; with addPadding also before the first
 * item and after the last one.
 */
class LinearSpacingDecoration(spaceDp: Int, private val addPadding: Boolean) : RecyclerView.ItemDecoration() {

    private val spacePx = ShadowHelper.dpToPxByDensity(spaceDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) (if (addPadding) spacePx else 0) else spacePx / 2
        outRect.right = if (position == last) (if (addPadding) spacePx else 0) else spacePx - spacePx / 2
    }
}
