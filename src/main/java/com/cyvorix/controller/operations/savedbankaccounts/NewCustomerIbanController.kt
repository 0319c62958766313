/*
 * Builds a form screen for registering a bank account by IBAN, with an alias field and a continue
 * button whose press goes to NewCustomerIbanHandler.submitPressed. onLazyLoad appends the sections
 * in display order. When the navigation arguments carry an upgrade operation with more than one
 * step, the screen also shows that operation's header and a step progress block. The step data is
 * read from the missingInformation entries in AppSession that match the operation type.
 */
package com.cyvorix.controller.operations.savedbankaccounts

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.operations.savedbankaccounts.NewCustomerIbanHandler
import app.iban.navigation.NewCustomerIbanControllerArgs

class NewCustomerIbanController : BaseDynamicController() {

    /**
     * Supplies upgradeOperationType, which decides the toolbar title, whether the progress block
     * is shown and which session entry the step helpers read.
     */
    val navArgs: NewCustomerIbanControllerArgs by navArgs()
    override val mHandler: NewCustomerIbanHandler by lazy { NewCustomerIbanHandler(this) }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // The && short-circuits, so for NONE hasSingleStep never runs and the session is not
        // searched. For example, NONE or an operation with one step gives "BankAccounts", and an
        // operation with three steps gives its headerKey.
        val title = if (hasUpgradeOperation() && !hasSingleStep()) {
            navArgs.upgradeOperationType.headerKey
        } else {
            "BankAccounts"
        }
        addToolbarWithTitle(title, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendPageTitle("registerIbanPageTitle")

        if (hasUpgradeOperation() && !hasSingleStep()) {

            // The progress block shows the BANK_APPROVAL step's index against a total that leaves
            // out internal assessment steps.
            addVisibleItems(
                listOf(
                    EmptySection(
                        height = 8,
                    ),
                    UpgradeCurrentStepSection(
                        current = findCurrentStep().stepIndex,
                        total = countFlaggedSteps(),
                        phaseTextKey = findCurrentStep().stepType.titleKey,
                        stepTextKey = findCurrentStep().stepType.stepTitleKey,
                        showStepInfo = true,
                    ),
                    EmptySection(
                        height = 8,
                    ),
                    LineSection(
                        hasTopMargin = false,
                        hasBottomMargin = false,
                    ),
                )
            )
        }

        appendItem(
            InputTitleSection(
                titleKey = "BankAccountInformation",
                maxLines = 1,
            ),
        )

        appendSpaceSection(height = 10)

        appendItem(
            IbanNumberTextSection(
                hintKey = "IBAN",
                onViewClicked = ::onIbanNumberComplete,
                imeOptions = 5,
            ),
        )

        appendSpaceSection(height = 10)

        appendItem(
            EditTextSection(
                hintKey = "bankAccountAliasName",
                inputType = 8193,
                imeOptions = 6,
            )
        )

        appendSpaceSection(height = 16)

        appendItemQuietly(
            ContinueButton(
                onClicked = mHandler::submitPressed
            )
        )
    }

    // Moves focus to the section at index 6 once the IBAN has been entered.
    private fun onIbanNumberComplete(view: View) {
        scheduleFocusItem(6)
    }


    /**
     * first throws NoSuchElementException when the operation has no BANK_APPROVAL step. Each call
     * looks the step up again in the session.
     */
    fun findCurrentStep() =
        getStepsForOperation().first { it.stepType == getBankApprovalStep() }


    fun getBankApprovalStep() = UpgradeOperationStepType.BANK_APPROVAL

    fun hasUpgradeOperation() = navArgs.upgradeOperationType != UpgradeOperationType.NONE

    fun hasSingleStep() = getStepsForOperation().size == 1

    /**
     * Reads the session on every call and throws if no missingInformation entry matches the
     * operation type.
     */
    fun getStepsForOperation() =
        AppSession.getInstance().missingInformation.first { it.operationType == navArgs.upgradeOperationType }.uiSteps

    /**
     * For example, four steps with one internal assessment give a total of 3.
     */
    fun countFlaggedSteps() = getStepsForOperation().count { it.isNotInternalAssessment }

}
