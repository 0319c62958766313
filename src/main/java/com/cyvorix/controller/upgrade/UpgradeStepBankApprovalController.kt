/*
 * Shows the bank-approval upgrade step, which offers two ways to verify: a card top-up or an IBAN.
 * On load it builds the header, an optional step-progress block and two menu items, then silently
 * requests the top-up prerequisite, whose response is kept in topUpLimit. The card option checks
 * the remaining monthly limit and fetches secure cards. The card list then decides between
 * entering a new card (list is empty) and choosing a saved one. Both routes and the IBAN route
 * pass along the operation type and listener from navArgs.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.navigation.fragment.navArgs
import app.upgrade.navigation.BankApprovalArgs
import app.upgrade.navigation.UpgradeStepBankApprovalControllerDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.handler.base.onScreenClosed

class UpgradeStepBankApprovalController :
    BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Provides operationType, operationTypeName and listener; the title, the step lookup and every
     * navigation call depend on them.
     */
    val navArgs: BankApprovalArgs by navArgs()
    /**
     * Null until the prerequisite request succeeds; a card tap before then skips the limit check
     * and passes null on to the card screens.
     */
    private var topUpLimit: TopUpLimitResponse? = null

    /**
     * Uses operationTypeName when present and otherwise falls back to operationType.value; it must
     * match a session entry's uiOperationType.
     */
    val requestedTitle: String
        get() {
            return navArgs.operationTypeName ?: navArgs.operationType.value
        }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle(
            titleKey = if (isSingleStep()) "StepBankVerificationPageHeader" else navArgs.operationType.headerKey,
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        addHeaderSection("StepBankVerificationPageTitle")
        // The progress block appears only for multi-step operations; it reads currentStep, which
        // throws if the step list has no BANK_APPROVAL entry.
        if (!isSingleStep()) addVisibleItems(
            listOf(
                EmptySection(8),
                UpgradeCurrentStepSection(
                    stepIndex = currentStep.stepIndex,
                    stepCount = completedStepCount,
                    titleKey = currentStep.stepType.titleKey,
                    subTitleKey = currentStep.stepType.stepTitleKey,
                    isFinalPending = true,
                ),
                EmptySection(8),
                LineSection(addPadding = false)
            )
        )
        appendElement(EmptySection(8))
        appendItem(
            OperationMenuItemSection(
                titleKey = "BankVerificationWithCardMenuTitle",
                description = "BankVerificationWithCardMenuDesc",
                iconSource = getString(R.string.font_icon_topUp_card),
                onViewClick = ::continueToTopUpPressed,
                itemIndex = 1,
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "BankVerificationWithIBANMenuTitle",
                description = "BankVerificationWithIBANMenuDesc",
                iconSource = getString(R.string.font_icon_topUp_bank),
                onViewClick = ::continueToIBANPressed,
                newTitleKey = "BankVerificationWithIBANNewChipButton",
                itemIndex = 2,
            )
        )

        // Sent after the menu is built, so the items can be tapped before topUpLimit is filled in.
        requestTopUpPrerequisite()
    }

    fun requestTopUpPrerequisite() {
        // Sent silently; the response is stored in onRequestSuccess.
        ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE.executeSilently(this).call()
    }

    override fun <T: Any?> onRequestSuccess(
        response: T,
        requestSender: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // The loading view started in continueToTopUpPressed is closed here before navigating;
        // entries that are not SecureCardResponse are dropped.
        if (requestSender == ServiceFactory.Card.GET_SECURE_CARDS) {
            onScreenClosed()
            (response as List<*>)
                .filterIsInstance<SecureCardResponse>()
                .let {
                    // With no saved cards the user goes straight to card entry; otherwise the
                    // cards are passed as an array for selection.
                    if (it.isEmpty()) {
                        navController.navigate(
                            UpgradeStepBankApprovalControllerDirections.actionToTopUpWithCreditCardEntry(
                                topUpPrerequisite = topUpLimit,
                                upgradeOperationType = navArgs.operationType,
                                upgradeOperationListener = navArgs.listener,
                            )
                        )
                    } else {
                        navController.navigate(
                            UpgradeStepBankApprovalControllerDirections.actionToTopUpWithCreditCard(
                                cards = it.toTypedArray(),
                                topUpPrerequisite = topUpLimit,
                                upgradeOperationType = navArgs.operationType,
                                upgradeOperationListener = navArgs.listener,
                            )
                        )
                    }
                }
        } else if (requestSender == ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE) {
            // This cast throws if the response has any other type.
            this.topUpLimit = response as TopUpLimitResponse
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        requestSender: RequestSender,
        request: BaseRequest,
    ) {
        // Runs the default delegate handling, then closes screen state and shows the message, for
        // both the prerequisite request and the card request.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, requestSender, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)

    }

    /**
     * Each forwarder picks the CyvorixServiceDelegate implementation through a qualified super
     * call, so it is used instead of any version inherited from the base controller.
     */
    override fun dismissLoading() = super<CyvorixServiceDelegate>.dismissLoading()

    override fun notifyPersonToKycUpgrade(kycLevel: Long) = super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(kycLevel)

    override fun onCancel() = super<CyvorixServiceDelegate>.onCancel()

    override fun showKycLevelToWarning(kycLevel: Long) = super<CyvorixServiceDelegate>.showKycLevelToWarning(kycLevel)

    override fun showKycLevelFromWarning() = super<CyvorixServiceDelegate>.showKycLevelFromWarning()

    override fun handleRequiredEvent(
        requiredEventType: RequiredEventType,
        requestSender: RequestSender,
        request: BaseRequest,
        extra: Map<String, Any>,
    ) = super<CyvorixServiceDelegate>.handleRequiredEvent(requiredEventType, requestSender, request, extra)

    fun continueToTopUpPressed(button: View) {
        // Blocks only when the remaining monthly amount is known and zero; a null limit or null
        // amount lets the request go ahead.
        if (topUpLimit?.remainingMonthlyTopupMoney?.isZero == true) {
            showWarningMessage("TopUpWithCardRemainingLimitExceededTitle", "TopUpWithCardRemainingLimitExceededMessage")
            return
        }
        // The loading view started here is closed in onRequestSuccess or handleRequestError.
        showProgressDelayed()
        ServiceFactory.Card.GET_SECURE_CARDS.executeSilently(this).call()
    }

    fun continueToIBANPressed(button: View) {
        // The IBAN route needs no prerequisite data and navigates at once.
        navController.navigate(
            UpgradeStepBankApprovalControllerDirections.actionToCustomerIbanList(
                upgradeOperationType = navArgs.operationType,
                upgradeOperationListener = navArgs.listener,
            )
        )
    }

    val currentStep: MissingInformationStepResponse
        get() = missingInformationSteps.first { it.stepType == bankApprovalStepType }

    val completedStepCount: Int
        get() = missingInformationSteps.count { it.isNotInternalAssessment }

    val bankApprovalStepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.BANK_APPROVAL

    val missingInformationSteps: List<MissingInformationStepResponse>
        get() = UserSession.getInstance().missingInformation.first {
            it.uiOperationType == requestedTitle
        }.uiStepList

    /**
     * Decides both the toolbar title and whether the progress block is shown.
     */
    fun isSingleStep(): Boolean = missingInformationSteps.size == 1
}
