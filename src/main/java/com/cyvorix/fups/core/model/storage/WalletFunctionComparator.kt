/*
 * Orders wallet function responses ascending by their order value, usable for sorting lists of
 * them.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse

internal class WalletFunctionComparator : Comparator<WalletFunctionResponse> {

    override fun compare(a: WalletFunctionResponse, b: WalletFunctionResponse): Int {
        return compareValues(a.order, b.order)
    }
}
