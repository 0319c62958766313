/*
 * Shows an ordered list of data transfer objects in a recycler view, picking each row's layout
 * from the object's row value, and lets the user reorder rows by long-press drag. attachDragHelper
 * sets this adapter on the recycler view and attaches an ItemTouchHelper whose callback swaps list
 * entries during a drag and reports start, final move and release to the listener given to
 * setListener. getItems returns the same list the drag reorders, so callers see the new order. The
 * drag callback casts every holder to DtoViewHolder, so onCreateViewHolder must keep producing
 * that type.
 */
package app.dto.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.util.ArrayList
import java.util.Collections

class DtoAdapter : RecyclerView.Adapter<BaseDtoViewHolder<DataTransferObjectInterface>>() {
    /**
     * Display order of the rows; drags reorder this list in place.
     */
    private var items: MutableList<DataTransferObjectInterface> = ArrayList()
    /**
     * Optional; while it is null, drag events are dropped.
     */
    private var listener: DtoDragListener? = null

    /**
     * Per drag: onItemSelected at its start, onItemMoved at most once at release with the start
     * and last positions, and onItemCleared at every release.
     */
    interface DtoDragListener {
        fun onItemSelected(dto:DataTransferObjectInterface)
        fun onItemMoved(dto:DataTransferObjectInterface, fromPostion: Int, toPosition: Int)
        fun onItemCleared(dto:DataTransferObjectInterface)
    }

    fun attachDragHelper(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        val touchHelper = ItemTouchHelper(object :
            ItemTouchHelper.Callback() {
            // A value of -1 means unset; these hold the position where the drag began and the last
            // position reached, for one drag at a time.
            private var fromPosition = -1
            private var toPosition = -1
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // The helper also calls this with a null holder when a drag ends, so only a
                // non-null holder starts tracking; toPosition is reset so a press without any move
                // reports no move.
                if(viewHolder != null){
                    fromPosition = viewHolder.adapterPosition
                    toPosition = -1
                    val dto = (viewHolder as DtoViewHolder).dto!!
                    getListener(this@DtoAdapter)?.onItemSelected(dto)
                }

            }
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val dto = (viewHolder as DtoViewHolder).dto!!
                // A move is reported only if onMove succeeded at least once since selection; a
                // long press that is released in place skips onItemMoved.
                if(fromPosition >= 0 && toPosition >= 0){
                    getListener(this@DtoAdapter)?.onItemMoved(dto,fromPosition,toPosition)
                }
                // Reset so the next drag cannot reuse positions from this one.
                fromPosition = -1
                toPosition = -1
                // Fires on every release, moved or not, after any onItemMoved.
                getListener(this@DtoAdapter)?.onItemCleared(dto)
            }
            // A row whose dto is disabled or unbound gets no flags and cannot be picked up; others
            // move only up or down, with no swipe directions.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                if(!(viewHolder as DtoViewHolder).isDraggable()){
                   return 0
                }
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Refusing a disabled target keeps disabled rows from being swapped out of their
                // place.
                if(!(target as DtoViewHolder).isDraggable()){
                    return false
                }
                // The backing list is swapped before notifying, so rebinds read the new order;
                // toPosition then records the dragged holder's adapter position as read after the
                // swap.
                Collections.swap(items, target.adapterPosition, viewHolder.adapterPosition)
                notifyItemMoved(target.adapterPosition, viewHolder.adapterPosition)
                this.toPosition = viewHolder.adapterPosition
                return true
            }
            // Swiping is never enabled by the movement flags, so nothing happens here.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }
        })
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * viewType is the dto's row value, used as a layout resource id; binding!! throws if that
     * layout is not a data-binding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDtoViewHolder<DataTransferObjectInterface> {
        val binding: ViewDataBinding? = DataBindingUtil.bind(
            LayoutInflater.from(parent.context).inflate(
                viewType, parent, false)
            )
        return DtoViewHolder(binding!!)
    }

    /**
     * No change is notified, so an item added after the list is shown appears only after a later
     * notify call.
     */
    fun addItem(dto: DataTransferObjectInterface) {
        items.add(dto)
    }

    fun getItems():List<DataTransferObjectInterface>{
        return items
    }

    override fun onBindViewHolder(holder: BaseDtoViewHolder<DataTransferObjectInterface>, position: Int) {
        val dto = items[position]
        holder.bind(dto)
    }

    fun setListener(listener: DtoDragListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The returned value is inflated as a layout in onCreateViewHolder, so every row value must be
     * a valid layout resource.
     */
    override fun getItemViewType(position: Int): Int {
        val dto = items[position]
        return dto.row
    }

    companion object {

        /**
         * Lets the drag callback read the adapter's private listener.
         */
        fun getListener(adapter: DtoAdapter): DtoDragListener? {
            return adapter.listener
        }
    }
}
