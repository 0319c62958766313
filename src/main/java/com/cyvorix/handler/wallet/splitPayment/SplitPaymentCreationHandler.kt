/*
 * Handles the actions on a split-payment creation screen: it checks the input, builds a
 * CreateSplitPaymentRequest from the controller's sections and navigates to the next screen. The
 * source type decides two things: whether the total to split comes from the argument wallet
 * transaction or from the typed amount section, and which currency is used. updateShareAmounts and
 * recalculateShares write equal shares back into the person sections, and the last section takes
 * the rounding remainder. Changes to the owner switch and to focus start a recalculation, and the
 * service callbacks only hide loading or report errors.
 */
package com.cyvorix.handler.wallet.splitPayment

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.splitPayment.SplitPaymentCreationController
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType.WALLET_TRANSACTION
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.payment.SplitPaymentCreationControllerDirections
import app.dateutil.fillPlaceholder1
import app.dateutil.isZeroAmount
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.wallet.splitPayment.editTextSection
import com.cyvorix.controller.wallet.splitPayment.moneyAmountSection
import com.cyvorix.controller.wallet.splitPayment.ownerSection
import com.cyvorix.controller.wallet.splitPayment.setErrorMessage
import com.cyvorix.controller.wallet.splitPayment.sourceType
import com.cyvorix.controller.wallet.splitPayment.spinnerSection
import com.cyvorix.fups.core.RequestSender
import kotlin.math.roundToLong

class SplitPaymentCreationHandler(private val controller: SplitPaymentCreationController) : BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Controller arguments that supply the wallet transaction, the chat message id and the
     * completion listener passed on when navigating.
     */
    private val transactionProvider = controller.args

    fun onSubmitClick(view: View) {
        // Clears errors left from an earlier attempt, so only the problems found now are shown.
        controller.moneyAmountSection?.setErrorMessage("")
        controller.editTextSection.setErrorMessage("")

        // The flag gathers every failed check, so all warnings show in one pass instead of
        // stopping at the first.
        var canSubmit = true

        if (dashboardWallet == null) {
            showWarningMessage(messageKey = "SelectSenderAccount")
            canSubmit = false
        }


        // The amount and description are required only for non-wallet sources, because a wallet
        // transaction already supplies the total.
        if (controller.sourceType != SplitPaymentTransactionSourceType.WALLET_TRANSACTION) {
            if (controller.moneyAmountSection!!.money.isZero) {
                controller.moneyAmountSection!!.setErrorMessage("EnterSplitPaymentAmountWarning")
                canSubmit = false
            }

            if (controller.editTextSection.inputText.isEmpty()) {
                controller.editTextSection.setErrorMessage("EnterSplitPaymentDescription")
                canSubmit = false
            }
        }

        if (!canSubmit)
            return

        // A wallet transaction goes to the summary screen, and every other source goes to the
        // set-pin page as an independent split payment. Both receive a freshly built request.
        val action = when (controller.sourceType) {
            WALLET_TRANSACTION ->
                SplitPaymentCreationControllerDirections.actionToSplitPaymentSummaryController(
                    createRequest(),
                    transactionProvider.completionListener
                )
            else ->
                SplitPaymentCreationControllerDirections.actionToSetPinToCardController(
                    SetPinToCardPageType.INDEPENDENT_SPLIT_PAYMENT,
                    createRequest(),
                    transactionProvider.completionListener
                )
        }

        navController.navigate(action)
    }

    fun onShareClick(view: View) {
        // Sharing skips validation and passes whatever the sections hold right now.
        val action = SplitPaymentCreationControllerDirections.actionToSplitPaymentEditController(createRequest())
        navController.navigate(action)
    }

    fun createRequest(): CreateSplitPaymentRequest {
        val totalSharedAmount = when (controller.sourceType) {
            // abs() keeps the total positive, so a -50.00 transaction is split as 50.00.
            WALLET_TRANSACTION -> transactionProvider.walletTransaction!!.transactionAmount.abs()
            else -> controller.moneyAmountSection!!.money.value
        }

        // Sections whose column is 6 are left out of the person list.
        val persons = controller.sections
            .filterNot { it.column == 6 }
            .map {
                SplitPaymentPersonRequest(
                    it.getPhoneNumber(),
                    it.money.value,
                    it.getId().toLong(),
                    it.getFullName(),
                    it.isEdited
                )
            }


        // The owner amount falls back to zero when there is no owner section.
        return CreateSplitPaymentRequest(
            controller.hasOwnerItem(),
            controller.editTextSection.inputText,
            controller.args.walletTransaction?.walletTransactionId,
            totalSharedAmount,
            controller.args.walletTransaction,
            persons,
            controller.sourceType.value,
            currencyResponse.numeric,
            WalletId(dashboardWallet?.updatedAt),
            (controller.ownerSection?.money?.value ?: java.math.BigDecimal.ZERO),
            chatMessageId = controller.args.chatMessageId
        )
    }

    /**
     * Splits the total equally over every section, including the owner. For example, 100 over 3
     * gives 33.33 each; their sum is 99.99, so the last person gets 33.33 + 0.01 = 33.34.
     */
    fun updateShareAmounts() {
        val currency = dashboardWallet?.currency

        val totalSharedAmount = when (controller.sourceType) {
            WALLET_TRANSACTION -> transactionProvider.walletTransaction!!.transactionAmount.abs()
            else -> controller.moneyAmountSection!!.money.value
        }


        val personList = controller.sections

        // A zero total hides every amount and resets it to zero, so no division happens.
        if (totalSharedAmount.isZeroAmount()) {
            personList.forEach {
                it.showMoney = false
                it.money = Money.zero()
            }
        } else {

            // Equal share rounded to two decimals
            val sharedAmount =
                ((totalSharedAmount.toDouble() / personList.size * 100).roundToLong() / 100.0).toBigDecimal()

            personList.forEach {
                it.showMoney = true
                it.money = Money(sharedAmount, currency)
            }

            // This sum includes the last person, so adding the difference makes the shares add up
            // exactly to the total. last() needs at least one section.
            val sumOfFirstNSharedAmount = personList
                .map { it.money.value }
                .sumOf { it }


            // The last person takes the rounding remainder
            personList.last().money = Money(sharedAmount + (totalSharedAmount - sumOfFirstNSharedAmount), currency)
        }

        // The removal of item 7 is posted through the controller instead of run at once.
        controller.postAction {
            controller.removeItemAt(7)
        }
    }

    /**
     * Edited sections keep their amounts, and the rest is split over the unedited ones. For
     * example, with a total of 100, one section edited to 50 and three unedited: 50/3 rounds to
     * 16.67, the sum is 50.01, and the last share becomes 16.66.
     */
    fun recalculateShares() {
        val totalSharedAmount = when (controller.sourceType) {
            WALLET_TRANSACTION -> transactionProvider.walletTransaction!!.transactionAmount.abs()
            else -> controller.moneyAmountSection!!.money.value
        }
        val editedPropertyUsersAnswer = controller.sections
            .filter { it.isEdited }
            .map { it.money.value }
            .sumOf { it }

        val unEditedItems = controller.sections.filter { !it.isEdited }

        // When every section is edited, no amounts change.
        unEditedItems.takeIf {
            it.isNotEmpty()
        }?.also { items ->
            // Remaining amount split equally among unedited persons, rounded to two decimals
            val sharedAmount =
                (((totalSharedAmount - editedPropertyUsersAnswer).toDouble() / items.size * 100).roundToLong() / 100.0)
                    .toBigDecimal()

            items.forEach { section ->
                section.showMoney = true
                section.money = Money(sharedAmount, currencyResponse)
            }
            val sumOfFirstNPerson = items.map { it.money.value }.sumOf { it }

            items.lastOrNull()?.also { personSection ->
                personSection.money = Money(
                    sharedAmount + (totalSharedAmount - editedPropertyUsersAnswer - sumOfFirstNPerson),
                    currencyResponse
                )
            }
        }

        // After removing item 7, item 2 is retitled with the new count, such as "(4)". The cast
        // fails if item 2 is not a TitleAndTextLinkSection.
        controller.removeItemAt(7)
        val personCount = "(${controller.sections.size})"

        (controller.findDtoAt(2) as TitleAndTextLinkSection)
            .title = "splitPaymentPersonTitleWithCount".fillPlaceholder1(personCount)
    }

    /**
     * Uses the transaction currency for wallet sources, otherwise the amount section's currency.
     * Either !! throws if that currency is missing.
     */
    val currencyResponse: CurrencyResponse
        get() = when (controller.sourceType) {
            WALLET_TRANSACTION -> transactionProvider.walletTransaction!!.transactionCurrency!!
            else -> controller.moneyAmountSection!!.money.currencyType?.toResponse()!!
        }

    /**
     * The owner section is inserted at index 0 only when it is absent, so a repeated check cannot
     * add it twice. Both adding and removing it trigger a new split.
     */
    fun onOwnerSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            if (controller.ownerSection == null) {
                controller.sections.add(0, controller.createOwnerSection())
                recalculateShares()
            }
        } else {
            controller.ownerSection?.also {
                controller.sections.remove(it)
                recalculateShares()
            }
        }
    }

    fun onFocusChanged(v: View?, hasFocus: Boolean) {
        // Shares are recomputed only when focus leaves the amount field (item 1).
        if (controller.findDtoAt(1) is MoneyAmountSection && !hasFocus) {
            updateShareAmounts()
        }
    }

    /**
     * Any successful response only ends the loading state; its content is not used.
     */
    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()
    }


    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super picks the delegate's default error handling before loading is hidden
        // and the error message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Null when nothing is selected or the selection is not a wallet item, and in that case
     * onSubmitClick refuses to submit.
     */
    val dashboardWallet get() = (controller.spinnerSection.selectedItem as? WalletSpinnerItemSection)?.wallet
}
