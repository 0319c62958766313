/*
 * Backs one list cell that shows an account name under a title, using section_account_and_balance;
 * row gives that layout and column the itemIndex passed in. The base-class flags isExpanded and
 * isHidden are mapped onto the background and padding fields. The read-only properties at the end
 * expose those fields to the layout under the names it binds.
 */
package com.cyvorix.fups.core.viewmodel.text

import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class AccountAndBalanceSection(val accountName:String, private var titleKey:String  = "", override var isFilledBackground:Boolean = true,
                               private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_account_and_balance

    override val row: Int get() = layoutResId
    override val column: Int get() = itemIndex

    /**
     * Reading or writing isExpanded goes straight to isFilledBackground, so the two always hold
     * the same value.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(isFilledBackground) {
        this.isFilledBackground = isFilledBackground
    }


    override var isHidden: Boolean
        get() = addPadding
        set(addPadding) {
        this.addPadding = addPadding
    }


    fun getTitleKey() = titleKey
    fun setTitleKey(titleKey: String) {
        this.titleKey = titleKey
        // Notifies observers bound to BR.iTitleKey so the title view picks up the new
        // key.
        notifyPropertyChanged(BR.iTitleKey)
    }

    val isTopSpacingVisible: Boolean get() = isHidden
    val labelText: String get() = titleKey
    /**
     * Negated, so the default isFilledBackground of true makes this false.
     */
    val isBackgroundTransparent: Boolean get() = !isFilledBackground
    val balanceText: String get() = accountName
}
