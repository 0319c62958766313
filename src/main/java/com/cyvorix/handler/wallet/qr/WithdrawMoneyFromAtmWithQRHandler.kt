/*
 * Drives a screen for withdrawing cash at an ATM by scanning a QR code. It loads the wallets and
 * cards usable for QR and fetches the ATM withdrawal limit, then validates the amount and
 * selections before it navigates to a QR scanner that carries the transaction request. Each
 * service call passes this handler as delegate, and its result returns through onRequestSuccess,
 * which branches on which RequestSender ran. Controller sections are read by fixed position (1
 * limit bar, 2 card, 3 wallet, 4 amount, 5 remember switch), so the controller's list order must
 * match these indices.
 */
package com.cyvorix.handler.wallet.qr

import android.view.View
import app.dateutil.isZeroAmount
import app.navigation5.WithdrawAtmDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.controller.wallet.qr.WithdrawMoneyFromAtmWithQRController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.BkmKysTransactionType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import com.cyvorix.fups.core.model.dto.qr.BkmQRAtmLimitResponse
import com.cyvorix.fups.core.model.dto.qr.LocationDto
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrRequest
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrResponse
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.LocationManager
import java.math.BigDecimal

class WithdrawMoneyFromAtmWithQRHandler(
    private val controller: WithdrawMoneyFromAtmWithQRController
) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Not assigned in this class; validateInput and submitWithdrawal read it and treat null as no
     * card chosen.
     */
    var card: CardResponse? = null
    /**
     * Not assigned here; a null wallet counts as zero balance during validation and stops
     * submission.
     */
    var wallet: DashboardWalletInterface? = null
    /**
     * Captured by the latest validateInput call and later placed in the ATM request, so validation
     * must run before the request is built, as submitWithdrawal does.
     */
    private var moneyAmount: BigDecimal = BigDecimal.ZERO
    var walletAndCardResponse: WalletAndCardForQrResponse? = null

    /**
     * The progress indicator stays until onRequestSuccess or handleRequestError hides it; the list
     * arrives in the GET_WALLET_AND_CARD_LIST branch.
     */
    fun loadWalletAndCards(transactionType: BkmKysTransactionType) {
        showProgressDelayed()
        val request = WalletAndCardForQrRequest(transactionType.getValue())
        ServiceFactory.BkmKys.GET_WALLET_AND_CARD_LIST.execute(this, request).call()
    }

    /**
     * If position 1 holds another section type, the safe cast yields null and neither limit value
     * is written.
     */
    private fun showRemainingLimit(response: BkmQRAtmLimitResponse) {
        (controller.findDtoAt(1) as? RemainingLimitMoneyProgressBarItemSection)?.also {
            it.setMoneyLimit(response.totalMoney)
        }?.also {
            it.setMoneyLimitUsed(response.usedMoney)
        }
    }

    /**
     * Clears earlier errors, then runs every check without stopping early, so several fields can
     * show errors at once; it returns true only if all checks pass. Each !! throws if positions 2
     * to 4 do not hold the expected section types. Error keys are written into the sections'
     * selectedValue and errorMessage fields.
     */
    fun validateInput(): Boolean {
        val cardSection = (controller.findDtoAt(2) as? CylaRelSection)!!
        val walletSection = (controller.findDtoAt(3) as? CylaRelSection)!!
        val moneySection = (controller.findDtoAt(4) as? MoneyAmountSection)!!

        cardSection.selectedValue = ""
        walletSection.selectedValue = ""
        moneySection.errorMessage = ""

        moneyAmount = moneySection.money.value

        // With no wallet the balance is zero, which always fails the balance check below.
        val walletAvailableAmount = wallet?.totalAmount ?: BigDecimal.ZERO

        // check for amount
        var validationPassed = true
        if (moneyAmount.isZeroAmount()) {
            moneySection.errorMessage = "ATMCashWithDrawalMinAmountError"
            validationPassed = false
        }
        // check if multiples of ten
        val remainder = moneyAmount.remainder(BigDecimal.TEN)
        if (!remainder.isZeroAmount()) {
            moneySection.errorMessage = "ATMCashWithDrawalWrongAmountError"
            validationPassed = false
        }
        // check balance
        if (walletAvailableAmount.isZeroAmount() || moneyAmount > walletAvailableAmount) {
            cardSection.selectedValue = "ATMCashWithDrawalInsufficientBalanceError"
            validationPassed = false
        }
        if (card == null) {
            walletSection.selectedValue = "ATMCashWithDrawalChooseCardError"
            validationPassed = false
        }
        return validationPassed
    }

    /**
     * The order is validation, then a last known location, then saving the remember setting, then
     * navigation. Without a location it asks LocationManager for one, shows a message and returns,
     * so the user must submit again once a location is cached.
     */
    fun submitWithdrawal(view: View) {
        if (validateInput().not()) {
            return
        }
        val locationManager = LocationManager.instance
        val location = locationManager.getLastLocation()

        if (location == null) {
            locationManager.requestLastLocation()
            showMessageDialog(message = "FusedLocationReadFailed")
            return
        }

        // Local copies let the compiler smart-cast the mutable properties to non-null for the
        // request below.
        val selectedCard = card
        val selectedWallet = wallet
        if (selectedCard == null || selectedWallet == null) {
            return
        }

        (controller.findDtoAt(5) as? SwitchButtonSection)?.also {
            val request = PersonSettingsRequest(
                settingsMap = mapOf(
                    controller.rememberKey to it.isChecked().toString()
                )
            )
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(this, request).call()
        }

        val navDirections = WithdrawAtmDirections.actionToScanQr(
            ScanQrType.WITHDRAW_FROM_ATM,
            atmQrTransactionRequest = AtmQrTransactionRequest(
                moneyAmount,
                location = LocationDto(location.latitude, location.longitude),
                cardId = CardId(selectedCard.cardId),
                shareId = selectedWallet.ownerId?.let { ShareId(it) },
                walletId = selectedWallet.accountId?.let { WalletId(it) }
            )
        )
        navController.navigate(navDirections)
    }

    /**
     * Runs without a progress indicator; a BkmQRAtmLimitResponse result is shown through
     * showRemainingLimit.
     */
    fun loadMaxAmount() {
        ServiceFactory.BkmKys.GET_MAX_AMOUNT_FOR_CASH_WITH_DRAWAL
            .executeSilently(this)
            .call()
    }

    /**
     * Closes the overlay and clears the back stack before fetching card products, whose success
     * navigates to the card application screen.
     */
    fun reloadCards() {
        dismissCurrentOverlay()
        clearBackStack()
        ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS
            .executeSilently(this)
            .call()
    }

    /**
     * Shown when the wallet and card list comes back empty; confirming calls reloadCards, and
     * cancel leaves the screen as it is.
     */
    fun showCreateCardDialog() {
        showConfirmMessage(
            "CreateQRCardDialogTitle",
            "CreateQRCardDialogDesc",
            "CreateQRCardDialogButton",
            { reloadCards() },
            "cancel",
            imageSource = R.drawable.ic_qr_card_popup_image
        )
    }

    /**
     * hideLoading runs for every result before branching on the method that was executed; methods
     * outside these four branches are ignored.
     */
    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        if (method == ServiceFactory.BkmKys.GET_MAX_AMOUNT_FOR_CASH_WITH_DRAWAL) {
            if (response !is BkmQRAtmLimitResponse) {
                return
            }
            showRemainingLimit(response)
            controller.removeItemAt(1)
        } else if (method == ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS) {
            // The cast throws if the response is not a List; elements of other types are dropped
            // before they are passed to the apply-card screen.
            val qrApplyCards = (response as List<*>).filterIsInstance<CardProductDefinitionResponse>()
            val navDirections = WithdrawAtmDirections.actionToApplyCard(
                ApplyCardType.QR_CARD,
                qrApplyCards.toTypedArray()
            )
            showSnackbar()
            navController.navigate(navDirections)
        } else if (method == ServiceFactory.Crm.SAVE_PERSON_SETTINGS) {
            // The stored value comes from the sent request, not the response; a missing key is
            // saved as an empty string.
            val settingsRequest = request as? PersonSettingsRequest ?: return
            val preferences: MutableMap<String, String> = AppSession.instance.preferences
            preferences.put(controller.rememberKey, settingsRequest.settingsMap[controller.rememberKey] ?: "")
        } else if (method == ServiceFactory.BkmKys.GET_WALLET_AND_CARD_LIST) {
            // An unchecked cast that throws on another type; a null or empty list offers card
            // creation, otherwise the spinner sections are rebuilt from this response.
            walletAndCardResponse = response as WalletAndCardForQrResponse
            val walletAndShareIncomingQRList: List<*>? = walletAndCardResponse?.walletAndShareIncomingQRList
            if (walletAndShareIncomingQRList.isNullOrEmpty()) {
                showCreateCardDialog()
            } else {
                controller.refreshSpinnerSections()
            }
        }
    }

    /**
     * Applies to every request, the silent ones included: delegate handling first, then hiding the
     * loader, reloading data and showing the error message.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * These overrides forward to the CyvorixServiceDelegate implementations, choosing them
     * explicitly over any from BaseHandler.
     */
    override fun showKycLevelToWarning(kycLevel: Long) {
            super<CyvorixServiceDelegate>.showKycLevelToWarning(kycLevel) }

    override fun dismissLoading() {
            super<CyvorixServiceDelegate>.dismissLoading() }

    override fun notifyPersonToKycUpgrade(kycLevel: Long) {
            super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(kycLevel) }

    override fun refreshScreen() {
            super<CyvorixServiceDelegate>.refreshScreen() }

    override fun showKycLevelFromWarning() {
            super<CyvorixServiceDelegate>.showKycLevelFromWarning() }

    override fun handleRequiredEvent(
        type: RequiredEventType,
        method: RequestSender,
        response: BaseRequest,
        headers: Map<String, Any>
    ) {
            super<CyvorixServiceDelegate>.handleRequiredEvent(type, method, response, headers) }
}
