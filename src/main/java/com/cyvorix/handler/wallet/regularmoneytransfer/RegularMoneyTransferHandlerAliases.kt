package com.cyvorix.handler.wallet.regularmoneytransfer

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.viewmodel.input.DateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection

// The standing-order handlers call these members under other names.

fun BaseHandler.getNavigator() = navController

/** A spinner, a date field, an amount and a note show their warning as the other forms do. */
fun CylaRelSection.setSelectedValue(text: String) { selectedValue = text }

fun DateSection.setDisplayText(text: String) { displayText = text }

fun MoneyAmountSection.setErrorMessage(text: String) { errorMessage = text }

fun EditTextSection.setHint(text: String) { hint = text }

fun BaseDynamicController.refreshSpinnerItems(section: CylaRelSection) = refreshItemAt(section.column)
