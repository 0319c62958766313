/*
 * Observable view model for the card-count progress row, with a title, subtitle, progress text and
 * value, a create-card flag and a visibility flag. Each setter stores the new value and then
 * notifies its binding id, so bound views update as soon as the value changes. The constructor
 * arguments only seed the initial values.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class CardCountProgressSection(
    titleKey: String = "",
    subTitleKey: String = "",
    progressTitle: String = "",
    progressValue: Int = 0,
    canCreateCard: Boolean = false,
    visible: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    /**
     * The title starts from the titleKey argument as passed.
     */
    @Bindable
    var title: String = titleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @Bindable
    var subTitle: String = subTitleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.subTitle)
        }

    /**
     * The change notification uses the canCreateCard id, not the property's own name.
     */
    @Bindable
    var isCanCreateCard: Boolean = canCreateCard
        set(value) {
            field = value
            notifyPropertyChanged(BR.canCreateCard)
        }

    @Bindable
    var progressTitle: String = progressTitle
        set(value) {
            field = value
            notifyPropertyChanged(BR.progressTitle)
        }

    @Bindable
    var progressValue = progressValue
        set(value) {
            field = value
            notifyPropertyChanged(BR.progressValue)
        }

    /**
     * isVisible overrides the base property and notifies the visible id on each set.
     */
    override var isVisible: Boolean = visible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    override val row: Int
        get() = R.layout.section_create_card_count_info

    /**
     * column returns itemIndex, which defaults to -1.
     */
    override val column: Int
        get() = itemIndex
}
