/*
 * Bindable model behind a bottom-sheet spinner. It holds the option list, tracks selection through
 * each item's isSelected flag, and exposes typed views of the selected item: its key as a string,
 * int or long, or its card, currency or wallet. Each instance registers with
 * SilentNotificationManager in init and removes itself in finalize. A silent notification runs
 * refreshOnSilentNotification, which re-sends the current wallet selection to the listener.
 * selectedValue doubles as the error text and is cleared whenever the list is replaced or an item
 * is selected. The get-prefixed methods feed the layout.
 */
package com.cyvorix.model.poko.recyclerview.spinner

import android.view.View
import androidx.core.view.children
import androidx.databinding.Bindable
import app.contacts.ResourceHelper
import app.push.Refreshable
import kotlin.Function1 as ViewAction
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CurrencySpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.util.SilentNotificationManager
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.core.BR

open class CylaRelSection(
    titleKey: String = "",
    items: List<DataTransferObjectInterface> = listOf(),
    visible: Boolean = true,
    val textSize: Int = ResourceHelper.getDimension(R.dimen.textSize16).toInt(),
    open val selectedValueChangeListener: CylaRel.SelectedValueChangeListener? = null,
    open val isAlignParentTop: Boolean = false,
    open val isAlignParentBottom: Boolean = false,
    open val isAlignParentStart: Boolean = false,
    open val isAlignParentEnd: Boolean = false,
    open val isInputReadOnly: Boolean = false,
    val valueOnHint: Boolean = false,
    open val emptyIconResId: Int = 0,
    val emptyItemsErrorMessage: String = "",
    open val emptyItemsOnClick: ViewAction<View, Unit>? = null,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    open val itemIndex: Int = -1
) : DataTransferObject(), Refreshable {
    @get:Bindable
    override var isVisible: Boolean = visible
        set(value) {
            field = value
            // Announced as BR.visible, not under the property's own name.
            notifyPropertyChanged(BR.visible)
        }

    /**
     * The constructor's addPadding is kept in isHidden and isFilledBackground in isExpanded;
     * isFilled reads the latter.
     */
    override var isHidden: Boolean = addPadding
    override var isExpanded: Boolean = isFilledBackground

    open val layoutId = R.layout.section_bottom_sheet_spinner
    open val title = titleKey

    @get:Bindable
    open var items: List<DataTransferObjectInterface> = items
        set(value) {
            field = value
            // Replacing the list clears the error text first, raising an errorMessage event before
            // the items event.
            selectedValue = ""
            notifyPropertyChanged(BR.items)
        }

    @get:Bindable
    open var selectedValue: String = ""
        set(value) {
            field = value
            // Announced as errorMessage because getErrorMessage returns this same string.
            notifyPropertyChanged(BR.errorMessage)
        }

    val selectedItem
        get() = items.find { it.isSelected }

    override val row: Int
        get() = layoutId

    /**
     * column reports itemIndex, which is -1 unless a position is given.
     */
    override val column: Int
        get() = itemIndex

    init {
        SilentNotificationManager.getInstance().addListener(this)
    }

    protected fun finalize() {
        SilentNotificationManager.getInstance().removeListener(this)
    }

    fun selectItem(value: DataTransferObjectInterface?) {
        selectedValue = ""
        // Each flag is set by equality with value, so null or a value not in the list clears every
        // flag. Several items equal to value would all be flagged.
        items.forEach { it.isSelected = it == value }
        notifyPropertyChanged(BR.items)
    }

    fun selectFirstSelectableItem() {
        val value = items.find { it.isSelected }
        // Re-applies the item already flagged. With none flagged this becomes selectItem(null),
        // clearing all flags and the error text.
        selectItem(value)
    }

    // Only wallet pickers re-apply their selection and notify the listener on refresh
    override fun refreshOnSilentNotification() {
        // A single WalletSpinnerItemSection anywhere in the list marks the spinner as a wallet
        // picker.
        val isWalletSelectionPage = items.any { it is WalletSpinnerItemSection }

        if(!isWalletSelectionPage) return

        val value = selectedItem
        if (value != null) {
            // The listener is called only when the spinner view is found and attached to a window;
            // the selection is re-applied either way.
            spinner?.takeIf { it.isAttachedToWindow }?.let { selectedValueChangeListener?.onValueSelected(it, value) }
            selectItem(value)
        }
    }

    val spinner: CylaRel?
        get() = this.parentView?.children?.firstOrNull() as? CylaRel

    val spinnerItemSection: CylaRelItemSection?
        get() = this.selectedItem as? CylaRelItemSection

    val selectedItemValue: String?
        get() = spinnerItemSection?.key?.toString()

    val selectedItemIntValue: Int?
        get() = selectedItemValue?.toIntOrNull()

    val selectedItemLongValue: Long?
        get() = selectedItemValue?.toLongOrNull()

    val selectedItemText: String
        get() = selectedItem?.toString() ?: ""

    val cardSelection: CardResponse?
        get() = (this.selectedItem as? CardSpinnerItemSection)?.response

    val currencySelection: CurrencyResponse?
        get() = (this.selectedItem as? CurrencySpinnerItemSection)?.response

    val walletSelection: DashboardWalletInterface?
        get() = (this.selectedItem as? WalletSpinnerItemSection)?.response

    val spinnerModal: CylaRel.Companion.CylaRelModal?
        get() = spinner?.cylaRelModal

    open fun getAlignParentTop(): Boolean = isAlignParentTop
    open fun getAlignParentBottom(): Boolean = isAlignParentBottom
    open fun getAlignParentStart(): Boolean = isAlignParentStart
    open fun getAlignParentEnd(): Boolean = isAlignParentEnd
    /**
     * These delegate to the open getters, so subclass overrides also apply here.
     */
    fun getAlignTop(): Boolean = getAlignParentTop()
    fun getAlignBottom(): Boolean = getAlignParentBottom()
    fun getAlignStart(): Boolean = getAlignParentStart()
    fun getAlignEnd(): Boolean = getAlignParentEnd()
    fun getErrorMessage(): String = selectedValue
    /**
     * -1 when no item is flagged.
     */
    fun getSelectedIndex(): Int = items.indexOfFirst { it.isSelected }
    fun getTitleKey(): String = title
    fun getTitleTextSize(): Int = textSize
    fun getValues(): List<DataTransferObjectInterface> = items
    fun getViewTag(): Any = tag
    fun isFilled(): Boolean = isExpanded
}
