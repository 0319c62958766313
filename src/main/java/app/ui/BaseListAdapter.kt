/*
 * RecyclerView adapter that binds a view model's data transfer objects row by row and also serves
 * sticky headers and fast-scroll section titles. items is the view model's own list, so every
 * mutation here changes it, each followed by the matching notify call. A row's row value is both
 * its view type and the layout inflated for it.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.fups.core.BR
import app.decoration.StickyHeaderItemDecoration
import com.cyvorix.fups.core.BaseHandlerInterface
import com.cyvorix.fups.core.base.BaseViewModelInterface
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.RecyclerViewFastScroller

abstract class BaseListAdapter<TType : BaseViewModelInterface> (
    item: TType,
    private val bindingListener: BindingListener?
) : RecyclerView.Adapter<BindingViewHolder<*>>(),
    StickyHeaderItemDecoration.StickyHeaderInterface ,
    RecyclerViewFastScroller.FastScrollable {
    /**
     * The cast does not copy, so items and the view model share one list.
     */
    val items = item.dataTransferObjects as ArrayList<DataTransferObjectInterface>

    override fun getItemCount() = items.size

    /**
     * Ids follow positions, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int) = position.toLong()

    private val handler : BaseHandlerInterface? = item.handler

    override fun getItemViewType(position: Int): Int = items[position].row

    /**
     * viewType is the row value from getItemViewType, inflated as a layout resource and bound;
     * bind must yield a binding, or !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val binding: ViewDataBinding = DataBindingUtil
            .bind<ViewDataBinding>(LayoutInflater.from(parent.context).inflate(viewType, parent, false))!!
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val dto = items[position]
        holder.binding.setVariable(BR.item, dto)
        holder.binding.setVariable(BR.handler, handler)
        // Most row bindings take their handler under the id BR calls handlers.
        holder.binding.setVariable(BR.handlers, handler)
        holder.binding.executePendingBindings()
        // The dto keeps a reference to the view it is currently bound to.
        dto.parentView = holder.itemView as? ViewGroup
        bindingListener?.onBind(holder.binding)
    }

    fun clearItems() {
        items.clear()
        super.notifyDataSetChanged()
    }

    fun add(dto: DataTransferObjectInterface) {
        val startIndex = items.size
        items.add(dto)
        super.notifyItemInserted(startIndex)
    }

    fun add(dto: DataTransferObjectInterface, index:Int)
    {
        items.add(index, dto)
        super.notifyItemInserted(index)
    }

    fun removeIf(predicate:(DataTransferObjectInterface)->Boolean): Boolean {
        val removeList = mutableListOf<DataTransferObjectInterface>()
        items.forEach { each ->
            if(predicate(each))
            {
                removeList.add(each)
            }
        }
        // Matches are gathered first and removed through removeAll, so the list is not changed
        // while forEach walks it.
        return removeAll(removeList)
    }

    fun addAll(dto: List<DataTransferObjectInterface>) {
        val startIndex = items.size
        items.addAll(dto)
        super.notifyItemRangeInserted(startIndex, dto.size)
    }

    fun insertAll(dto: List<DataTransferObjectInterface>, i: Int) {
        items.addAll(i, dto)
        super.notifyItemRangeInserted(i, dto.size)
    }

    fun findPositionByItemIndex(itemIndex: Int): Int {
        return items.indexOfFirst { it.column == itemIndex }
    }

    fun findLastPositionByItemIndex(itemIndex: Int): Int {
        return items.indexOfLast { it.column == itemIndex }
    }


    fun removeAll(dto: List<DataTransferObjectInterface>): Boolean {
        val size = items.size
        val last = items.size-1
        // Walking a reversed copy from the end means each removal only shifts rows already
        // visited; an index in the copy maps back as last - index, e.g. with 5 rows, index 1 is
        // position 3.
        items.reversed().forEachIndexed { index, value ->
            if( dto.contains(value) ) {
                items.remove(value)
                super.notifyItemRemoved(last - index)
            }
        }
        return size != items.size
    }

    fun removeAt(i: Int) {
        items.removeAt(i)
        super.notifyItemRemoved(i)
    }

    fun remove(dto: DataTransferObjectInterface) {
        // dto must be present: indexOf returns -1 otherwise, and items[-1] throws.
        val itemPosition = indexOf(dto)
        items.remove(items[itemPosition])
        super.notifyItemRemoved(itemPosition)
    }

    fun removeRange(from:Int, to:Int) {
        // to is exclusive: from 2 and to 5 clears positions 2 to 4 through the subList view and
        // reports 3 removed rows; a reversed range or one past the end returns without change.
        if(from > to || to > itemCount)
            return

        val remove = items.subList(from, to)
        if(remove.isNotEmpty()) {
            remove.clear()
            super.notifyItemRangeRemoved(from, to - from)
        }
    }

    fun getItem(position:Int) = items[position]
    fun getItems(): List<DataTransferObjectInterface> = items
    fun indexOf(dto: DataTransferObjectInterface) = items.indexOf(dto)

    override fun bindHeaderData(holder: BindingViewHolder<*>?, position: Int) {
        if (holder != null) {
            // Headers are bound like normal rows, so bindingListener also sees them.
            onBindViewHolder(holder, position)
        }
    }

    override fun isHeader(itemPosition: Int) = itemPosition > -1 && itemPosition < items.size && items[itemPosition].cellType == CellType.HEADER
    override fun findHeaderPosition(itemPosition: Int): Int {
        // Scans back from itemPosition to the nearest header; with headers at 0 and 6, position 9
        // gives 6, and with none it falls back to 0.
        for (pos in itemPosition downTo 0){
            if (isHeader(pos)){ return pos}
        }
        return 0 //return pos if a header is present, else go to top of list
    }
    override fun getItemAt(position: Int) = items[position]
    override fun getSectionTitle(itemPosition: Int): String {
        return if(itemPosition < 0 || itemPosition >= items.size) return ""
        else if(items[itemPosition].tag.toString().isEmpty()) return ""
        else items[itemPosition].tag.toString()
    }

    override fun hasHeaders(): Boolean = items.any { it.cellType == CellType.HEADER }
    /**
     * The header type is the header's row value, the same one used as its view type.
     */
    override fun getHeaderType(headerPosition: Int) = items[headerPosition].row
}
