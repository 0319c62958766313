package com.cyvorix.controller.wallet.splitPayment

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.model.dto.card.CardResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The split payment screens call these members under other names.

/** A spacer row of topMargin dp that later rows are counted from by its item index. */
fun BaseDynamicController.addEmptyMessage(topMargin: Int, column: Int) = addEmptySection(topMargin, itemIndex = column)

fun BaseDynamicController.appendEmptyMessage(text: String) = addNoDataSection(text)

val BaseDynamicController.itemCount: Int get() = getItemCount()

/** Removes the adapter rows at positions from until to. */
fun BaseDynamicController.clearItems(from: Int, to: Int) {
    for (position in to - 1 downTo from) removeAdapterItem(position)
}

/** expiryDate is yyMM; a card stays valid through its expiry month. */
val CardResponse.isExpired: Boolean
    get() {
        val expiry = expiryDate ?: return false
        return expiry < SimpleDateFormat("yyMM", Locale.ENGLISH).format(Date()).toLong()
    }
