/*
 * Describes one institution account list row for section_institution_accounts_item, carrying the
 * response plus flags that the layout reads through derived getters.
 */
package com.cyvorix.section.topup

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse

class InstitutionAccountsItemSection(
    val response: InstitutionAccountResponse,
    val descriptionKey: String = "",
    private val showLogo: Boolean = true,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    /**
     * As in the other sections, isHidden is stored in addPadding.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(v) {
            addPadding = v
        }

    override val row: Int get() = R.layout.section_institution_accounts_item

    val isShowLogo get() = showLogo

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) {
            isFilledBackground = v
        }

    override val column: Int get() = itemIndex

    val description: String get() = descriptionKey
    /**
     * isVertical follows showLogo, which defaults to true; isTransparent is true for any non-empty
     * descriptionKey, so the default empty key gives false.
     */
    val isVertical: Boolean get() = isShowLogo
    val isTransparent: Boolean get() = descriptionKey.isNotEmpty()
}
