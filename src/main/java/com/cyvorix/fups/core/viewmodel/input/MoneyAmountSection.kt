/*
 * Holds the observable state of a money amount input rendered with R.layout.section_money_amount.
 * It extends DataTransferObject directly rather than the text section, so it keeps its own title,
 * money and error properties; each setter stores the value and notifies its binding id. The shared
 * slots map as in the text sections: width and height carry the start and end margins, isExpanded
 * mirrors isFilledBackground, and column returns itemIndex.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

class MoneyAmountSection(
    titleKey: String,
    money: MoneyInterface,
    errorMessage: String = "",
    val onFocusChange: ((View?, Boolean) -> Unit)? = null,
    val onTextChange: ((View) -> Unit)? = null,
    val inputFocusable: Boolean = true,
    val isInputReadOnly: Boolean = false,
    isVisible: Boolean = true,
    val isLayoutBackgroundFilled: Boolean = false,
    val showCurrencyCode: Boolean = true,
    private var marginStart: Int = 0,
    private var marginEnd: Int = 0,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    @get:Bindable
    var money: MoneyInterface = money
        set(value) {
            field = value
            notifyPropertyChanged(BR.money)
        }

    @get:Bindable
    var title: String = titleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    /**
     * Nullable here, unlike the text sections' errorText. It starts from the constructor string
     * and notifies BR.errorMessage on each change.
     */
    @get:Bindable
    var errorMessage: String? = errorMessage
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }

    @Bindable
    override var isVisible: Boolean = isVisible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    override val width: Int get() {
        return marginStart
    }

    override val height: Int get() {
        return marginEnd
    }

    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(boolean) {
        isFilledBackground = boolean
    }



    override val column: Int get() {
        return itemIndex
    }

    override val row: Int get() {
        return R.layout.section_money_amount
    }
}
