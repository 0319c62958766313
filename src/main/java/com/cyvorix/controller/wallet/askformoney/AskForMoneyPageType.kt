/*
 * Maps each ask-for-money mode to the text keys for its toolbar title and info message; both
 * mappings cover every constant.
 */
package com.cyvorix.controller.wallet.askformoney

enum class AskForMoneyPageType {
    AskForMoneyWithPerson,
    AskForMoneyWithQr,
    AskForMoneyWithLink;

    fun getHeaderKey(): String {
        return when (this) {
            AskForMoneyWithPerson  -> "AskForMoneyTitle"
            AskForMoneyWithQr  -> "AskForMoneyWithQRPageHeader"
            AskForMoneyWithLink  -> "AskForMoneyWithLinkPageHeader"
        }
    }
    fun getInfoKey(): String {
        return when (this) {
            // The person mode has no info message; the form controller reads this key only for the
            // other two modes.
            AskForMoneyWithPerson  -> ""
            AskForMoneyWithQr  -> "AskForMoneyWithQRPageInfo"
            AskForMoneyWithLink   -> "AskForMoneyWithLinkPageInfo"
        }
    }
}
