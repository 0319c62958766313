/*
 * Verifies a saved IBAN with a one-time code: the screen shows the chosen account, a code input
 * and a verify button that sends VERIFY_IBAN with the code and the IBAN from the navigation args.
 * On success outside an upgrade flow, it shows a dialog that pops back to the list and stores the
 * "IsNewIbanInserted" flag that CustomerIbanListController.onResume reads. Inside an upgrade flow,
 * it instead silently refetches all missing information, replaces the session list in place and
 * continues with the bank-approval upgrade step. Request errors go to the interface default
 * handler and then to an exception message. The step helpers repeat those of the list screen and
 * read the same session data.
 */
package com.cyvorix.controller.operations.savedbankaccounts

import android.view.View
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.dateutil.formatIbanWithSpaces
import app.iban.navigation.CustomerIbanVerificationControllerArgs
import app.masking.ValueCallback
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.otp.VerifyIbanRequest
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.base.logEventToAnalyticsWithDefaults
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.wallet.CustomerIbanItemSection

/**
 * IBAN verification screen.
 */
class CustomerIbanVerificationController :
    BaseDynamicController(),
    CyvorixServiceDelegate {

    val args: CustomerIbanVerificationControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            if (hasOperationType && !hasSingleStep) {
                args.upgradeOperationType.headerKey
            } else {
                "verificationTitle"
            },
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        setTitleKey("EFTDescriptionKodSubTitle")

        // Uses the same multi-step condition as the toolbar, and the same header layout as the
        // list screen.
        if (hasOperationType && !hasSingleStep) {
            addElements(
                listOf(
                    EmptySection(8),
                    UpgradeCurrentStepSection(
                        current = step.stepIndex,
                        total = countCompletedSteps(),
                        phaseTextKey = step.stepType.titleKey,
                        stepTextKey = step.stepType.stepTitleKey,
                        showStepInfo = true
                    ),
                    EmptySection(8),
                    LineSection(hasTopMargin = false, hasBottomMargin = false)
                )
            )
        }
        addElement(EmptySection(10))
        addItemQuietly(
            CustomerIbanItemSection(
                response = args.response,
                isFirstDropDown = true,
                isListener = true
            )
        )
        addElement(LineSection(hasTopMargin = false, hasBottomMargin = false))
        addItem(InputTitleSection("VERIFICATIONCODE", false))
        addElement(EmptySection(8))
        // itemIndex 1 matches focusItem(1) and getItemAt(1) in verifyIbanButtonClick, which all
        // expect this input at position 1.
        addElement(
            TextInputOtpEditTextSection(
                valueCallback = object : ValueCallback {
                    override fun onValueChanged(value: String) {
                        onScreenOpened()
                    }
                },
                itemIndex = 1
            )
        )
        addFooterItem(ButtonPositive("VerifyIBANAccountButton", ::verifyIbanButtonClick))
        focusItem(1)
    }

    /*Callbacks*/

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Both calls report back through this delegate, so the RequestSender decides which branch
        // runs.
        if (method == ServiceFactory.Crm.VERIFY_IBAN) {
            logEventToAnalyticsWithDefaults(AnalyticsEvent.IBANVerificationSuccess)
            logEventToAdjustWithDefaults(AnalyticsEventForAdjust.IBANVerificationSuccess)
            // In an upgrade flow, no dialog is shown; control moves on through refreshStepInfo
            // once the fresh missing-information list arrives.
            if (hasOperationType) {
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            } else {
                onScreenClosed()
                onScreenOpened()
                showSuccessDialog()
            }
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // Clears and refills the shared session list rather than replacing it, so the steps
            // getters here and on the list screen see the new data. The response must be a List or
            // the cast throws; entries that are not MissingInformationResponse are dropped.
            val steps = UserSession.instance.missingInformation
            steps.clear()
            val valid = (response as List<*>).mapNotNull { it as? MissingInformationResponse }
            steps.addAll(valid)
            onScreenPaused()
            refreshStepInfo()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Calls the interface's default handling explicitly first, then runs the screen calls and
        // shows the message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        this.onScreenClosed()
        this.onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    /*Listeners*/
    fun verifyIbanButtonClick(view: View) {
        // Returns silently if position 1 is not the code input or the code is empty, so no request
        // is sent.
        val element = getItemAt(1) as? TextInputOtpEditTextSection ?: return
        if (element.inputText.isEmpty()) return
        this.resetView()
        this.onScreenOpened()
        // The IBAN comes from the navigation args, not the displayed item section.
        val verifyRequest = VerifyIbanRequest(element.inputText, args.response.iban)
        ServiceFactory.Crm.VERIFY_IBAN.execute(this, verifyRequest).call()
    }

    /*Helpers*/

    private fun refreshStepInfo() {
        // Passes the operation name and listener from the navigation args through unchanged; the
        // step type is always BANK_APPROVAL.
        runUpgradeStep(
            type = approvalStepType,
            operationType = args.upgradeOperationType,
            operationName = args.upgradeOperationTypeName,
            operationListener = args.upgradeOperationListener
        )
    }

    /**
     * Shows a success dialog; on confirm, pops the back stack to customerIbanListController
     * and stores the new-IBAN result for it.
     */
    private fun showSuccessDialog() {
        // The result key must match the one peeked in CustomerIbanListController.onResume;
        // popBackStack with false keeps the list screen itself on the stack.
        showInfoMessage(
            title = "IBANRegistrationSuccessfull",
            description = "IBANRegistrationVerificationSuccessfullMessage".fillPlaceholder1(
                args.response.iban.formatIbanWithSpaces()
            ),
            positiveButtonKey = "UNDERSTOOD",
            positiveListener = {
                dismissCurrentOverlay()
                navController.popBackStack(R.id.customerIbanListController, false)
                storeCurrentNavigationResult(true, "IsNewIbanInserted")
            }
        )
    }

    fun countCompletedSteps(): Int {
        return steps.count { it.isNotInternalAssessment }
    }

    val approvalStepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.BANK_APPROVAL

    /**
     * Throws NoSuchElementException without a BANK_APPROVAL step; it is only read under
     * hasOperationType.
     */
    val step: MissingInformationStepResponse
        get() = steps.first { it.stepType == approvalStepType }

    /**
     * Throws when the session has no entry for the operation type; handleSuccess refills this same
     * list before refreshStepInfo runs.
     */
    val steps: List<MissingInformationStepResponse>
        get() = UserSession.instance.missingInformation.first { it.operationType == args.upgradeOperationType }.uiStepList

    val hasSingleStep: Boolean
        get() = steps.size == 1

    val hasOperationType: Boolean
        get() = args.upgradeOperationType != UpgradeOperationType.NONE

}
