/*
 * Runs the e-pin detail screen, where the user picks a wallet and a game and types a quantity. All
 * three inputs are read from the controller's bottom model list by column number, not kept as
 * fields. onBind attaches this handler as a text watcher to the quantity input, so each edit calls
 * updateTotalAndButton, which reprices the total and enables or disables the action button.
 * onSubmitClick checks all three inputs again, then navigates to the pay summary with a model
 * built from them and the game item in the nav args.
 */
package com.cyvorix.handler.wallet.epin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import app.binding.NumberTextBinding
import app.nav.epin.EPinDetailControllerDirections
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.epin.EPinDetailController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.GameItemResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.EPinPaySummaryModel
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal

class EPinDetailHandler(private val controller: EPinDetailController) : BaseHandler(), BindingListener, TextWatcher,
    CyvorixServiceDelegate {

    private var congratulationsKey: String = "CongratulationsNumberOfCountAndAmountEPin"

    /**
     * Returns the response of the first selected wallet row in column 3, or null when none is
     * selected. The column 3 item must exist and be a CylaRelSection, or the cast throws.
     */
    val selectedWallet: DashboardWalletInterface?
        get() {
            val walletData = findItemByIndex(3)
            return (walletData as CylaRelSection).items.filterIsInstance<WalletSpinnerItemSection>().firstOrNull { it.isSelected }?.response
        }

    /**
     * Same lookup as selectedWallet, but for the selected game row in column 4.
     */
    val selectedGame: GameItemResponse?
        get() {
            val gameData = findItemByIndex(4)
            return (gameData as CylaRelSection).items.filterIsInstance<EPinSpinnerItemSection>()
                .firstOrNull { it.isSelected }?.response
        }

    /**
     * Reads the first child view of the column 5 section as the input field. Empty, non-numeric or
     * out-of-Int-range text gives 0, so "12" gives 12 but "" and "1a" both give 0.
     */
    val quantity: Int
        get() {
            val view = (findItemByIndex(5) as NumberTextSection).parentView?.children?.first() as FupsInputText
            return view.inputText.toIntOrNull() ?: 0
        }

    // Column 3 holds the wallet spinner, 4 the game spinner, 5 the quantity input.
    private fun findItemByIndex(itemIndex: Int): DataTransferObjectInterface? {
        // If several items share a column, the first one wins; no match gives null.
        return controller.mBottomModelListView.firstOrNull {
            it.column == itemIndex
        }
    }

    fun onSubmitClick(view: View) {
        var isValid = true
        val walletSpinner = findItemByIndex(3) as CylaRelSection

        val gameSpinner = findItemByIndex(4) as CylaRelSection

        val numbersSection = (findItemByIndex(5) as NumberTextSection)

        val quantity = (numbersSection.parentView?.children?.first() as FupsInputText)

        // Clears the messages from the last attempt so fields that are now correct stop showing an
        // error.
        walletSpinner.selectedValue = ""
        gameSpinner.selectedValue = ""
        quantity.errorMessage = ""

        // Every check runs before the early return, so all invalid fields show their messages
        // together.
        if (selectedWallet == null) {
            walletSpinner.selectedValue = "SelectSenderAccount"
            isValid = false
        }

        if (selectedGame == null) {
            gameSpinner.selectedValue = "chooseProductSubTitle"
            isValid = false
        }

        val quantitySize = this.quantity

        // A zero here also covers empty or non-numeric text, because the quantity getter maps
        // those to 0.
        if (quantitySize == 0) {
            quantity.errorMessage = "EnterEPinNumberOfProducts"
            isValid = false
        }

        if (!isValid) {
            return
        }

        // The `!!` cannot fail here because both values were checked for null above. A missing
        // image URL becomes an empty string.
        val model = EPinPaySummaryModel(
            selectedWallet!!, controller.navArgs.ePinGameItem.name,
            selectedGame!!, this.quantity, controller.navArgs.ePinGameItem
                .imageUrl ?: "")

        val action = EPinDetailControllerDirections.actionToEPinPaySummaryController(model)

        navController.navigate(action)
    }

    /**
     * Runs the delegate's default error handling first, then hides progress and shows the error.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Total is itemPrice times quantity, so a price of 2.50 and a count of 4 show 10.00. With no
     * game selected the total is zero and the currency is null. The button is enabled only when
     * the wallet's balance is known and not zero, a game is chosen, and the count is above 0; a
     * null wallet or balance keeps it disabled.
     */
    fun updateTotalAndButton() {
        val currency = selectedGame?.itemPrice ?: BigDecimal.ZERO
        val count = quantity
        val countValue = BigDecimal.valueOf(count.toLong())
        val total = currency.multiply(countValue)
        val amount = Money(total, selectedGame?.currency)
        controller.mBinding.section?.priceText = amount.formatDisplay()
        controller.mBinding.includedLayout
            .actionButton.setEnabled((selectedWallet?.availableBalance?.isZero == false && selectedGame != null && count > 0))
    }

    /**
     * Removes the watcher before adding it, so rebinding the same view never registers this
     * handler twice.
     */
    override fun onBind(binding: ViewDataBinding) {
        when (binding) {
            is NumberTextBinding -> {
                binding.inputText.removeTextWatcher(this)
                binding.inputText.addTextWatcher(this)
            }
        }
    }

    /**
     * Runs once per edit after the text has changed, so the total follows every keystroke.
     */
    override fun afterTextChanged(s: Editable?) {
        updateTotalAndButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The KYC overrides here only defer to the inherited behaviour.
     */
    override fun notifyPersonToKycUpgrade(value: Long) {
        super.notifyPersonToKycUpgrade(value)
    }
    override fun showKycLevelFromWarning() {
        super.showKycLevelFromWarning()
    }
    override fun showKycLevelToWarning(value: Long) {
        super.showKycLevelToWarning(value)
    }
    /**
     * The response is ignored; success only hides the loading indicator.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()
    }

    override fun handleRequiredEvent(type: RequiredEventType, service: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        super<CyvorixServiceDelegate>.handleRequiredEvent(type, service, request, headers)
    }
}
