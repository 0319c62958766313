package com.cyvorix.fups.core.model.dto.wallet

// The dispute screens read a reason's fields under these shorter names.

val FinancialDisputeReasonResponse.reasonName: String get() = financialDisputeReasonName

val FinancialDisputeReasonResponse.reasonValue: Int get() = financialDisputeReasonValue

val FinancialDisputeReasonResponse.reasonDescription: String get() = financialDisputeReasonDescription
