/*
 * Drives the credit-card wallet top-up screens, whether paying with a saved card or with card
 * details typed into the form. A button handler reads the form, builds topUpRequest and asks the
 * server for a service price. The price is added to the amount, and if it is above zero the user
 * must approve it before the top-up itself is sent. Every server reply comes back through
 * onSuccess, which dispatches on the RequestSender. That leads to a result screen, a 3D Secure web
 * view, an error message, or, when an upgrade operation is under way, a missing-information fetch
 * followed by the next upgrade step.
 */
package com.cyvorix.handler.wallet.topup

import android.view.View
import app.contacts.SecureTokenStore
import app.dateutil.digitsOnly
import app.contacts.ResourceHelper.fillPlaceholder1
import app.dateutil.isZeroAmount
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validateLengthMatches
import app.navigation2.NavigationActions
import app.topup.nav.TopUpWithCreditCardControllerDirections
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.topup.TopUpWithCreditCardController
import com.cyvorix.controller.wallet.topup.TopUpWithCreditCardEntryController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.TopUpResponseCodes
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CalculateServicePriceRequest
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.wallet.SecureCardInfoRequest
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpRequest
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.ExpiryDateTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal
import java.util.UUID

class TopUpWithCreditCardHandler(private val controller: BaseDynamicController) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Built fresh by one of the two top-up button handlers before requestServicePrice runs, then
     * read and changed by the price reply, the approval dialog and the TOPUP reply; reading it
     * before either handler has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var topUpRequest: com.cyvorix.fups.core.model.dto.wallet.TopUpRequest
    /**
     * Set from outside this class; the saved-card path stops silently while it is null.
     */
    var secureCardResponse: SecureCardResponse? = null
    /**
     * Kept by showRemainingLimit so selectNewCardButtonPressed can pass it on to the entry screen;
     * it stays null until the prerequisite reply arrives.
     */
    private var topUpLimit: TopUpLimitResponse? = null

    /**
     * Casts on every access, so it is only reached from handlers that run on the saved-card
     * screen.
     */
    private val topUpController: TopUpWithCreditCardController
        get() = controller as TopUpWithCreditCardController

    /**
     * The second line shows topUpRequest.amount after the price reply has already added the
     * service price, so it is the total; with amount 100 and price 2.50 it shows 102.50.
     */
    private fun showApproveServicePriceDialog() {
        showWarningMessage(
            titleKey = "approveTopupHeader",
            messageKey = fillPlaceholder1(
                "servicePrice",
                Money(topUpRequest.servicePrice, topUpRequest.currencyNumeric).formatDisplay()
            ) + "\n" + fillPlaceholder1(
                "servicePriceNotificationMessage",
                Money(topUpRequest.amount, topUpRequest.currencyNumeric).formatDisplay()
            ),
            positiveButtonTitleKey = "approve",
            positiveAction = {
                dismissCurrentOverlay()
                sendTopUpRequest()
            },
            negativeButtonTitleKey = "cancelServicePriceButton"
        )
    }

    private fun requestServicePrice() {
        // The back stack is cleared before each network call, both here and in sendTopUpRequest.
        clearBackStack()
        ServiceFactory.Wallet.CALCULATE_SERVICE_PRICE
            .execute(
                this,
                CalculateServicePriceRequest(
                    topUpRequest.secureCardDTO.cardBin,
                    topUpRequest.secureCardDTO.cardRef,
                    topUpRequest.amount
                )
            ).call()
    }

    /**
     * The reply is handled by the TOPUP branch of onSuccess.
     */
    private fun sendTopUpRequest() {
        clearBackStack()
        ServiceFactory.Wallet.TOPUP
            .execute(this, topUpRequest)
            .call()
    }

    /**
     * Each of the four values is read from whichever of the two controller types is attached; with
     * any other type the method returns without navigating.
     */
    private fun proceedRequiredEventSteps() {

        val bankApprovalStepType: UpgradeOperationStepType = if (controller is TopUpWithCreditCardController) {
            controller.getBankApprovalStepType()
        } else if (controller is TopUpWithCreditCardEntryController) {
            controller.bankApprovalStepType
        } else {
            return
        }
        val upgradeOperationType = if (controller is TopUpWithCreditCardController) {
            controller.navArgs.upgradeOperationType
        } else if (controller is TopUpWithCreditCardEntryController) {
            controller.navArgs.upgradeOperationType
        } else {
            return
        }
        val stepTitle = if (controller is TopUpWithCreditCardController) {
            controller.navArgs.upgradeOperationTypeName
        } else if (controller is TopUpWithCreditCardEntryController) {
            controller.navArgs.upgradeOperationTypeName
        } else {
            return
        }
        val callback = if (controller is TopUpWithCreditCardController) {
            controller.navArgs.upgradeOperationListener
        } else if (controller is TopUpWithCreditCardEntryController) {
            controller.navArgs.upgradeOperationListener
        } else {
            return
        }
        navigateToUpgradeStep(
            bankApprovalStepType,
            upgradeOperationType,
            stepTitle,
            callback
        )
    }

    /**
     * Runs the interface's default handling first, then hides the progress indicator, reloads the
     * data and shows the server's exception.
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

    fun navigateToLegalLimitsWithUpgradeOption(view: View) {
        val directions = NavigationActions.legalLimitsAction()
        navController.navigate(directions)
    }

    /**
     * The upgrade button is shown only when no upgrade operation has started and the limit reports
     * kycUpgradable; with no progress-bar item at position 99 nothing is drawn, but the limit is
     * still stored.
     */
    fun showRemainingLimit(topUpLimit: TopUpLimitResponse) {
        this.topUpLimit = topUpLimit

        val rli = controller
            .findVisibleItem(99)
            as? RemainingLimitMoneyProgressBarItemSection ?: return

        val upgradeHasStarted = if (controller is TopUpWithCreditCardController) {
            controller.hasUpgradeOperation()
        } else if (controller is TopUpWithCreditCardEntryController) {
            controller.hasUpgradeOperation
        } else return

        rli.setUpgradeButtonVisible(!upgradeHasStarted && topUpLimit.kycUpgradable)
        rli.setMoneyLimitUsed(topUpLimit.usedMonthlyTopupMoney)
        rli.setMoneyLimit(topUpLimit.monthlyTopupMoney)
    }

    override fun <T> onSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        if (method == ServiceFactory.Crm.GET_INSTRUCTION_OF_CARD_TOPUP) {
            hideLoading()
            // An empty or non-list reply adds nothing, yet loading is still hidden.
            if (response is List<*> && response.isNotEmpty()) {
                val instructionResponseList = response
                    .filterIsInstance<CustomerInstructionResponse>()

                topUpController.addInstructionItems(instructionResponseList)
            }
            return
        }

        // Limit reply from loadTopUpPrerequisites; the item is updated and then the visible items
        // are redrawn.
        if (method == ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE) {
            val topUpLimit = response as TopUpLimitResponse
            showRemainingLimit(topUpLimit)
            controller.refreshVisibleItems()
            return
        } else if (method == ServiceFactory.Wallet.CALCULATE_SERVICE_PRICE) {
            // A null reply or a null amount falls through to the general error, and in that case
            // no top-up is sent.
            showSnackbar()
            (response as? AmountModel)?.let {
                it.amount?.also { amount ->

                    // The service price is added on top of the requested amount
                    topUpRequest.apply {
                        this.amount = this.amount.add(it.amount!!)
                        servicePrice = it.amount!!
                    }

                    // A zero price leaves the amount unchanged and sends the top-up straight away
                    // without asking for approval.
                    if (amount > BigDecimal.ZERO) {
                        showApproveServicePriceDialog()
                    } else {
                        sendTopUpRequest()
                    }
                } ?: showGeneralErrorMessage()
            } ?: showGeneralErrorMessage()
            return
        } else if (method == ServiceFactory.Wallet.TOPUP) {
            // Any other reply type is ignored, and loading stays as it is.
            if (response !is TopUpResponse) return

            when (response.responseCodeEnum) {
                TopUpResponseCodes.SUCCESS -> {
                    handleTopUpResponse(response)
                }
                TopUpResponseCodes.UNEXPECTED -> {
                    hideLoading()
                    showGeneralErrorMessage()
                }
                TopUpResponseCodes.THREED_REQUIRED -> {
                    showSnackbar()
                    // Without the header the method returns silently and the snackbar stays shown.
                    if (headers["url_acs"] == null) return
                    val urlAcs = headers["url_acs"] as String
                    // Relative 3D Secure paths are resolved against the mobile base address
                    val url = urlAcs.let { r ->
                        if (!r.startsWith("http"))
                            // Only the last path segment is kept, so "/acs/start" becomes baseUrl
                            // + "start".
                            ServiceFactory.baseUrl + r.substringAfterLast('/')
                        else r
                    }
                    navController.navigate(
                        NavigationActions.threeDWebViewAction(url)
                    )
                }
                else -> {
                    hideLoading()
                    showErrorMessage(
                        messageKey = response.responseDescription?.resourceValue ?: "GeneralErrorMessage"
                    )
                }
            }
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // The session's missing-information list is replaced, not merged, before the upgrade
            // step is chosen.
            UserSession.instance.missingInformation.clear()
            UserSession.instance.missingInformation.addAll(
                (response as List<*>)
                    .filterIsInstance<MissingInformationResponse>()
            )
            showSnackbar()
            proceedRequiredEventSteps()
        }
    }

    /**
     * Progress is shown with a delay here and hidden again by the matching branch in onSuccess.
     */
    fun loadCardTopUpInstructions() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_INSTRUCTION_OF_CARD_TOPUP
            .executeSilently(this).call()
    }

    /**
     * Public, so it checks the response code again even though onSuccess calls it only for
     * SUCCESS.
     */
    fun handleTopUpResponse(response: TopUpResponse) {
        if (response.responseCode == TopUpResponseCodes.SUCCESS.value) {
            // The reference sent in the request must come back unchanged; on a mismatch no
            // analytics are logged and the user is told to check the balance.
            if (topUpRequest.sourceRequestRef != response.sourceRequestRef) {
                logger4.error("TopUp referans numaraları eksik ya da farklı. topUpRequest:${topUpRequest.sourceRequestRef} remoteRef:${response.sourceRequestRef}")
                showErrorMessage("ErrorOccured", "UnexpectedErrorCheckBalance")
                return
            }
            logEventToAnalyticsWithDefaults(AnalyticsEvent.TopUpWithCreditCardSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.TopUpWithCreditCardSuccess)

            val upgradeHasStarted = if (controller is TopUpWithCreditCardController) {
                controller.hasUpgradeOperation()
            } else if (controller is TopUpWithCreditCardEntryController) {
                controller.hasUpgradeOperation
            } else return

            // With an upgrade in progress, loading stays visible while the missing information is
            // fetched; its reply leads on to proceedRequiredEventSteps.
            if (upgradeHasStarted) {
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL
                    .executeSilently(this)
                    .call()
            } else {
                hideLoading()
                showResultScreen(
                    titleKey = "TopUpOperationSuccessful",
                    messageKey = "TopUpOperationSuccessfulMessage"
                )
            }
        } else {
            hideLoading()
            showErrorMessage(
                messageKey = response.responseDescription?.resourceValue ?: "AnUnexpectedErrorHasOccurred"
            )
        }
    }

    /**
     * The alias field sits at position 5, the same slot topupButtonWithCardInfoPressed later reads
     * and validates.
     */
    fun saveCardInfoSwitchPressed(button: SwitchButton, isOn: Boolean) {
        (controller.findDtoAt(5) as? EditTextSection)?.apply {

            // The field is reset when switched on, while text and hint are cleared
            // in both directions.
            if (isOn)
                controller.resetItemAt(5)

            isVisible = isOn
            text = ""
            hint = ""
        }
    }

    /**
     * The stored limit may still be null if the prerequisite reply has not arrived yet.
     */
    fun selectNewCardButtonPressed(view: View?) {
        navController.navigate(
            TopUpWithCreditCardControllerDirections.actionToTopUpEntry(
                topUpLimit,
                topUpController.navArgs.upgradeOperationType,
                upgradeOperationListener = topUpController.navArgs.upgradeOperationListener
            )
        )
    }

    fun topUpButtonWithSelectedCardPressed(view: View) {

        // Data is reloaded before the form is read, as in the card-details path.
        reloadData()

        val secureCard = secureCardResponse ?: return

        val selectedWalletResponse = UserSession.instance.findSelectedWallet() ?: return

        val amountSection = controller.findDtoAt(3) as? MoneyAmountSection
        val topUpAmount = amountSection?.money?.value ?: BigDecimal.ZERO

        // compareTo is used so that a zero with any scale, such as 0.00, counts as zero, while
        // equals would also compare the scale.
        if (topUpAmount.compareTo(BigDecimal.ZERO) == 0) {
            amountSection?.apply {
                errorMessage = "AmountSelected"
            }
            return
        }

        // Only the saved card reference is sent, with no card number or CVV.
        val secureCardInfoRequest = SecureCardInfoRequest(
            cardRef = secureCard.cardRef
        )

        // A new random UUID is used per attempt and compared against the reply in
        // handleTopUpResponse.
        topUpRequest = TopUpRequest(
            amount = topUpAmount,
            currencyNumeric = selectedWalletResponse.currency.numeric,
            sourceRequestRef = UUID.randomUUID().toString(),
            secureCardDTO = secureCardInfoRequest,
            targetId = selectedWalletResponse.updatedAt,
            targetType = "WalletId"
        )

        requestServicePrice()
    }

    /**
     * The card-details form is read by position: name at 1, number at 2, alias at 5, amount at 6
     * and save switch at 7, with expiry at 3 and CVV at 4 inside the first grid item; if any of
     * these is missing or of another type, the method returns silently.
     */
    fun topupButtonWithCardInfoPressed(view: View) {

        reloadData()

        val selectedWalletResponse = UserSession.instance.findSelectedWallet() ?: return

        val ebossNameSection = controller.findDtoAt(1) as? EditTextSection ?: return
        val cardNoSection = controller.findDtoAt(2) as? CardNumberTextSection ?: return
        val gridSection = controller.fupsAdapter.items
            .filterIsInstance<GridDynamicItemSection>()
            .firstOrNull() ?: return
        val ecDateSection = gridSection.findItemByIndex(3) as? ExpiryDateTextSection ?: return
        val cvv2Section = gridSection.findItemByIndex(4) as? NumberTextSection ?: return
        val isCardAliasVisible = controller.findDtoAt(7) as? SwitchButtonSection ?: return
        val cardAliasSection = controller.findDtoAt(5) as? EditTextSection ?: return
        val topUpAmountSection = controller.findDtoAt(6) as? MoneyAmountSection
        // A missing amount section counts as zero, which then fails validation.
        val topUpAmount = (topUpAmountSection)
            ?.money?.value ?: BigDecimal.ZERO

        // Every validation runs so that all invalid fields show their error
        val hasErrors = listOf(
            ebossNameSection.validateEditTextNotEmpty("EmbossNameTitleValidation"),
            cardNoSection.validateLengthMatches("CardNoTitleValidation"),
            ecDateSection.validateLengthMatches("CardExpireDateTitleValidation"),
            cvv2Section.validateLengthMatches("Cvv2TitleValidation"),
            !isCardAliasVisible.isChecked() || cardAliasSection.validateEditTextNotEmpty(
                "CardAliasTitleValidation"
            ),
            !topUpAmount.isZeroAmount() || topUpAmountSection
                ?.apply { errorMessage = "topupAmountValidation" }.let { false }
        ).any { !it }

        if (!hasErrors) {
            // Spaces and separators are stripped first, so "4543 2100 1234 5678" becomes
            // "4543210012345678" and the BIN is 454321.
            cardNoSection.text.digitsOnly().also { cardNumber ->

                topUpRequest = TopUpRequest(
                    amount = topUpAmount,
                    currencyNumeric = selectedWalletResponse.currency.numeric,
                    sourceRequestRef = UUID.randomUUID().toString(),
                    secureCardDTO = SecureCardInfoRequest(
                        cardAlias = cardAliasSection.text.takeIf { it.isNotEmpty() },
                        cardEmbossName = ebossNameSection.text.trim(),
                        cardNo = SecureTokenStore.shared.encryptWithServerKey(cardNumber),
                        cardBin = cardNumber.take(6).toInt(),
                        expiryDate = ecDateSection.text.digitsOnly(),
                        cvv = SecureTokenStore.shared.encryptWithServerKey(cvv2Section.text)
                    ),
                    saveCard = isCardAliasVisible.isChecked(),
                    targetId = selectedWalletResponse.updatedAt,
                    targetType = "WalletId"
                )
            }
            requestServicePrice()
        }
    }

    /**
     * The reply is routed to showRemainingLimit through onSuccess.
     */
    fun loadTopUpPrerequisites() {
        ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE
            .executeSilently(this)
            .call()
    }
}
