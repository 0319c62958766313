/*
 * Placeholder cell for the transaction loading layout that reports its padding flag as its hidden
 * state and its item index as its column.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R

class LoadingTransactionItemSection(

    addPadding: Boolean = true,
    itemIndex: Int = -1

) : LoadingCellItemSection(

    true,
    addPadding,
    itemIndex,
    R.layout.section_loading_transaction_data

) {

    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex
}
