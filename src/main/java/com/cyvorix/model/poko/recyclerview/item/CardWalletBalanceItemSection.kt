/*
 * Wraps a DashboardWalletInterface with an optional button callback. As a data class, its equality
 * also compares the callback, which for lambdas means the same instance.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

data class CardWalletBalanceItemSection(private val response: DashboardWalletInterface, val buttonClickEvent: ((view: View) -> Unit)? = null) : DataTransferObject() {

    override val row: Int = R.layout.section_card_wallet_balance_item
}
