/*
 * Pairs events with short token strings, read through getValue. Many constant names match
 * AnalyticsEvent, but it is a separate type with no conversion between the two. TCKNVerify,
 * OrderPhysicalCardSuccess and CampaignJoinSuccess appear only here.
 */
package com.cyvorix.fups.core.enums

/**
 * Enum to define analytics events for Adjust.
 */
enum class AnalyticsEventForAdjust(private val value: String) {
    SignUp("29x4a8"),
    TCKNVerify("lgpwqk"),
    IBANVerificationSuccess("98fm7u"),
    TopUpWithCreditCardSuccess("tjlspk"),
    TopUpWithBankAccountVisit("m478f0"),
    CreateVirtualCardSuccess("gfoxer"),
    DefinePhysicalCardSuccess("g90frk"),
    OrderPhysicalCardSuccess("e2drbz"),
    TransactionPhysicalCardSuccess("d0uxsn"),
    TransactionVirtualCardSuccess("tp06ke"),
    GamePaymentSuccess("72iyno"),
    InvoicePaymentSuccess("arsx8r"),
    SendMoneySuccess("38c2kd"),
    AskForMoneySuccess("x3ujob"),
    AskForMoneyWithLinkSuccess("xz9zhi"),
    SplitPaymentForWalletTransactionSuccess("bp81qi"),
    CreateWalletShareSuccess("dg746i"),
    CreateNewChat("sn1a1t"),
    CreateNewChatFirstMessage("bwe8ew"),
    ChatFinancialStarted("mx8v8p"),
    CreateNewSubscriptionSuccess("1q0pje"),
    CampaignJoinSuccess("1g7rjw");

    /**
     * Returns the token, never the constant name, so SignUp gives "29x4a8".
     */
    fun getValue () = value

}
