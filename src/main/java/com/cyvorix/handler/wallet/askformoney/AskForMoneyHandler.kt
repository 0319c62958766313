/*
 * Handles the ask-for-money page in person, QR and link modes, chosen from the controller's page
 * arguments. onBind captures the wallet section, amount input and note input, and
 * setSelectedWallet records the chosen wallet and moves the amount to its currency. A send click
 * dispatches by page type to a method that validates inputs and navigates to the matching summary
 * screen. A later ASK_FOR_MONEY success shows a result screen with the person's name and the
 * formatted amount.
 */
package com.cyvorix.handler.wallet.askformoney

import android.view.View
import androidx.databinding.ViewDataBinding
import zenvenex.AskForMoneyControllerArgs
import zenvenex.AskForMoneyDirections
import app.binding.MoneyAmountBinding
import app.binding.MultilineTextBinding
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.askformoney.AskForMoneyController
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.databinding.BottomSheetSpinnerSectionBinding
import app.dateutil.fillPlaceholder2
import app.ui.BindingListener

class AskForMoneyHandler(
    private val controller: AskForMoneyController,
) : BaseHandler(), BindingListener, CyvorixServiceDelegate {
    /**
     * Stays null until setSelectedWallet is called. The person and link modes refuse to navigate
     * while it is null, and the QR mode never reads it.
     */
    private var selectedWallet: DashboardWalletInterface? = null

    /**
     * These three are set only in onBind, and reading one earlier throws
     * UninitializedPropertyAccessException, so send clicks depend on the views having been bound.
     */
    private lateinit var sourceWalletSection: CylaRelSection
    private lateinit var moneyInput: MoneyAmountEditText
    private lateinit var noteText: FupsInputText
    private val pageState: AskForMoneyControllerArgs get() = controller.args

    /**
     * Checks the amount before the wallet. A missing wallet resets the section's selected value
     * and stops without navigating. The request carries an empty string where person mode puts a
     * phone number.
     */
    private fun sendLinkRequest() {
        if (moneyInput.isValueNotPositive()) {
            moneyInput.errorMessage = "AskForMoneyAmountSelected"
            return
        }
        if (selectedWallet == null) {
            sourceWalletSection.selectedValue = ""
            return
        }

        // The amount is asked into the selected wallet, in that wallet's currency (the money
        // input follows it, see applyWalletCurrency).
        navController.navigate(
            AskForMoneyDirections.toLinkSummaryAction(
                selectedWallet!!.availableBalance.currencyType?.numeric ?: CommonUtils.getLocalSettings().localCurrencyNumeric,
                AskForMoneyRequest(
                    selectedWallet!!.updatedAt,
                    "",
                    moneyInput.money.value,
                    noteText.inputText,
                ),
            ),
        )
    }

    /**
     * Checks run in the order wallet, person, amount, then the selected spinner item's type. A
     * missing person, or an item that is not a WalletSpinnerItemSection, returns with no message.
     */
    private fun sendPersonRequest() {
        if (selectedWallet == null) {
            sourceWalletSection.selectedValue = ""
            return
        }
        val person = pageState.person ?: return
        if (moneyInput.isValueNotPositive()) {
            moneyInput.errorMessage = "AskForMoneyAmountSelected"
            return
        }
        (sourceWalletSection.selectedItem as? WalletSpinnerItemSection) ?: return

        // The chat message id goes both into the request and as its own argument, alongside the
        // person and the completion listener from the page arguments.
        navController.navigate(
            AskForMoneyDirections.toTransferSummaryAction(
                selectedWallet!!,
                AskForMoneyRequest(
                    selectedWallet!!.updatedAt,
                    person.fullPhoneNumber,
                    moneyInput.money.value,
                    noteText.inputText,
                    pageState.chatMessageId,
                ),
                person = person,
                completionListener = pageState.completionListener,
                chatMessageId = pageState.chatMessageId,
            ),
        )
    }

    /**
     * Needs only a positive amount. The amount is passed as a Float, and the currency is always
     * the local settings one, never a wallet's.
     */
    private fun sendQrRequest() {
        if (moneyInput.isValueNotPositive()) {
            moneyInput.errorMessage = "AskForMoneyAmountSelected"
            return
        }
        navController.navigate(
            AskForMoneyDirections.toQrSummaryAction(moneyInput.money.value.toFloat(), CommonUtils.getLocalSettings().localCurrencyNumeric, noteText.inputText),
        )
    }

    /**
     * Keeps the entered amount and switches the money input to the currency of [dwi].
     */
    private fun applyWalletCurrency(dwi: DashboardWalletInterface?) {
        // Returns when no currency type is given, or when onBind has not yet supplied the money
        // input, so setSelectedWallet then only stores the wallet. The value is kept, not
        // converted: 25 stays 25 under the new currency.
        val newType = dwi?.availableBalance?.currencyType ?: return
        if (!::moneyInput.isInitialized) return
        moneyInput.money = Money(moneyInput.money.value, newType)
    }

    /**
     * Each cast is tried independently. The return inside apply is non-local, so a spinner binding
     * with a null section leaves onBind, and a section of another class makes the cast throw
     * ClassCastException.
     */
    override fun onBind(binding: ViewDataBinding) {
        (binding as? BottomSheetSpinnerSectionBinding)?.apply { sourceWalletSection = (section ?: return) as CylaRelSection }
        (binding as? MoneyAmountBinding)?.apply { moneyInput = amountInput }
        (binding as? MultilineTextBinding)?.apply { noteText = inputText }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        // hideLoading runs before the exception message for every failing request.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun onSendClick(view: View) {
        // Page types other than these three do nothing on click.
        when (pageState.askForMoneyPageType) {
            AskForMoneyPageType.AskForMoneyWithPerson -> sendPersonRequest()
            AskForMoneyPageType.AskForMoneyWithQr -> sendQrRequest()
            AskForMoneyPageType.AskForMoneyWithLink -> sendLinkRequest()
            else -> {}
        }
    }

    fun setSelectedWallet(value: DashboardWalletInterface?) {
        selectedWallet = value
        applyWalletCurrency(value)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // Loading is hidden for any successful reply, but only ASK_FOR_MONEY logs analytics and
        // shows a result. Without a person, the name placeholder gets an empty string.
        hideLoading()
        if (method == ServiceFactory.Wallet.ASK_FOR_MONEY) {
            logEventToAnalytics(AnalyticsEvent.AskForMoneyWithMyContactsSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.AskForMoneySuccess)
            showResultScreen(
                "AskForMoneySuccessfullyHeader",
                "AskForMoneySuccessMessage".fillPlaceholder2(
                    pageState.person?.fullName.orEmpty(),
                    moneyInput.money.formatDisplay(),
                ),
            )
        }
    }
}
