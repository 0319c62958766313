/*
 * Wraps an institution account response and an account number for the institution account detail
 * layout, and derives whether the maximum top-up amount is zero.
 */
package com.cyvorix.section.topup

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal

class InstitutionAccountDetailSection(
    val response: InstitutionAccountResponse,
    val accountNumber: String,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(v) {
            addPadding = v
        }

    override val row: Int get() = R.layout.section_institution_account_detail

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) {
            isFilledBackground = v
        }

    override val column: Int get() = itemIndex

    /**
     * A missing maxTopupAmount becomes BigDecimal.ZERO with a null currency, so maxTopupIsZero is
     * true both for an explicit zero and for an absent limit.
     */
    private val maxTopupAmount = Money(response.maxTopupAmount?.amount ?: BigDecimal.ZERO, currencyResponse = response.maxTopupAmount?.currency)
    private val maxTopupIsZero = maxTopupAmount.isZero
}
