package com.cyvorix.fups.core.enums

/** To determine which kind of approve page is being used */
enum class ApprovalPageType {
    /**
     * NONE means no approval page. Each other constant names one approval flow.
     */
    NONE,
    SPLIT_PAYMENT_APPROVE,
    ASK_FOR_MONEY_APPROVE,
    ASK_FOR_LIMIT_APPROVE
}
