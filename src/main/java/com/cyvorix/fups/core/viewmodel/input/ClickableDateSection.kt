/*
 * Makes DateSection a clickable date field with bindable minDate and fixed maxDate and yearFirst
 * settings. Writes to value notify BR.value instead of BR.text.
 */
package com.cyvorix.fups.core.viewmodel.input

import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import java.util.Date

class ClickableDateSection(
    value: String? = null,
    override val titleKey: String,
    isInputReadOnly: Boolean = false,
    minDate: Date? = null,
    maxDate: Date? = null,
    yearFirst: Boolean = false,
    override val fontResId: Int = R.font.semibold,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    itemIndex: Int = -1,
) : DateSection(
    value = value,
    titleKey = titleKey,
    isInputReadOnly = isInputReadOnly,
    isFilledBackground = isFilledBackground,
    itemIndex = itemIndex,
) {
    /**
     * Writes notify BR.hint, so layouts bound to hint refresh when displayText changes; the date
     * field shows it as its error message.
     */
    override var displayText: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
            // This assignment goes through the errorMessage setter, so each write notifies both
            // BR.hint and BR.errorMessage.
            errorMessage = value
        }

    override var value: String? = value
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.value)
        }

    /**
     * Only minDate notifies on change; maxDate and yearFirst are fixed once the section is built.
     */
    @Bindable
    var minDate = minDate
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.minDate)
        }

    val maxDate = maxDate

    val yearFirst = yearFirst

    /**
     * isExpanded and isHidden are declared again here from isFilledBackground and addPadding,
     * because addPadding is not passed to DateSection.
     */
    override var isExpanded: Boolean = isFilledBackground

    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex

    private val layoutId = R.layout.section_clickable_date

    override val row: Int
        get() = layoutId

}
