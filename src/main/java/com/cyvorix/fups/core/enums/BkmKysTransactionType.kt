package com.cyvorix.fups.core.enums

/** represents a bkm kys transaction type */
enum class BkmKysTransactionType(private val value: String) {
    NONE("None"),
    PURCHASE("Purchase"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    CASH_WITH_DRAWAL("CashWithdrawal");

    fun getValue() = value

    companion object {
        /** find [BkmKysTransactionType] by value
         * @return corresponding [BkmKysTransactionType] else [BkmKysTransactionType.NONE]
         */
        fun fromValue(value: String) = values().find { it.getValue() == value } ?: NONE
    }
}
