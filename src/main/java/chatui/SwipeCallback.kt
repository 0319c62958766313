package chatui

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.holders.ChatMessageItem

/**
 * Swipe a chat row to the right to act on its message (the chat screen answers it). Only message
 * rows swipe, and only while selection is locked, that is outside selection mode; the row springs
 * back once the swipe is reported.
 */
class SwipeCallback(context: Context, private val frameData: FrameData) : ItemTouchHelper.Callback() {

    private val swipeEscapeVelocity = 4000f * context.resources.displayMetrics.density

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = viewHolder as? ChatMessageItem ?: return 0
        return if (item.isSelectionLocked) makeMovementFlags(0, ItemTouchHelper.RIGHT) else 0
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = swipeEscapeVelocity

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        frameData.onSwipe((viewHolder as ChatMessageItem).message)
        viewHolder.bindingAdapter?.notifyItemChanged(viewHolder.bindingAdapterPosition)
    }
}
