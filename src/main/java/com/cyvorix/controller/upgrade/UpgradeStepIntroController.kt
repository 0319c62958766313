/*
 * Lists the upgrade steps for the operation in the navigation arguments and sends the user to the
 * first step that awaits external action. The steps come from the AppSession missing-information
 * entry whose uiOperationType equals requestId. onLazyLoad draws the toolbar, title, step rows and
 * Continue button. When no step is active, or only one step exists, it then pops itself and may
 * call continuePressed at once. onResume rebuilds the screen when a later screen returns
 * "IsStepChanged" as true. continuePressed maps the active step's type to a navigation action,
 * otherwise it falls back to the external operation, the listener or home.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.navigation.fragment.navArgs
import app.navigation2.NavigationActions
import app.upgrade.navigation.UpgradeStepIntroControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeRequiredStepSection

class UpgradeStepIntroController : BaseDynamicController() {

    val args by navArgs<UpgradeStepIntroControllerArgs>()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(args.operationType.headerKey, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // An empty titleKey falls back to the generic upgrade page title key.
        addTitleSection(args.operationType.titleKey.ifEmpty { "UpgradeToOperationPageTitle" })

        appendElement(
            EmptySection(2)
        )

        // Internal-assessment steps are hidden, and dividers are computed over this filtered list.
        // With three rows, the first has no top divider and the third has no bottom divider. A
        // single row has neither.
        val activeSteps = steps.filter { it.isNotInternalAssessment }

        activeSteps.forEach { step ->
            appendItemQuietly(
                UpgradeRequiredStepSection(
                    stepIndex = step.stepIndex,
                    titleKey = step.stepType.titleKey,
                    subTitleKey = step.stepType.subTitleKey,
                    isStartedStep = step.isStarted,
                    isCompletedStep = step.isCompleted,
                    topDividerVisible = activeSteps.first() != step,
                    bottomDividerVisible = activeSteps.last() != step
                )
            )
        }

        val continueButton = ButtonSecondary("Continue", ::continuePressed)

        addFooterSection(listOf(continueButton))

        // If no step awaits external action, this screen removes itself from the back stack. Only
        // external operations continue onward. The return skips the single-step shortcut.
        if (steps.firstOrNull { it.isActiveExternal } == null) {
            navController.popBackStack()
            if (args.operationType.isExternal)
                continuePressed(requireView())
            return
        }

        // hasSingleStep counts the unfiltered list, so one step means popping this screen and
        // jumping straight to that step's route.
        if (hasSingleStep()) {
            navController.popBackStack()
            continuePressed(requireView())
        }
    }

    override fun onResume() {
        super.onResume()
        val isStepChanged =
            getNavigationResult<Boolean?>("IsStepChanged") ?: return
        if (isStepChanged) {
            onLazyLoad()
        }
    }

    private fun continuePressed(view: View) {

        // The search uses the full step list, including internal-assessment steps.
        val activeStep = steps.firstOrNull { it.isActiveExternal }

        if(activeStep ==  null) {
            if (args.operationType.isExternal) {
                val directions = NavigationActions.actionToExternalOperation(
                    args.operationType,
                    args.operationTypeName,
                    args.listener
                )
                navController.navigate(directions)
            } else {
                // Without a listener the user goes home, and with one, onEvent is called instead.
                if (args.listener == null) navigateToHome()
                args.listener?.onEvent()
            }
            return
        }

        // Each mapped step type gets its own route carrying the operation type, name and listener.
        // Any other type yields null and sends the user home.
        val action = when (activeStep.stepType) {
            UpgradeOperationStepType.OBNORIA ->
                NavigationActions.upgradeStepObnoriaAction(args.operationType, args.operationTypeName, args.listener)
            UpgradeOperationStepType.PERSONAL_INFORMATION ->
                NavigationActions.upgradeStepPersonalInformationAction(args.operationType, args.operationTypeName, args.listener)
            UpgradeOperationStepType.ADDRESS ->
                NavigationActions.upgradeStepAddressAction(args.operationType, args.operationTypeName, args.listener)
            UpgradeOperationStepType.BANK_APPROVAL ->
                NavigationActions.upgradeStepBankApprovalAction(args.operationType, args.operationTypeName, args.listener)
            UpgradeOperationStepType.LEGAL_ADDRESS ->
                NavigationActions.upgradeStepLegalAddressAction(args.operationType, args.operationTypeName, args.listener)
            UpgradeOperationStepType.DIGITAL_ON_BOARDING ->
                NavigationActions.upgradeStepDigitalOnBoardingAction(args.operationType, args.operationTypeName, args.listener)
            else -> null
        }

        if (action != null)
            navController.navigate(action)
        else
            navigateToHome()
    }

    fun hasSingleStep() = steps.size == 1

    /**
     * operationTypeName takes precedence, and operationType.value is used only when the name is
     * null.
     */
    val requestId: String get() = args.operationTypeName ?: args.operationType.value

    val steps: List<MissingInformationStepResponse>
        get() {
            val stepInformation =
                AppSession.instance.missingInformation.first { it.uiOperationType == requestId }
            return stepInformation.uiStepList
        }
}
