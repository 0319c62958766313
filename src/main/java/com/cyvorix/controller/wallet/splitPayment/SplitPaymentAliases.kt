package com.cyvorix.controller.wallet.splitPayment

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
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
    for (position in to - 1 downTo from) fupsAdapter.removeAt(position)
}

/** expiryDate is yyMM; a card stays valid through its expiry month. */
val CardResponse.isExpired: Boolean
    get() {
        val expiry = expiryDate ?: return false
        return expiry < SimpleDateFormat("yyMM", Locale.ENGLISH).format(Date()).toLong()
    }

// The creation handler reads the creation screen's sections under these names.
val SplitPaymentCreationController.spinnerSection get() = getSpinnerSection()
val SplitPaymentCreationController.moneyAmountSection get() = getMoneyAmountSection()
val SplitPaymentCreationController.editTextSection get() = getEditTextSection()
val SplitPaymentCreationController.ownerSection get() = getOwnerSection()
val SplitPaymentCreationController.sourceType get() = splitPaymentTransactionSourceType

fun MoneyAmountSection.setErrorMessage(message: String) { errorMessage = message }

fun EditTextSection.setErrorMessage(message: String) { hint = message }

// The edit screen and its handler read the payment and the request under these names.
var CreateSplitPaymentRequest.splitPaymentPersons
    get() = splitPaymentPersonCreationDTOList
    set(value) { splitPaymentPersonCreationDTOList = value }
val CreateSplitPaymentRequest.includesOwner get() = isOwnerIncluded
val SplitPaymentResponse.includesOwner get() = isOwnerIncluded
val SplitPaymentEditController.isExistingPayment get() = isExistingPayment()
val SplitPaymentEditController.isOwnerIncluded get() = isOwnerIncluded()
val SplitPaymentEditController.createRequest get() = getCreateRequest()
val SplitPaymentEditController.splitPaymentResponse get() = getSplitPaymentResponse()
val SplitPaymentEditController.sectionItems get() = getSectionItems()
