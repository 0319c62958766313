package com.cyvorix.controller.wallet.share

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection

// The share screens call these BaseDynamicController members under other names.

fun BaseDynamicController.addLineSpace(heightInDp: Int, hidden: Boolean = false) = addEmptySection(heightInDp, hidden)

fun BaseDynamicController.showEmptyMessage(titleKey: String) = addNoDataSection(titleKey)

fun BaseDynamicController.hideMessage(heightInDp: Int) = addLineSpace(heightInDp)

// The share forms' handlers read the creation screen's state and its sections' warnings under these names.
val WalletShareCreationController.amountSection get() = moneyAmountSection
val WalletShareCreationController.nameInputSection get() = shareNameSection
val WalletShareCreationController.horizontalTagSection get() = tagListSection
val WalletShareCreationController.isAmountEditable get() = amountEditable

/** A spinner shows its warning in place of its value, as the transfer forms do. */
var CylaRelSection.warning: String
    get() = getErrorMessage()
    set(value) { if (value.isNotEmpty()) selectedValue = value }
var MoneyAmountSection.warning: String
    get() = errorMessage.orEmpty()
    set(value) { errorMessage = value }
/** A text field shows its warning from its hint, as the other forms' handlers set it. */
var EditTextSection.warning: String
    get() = hint
    set(value) { hint = value }
var HorizontalDynamicItemSection.warning: String
    get() = errorMessage
    set(value) { errorMessage = value }
