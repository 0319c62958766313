/*
 * Binding adapters that fill a segmented control with items, select an item or an index, and route
 * item clicks to a bound lambda. setItems clears and re-adds the items, so each bind replaces the
 * whole set. Selection by item looks up its index among the items already added, so it depends on
 * the items being bound first.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem
import com.cyvorix.fups.core.view.segmented.SegmentedControlView

object SegmentedControlBinding {

    @JvmStatic
    @BindingAdapter("dataItems_segmentedControl")
    fun setItems(segmentedControlView: SegmentedControlView, segmentedControlItems: List<SegmentedControlItem>) {
        segmentedControlView.run {
            // Clearing first stops repeated binds from appending duplicates.
            clearAllItems()
            addData(segmentedControlItems)
        }
    }

    @JvmStatic
    @BindingAdapter("selectedItem_segmentedControl")
    fun setSelectedItem(segmentedControlView: SegmentedControlView, segmentedSelectedItem: SegmentedControlItem) {
        segmentedControlView.run {
            // The item is turned into an index with getItemIndex, so it must be one of the items
            // already added.
            setSelectedItem(getItemIndex(segmentedSelectedItem))
        }
    }


    @JvmStatic
    @BindingAdapter("onItemClick_segmentedControl")
    fun setOnItemClick(segmentedControlView: SegmentedControlView, listener: ((SegmentedControlItem, Int) -> Unit)?) {
        segmentedControlView.run {
            // A click listener is always installed; with a null lambda it simply does nothing.
            setOnSegItemClickListener { itemRetrieved, itemIndex ->
                listener?.invoke(itemRetrieved, itemIndex)
            }
        }
    }


    @JvmStatic
    @BindingAdapter("selectedIndex_segmentedControl")
    fun setSelectedIndex(segmentedControlView: SegmentedControlView, selectedIndex: Int) {
        segmentedControlView.run {
            setSelectedItem(selectedIndex)
        }
    }

}
