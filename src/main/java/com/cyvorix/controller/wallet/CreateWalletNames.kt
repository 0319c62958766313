package com.cyvorix.controller.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.viewmodel.spinner.CurrencySpinnerItemSection
import com.cyvorix.handler.wallet.CreateWalletHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection

// CreateWalletController calls these under the names below.

/** The currency chosen in a currency spinner, null when none is. */
fun CylaRelSection.getCurrencySelection(): CurrencyResponse? =
    items.filterIsInstance<CurrencySpinnerItemSection>().firstOrNull { it.isSelected }?.response

fun CreateWalletHandler.submitButtonPressed(view: android.view.View) = onSubmitClick(view)
