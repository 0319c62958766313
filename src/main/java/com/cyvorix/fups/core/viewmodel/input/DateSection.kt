/*
 * Holds a date field's value as a string, parses it to a Date through DateUtils, and formats it
 * back for display. The bindable displayText, value and errorMessage notify data binding through
 * BR.hint, BR.text and BR.errorMessage. The cell's column comes from itemIndex and its row from
 * the date layout id.
 */
package com.cyvorix.fups.core.viewmodel.input

import androidx.databinding.Bindable
import app.dateutil.DateUtils
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import java.util.Date

open class DateSection(
    value: String? = null,
    open val titleKey: String,
    isInputReadOnly: Boolean = false,
    open val fontResId: Int = R.font.semibold,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    override val column: Int
        get() = itemIndex

    override val row: Int
        get() = layoutId

    private val layoutId = R.layout.section_edit_date

    open var displayText: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
        }

    /**
     * Subclasses may override this, as ClickableDateSection does, to notify BR.value instead.
     */
    open var value: String? = value
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }
    val inputReadOnly = isInputReadOnly

    override var isHidden: Boolean = addPadding

    override var isExpanded: Boolean = isFilledBackground

    /**
     * This is null when value is null, and otherwise it is whatever DateUtils.parse returns for
     * the string.
     */
    open val valueAsDate: Date?
        get() {
            return value?.let {
                DateUtils.parse(it)
            }
        }

    /**
     * This falls back to an empty string when valueAsDate is null, so a null value shows as "".
     */
    open val formattedValue: String
        get() {
            return valueAsDate?.let {
                DateUtils.format(it)
            } ?: ""
        }

    /**
     * These paddings are always 0, and isReadOnly, isPrimaryBackground and fontPath only expose
     * the constructor settings again.
     */
    val bottomPadding: Int get() = 0
    val topPadding: Int get() = 0
    val isReadOnly: Boolean get() = inputReadOnly
    val isPrimaryBackground: Boolean get() = isExpanded
    val fontPath: Int get() = fontResId
    var errorMessage: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }
}
