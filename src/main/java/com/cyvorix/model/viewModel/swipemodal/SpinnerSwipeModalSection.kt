/*
 * Describes a spinner section inside a swipe modal. It always uses one layout, takes its title
 * from the constructor key, and exposes the alignment flags through getters. Replacing its items
 * clears the current selection. The isHidden, isExpanded and column properties map onto
 * isFilledBackground, addPadding and itemIndex, so writing one side changes the other.
 */
package com.cyvorix.model.viewModel.swipemodal

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.fups.core.BR

class SpinnerSwipeModalSection(
    val onViewClick: ((View) -> Unit)? = null,
    private val titleKey: String = "",
    override val isAlignParentTop: Boolean = false,
    override val isAlignParentBottom: Boolean = false,
    override val isAlignParentStart: Boolean = false,
    override val isAlignParentEnd: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    override val itemIndex: Int = -1,
) : CylaRelSection(
    titleKey
) {

    override val layoutId: Int = R.layout.section_spinner_swipe_modal

    override val title: String
        get() = titleKey

    // new items reset the selection before the change is published
    override var items: List<DataTransferObjectInterface> = emptyList()
        set(value) {
            field = value
            // The selection is cleared before the change is published, so bound views see the
            // empty selection together with the new list rather than a value left from the old
            // one.
            selectedValue = String()
            notifyPropertyChanged(BR.items)
        }

    override var selectedValue: String = String()
        set(value) {
            // Every assignment fires, even one that repeats the same value. It notifies the
            // errorMessage binding, so views bound to the error message refresh whenever the
            // selection changes.
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }

    override fun getAlignParentTop(): Boolean {
        return isAlignParentTop
    }

    override fun getAlignParentBottom(): Boolean {
        return isAlignParentBottom
    }

    override fun getAlignParentStart(): Boolean {
        return isAlignParentStart
    }

    override fun getAlignParentEnd(): Boolean {
        return isAlignParentEnd
    }

    /**
     * isHidden shares its backing flag with isFilledBackground, so setting isHidden to true also
     * marks the background filled.
     */
    override var isHidden: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value

        }
    override var isExpanded: Boolean
        get() = addPadding
        set(value) {
            addPadding = value

        }
    /**
     * Gives -1 when the section was built without an itemIndex.
     */
    override val column: Int
        get() = itemIndex
}
