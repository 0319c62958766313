package com.cyvorix.fups.core.enums

/** An enum class for some operation types of Chat Page */
enum class ChatMessageFinancialOperationType (private val value: Int) {
    /**
     * Each constant holds an integer code, and no getter exposes it.
     */
    NONE(0),
    REJECT(2),
    APPROVE(2)
}
