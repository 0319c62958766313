/*
 * Lists the wallet functions that are identified by a string value, each giving an icon glyph read
 * from string resources and a text color resource. Constants override icon and textColor in their
 * own bodies. The defaults are "?" and the primary text color, so NONE shows "?". The
 * ASSIGN_TO_CARD icon depends on whichever wallet UserSession reports as selected at the moment
 * the icon is read.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.UserSession

enum class WalletFunctionType(val value: String){

    NONE("None"),
    SEND_MONEY("SendMoney") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_send_money)
    },
    TOPUP("Topup") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_topUp)
        // Only TOPUP and CURRENCY_BUY switch to green. GOLD_BUY shares the top-up icon but keeps
        // the default color.
        override val textColor: Int get() = R.color.green
    },
    ASK_FOR_MONEY("AskForMoney") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_ask_money)
    },
    INVOICE_PAYMENT("InvoicePayment") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_invoice_payment)
    },
    GAME_E_PIN("GamePayment") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_game)
    },
    SPLIT_PAYMENT("SplitPayment") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_split_payment)
    },
    /**
     * Matched only by the exact string "TalmeVo", not by the constant's name.
     */
    ASK_FOR_LIMIT("TalmeVo") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_limit)
    },
    ASSIGN_TO_CARD("AssignToCard") {
        // Evaluated on every access. It uses the car rental glyph only when a selected wallet
        // exists and its isCarRental is true. With no selected wallet it falls back to the card
        // top-up glyph.
        override val icon: String get() {
            val dwi = UserSession.getInstance().findSelectedWallet()
            return if(dwi != null && dwi.isCarRental){
                ResourceHelper.getString(R.string.font_icon_car_rental)
            }else{
                ResourceHelper.getString(R.string.font_icon_topUp_card)
            }
        }
    },
    CURRENCY_SELL("CurrencySell") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_sell)
    },
    CURRENCY_BUY("CurrencyBuy") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_topUp)
        override val textColor: Int get() = R.color.green
    },
    GOLD_SELL("GoldSell") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_sell)
    },
    GOLD_BUY("GoldBuy") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_topUp)
    },
    QR_POS_PAYMENT("QrPosPayment") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_pos_device)
    },
    QR_CASH_WITHDRAWAL("QrCashWithdrawal") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_money_take)
    },

    OTHER("OtherFunctions") {
        override val icon: String get() = ResourceHelper.getString(R.string.font_icon_other)
    };

    open val textColor: Int get() = R.color.colorPrimaryText
    open val icon: String get() = "?"

    companion object {
        /**
         * Does an exact, case-sensitive match over all constants. It takes a non-null String, and
         * any unknown value gives NONE.
         */
        fun fromValue(value: String): WalletFunctionType {
            for(i in values())
                if(i.value == value)
                    return i
            return NONE
        }
    }

}
