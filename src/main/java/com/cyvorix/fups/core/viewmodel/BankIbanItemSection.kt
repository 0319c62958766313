/*
 * Holds one bank row bound to item_bank_info, showing an institution's name and logo taken from an
 * InstitutionCache. Both texts are copied from the cache once, at construction, and fall back to
 * empty strings when it is null; each later write notifies its binding id.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.storage.InstitutionCache

class BankIbanItemSection(
    var institutionCache: InstitutionCache?,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.item_bank_info
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
        addPadding = value
    }



    /**
     * Reassigning institutionCache afterwards refreshes neither this nor logo, so both must be set
     * directly.
     */
    var institutionName = institutionCache?.institutionName ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.institutionName)
        }

    var logo = institutionCache?.institutionLogo ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.logo)
        }

    /**
     * This is true only when a cache was supplied. setVisible overwrites it and notifies
     * BR.visible.
     */
    private var hasCache = institutionCache != null

    override var isVisible: Boolean
        get() = hasCache
        set(value) {
        hasCache = value
        notifyPropertyChanged(BR.visible)
    }
}
