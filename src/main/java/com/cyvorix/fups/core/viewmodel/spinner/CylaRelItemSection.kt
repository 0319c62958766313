/*
 * Serves as the base spinner row: a text, a key of any type, a selected flag, an optional response
 * and an optional click callback, bound by default with section_bottom_sheet_spinner_item.
 * Subclasses override row, text, key and isSelected. displayText falls back to text, and toString
 * returns displayText. The companion either turns a ParameterResponseInterface list into rows or
 * builds a single keyed row.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.abstraction.ParameterResponseInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

open class CylaRelItemSection(
    open val text: String = "",
    open val key: Any = Any(),
    selected: Boolean = false,
    open val hideLine: Boolean = true,
    open var didSelectEvent: ((view: View, baseResponseSection: DataTransferObject) -> Unit)? = null,
    open val response: DataTransferObjectInterface? = null
) : DataTransferObject() {

    open val count: Int = 0

    open val displayText: String
        get() = text

    open val subtitle: String = ""

    private val layoutId = R.layout.section_bottom_sheet_spinner_item

    override val row: Int
        get() = layoutId

    /**
     * Unlike in the subclasses, hideLine defaults to true here, so base rows report isHideLine as
     * true unless they are built with false.
     */
    open val isHideLine: Boolean
        get() = hideLine

    override var isSelected: Boolean = selected
        set(value) {
            field = value
            // BR._all refreshes every binding of this item, not only the selection state.
            notifyPropertyChanged(BR._all)
        }

    /**
     * Parses the key's string form, so it works only for keys whose toString is a number; for
     * example, a Long id 42 gives 42. The default Any() key or a non-numeric String makes toLong
     * throw NumberFormatException.
     */
    fun getKeyAsLong(): Long {
        return key.toString().toLong()
    }

    fun getKeyString(): String {
        return key.toString()
    }

    override fun toString(): String {
        return displayText
    }

    companion object {
        fun createSections(
            items: List<ParameterResponseInterface>,
            selectedId: Long = 0,
        ): List<CylaRelItemSection> {
            // Each item becomes one row, in input order. A row is selected when its id equals
            // selectedId, so the default 0 selects only items with id 0, and several items sharing
            // that id are all selected. Items that are not DataTransferObjectInterface get a null
            // response through the safe cast.
            val sections = ArrayList<CylaRelItemSection>(items.size)
            for (item in items) {
                val section = CylaRelItemSection(
                    text = item.name,
                    key = item.id,
                    selected = item.id == selectedId,
                    response = item as? DataTransferObjectInterface
                )

                sections.add(section)
            }
            return sections
        }

        fun createSection(key: String, text: String): DataTransferObjectInterface {
            // The constructor takes text before key, so the arguments are passed in that order
            // even though this method lists key first.
            return CylaRelItemSection(
                text,
                key
            )
        }
    }
}
