/*
 * Data-binding row model for the section_game_title layout, holding total, price and button texts
 * plus an optional click handler. Only priceText notifies bindings when it changes; the other
 * values are fixed at construction.
 */
package com.cyvorix.controller.wallet.epin

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

class GameTitleSection(
    val totalText: String = "",

    priceText: String = "",
    val buttonText: String = "",
    private var addPadding: Boolean = true,
    isEnabled: Boolean = false,
    private val onViewClick: ((View) -> Unit)?= null

) : DataTransferObject() {

    private val layoutId = R.layout.section_game_title
    private var enabled2 = isEnabled

    var priceText = priceText
        set(value) {
            field = value
            // notify bindings of the changed price text
            notifyPropertyChanged(BR.priceText)
        }


    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        addPadding = hidden
    }


    /**
     * Always returns the layout id stored at construction, so every instance binds to the same
     * layout.
     */
    override val row: Int get() {
        return layoutId
    }

}
