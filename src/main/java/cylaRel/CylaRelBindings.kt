/*
 * Adapters that apply a Boolean, Int or list input to a CylaRel view through its setters and
 * properties. Several methods share one view setting: setDisabled, setReadOnly and
 * bindInputReadOnly all call setInputReadOnly, so whichever runs last wins. setSelectedIndex
 * mutates the items already held in values rather than taking a new list.
 */
package cylaRel

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.widget.CylaRel

object CylaRelBindings {

    @JvmStatic
    fun bindInputReadOnly(
            view: CylaRel,
            inputReadOnly: Boolean
    ) {
        view.setInputReadOnly(inputReadOnly)
    }

    @JvmStatic
    fun bindFilledBackground(
            view: CylaRel,
            filledBackground: Boolean
    ) {
        view.setFilledBackground(filledBackground)
    }

    @JvmStatic
    fun bindTitleTextSize(
            view: CylaRel,
            titleTextSize: Int
    ) {
        view.titleTextSize = titleTextSize
    }

    @JvmStatic
    fun bindValues(
            view: CylaRel,
            items: List<DataTransferObjectInterface>
    ) {
        view.values = items
    }

    @JvmStatic
    fun setDisabled(view: CylaRel, disabled: Boolean) {
        view.setInputReadOnly(disabled)
    }

    @JvmStatic
    fun setReadOnly(view: CylaRel, readOnly: Boolean) {
        view.setInputReadOnly(readOnly)
    }

    @JvmStatic
    fun setExpanded(view: CylaRel, expanded: Boolean) {
        view.setFilledBackground(expanded)
    }

    @JvmStatic
    fun setTextSize(view: CylaRel, textSize: Int) {
        view.titleTextSize = textSize
    }

    @JvmStatic
    fun setItems(view: CylaRel, items: List<DataTransferObjectInterface>?) {
        // A null list is stored as an empty list, so the view never receives null.
        view.values = items.orEmpty()
    }

    @JvmStatic
    fun setSelectedIndex(view: CylaRel, index: Int) {
        // A negative index returns early, leaving every item's selection flag as it was.
        if (index < 0) return
        // Sets the flag on the item at index and clears it on all others; an index past the end
        // clears every item.
        view.values.forEachIndexed { i, item -> item.isSelected = i == index }
        // Assigns the same list back so that any logic in the values setter runs again with the
        // updated flags.
        view.values = view.values
    }
}
