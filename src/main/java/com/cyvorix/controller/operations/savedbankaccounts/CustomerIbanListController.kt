/*
 * Shows the saved-IBAN list screen, optionally with a progress header for a multi-step upgrade
 * operation. onLazyLoad builds the toolbar, the optional step header and an "add new" menu item,
 * then leaves loading the list to CustomerIbanListHandler. clearItems strips the list-related
 * sections so they can be rebuilt. onResume reruns the whole build when the verification screen
 * has left the "IsNewIbanInserted" result set to true. All step data is read live from UserSession
 * on each access, so it reflects any updates to the session list.
 */
package com.cyvorix.controller.operations.savedbankaccounts

import androidx.navigation.fragment.navArgs
import app.iban.navigation.CustomerIbanListControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.operations.savedbankaccounts.CustomerIbanListHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.section.wallet.CustomerIbanItemSection

/**
 * Customer saved IBAN accounts list.
 */
class CustomerIbanListController : BaseDynamicController() {

    var isListLoaded: Boolean = false

    val args: CustomerIbanListControllerArgs by navArgs()

    /**
     * Created on first access and bound to this controller; the handler's add-new click and
     * refreshIbanList calls go through it.
     */
    override val mHandler by lazy { CustomerIbanListHandler(this) }

    val handler get() = mHandler

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The short-circuit means steps is never read when the type is NONE, so the session lookup
        // (which throws on no match) is skipped in the plain flow.
        addToolbarWithTitle(
            if (hasOperationType && !hasSingleStep) {
                args.upgradeOperationType.headerKey
            } else {
                "registerIbanBankListHeader"
            },
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        setTitleKey("registerIbanBankListPageTitle")

        // Example: the approval step has stepIndex 2 and four steps, one an internal assessment,
        // so the header shows step 2 of 3.
        if (hasOperationType && !hasSingleStep) {
            addElements(
                listOf(
                    EmptySection(8),
                    UpgradeCurrentStepSection(
                        current = approvalStep.stepIndex,
                        total = countCompletedSteps(),
                        phaseTextKey = approvalStep.stepType.titleKey,
                        stepTextKey = approvalStep.stepType.stepTitleKey,
                        showStepInfo = true,
                    ),
                    EmptySection(8),
                    LineSection(hasTopMargin = false, hasBottomMargin = false)
                )
            )
        }
        val operationMenuItemSection = OperationMenuItemSection(
            titleKey = "AddNewAccounts",
            onClick = handler::addNewBankAccountPressed
        )
        addItem(operationMenuItemSection)
        handler.refreshIbanList()
    }

    /**
     * Removes every EmptySection, including the spacers around the step header, but keeps the menu
     * item, the step header and its LineSection.
     */
    fun clearItems(){
        removeIf { it is EmptySection }
        removeIf { it is NoDataSection }
        removeIf { it is InputTitleSection }
        removeIf { it is CustomerIbanItemSection }
    }

    /**
     * Reloads the screen when a new IBAN has been inserted.
     */
    override fun onResume() {
        super.onResume()
        val isNewIban = peekNavigationResult<Boolean?>("IsNewIbanInserted")
        // Comparing with true makes both a missing (null) result and false leave the screen
        // unchanged.
        if (isNewIban == true) {
            // Deferred through postAction rather than rebuilding inside onResume.
            postAction { onLazyLoad() }
        }
    }

    /**
     * Counts only steps whose isNotInternalAssessment is true, and this is used as the header
     * total rather than steps.size.
     */
    fun countCompletedSteps(): Int {
        return steps.count { it.isNotInternalAssessment }
    }

    val approvalStepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.BANK_APPROVAL

    /**
     * first throws NoSuchElementException if the operation has no BANK_APPROVAL step, so this is
     * only read when hasOperationType is true.
     */
    val approvalStep: MissingInformationStepResponse
        get() = steps.first { it.stepType == approvalStepType }

    /**
     * Throws NoSuchElementException when the session holds no entry for args.upgradeOperationType.
     */
    val steps: List<MissingInformationStepResponse>
        get() = UserSession.instance.missingInformation.first { it.operationType == args.upgradeOperationType }.uiStepList

    val hasSingleStep: Boolean
        get() = steps.size == 1

    val hasOperationType: Boolean
        get() = args.upgradeOperationType != UpgradeOperationType.NONE
}
