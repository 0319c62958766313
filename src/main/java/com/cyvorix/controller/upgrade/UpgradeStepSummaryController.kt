/*
 * Builds the closing summary screen of an upgrade flow. It has a header whose title and
 * description keys depend on the operation type and on whether any missing-information step is
 * still incomplete, then the non-internal steps, then footer buttons. The step list and hasWarning
 * are re-read from AppSession, keyed by stepKey, on every access. On success it flags the profile
 * and legal-limits screens to reload, and it offers to continue the last operation when a listener
 * was passed. canDismiss sends back navigation to the same destinations the buttons use.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.Dismissible
import app.upgrade.navigation.SummaryArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.viewmodel.ContinueToLastOperationSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeRequiredStepSection

class UpgradeStepSummaryController : BaseDynamicController(), Dismissible {

    /**
     * Resolved lazily from the fragment arguments. The operationType, operationTypeName and
     * listener values drive every branch below.
     */
    val navArgs: SummaryArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(navArgs.operationType.headerKey, ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // Example: a PREMIUM upgrade with one incomplete step yields
        // "UpgradeToPremiumWarningTitle". Any type other than the two named ones falls to the
        // generic Operation key.
        val title = if (hasWarning) {
            when (navArgs.operationType) {
                UpgradeOperationType.UPGRADE_TO_PREMIUM -> "UpgradeToPremiumWarningTitle"
                UpgradeOperationType.UPGRADE_TO_APPROVED -> "UpgradeToApprovedWarningTitle"
                else -> "UpgradeToOperationWarningTitle"
            }
        } else {
            when (navArgs.operationType) {
                UpgradeOperationType.UPGRADE_TO_PREMIUM -> "UpgradeToPremiumSuccessTitle"
                UpgradeOperationType.UPGRADE_TO_APPROVED -> "UpgradeToApprovedSuccessTitle"
                else -> "UpgradeToOperationSuccessTitle"
            }
        }

        val description = if (hasWarning) {
            when (navArgs.operationType) {
                UpgradeOperationType.UPGRADE_TO_PREMIUM -> "UpgradeToPremiumWarningDesc"
                UpgradeOperationType.UPGRADE_TO_APPROVED -> "UpgradeToApprovedWarningDesc"
                else -> "UpgradeToOperationWarningDesc"
            }
        } else {
            when (navArgs.operationType) {
                UpgradeOperationType.UPGRADE_TO_PREMIUM -> "UpgradeToPremiumSuccessDesc"
                UpgradeOperationType.UPGRADE_TO_APPROVED -> "UpgradeToApprovedSuccessDesc"
                else -> "UpgradeToOperationSuccessDesc"
            }
        }
        // isFinalPending mirrors hasWarning, so the header shows a pending state whenever any step
        // is incomplete. isFinalStep is fixed true.
        addVisibleItems(
            listOf(
                UpgradeCurrentStepSection(
                    titleKey = title,
                    subTitleKey = description,
                    isFinalPending = hasWarning,
                    isFinalStep = true,
                ),
                EmptySection(heightInDp = 8),
                LineSection(addTopBottomPadding = false),
            )
        )
        // Internal-assessment steps are hidden. Dividers are set by comparing each step with the
        // first and last kept step by equality. With a single step both dividers are off; with
        // three steps only the middle one has both.
        val requiredSteps = missingInformationSteps.filter { it.isNotInternalAssessment }
        requiredSteps.forEach {
            appendItemQuietly(
                UpgradeRequiredStepSection(
                    stepIndex = it.stepIndex,
                    titleKey = it.stepType.titleKey,
                    topDividerVisible = requiredSteps.first() != it,
                    bottomDividerVisible = requiredSteps.last() != it,
                    isStartedStep = it.isStarted,
                    isCompletedStep = it.isCompleted
                )
            )
        }
        // Buttons are collected here and handed over at once to addFooterSection, unlike the
        // sections above, which are appended one by one.
        val dtoList = arrayListOf<DataTransferObject>()
        if (hasWarning) {
            dtoList.add(EmptySection(heightInDp = 8))
            dtoList.add(
                ButtonPositive(
                    titleKey = "ReturnMainPageButton",
                    onButtonClick = mHandler::navigateToDashboard
                )
            )
        } else {
            // Only on full success are the profile and legal-limits destinations sent the
            // "IsReloadRequired" result.
            setNavigationResultWithFlags(true, "IsReloadRequired", R.id.userProfileController)
            setNavigationResultWithFlags(true, "IsReloadRequired", R.id.legalLimitsController)
            // The continue section is added only when the caller supplied a listener. Its click
            // just forwards to listener.onEvent.
            navArgs.listener?.let {
                appendElement(EmptySection(heightInDp = 24))
                appendItemQuietly(
                    ContinueToLastOperationSection(
                        onButtonClick = this::continueToLastOperation
                    )
                )
            }
            // KYC upgrades get a primary button back to legal limits and a negative button to the
            // dashboard. Other types get only the dashboard button, as positive.
            if (navArgs.operationType.isKycUpgrade) {
                dtoList.add(EmptySection(heightInDp = 8))
                dtoList.add(
                    ButtonPositive(
                        titleKey = "ShowMyLimitsButton",
                        onButtonClick = this::returnBackToLegalLimits
                    )
                )
                dtoList.add(EmptySection(heightInDp = 8))
                dtoList.add(
                    ButtonNegative(
                        titleKey = "ReturnMainPageButton",
                        onButtonClick = mHandler::navigateToDashboard
                    )
                )
            } else {
                dtoList.add(EmptySection(heightInDp = 8))
                dtoList.add(
                    ButtonPositive(
                        titleKey = "ReturnMainPageButton",
                        onButtonClick = mHandler::navigateToDashboard
                    )
                )
            }
        }
        addFooterSection(dtoList)
    }

    // Back navigation is always consumed here
    override fun canDismiss(): Boolean {
        // With a warning, any listener is ignored. KYC upgrades pop back to legal limits and
        // others go home.
        if (hasWarning) {
            if (navArgs.operationType.isKycUpgrade) {
                returnBackToLegalLimits(requireView())
            } else {
                navigateToHome()
            }
        } else {
            // Without a warning, a listener takes precedence. Only when none was passed does the
            // KYC-or-home choice apply.
            navArgs.listener?.let { continueToLastOperation(requireView()) }
            if (navArgs.listener == null) {
                if (navArgs.operationType.isKycUpgrade) {
                    returnBackToLegalLimits(requireView())
                } else {
                    navigateToHome()
                }
            }
        }
        return true
    }

    /**
     * Throws NoSuchElementException if the session holds no entry whose uiOperationType equals
     * stepKey. The list is fetched anew on each read.
     */
    val missingInformationSteps: List<MissingInformationStepResponse>
        get() = AppSession.instance.missingInformation.first { it.uiOperationType == this.stepKey }.uiStepList

    val hasWarning: Boolean
        get() = missingInformationSteps.any { !it.isCompleted }

    private fun continueToLastOperation(view: View) {
        navArgs.listener?.onEvent()
    }

    private fun returnBackToLegalLimits(view: View) {
        // Pops back to the legal-limits destination while keeping it on the stack, since inclusive
        // is false.
        navController.popBackStack(R.id.legalLimitsController, false)
    }

    // Falls back to the operation type's own key when no name was passed
    val stepKey: String
        get() = navArgs.operationTypeName ?: navArgs.operationType.value
}
