package app.recycler

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dateutil.setupGrid
import app.dateutil.setupHorizontalList
import app.dateutil.setupVerticalList
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.DynamicViewModel

/**
 * Binds a section's item list to a nested list: horizontal, a grid of [spanCount] columns, or
 * vertical, set up once per list; a rebind with the same list only refreshes the rows.
 */
object ListBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["items", "horizontal", "reverse", "hasDivider", "spanCount", "hasPageMargin", "itemSpacing"],
        requireAll = false
    )
    fun setItems(
        recyclerView: RecyclerView,
        items: List<DataTransferObjectInterface>?,
        horizontal: Boolean,
        reverse: Boolean,
        hasDivider: Boolean,
        spanCount: Int,
        hasPageMargin: Boolean,
        itemSpacing: Int
    ) {
        if (items == null) return
        if (recyclerView.adapter != null && recyclerView.getTag(R_TAG_ITEMS) === items) {
            recyclerView.adapter?.notifyDataSetChanged()
            return
        }
        recyclerView.setTag(R_TAG_ITEMS, items)
        val model = DynamicViewModel(items)
        // Another list on this view would otherwise add its spacing and divider on top of the earlier ones.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        when {
            horizontal -> recyclerView.setupHorizontalList(model, itemSpacing, hasPageMargin)
            spanCount > 1 -> recyclerView.setupGrid(model, itemSpacing, spanCount)
            else -> recyclerView.setupVerticalList(model)
        }
        // A nested list takes the height of its rows, so rows added later must measure it again.
        recyclerView.setHasFixedSize(false)
        (recyclerView.layoutManager as? LinearLayoutManager)?.reverseLayout = reverse
        if (hasDivider) {
            val orientation = if (horizontal) DividerItemDecoration.HORIZONTAL else DividerItemDecoration.VERTICAL
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, orientation))
        }
    }

    /** The view tag key under which the bound list is kept. */
    private val R_TAG_ITEMS = com.cyvorix.fups.core.R.id.list_binding_items
}
