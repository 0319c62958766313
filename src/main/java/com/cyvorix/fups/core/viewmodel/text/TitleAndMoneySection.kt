/*
 * Carries a title key and an optional money value for a row drawn with section_title_and_money.
 * Both are read-only from outside. isHidden and isGone both reflect the addPadding flag.
 */
package com.cyvorix.fups.core.viewmodel.text

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

class TitleAndMoneySection(
    titleKey: String,
    moneyValue: MoneyInterface?,
    private var addPadding: Boolean = false,
    override val column: Int = -1
) : DataTransferObject() {
    private val layoutId = R.layout.section_title_and_money

    /**
     * The private setter lets only this class reassign the title key after construction.
     */
    var titleKey: String = titleKey
        private set

    var moneyValue: MoneyInterface? = moneyValue
        private set

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }


    override val row: Int
        get() = layoutId

    /**
     * isGone cannot be set and always equals isHidden, which means it equals addPadding.
     */
    val isGone: Boolean get() = isHidden
    val title: String get() = titleKey
    val money: MoneyInterface? get() = moneyValue
}
