/*
 * Spinner row showing a title and a preformatted money string. Constructor options map onto
 * base-class overrides: addPadding becomes isHidden, and the two margins become minimum cell
 * sizes. marginBottom (default 8) feeds minCellHeight and marginTop (default 4) feeds
 * minCellWidth. Each is passed through DisplayUtils.dpToPxByDensity on every read. isSelected
 * notifies data binding when set.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper as DisplayUtils
import com.cyvorix.fups.core.BR as PropertyIds

open class TitleAndMoneyInfoSpinnerItemSection(
    override val text: String = "",
    val moneyAmountString: String, didSelectEvent: ((View, DataTransferObject) -> Unit)? = null,
    hideLine: Boolean = false,
    @Transient private val marginTop: Int = 4,
    @Transient private val marginBottom: Int = 8,
    selected: Boolean = false,
    addPadding: Boolean = false
) : CylaRelItemSection(text, hideLine = hideLine) {
    /**
     * This is a var, so the listener can be replaced after construction.
     */
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = didSelectEvent
    override var isHidden: Boolean = addPadding
    override val row: Int = R.layout.section_title_and_money_info_spinner_item
    override val minCellHeight: Int
        get() = DisplayUtils.dpToPxByDensity(marginBottom)
    override val minCellWidth: Int
        get() = DisplayUtils.dpToPxByDensity(marginTop)
    override var isSelected: Boolean = selected
        set(value) {
            field = value
            // Notifying lets a bound view redraw its selection state.
            notifyPropertyChanged(PropertyIds.selected)
        }
    /**
     * hideLine is given to the base constructor and also overridden here with the same value.
     */
    override val hideLine: Boolean = hideLine
}
