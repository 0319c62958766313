/*
 * Search filter kinds with integer codes 0 to 2. The companion is empty, so there is no lookup
 * from code to entry.
 */
package com.cyvorix.fups.core.enums

enum class TransactionTypeForSearch(val value: Int) {

    WALLET(0),
    SPLIT_PAYMENT(1),
    CARD(2);

    companion object
}
