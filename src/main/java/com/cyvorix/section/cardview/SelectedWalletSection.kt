/*
 * Describes an account-balance section that shows an account name and a title key. row gives the
 * layout id and column the item index (default -1), while isExpanded and isHidden read and write
 * the filledBackground and addPadding flags.
 */
package com.cyvorix.section.cardview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * accountName is required; titleKey defaults to an empty string.
 */
class SelectedWalletSection(
        private val accountName: String,
        private val titleKey: String = String(),
        private var filledBackground: Boolean = false,
        private var addPadding: Boolean = false,
        private val itemIndex: Int = -1) : DataTransferObject() {
    private val layoutId = R.layout.section_account_balance

    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean
        get() {
        return filledBackground
    }
        set(value) {
        filledBackground = value
    }



    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(value) {
        addPadding = value
    }



    fun getAccountName(): String {
        return accountName
    }

    fun getTitleKey(): String {
        return titleKey
    }
}
