/*
 * Drives the transfer-to-card form. onBind captures the note, amount and spinner views as their
 * bindings arrive, and setDashboardWallet stores the source wallet. onSubmitClicked checks the
 * amount, then navigates with a card transfer request built from the wallet, the inputs and the
 * navigation arguments. The wallet's currency is pushed into the amount input from both
 * setDashboardWallet and the amount binding, so it lands whichever comes first. onSubmitClicked
 * needs the amount and note views bound and a wallet set, since it reads them without null checks.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.MoneyAmountBinding
import app.binding.MultilineTextBinding
import app.databinding.BottomSheetSpinnerSectionBinding
import app.ui.BindingListener
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferCardRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import transfer.navigation.TransferToCardControllerArgs
import transfer.navigation.TransferToCardDirections

class TransferToCardHandler(

    private val navArgs: TransferToCardControllerArgs

) : BaseHandler(), BindingListener {

    /**
     * Null until setDashboardWallet supplies it; onSubmitClicked dereferences it with !!.
     */
    private var dashboardWallet: DashboardWalletInterface? = null

    private lateinit var moneyInput: MoneyAmountEditText

    private lateinit var noteText: FupsInputText

    private lateinit var spinnerSection: CylaRelSection

    private fun applyWalletCurrency(wallet: DashboardWalletInterface?) {
        wallet?.availableBalance?.currencyResponse?.let {
            // The money input may not have been bound yet
            if (::moneyInput.isInitialized) {
                // Keeps the typed amount and swaps only the currency, e.g. 25 in the old currency
                // becomes 25 in the wallet's currency.
                moneyInput.money = Money(moneyInput.money.value, it)
            }
        }
    }

    fun onSubmitClicked(view: View) {
        // Zero or negative amounts show the error and stop before any navigation.
        if (moneyInput.isValueNotPositive()) {
            moneyInput.errorMessage = "TransferToPersonMoneyAmountSelected"
            return
        }
        // Clears an error left by an earlier failed submit.
        moneyInput.errorMessage = ""

        val args = TransferToCardDirections.createAction(
            currentWallet = dashboardWallet!!,
            transferRequest = MoneyTransferCardRequest(
                fromWalletId = dashboardWallet!!.updatedAt,
                toCardId = navArgs.cardId,
                note = noteText.inputText,
                transactionAmount = moneyInput.money.value
            ),
            cardNoMasked = navArgs.cardNoMasked,
            person = navArgs.person
        )
        navController.navigate(args)
    }

    fun setDashboardWallet(value: DashboardWalletInterface?) {
        dashboardWallet = value
        applyWalletCurrency(value)
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is MultilineTextBinding) {
            noteText = binding.inputText
        }
        if (binding is BottomSheetSpinnerSectionBinding) {
            if (binding.section != null) {
                spinnerSection = binding.section as CylaRelSection
                return
            }
        }
        if (binding is MoneyAmountBinding) {
            moneyInput = binding.amountInput
            // Applies the currency in case the wallet was set before this view was bound.
            applyWalletCurrency(dashboardWallet)
        }
    }
}
